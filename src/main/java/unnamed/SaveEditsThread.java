/*
 * Background thread that sends a prebuilt request unchanged and returns to the profile chat menu
 * either way. It shows a fixed success text when the reply starts with "ok", or the decoded error
 * text otherwise, including for exceptions thrown by the request itself.
 */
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
                ScreenRegistry.getMainScreen().getInfoAlert().setString("تم حفظ التعديلات بنجاح");
                ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getProfileScreen().getChatMenuList());
            } else
                throw new Exception(response);
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getChatMenuList());
        }
    }
}
