package project.advanced.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.ChatUtils;
import unnamed.FavoritesStore;
import unnamed.MessageTask;

/** The information services from the main menu, against the chat server's stand-in (one a job, then their rules). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InfoServicesTest {

    static final String BACK = "عودة", MAIN = "الصفحة الرئيسية", NONE = "لا يوجد أي نتيجة, يرجى المحاولة لاحقا";

    @BeforeClass
    public static void login() throws Exception {
        Phone.start();
        Phone.login("963955000002", "5678");
    }

    /** Each job starts from the main menu, also after a job that failed on the way. */
    @Before
    public void home() throws Exception {
        Phone.display().setCurrent(ScreenRegistry.getMainScreen().getMainList());
        Phone.waitFor(MAIN);
    }

    /** Waits for a text box whose text starts with the given text, and returns it. */
    static TextBox box(String start) throws Exception {
        for (int i = 0; i < 100; i++) {
            Displayable d = Phone.current();
            if (d instanceof TextBox && ((TextBox) d).getString().startsWith(start)) {
                return (TextBox) d;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no text " + start + "; current is " + Phone.describe(Phone.current()));
    }

    static void back(String to) throws Exception {
        Phone.press(BACK);
        Phone.waitFor(to);
    }

    @Test
    public void a_horoscopes() throws Exception {
        Phone.select("قسم الأبراج والتوقعات");
        Phone.select("توقعات الأبراج اليوم");
        Phone.select("الجوزاء");
        box("أخبار سارة من صديق قديم.");
        back("الأبراج اليوم");
        Phone.select("الحوت"); // a sign with no text today: the error returns to the daily list
        assertEquals(ChatUtils.decodeMessage("-190"), Phone.alertText());
        Phone.waitFor("الأبراج اليوم");
        back("الأبراج والتوقعات");
        Phone.select("توقعات الأبراج لهذا الاسبوع");
        Phone.select("الحمل");
        box("أسبوع نشيط مليء بالحركة.");
        assertEquals("أسبوع نشيط مليء بالحركة.", HoroscopeController.weeklyAries);
        back("توقعات الأبراج");
        back("الأبراج والتوقعات");
        Phone.select("توافق الأبراج");
        Phone.waitFor("توافق الأبراج");
        Phone.fill("البرج الأول", "الأسد");
        Phone.fill("البرج الثاني", "الحمل");
        Phone.press("التوافق");
        box("توافق كبير: برجان ناريان");
        back("توافق الأبراج");
        back("الأبراج والتوقعات");
        Phone.select("اعرف برجك من ميلادك");
        Phone.select("برجك الغربي");
        Phone.waitFor("تاريخ ميلادك");
        Phone.press("برجي");
        assertEquals("الرجاء التحقق من يوم التولد", Phone.alertText());
        Phone.fill("اليوم", "21");
        Phone.fill("الشهر", "13");
        Phone.press("برجي");
        assertEquals("الرجاء التحقق من شهر التولد", Phone.alertText());
        Phone.fill("الشهر", "3");
        Phone.press("برجي");
        box("برج الحمل");
        back("تاريخ ميلادك");
        back("اعرف برجك");
        Phone.select("برجك الهندي");
        Phone.waitFor("تاريخ ميلادك");
        Phone.press("برجي");
        box("برج الصقر");
        back("تاريخ ميلادك");
        back("اعرف برجك");
        Phone.select("برجك الصيني");
        Phone.waitFor("سنة تولدك");
        Phone.press("برجي");
        assertEquals("الرجاء ادخال سنة التولد", Phone.alertText());
        Phone.fill("السنة", "2000");
        Phone.press("برجي");
        box("برج التنين");
        back("سنة تولدك");
        back("اعرف برجك");
        back("الأبراج والتوقعات");
        Phone.select("تحليل شخصيتك بطريقة فيثاغورث");
        Phone.press("استمرار");
        Phone.waitFor("تاريخ ميلادك");
        Phone.press("حساب");
        assertEquals("الرجاء التحقق من يوم التولد", Phone.alertText());
        Phone.fill("اليوم", "1");
        Phone.fill("الشهر", "1");
        Phone.fill("السنة", "1990");
        Phone.press("حساب");
        assertTrue(box("").getString().length() > 100);
        back("تاريخ ميلادك");
        back("الأبراج والتوقعات");
        back(MAIN);
    }

    @Test
    public void b_translation() throws Exception {
        FavoritesStore.add(new MessageTask("Hi", "ar", "en", "أهلا")); // a favourite kept on the phone before this visit
        Phone.select("قاموس غوغل للترجمة");
        Phone.select("ترجمة");
        Phone.waitFor("ترجمة");
        Phone.press("ترجمة");
        assertEquals("الرجاء ادخال كلمة أو نص للترجمة", Phone.alertText());
        Phone.fill("الكلمة أو النص", "Hello");
        Phone.fill("ترجمة من اللغة    \\    اللغة المصدر", "الإنجليزية \\ English");
        Phone.fill("ترجمة إلى اللغة    \\    اللغة الهدف", "العربية \\ Arabic");
        Phone.press("ترجمة");
        assertEquals("مرحبا\n\nاللغة الهدف\nالعربية \\ Arabic\nاللغة المصدر\nالإنجليزية \\ English", box("مرحبا").getString());
        Phone.press("اضافة للمفضلة");
        assertEquals("تم الإضافة للمفضلة", Phone.alertText());
        Phone.waitFor("ترجمة");
        Phone.fill("الكلمة أو النص", "Hello");
        Phone.press("ترجمة"); // kept on the phone: shown again with no request, and already a favourite
        box("مرحبا");
        Phone.press("اضافة للمفضلة");
        assertEquals("تمت الإضافة للمفضلة مسبقا", Phone.alertText());
        Phone.fill("الكلمة أو النص", "xyz");
        Phone.press("ترجمة");
        assertEquals("لم يتم العثور على معنى للنص, تحقق من الصيغة الإملائية أو اللغة المصدر", Phone.alertText());
        Phone.fill("ترجمة إلى اللغة    \\    اللغة الهدف", "الفرنسية \\ French");
        Phone.press("ترجمة");
        assertEquals("الخدمة غير متاحة حاليا, يرجى المحاولة لاحقا", Phone.alertText());
        back("قاموس غوغل");
        Phone.select("الحافظة");
        Phone.waitFor("Hello/en/ar");
        back("قاموس غوغل");
        Phone.select("المفضلة"); // the kept favourite is listed before the one added on this visit
        assertEquals("Hi/en/ar", ((List) Phone.waitFor("Hello/en/ar")).getString(0));
        Phone.select("Hello/en/ar"); // the favourite's row has the memory's form: word/source/target
        assertTrue(box("مرحبا").getString().endsWith("\nالنص\nHello"));
        Phone.press("حذف من المفضلة");
        assertEquals("تم الحذف من المفضلة", Phone.alertText());
        Phone.select("المفضلة");
        for (int i = 0; i < 50 && !"المفضلة".equals(Phone.current().getTitle()); i++) {
            Thread.sleep(100);
        }
        assertEquals(1, ((List) Phone.current()).size());
        assertEquals("Hi/en/ar", ((List) Phone.current()).getString(0));
        back("قاموس غوغل");
        back(MAIN);
    }

    @Test
    public void c_nameMeanings() throws Exception {
        Phone.select("الأسماء ومعانيها");
        Phone.waitFor("معاني الأسماء");
        Phone.press("بحث");
        assertEquals("الرجاء ادخال الاسم", Phone.alertText());
        Phone.fill("الاسم", "Ali");
        Phone.press("بحث");
        assertEquals("الرجاء التحقق من الاسم", Phone.alertText());
        Phone.fill("الاسم", "زيد");
        Phone.press("بحث");
        assertEquals("لم يتم العثور على معنى للاسم المدخل, الرجاء التحقق من الصيغة الإملائية او إدخال اسم جديد", Phone.alertText());
        Phone.fill("الاسم", "علي");
        Phone.press("بحث");
        assertEquals("الرفيع العالي المكانة.", box("الرفيع").getString());
        back("معاني الأسماء");
        back(MAIN);
    }

    @Test
    public void d_currencyAndGold() throws Exception {
        Phone.select("أسعار العملات");
        Phone.select("يورو");
        assertEquals("يورو", box("اليورو: 1 يورو = 1.09 دولار").getTitle());
        back("اسعار العملات");
        back(MAIN);
        Phone.select("سعر الذهب");
        assertEquals("السعر", box("غرام الذهب عيار 24").getTitle());
        back(MAIN);
    }

    @Test
    public void e_pointsSaleCentres() throws Exception {
        Phone.select("مراكز بيع النقاط");
        Phone.select("سوريا");
        Phone.waitFor("حلب");
        back("الأردن"); // Back from the governorates returns to the countries
        Phone.select("الأردن");
        Phone.select("إربد");
        Phone.select("وسط البلد");
        assertEquals(NONE, Phone.alertText());
        back("إربد");
        Phone.select("عمان");
        Phone.select("الشميساني");
        box("محل الأردن للاتصالات");
        back("الشميساني");
        back("عمان");
        back("سوريا");
        back(MAIN);
    }

    @Test
    public void f_faq() throws Exception {
        Phone.select("الأسئلة المتكررة");
        Phone.select("الرصيد");
        Phone.select("كيف أشحن رصيدي؟");
        box("من الأدوات اختر شحن رصيدي");
        back("كيف أشحن رصيدي؟");
        back("الحساب");
        back(MAIN); // the FAQ has no country list to go back to
    }

    @Test
    public void g_administrationMessages() throws Exception {
        Phone.select("رسائل من الإدارة");
        assertEquals("لا يوجد لديك اي رسالة من الإدارة", Phone.alertText());
        Phone.waitFor(MAIN);
        Phone.select("تواصل معنا");
        Phone.press("استمرار");
        Phone.waitFor("نص الطلب");
        Phone.press("ارسال");
        assertEquals("الرجاء ادخال نص الطلب", Phone.alertText());
        ((TextBox) Phone.waitFor("نص الطلب")).setString("أريد أن أصبح موزعا");
        Phone.press("ارسال");
        assertEquals("تمت عملية الارسال بنجاح", Phone.alertText());
        Phone.waitFor(MAIN);
        Phone.server.sendAdminMessage("1002", "تم قبولك", "أهلا بك موزعا معتمدا");
        assertEquals("تم قبولك", Phone.alertText());
        Phone.waitFor(MAIN);
        Phone.select("رسائل من الإدارة");
        List list = (List) Phone.waitFor("تم قبولك");
        assertEquals(2, list.size());
        assertNull(list.getImage(0));
        assertNotNull(list.getImage(1)); // unread
        Phone.select("تم قبولك");
        Phone.select("قراءة");
        box("أهلا بك موزعا معتمدا");
        assertNull(list.getImage(1));
        back("قراءة");
        back("تم قبولك");
        Phone.select("أريد أن أصبح موزعا");
        Phone.select("حذف");
        Phone.press("نعم");
        for (int i = 0; i < 50 && list.size() != 1; i++) {
            Thread.sleep(100);
        }
        assertEquals("تم قبولك", list.getString(0));
        assertEquals(1, list.size());
    }
}
