/*
 * Fetches the harmony text for two signs on its own thread. It sends "GetHoroscopsHarmony" with
 * both numbers, so signs 3 and 7 give "GetHoroscopsHarmony 3 7". On an "ok" reply it decrypts the
 * second token into HoroscopeController.currentText and then shows the result.
 */
package unnamed;

import project.advanced.design.HoroscopeController;
import project.advanced.design.ScreenRegistry;

final class HoroscopeThread extends Thread {
   private final int firstSign;
   private final int secondSign;

   HoroscopeThread(int firstSign, int secondSign) {
      this.firstSign = firstSign;
      this.secondSign = secondSign;
   }

   public final void run() {
      String response;
      try {
         if(!(response = ServerConnection.sendRequest((new StringBuffer()).append("GetHoroscopsHarmony ").append(this.firstSign).append(" ").append(this.secondSign).toString())).startsWith("ok")) {
            // A reply that does not start with "ok" becomes the exception message, so the error
            // alert shows the server's own text, decoded, over the compatibility form.
            throw new Exception(response);
         }

         Tokenizer tokens;
         (tokens = new Tokenizer(response)).nextToken();
         HoroscopeController.currentText = ChatUtils.decryptText(tokens.nextToken());
         ScreenRegistry.getHoroscopeController().showHarmonyResult();
      } catch (Throwable ex) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getHoroscopeController().compatibilityForm());
      }

   }
}
