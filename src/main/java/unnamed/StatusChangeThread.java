/*
 * Sends "status" with the new state on its own thread. An "ok" reply stores it in
 * ChatUtils.myState, saves it under "mystate" and returns to the chat menu; any failure shows the
 * decoded error over the status list.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class StatusChangeThread extends Thread {
   private final String command;

   StatusChangeThread(String command) {
      this.command = command;
   }

   public final void run() {
      try {
         String response;
         if(!(response = ServerConnection.sendRequest((new StringBuffer()).append("status ").append(this.command).toString())).startsWith("ok")) {
            throw new Exception(response);
         }

         ChatUtils.myState = this.command;
         ChatUtils.saveSetting("mystate", ChatUtils.myState);

         // Every chat menu entry whose label matches this text exactly gets the new state's image.
         // The label is passed back unchanged, so the entry can still be found by the next change.
         for(int i = 0; i < ScreenRegistry.getProfileScreen().getChatMenuList().size(); ++i) {
            if(ScreenRegistry.getProfileScreen().getChatMenuList().getString(i).equals("تغيير حالتي")) {
               ScreenRegistry.getProfileScreen().getChatMenuList().set(i, "تغيير حالتي", ChatUtils.getStatusImage(ChatUtils.myState));
            }
         }

         ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getProfileScreen().getChatMenuList());
      } catch (Throwable ex) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getStatusList());
      }

   }
}
