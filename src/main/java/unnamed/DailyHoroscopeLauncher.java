/*
 * Shows the processing form, then runs a ChargeAccountThread for the given nick in the background.
 */
package unnamed;

public final class DailyHoroscopeLauncher {
   public static void start(String nick) {
      project.advanced.design.ScreenRegistry.getMainScreen().showAlert(null, project.advanced.design.ScreenRegistry.getMainScreen().getProcessingForm());
      (new ChargeAccountThread(nick)).start();
   }
}
