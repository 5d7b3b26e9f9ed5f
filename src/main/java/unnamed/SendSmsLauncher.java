package unnamed;

import project.advanced.design.ScreenRegistry;

public final class SendSmsLauncher {
   public static void launch(String userId, String serial) {
      // The wait screen is shown before the background thread starts.
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new SendSmsTask(userId, serial)).start();
   }
}
