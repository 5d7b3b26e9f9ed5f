package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Changes the password of the room in the control panel. The room code loses its 200000000
 * offset, as in the other room commands.
 */
final class ChangeRoomPasswordThread extends Thread {
   private final String roomCode;
   private final String currentPassword;
   private final String newPassword;

   ChangeRoomPasswordThread(String roomCode, String currentPassword, String newPassword) {
      this.roomCode = roomCode;
      this.currentPassword = currentPassword;
      this.newPassword = newPassword;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("ChangeRoomPassword " + (Long.parseLong(this.roomCode) - 200000000L) + " " + this.currentPassword + " " + this.newPassword)).startsWith("ok")) {
            throw new Exception(response);
         }

         ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية التغيير بنجاح");
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getRoomAdminMenu().getControlPanelList());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRoomAdminMenu().getChangePasswordForm());
      }
   }
}
