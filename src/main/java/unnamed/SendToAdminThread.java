package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Sends one encrypted chat line privately to the administration of a room, with the room number
 * and the room tab's session token.
 */
final class SendToAdminThread extends Thread {
   private final String line;
   private final String roomNumber;
   private final String sessionToken;

   SendToAdminThread(String line, String roomNumber, String sessionToken) {
      this.line = line;
      this.roomNumber = roomNumber;
      this.sessionToken = sessionToken;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("SendRoomAdmin " + this.line + " " + this.roomNumber + " " + this.sessionToken)).startsWith("ok")) {
            throw new Exception(response);
         }

         ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية الارسال بنجاح");
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getMessageBrowser().getMessageList());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMessageBrowser().getMessageList());
      }
   }
}
