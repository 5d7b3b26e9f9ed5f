package unnamed;

import project.advanced.design.ScreenRegistry;

public final class DeleteSubAdminLauncher {
   /**
    * Shows the loading item, then starts DeleteSubAdminThread with all three arguments.
    */
   public static void launch(String adminId, String subAdminId, int mode) {
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new DeleteSubAdminThread(adminId, subAdminId, mode)).start();
   }
}
