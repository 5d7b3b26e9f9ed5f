/*
 * Shows the processing form, then starts a ContactUpdateThread with the four strings so the work
 * runs off the calling thread.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

public final class ContactUpdateLauncher {
   public static void launch(String first, String second, String third, String fourth) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new ContactUpdateThread(first, second, third, fourth)).start();
   }
}
