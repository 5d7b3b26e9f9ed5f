package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Balance inquiry. The "ok <points> <encExpiry>" reply is shown with the labels SendSmsTask uses
 * for the remaining balance.
 */
final class CreditsThread extends Thread {
   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("getcredits")).startsWith("ok")) {
            throw new Exception(response);
         }

         Tokenizer tokenizer;
         (tokenizer = new Tokenizer(response)).nextToken();
         String points = tokenizer.nextToken();
         String expiry = ChatUtils.decryptText(tokenizer.nextToken());
         ScreenRegistry.getContactScreen().getInfoAlert().setString("الرصيد المتبقي" + "\n" + points + "\n" + "نقطة" + "\n" + "تاريخ انتهاء الصلاحية" + "\n" + expiry);
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getSettingsScreen().getMenuList());
      } catch (Throwable e) {
         ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getSettingsScreen().getMenuList());
      }
   }
}
