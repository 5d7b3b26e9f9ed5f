/*
 * Deletes one archive file on the server on its own thread, then removes the matching row locally
 * and shows the archive list again. A non-ok reply or any other failure sets the error alert and
 * returns to the file options screen.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class FileDeleteThread extends Thread {

   

    private final long fileId;
    private final int rowIndex;

    /**
     * fileId is sent to the server. rowIndex is the row index in both archiveFiles and the file list.
     */
    FileDeleteThread(long fileId, int rowIndex) {
    	this.fileId = fileId;
    	this.rowIndex = rowIndex;
    }

    public final void run() {
        try {
            String response = ServerConnection.sendRequest(new StringBuffer().append("deleteMyFile ").append(fileId).toString());
            if (!response.startsWith("ok")) {
                throw new Exception(response);
            }
            // Local removal happens only after the server confirms. Both removals use rowIndex, so
            // archiveFiles and the list must still hold the same rows in the same order.
            ChatUtils.archiveFiles.removeElementAt(rowIndex);
            ScreenRegistry.getArchiveMenuController()
                    .getArchiveList()
                    .delete(rowIndex);
            ScreenRegistry.getMainScreen()
                    .showAlert(null,  ScreenRegistry.getArchiveMenuController()
                            .getArchiveList());
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen()
                    .getErrorAlert()
                    .setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen()
                    .showAlert(ScreenRegistry.getMainScreen()
                            .getErrorAlert(),  ScreenRegistry.getArchiveMenuController()
                            .getFileOptions());
        }
    }
}
