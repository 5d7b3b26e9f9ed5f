package unnamed;

import project.advanced.design.ScreenRegistry;
import project.advanced.design.WaitIndicator;

final class AddChatContactThread extends Thread {
	
	private final ChatConversationsScreen screen;
	private final String contact;
	
	AddChatContactThread(ChatConversationsScreen screen, String contact) {
		this.screen = screen;
		this.contact = contact;
	}
	
	public final void run() {
		try {
			String addResponse;
			// The first field is the encrypted "0", and the type is always "Jar-c".
			if (!(addResponse = ServerConnection.sendRequest("addcontact "
					+ ChatUtils.encryptText("0") + " " + contact + " Jar-c"))
					.startsWith("ok")) {
				throw new Exception(addResponse);
			}
			Tokenizer tokens = new Tokenizer(addResponse);
			// Skips the status token. The next eight tokens fill RoomInfo in order, the fourth
			// compared with "true" and "Jar-c" placed before the last.
			tokens.nextToken();
			RoomInfo roomInfo = new RoomInfo(tokens.nextToken(),
					tokens.nextToken(), tokens.nextToken(), tokens.nextToken()
							.equals("true"), tokens.nextToken(),
					tokens.nextToken(), tokens.nextToken(), "Jar-c",
					tokens.nextToken());
			ContactList.mergeContact(roomInfo);
			ChatView view = ChatConversationsScreen.findConversation(ChatConversationsScreen.tabContainer.getSelectedTab().getId());
			// The current tab's view takes the new settings before its buttons refresh.
			view.settings = roomInfo;
			screen.refreshButtons(view, false);
			ScreenRegistry.getContactController().addContactItem(roomInfo);
			ScreenRegistry.getContactController().reloadConnectedList();

			WaitIndicator.hideWait();
		} catch (Throwable t) {
			ChatUtils.showErrorAlert(ChatUtils.decodeMessage(t.getMessage()));
		}
	}
	
}
