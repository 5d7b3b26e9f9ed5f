package unnamed;

import project.advanced.design.ScreenRegistry;

public final class TaskStarter {

    public static void launch(final String username) {

        ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
        new PrivateChatThread(username).start();
    }
}
