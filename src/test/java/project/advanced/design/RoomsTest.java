package project.advanced.design;

import static org.junit.Assert.assertEquals;
import static project.advanced.design.ChatCanvas.*;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.kalmeo.kuix.core.e;

import unnamed.BaseTag;
import unnamed.ChatConversationsScreen;
import unnamed.ChatUtils;
import unnamed.ChatView;
import unnamed.PopupBox;
import unnamed.TextElement;
import unnamed.WrappedTextItem;

/** Rooms with 963955000002 (Sara, 1002, owner of Family 102) on the phone; Ali (1001, owner of Friends 101) and Omar (1003) are raw clients. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoomsTest {


    static Party ali, omar;

    static String enc(String text) {
        return ChatUtils.encryptText(text);
    }

    /** Waits for a message popup on the canvas, closes it with the left soft key and returns its text. */
    static String popup() throws Exception {
        for (int i = 0; i < 100; i++) {
            BaseTag p = find(e.a_3().a_2(), PopupBox.class), text = p == null ? null : find(p, WrappedTextItem.class);
            if (text != null) {
                key(-6);
                return ((TextElement) text).getText();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no popup");
    }

    /** From the conversations screen back to the rooms menu. */
    static void toRooms() throws Exception {
        menu("back");
        Phone.select("رومات");
    }

    /** Enters a room from the rooms menu. */
    static void browse(String network, String room) throws Exception {
        Phone.select("استعراض");
        Phone.select(network);
        Phone.select(room);
    }

    @Test
    public void a_enterRooms() throws Exception {
        Phone.start();
        Phone.login("963955000002", "5678");
        ali = new Party("963955000001", "1234");
        omar = new Party("963955000003", "1111");
        Phone.select("قسم الدردشة - شات");
        Phone.select("رومات");
        browse("الشبكة العامة", " ** Family ** ");
        Phone.fill("كلمة مرور الروم", "1111");
        Phone.press("دخول");
        assertEquals(ChatUtils.decodeMessage("-187"), Phone.alertText());
        Phone.select(" ** Family ** ");
        Phone.fill("كلمة مرور الروم", "4321");
        Phone.press("دخول");
        waitCanvas();
        assertEquals("200000102", ChatConversationsScreen.tabContainer.getSelectedTab().getId());

        // Ali, Friends' owner, bans Sara: her entry shows the ban and its reason; after the unban she gets in.
        assertEquals("ok", ali.send("UserOperation 101 4 " + enc("0") + " " + enc("1002") + " " + enc("spam"), "ok"));
        toRooms();
        browse("الشبكة العامة", "Friends");
        assertEquals("تم حظرك من الدخول لهذه الروم\nspam", Phone.alertText());
        assertEquals("ok", ali.send("UserOperation 101 5 " + enc("0") + " " + enc("1002") + " ", "ok"));
        Phone.select("Friends");
        waitCanvas();
        assertEquals("200000101", ChatConversationsScreen.tabContainer.getSelectedTab().getId());
    }

    @Test
    public void b_chatInTheRoom() throws Exception {
        ali.send("EnterRoom 1 101 0", "ok");
        ChatView view = tab("200000101");
        key(-6);
        ((TextBox) Phone.waitFor("")).setString("مرحبا بالجميع");
        Phone.press("ارسال");
        String[] line = ali.send(null, ".r 101 ").split(" ");
        assertEquals("مرحبا بالجميع", ChatUtils.decryptText(line[2]));
        assertEquals("ok", ali.send("sr 101 " + enc("أهلا سارة"), "ok"));
        for (int i = 0; i < 100 && view.getMessageCount() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals("أهلا سارة\n<<Ali مدير>>", view.getMessages().lastElement());

        menu("roomUsersTotal");
        assertEquals("عدد المتواجدين\n2", popup());
    }

    @Test
    public void c_participantsAndPrivateChat() throws Exception {
        menu("participantsItem");
        Phone.select("Ali");
        Phone.select("محادثة خاصة");
        waitCanvas();
        assertEquals("1001", ChatConversationsScreen.tabContainer.getSelectedTab().getId());
    }

    @Test
    public void d_operationsOnAUser() throws Exception {
        // Kicked by Friends' owner: the message names the room and its tab closes.
        assertEquals("ok", ali.send("UserOperation 101 1 " + enc("0") + " " + enc("1002") + " ", "ok"));
        assertEquals("تم طردك من روم\nFriends", Phone.alertText());
        for (int i = 0; i < 50 && ChatConversationsScreen.findConversation("200000101") != null; i++) {
            Thread.sleep(100);
        }
        assertNull(ChatConversationsScreen.findConversation("200000101"));

        // In her own room Family, Sara kicks Ali from the participants list.
        toRooms();
        browse("الشبكة العامة", " ** Family ** ");
        Phone.fill("كلمة مرور الروم", "4321");
        Phone.press("دخول");
        ali.send("EnterRoom 1 102 " + enc("4321"), "ok");
        menu("participantsItem");
        Phone.select("Ali");
        Phone.select("طرد");
        Phone.press("نعم");
        assertEquals("تمت العملية بنجاح", Phone.alertText());
        assertEquals("kick 102", ali.send(null, "kick"));

        // From the control panel: gifts to user number 1001 draw on Family's balance (1 nickname, 1 colour 2).
        toRooms();
        Phone.select("لوحة التحكم ");
        Phone.waitFor("الرومات");
        Phone.press("استمرار");
        Phone.select("عمليات على مستخدم");
        Phone.select("رقم اليوزر أو رقم الجوال");
        Phone.fill("رقم الجوال أو رقم اليوزر", "1001");
        Phone.press("استمرار");
        for (int i = 0; i < 2; i++) {
            Phone.select("اهداء اسم مستعار");
            Phone.fill("الاسم المستعار", "Hero");
            Phone.press("إهداء");
            Phone.press("نعم");
            assertEquals(i == 0 ? "تمت العملية بنجاح\nسيظهر الاسم المستعار عند المستخدم بعد اول عملية دخول للبرنامج"
                    : ChatUtils.decodeMessage("-198"), Phone.alertText());
        }
        Phone.select("اهداء لون");
        ((ChoiceGroup) ((Form) Phone.waitFor("اهداء لون")).get(1)).setSelectedIndex(1, true);
        Phone.press("إهداء");
        Phone.press("نعم");
        assertEquals("تمت العملية بنجاح\nسيظهر الون عند المستخدم بعد اول عملية دخول للبرنامج", Phone.alertText());
        Phone.select("حظر \\\\ طرد + منع دخول");
        Phone.press("نعم");
        assertEquals("تمت العملية بنجاح", Phone.alertText());
        assertTrue(ali.send("EnterRoom 1 102 " + enc("4321"), "ok").startsWith("ok bloockEnter"));
    }

    @Test
    public void e_closeTheRoom() throws Exception {
        while (!(Phone.current() instanceof List && "".equals(Phone.current().getTitle()))) {
            Phone.press("عودة");
            Thread.sleep(300);
        }
        Phone.press("عودة");
        Phone.select("المحادثات الحالية");
        waitCanvas();
        assertEquals("200000102", ChatConversationsScreen.tabContainer.getSelectedTab().getId());
        assertEquals("ok 1", omar.send("GetRoomUsersCount 102", "ok"));
        menu("close");
        for (int i = 0; i < 50 && ChatConversationsScreen.findConversation("200000102") != null; i++) {
            Thread.sleep(100);
        }
        assertNull(ChatConversationsScreen.findConversation("200000102"));
        assertEquals("ok 0", omar.send("GetRoomUsersCount 102", "ok"));
    }

    @Test
    public void f_bookARoom() throws Exception {
        toRooms();
        for (int credit = 0; credit <= 100000; credit += 100000) {
            Phone.server.account("1002").setCredit(credit);
            Phone.select("حجز روم");
            Phone.select("عامة متاحة لجميع المستخدمين");
            Phone.waitFor("الشبكة");
            Phone.press("استمرار");
            Phone.fill("اسم الروم", "Chess");
            Phone.press("استمرار");
            Phone.select("شهر");
            Phone.select("10 مستخدمين");
            Phone.press("نعم");
            assertEquals(credit == 0 ? ChatUtils.decodeMessage("-155") : "تمت العملية بنجاح", Phone.alertText());
        }
        assertNull(ChatUtils.blockedList);
    }

    @Test
    public void g_controlPanel() throws Exception {
        // Ali makes Sara a moderator of Friends; she withdraws, and the rooms choice loses Friends.
        assertEquals("ok", ali.send("AddRoomSubAdmin " + enc("963955000002") + " 101", "ok"));
        Phone.select("لوحة التحكم ");
        ChoiceGroup rooms = (ChoiceGroup) ((Form) Phone.waitFor("الرومات")).get(1);
        assertEquals(3, rooms.size());
        assertEquals("Friends", rooms.getString(0));
        Phone.press("استمرار");
        Phone.waitFor("Friends");
        Phone.select("انسحاب من الإشراف");
        Phone.press("نعم");
        assertEquals("تمت عملية الانسحاب من الاشراف بنجاح", Phone.alertText());
        Phone.select("لوحة التحكم ");
        assertEquals(2, rooms.size());
        assertEquals(" ** Family ** ", rooms.getString(0));
        Phone.press("استمرار");
        Phone.waitFor("Family");

        // Moderators: none, add Ali, list him, remove him.
        Phone.select("المشرفين");
        Phone.select("استعراض المشرفين");
        assertEquals("لا يوجد أي مشرف على الروم\nFamily", Phone.alertText());
        Phone.select("اضافة مشرف");
        Phone.fill("اسم المستخدم", "963955000001");
        Phone.press("اضافة");
        assertTrue(Phone.alertText().startsWith("تمت عملية الاضافة بنجاح"));
        Phone.select("استعراض المشرفين");
        Phone.waitFor("Ali");
        Phone.press("حذف");
        Phone.press("نعم");
        Phone.select("استعراض المشرفين");
        assertEquals("لا يوجد أي مشرف على الروم\nFamily", Phone.alertText());
        Phone.press("عودة");

        Phone.select("رصيد الإهداءات");
        Phone.select("رصيد الأسماء المستعارة");
        assertEquals("الرصيد المتبقي هو\n0", Phone.alertText());
        Phone.press("عودة");

        Phone.select("تغيير كلمة مرور الروم");
        Phone.fill("كلمة المرور الحالية", "4321");
        Phone.fill("كلمة المرور الجديدة", "2468");
        Phone.press("تغيير");
        assertEquals("تمت عملية التغيير بنجاح", Phone.alertText());
        assertTrue(omar.send("EnterRoom 1 102 " + enc("2468"), "ok").startsWith("ok "));

        Phone.select("معلومات عن الروم");
        assertTrue(((StringItem) ((Form) Phone.waitFor("")).get(0)).getText().contains("Family\nالشبكة\nالشبكة العامة\nرقم الروم\n102"));
    }

    @Test
    public void h_aFullRoomSaysSo() throws Exception {
        Field rooms = standin.ChatServer.class.getDeclaredField("rooms"), cap;
        rooms.setAccessible(true);
        Object football = ((Map) rooms.get(Phone.server)).get("201");
        (cap = football.getClass().getDeclaredField("cap")).setAccessible(true);
        cap.setInt(football, 0);
        while (!(Phone.current() instanceof List && "".equals(Phone.current().getTitle()))) {
            Phone.press("عودة");
            Thread.sleep(300);
        }
        browse("شبكة الرياضة", "Football");
        assertEquals("الغرفة ممتلئة, يرجى المحاولة لاحقا أو اختيار غرفة اخرى", Phone.alertText());
    }
}
