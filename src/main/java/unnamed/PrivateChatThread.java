package unnamed;

import javax.microedition.lcdui.Display;

import project.advanced.design.Jarc;
import project.advanced.design.ScreenRegistry;

/**
 * Opens a private conversation with a room participant, known here only by the encrypted
 * nickname. The "ok <userId> <encName> <photo> <colour>" reply names the user as a ".n" message
 * does; a user already in the contacts keeps that contact's settings.
 */
final class PrivateChatThread extends Thread {
   private final String nickname;

   PrivateChatThread(String nickname) {
      this.nickname = nickname;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("PrivateChat " + this.nickname)).startsWith("ok")) {
            throw new Exception(response);
         }

         Tokenizer tokenizer;
         (tokenizer = new Tokenizer(response)).nextToken();
         String userId = tokenizer.nextToken();
         String name = tokenizer.nextToken();
         String photo = tokenizer.nextToken();
         String color = tokenizer.nextToken();
         RoomInfo info;
         if ((info = ContactList.hexToText(userId)) == null) {
            info = new RoomInfo(name, photo, color, false, ChatUtils.encryptText("-"), ChatUtils.encryptText("-"), "2", "Jar-c", userId);
         }

         if (!Jarc.chatConversationsScreen.visible) {
            org.kalmeo.kuix.core.e.a().addFrame(Jarc.chatConversationsScreen);
         } else {
            Jarc.chatConversationsScreen.show();
         }

         ChatConversationsScreen.openConversation(info);
         Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(org.kalmeo.kuix.core.e.a_3());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getModerationScreen().getOperationList());
      }
   }
}
