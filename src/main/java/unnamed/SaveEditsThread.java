package unnamed;

import project.advanced.design.ScreenRegistry;

final class SaveEditsThread extends Thread {
    private final String request;

    SaveEditsThread(String request) {
        this.request = request;
    }

    public final void run() {
        try {
            String response;
            if ((response = ServerConnection.sendRequest(this.request)).startsWith("ok")) {
                ScreenRegistry.getContactScreen().getBusyIcon().setString("تم حفظ التعديلات بنجاح");
                ScreenRegistry.getContactScreen().showScreen(ScreenRegistry.getContactScreen().getBusyIcon(), ScreenRegistry.getProfileScreen().getDefaultScreen());
            } else
                throw new Exception(response);
        } catch (Throwable e) {
            ScreenRegistry.getContactScreen().getServerWarningItem().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getContactScreen().showScreen(ScreenRegistry.getContactScreen().getServerWarningItem(), ScreenRegistry.getProfileScreen().getDefaultScreen());
        }
    }
}
