package unnamed;

import project.advanced.design.ScreenRegistry;

public final class NameMeaningLauncher {
   /**
    * Shows the loading item, then runs NameMeaningThread for the name on its own thread.
    */
   public static void launch(String name) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new NameMeaningThread(name)).start();
   }
}
