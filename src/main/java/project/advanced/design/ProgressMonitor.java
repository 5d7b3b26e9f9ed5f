/*
 * Polls a FileBrowser's receive buffer every half second until its download flag is set, showing
 * an estimated percent complete in the main screen's wait text.
 */
package project.advanced.design;

final class ProgressMonitor extends Thread {

	private final FileBrowser transfer;

	ProgressMonitor(FileBrowser transfer) {
		this.transfer = transfer;
	}

	public final void run() {
		while(!transfer.downloadFinished)
			try {
				sleep(500L);
				// Progress is taken from the last non-zero byte in the receive buffer
				long dataFilledTo = 0L;
				// Trailing zero bytes in received data are not counted, so progress can read low.
				for(long i = 0L; i < transfer.data.length; i++)
					if(transfer.data[(int)i] != 0)
						dataFilledTo = i + 1;
				// Example: 250 of totalFileSize 1000 shows 25%; a zero total throws, the catch
				// swallows it and the text stays unchanged.
				ScreenRegistry.getMainScreen().getWaitText().setText((new StringBuffer()).append("مؤشر إستقبال البيانات\n").append(100L * dataFilledTo / transfer.totalFileSize).append("%").toString());
			} catch(Exception exception) { }
	}
}
