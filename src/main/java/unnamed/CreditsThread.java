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
         ScreenRegistry.getMainScreen().getInfoAlert().setString("الرصيد المتبقي" + "\n" + points + "\n" + "نقطة" + "\n" + "تاريخ انتهاء الصلاحية" + "\n" + expiry);
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getAccountMenu().getMenuList());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getAccountMenu().getMenuList());
      }
   }
}
