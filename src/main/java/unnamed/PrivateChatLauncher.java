package unnamed;

import project.advanced.design.ScreenRegistry;

public final class PrivateChatLauncher {

    public static void launch(final String username) {

        ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
        new PrivateChatThread(username).start();
    }
}
