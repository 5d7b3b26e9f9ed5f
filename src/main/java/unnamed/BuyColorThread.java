package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Buys a name colour. On "ok" the colour number joins the owned colours, so the buy list drops
 * it and the switch list offers it.
 */
final class BuyColorThread extends Thread {
   private final String color;

   BuyColorThread(String color) {
      this.color = color;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("buycolor " + this.color)).startsWith("ok")) {
            throw new Exception(response);
         }

         ChatUtils.emoticonList.addElement(this.color);
         ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت العملية بنجاح");
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getColorPurchaseScreen().getMainList());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getColorPurchaseScreen().getBuyForm());
      }
   }
}
