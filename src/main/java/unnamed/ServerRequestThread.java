package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Registers a friend by the encrypted mobile number.
 */
final class ServerRequestThread extends Thread {
   private final String mobile;

   ServerRequestThread(String mobile) {
      this.mobile = mobile;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("regfriend " + this.mobile)).startsWith("ok")) {
            throw new Exception(response);
         }

         ScreenRegistry.getContactScreen().getInfoAlert().setString("تمت العملية بنجاح");
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getSettingsScreen().getMenuList());
      } catch (Throwable e) {
         ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getSettingsScreen().getRegisterForm());
      }
   }
}
