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

         ScreenRegistry.getContactScreen().getInfoAlert().setString("تمت عملية الارسال بنجاح");
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getContactScreen().getMainList());
      } catch (Throwable e) {
         ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getMessagesScreen().getRequestBox());
      }
   }
}
