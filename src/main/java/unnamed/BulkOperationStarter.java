package unnamed;

import project.advanced.design.ScreenRegistry;

public final class BulkOperationStarter {
    public static void start(String first, String second, String third, String fourth, String fifth, String sixth) {
        ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
        (new JoinRequestThread(first, second, third, fourth, fifth, sixth)).start();
    }
}
