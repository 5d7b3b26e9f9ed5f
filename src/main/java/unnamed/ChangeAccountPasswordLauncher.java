package unnamed;

import project.advanced.design.ScreenRegistry;

public final class ChangeAccountPasswordLauncher {

    /**
     * Shows the loading item first; the started thread replaces it when it finishes.
     */
    public static void launch(final String currentPassword, final String newPassword) {

        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new ChangeAccountPasswordThread(currentPassword, newPassword).start();
    }
}
