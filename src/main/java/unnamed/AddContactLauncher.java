package unnamed;

import project.advanced.design.ScreenRegistry;

public final class AddContactLauncher {
   /**
    * Shows the wait screen, then starts AddContactThread, which branches on the network.
    */
   public static void start(String first, String second, String network) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new AddContactThread(first, second, network)).start();
   }
}
