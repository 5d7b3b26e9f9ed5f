/*
 * Stand-in for the phone network's SMS centre, which the emulator lacks (the "sms" connection of its JSR-120
 * library opens nothing). MicroEmulator loads it with --impl standin.SmsCentre: it serves "sms://<number>"
 * connections whose send keeps each text message, addressed, in SmsCentre.sent.
 */
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorDelegate;

public final class SmsCentre implements ConnectorDelegate {

    /** The messages sent, each as "<number> <text>". */
    public static final List<String> sent = new Vector<>();

    public SmsCentre() {
        ImplFactory.registerGCF("sms", this);
    }

    public Connection open(String name) {
        final String number = name.substring("sms://".length());
        return new MessageConnection() {
            public Message newMessage(String type) {
                return newMessage(type, number);
            }

            public Message newMessage(String type, final String address) {
                return new TextMessage() {
                    private String to = address, text;
                    public String getPayloadText() { return text; }
                    public void setPayloadText(String payload) { text = payload; }
                    public String getAddress() { return to; }
                    public void setAddress(String a) { to = a; }
                    public Date getTimestamp() { return null; }
                };
            }

            public void send(Message message) {
                sent.add(message.getAddress() + " " + ((TextMessage) message).getPayloadText());
            }

            public int numberOfSegments(Message message) { return 1; }
            public Message receive() { throw new UnsupportedOperationException(); }
            public void setMessageListener(MessageListener listener) { }
            public void close() { }
        };
    }

    public Connection open(String name, int mode) { return open(name); }
    public Connection open(String name, int mode, boolean timeouts) { return open(name); }
    public DataInputStream openDataInputStream(String name) { throw new UnsupportedOperationException(); }
    public DataOutputStream openDataOutputStream(String name) { throw new UnsupportedOperationException(); }
    public InputStream openInputStream(String name) { throw new UnsupportedOperationException(); }
    public OutputStream openOutputStream(String name) { throw new UnsupportedOperationException(); }
}
