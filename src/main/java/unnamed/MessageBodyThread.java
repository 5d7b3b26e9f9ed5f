package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Fetches the text of one administration message. The entry keeps the text in its type field
 * and counts as read from then on, so its row loses the unread icon and the next "Read" shows the
 * text without a request.
 */
final class MessageBodyThread extends Thread {
   private final String messageId;

   MessageBodyThread(String messageId) {
      this.messageId = messageId;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("getAdminReply " + this.messageId)).startsWith("ok")) {
            throw new Exception(response);
         }

         Tokenizer tokenizer;
         (tokenizer = new Tokenizer(response)).nextToken();
         String text = ChatUtils.decryptText(tokenizer.nextToken());
         for (int i = 0; i < ChatUtils.adminMessages.size(); i++) {
            ContactInfo info = (ContactInfo) ChatUtils.adminMessages.elementAt(i);
            if (info.id.equals(this.messageId)) {
               info.type = text;
               info.isDefault = true;
               ScreenRegistry.getMessagesScreen().updateMessage("" + i);
            }
         }

         ScreenRegistry.getMessagesScreen().getReplyBox().setString(text);
         ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMessagesScreen().getReplyBox());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMessagesScreen().getActionList());
      }
   }
}
