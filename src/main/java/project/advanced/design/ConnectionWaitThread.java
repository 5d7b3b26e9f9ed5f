package project.advanced.design;

import unnamed.ChatClient;
import unnamed.ServerConnection;

final class ConnectionWaitThread extends Thread {

	ConnectionWaitThread(MainScreen mainScreen) {
	}

	public final void run() {
		try {
			// Polls every 500 ms while the client status is "trying".
			while (ChatClient.status.equals("trying")) {
				Thread.sleep(500);
			}
			// The main screen is shown only after a successful connection, otherwise the
			// reconnect form again.
			if (ChatClient.status.equals("success")) {
				ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getMainList());
			} else {
				ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getReconnectForm());
			}
		} catch (Exception ex) {
		}
	}
}
