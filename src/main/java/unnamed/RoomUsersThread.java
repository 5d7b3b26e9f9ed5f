package unnamed;

/**
 * Sends "GetRoomUsersCount <room>" and shows the count from the "ok <count>" reply on the chat
 * screen.
 */
final class RoomUsersThread extends Thread {
   private final long roomNumber;

   RoomUsersThread(long roomNumber) {
      this.roomNumber = roomNumber;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("GetRoomUsersCount " + this.roomNumber)).startsWith("ok")) {
            throw new Exception(response);
         }

         Tokenizer tokenizer;
         (tokenizer = new Tokenizer(response)).nextToken();
         ChatUtils.showInfoAlert("عدد المتواجدين" + "\n" + tokenizer.nextToken());
      } catch (Throwable t) {
         ChatUtils.showErrorAlert(ChatUtils.decodeMessage(t.getMessage()));
      }
   }
}
