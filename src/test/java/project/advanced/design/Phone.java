package project.advanced.design;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.kalmeo.kuix.core.KuixMIDlet;

import standin.ChatServer;

/**
 * Drives the program in MicroEmulator, started headless in this process, as a user does: reads the current screen,
 * chooses list entries and presses commands by their labels. The chat server's stand-in runs in this process too, on
 * the loopback address of the system property test.host (127.0.0.1 by default), which the MIDlet's JAD setting names.
 */
public final class Phone {

    public static final String HOST = System.getProperty("test.host", "127.0.0.1");

    public static ChatServer server;

    private static boolean started;

    /** Starts the stand-in and the MIDlet once, and waits for the program's first screen. */
    public static synchronized void start() throws Exception {
        if (!started) {
            started = true;
            server = ChatServer.start(HOST, 19700, "stubs/standin/data");
            final File jad = File.createTempFile("chat", ".jad");
            jad.deleteOnExit();
            FileOutputStream out = new FileOutputStream(jad);
            out.write(("Chat-Server-Host: " + HOST + "\n").getBytes("UTF-8"));
            out.close();
            System.setProperty("java.awt.headless", "true");
            Thread host = new Thread(new Runnable() {
                public void run() {
                    org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                            "--propertiesjad", jad.getPath(), "--impl", "standin.SmsCentre", Jarc.class.getName()});
                }
            });
            host.setDaemon(true);
            host.start();
            // The MIDlet's own first Display.getDisplay must come before any of the test's: two first calls at once
            // would make two displays.
            host.join(60000);
        }
        for (int i = 0; i < 100 && current() == null; i++) {
            Thread.sleep(100);
        }
    }

    /** The program's display, or null before it starts and after it ends. */
    public static Display display() {
        KuixMIDlet midlet = Jarc.getDefault();
        try {
            return midlet == null ? null : Display.getDisplay(midlet.getMIDlet());
        } catch (NullPointerException ended) {
            return null;
        }
    }

    public static Displayable current() {
        Display display = display();
        return display == null ? null : display.getCurrent();
    }

    /** Waits until the current screen has the given title or, for a list, holds the given entry. */
    public static Displayable waitFor(String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            Displayable d = current();
            if (d != null && (text.equals(d.getTitle()) || (d instanceof Choice && indexOf((Choice) d, text) >= 0))) {
                return d;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no screen with " + text + "; current is " + describe(current()) + (current() instanceof Alert ? ((Alert) current()).getString() : ""));
    }

    /** Logs in from the start list with the given account, as a user does, and waits for the main menu. */
    public static void login(String user, String password) throws Exception {
        loginAttempt(user, password);
        waitFor("الصفحة الرئيسية");
    }

    /** Fills the login form and presses Login. */
    public static void loginAttempt(String user, String password) throws Exception {
        LoginScreen screen = ScreenRegistry.getLoginScreen();
        for (int i = 0; i < 100 && current() != screen.getLoginForm() && current() != screen.getMenuList(); i++) {
            Thread.sleep(100);
        }
        if (current() != screen.getLoginForm()) {
            select("دخول");
        }
        screen.getUsernameField().setString(user);
        screen.getPasswordField().setString(password);
        screen.getServerField().setString("abx");
        press("دخول");
    }

    /** Waits for an alert to be the current screen, dismisses it as its timeout does, and returns its text. */
    public static String alertText() throws Exception {
        for (int i = 0; i < 150; i++) {
            Displayable d = current();
            if (d instanceof Alert) {
                String text = ((Alert) d).getString();
                act(Alert.DISMISS_COMMAND, d);
                return text;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no alert; current is " + describe(current()));
    }

    /**
     * Waits for a form with an item of the given label, types the text into the field (null types nothing) or picks
     * that entry of the picker, and returns the text the field held before.
     */
    public static String fill(String label, String text) throws Exception {
        for (int n = 0; n < 100; n++, Thread.sleep(100)) {
            Form form = current() instanceof Form ? (Form) current() : new Form("");
            for (int i = 0; i < form.size(); i++) {
                Item item = form.get(i);
                if (label.equals(item.getLabel())) {
                    if (item instanceof ChoiceGroup) {
                        ((ChoiceGroup) item).setSelectedIndex(indexOf((ChoiceGroup) item, text), true);
                        return null;
                    }
                    String held = ((TextField) item).getString();
                    if (text != null) {
                        ((TextField) item).setString(text);
                    }
                    return held;
                }
            }
        }
        throw new AssertionError("no item " + label + " on " + describe(current()));
    }

    /** Chooses an entry of the current list, as the select key does. */
    public static void select(String entry) throws Exception {
        List list = (List) waitFor(entry);
        list.setSelectedIndex(indexOf(list, entry), true);
        act(List.SELECT_COMMAND, list);
    }

    /** Presses the command of the current screen with the given label. */
    public static void press(String label) throws Exception {
        for (int i = 0; i < 100; i++) {
            Displayable d = current();
            Vector commands = d == null ? new Vector() : (Vector) call(d, "getCommands");
            for (int c = 0; c < commands.size(); c++) {
                Command command = (Command) commands.elementAt(c);
                if (label.equals(command.getLabel())) {
                    act(command, d);
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no command " + label + " on " + describe(current()));
    }

    public static int indexOf(Choice choice, String entry) {
        for (int i = 0; i < choice.size(); i++) {
            if (entry.equals(choice.getString(i))) {
                return i;
            }
        }
        return -1;
    }

    public static String describe(Displayable d) {
        if (d == null) {
            return "nothing";
        }
        StringBuffer text = new StringBuffer(d.getClass().getName()).append(" '").append(d.getTitle()).append("'");
        if (d instanceof Choice) {
            for (int i = 0; i < ((Choice) d).size(); i++) {
                text.append(" [").append(((Choice) d).getString(i)).append("]");
            }
        }
        return text.toString();
    }

    /** Runs a command as the phone does when its key is pressed. */
    public static void act(Command command, Displayable d) throws Exception {
        listener(d).commandAction(command, d);
        for (int i = 0; i < 10 && current() == d; i++) {
            Thread.sleep(30);
        }
    }

    private static CommandListener listener(Displayable d) throws Exception {
        return (CommandListener) call(d, "getCommandListener");
    }

    private static Object call(Displayable d, String name) throws Exception {
        Method method = Displayable.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(d);
    }

    private Phone() {
    }
}
