package unnamed;

import project.advanced.design.ScreenRegistry;

public final class SearchRequest {
   /**
    * Shows the wait screen, then runs the acquaintance search with the eight values in the order given.
    */
   public static void send(String gender, String minAge, String maxAge, String country, String presence, String goal, String marital, String occupation) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new NewRollThread(gender, minAge, maxAge, country, presence, goal, marital, occupation)).start();
   }
}
