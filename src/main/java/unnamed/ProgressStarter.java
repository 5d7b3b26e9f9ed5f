package unnamed;

import project.advanced.design.Screens;

public final class ProgressStarter {

    /**
     * Shows the loading item first; the started thread replaces it when it finishes.
     */
    public static void launch(final String source, final String records) {

        Screens.getContactScreen().showItem(null, Screens.getContactScreen().getLoadingItem());
        new ChangePasswordThread2(source, records).start();
    }
}
