/*
 * Runs the delete, block or unblock request off the calling thread. Success needs a reply
 * beginning with "ok", and any failure, including a non-"ok" reply thrown as an exception, is
 * shown over an options list. The three mode checks are separate ifs, so a mode other than "1",
 * "2" or "3" ends without any alert on success.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Sends one request built from prefix, target and network, then shows the outcome. mode "1", "2" or
 * "3" picks the message, and network picks the screen returned to.
 */
final class ModerationThread extends Thread {
   private final String prefix;
   private final String target;
   private final String network;
   private final String mode;

   ModerationThread(String prefix, String target, String network, String mode) {
      this.prefix = prefix;
      this.target = target;
      this.network = network;
      this.mode = mode;
   }

   public final void run() {
      String response;
      try {
         // The request is prefix, target, a single space, then network.
         if(!(response = ServerConnection.sendRequest((new StringBuffer()).append(this.prefix).append(this.target).append(" ").append(this.network).toString())).startsWith("ok")) {
            throw new Exception(response);
         }

         // Mode "1" shows the deletion success text. For "Jar-c" the contacts are reloaded before
         // the alert is shown; for the other networks the alert is shown first and the list is
         // refreshed after.
         if(this.mode.equals("1")) {
            ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية الحذف بنجاح");
            // Only "Jar-c" touches the contact controller. "Yahoo" returns to the Yahoo contacts screen, and
            // anything else returns to the MSN contacts screen.
            if(this.network.equals("Jar-c")) {
               ContactList.hasNonAscii(this.target);
               ScreenRegistry.getContactController().reloadAllContacts();

               // A failure in this alert is caught here, so it only prints a stack trace and never
               // reaches the error routing below.
               try {
                  ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getContactController().getContactsList());
               } catch (Exception ex) {
                  ex.printStackTrace();
               }
            } else if(this.network.equals("Yahoo")) {
               ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getYahooContactsScreen().getMenuList());
               ContactList.hasNonAscii(this.target);
               ScreenRegistry.getYahooContactsScreen().refreshContacts();
            } else {
               ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getMsnContactsController().getMsnList());
               ContactList.hasNonAscii(this.target);
               ScreenRegistry.getMsnContactsController().reloadContacts();
            }
         }

         // Mode "2" shows the block success text, and only "Jar-c" also updates local contact
         // state.
         if(this.mode.equals("2")) {
            ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية الحظر بنجاح");
            if(this.network.equals("Jar-c")) {
               // The target is flagged true, then the reply after its first three characters is
               // saved for it, so a reply "ok abc" stores "abc". The returned RoomInfo refreshes
               // that contact in the list.
               ContactList.setOnline(this.target, true);
               RoomInfo contact = ContactList.saveSetting(this.target, response.substring(3, response.length()));
               ScreenRegistry.getContactController().updateContact(contact);
               ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getContactController().getContactsList());
            } else if(this.network.equals("Yahoo")) {
               ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getYahooContactsScreen().getMenuList());
            } else {
               ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getMsnContactsController().getMsnList());
            }
         }

         // Any mode other than "3" ends here, including "1" and "2" after their alerts.
         if(!this.mode.equals("3")) {
            return;
         }

         ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية فك الحظر بنجاح");
         // Mode "3" sends every network except "Jar-c" to the MSN contacts screen, "Yahoo" included.
         if(!this.network.equals("Jar-c")) {
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getMsnContactsController().getMsnList());
            return;
         }

         // Unblocking mirrors mode "2" for "Jar-c", but flags the target false.
         ContactList.setOnline(this.target, false);
         RoomInfo contact = ContactList.saveSetting(this.target, response.substring(3, response.length()));
         ScreenRegistry.getContactController().updateContact(contact);
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getContactController().getContactsList());
      } catch (Throwable ex) {
         // Error screens follow the same network-based routing as success.
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
         // Errors return to the network's options list rather than its contacts list.
         if(this.network.equals("Jar-c")) {
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getContactController().getOptionsList());
         } else if(this.network.equals("Yahoo")) {
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getYahooContactsScreen().getOptionsList());
         } else {
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMsnContactsController().getOptionsList());
         }
      }

   }
}
