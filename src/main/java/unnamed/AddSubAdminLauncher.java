package unnamed;

import project.advanced.design.ScreenRegistry;

public final class AddSubAdminLauncher {
    public static void start(String username, String roomId) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        (new AddRoomSubAdminTask(username, roomId)).start();
    }
}
