package unnamed;

import project.advanced.design.ScreenRegistry;

public final class SyncStarter {
   /**
    * Shows the wait screen, then loads the recharge prices and validity periods.
    */
   public static void startSync() {
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new FetchChargePricesThread()).start();
   }
}
