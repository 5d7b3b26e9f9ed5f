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

         ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت العملية بنجاح");
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getAccountMenu().getMenuList());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getAccountMenu().getReminderForm());
      }
   }
}
