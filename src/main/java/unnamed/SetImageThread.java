/*
 * Sends "setmyimage" with the chosen image on its own thread. An "ok" reply stores the image in
 * ChatUtils.vibrationMode and returns to the chat menu with no alert. Any failure, including a
 * non-"ok" reply used as the error text, shows the decoded message over the rank photo form.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class SetImageThread extends Thread {
   private final String image;

   SetImageThread(String image) {
      this.image = image;
   }

   public final void run() {
      try {
         String response;
         if(!(response = ServerConnection.sendRequest((new StringBuffer()).append("setmyimage ").append(this.image).toString())).startsWith("ok")) {
            throw new Exception(response);
         }

         ChatUtils.vibrationMode = this.image;
         ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getProfileScreen().getChatMenuList());
      } catch (Throwable ex) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getRankPhotoForm());
      }

   }
}
