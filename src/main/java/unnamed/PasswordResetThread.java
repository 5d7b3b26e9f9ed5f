/*
 * Background thread that sends a mobile number to the server over HTTP and receives account
 * values, which it texts by SMS. It then shows a success or decoded error alert over the recovery
 * form. The reply's tokens after the status are hex-encoded and encrypted, so each one passes
 * through hexToText and then decryptText.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import project.advanced.design.ScreenRegistry;

final class PasswordResetThread extends Thread {

	private final String phoneNumber;

	PasswordResetThread(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public final void run() {
		try {
			// Any reply not starting with "ok" is rethrown and shown by the catch below.
			String response = HttpRequests.request("regforgotpass?mob=" + this.phoneNumber);
			if (!response.startsWith("ok")) {
				throw new Exception(response);
			} else {
				Tokenizer tokenizer = new Tokenizer(response);
				// Skip the status token
				tokenizer.nextToken();
				// The first two values are parsed as longs and reduced by fixed offsets; a
				// non-numeric value throws NumberFormatException and ends in the error alert.
				long user = Long.parseLong(ChatUtils.decryptText(ChatUtils.hexToText(tokenizer.nextToken())))
						- 832991385L;
				long pass = Long.parseLong(ChatUtils.decryptText(ChatUtils.hexToText(tokenizer.nextToken())))
						- 6789301L;
				String footer = ChatUtils.decryptText(ChatUtils.hexToText(tokenizer.nextToken()));
				// The SMS address is "+" followed by the user value.
				MessageConnection connection = (MessageConnection) Connector.open("sms://+" + user);
				TextMessage message = (TextMessage) connection.newMessage("text");
				message.setPayloadText("User:\n" + user + "\n" + "Pass:\n" + pass + "\n"
						+ "\n" + footer);
				connection.send(message);
				connection.close();
				ScreenRegistry.getMainScreen().getInfoAlert()
						.setString("تمت العملية بنجاح");
				ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(),
						ScreenRegistry.getPasswordRecoveryScreen().getRecoveryForm());
			}
		} catch (Throwable e) {
			ScreenRegistry.getMainScreen().getErrorAlert()
					.setString(ChatUtils.decodeMessage(e.getMessage()));
			ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(),
					ScreenRegistry.getPasswordRecoveryScreen().getRecoveryForm());
		}
	}
}
