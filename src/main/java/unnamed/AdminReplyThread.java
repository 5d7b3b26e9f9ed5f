package unnamed;

import project.advanced.design.ScreenRegistry;

final class AdminReplyThread extends Thread {

    @Override
    public final void run() {
        try {
            // Any reply not starting with "ok" is thrown and shown in the error alert, with the
            // home screen behind it.
            RequestStatus.lastReply = ServerConnection.sendRequest("getAdminReplies");

            if (!RequestStatus.lastReply.startsWith("ok")) {
                throw new Exception(RequestStatus.lastReply);
            }

            // A bare "ok" means no admin messages, so the info alert is shown. Anything longer
            // goes to the log screen.
            if (RequestStatus.lastReply.equals("ok")) {
                ScreenRegistry.getContactScreen().getInfoAlert().setString("لا يوجد لديك اي رسالة من الإدارة");
                ScreenRegistry.getContactScreen().show(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getContactScreen().getHomeScreen());
            } else {
                ScreenRegistry.getLogScreen().reload();
                ScreenRegistry.getContactScreen().show(null, ScreenRegistry.getLogScreen().getScreen());
            }
        } catch (Throwable e) {
            ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getContactScreen().show(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getContactScreen().getHomeScreen());
        }
    }
}
