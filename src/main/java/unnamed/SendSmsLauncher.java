/*
 * Shows the processing form, then starts a SendSmsTask for the user id and serial off the calling
 * thread.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

public final class SendSmsLauncher {
   public static void launch(String userId, String serial) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new SendSmsTask(userId, serial)).start();
   }
}
