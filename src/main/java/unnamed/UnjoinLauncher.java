package unnamed;

public final class UnjoinLauncher {
   /**
    * Shows the waiting screen before starting an UnjoinThread, which is not awaited.
    */
   public static void start() {
      project.advanced.design.ScreenRegistry.getMainScreen().showAlert(null, project.advanced.design.ScreenRegistry.getMainScreen().getProcessingForm());
      (new UnjoinThread()).start();
   }
}
