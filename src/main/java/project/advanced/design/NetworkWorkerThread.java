/*
 * Runs ChatClient.connect() on its own thread at priority 9. If it throws, it sets initialized on
 * the LoginThread's owner.
 */
package project.advanced.design;

import unnamed.ChatClient;

final class NetworkWorkerThread extends Thread {

	private final LoginThread loginThread;

	NetworkWorkerThread(LoginThread loginThread) {
		this.loginThread = loginThread;
	}

	public final void run() {
		try {
			// NORM_PRIORITY is 5, so this gives 9, one below MAX_PRIORITY.
			setPriority(Thread.NORM_PRIORITY + 4);
			ChatClient.connect();
		} catch (Exception ex) {
			loginThread.owner.initialized = true;
		}
	}
}
