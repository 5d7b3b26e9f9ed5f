package unnamed;

import project.advanced.design.ScreenRegistry;

public final class StatusChangeLauncher {
   /**
    * Shows the wait screen, then sends the chosen status.
    */
   public static void start(String status) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new StatusChangeThread(status)).start();
   }
}
