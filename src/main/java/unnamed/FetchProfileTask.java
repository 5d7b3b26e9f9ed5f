package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Sends the "contact us" request text, encrypted, to the administration.
 */
final class FetchProfileTask extends Thread {
   private final String text;

   FetchProfileTask(String text) {
      this.text = text;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("sendAdminRequest " + this.text)).startsWith("ok")) {
            throw new Exception(response);
         }

         ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية الارسال بنجاح");
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getMainScreen().getMainList());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMessagesScreen().getRequestBox());
      }
   }
}
