package unnamed;

import javax.microedition.lcdui.Displayable;

import project.advanced.design.ScreenRegistry;

/**
 * Saves a contact's shown name and notes. MSN contacts send the name only, with "W" as notes.
 * On "ok" the stored contact and its list row are updated, and the details form comes back.
 */
final class ContactUpdateThread extends Thread {
   private final String contactId;
   private final String name;
   private final String notes;
   private final String network;

   ContactUpdateThread(String contactId, String name, String notes, String network) {
      this.contactId = contactId;
      this.name = name;
      this.notes = notes;
      this.network = network;
   }

   public final void run() {
      Displayable form = null;
      try {
         if (this.network.equals("MSN")) {
            form = ScreenRegistry.getMsnContactsController().getDetailsForm();
         } else {
            form = ScreenRegistry.getContactController().getDetailsForm();
         }

         String response;
         if (!(response = ServerConnection.sendRequest(new StringBuffer().append("updatecontact ").append(this.contactId).append(" ").append(this.name).append(" ").append(this.notes).append(" ").append(this.network).toString())).startsWith("ok")) {
            throw new Exception(response);
         }

         RoomInfo contact = ContactList.updateAccount(this.contactId, this.name, this.notes, this.network);
         if (this.network.equals("MSN")) {
            ScreenRegistry.getMsnContactsController().updateContact(contact);
         } else {
            ScreenRegistry.getContactController().updateContact(contact);
         }

         ScreenRegistry.getMainScreen().getInfoAlert().setString("تم حفظ التعديلات بنجاح");
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), form);
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), form);
      }
   }
}
