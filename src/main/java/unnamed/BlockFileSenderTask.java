/*
 * Asks the server on a background thread to block the sender of a received file. It then shows a
 * success or error alert, and either way returns to the received-file options.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class BlockFileSenderTask extends Thread {
   private final long senderId;

   BlockFileSenderTask(long senderId) {
      this.senderId = senderId;
   }

   public final void run() {
      try {
         String response;
         if (!(response = ServerConnection.sendRequest(new StringBuffer().append("blockFileSender ").append(this.senderId).toString())).startsWith("ok")) {
            throw new Exception(response);
         } else {
            ScreenRegistry.getMainScreen().getInfoAlert().setString("تم حظر المشترك بنجاح");
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getArchiveMenuController().getReceivedFileOptions());
            RoomInfo contact;
            // On success the sender id is turned into a string and passed to ContactList.setOnline
            // with true. Only when that returns a contact is the contact screen told to update it.
            if ((contact = ContactList.setOnline(new StringBuffer().append(this.senderId).append("").toString(), true)) != null) {
               ScreenRegistry.getContactController().updateContact(contact);
            }

         }
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getArchiveMenuController().getReceivedFileOptions());
      }
   }
}
