package project.advanced.design;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.ChatUtils;

/** A second account on a raw connection to the stand-in: logs in as LoginThread does and collects what it is sent. */
final class Party {
    final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
    DataOutputStream out;
    Socket socket;

    Party(String user, String password) throws Exception {
        Socket first = new Socket(Phone.HOST, 19700);
        new DataOutputStream(first.getOutputStream()).writeUTF("h2022");
        String[] redirect = new DataInputStream(first.getInputStream()).readUTF().split(" ");
        first.close();
        socket = new Socket(redirect[1], Integer.parseInt(redirect[2]));
        out = new DataOutputStream(socket.getOutputStream());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        out.writeUTF("h2022");
        out.writeUTF(ChatUtils.encryptText(user) + " " + ChatUtils.encryptText(password) + " 0 ar mob2.9_s 0 triedBefore h* 0");
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        lines.add(in.readUTF());
                    }
                } catch (Exception ex) {
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
        send(null, "ok ");
    }

    /** Sends a line (none for null) and returns the first line read back that starts with one of the given texts. */
    String send(String line, String... awaited) throws Exception {
        if (line != null) {
            out.writeUTF(line);
        }
        for (String read; (read = lines.poll(10, TimeUnit.SECONDS)) != null; ) {
            for (String start : awaited) {
                if (read.startsWith(start)) {
                    return read;
                }
            }
        }
        throw new AssertionError("nothing starting with " + String.join(" or ", awaited));
    }

    /** Sends a request and returns its reply, the first line that is no push. */
    String request(String line) throws Exception {
        return send(line, "ok", "-");
    }

    /** Uploads a file to the account's archive as raw bytes and returns the reply. */
    String upload(String name, byte[] bytes) throws Exception {
        assertEquals("ok", request("UploadFile " + bytes.length + " " + ChatUtils.encryptText(name)));
        out.write(bytes);
        return request(null);
    }
}
