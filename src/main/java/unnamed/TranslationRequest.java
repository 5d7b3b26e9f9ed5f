package unnamed;

import project.advanced.design.ScreenRegistry;

public final class TranslationRequest {
   /**
    * Shows the wait screen, then sends the encrypted text for translation.
    */
   public static void send(String text, String target, String source) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new TranslationThread(text, target, source)).start();
   }
}
