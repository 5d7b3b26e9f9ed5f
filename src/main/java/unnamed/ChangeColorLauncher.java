package unnamed;

public final class ChangeColorLauncher {
   /**
    * Shows the waiting screen before starting a ChangeColorThread, which is not awaited.
    */
   public static void start(String itemName) {
      project.advanced.design.ScreenRegistry.getMainScreen().showAlert(null, project.advanced.design.ScreenRegistry.getMainScreen().getProcessingForm());
      (new ChangeColorThread(itemName)).start();
   }
}
