package unnamed;

/**
 * Sends a smiley to one conversation. Private tabs pick the command by their type ("e", "ef",
 * "eg", "eM", "eY", as SendMessageThread picks "s", "sf", ...) and show the smiley at once. A room
 * tab sends "er <room> <index>" and shows nothing; the room's echo brings it back.
 */
final class SendSymbolThread extends Thread {
   private final ChatView view;
   private final String index;

   SendSymbolThread(ChatView view, String index) {
      this.view = view;
      this.index = index;
   }

   public final void run() {
      try {
         String command = null;
         if (this.view.settings.hidden) {
            command = "er " + (Long.parseLong(this.view.settings.status) - 200000000L);
         } else {
            this.view.addNotice(this.index);
            if (this.view.settings.roomType.startsWith("Jar-c")) {
               command = "e " + this.view.settings.status;
            } else if (this.view.settings.roomType.startsWith("Facebook")) {
               command = "ef " + this.view.settings.status;
            } else if (this.view.settings.roomType.startsWith("GoogleTalk")) {
               command = "eg " + this.view.settings.status;
            } else if (this.view.settings.roomType.startsWith("MSN")) {
               command = "eM " + this.view.settings.status;
            } else if (this.view.settings.roomType.startsWith("Yahoo")) {
               command = "eY " + this.view.settings.status;
            }
         }

         String response;
         if (command != null && !(response = ServerConnection.sendRequest(command + " " + this.index)).startsWith("ok")) {
            throw new Exception(response);
         }
      } catch (Throwable t) {
         ChatUtils.showErrorAlert(ChatUtils.decodeMessage(t.getMessage()));
      }
   }
}
