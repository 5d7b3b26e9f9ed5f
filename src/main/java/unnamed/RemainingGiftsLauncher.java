/*
 * Shows the processing form, then starts a RemainingGiftsThread for the given name so the work
 * runs off the caller's thread.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

public final class RemainingGiftsLauncher {
   public static void launch(String name) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new RemainingGiftsThread(name)).start();
   }
}
