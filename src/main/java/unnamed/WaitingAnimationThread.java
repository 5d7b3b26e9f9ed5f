/*
 * Waits three seconds, then cycles the main screen's wait text from one to six trailing dots,
 * changing every 500 ms, forever.
 */
package unnamed;

final class WaitingAnimationThread extends Thread {
   public final void run() {
      try {
         this.sleep(3000L);
      } catch (InterruptedException e) {
      }

      // The outer loop restarts the cycle at one dot after any exception, so the thread never
      // ends; one full cycle takes 3 seconds.
      while(true) {
         try {
            while(true) {
               project.advanced.design.ScreenRegistry.getMainScreen().getWaitText().setText("الرجاء الانتظار.");
               this.sleep(500L);
               project.advanced.design.ScreenRegistry.getMainScreen().getWaitText().setText("الرجاء الانتظار..");
               this.sleep(500L);
               project.advanced.design.ScreenRegistry.getMainScreen().getWaitText().setText("الرجاء الانتظار...");
               this.sleep(500L);
               project.advanced.design.ScreenRegistry.getMainScreen().getWaitText().setText("الرجاء الانتظار....");
               this.sleep(500L);
               project.advanced.design.ScreenRegistry.getMainScreen().getWaitText().setText("الرجاء الانتظار.....");
               this.sleep(500L);
               project.advanced.design.ScreenRegistry.getMainScreen().getWaitText().setText("الرجاء الانتظار......");
               this.sleep(500L);
            }
         } catch (Exception e) {
         }
      }
   }
}
