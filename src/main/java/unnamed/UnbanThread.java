/*
 * Sends an unban command for one user on a background thread and, on a reply starting with "ok",
 * updates that contact and its on-screen state. The contact returned by
 * ContactList.setOnline(userName, false) is passed to the contact controller, and the reply text
 * after "ok " is saved as the user's setting. Then either the given conversation view or one found
 * by user name is made inactive. Any failure is shown as an error alert.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;
import project.advanced.design.WaitIndicator;

final class UnbanThread extends Thread {

    private final String userName;
    private final ChatView targetEntry;

    UnbanThread(final String userName, final ChatView targetEntry) {
        this.userName = userName;
        this.targetEntry = targetEntry;
    }

    public final void run() {
        try {

            String response;
            if (!(response = ServerConnection.sendRequest(new StringBuffer().append("unb ").append(this.userName).toString())).startsWith("ok")) {
                throw new Exception(response);
            }
            final RoomInfo contact = ContactList.setOnline(this.userName, false);
            // substring(3) drops "ok" and one separator, so "ok 5" saves "5". A reply of just "ok"
            // makes substring throw, and the catch shows that as an error.
            ContactList.saveSetting(this.userName, response.substring(3, response.length()));
            ScreenRegistry.getContactController().updateContact(contact);
            WaitIndicator.hideWait();
            ChatUtils.showInfoAlert("تمت عملية فك الحظر بنجاح");
            // With no view given, the conversation is looked up by user name and only made
            // inactive if found; its icon and buttons are not touched.
            if (this.targetEntry == null) {
                final ChatView conv;
                if ((conv = ChatConversationsScreen.findConversation(new StringBuffer().append(this.userName).append("").toString())) != null) {
                    conv.settings.active = false;
                }
                return;
            }
            // With a view given, it is made inactive, its blocked icon is hidden and its buttons
            // are refreshed.
            this.targetEntry.settings.active = false;
            this.targetEntry.blockedIcon.setVisible(false);
            ChatConversationsScreen.instance.refreshButtons(this.targetEntry, false);
        } catch (final Throwable t) {
            ChatUtils.showErrorAlert(ChatUtils.decodeMessage(t.getMessage()));
        }
    }
}
