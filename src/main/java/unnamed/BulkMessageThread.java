/*
 * Sends one broadcast as a BulkMsg request with the target and message on its own thread, then
 * shows an info or error alert that returns to the broadcast form.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class BulkMessageThread extends Thread {
	
	private final String target;
	private final String message;
	
	BulkMessageThread(String target, String message) {
		this.target = target;
		this.message = message;
	}
	
	public final void run() {
		try {
			String bulkResponse;
			// Success needs the reply to equal "ok" exactly; any longer reply is shown as an
			// error. Both outcomes return to the broadcast form.
			if (!(bulkResponse = ServerConnection.sendRequest(
					"BulkMsg " + target + " " + message)).equals("ok")) {
				throw new Exception(bulkResponse);
			}
			// The success text is put into the shared info alert before that alert is shown.
			ScreenRegistry.getMainScreen().getInfoAlert().setString("\u062a\u0645\u062a \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u0625\u0631\u0633\u0627\u0644 \u0628\u0646\u062c\u0627\u062d");
			ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getBroadcastMessageScreen().getBroadcastForm());
			
		} catch (Throwable t) {
			// Any Throwable lands here, including the server reply thrown above, so its text is
			// decoded before it is shown.
			ScreenRegistry.getMainScreen().getErrorAlert().setString(
					ChatUtils.decodeMessage(t.getMessage()));
			ScreenRegistry.getMainScreen().showAlert(  
					ScreenRegistry.getMainScreen().getErrorAlert(),
					ScreenRegistry.getBroadcastMessageScreen().getBroadcastForm());
		}
	}
	
}
