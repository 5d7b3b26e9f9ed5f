/*
 * Holds one shared server connection as static streams, plus three counting semaphores.
 * sendRequest writes a command under sendLock and blocks on responseLock until the reply is stored
 * in lastResponse. disconnect closes the streams and resets the locks and chat state. The tasks in
 * this package call sendRequest from their own threads because it blocks until a reply arrives.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;
import javax.microedition.io.StreamConnection;

public final class ServerConnection {
   public static long lastRequestTime = -1L;
   public static boolean connected = false;
   public static String lastResponse;
   public static StreamConnection streamConnection;
   public static DataInputStream input = null;
   public static DataOutputStream output = null;
   private static HttpConnection httpConnection = null;
   private static InputStream responseStream = null;
   /**
    * responseLock is created with 0 and the other two with 1.
    */
   public static CountingSemaphore responseLock = new CountingSemaphore(0);
   public static CountingSemaphore sendLock = new CountingSemaphore(1);
   public static CountingSemaphore pollLock = new CountingSemaphore(1);

   // Sends a command and waits until the reader thread has stored the reply.
   public static synchronized String sendRequest(String command) {
      // An exception while writing or waiting leaves lastRequestTime unchanged and clears
      // lastResponse, so no earlier reply is taken for this one: the null lastResponse throws
      // NullPointerException to the caller.
      try {
         sendLock.acquire();
         output.writeUTF(command);
         output.flush();
         responseLock.acquire();
         lastRequestTime = System.currentTimeMillis();
      } catch (Throwable e) {
         lastResponse = null;
      } finally {
         sendLock.release();
      }

      // Trimmed so callers can test startsWith("ok") without stray whitespace.
      return lastResponse.trim();
   }

   /**
    * disconnect is not synchronized, so it can run while a sendRequest caller holds the class lock
    * and waits on responseLock. Each close is tried separately so one failure does not stop the
    * others, and the outer catch swallows anything else.
    */
   public static void disconnect() {
      try {
         try {
            if (input != null) {
               input.close();
            }
         } catch (Exception e) {
         }

         try {
            if (output != null) {
               output.close();
            }
         } catch (Exception e) {
         }

         try {
            if (streamConnection != null) {
               streamConnection.close();
            }
         } catch (Exception e) {
         }

         streamConnection = null;
         output = null;
         input = null;
         httpConnection = null;
         responseStream = null;
         // These releases go to the current semaphore objects before the fields are pointed at new
         // ones created with the same starting counts as the declarations.
         responseLock.release();
         responseLock.release();
         responseLock.release();
         sendLock.release();
         sendLock.release();
         responseLock = new CountingSemaphore(0);
         sendLock = new CountingSemaphore(1);
         pollLock = new CountingSemaphore(1);
         // Chat state returns to its starting values: conversations are removed, chat is inactive
         // and each of the four service states is set to "N".
         ChatConversationsScreen.removeAllConversations();
         ChatUtils.enabled = true;
         ChatConversationsScreen.chatActive = false;
         ChatUtils.facebookState = "N";
         ChatUtils.googleTalkState = "N";
         ChatUtils.msnState = "N";
         ChatUtils.yahooState = "N";
      } catch (Exception e) {
      }

   }
}
