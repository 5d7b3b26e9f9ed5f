package unnamed;

public final class SetImageLauncher {
   /**
    * Shows the waiting screen before starting a SetImageThread, which is not awaited.
    */
   public static void start(String itemName) {
      project.advanced.design.ScreenRegistry.getMainScreen().showAlert(null, project.advanced.design.ScreenRegistry.getMainScreen().getProcessingForm());
      (new SetImageThread(itemName)).start();
   }
}
