/*
 * Sends an AddRoomSubAdmin request for a room and a sub-admin id on a background thread. On
 * success it shows an info alert that returns to the moderator menu; on any failure it shows an
 * error alert that returns to the add-moderator form.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class AddRoomSubAdminTask extends Thread {
   private final String roomName;
   private final String subAdminId;

   AddRoomSubAdminTask(String roomName, String subAdminId) {
      this.roomName = roomName;
      this.subAdminId = subAdminId;
   }

   public final void run() {
      try {
         String response;
         // The id is sent reduced by 200000000, so "200000123" goes out as 123. A non-numeric id
         // makes parseLong throw, and that lands in the same catch as a server reply that does not
         // start with "ok".
         if (!(response = ServerConnection.sendRequest(new StringBuffer().append("AddRoomSubAdmin ").append(this.roomName).append(" ").append(Long.parseLong(this.subAdminId) - 200000000L).toString())).startsWith("ok")) {
            throw new Exception(response);
         } else {
            ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية الاضافة بنجاح, سيتم تفعيل لوحة التحكم لرومك عند هذا المشرف بعد اول عملية دخول له");
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getRoomAdminMenu().getModeratorMenu());
         }
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRoomAdminMenu().getAddModeratorForm());
      }

   }
}
