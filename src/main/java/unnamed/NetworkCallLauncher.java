package unnamed;

import project.advanced.design.ScreenRegistry;

public final class NetworkCallLauncher {
   /**
    * Shows the wait screen, then transfers the points to the given mobile.
    */
   public static void start(String mobile, String points) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new ChargeThread(mobile, points)).start();
   }
}
