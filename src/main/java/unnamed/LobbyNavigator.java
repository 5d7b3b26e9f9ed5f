package unnamed;

import project.advanced.design.ScreenRegistry;

public final class LobbyNavigator {
	
	public static void refreshRooms() {
		// The room list is shown first; credits then refresh on their own thread.
		ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
		new CreditsThread().start();
	}
	
}
