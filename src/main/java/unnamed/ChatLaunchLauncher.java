package unnamed;

public final class ChatLaunchLauncher {
    /**
     * Shows the waiting screen, then starts ChangePasswordThread with the old, new and
     * confirmation values in that order.
     */
    public static void start(String oldPassword, String newPassword, String confirmation) {
        project.advanced.design.ScreenRegistry.getContactScreen().showAlert(
                null,
                project.advanced.design.ScreenRegistry.getContactScreen().getProcessingForm());

        (new ChangePasswordThread(oldPassword, newPassword, confirmation)).start();
    }
}
