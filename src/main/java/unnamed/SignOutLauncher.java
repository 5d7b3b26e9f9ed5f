package unnamed;

import project.advanced.design.ScreenRegistry;

public final class SignOutLauncher {
   /**
    * Shows the wait screen, then signs out of the given outside network.
    */
   public static void logout(String network) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new SignOutThread(network)).start();
   }
}
