package unnamed;

import project.advanced.design.ScreenRegistry;

public final class SendToAdminLauncher {
   /**
    * Shows the wait screen, then sends the encrypted chat line to the room administration.
    */
   public static void launch(String line, String roomNumber, String sessionToken) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new SendToAdminThread(line, roomNumber, sessionToken)).start();
   }
}
