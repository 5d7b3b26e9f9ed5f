package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Reminds a friend, by the encrypted mobile number, of the account password.
 */
final class RemindFriendTask extends Thread {
   private final String mobile;

   RemindFriendTask(String mobile) {
      this.mobile = mobile;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("remindfriend " + this.mobile)).startsWith("ok")) {
            throw new Exception(response);
         }

         ScreenRegistry.getContactScreen().getInfoAlert().setString("تمت العملية بنجاح");
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getSettingsScreen().getMenuList());
      } catch (Throwable e) {
         ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getSettingsScreen().getReminderForm());
      }
   }
}
