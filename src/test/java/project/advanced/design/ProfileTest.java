package project.advanced.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

import unnamed.ChatClient;
import unnamed.ChatConversationsScreen;
import unnamed.ChatUtils;

/** The chat section's profile jobs: status, nickname, profile picture, name colour, alerts. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProfileTest {

    /** Counts the phone's vibrations, passing every other device call on. */
    static int vibrations;

    static void countVibrations() {
        final Device device = DeviceFactory.getDevice();
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[] {Device.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("vibrate")) {
                            vibrations++;
                        }
                        return method.invoke(device, args);
                    }
                }));
    }

    static void chatSection(String entry) throws Exception {
        Phone.start();
        if (!ChatClient.loggedIn) {
            Phone.login("963955000002", "5678");
        }
        Phone.display().setCurrent(ScreenRegistry.getMainScreen().getMainList());
        Phone.select("قسم الدردشة - شات");
        Phone.select(entry);
    }

    static ChoiceGroup group(String form, int item) throws Exception {
        for (int i = 0; i < 100 && !(Phone.current() instanceof Form && form.equals(Phone.current().getTitle())); i++) {
            Thread.sleep(100);
        }
        return (ChoiceGroup) ((Form) Phone.current()).get(item);
    }

    @Test
    public void a_statusChangeReachesContacts() throws Exception {
        chatSection("تغيير حالتي");
        Party ali = new Party("963955000001", "1234");
        Phone.select("مشغول");
        List menu = (List) Phone.waitFor("قسم الدردشة");
        assertEquals("1", ChatUtils.myState);
        assertSame(ChatUtils.getStatusImage("1"), menu.getImage(Phone.indexOf(menu, "تغيير حالتي")));
        assertEquals("s 1002 1", ali.send(null, "s 1002 1"));
        ali.socket.close();
    }

    @Test
    public void b_nicknameIsProtectedWhenPaidThenSwitched() throws Exception {
        chatSection("اسمي المستعار");
        Phone.select("حماية اسم جديد");
        Phone.press("حماية");
        assertEquals("يرجى ادخال الاسم", Phone.alertText());
        ((TextField) ((Form) Phone.waitFor("حماية اسم جديد")).get(0)).setString("Nour");
        Phone.press("حماية");
        Phone.press("نعم");
        assertEquals(ChatUtils.decodeMessage("-155"), Phone.alertText());
        Phone.server.account("1002").setCredit(150);
        Phone.press("حماية");
        Phone.press("نعم");
        Phone.waitFor("قسم الدردشة");
        assertEquals("Nour", ChatUtils.decryptText(ChatUtils.currentNickname));
        assertEquals(0, Phone.server.account("1002").getCredit());
        Phone.select("اسمي المستعار");
        Phone.select("تبديل اسمي المستعار");
        Form form = (Form) Phone.waitFor("تغيير الاسم المستعار");
        assertEquals("Sara", ((ChoiceGroup) form.get(1)).getString(0));
        Phone.press("حفظ");
        Phone.waitFor("قسم الدردشة");
        assertEquals("Sara", ChatUtils.decryptText(ChatUtils.currentNickname));
    }

    @Test
    public void c_pictureUpgradeIsPaid() throws Exception {
        chatSection("صورة ملفي");
        Form form = (Form) Phone.waitFor("ترقية صورة ملفي");
        assertSame(ChatUtils.loadIconImage("1"), ((ImageItem) form.get(1)).getImage());
        ChoiceGroup levels = (ChoiceGroup) form.get(3);
        assertEquals("التكلفة  50 نقطة", levels.getString(0));
        assertEquals("التكلفة  50000 نقطة", levels.getString(levels.size() - 1));
        Phone.press("ترقية");
        Phone.press("نعم");
        assertEquals(ChatUtils.decodeMessage("-155"), Phone.alertText());
        Phone.server.account("1002").setCredit(50);
        Phone.press("ترقية");
        Phone.press("نعم");
        Phone.waitFor("قسم الدردشة");
        assertEquals("2", ChatUtils.vibrationMode);
        assertEquals(0, Phone.server.account("1002").getCredit());
    }

    @Test
    public void d_nameColourIsBoughtThenSwitched() throws Exception {
        chatSection("لون اسمي");
        Phone.select("شراء لون جديد");
        Phone.waitFor("شراء لون");
        Phone.press("شراء");
        Phone.press("نعم");
        assertEquals(ChatUtils.decodeMessage("-155"), Phone.alertText());
        Phone.server.account("1002").setCredit(100);
        Phone.press("شراء");
        Phone.press("نعم");
        assertEquals("تمت العملية بنجاح", Phone.alertText());
        Phone.select("تبديل بين الالوان");
        ChoiceGroup owned = group("تبديل", 1);
        assertEquals("0 1 3", owned.getString(0) + " " + owned.getString(1) + " " + owned.getString(2));
        owned.setSelectedIndex(0, true);
        Phone.press("تبديل");
        Phone.press("نعم");
        assertEquals("تمت العملية بنجاح", Phone.alertText());
        assertEquals("0", ChatUtils.currentColor);
    }

    @Test
    public void e_addPermissionIsAppliedWhenAnotherAccountAdds() throws Exception {
        chatSection("سماحية إضافتي من رقم جوالي");
        Party omar = new Party("963955000003", "1111");
        String add = "addcontact " + ChatUtils.encryptText("963955000002") + " - Jar-c";
        assertTrue(omar.request(add).startsWith("-9999Uni"));
        ((List) Phone.waitFor("السماح بإضافتي من رقم جوالي")).setSelectedIndex(1, true);
        Phone.press("تطبيق التعديلات");
        assertEquals("تم حفظ التعديلات بنجاح", Phone.alertText());
        assertTrue(omar.request(add).startsWith("ok"));
        omar.socket.close();
    }

    @Test
    public void f_acquaintanceJoinSearchOpenWithdraw() throws Exception {
        chatSection("قسم التعارف");
        Party omar = new Party("963955000003", "1111"), ali = new Party("963955000001", "1234");
        omar.request("newjoin m " + ChatUtils.encryptText("30") + " 0 0 0 0");
        Phone.select("انضمام للتعارف");
        Phone.press("انضمام");
        assertEquals("تمت عملية الانضمام بنجاح", Phone.alertText());
        assertTrue(omar.request("newRoll 99 10 90 99 99 2 3 12").startsWith("ok 1002 "));
        ali.request("newjoin m " + ChatUtils.encryptText("40") + " 0 0 0 0");
        Phone.select("خيارات البحث");
        group("خيارات البحث", 9).setSelectedIndex(0, true);
        group("خيارات البحث", 21).setSelectedIndex(0, true);
        Phone.press("بحث");
        for (int i = 0; i < 100 && Phone.current() != org.kalmeo.kuix.core.e.a_3(); i++) {
            Thread.sleep(100);
        }
        assertEquals("m 10 90 99 0 0 3 12", ChatUtils.getSetting("rollInfo"));
        ChatCanvas.key(org.kalmeo.kuix.core.e.a_3().getKeyCode(Canvas.FIRE));
        // the first row is the server's first: Ali
        for (int i = 0; i < 100 && ChatConversationsScreen.findConversation("1001") == null; i++) {
            Thread.sleep(100);
        }
        assertTrue(ChatConversationsScreen.findConversation("1001") != null);
        ChatCanvas.menu("back");
        ali.request("unjoinchatroulette");
        ali.socket.close();
        chatSection("قسم التعارف");
        Phone.select("سحب انضمامي");
        assertEquals("تمت عملية سحب الانضمام بنجاح", Phone.alertText());
        assertEquals("ok", omar.request("newRoll 99 10 90 99 99 2 3 12"));
    }

    @Test
    public void g_alertSettingsAreStoredAndUsed() throws Exception {
        chatSection("تنبيهات");
        countVibrations();
        group("ضبط التنبيهات", 1).setSelectedIndex(1, true);
        group("ضبط التنبيهات", 4).setSelectedIndex(1, true);
        Phone.press("عودة");
        Phone.select("تنبيه الوميض");
        ((List) Phone.waitFor("ايقاف")).setSelectedIndex(1, true);
        Phone.press("عودة");
        Phone.waitFor("قسم الدردشة");
        assertEquals("0 0 0", ChatUtils.getSetting("newMsgVibrationAlter") + " " + ChatUtils.getSetting("onlineContactVibrationAlter")
                + " " + ChatUtils.getSetting("flashAlter"));
        Party ali = new Party("963955000001", "1234");
        ali.request("s 1002 " + ChatUtils.encryptText("hello"));
        Thread.sleep(500);
        assertEquals(0, vibrations);
        ali.socket.close();
        Phone.select("تنبيهات");
        group("ضبط التنبيهات", 1).setSelectedIndex(0, true);
        group("ضبط التنبيهات", 4).setSelectedIndex(0, true);
        Phone.press("عودة");
        ali = new Party("963955000001", "1234");
        ali.request("s 1002 " + ChatUtils.encryptText("hello"));
        for (int i = 0; i < 50 && vibrations < 3; i++) {
            Thread.sleep(100);
        }
        assertEquals(3, vibrations);
    }
}
