/*
 * Requests the list of received files on a background thread and shows it. If there are none or
 * the request fails, it shows an info or error alert that returns to the archive main menu.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class FetchRecFilesTask extends Thread {
   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest("getRecFilesInfo")).startsWith("ok")) {
            throw new Exception(response);
         } else if (response.equals("ok")) {
            ScreenRegistry.getMainScreen().getInfoAlert().setString("لا يوجد لديك أي ملف مستلم");
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getArchiveMenuController().getMainMenu());
         } else {
            ScreenRegistry.getArchiveMenuController().loadReceivedFiles(response);
            ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getArchiveMenuController().getReceivedList());
         }
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getArchiveMenuController().getMainMenu());
      }
   }
}
