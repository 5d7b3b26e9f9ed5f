package unnamed;

import project.advanced.design.Screens;

final class StatusChangeThread extends Thread {
   private final String command;

   StatusChangeThread(String command) {
      this.command = command;
   }

   public final void run() {
      try {
         String response;
         // Any reply not starting with "ok" is thrown, so the catch block shows it as the error
         // text.
         if(!(response = ServerConnection.sendRequest((new StringBuffer()).append("status ").append(this.command).toString())).startsWith("ok")) {
            throw new Exception(response);
         }

         // Local state and the saved setting change only after the server accepted the status.
         ChatUtils.myState = this.command;
         ChatUtils.saveSetting("mystate", ChatUtils.myState);

         // Every list entry with this label gets the image for the new status.
         for(int i = 0; i < Screens.getProfileScreen().getItemList().size(); ++i) {
            if(Screens.getProfileScreen().getItemList().getString(i).equals("تغيير حالتي")) {
               Screens.getProfileScreen().getItemList().set(i, "تغيير حالتي", ChatUtils.getStatusImage(ChatUtils.myState));
            }
         }

         Screens.getContactScreen().show(null, Screens.getProfileScreen().getItemList());
      } catch (Throwable ex) {
         Screens.getContactScreen().getErrorText().setString(ChatUtils.decodeMessage(ex.getMessage()));
         Screens.getContactScreen().show(Screens.getContactScreen().getErrorText(), Screens.getProfileScreen().getDefaultItem());
      }

   }
}
