package unnamed;

import project.advanced.design.ScreenRegistry;

public final class DetailsTaskLauncher {
   /**
    * The wait screen is shown before the background thread starts.
    */
   public static void launch(String text) {
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new DetailsTask(text)).start();
   }
}
