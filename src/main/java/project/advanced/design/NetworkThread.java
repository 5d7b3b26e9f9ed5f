/*
 * Runs ChatClient.connect() on its own thread at priority 9, discarding any exception.
 */
package project.advanced.design;

import unnamed.ChatClient;

final class NetworkThread extends Thread {

	NetworkThread(MainScreen mainScreen) {
	}

	public final void run() {
		try {
			setPriority(Thread.NORM_PRIORITY + 4);
			ChatClient.connect();
		} catch (Exception ex) {
		}
	}
}
