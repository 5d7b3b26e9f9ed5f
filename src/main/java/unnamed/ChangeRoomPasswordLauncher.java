package unnamed;

public final class ChangeRoomPasswordLauncher {
    /**
     * Shows the waiting screen, then starts ChangeRoomPasswordThread with the old, new and
     * confirmation values in that order.
     */
    public static void start(String oldPassword, String newPassword, String confirmation) {
        project.advanced.design.ScreenRegistry.getMainScreen().showAlert(
                null,
                project.advanced.design.ScreenRegistry.getMainScreen().getProcessingForm());

        (new ChangeRoomPasswordThread(oldPassword, newPassword, confirmation)).start();
    }
}
