package unnamed;

final class HeaderClearThread extends Thread {
	
	public final void run() {
		// Waits for each header notice and clears it 16 seconds later; any exception is swallowed.
		while (true) try {
			ChatConversationsScreen.unreadCounter.acquire();
			Thread.sleep(16000L);
			ChatConversationsScreen.headerItem.setText(" ");
		} catch (Exception e) {
			// ignore
		}
	}
	
}
