package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Fetches the gold price and shows the decrypted text in the price box.
 */
final class GoldPriceTask extends Thread {
   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("GetGoldPrice")).startsWith("ok")) {
            throw new Exception(response);
         }

         Tokenizer tokenizer;
         (tokenizer = new Tokenizer(response)).nextToken();
         ScreenRegistry.getPriceScreen().getPriceBox().setString(ChatUtils.decryptText(tokenizer.nextToken()));
         ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getPriceScreen().getPriceBox());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMainScreen().getMainList());
      }
   }
}
