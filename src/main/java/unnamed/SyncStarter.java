package unnamed;

import project.advanced.design.ScreenRegistry;

public final class SyncStarter {
   /**
    * Shows the wait screen, then loads the recharge prices and validity periods.
    */
   public static void startSync() {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new FetchChargePricesThread()).start();
   }
}
