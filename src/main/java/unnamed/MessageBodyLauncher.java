package unnamed;

import project.advanced.design.ScreenRegistry;

public final class MessageBodyLauncher {
   /**
    * Shows the wait screen, then fetches the text of one administration message.
    */
   public static void start(String messageId) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new MessageBodyThread(messageId)).start();
   }
}
