package unnamed;

import project.advanced.design.ScreenRegistry;

public final class PasswordResetLauncher {
   /**
    * The wait screen is shown before the background thread starts.
    */
   public static void launch(String text) {
      ScreenRegistry.getContactScreen().show(null, ScreenRegistry.getContactScreen().getWaitScreen());
      (new PasswordResetThread(text)).start();
   }
}
