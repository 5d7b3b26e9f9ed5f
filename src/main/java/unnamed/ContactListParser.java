/*
 * Turns a server status reply into contacts for four networks, and can also start a login. Each
 * parse method cuts an online section and an offline section out of the same reply by their tags.
 * It skips the first token, stores the second as that network's state in a ChatUtils field, and
 * skips the third. Online triples of name, status and id are merged through
 * ContactList.mergeContact only when the state is "Y", but offline entries are always merged. A
 * missing tag makes indexOf return -1, so substring throws and the parse stops.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

public final class ContactListParser {
   public static void launchSession(String user, String password, String host, String version, long timestamp) {
      // The processing form is shown with no alert before the login thread starts, so the user
      // sees progress while it runs.
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new LoginThread(user, host, version, 0L, password)).start();
   }

   public static void parseFacebookStatus(String response) {
      // The cut starts at the opening tag and stops before the closing one, so the section text
      // begins with "<fa>" itself.
      String section = response.substring(response.indexOf("<fa>"), response.indexOf("</fa>"));
      Tokenizer tokens;
      (tokens = new Tokenizer(section)).nextToken();
      // The flag is stored before it is tested, so a value other than "Y" is still recorded while
      // the online entries are skipped.
      ChatUtils.facebookState = tokens.nextToken();
      tokens.nextToken();
      if(ChatUtils.facebookState.equals("Y")) {
         while(tokens.hasMoreTokens()) {
            String name = tokens.nextToken();
            String status = tokens.nextToken();
            String id = tokens.nextToken();
            // Each online Facebook entry uses network code "fb" and label "Facebook", with the
            // status taken from the reply.
            ContactList.mergeContact(new RoomInfo(name, "fb", "0", false, "W", "W", status, "Facebook", id));
         }
      }

      // The offline section is read whatever the flag says. Facebook offline entries are name/id
      // pairs and always get the offline level "2".
      section = response.substring(response.indexOf("<fo>"), response.indexOf("</fo>"));
      Tokenizer offline;
      (offline = new Tokenizer(section)).nextToken();

      while(offline.hasMoreTokens()) {
         String name = offline.nextToken();
         String id = offline.nextToken();
         ContactList.mergeContact(new RoomInfo(name, "fb", "0", false, "W", "W", "2", "Facebook", id));
      }

   }

   public static void parseGoogleTalkStatus(String response) {
      String section = response.substring(response.indexOf("<ga>"), response.indexOf("</ga>"));
      Tokenizer tokens;
      (tokens = new Tokenizer(section)).nextToken();
      ChatUtils.googleTalkState = tokens.nextToken();
      tokens.nextToken();
      if(ChatUtils.googleTalkState.equals("Y")) {
         while(tokens.hasMoreTokens()) {
            String name = tokens.nextToken();
            String status = tokens.nextToken();
            String id = tokens.nextToken();
            ContactList.mergeContact(new RoomInfo(name, "gt", "0", false, "W", "W", status, "GoogleTalk", id));
         }
      }

      section = response.substring(response.indexOf("<go>"), response.indexOf("</go>"));
      Tokenizer offline;
      (offline = new Tokenizer(section)).nextToken();

      // Unlike the Facebook offline section, these entries are name, status and id triples, and
      // the status comes from the reply.
      while(offline.hasMoreTokens()) {
         String name = offline.nextToken();
         String status = offline.nextToken();
         String id = offline.nextToken();
         ContactList.mergeContact(new RoomInfo(name, "gt", "0", false, "W", "W", status, "GoogleTalk", id));
      }

   }

   public static void parseMsnStatus(String response) {
      String section = response.substring(response.indexOf("<msna>"), response.indexOf("</msna>"));
      Tokenizer tokens;
      (tokens = new Tokenizer(section)).nextToken();
      ChatUtils.msnState = tokens.nextToken();
      tokens.nextToken();
      if(ChatUtils.msnState.equals("Y")) {
         while(tokens.hasMoreTokens()) {
            String name = tokens.nextToken();
            String status = tokens.nextToken();
            String id = tokens.nextToken();
            ContactList.mergeContact(new RoomInfo(name, "msn", "0", false, "W", "W", status, "MSN", id));
         }
      }

      // Same layout as the Google Talk sections, with the msna and msno tags, code "msn" and label
      // "MSN".
      section = response.substring(response.indexOf("<msno>"), response.indexOf("</msno>"));
      Tokenizer offline;
      (offline = new Tokenizer(section)).nextToken();

      while(offline.hasMoreTokens()) {
         String name = offline.nextToken();
         String status = offline.nextToken();
         String id = offline.nextToken();
         ContactList.mergeContact(new RoomInfo(name, "msn", "0", false, "W", "W", status, "MSN", id));
      }

   }

   public static void parseYahooStatus(String response) {
      String section = response.substring(response.indexOf("<ya>"), response.indexOf("</ya>"));
      Tokenizer tokens;
      (tokens = new Tokenizer(section)).nextToken();
      ChatUtils.yahooState = tokens.nextToken();
      // The third token must be a decimal long. Its value is dropped, but a non-numeric token
      // throws NumberFormatException and ends the parse before any Yahoo contact is merged.
      Long.parseLong(tokens.nextToken());
      if(ChatUtils.yahooState.equals("Y")) {
         while(tokens.hasMoreTokens()) {
            String name = tokens.nextToken();
            String status = tokens.nextToken();
            String id = tokens.nextToken();
            ContactList.mergeContact(new RoomInfo(name, "y", "0", false, "W", "W", status, "Yahoo", id));
         }
      }

      section = response.substring(response.indexOf("<yo>"), response.indexOf("</yo>"));
      Tokenizer offline;
      (offline = new Tokenizer(section)).nextToken();

      while(offline.hasMoreTokens()) {
         String name = offline.nextToken();
         String status = offline.nextToken();
         String id = offline.nextToken();
         ContactList.mergeContact(new RoomInfo(name, "y", "0", false, "W", "W", status, "Yahoo", id));
      }

   }
}
