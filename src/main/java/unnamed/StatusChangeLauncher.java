package unnamed;

import project.advanced.design.ScreenRegistry;

public final class StatusChangeLauncher {
   /**
    * Shows the wait screen, then sends the chosen status.
    */
   public static void start(String status) {
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new StatusChangeThread(status)).start();
   }
}
