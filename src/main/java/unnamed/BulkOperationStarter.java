package unnamed;

import project.advanced.design.ScreenRegistry;

public final class BulkOperationStarter {
    public static void start(String first, String second, String third, String fourth, String fifth, String sixth) {
        ScreenRegistry.getContactScreen().showScreen(null, ScreenRegistry.getContactScreen().getOnlineIcon());
        (new JoinRequestThread(first, second, third, fourth, fifth, sixth)).start();
    }
}
