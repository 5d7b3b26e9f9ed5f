package project.advanced.design;

final class DelayedScreenThread extends Thread {

	private final MainScreen th;

	DelayedScreenThread(MainScreen th) {
		this.th = th;
	}

	public final void run() {
		// Shows the welcome form, waits th.timeout milliseconds, then shows the chat menu.
		ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getSpacerForm());
		try {
			Thread.sleep(th.timeout);
		} catch (InterruptedException ex) {
		}
		th.showAlert(null, ScreenRegistry.getProfileScreen().getChatMenuList());
	}
}
