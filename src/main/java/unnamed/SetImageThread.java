package unnamed;

import project.advanced.design.Screens;

final class SetImageThread extends Thread {
   private final String image;

   SetImageThread(String image) {
      this.image = image;
   }

   public final void run() {
      try {
         String response;
         // Sends "setmyimage" with the value. A reply not starting with "ok" becomes the shown
         // error.
         if(!(response = ServerConnection.sendRequest((new StringBuffer()).append("setmyimage ").append(this.image).toString())).startsWith("ok")) {
            throw new Exception(response);
         }

         // The value is stored locally only after the server accepts it.
         ChatUtils.vibrationMode = this.image;
         Screens.getContactScreen().show(null, Screens.getProfileScreen().getItemList());
      } catch (Throwable ex) {
         Screens.getContactScreen().getErrorText().setString(ChatUtils.decodeMessage(ex.getMessage()));
         Screens.getContactScreen().show(Screens.getContactScreen().getErrorText(), Screens.getProfileScreen().getImageErrorItem());
      }

   }
}
