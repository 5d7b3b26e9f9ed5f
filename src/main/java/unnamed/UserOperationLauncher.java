package unnamed;

import project.advanced.design.ScreenRegistry;

public final class UserOperationLauncher {
   /**
    * Shows the wait screen, then runs an operation on a room user. Mode "1" comes from the
    * control panel, "2" from the participants list.
    */
   public static void launch(String roomCode, String operation, String nickname, String userId, String extra, String mode) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new UserOperationThread(roomCode, operation, nickname, userId, extra, mode)).start();
   }
}
