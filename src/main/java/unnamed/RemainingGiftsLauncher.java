package unnamed;

import project.advanced.design.Screens;

public final class RemainingGiftsLauncher {
   /**
    * Shows the loading item, then runs RemainingGiftsThread on its own thread.
    */
   public static void launch(String name) {
      Screens.getContactScreen().show(null, Screens.getContactScreen().getLoadingItem());
      RemainingGiftsThread thread;
      (thread = new RemainingGiftsThread(name)).start();
   }
}
