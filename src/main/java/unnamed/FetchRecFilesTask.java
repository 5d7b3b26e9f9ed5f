package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Loads the received-file info.
 */
final class FetchRecFilesTask extends Thread {
   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("getRecFilesInfo")).startsWith("ok")) {
            throw new Exception(response);
         } else if (response.equals("ok")) {
            ScreenRegistry.getContactScreen().getInfoAlert().setString("لا يوجد لديك أي ملف مستلم");
            ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getErrorScreen().getMainMenu());
         } else {
            ScreenRegistry.getErrorScreen().loadReceivedFiles(response);
            ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getErrorScreen().getReceivedList());
         }
      } catch (Throwable e) {
         ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getErrorScreen().getMainMenu());
      }
   }
}
