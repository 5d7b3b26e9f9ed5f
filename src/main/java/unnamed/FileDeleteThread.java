package unnamed;

import project.advanced.design.ScreenRegistry;

final class FileDeleteThread extends Thread {

   

    private final long diff;
    private final int remove;

    /**
     * diff is sent to the server. remove is the row index in both ignoreList and the file list.
     */
    FileDeleteThread(long diff, int remove) {
    	this.diff = diff;
    	this.remove = remove;
    }

    public final void run() {
        try {
            String response = ServerConnection.sendRequest(new StringBuffer().append(("deleteMyFile ")).append(diff).toString());
            if (!response.startsWith(("ok"))) {
                throw new Exception(response);
            }
            // Rows are removed only after the server replies "ok". Both are removed at the same
            // index so they stay aligned.
            ChatUtils.ignoreList.removeElementAt(remove);
            ScreenRegistry.getErrorScreen()
                    .getArchiveList()
                    .delete(remove);
            ScreenRegistry.getContactScreen()
                    .showAlert(null,  ScreenRegistry.getErrorScreen()
                            .getArchiveList());
        } catch (Throwable e) {
            ScreenRegistry.getContactScreen()
                    .getErrorAlert()
                    .setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getContactScreen()
                    .showAlert(ScreenRegistry.getContactScreen()
                            .getErrorAlert(),  ScreenRegistry.getErrorScreen()
                            .getFileOptions());
        }
    }
}
