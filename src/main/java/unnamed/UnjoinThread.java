package unnamed;

import project.advanced.design.ScreenRegistry;

final class UnjoinThread extends Thread {
   public final void run() {
      try {
         String response;
         if(!(response = ServerConnection.sendRequest("unjoinchatroulette")).startsWith("ok")) {
            throw new Exception(response);
         }

         // The nick is set to the text "false", not to null.
         ChatUtils.userNick = "false";
         ScreenRegistry.getProfileScreen().resetSectionList();
         ScreenRegistry.getContactScreen().getInfoAlert().setString("تمت عملية سحب الانضمام بنجاح");
         ScreenRegistry.getProfileScreen().updateJoinIntro();
         // Success and failure both return to the main profile item. On success the items are
         // reset before being refreshed.
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getProfileScreen().getSectionList());
      } catch (Throwable ex) {
         ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getSectionList());
      }

   }
}
