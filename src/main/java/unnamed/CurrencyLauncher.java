package unnamed;

import project.advanced.design.ScreenRegistry;

public final class CurrencyLauncher {
   public static void launch(int index) {
      // The wait screen is shown before the background thread starts.
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new CurrencyThread(index)).start();
   }
}
