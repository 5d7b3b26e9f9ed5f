package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Switches the current name colour to one already owned. On "ok" currentColor, the current colour
 * number that the switch list preselects, takes the new value.
 */
final class ChangeColorThread extends Thread {
   private final String color;

   ChangeColorThread(String color) {
      this.color = color;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("chcolor " + this.color)).startsWith("ok")) {
            throw new Exception(response);
         }

         ChatUtils.currentColor = this.color;
         ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت العملية بنجاح");
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getColorPurchaseScreen().getMainList());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getColorPurchaseScreen().getChangeForm());
      }
   }
}
