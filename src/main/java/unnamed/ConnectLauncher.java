package unnamed;

import project.advanced.design.Screens;

public final class ConnectLauncher {
   /**
    * Shows the loading item, then runs NameMeaningThread for the name on its own thread.
    */
   public static void launch(String name) {
      Screens.getContactScreen().show(null, Screens.getContactScreen().getLoadingItem());
      (new NameMeaningThread(name)).start();
   }
}
