package unnamed;

import project.advanced.design.ScreenRegistry;

public final class SignOutLauncher {
   /**
    * Shows the wait screen, then signs out of the given outside network.
    */
   public static void logout(String network) {
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new SignOutThread(network)).start();
   }
}
