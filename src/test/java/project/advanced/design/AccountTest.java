package project.advanced.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;


import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import standin.SmsCentre;
import unnamed.ChatUtils;

/** New subscription / password recovery from the start list, change my password from Tools, and Exit from the main menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {

    static final String RECOVERY = "اشتراك جديد \\ استعادة كلمة المرور";

    static String password;

    @Test
    public void a_recoveryWithoutANumberShowsTheFormsMessage() throws Exception {
        Phone.start();
        Phone.select(RECOVERY);
        Phone.waitFor("استعادة كلمة المرور");
        Phone.fill("رقم الجوال", "");
        Phone.press("استمرار");
        assertEquals("الرجاء ادخال رقم الجوال", Phone.alertText());
    }

    @Test
    public void b_newSubscriptionCreatesTheAccountAndSendsItsSms() throws Exception {
        Phone.start();
        Phone.waitFor("استعادة كلمة المرور");
        Phone.fill("رقم الجوال", "963955077");
        Phone.press("استمرار");
        assertEquals("تمت العملية بنجاح", Phone.alertText());
        String pass = Phone.server.account("963955077").getPassword();
        assertEquals("+963955077 User:\n963955077\nPass:\n" + pass + "\n\nChat server stand-in", SmsCentre.sent.get(0));

        Phone.waitFor("استعادة كلمة المرور");
        Phone.press("عودة");
        Phone.login("963955077", pass);
    }

    @Test
    public void c_wrongCurrentPasswordShowsTheServersMessage() throws Exception {
        Phone.start();
        password = Phone.server.account("963955077").getPassword();
        Phone.select("ادوات");
        Phone.select("تغيير كلمة المرور لحسابي");
        Phone.waitFor("تغيير كلمة المرور");
        Phone.fill("كلمة المرور الحالية", password + "9");
        Phone.fill("كلمة المرور الجديدة", "2468");
        Phone.press("تغيير");
        assertEquals(ChatUtils.decodeMessage("-175"), Phone.alertText());
        assertEquals(password, Phone.server.account("963955077").getPassword());
    }

    @Test
    public void d_changePasswordStoresTheNewOne() throws Exception {
        Phone.start();
        password = Phone.server.account("963955077").getPassword();
        Phone.waitFor("تغيير كلمة المرور");
        Phone.fill("كلمة المرور الحالية", password);
        Phone.fill("كلمة المرور الجديدة", "2468");
        Phone.press("تغيير");
        assertEquals("تمت عملية التغيير بنجاح", Phone.alertText());
        assertEquals("2468", Phone.server.account("963955077").getPassword());
        assertEquals("2468", LoginScreen.password);
        assertEquals("2468", ChatUtils.getSetting("jarcPassword"));
    }

    @Test
    public void e_exitFromTheMainMenuEndsTheProgram() throws Exception {
        Phone.start();
        Phone.press("عودة");
        Phone.waitFor("الصفحة الرئيسية");
        Phone.press("خروج");
        Phone.press("لا");
        Phone.waitFor("الصفحة الرئيسية");
        Phone.press("خروج");
        Phone.press("نعم");
        assertTrue(Jarc.isleaving);
        assertNotSame(Jarc.getDefault(), MIDletBridge.getCurrentMIDlet());
    }
}
