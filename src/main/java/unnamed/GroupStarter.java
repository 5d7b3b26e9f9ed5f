package unnamed;

import project.advanced.design.ScreenRegistry;

public final class GroupStarter {
   /**
    * Shows the wait screen, then fetches the text of one administration message.
    */
   public static void start9(String messageId) {
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new MessageBodyThread(messageId)).start();
   }
}
