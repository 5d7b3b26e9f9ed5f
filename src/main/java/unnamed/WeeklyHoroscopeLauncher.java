package unnamed;

public final class WeeklyHoroscopeLauncher {
   /**
    * Shows the waiting screen before starting a ChatThread, which is not awaited.
    */
   public static void start(String itemName) {
      project.advanced.design.ScreenRegistry.getContactScreen().show(null, project.advanced.design.ScreenRegistry.getContactScreen().getWaitingScreen());
      (new ChatThread(itemName)).start();
   }
}
