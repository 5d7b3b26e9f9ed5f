package project.advanced.design;

final class DelayedScreenThread extends Thread {

	private final MainScreen th;

	DelayedScreenThread(MainScreen th) {
		this.th = th;
	}

	public final void run() {
		// Shows the wait screen, waits th.timeout milliseconds, then shows the profile form.
		ScreenRegistry.getContactScreen().showScreen(null, ScreenRegistry.getContactScreen().getWaitScreen());
		try {
			Thread.sleep(th.timeout);
		} catch (InterruptedException ex) {
		}
		th.showAlert(null, ScreenRegistry.getProfileScreen().getMainForm());
	}
}
