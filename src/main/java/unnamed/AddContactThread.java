/*
 * Sends one add-contact request to the server on its own thread and shows the result on screens
 * reached through ScreenRegistry. On an "ok" reply it builds a RoomInfo from the reply tokens and
 * passes it through ContactList.mergeContact. It then adds the result to the MSN, Yahoo or default
 * contact screen, reloads the connected list and shows the success alert. Any other reply is
 * thrown with its text as the message, so refusals and local errors share the catch block, which
 * returns to the add-contact form for the same network.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Sends "addcontact <protocolId> <friendName> <network>". The value of network picks the
 * MSN path, the Yahoo path, or the default path.
 */
final class AddContactThread extends Thread {

    private final String protocolId;
    private final String friendName;
    private final String network;

    AddContactThread(String protocolId, String friendName, String network) 
    {
    	this.protocolId= protocolId;
    	this.friendName=friendName;
    	
    	this.network = network;
    }

    public final void run() {
        try {
            String response = ServerConnection.sendRequest(new StringBuffer().append("addcontact ").append(protocolId).append(" ")
                    .append(friendName).append(" ")
                    .append(network).toString());
            // Only the prefix is tested; the whole reply becomes the exception message, and so the
            // error alert text.
            if (!response.startsWith("ok")) {
                throw new Exception(response);
            }
            ScreenRegistry.getMainScreen()
            .getInfoAlert()
            .setString("تمت عملية الإضافة بنجاح");
            Tokenizer tokenizer = new Tokenizer(response);
            // Skips the leading status token so the next call yields the first data field.
            tokenizer.nextToken();
            // Matching is exact and case-sensitive: only "MSN" and "Yahoo" take their own paths,
            // and any other value, such as "msn", takes the default path.
            if (network.equals("MSN")) {
                
                  // The MSN contact is named by friendName, with fixed literals in the other
                  // fields. Only one reply token is read, the one after the status token, and it
                  // goes last.
                  RoomInfo contact = ContactList.mergeContact(new  RoomInfo (friendName, "msn","0", false, "W", "W", "2", "MSN", tokenizer.nextToken()));
                
                ScreenRegistry.getMsnContactsController()
                        .addContact(contact);
                ScreenRegistry.getContactController()
                        .reloadConnectedList();
                ScreenRegistry.getMainScreen()
                        .showAlert( ScreenRegistry.getMainScreen()
                                .getInfoAlert(),  ScreenRegistry.getMsnContactsController()
                                .getMsnList());
                return;
            } else if (network.equals("Yahoo")) {
                
                 // The Yahoo id is read once and used twice: through ChatUtils.encryptText as the
                 // first argument, and unchanged as the last.
                 String contactId = tokenizer.nextToken();
                 RoomInfo  contact = ContactList.mergeContact(new  RoomInfo (ChatUtils.encryptText(contactId), "y","0", false, "W", "W", "2", "Yahoo", contactId));
                ScreenRegistry.getYahooContactsScreen()
                        .addContact(contact);
                ScreenRegistry.getContactController()
                        .reloadConnectedList();
                ScreenRegistry.getMainScreen()
                        .showAlert( ScreenRegistry.getMainScreen()
                                .getInfoAlert(),  ScreenRegistry.getYahooContactsScreen()
                                .getMenuList());
                return;
            } else {
               // Arguments are evaluated left to right, so the eight tokens fill the constructor
               // in reply order. The fourth counts as true only when it is exactly "true", and the
               // eighth argument is a fixed string, not a token.
               RoomInfo contact = ContactList.mergeContact(new RoomInfo (tokenizer.nextToken(), tokenizer.nextToken(),tokenizer.nextToken(),
                                                  tokenizer.nextToken()
                                                          .equals("true"), tokenizer.nextToken(), tokenizer.nextToken(),tokenizer.nextToken(),"Jar-c",  tokenizer.nextToken()));
                ScreenRegistry.getContactController()
                        .addContactItem(contact);
                ScreenRegistry.getContactController()
                        .reloadConnectedList();
                ScreenRegistry.getMainScreen()
                        .showAlert( ScreenRegistry.getMainScreen()
                                .getInfoAlert(),  ScreenRegistry.getContactController()
                                .getActionsList());
                // This path also adds the contact to the archive menu after switching.
                ScreenRegistry.getArchiveMenuController()
                        .addFileToContacts(contact);
                return;
            }
        } catch (Throwable e) {
            // The alert text is built the same way for every network; only the form shown behind
            // it differs.
            ScreenRegistry.getMainScreen()
                    .getErrorAlert()
                    .setString(ChatUtils.decodeMessage(e.getMessage()));
            if (network.equals("MSN")) {
                ScreenRegistry.getMainScreen()
                        .showAlert(ScreenRegistry.getMainScreen()
                                .getErrorAlert(),  ScreenRegistry.getMsnContactsController()
                                .getAddContactForm());
                return;
            } else if (network.equals("Yahoo")) {
                ScreenRegistry.getMainScreen()
                        .showAlert( ScreenRegistry.getMainScreen()
                                .getErrorAlert(),  ScreenRegistry.getYahooContactsScreen()
                                .getAddContactForm());
                return;
            } else {
                ScreenRegistry.getMainScreen()
                        .showAlert(ScreenRegistry.getMainScreen()
                                .getErrorAlert(), ScreenRegistry.getContactController(). getAddContactForm());
                return;
            }
        }
    }

   

}
