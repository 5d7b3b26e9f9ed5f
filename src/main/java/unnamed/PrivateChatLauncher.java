package unnamed;

import project.advanced.design.ScreenRegistry;

public final class PrivateChatLauncher {

    public static void launch(final String username) {

        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new PrivateChatThread(username).start();
    }
}
