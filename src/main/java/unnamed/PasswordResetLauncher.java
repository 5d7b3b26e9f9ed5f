package unnamed;

import project.advanced.design.ScreenRegistry;

public final class PasswordResetLauncher {
   /**
    * The wait screen is shown before the background thread starts.
    */
   public static void launch(String text) {
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new PasswordResetThread(text)).start();
   }
}
