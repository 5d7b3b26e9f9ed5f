package project.advanced.design;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;

import org.kalmeo.kuix.core.e;

import unnamed.BaseElement;
import unnamed.BaseTag;
import unnamed.ChatConversationsScreen;
import unnamed.ChatView;
import unnamed.PopupBox;

/** Drives the conversations screen on the toolkit canvas with the phone's keys. */
final class ChatCanvas {

    /** Presses a key of the phone on the toolkit canvas. */
    static void key(int code) throws Exception {
        Method pressed = e.a_3().getClass().getDeclaredMethod("keyPressed", int.class);
        pressed.setAccessible(true);
        pressed.invoke(e.a_3(), code);
    }

    static void waitCanvas() throws Exception {
        for (int i = 0; i < 100 && Phone.current() != e.a_3(); i++) {
            Thread.sleep(100);
        }
        assertSame(e.a_3(), Phone.current());
    }

    /** Opens "More" with the right soft key, once no popup (such as the wait spinner) takes the keys, moves down to the entry with the command and fires it. */
    static void menu(String command) throws Exception {
        waitCanvas();
        for (int i = 0; i < 50 && find(e.a_3().a_2(), PopupBox.class) != null; i++) {
            Thread.sleep(100);
        }
        key(-7);
        for (int i = 0; i < 15; i++) {
            BaseTag focused = e.a_3().a_2().getActiveScanner().getFocused();
            if (focused instanceof BaseElement && (command + "_ChatConversationsScreen").equals(((BaseElement) focused).getCommandName())) {
                key(-5);
                return;
            }
            key(-2);
        }
        throw new AssertionError("no menu entry " + command);
    }

    static BaseTag find(BaseTag tag, Class type) {
        for (BaseTag child = tag.getFirstChild(); child != null; child = child.nextSibling) {
            BaseTag found = type.isInstance(child) ? child : find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the conversation tab with the given id. */
    static ChatView tab(String id) throws Exception {
        for (int i = 0; i < 100 && ChatConversationsScreen.findConversation(id) == null; i++) {
            Thread.sleep(100);
        }
        return ChatConversationsScreen.findConversation(id);
    }

    private ChatCanvas() {
    }
}
