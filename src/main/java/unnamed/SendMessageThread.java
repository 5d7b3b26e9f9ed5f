/*
 * Sends one chat message for the conversation in the selected tab on its own thread. The text is
 * first added to the local view, then sent with a request whose command depends on the view's
 * room-type prefix; the five prefixes differ, so at most one request goes out. Server error
 * replies are thrown and shown as an error alert. A service marker in an ok reply sets that
 * service's state to "N" and shows the error alert at once.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import project.advanced.design.ScreenRegistry;

final class SendMessageThread extends Thread {
	
	private final String message;
	
	SendMessageThread(ChatConversationsScreen screen, String message) {
		this.message = message;
	}
	
	public final void run() {
		try {
			
			// A blank message is rejected before anything is shown or sent.
			if (message.trim().equals("")) throw new Exception("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0646\u0635 \u0627\u0644\u0631\u0633\u0627\u0644\u0629");
			
			// The selected tab's id keys the conversation; if none is found, addMessage throws a
			// NullPointerException that the catch block reports.
			ChatView view = ChatConversationsScreen.findConversation(ChatConversationsScreen.tabContainer.getSelectedTab().getId());
			// The message is shown before the server answers, so it stays in the view even when
			// sending fails.
			view.addMessage(message, 255);
			
			// The buzz sound plays only when the vibration setting is "1" and the trimmed message
			// decrypts to "BUZZ!!".
			if (ChatUtils.newMsgVibration.equals("1") && (ChatUtils.decryptText(message.trim()).equals("BUZZ!!"))) {
				ChatUtils.playBuzzSound();
			}
			
			String msgResponse;
			
			// Because of the &&, this request is sent only for this room type; for other types
			// msgResponse is not assigned here and is not read.
			if (view.settings.roomType.startsWith("Jar-c")
					&& !(msgResponse = ServerConnection.sendRequest("s " + ChatConversationsScreen.tabContainer.getSelectedTab().getId() + " " + message)).startsWith("ok")) {
				throw new Exception(msgResponse);
			}
			
			if (view.settings.roomType.startsWith("Facebook")) {
				if (!(msgResponse = ServerConnection.sendRequest("sf " + ChatConversationsScreen.tabContainer.getSelectedTab().getId() + " " + message)).startsWith("ok")) throw new Exception(msgResponse);
				// The reply already starts with "ok", so indexOf > 0 finds the marker anywhere
				// after it; nothing is thrown afterwards, so no second alert follows this one.
				if (msgResponse.indexOf(" fbd") > 0) {
					ChatUtils.facebookState = "N";
					ScreenRegistry.getMainScreen().getErrorAlert().setString("\u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0641\u064a\u0633 \u0628\u0648\u0643, \u064a\u0631\u062c\u0649 \u0625\u0639\u0627\u062f\u0629 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0644\u062d\u0633\u0627\u0628\u0643 \u0639\u0644\u0649 \u0627\u0644\u0641\u064a\u0633 \u0628\u0648\u0643");
					// The alert is made the current display directly rather than through
					// showErrorAlert.
					Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getErrorAlert());
				}
			}
			
			if (view.settings.roomType.startsWith("GoogleTalk")) {
				if (!(msgResponse = ServerConnection.sendRequest("sg " + ChatConversationsScreen.tabContainer.getSelectedTab().getId() + " " + message)).startsWith("ok")) throw new Exception(msgResponse);
				// Same marker handling as above, with " gtd" and googleTalkState.
				if (msgResponse.indexOf(" gtd") > 0) {
					ChatUtils.googleTalkState = "N";
					ScreenRegistry.getMainScreen().getErrorAlert().setString("\u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u063a\u0648\u063a\u0644 \u062a\u0648\u0643, \u064a\u0631\u062c\u0649 \u0625\u0639\u0627\u062f\u0629 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0644\u062d\u0633\u0627\u0628\u0643 \u0639\u0644\u0649 \u0627\u0644\u063a\u0648\u063a\u0644 \u062a\u0648\u0643");
					Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getErrorAlert());
				}
			}
			
			if (view.settings.roomType.startsWith("MSN")) {
				if (!(msgResponse = ServerConnection.sendRequest("sM " + ChatConversationsScreen.tabContainer.getSelectedTab().getId() + " " + message)).startsWith("ok")) throw new Exception(msgResponse);
				// Same marker handling as above, with " msnd" and msnState.
				if (msgResponse.indexOf(" msnd") > 0) {
					ChatUtils.msnState = "N";
					ScreenRegistry.getMainScreen().getErrorAlert().setString("\u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0645 \u0627\u0633 \u0627\u0646, \u064a\u0631\u062c\u0649 \u0625\u0639\u0627\u062f\u0629 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0644\u062d\u0633\u0627\u0628\u0643 \u0639\u0644\u0649 \u0627\u0644\u0627\u0645 \u0627\u0633 \u0627\u0646");
					Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getErrorAlert());
				}
			}
			
			if (view.settings.roomType.startsWith("Yahoo")) {
				if (!(msgResponse = ServerConnection.sendRequest("sY " + ChatConversationsScreen.tabContainer.getSelectedTab().getId() + " " + message)).startsWith("ok")) throw new Exception(msgResponse);
				// Same marker handling as above, with " yd" and yahooState.
				if (msgResponse.indexOf(" yd") > 0) {
					ChatUtils.yahooState = "N";
					ScreenRegistry.getMainScreen().getErrorAlert().setString("\u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u064a\u0627\u0647\u0648, \u064a\u0631\u062c\u0649 \u0625\u0639\u0627\u062f\u0629 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0644\u062d\u0633\u0627\u0628\u0643 \u0639\u0644\u0649 \u0627\u0644\u064a\u0627\u0647\u0648");
					Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getErrorAlert());
				}
			}
			
		} catch (Throwable t) {
			// Covers the blank-message check, a missing conversation and every server error reply.
			ChatUtils.showErrorAlert(ChatUtils.decodeMessage(t.getMessage()));
		}
	}
	
}
