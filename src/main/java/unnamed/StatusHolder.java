/*
 * Empties statusText and shows the processing form before starting AdminReplyThread, so the shared
 * field is empty when that thread begins.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

public final class StatusHolder {
   public static String statusText = "";

   public static void resetStatus() {
      statusText = "";
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new AdminReplyThread()).start();
   }
}
