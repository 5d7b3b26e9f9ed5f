/*
 * Sends "unjoinchatroulette" on its own thread. On an "ok" reply it sets ChatUtils.userNick to the
 * string "false" and resets the section list and join intro before showing the success alert over
 * that list. Failures show the decoded error over the same list.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class UnjoinThread extends Thread {
   public final void run() {
      try {
         String response;
         if(!(response = ServerConnection.sendRequest("unjoinchatroulette")).startsWith("ok")) {
            throw new Exception(response);
         }

         ChatUtils.userNick = "false";
         ScreenRegistry.getProfileScreen().resetSectionList();
         ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية سحب الانضمام بنجاح");
         ScreenRegistry.getProfileScreen().updateJoinIntro();
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getProfileScreen().getSectionList());
      } catch (Throwable ex) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getSectionList());
      }

   }
}
