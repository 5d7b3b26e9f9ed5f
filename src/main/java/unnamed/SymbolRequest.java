package unnamed;

import javax.microedition.lcdui.Display;

public final class SymbolRequest {
   /**
    * Returns to the chat screen, then sends smiley number index (0 to 17) to the conversation
    * of the given tab.
    */
   public static void send(ChatView view, String index) {
      Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(org.kalmeo.kuix.core.e.a_3());
      (new SendSymbolThread(view, index)).start();
   }
}
