package unnamed;

import javax.microedition.lcdui.Display;

import project.advanced.design.Jarc;
import project.advanced.design.ScreenRegistry;

/**
 * Handles the push "att <encSender> <encTitle>": a file was sent to this user. The notice is
 * shown over the current screen; the file itself is listed under received files.
 */
final class AttachmentTask implements Runnable {
   private final String push;

   AttachmentTask(String push) {
      this.push = push;
   }

   public final void run() {
      try {
         Tokenizer tokenizer;
         (tokenizer = new Tokenizer(this.push)).nextToken();
         String sender = ChatUtils.decryptText(tokenizer.nextToken());
         String title = ChatUtils.decryptText(tokenizer.nextToken());
         ScreenRegistry.getMainScreen().getInfoAlert().setString("وصلك ملف من" + "\n" + sender + "\n" + title + "\n" + "يمكنك مشاهدته في قسم الملفات المستلمة");
         Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getInfoAlert());
      } catch (Throwable e) {
         // ignore
      }
   }
}
