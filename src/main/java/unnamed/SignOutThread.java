package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Signs out of an outside network ("Facebook", "GoogleTalk", "MSN" or "Yahoo"). On "ok" the
 * network's state flag goes to "N", as ContactListParser and the push handlers keep it, and its
 * contacts are shown offline.
 */
final class SignOutThread extends Thread {
   private final String network;

   SignOutThread(String network) {
      this.network = network;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest(new StringBuffer().append("netLogout ").append(this.network).toString())).startsWith("ok")) {
            throw new Exception(response);
         }

         if (this.network.equals("Facebook")) {
            ChatUtils.facebookState = "N";
         } else if (this.network.equals("GoogleTalk")) {
            ChatUtils.googleTalkState = "N";
         } else if (this.network.equals("MSN")) {
            ChatUtils.msnState = "N";
         } else if (this.network.equals("Yahoo")) {
            ChatUtils.yahooState = "N";
         }

         ContactList.loadIconImage(this.network);
         ScreenRegistry.getContactController().reloadConnectedList();
         ScreenRegistry.getMainScreen().getInfoAlert().setString("تم تسجيل الخروج بنجاح");
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getContactController().getNetworksList());
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getContactController().getNetworksList());
      }
   }
}
