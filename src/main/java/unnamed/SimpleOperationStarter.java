package unnamed;

import project.advanced.design.ScreenRegistry;

public final class SimpleOperationStarter {
    public static void start(String first, String second) {
        ScreenRegistry.getContactScreen().showScreen(null, ScreenRegistry.getContactScreen().getOnlineIcon());
        (new AddRoomSubAdminTask(first, second)).start();
    }
}
