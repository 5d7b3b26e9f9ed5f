package unnamed;

import project.advanced.design.ScreenRegistry;

public final class CardTypesLoader {
   /**
    * Shows the wait screen, then loads the recharge card providers.
    */
   public static void start() {
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new ProvidersLoaderThread()).start();
   }
}
