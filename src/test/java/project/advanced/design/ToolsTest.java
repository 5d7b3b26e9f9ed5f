package project.advanced.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import standin.ChatServer.Account;
import unnamed.ChatClient;
import unnamed.ChatUtils;

/** Tools and billing: balance, transfer, register and remind a friend, SMS, the section welcomes, top up (last: it ends the program). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ToolsTest {

    static final String ME = "963955000003", FRIEND = "963955000001";

    /** Logs in once, goes back to the main menu with the screens' Back commands, then opens the entry. */
    static void open(String entry) throws Exception {
        Phone.start();
        if (!ChatClient.loggedIn) {
            Phone.loginAttempt(ME, "1111");
            Phone.alertText(); // the notice of an unread administration message
        }
        for (int i = 0; i < 20 && Phone.current() != ScreenRegistry.getMainScreen().getMainList(); i++) {
            if (Phone.current().getTitle() != null && Phone.current().getTitle().length() > 0) {
                Phone.press("عودة");
            }
            Thread.sleep(300);
        }
        Phone.select(entry);
    }

    static void tools(String entry) throws Exception {
        open("ادوات");
        Phone.select(entry);
    }

    static Displayable await(Displayable screen) throws Exception {
        for (int i = 0; i < 50 && Phone.current() != screen; i++) {
            Thread.sleep(50);
        }
        assertSame(screen, Phone.current());
        return screen;
    }

    static String error(String code) {
        assertNotEquals(code, ChatUtils.decodeMessage(code));
        return ChatUtils.decodeMessage(code);
    }

    @Test
    public void a_balanceInquiryShowsTheCreditAndExpiry() throws Exception {
        Phone.start();
        Phone.server.account(ME).setCredit(250);
        tools("استعلام عن الرصيد");
        assertEquals("الرصيد المتبقي\n250\nنقطة\nتاريخ انتهاء الصلاحية\n-", Phone.alertText());
        Phone.waitFor("أدوات");
    }

    @Test
    public void b_transferBalance() throws Exception {
        tools("تحويل رصيد");
        Phone.waitFor("تحويل رصيد");
        Phone.press("تحويل");
        assertEquals("الرجاء ادخال رقم الجوال المراد تحويل الرصيد إليه", Phone.alertText());
        Phone.fill("رقم الجوال أو رقم اليوزر", FRIEND);
        Phone.press("تحويل");
        assertEquals("الرجاء ادخال عدد النقاط المراد تحويلها", Phone.alertText());
        Account me = Phone.server.account(ME), friend = Phone.server.account(FRIEND);
        me.setCredit(0);
        Phone.fill("عدد النقاط", "100");
        Phone.press("تحويل");
        assertEquals(error("-155"), Phone.alertText());
        Phone.fill("رقم الجوال أو رقم اليوزر", ME);
        Phone.press("تحويل");
        assertEquals(error("-160"), Phone.alertText());
        me.setCredit(150);
        Phone.fill("رقم الجوال أو رقم اليوزر", FRIEND);
        Phone.press("تحويل");
        assertEquals("تم تحويل 100 نقطة إلى " + FRIEND, Phone.alertText());
        assertEquals(50, me.getCredit());
        assertEquals(100, friend.getCredit());
        Phone.waitFor("أدوات");
    }

    @Test
    public void c_registerAndRemindAFriend() throws Exception {
        tools("تسجيل صديق");
        Phone.waitFor("تسجيل صديق");
        Phone.press("تسجيل");
        assertEquals("الرجاء ادخال رقم الجوال المراد تسجيله", Phone.alertText());
        Phone.fill("رقم الجوال", "963955000077");
        Phone.press("تسجيل");
        assertEquals("تمت العملية بنجاح", Phone.alertText());
        assertNotNull(Phone.server.account("963955000077"));
        Phone.select("تسجيل صديق");
        Phone.press("تسجيل");
        assertEquals(error("-152"), Phone.alertText());
        Phone.press("عودة");
        Phone.select("تذكير صديق بكلمة المرور");
        Phone.press("تذكير");
        assertEquals("الرجاء ادخال رقم الجوال المراد تذكيره بكلمة المرور", Phone.alertText());
        Phone.fill("رقم الجوال", "963955000078");
        Phone.press("تذكير");
        assertEquals(error("-157"), Phone.alertText());
        Phone.fill("رقم الجوال", "963955000077");
        Phone.press("تذكير");
        assertEquals("تمت العملية بنجاح", Phone.alertText());
        Phone.waitFor("أدوات");
    }

    @Test
    public void d_sendSmsKeepsTheNumberAndNeedsCredit() throws Exception {
        Phone.start();
        Phone.server.account(ME).setCredit(0);
        open("ارسال اس ام اس");
        Phone.waitFor("رقم المستقبل");
        Phone.press("نص الرسالة");
        assertEquals("الرجاء ادخال رقم الجوال", Phone.alertText());
        Phone.fill("الرقم المرسل اليه", FRIEND);
        Phone.press("نص الرسالة");
        TextBox text = (TextBox) Phone.waitFor("نص الرسالة");
        assertEquals(ChatUtils.encryptText(FRIEND), ChatUtils.getSetting("toSMSMobile"));
        Phone.press("ارسال");
        assertEquals("الرجاء ادخال نص الرسالة", Phone.alertText());
        text.setString("مرحبا");
        Phone.press("ارسال");
        assertEquals(error("-155"), Phone.alertText());
        Phone.server.account(ME).setCredit(100);
        Phone.press("ارسال");
        assertEquals("تمت عملية الارسال بنجاح\nالرصيد المتبقي\n90\nنقطة\nتاريخ انتهاء الصلاحية\n-", Phone.alertText());
        Phone.press("عودة");
        Phone.waitFor("رقم المستقبل");
        Phone.fill("الرقم المرسل اليه", "");
        open("ارسال اس ام اس");
        Phone.waitFor("رقم المستقبل");
        assertEquals(FRIEND, Phone.fill("الرقم المرسل اليه", null));
    }

    @Test
    public void e_sectionWelcomesShowThenOpenTheirSection() throws Exception {
        String[][] sections = {{"قسم الدردشة - شات", "قسم الدردشة"}, {"ارسال اس ام اس", "رقم المستقبل"},
                {"قسم الأبراج والتوقعات", "الأبراج والتوقعات"}};
        for (int i = 0; i < sections.length; i++) {
            open(sections[i][0]);
            await(ScreenRegistry.getMainScreen().getSpacerForm());
            assertEquals("مرحبا بك في هذا القسم", ScreenRegistry.getMainScreen().getSpacerText().getText());
            Phone.waitFor(sections[i][1]);
        }
    }

    @Test
    public void z_topUpWithAWrongCardTenTimesThenTheProgramCloses() throws Exception {
        tools("شحن رصيدي");
        Phone.select("الأسعار والصلاحيات");
        TextBox prices = (TextBox) await(ScreenRegistry.getRechargeFlowController().getPricesBox());
        assertTrue(prices.getString().startsWith("بطاقة 500 نقطة"));
        assertEquals(prices.getString(), ChatUtils.lastMessage);
        prices.setString("x"); // the cached prices open the same box again, unasked
        Phone.press("عودة");
        Phone.waitFor("ادخال بطاقة الشحن");
        Phone.select("الأسعار والصلاحيات");
        assertEquals("x", ((TextBox) await(prices)).getString());
        Phone.press("عودة");
        Phone.waitFor("ادخال بطاقة الشحن");
        Phone.select("ادخال بطاقة الشحن");
        Form cardType = (Form) Phone.waitFor("نوع البطاقة");
        ChoiceGroup providers = (ChoiceGroup) cardType.get(1);
        assertEquals(2, providers.size());
        assertEquals("بطاقات الانترنت", providers.getString(1));
        providers.setSelectedIndex(1, true);
        Phone.press("استمرار");
        Phone.waitFor("رقم البطاقة");
        Phone.press("شحن");
        assertEquals("الرجاء ادخال رقم البطاقة", Phone.alertText());
        Phone.fill("رقم البطاقة", "123456789");
        Phone.press("شحن");
        assertEquals("الرجاء التحقق من رقم البطاقة", Phone.alertText());
        Phone.fill("رقم البطاقة", "1234567890");
        for (int wrong = 1; wrong <= 10; wrong++) {
            Phone.press("شحن");
            Form confirm = (Form) Phone.waitFor("");
            assertTrue(((StringItem) confirm.get(0)).getText().startsWith("سيتم تجميد حسابك لمدة أربع وعشرين ساعة في حال ادخال رقم خاطئ لأكثر من عشرة مرات"));
            Phone.press("نعم");
            assertEquals(error("-150"), Phone.alertText());
            Phone.waitFor("رقم البطاقة");
        }
        Phone.press("شحن");
        Phone.press("نعم");
        for (int i = 0; i < 50 && !Jarc.isleaving; i++) {
            Thread.sleep(100);
        }
        assertTrue(Jarc.isleaving);
        Thread.sleep(500);
        assertFalse(Phone.current() instanceof javax.microedition.lcdui.Alert);
    }
}
