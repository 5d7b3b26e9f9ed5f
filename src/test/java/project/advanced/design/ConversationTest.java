package project.advanced.design;

import static org.junit.Assert.assertEquals;
import static project.advanced.design.ChatCanvas.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.kalmeo.kuix.core.e;

import unnamed.BaseTag;
import unnamed.ChatConversationsScreen;
import unnamed.ChatUtils;
import unnamed.ChatView;
import unnamed.ContactList;
import unnamed.PopupBox;
import unnamed.TextElement;
import unnamed.WrappedTextItem;

/** Conversations in tabs on the toolkit canvas, with 963955000002 (Sara, 1002) on the phone and raw clients as the other side. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConversationTest {


    static Party ali, omar;

    /** Waits for a message popup on the canvas and returns its text; the left soft key answers it. */
    static String popup() throws Exception {
        for (int i = 0; i < 100; i++) {
            BaseTag layer = find(e.a_3().a_2(), PopupBox.class);
            for (BaseTag p = layer == null ? null : layer.parent.getFirstChild(); p != null; p = p.nextSibling) {
                BaseTag text = find(p, WrappedTextItem.class);
                if (text != null) {
                    return ((TextElement) text).getText();
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no popup");
    }

    static String last(ChatView view, int count) throws Exception {
        for (int i = 0; i < 100 && view.getMessageCount() < count; i++) {
            Thread.sleep(100);
        }
        return (String) view.getMessages().lastElement();
    }

    static TextBox box() throws Exception {
        for (int i = 0; i < 100 && !(Phone.current() instanceof TextBox); i++) {
            Thread.sleep(100);
        }
        return (TextBox) Phone.current();
    }

    /** Ali sends the line; the phone opens the sound (ChatUtils' stream of message.wav or buzz.wav) to play it. */
    static void played(String sound, String line) throws Exception {
        Field stream = ChatUtils.class.getDeclaredField(sound);
        stream.setAccessible(true);
        stream.set(null, null);
        assertEquals("ok", ali.send(line, "ok"));
        for (int i = 0; i < 50 && stream.get(null) == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(sound, stream.get(null));
    }

    static void choose(List list, int index) throws Exception {
        for (int i = 0; i < 100 && Phone.current() != list; i++) {
            Thread.sleep(100);
        }
        list.setSelectedIndex(index, true);
        Phone.act(List.SELECT_COMMAND, list);
    }

    @Test
    public void a_openConversationFromTheContacts() throws Exception {
        Phone.start();
        Phone.login("963955000002", "5678");
        ali = new Party("963955000001", "1234");
        Phone.select("قسم الدردشة - شات");
        Phone.select("جهات الاتصال");
        Phone.select("Jar-c");
        Phone.select("استعراض");
        choose(ScreenRegistry.getContactController().getContactsList(), 0);
        Phone.select("محادثة");
        waitCanvas();
        assertEquals("1001", ChatConversationsScreen.tabContainer.getSelectedTab().getId());
        BaseTag desktop = e.a_3().a_2(), header = ChatConversationsScreen.headerItem, tabs = ChatConversationsScreen.tabContainer;
        // painted as the canvas paints, under its lock, so no repaint of its own lays the desktop out meanwhile
        Image image = Image.createImage(e.a_3().getWidth(), e.a_3().getHeight());
        Method paint = e.a_3().getClass().getDeclaredMethod("paint", Graphics.class);
        paint.setAccessible(true);
        paint.invoke(e.a_3(), image.getGraphics());
        // the header sits above the tabs, which fill the rest of the screen, and the open tab's button is painted
        assertTrue(header.getHeight() > 0);
        assertEquals(header.getHeight(), tabs.getY());
        assertEquals(desktop.getWidth(), tabs.getWidth());
        assertTrue(tabs.getHeight() > desktop.getHeight() / 2);
        int[] button = new int[desktop.getWidth() * 8];
        image.getRGB(button, 0, desktop.getWidth(), 0, tabs.getY(), desktop.getWidth(), 8);
        boolean painted = false;
        for (int i = 0; i < button.length; i++) {
            painted |= (button[i] & 0xFFFFFF) != 0xFFFFFF;
        }
        assertTrue(painted);

        menu("back");
        Phone.select("المحادثات الحالية");
        waitCanvas();
        assertEquals("1001", ChatConversationsScreen.tabContainer.getSelectedTab().getId());
    }

    @Test
    public void b_writeAMessageAndReceiveOne() throws Exception {
        ChatView view = tab("1001");
        key(-6);
        box().setString("");
        Phone.press("ارسال");
        assertEquals("الرجاء ادخال نص الرسالة", popup());
        key(-6);
        assertEquals(0, view.getMessageCount());
        key(-6);
        box().setString("مرحبا علي");
        Phone.press("ارسال");
        waitCanvas();
        assertEquals("مرحبا علي", ChatUtils.decryptText(ali.send(null, ". 1002 ").substring(7)));
        assertEquals("مرحبا علي", last(view, 1));

        menu("back");
        played("messageStream", "s 1002 " + ChatUtils.encryptText("أهلا سارة"));
        assertEquals("أهلا سارة", last(view, 2));
        assertEquals("رسالة من: Ali", ChatConversationsScreen.headerItem.getText());
    }

    @Test
    public void c_buzz() throws Exception {
        Phone.select("المحادثات الحالية");
        ChatView view = tab("1001");
        menu("buzz");
        assertEquals("BUZZ!!", ChatUtils.decryptText(ali.send(null, ". 1002 ").substring(7)));
        assertEquals("BUZZ!!", last(view, 3));

        played("buzzStream", "s 1002 " + ChatUtils.encryptText("BUZZ!!"));
    }

    @Test
    public void d_emoticon() throws Exception {
        menu("emotions");
        List symbols = (List) Phone.waitFor("18 ");
        assertEquals(18, symbols.size());
        Phone.select("3 ");
        waitCanvas();
        assertEquals("* 1002 2", ali.send(null, "* 1002 "));
    }

    @Test
    public void e_archiveNewestFirstAndSendToAdministration() throws Exception {
        ChatView view = tab("1001");
        for (int i = 1; i <= 4; i++) {
            ali.send("s 1002 " + ChatUtils.encryptText("سطر " + i), "ok");
        }
        assertEquals("سطر 4", last(view, 8));
        menu("useSelectedLine");
        List lines = (List) Phone.waitFor("سطر 4");
        assertEquals(6, lines.size());
        assertEquals("سطر 3", lines.getString(1));
        assertEquals("BUZZ!!", lines.getString(5));
        Phone.press("التالي");
        assertEquals(8, lines.size());
        assertEquals("مرحبا علي", lines.getString(7));
        Phone.press("التالي");
        assertEquals("لا يوجد المزيد", Phone.alertText());

        Phone.select("سطر 3");
        assertEquals("سطر 3", box().getString());
        Phone.press("ارسال للإدارة");
        assertEquals("لا يمكن إرسال الخاص للإدارة", Phone.alertText());
        Phone.press("عودة");
        waitCanvas();
        assertFalse(ChatConversationsScreen.selectingLine);
    }

    @Test
    public void f_anIncomingMessageOpensATab() throws Exception {
        omar = new Party("963955000003", "1111");
        assertNull(ChatConversationsScreen.findConversation("1003"));
        assertEquals("ok", omar.send("s 1002 " + ChatUtils.encryptText("سلام"), "ok"));
        ChatView view = tab("1003");
        assertEquals("سلام", last(view, 1));
        assertEquals("1001", ChatConversationsScreen.tabContainer.getSelectedTab().getId());
        assertTrue("unread marker", view.statusIcon.isVisible());
        assertTrue(ChatConversationsScreen.headerItem.getText().startsWith("رسالة من: Omar"));
    }

    /** Moves the focus to the tab's button and fires it, as a user picks a tab. */
    static void selectTab(String id) throws Exception {
        for (int i = 0; i < 80; i++) {
            if (e.a_3().a_2().getActiveScanner().getFocused() == tab(id).getButton()) {
                key(-5);
                return;
            }
            key(-1);
        }
        throw new AssertionError("no tab " + id);
    }

    @Test
    public void g_blockUnblockAndAddFromTheChat() throws Exception {
        ChatView view = tab("1001");
        menu("confirmBlockSelected");
        assertTrue(popup().startsWith("سيتم حظر جهة الإتصال"));
        key(-6);
        assertEquals("تمت عملية الحظر بنجاح", popup());
        key(-6);
        assertTrue(view.settings.active);
        assertTrue(view.blockedIcon.isVisible());
        assertEquals("-167", ali.send("s 1002 x", "-"));

        menu("unBlockSelected");
        assertEquals("تمت عملية فك الحظر بنجاح", popup());
        key(-6);
        assertFalse(view.settings.active);
        assertFalse(view.blockedIcon.isVisible());
        assertEquals("ok", ali.send("s 1002 " + ChatUtils.encryptText("عدت"), "ok"));

        selectTab("1003");
        assertNull(ContactList.hexToText("1003"));
        menu("add");
        for (int i = 0; i < 100 && ContactList.hexToText("1003") == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("Omar", ChatUtils.decryptText(ContactList.hexToText("1003").name));
        assertEquals("Omar", ChatUtils.decryptText(tab("1003").settings.name));
    }

    @Test
    public void h_contactsFromTheChatAndCloseConversation() throws Exception {
        menu("chatContacts");
        Phone.waitFor("Jar-c");
        Phone.press("عودة");
        waitCanvas();
        assertEquals("1003", ChatConversationsScreen.tabContainer.getSelectedTab().getId());

        menu("close");
        assertNull(ChatConversationsScreen.findConversation("1003"));
        assertEquals("1001", ChatConversationsScreen.tabContainer.getSelectedTab().getId());
        menu("close");
        assertNull(ChatConversationsScreen.findConversation("1001"));
        assertNull(ChatConversationsScreen.tabContainer.getSelectedTab());
        assertEquals("ok", omar.send("s 1002 " + ChatUtils.encryptText("عاد"), "ok"));
        assertEquals("عاد", last(tab("1003"), 1));
    }

    @Test
    public void i_sendARoomLineToTheAdministration() throws Exception {
        menu("back");
        Phone.select("رومات");
        Phone.select("استعراض");
        Phone.select("الشبكة العامة");
        Phone.select("Friends");
        ChatView room = tab("200000101");
        assertTrue(ali.send("EnterRoom 1 101 0", "ok").startsWith("ok"));
        assertEquals("ok", ali.send("sr 101 " + ChatUtils.encryptText("سؤال للإدارة"), "ok"));
        assertTrue(last(room, 1).startsWith("سؤال للإدارة"));
        menu("useSelectedLine");
        Phone.select((String) room.getMessages().lastElement());
        box();
        Phone.press("ارسال للإدارة");
        assertEquals("تمت عملية الارسال بنجاح", Phone.alertText());
        assertEquals(room.getMessages().lastElement(), ChatUtils.decryptText(ali.send(null, ". 1002 ").substring(7)));
    }

    /** The box keeps the newest 20 rows, newest first (ChatView.trimMessages drops the oldest). */
    @Test
    public void j_theNewestRowsStay() throws Exception {
        ChatView view = tab("1003");
        for (int i = 1; i <= 25; i++) {
            view.addMessage(ChatUtils.encryptText("رقم " + i), 0);
        }
        Field field = ChatView.class.getDeclaredField("messageBox");
        field.setAccessible(true);
        BaseTag rows = (BaseTag) field.get(view);
        assertEquals(20, rows.getChildCount());
        assertEquals("رقم 25", ((TextElement) rows.getFirstChild().getFirstChild()).getText());
        assertEquals("رقم 6", ((TextElement) rows.getChildTail().getFirstChild()).getText());
    }
}
