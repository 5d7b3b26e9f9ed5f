package project.advanced.design;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.kalmeo.kuix.core.KuixMIDlet;

/**
 * Drives the program in MicroEmulator, started headless in this process, as a user does: reads the current screen,
 * chooses list entries and presses commands by their labels.
 */
public final class Phone {

    private static boolean started;

    /** Starts the MIDlet once and waits for its first screen. */
    public static synchronized void start() throws Exception {
        if (!started) {
            started = true;
            System.setProperty("java.awt.headless", "true");
            Thread host = new Thread(new Runnable() {
                public void run() {
                    org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                            Jarc.class.getName()});
                }
            });
            host.setDaemon(true);
            host.start();
        }
        for (int i = 0; i < 100 && current() == null; i++) {
            Thread.sleep(100);
        }
    }

    public static Display display() {
        KuixMIDlet midlet = Jarc.getDefault();
        return midlet == null ? null : Display.getDisplay(midlet.getMIDlet());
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
        throw new AssertionError("no screen with " + text + "; current is " + describe(current()));
    }

    /** Chooses an entry of the current list, as the select key does. */
    public static void select(String entry) throws Exception {
        List list = (List) waitFor(entry);
        list.setSelectedIndex(indexOf(list, entry), true);
        listener(list).commandAction(List.SELECT_COMMAND, list);
    }

    /** Presses the command of the current screen with the given label. */
    public static void press(String label) throws Exception {
        for (int i = 0; i < 100; i++) {
            Displayable d = current();
            Vector commands = d == null ? new Vector() : (Vector) call(d, "getCommands");
            for (int c = 0; c < commands.size(); c++) {
                Command command = (Command) commands.elementAt(c);
                if (label.equals(command.getLabel())) {
                    listener(d).commandAction(command, d);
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
