/*
 * Sends a "newRoll" search with eight criteria joined by single spaces, so a value that contains a
 * space shifts every field after it. On an "ok" reply the criteria are copied, in order, into the
 * eight ChatUtils roll fields and saved under "rollInfo" as the same space-joined string. Then
 * either a no-results alert or the search results screen is shown.
 */
package unnamed;

import javax.microedition.lcdui.Display;

import project.advanced.design.Jarc;
import project.advanced.design.ScreenRegistry;

final class NewRollThread extends Thread {
   private final String gender;
   private final String minAge;
   private final String maxAge;
   private final String country;
   private final String presence;
   private final String goal;
   private final String marital;
   private final String occupation;

   NewRollThread(String gender, String minAge, String maxAge, String country, String presence, String goal, String marital, String occupation) {
      this.gender = gender;
      this.minAge = minAge;
      this.maxAge = maxAge;
      this.country = country;
      this.presence = presence;
      this.goal = goal;
      this.marital = marital;
      this.occupation = occupation;
   }

   public final void run() {
      try {
         String response;
         if(!(response = ServerConnection.sendRequest(new StringBuffer().append("newRoll ").append(this.gender).append(" ").append(this.minAge).append(" ").append(this.maxAge).append(" ").append(this.country).append(" ").append(this.presence).append(" ").append(this.goal).append(" ").append(this.marital).append(" ").append(this.occupation).toString())).startsWith("ok")) {
            throw new Exception(response);
         }

         // Saving happens before the reply is inspected, so the criteria are kept both when
         // nothing is found and when results are shown.
         ChatUtils.rollMax = this.gender;
         ChatUtils.rollStep = this.minAge;
         ChatUtils.rollLimit = this.maxAge;
         ChatUtils.rollDelay = this.country;
         ChatUtils.rollRepeat = this.presence;
         ChatUtils.rollFlag = this.goal;
         ChatUtils.rollLevel = this.marital;
         ChatUtils.rollCount = this.occupation;
         ChatUtils.saveSetting("rollInfo", (new StringBuffer()).append(ChatUtils.rollMax).append(" ").append(ChatUtils.rollStep).append(" ").append(ChatUtils.rollLimit).append(" ").append(ChatUtils.rollDelay).append(" ").append(ChatUtils.rollRepeat).append(" ").append(ChatUtils.rollFlag).append(" ").append(ChatUtils.rollLevel).append(" ").append(ChatUtils.rollCount).toString());
         // A reply of "ok" with only surrounding whitespace means no match, and returns to the
         // search form with the not-found message.
         if(response.trim().equals("ok")) {
            ScreenRegistry.getMainScreen().getInfoAlert().setString("لم يتم العثور على اي نتيجة للمواصفات المطلوبة");
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getProfileScreen().getSearchForm());
         } else {
            // The first three characters, "ok" and the one after it, are dropped, so "ok 12 34"
            // leaves "12 34".
            SearchResultsScreen.lastReply = response.substring(3, response.length()).trim();
            // The results screen is created and passed to addFrame only on the first search. Later
            // searches reuse it and only refresh it.
            if(Jarc.searchResultsScreen == null) {
               Jarc.searchResultsScreen = new SearchResultsScreen();
               org.kalmeo.kuix.core.e.a().addFrame(Jarc.searchResultsScreen);
            }

            Jarc.searchResultsScreen.refresh();
            Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(org.kalmeo.kuix.core.e.a_3());
         }
      } catch (Throwable ex) {
         // Any failure, including a non-"ok" reply thrown with the reply as its message, shows the
         // decoded message over the search form.
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getSearchForm());
      }

   }
}
