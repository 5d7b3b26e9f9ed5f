package unnamed;

import project.advanced.design.ScreenRegistry;

public final class OwningRoomsLauncher {
   /**
    * Shows the wait screen, then loads the rooms this user may administer.
    */
   public static void request() {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new FetchOwningRoomsTask()).start();
   }
}
