package project.advanced.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import standin.ChatServer;
import unnamed.ChatClient;
import unnamed.CountingSemaphore;
import unnamed.KeepAliveTask;
import unnamed.ServerConnection;

/** The session once logged in: the keep-alive, a dropped connection and Reconnect, a failed retry, the server's Exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectionTest {

    static void waitForReconnectForm() throws Exception {
        for (int i = 0; i < 100 && Phone.current() != ScreenRegistry.getMainScreen().getReconnectForm(); i++) {
            Thread.sleep(100);
        }
        assertSame(ScreenRegistry.getMainScreen().getReconnectForm(), Phone.current());
    }

    @Test
    public void a_keepAliveReachesTheServerWhenIdle() throws Exception {
        Phone.start();
        Phone.login("963955000002", "5678");
        assertTrue(KeepAliveTask.running);
        long start = System.currentTimeMillis();
        ServerConnection.lastRequestTime = start - 30000L; // 30 s without a request
        for (int i = 0; i < 250 && (Phone.server.account("1002").getLastHeard() < start
                || ServerConnection.lastRequestTime < start); i++) {
            Thread.sleep(100);
        }
        assertTrue(Phone.server.account("1002").getLastHeard() >= start);
        assertTrue(ServerConnection.lastRequestTime >= start);
    }

    @Test
    public void b_reconnectLogsInAgainAfterTheConnectionDrops() throws Exception {
        Phone.start();
        Phone.server.disconnect("1002", false);
        waitForReconnectForm();
        long start = System.currentTimeMillis();
        Phone.press("نعم");
        Phone.waitFor("الصفحة الرئيسية");
        assertEquals("success", ChatClient.status);
        assertTrue(Phone.server.account("1002").getLastHeard() >= start);
    }

    @Test
    public void c_failedRetryEndsOnTheReconnectForm() throws Exception {
        Phone.start();
        Phone.server.stop();
        waitForReconnectForm();
        Phone.press("نعم");
        for (int i = 0; i < 100 && ChatClient.status.equals("trying"); i++) {
            Thread.sleep(100);
        }
        assertEquals("fail", ChatClient.status);
        Thread.sleep(1000);
        waitForReconnectForm();

        Phone.server = ChatServer.start(Phone.HOST, 19700, "stubs/standin/data");
        Phone.press("نعم");
        Phone.waitFor("الصفحة الرئيسية");
    }

    @Test
    public void d_theServersExitEndsTheProgram() throws Exception {
        Phone.start();
        Phone.server.disconnect("1002", true);
        for (int i = 0; i < 100 && !Jarc.isleaving; i++) {
            Thread.sleep(100);
        }
        assertTrue(Jarc.isleaving);
        assertNotSame(Jarc.getDefault(), MIDletBridge.getCurrentMIDlet());
    }

    /** The request locks: releases made together, as disconnect makes them, free as many blocked threads. */
    @Test
    public void e_releasesTogetherFreeEveryWaiter() throws Exception {
        final CountingSemaphore lock = new CountingSemaphore(0);
        Thread[] waiters = new Thread[2];
        for (int i = 0; i < waiters.length; i++) {
            (waiters[i] = new Thread() {
                public void run() {
                    try {
                        lock.acquire();
                    } catch (InterruptedException e) {
                    }
                }
            }).start();
        }
        Thread.sleep(300);
        synchronized (lock) { // no woken waiter takes its permit between the two releases
            lock.release();
            lock.release();
        }
        for (int i = 0; i < waiters.length; i++) {
            waiters[i].join(2000);
            assertFalse(waiters[i].isAlive());
        }
    }
}
