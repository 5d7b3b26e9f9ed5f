package unnamed;

import project.advanced.design.WaitIndicator;

public final class RoomUsersLauncher {
   /**
    * Shows the wait indicator on the chat screen, then asks for the number of users present in
    * the room (room number without the 200000000 offset).
    */
   public static void start(long roomNumber) {
      WaitIndicator.showWait();
      (new RoomUsersThread(roomNumber)).start();
   }
}
