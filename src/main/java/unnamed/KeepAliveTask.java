package unnamed;

/**
 * Keeps the session open: while the receive loop runs, a keep-alive request goes out whenever no
 * request has been sent for 30 seconds. The receive loop routes its "ech" answer without touching
 * the stored reply. One instance runs for the life of the application.
 */
public final class KeepAliveTask implements Runnable {
   public static boolean running = false;

   public final void run() {
      running = true;
      while (true) try {
         Thread.sleep(10000L);
         if (ServerConnection.connected && ChatClient.loggedIn && System.currentTimeMillis() - ServerConnection.lastRequestTime >= 30000L) {
            ServerConnection.sendRequest("ech");
         }
      } catch (Throwable e) {
         // ignore
      }
   }
}
