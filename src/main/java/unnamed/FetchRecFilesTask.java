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
            ScreenRegistry.getContactScreen().show(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getErrorScreen().getMessageScreen());
         } else {
            ScreenRegistry.getErrorScreen().setMessage(response);
            ScreenRegistry.getContactScreen().show(null, ScreenRegistry.getErrorScreen().getListScreen());
         }
      } catch (Throwable e) {
         ScreenRegistry.getContactScreen().getAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getContactScreen().show(ScreenRegistry.getContactScreen().getAlert(), ScreenRegistry.getErrorScreen().getMessageScreen());
      }
   }
}
