/*
 * Shows the processing form and starts a CurrencyThread for the given index in the background.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

public final class CurrencyLauncher {
   public static void launch(int index) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new CurrencyThread(index)).start();
   }
}
