package unnamed;

import project.advanced.design.Screens;

final class UnjoinThread extends Thread {
   public final void run() {
      try {
         String response;
         if(!(response = ServerConnection.sendRequest("unjoinchatroulette")).startsWith("ok")) {
            throw new Exception(response);
         }

         // The nick is set to the text "false", not to null.
         ChatUtils.userNick = "false";
         Screens.getProfileScreen().resetItems();
         Screens.getContactScreen().getStatusText().setString("تمت عملية سحب الانضمام بنجاح");
         Screens.getProfileScreen().refreshItems();
         // Success and failure both return to the main profile item. On success the items are
         // reset before being refreshed.
         Screens.getContactScreen().show(Screens.getContactScreen().getStatusText(), Screens.getProfileScreen().getMainItem());
      } catch (Throwable ex) {
         Screens.getContactScreen().getErrorText().setString(ChatUtils.decodeMessage(ex.getMessage()));
         Screens.getContactScreen().show(Screens.getContactScreen().getErrorText(), Screens.getProfileScreen().getMainItem());
      }

   }
}
