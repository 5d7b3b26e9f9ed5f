package unnamed;

import project.advanced.design.Screens;

public final class TaskStarter {

    public static void launch(final String username) {

        Screens.getContactScreen().showItem(null, Screens.getContactScreen().getLoadingItem());
        new PrivateChatThread(username).start();
    }
}
