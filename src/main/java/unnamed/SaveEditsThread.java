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
                ScreenRegistry.getContactScreen().getInfoAlert().setString("تم حفظ التعديلات بنجاح");
                ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getProfileScreen().getChatMenuList());
            } else
                throw new Exception(response);
        } catch (Throwable e) {
            ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getChatMenuList());
        }
    }
}
