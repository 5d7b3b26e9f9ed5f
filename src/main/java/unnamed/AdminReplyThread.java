package unnamed;

import project.advanced.design.ScreenRegistry;

final class AdminReplyThread extends Thread {

    @Override
    public final void run() {
        try {
            // Any reply not starting with "ok" is thrown and shown in the error alert, with the
            // main screen behind it.
            StatusHolder.statusText = ServerConnection.sendRequest("getAdminReplies");

            if (!StatusHolder.statusText.startsWith("ok")) {
                throw new Exception(StatusHolder.statusText);
            }

            // A bare "ok" means no admin messages, so the info alert is shown. Anything longer
            // goes to the messages screen.
            if (StatusHolder.statusText.equals("ok")) {
                ScreenRegistry.getMainScreen().getInfoAlert().setString("لا يوجد لديك اي رسالة من الإدارة");
                ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getMainScreen().getMainList());
            } else {
                ScreenRegistry.getMessagesScreen().loadMessages();
                ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMessagesScreen().getMessagesList());
            }
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMainScreen().getMainList());
        }
    }
}
