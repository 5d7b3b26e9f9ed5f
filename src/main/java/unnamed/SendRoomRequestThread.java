/*
 * Sends a room request for the selected tab on its own thread: a blank message is rejected, the
 * text is encrypted, and the tab id minus 200000000 is used, so tab "200000005" sends "sr 5
 * <encrypted>". A reply that does not start with "ok" is shown as an error alert.
 */
package unnamed;

final class SendRoomRequestThread extends Thread {
	
	private final String message;
	
	SendRoomRequestThread(ChatConversationsScreen screen, String message) {
		this.message = message;
	}
	
	public final void run() {
		try {
			
			if (message.trim().equals("")) throw new Exception("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0646\u0635 \u0627\u0644\u0631\u0633\u0627\u0644\u0629");
			
			String encrypted = ChatUtils.encryptText(message);
			String requestResponse;
			
			if (!(requestResponse = ServerConnection.sendRequest("sr "
					+ (Long.parseLong(ChatConversationsScreen.tabContainer.getSelectedTab().getId()) - 200000000L)
					+ " " + encrypted)).startsWith("ok")) {
				throw new Exception(requestResponse);
			}
			
		} catch (Throwable t) {
			ChatUtils.showErrorAlert(ChatUtils.decodeMessage(t.getMessage()));
		}
	}
	
}
