package unnamed;

import project.advanced.design.ScreenRegistry;
import project.advanced.design.WaitIndicator;

/**
 * Blocks one user on the server, then updates the contact list, the contact controller and any open
 * conversation with that user.
 */
final class BlockUserThread extends Thread {
	
	private final String userId;
	private final ChatView chatView;
	
	BlockUserThread(String userId, ChatView view) {
		this.userId = userId;
		chatView = view;
	}
	
	public final void run() {
		try {
			String blockResponse;
			if (!(blockResponse = ServerConnection.sendRequest("blockuser " + userId)).startsWith("ok")) throw new Exception(blockResponse);
			ContactList.setOnline(userId, true);
			// Only a reply starting with "ok" gets here; the first three characters are skipped
			// and the rest is stored as the contact's setting.
			RoomInfo roomInfo = ContactList.saveSetting(userId, blockResponse.substring(3, blockResponse.length()));
			// add the blocked contact to the contact controller
			ScreenRegistry.getContactController().updateContact(roomInfo);
			
			WaitIndicator.hideWait();
			
			ChatUtils.showInfoAlert("\u062a\u0645\u062a \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062d\u0638\u0631 \u0628\u0646\u062c\u0627\u062d");
			
			// With no view given, the conversation is looked up by user id and only its active
			// flag is set, with no icon or button change.
			if (chatView == null) {
				ChatView view; 
				if ((view = ChatConversationsScreen.findConversation(new StringBuffer().append(userId).append("").toString())) != null) {
					view.settings.active = true;
				}
			} else {
				chatView.settings.active = true;
				chatView.blockedIcon.setVisible(true);
				ChatConversationsScreen.instance.refreshButtons(chatView, false);
			}
			
		} catch (Throwable t) {
			ChatUtils.showErrorAlert(ChatUtils.decodeMessage(t.getMessage()));
		} 
	}
	
}
