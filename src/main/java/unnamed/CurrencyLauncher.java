package unnamed;

import project.advanced.design.ScreenRegistry;

public final class CurrencyLauncher {
   public static void launch(int index) {
      // The wait screen is shown before the background thread starts.
      ScreenRegistry.getContactScreen().show(null, ScreenRegistry.getContactScreen().getWaitScreen());
      (new CurrencyThread(index)).start();
   }
}
