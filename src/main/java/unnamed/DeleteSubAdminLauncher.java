package unnamed;

import project.advanced.design.ScreenRegistry;

public final class DeleteSubAdminLauncher {
   /**
    * Shows the loading item, then starts DeleteSubAdminThread with all three arguments.
    */
   public static void launch(String adminId, String subAdminId, int mode) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new DeleteSubAdminThread(adminId, subAdminId, mode)).start();
   }
}
