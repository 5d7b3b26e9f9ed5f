package unnamed;

import project.advanced.design.ScreenRegistry;

public final class DetailsTaskLauncher {
   /**
    * The wait screen is shown before the background thread starts.
    */
   public static void launch(String text) {
      ScreenRegistry.getContactScreen().show(null, ScreenRegistry.getContactScreen().getWaitScreen());
      (new DetailsTask(text)).start();
   }
}
