package unnamed;

import project.advanced.design.ScreenRegistry;

public final class SimpleOperationStarter {
    public static void start(String first, String second) {
        ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
        (new AddRoomSubAdminTask(first, second)).start();
    }
}
