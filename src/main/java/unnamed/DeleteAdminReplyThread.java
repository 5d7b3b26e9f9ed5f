package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Sends "deleteAdminReply <id>". On "ok" the message leaves ChatUtils.adminMessages and the
 * messages list is rebuilt from it; otherwise the reply is shown as an error over the actions.
 */
final class DeleteAdminReplyThread extends Thread {
    private final String id;

    DeleteAdminReplyThread(String id) {
        this.id = id;
    }

    public final void run() {
        try {
            String response = ServerConnection.sendRequest(new StringBuffer().append("deleteAdminReply ").append(this.id).toString());
            if (!response.startsWith("ok")) {
                throw new Exception(response);
            }

            for (int i = 0; i < ChatUtils.adminMessages.size(); ++i) {
                if (((ContactInfo) ChatUtils.adminMessages.elementAt(i)).id.equals(this.id)) {
                    ChatUtils.adminMessages.removeElementAt(i);
                    break;
                }
            }

            ScreenRegistry.getMessagesScreen().reloadMessages();
            ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMessagesScreen().getMessagesList());
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMessagesScreen().getActionList());
        }
    }
}
