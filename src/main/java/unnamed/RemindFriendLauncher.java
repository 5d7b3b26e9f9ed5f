package unnamed;

import project.advanced.design.ScreenRegistry;

public final class RemindFriendLauncher {
   /**
    * The wait screen is shown before the background thread starts.
    */
   public static void launch(String text) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new RemindFriendTask(text)).start();
   }
}
