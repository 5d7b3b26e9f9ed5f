package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Fetches the rate of one currency, by its index in the currency list (0 US dollar to 6 Chinese
 * yuan), and shows the decrypted text in the rate box, whose title the list has already set.
 */
final class CurrencyThread extends Thread {
   private final int index;

   CurrencyThread(int index) {
      this.index = index;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("GetCurrencyPrice " + this.index)).startsWith("ok")) {
            throw new Exception(response);
         }

         Tokenizer tokenizer;
         (tokenizer = new Tokenizer(response)).nextToken();
         ScreenRegistry.getCurrencyRatesController().getRateBox().setString(ChatUtils.decryptText(tokenizer.nextToken()));
         ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getCurrencyRatesController().getRateBox());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getCurrencyRatesController().getCurrencyList());
      }
   }
}
