package unnamed;

import project.advanced.design.ScreenRegistry;

public final class AddSubAdminLauncher {
    public static void start(String username, String roomId) {
        ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
        (new AddRoomSubAdminTask(username, roomId)).start();
    }
}
