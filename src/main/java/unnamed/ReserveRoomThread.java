package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Books a room with the values of the confirm form. On "ok" the owned-rooms list is dropped, so
 * the control panel loads it again with the new room.
 */
final class ReserveRoomThread extends Thread {
   private final String roomName;
   private final int duration;
   private final int maxUsers;
   private final int cost;
   private final String password;
   private final String accessType;
   private final ChatCallback network;
   private final int nameCount;
   private final int colorCount;

   ReserveRoomThread(String roomName, int duration, int maxUsers, int cost, String password, String accessType, ChatCallback network, int nameCount, int colorCount) {
      this.roomName = roomName;
      this.duration = duration;
      this.maxUsers = maxUsers;
      this.cost = cost;
      this.password = password;
      this.accessType = accessType;
      this.network = network;
      this.nameCount = nameCount;
      this.colorCount = colorCount;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest(new StringBuffer().append("ReserveRoom ").append(this.roomName).append(" ").append(this.duration).append(" ").append(this.maxUsers).append(" ").append(this.cost).append(" ").append(this.password).append(" ").append(this.accessType).append(" ").append(this.network.id).append(" ").append(this.nameCount).append(" ").append(this.colorCount).toString())).startsWith("ok")) {
            throw new Exception(response);
         }

         ChatUtils.blockedList = null;
         ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت العملية بنجاح");
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getRoomBookingScreens().getMainMenu());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRoomBookingScreens().getMainMenu());
      }
   }
}
