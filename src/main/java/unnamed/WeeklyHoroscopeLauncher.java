package unnamed;

public final class WeeklyHoroscopeLauncher {
   /**
    * Shows the waiting screen before starting a ChatThread, which is not awaited.
    */
   public static void start(String itemName) {
      project.advanced.design.ScreenRegistry.getContactScreen().showAlert(null, project.advanced.design.ScreenRegistry.getContactScreen().getProcessingForm());
      (new ChatThread(itemName)).start();
   }
}
