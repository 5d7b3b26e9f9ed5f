/*
 * Leaves the room of the given conversation on the server, then removes that conversation locally.
 * Example: status "200000042" sends "ExitRoom 42" and removes the conversation keyed ". 42"; any
 * failure, including a non-numeric status, is shown as an error alert.
 */
package unnamed;

import project.advanced.design.WaitIndicator;

final class ExitRoomThread extends Thread {
	
	private final ChatView chatView;
	
	ExitRoomThread(ChatConversationsScreen cs, ChatView view) {
		chatView = view;
	}
	
	public final void run() {
		try {
			String exitResponse;
			if (!(exitResponse = ServerConnection.sendRequest("ExitRoom "
					+ (Long.parseLong(chatView.settings.status) - 200000000L)))
					.startsWith("ok")) {
				throw new Exception(exitResponse);
			}
			
			ChatConversationsScreen.removeConversation(". "
					+ (Long.parseLong(chatView.settings.status) - 200000000L));
			WaitIndicator.hideWait();
			
		} catch (Throwable t) {
			ChatUtils.showErrorAlert(ChatUtils.decodeMessage(t.getMessage()));
		}
	}
	
}
