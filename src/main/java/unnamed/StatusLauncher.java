package unnamed;

import project.advanced.design.Screens;

public final class StatusLauncher {
   /**
    * Shows the loading item, then starts DeleteSubAdminThread with all three arguments.
    */
   public static void launchStatus(String name, String value, int index) {
      Screens.getContactScreen().show(null, Screens.getContactScreen().getLoadingItem());
      DeleteSubAdminThread thread;
      (thread = new DeleteSubAdminThread(name, value, index)).start();
   }
}
