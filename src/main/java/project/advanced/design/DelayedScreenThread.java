package project.advanced.design;

final class DelayedScreenThread extends Thread {

	private final MainScreen mainScreen;

	DelayedScreenThread(MainScreen mainScreen) {
		this.mainScreen = mainScreen;
	}

	public final void run() {
		// Shows the welcome form, waits mainScreen.timeout milliseconds, then shows the chat menu.
		ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getSpacerForm());
		try {
			Thread.sleep(mainScreen.timeout);
		} catch (InterruptedException ex) {
		}
		mainScreen.showAlert(null, ScreenRegistry.getProfileScreen().getChatMenuList());
	}
}
