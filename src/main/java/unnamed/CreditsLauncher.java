package unnamed;

import project.advanced.design.ScreenRegistry;

public final class CreditsLauncher {
	
	public static void start() {
		// The room list is shown first; credits then refresh on their own thread.
		ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
		new CreditsThread().start();
	}
	
}
