/*
 * Fetches the rooms the user has rights over on a background thread and turns the reply into
 * RoomEntry objects in ChatUtils.blockedList. It then opens the rooms form, or returns to the room
 * booking main menu with an info or error alert.
 */
package unnamed;

import java.util.Vector;

import project.advanced.design.ScreenRegistry;

final class FetchOwningRoomsTask extends Thread {
   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("GetOwningRooms")).startsWith("ok")) {
            throw new Exception(response);
         } else {
            // The list is replaced before the reply is checked for rooms. A bare "ok" reply
            // therefore leaves it empty rather than still holding rooms from an earlier fetch.
            ChatUtils.blockedList = new Vector();
            if (response.equals("ok")) {
               ScreenRegistry.getMainScreen().getInfoAlert().setString("لا يوجد لديك صلاحية على أي روم");
               ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getRoomBookingScreens().getMainMenu());
            } else {
               Tokenizer tokenizer = new Tokenizer(response);
               // Skips the leading "ok" token.
               tokenizer.nextToken();

               // Each room consumes eleven tokens in a fixed order. The fourth is parsed as a
               // long, the fifth becomes true only when it equals "1", and the seventh and eighth
               // are passed through ChatUtils.decryptText.
               while(tokenizer.hasMoreTokens()) {
                  // The second field is shifted by 200000000 to form the room name.
                  RoomEntry room = new RoomEntry(tokenizer.nextToken(), new StringBuffer().append(Long.parseLong(tokenizer.nextToken()) + 200000000L).append("").toString(),
                          tokenizer.nextToken(), Long.parseLong(tokenizer.nextToken()),
                          tokenizer.nextToken().equals("1"), tokenizer.nextToken(), ChatUtils.decryptText(tokenizer.nextToken()), ChatUtils.decryptText(tokenizer.nextToken()),
                          tokenizer.nextToken(), tokenizer.nextToken(), tokenizer.nextToken());

                  ChatUtils.blockedList.addElement(room);
               }

               // loadRoomChoices runs before the list screen is shown, so the screen opens with the new
               // rooms.
               ScreenRegistry.getRoomBookingScreens().loadRoomChoices();
               ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getRoomBookingScreens().getRoomsForm());
            }

         }
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRoomBookingScreens().getMainMenu());
      }
   }
}
