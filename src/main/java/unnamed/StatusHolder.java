package unnamed;

import project.advanced.design.Screens;

public final class StatusHolder {
   public static String statusText = "";

   public static void resetStatus() {
      // The text is cleared before AdminReplyThread starts, so that thread begins with an empty
      // text.
      statusText = "";
      Screens.getContactScreen().show(null, Screens.getContactScreen().getLoadingItem());
      (new AdminReplyThread()).start();
   }
}
