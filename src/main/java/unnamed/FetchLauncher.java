package unnamed;

import project.advanced.design.ScreenRegistry;

public final class FetchLauncher {
   /**
    * Shows the wait screen, then buys the given name colour.
    */
   public static void fetch(String color) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new BuyColorThread(color)).start();
   }
}
