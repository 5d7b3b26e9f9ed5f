package project.advanced.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.ChatUtils;
import unnamed.ContactList;
import unnamed.ContactListParser;
import unnamed.RoomInfo;

/** Contacts and the outside networks, from the main menu's Chat section, against the chat server's stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ContactsTest {

    /** Ali (1001), Sara's contact, online on a raw connection. */
    static Party ali;

    /** Logs Sara (1002) in once, then opens Chat section → Contacts from the main menu. */
    static void contacts() throws Exception {
        Phone.start();
        if (ali == null) {
            new Party("963955000003", "1111").send("addPermitionMob true", "");
            ali = new Party("963955000001", "1234");
            Phone.login("963955000002", "5678");
        }
        Phone.display().setCurrent(ScreenRegistry.getMainScreen().getMainList());
        Phone.select("قسم الدردشة - شات");
        Phone.select("جهات الاتصال");
        Phone.waitFor("Google Talk");
    }

    /** A frame from the server to Sara's program, as the outside networks' presence comes. */
    static void push(String frame) throws Exception {
        Object account = Phone.server.account("1002");
        Field session = account.getClass().getDeclaredField("session");
        session.setAccessible(true);
        Method send = session.getType().getDeclaredMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(session.get(account), frame);
    }

    /** Waits until the given screen is the current one. */
    static Displayable on(Displayable screen) throws Exception {
        for (int i = 0; i < 100 && Phone.current() != screen; i++) {
            Thread.sleep(100);
        }
        assertSame(Phone.describe(Phone.current()), screen, Phone.current());
        return screen;
    }

    @Test
    public void a_connectedContacts() throws Exception {
        contacts();
        Phone.select("الجهات المتصلة 1");
        Phone.select("Ali");
        Phone.waitFor("خيارات");
        push("ms dan@hotmail.com 0");
        push("fbs eve.fb " + ChatUtils.encryptText("Eve") + " 1");
        contacts();
        Phone.select("الجهات المتصلة 3");
        assertEquals(0, Phone.indexOf(ScreenRegistry.getContactController().getFacebookList(), "Eve"));
        Phone.select("dan@hotmail.com");
        on(org.kalmeo.kuix.core.e.a_3());
    }

    @Test
    public void b_homeListAndAdd() throws Exception {
        contacts();
        Phone.select("Jar-c");
        Phone.select("استعراض");
        Phone.waitFor("Ali");
        Phone.press("عودة");
        Phone.select("اضافة جهة اتصال");
        Phone.press("اضافة");
        assertEquals("الرجاء ادخال اسم المستخدم لجهة الاتصال", Phone.alertText());
        Phone.fill("رقم الجوال أو رقم اليوزر", "963955000003");
        Phone.press("اضافة");
        assertEquals("تمت عملية الإضافة بنجاح", Phone.alertText());
        Phone.select("استعراض");
        assertEquals(2, ((List) Phone.waitFor("Omar")).size());
    }

    @Test
    public void bb_mergingAListedHomeContactReturnsIt() throws Exception {
        RoomInfo omar = ContactList.decryptText("1003");
        assertNotSame(omar, ContactList.instance.elementAt(0));
        assertSame(omar, ContactList.mergeContact(new RoomInfo(omar.name, "0", "0", false, "W", "W", "0", "Jar-c", "1003")));
    }

    @Test
    public void c_detailsSaveNameAndNotes() throws Exception {
        contacts();
        Phone.select("Jar-c");
        Phone.select("استعراض");
        Phone.select("Omar");
        Phone.select("التفاصيل");
        Phone.fill("الاسم", "Om");
        Phone.fill("ملاحظات", "from work");
        Phone.press("حفظ");
        assertEquals("تم حفظ التعديلات بنجاح", Phone.alertText());
        Phone.press("عودة");
        Phone.waitFor("خيارات");
        Phone.press("عودة");
        Phone.waitFor("Omar/Om");
        Phone.select("Omar/Om");
        Phone.select("التفاصيل");
        Phone.fill("ملاحظات", "");
        Phone.press("حفظ");
        assertEquals("تم حفظ التعديلات بنجاح", Phone.alertText());
    }

    @Test
    public void d_blockUnblockDelete() throws Exception {
        contacts();
        Phone.select("Jar-c");
        Phone.select("استعراض");
        Phone.select("Omar/Om");
        Phone.select("حظر");
        Phone.press("لا");
        Phone.select("حظر");
        Phone.press("نعم");
        assertEquals("تمت عملية الحظر بنجاح", Phone.alertText());
        List list = (List) Phone.waitFor("Omar/Om");
        assertNotSame(ChatUtils.getStatusImage("0"), list.getImage(1));
        Phone.select("Omar/Om");
        Phone.select("فك الحظر");
        Phone.press("نعم");
        assertEquals("تمت عملية فك الحظر بنجاح", Phone.alertText());
        assertSame(ChatUtils.getStatusImage("0"), list.getImage(1));
        Phone.select("Omar/Om");
        Phone.select("حذف");
        Phone.press("نعم");
        assertEquals("تمت عملية الحذف بنجاح", Phone.alertText());
        assertEquals(1, ((List) Phone.waitFor("Ali")).size());
    }

    @Test
    public void e_bulkMessage() throws Exception {
        contacts();
        Phone.select("Jar-c");
        Phone.select("إرسال جماعي");
        Phone.press("استمرار");
        Phone.press("إلغاء تحديد الكل");
        Phone.press("نص الرسالة");
        assertEquals("لم تقم بتحديد أي مستلم", Phone.alertText());
        Phone.press("تحديد الكل");
        Phone.press("نص الرسالة");
        Phone.press("إرسال");
        assertEquals("أدخل نص الرسالة", Phone.alertText());
        ((javax.microedition.lcdui.TextBox) on(ScreenRegistry.getBroadcastMessageScreen().getMessageBox())).setString("hello all");
        Phone.press("إرسال");
        assertEquals("تمت عملية الإرسال بنجاح", Phone.alertText());
        assertEquals(". 1002 " + ChatUtils.encryptText("hello all"), ali.send(null, ". "));
    }

    /** From the networks list: the network's login form, user and password with auto login ticked, then Login. */
    static void signIn(String network, Displayable login, String user) throws Exception {
        contacts();
        Phone.select(network);
        Form form = (Form) on(login);
        Phone.fill("اسم المستخدم", user);
        Phone.fill("كلمة المرور", "pw " + user);
        ((javax.microedition.lcdui.ChoiceGroup) form.get(2)).setSelectedIndex(0, true);
        Phone.press("دخول");
    }

    @Test
    public void f_networksSignInListsAndSignOut() throws Exception {
        signIn("Facebook", ScreenRegistry.getFacebookScreen().getLoginForm(), "sara.fb");
        Phone.select("جهات الإتصال");
        on(ScreenRegistry.getContactController().getFacebookList());
        Phone.press("عودة");
        Phone.select("تسجيل خروج من الفيس بوك");
        assertEquals("تم تسجيل الخروج بنجاح", Phone.alertText());
        assertEquals("<fb> Y 0 " + ChatUtils.textToHex("sara.fb") + " " + ChatUtils.textToHex("pw sara.fb") + " </fb>", LoginScreen.buildFacebookAuth());
        Phone.select("Facebook");
        on(ScreenRegistry.getFacebookScreen().getLoginForm());
        assertEquals("sara.fb", ScreenRegistry.getFacebookScreen().getUsernameField().getString());

        signIn("Google Talk", ScreenRegistry.getGoogleTalkForm().getLoginForm(), "sara.gt");
        Phone.select("جهات الإتصال");
        on(ScreenRegistry.getContactController().getGoogleTalkList());
        Phone.press("عودة");
        Phone.select("تسجيل خروج من الغوغل توك");
        assertEquals("تم تسجيل الخروج بنجاح", Phone.alertText());

        signIn("MSN", ScreenRegistry.getMsnLogin().getLoginForm(), "sara@hotmail.com");
        Phone.select("جهات الإتصال");
        for (String[] c : new String[][] {{"bob@hotmail.com", "Bob", "تمت عملية الإضافة بنجاح"}, {"carl@live.com", "Carl", "تمت عملية الإضافة بنجاح"},
                {"carl@live.com", "Carl", ChatUtils.decodeMessage("-182")}}) {
            Phone.select("اضافة جهة اتصال");
            Phone.fill("البريد الالكتروني", c[0]);
            Phone.fill("الاسم", c[1]);
            Phone.press("اضافة");
            assertEquals(c[2], Phone.alertText());
        }
        Phone.press("عودة");
        Phone.select("استعراض");
        Phone.select("Bob");
        Phone.select("التفاصيل");
        Phone.fill("الاسم", "Bobby");
        Phone.press("حفظ");
        assertEquals("تم حفظ التعديلات بنجاح", Phone.alertText());
        Phone.press("عودة");
        Phone.select("حظر");
        Phone.press("نعم");
        assertEquals("تمت عملية الحظر بنجاح", Phone.alertText());
        Phone.select("استعراض");
        Phone.select("Bobby");
        Phone.select("فك الحظر");
        Phone.press("نعم");
        assertEquals("تمت عملية فك الحظر بنجاح", Phone.alertText());
        Phone.select("استعراض");
        Phone.select("Carl");
        Phone.select("حذف");
        Phone.press("نعم");
        assertEquals("تمت عملية الحذف بنجاح", Phone.alertText());
        Phone.select("استعراض");
        assertEquals(-1, Phone.indexOf((List) Phone.waitFor("Bobby"), "Carl"));
        Phone.press("عودة");
        Phone.waitFor("استعراض");
        Phone.press("عودة");
        Phone.select("تسجيل خروج من ام اس ان ");
        assertEquals("تم تسجيل الخروج بنجاح", Phone.alertText());
        Phone.waitFor("Google Talk");
        Phone.press("عودة");
        Phone.waitFor("رومات");

        signIn("Yahoo", ScreenRegistry.getYahooAccountScreen().getLoginForm(), "sara.y");
        Phone.select("جهات الإتصال");
        Phone.select("اضافة جهة اتصال");
        Phone.fill("البريد الالكتروني", "joe");
        Phone.press("اضافة");
        assertEquals("تمت عملية الإضافة بنجاح", Phone.alertText());
        Phone.select("استعراض");
        Phone.select("joe");
        Phone.select("التفاصيل");
        assertEquals("joe@yahoo.com", Phone.fill("البريد الالكتروني", null));
        Phone.press("عودة");
        Phone.waitFor("خيارات");
        Phone.select("حظر");
        Phone.press("نعم");
        assertEquals("تمت عملية الحظر بنجاح", Phone.alertText());
        Phone.select("استعراض");
        Phone.select("joe");
        Phone.select("حذف");
        Phone.press("نعم");
        assertEquals("تمت عملية الحذف بنجاح", Phone.alertText());
        Phone.select("استعراض");
        assertEquals(0, ((List) Phone.waitFor("جهات الاتصال")).size());
    }

    @Test
    public void g_offlineFacebookContactsAreNotConnected() throws Exception {
        ContactListParser.parseFacebookStatus("ok <fa> Y 0 </fa> <fo> " + ChatUtils.encryptText("Fred") + " fred.fb </fo>");
        assertEquals("2", ContactList.decryptText("fred.fb").level);
    }

}
