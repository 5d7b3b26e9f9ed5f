/*
 * Sends an "ss" request with a user id and serial on a background thread. It reports the remaining
 * balance and expiry from the reply, and returns to the message box on success or failure.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class SendSmsTask extends Thread {
   private final String userId;
   private final String serial;

   SendSmsTask(String userId, String serial) {
      this.userId = userId;
      this.serial = serial;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest(new StringBuffer().append("ss ").append(this.userId).append(" ").append(this.serial).toString())).startsWith("ok")) {
            throw new Exception(response);
         } else {
            // The reply is read as "ok", then the balance, then an expiry that is passed through
            // ChatUtils.decryptText.
            Tokenizer tokenizer;
            (tokenizer = new Tokenizer(response)).nextToken();
            String text = tokenizer.nextToken();
            String expiry = ChatUtils.decryptText(tokenizer.nextToken());
            // The alert stacks the success line, a balance label, the balance, a points label, an
            // expiry label and the expiry, one per line.
            text = (new StringBuffer()).append("تمت عملية الارسال بنجاح").append("\n").append("الرصيد المتبقي").append("\n").append(text).append("\n").append("نقطة")
                    .append("\n").append("تاريخ انتهاء الصلاحية").append("\n").append(expiry).toString();
            ScreenRegistry.getMainScreen().getInfoAlert().setString(text);
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getSmsComposer().getMessageBox());
         }
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getSmsComposer().getMessageBox());
      }

   }
}
