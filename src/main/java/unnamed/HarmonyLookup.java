package unnamed;

import project.advanced.design.ScreenRegistry;

public final class HarmonyLookup {
   /**
    * Shows the wait screen, then asks for the compatibility of the two signs (0 to 11, as picked).
    */
   public static void lookup(int firstSign, int secondSign) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new HoroscopeThread(firstSign, secondSign)).start();
   }
}
