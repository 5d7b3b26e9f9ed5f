package unnamed;

import javax.microedition.lcdui.Display;

import project.advanced.design.Jarc;
import project.advanced.design.ScreenRegistry;

final class NewRollThread extends Thread {
   private final String rollType;
   private final String rollAge;
   private final String rollCity;
   private final String rollCountry;
   private final String rollRegion;
   private final String rollHeight;
   private final String rollWeight;
   private final String rollBuild;

   NewRollThread(String rollType, String rollAge, String rollCity, String rollCountry, String rollRegion, String rollHeight, String rollWeight, String rollBuild) {
      this.rollType = rollType;
      this.rollAge = rollAge;
      this.rollCity = rollCity;
      this.rollCountry = rollCountry;
      this.rollRegion = rollRegion;
      this.rollHeight = rollHeight;
      this.rollWeight = rollWeight;
      this.rollBuild = rollBuild;
   }

   public final void run() {
      try {
         String response;
         // The eight values follow "newRoll", space-separated, in this fixed order.
         if(!(response = ServerConnection.sendRequest((new StringBuffer()).append("newRoll ").append(this.rollType).append(" ").append(this.rollAge).append(" ").append(this.rollCity).append(" ").append(this.rollCountry).append(" ").append(this.rollRegion).append(" ").append(this.rollHeight).append(" ").append(this.rollWeight).append(" ").append(this.rollBuild).toString())).startsWith("ok")) {
            throw new Exception(response);
         }

         // The fields are stored only after the server accepted them, in the same order they were
         // sent.
         ChatUtils.rollMax = this.rollType;
         ChatUtils.rollStep = this.rollAge;
         ChatUtils.rollLimit = this.rollCity;
         ChatUtils.rollDelay = this.rollCountry;
         ChatUtils.rollRepeat = this.rollRegion;
         ChatUtils.rollFlag = this.rollHeight;
         ChatUtils.rollLevel = this.rollWeight;
         ChatUtils.rollCount = this.rollBuild;
         // They are saved as one space-joined string, so a value containing a space adds extra
         // tokens to it.
         ChatUtils.saveSetting("rollInfo", (new StringBuffer()).append(ChatUtils.rollMax).append(" ").append(ChatUtils.rollStep).append(" ").append(ChatUtils.rollLimit).append(" ").append(ChatUtils.rollDelay).append(" ").append(ChatUtils.rollRepeat).append(" ").append(ChatUtils.rollFlag).append(" ").append(ChatUtils.rollLevel).append(" ").append(ChatUtils.rollCount).toString());
         // A reply that is exactly "ok" after trimming means no match, so the no-results message
         // is shown instead of a results screen.
         if(response.trim().equals("ok")) {
            ScreenRegistry.getContactScreen().getInfoAlert().setString("لم يتم العثور على اي نتيجة للمواصفات المطلوبة");
            ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getProfileScreen().getSearchForm());
         } else {
            // Everything after the first three characters is kept as the result data.
            SearchResultsScreen.lastError = response.substring(3, response.length()).trim();
            // The results screen is created and registered only once. Each search then refreshes
            // it and makes it current.
            if(Jarc.searchResultsScreen == null) {
               Jarc.searchResultsScreen = new SearchResultsScreen();
               org.kalmeo.kuix.core.e.a().addFrame(Jarc.searchResultsScreen);
            }

            Jarc.searchResultsScreen.refresh();
            Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(org.kalmeo.kuix.core.e.a_3());
         }
      } catch (Throwable ex) {
         ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
         ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getSearchForm());
      }

   }
}
