package unnamed;

import project.advanced.design.ScreenRegistry;

public final class CardTypesLoader {
   /**
    * Shows the wait screen, then loads the recharge card providers.
    */
   public static void start() {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new ProvidersLoaderThread()).start();
   }
}
