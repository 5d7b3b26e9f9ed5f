package unnamed;

final class KeepAliveThread extends Thread {
	
	public final void run() {
		// Loops forever every 16 seconds; any exception, interruption included, is swallowed.
		while (true) try {
			ChatConversationsScreen.unreadCounter.refresh();
			Thread.sleep(16000L);
			ChatConversationsScreen.headerItem.setLabel(" ");
		} catch (Exception e) {
			// ignore
		}
	}
	
}
