package unnamed;

import project.advanced.design.ScreenRegistry;

public final class StatusLauncher {
   /**
    * Shows the loading item, then starts DeleteSubAdminThread with all three arguments.
    */
   public static void launchStatus(String name, String value, int index) {
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      DeleteSubAdminThread thread;
      (thread = new DeleteSubAdminThread(name, value, index)).start();
   }
}
