/*
 * Runs the horoscope section of a MIDlet. One CommandListener owns a main menu, the sign lists,
 * the date and year forms, a compatibility form and a single shared result TextBox, and builds
 * each of them the first time it is requested. commandAction works out which screen raised a
 * command, checks any typed date, and gets text from ChatUtils, KeypadInput or HarmonyLookup. It
 * writes that text into the result box and switches the display to it. The private currentForm tag
 * is set just before the result box is shown, and the box's Back command reads it to return to the
 * right screen. Daily and weekly texts go through HoroscopeFetchLauncher, and weekly texts are
 * cached in the public static per-sign fields.
 */
package project.advanced.design;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.ElementRef;
import unnamed.HarmonyLookup;
import unnamed.KeypadInput;
import unnamed.HoroscopeFetchLauncher;

public final class HoroscopeController implements CommandListener {
    /**
     * Names the screen the result box was reached from. It holds one of six fixed strings, is set
     * just before the result box is shown, and is read by the box's Back command and by
     * getFallbackScreen. It starts empty, and Back with an empty tag leaves the display where it
     * is.
     */
    private String currentForm = "";
    /**
     * Set from the sign-type list. "western" selects the western lookup in the date form. Any
     * other value, "indian" included, selects the alternative lookup.
     */
    private String calendarType = "";

    /**
     * showResult and showHarmonyResult copy this text into the result box. It is public and
     * static, so code outside this class can fill it before calling either method.
     */
    public static String currentText = "";

    /**
     * Weekly text cache with one field per sign, in the order of weeklyHoroscopeList: index 0
     * reads weeklyAries and index 11 reads weeklyPisces. An empty string means not yet loaded and
     * makes showWeeklyHoroscope launch a fetch. Any other value is shown straight away without a
     * fetch.
     */
    public static String weeklyAries = "";
    public static String weeklyTaurus = "";
    public static String weeklyGemini = "";
    public static String weeklyCancer = "";
    public static String weeklyLeo = "";
    public static String weeklyVirgo = "";
    public static String weeklyLibra = "";
    public static String weeklyScorpio = "";
    public static String weeklySagittarius = "";
    public static String weeklyCapricorn = "";
    public static String weeklyAquarius = "";
    public static String weeklyPisces = "";

    // Form and UI elements
    private Form personalityForm;
    /**
     * Intro text shown before the date form. mainMenu gives it its preferred size when the menu is
     * first built.
     */
    private StringItem personalityIntro;
    /**
     * A single check box. Continue on the intro form reads it and may store the setting that skips
     * the intro on later visits.
     */
    private ChoiceGroup hideInfoChoice;
    /**
     * Date form for the personality analysis. It takes day, month and year because the year's
     * digits also feed KeypadInput.
     */
    private Form karmicDateForm;
    private TextField karmicYearInput;
    private TextField karmicDayInput;
    private TextField karmicMonthInput;
    private StringItem karmicDateHint;
    /**
     * Output screen shared by every feature. Each result replaces its content, so only the latest
     * text is kept and Back relies on currentForm to know where to go.
     */
    private TextBox resultBox;
    private List mainMenu;
    /**
     * Chooses between the western, Indian and Chinese sign lookups. Its selection also sets
     * calendarType.
     */
    private List zodiacSignList;
    private Form chineseYearForm;
    private StringItem chineseYearHint;
    private TextField chineseYearInput;
    /**
     * Day and month form shared by the western and Indian lookups. calendarType decides which of
     * the two runs.
     */
    private Form zodiacDateForm;
    private TextField zodiacMonthInput;
    private TextField zodiacDayInput;
    private StringItem zodiacDateHint;
    private List weeklyHoroscopeList;
    /**
     * Holds two sign popups whose selected indices are passed to HarmonyLookup.
     */
    private Form compatibilityForm;
    private ChoiceGroup firstSignChoice;
    private ChoiceGroup secondSignChoice;
    private Spacer compatibilitySpacer;
    private StringItem compatibilityHint;
    private List dailyHoroscopeList;

    // Commands
    private Command personalityBack;
    private Command personalityContinue;
    private Command karmicBack;
    private Command karmicCalculate;
    private Command resultBack;
    private Command zodiacListBack;
    private Command zodiacDateBack;
    private Command chineseYearCalculate;
    private Command zodiacCalculate;
    private Command chineseYearBack;
    private Command mainMenuBack;
    private Command weeklyListBack;
    private Command compatibilityCalculate;
    private Command compatibilityBack;
    private Command dailyListBack;

    /**
     * Cached small system font used by the intro text, the check box and every hint item.
     */
    private Font smallFont;

    /**
     * Makes next the current screen of the MIDlet's display. Every call in this class passes a
     * null alert.
     */
    private void show(Alert alert, Displayable next) {
        Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(next);
    }

    /**
     * Compares displayable against the screen fields instead of calling their getters. A screen
     * that was never built still has a null field, so it never matches and nothing is created
     * during dispatch. Each handled command returns. A command that no branch recognises for its
     * source screen does nothing.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == chineseYearForm) {
            if (command == chineseYearBack) {
                show(null, zodiacSignList());
                return;
            } else if (command == chineseYearCalculate) {
                // Digits are normalised through ChatUtils and the text is trimmed before the empty
                // check, so a field holding only spaces counts as empty.
                String yearText = ChatUtils.normalizeDigits(chineseYearInput().getString().trim());

                try {
                    // An empty field throws an exception whose message asks for a birth year. It
                    // reaches the same catch as a parse error.
                    if (yearText.equals("")) {
                        throw new Exception("الرجاء ادخال سنة التولد");
                    }

                    // The year has no range check here. Any value Integer.parseInt accepts goes on
                    // to getZodiacSignByIndex, and text it rejects throws NumberFormatException
                    // into the catch.
                    int year = Integer.parseInt(yearText);
                    String description = ChatUtils.getChineseZodiacDescription(ChatUtils.getZodiacSignByIndex(year));

                    resultBox().setString(description);
                } catch (Throwable e) {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), chineseYearForm());

                    // Returning here leaves currentForm and the result box unchanged when the year
                    // is rejected.
                    return;
                }

                // Set only after the text is in the result box, so Back on that box returns to the
                // year form.
                currentForm = "ChineseDateForm";
                show(null, resultBox());
                return;
            }
        } else if (displayable == dailyHoroscopeList) {
            // The list is IMPLICIT, so choosing an entry arrives as List.SELECT_COMMAND and not as
            // a separate command.
            if (command == List.SELECT_COMMAND) {
                String selected = dailyHoroscopeList().getString(dailyHoroscopeList().getSelectedIndex());

                // All twelve sign names lead to the same call, which reads the selected index
                // again itself. Text that matches none of the names does nothing.
                if (selected != null) {
                    if (selected.equals("الحمل")) {
                        showDailyHoroscope();
                    } else if (selected.equals("الثور")) {
                        showDailyHoroscope();
                    } else if (selected.equals("الجوزاء")) {
                        showDailyHoroscope();
                    } else if (selected.equals("السرطان")) {
                        showDailyHoroscope();
                    } else if (selected.equals("الأسد")) {
                        showDailyHoroscope();
                    } else if (selected.equals("العذراء")) {
                        showDailyHoroscope();
                    } else if (selected.equals("الميزان")) {
                        showDailyHoroscope();
                    } else if (selected.equals("العقرب")) {
                        showDailyHoroscope();
                    } else if (selected.equals("القوس")) {
                        showDailyHoroscope();
                    } else if (selected.equals("الجدي")) {
                        showDailyHoroscope();
                    } else if (selected.equals("الدلو")) {
                        showDailyHoroscope();
                    } else if (selected.equals("الحوت")) {
                        showDailyHoroscope();
                    }
                }

                return;
            } else if (command == dailyListBack) {
                // Back from the daily list returns to the horoscope menu and not to a result
                // screen.
                show(null, mainMenu());

                return;
            }
        } else if (displayable == compatibilityForm) {
            if (command == compatibilityBack) {
                show(null, mainMenu());
                return;
            } else if (command == compatibilityCalculate) {
                // Both popups list the signs in the same order, so indices 0 to 11 name the same
                // sign in each. Both start at index 0 because their flags are all false at build
                // time.
                int firstSign = firstSignChoice().getSelectedIndex();
                int secondSign = secondSignChoice().getSelectedIndex();

                // The screen does not change here. The result appears through showHarmonyResult,
                // which also sets the tag that makes Back return to this form.
                HarmonyLookup.lookup(firstSign, secondSign);
                return;
            }
        } else if (displayable == zodiacSignList) {
            if (command == List.SELECT_COMMAND) {
                String selected = zodiacSignList().getString(zodiacSignList().getSelectedIndex());

                if (selected != null) {
                    // The western and Indian entries share one date form. calendarType records
                    // which lookup that form's calculate command will use.
                    if (selected.equals("برجك الغربي")) {
                        calendarType = "western";
                        show(null, zodiacDateForm());
                    } else if (selected.equals("برجك الهندي")) {
                        calendarType = "indian";
                        show(null, zodiacDateForm());
                    } else if (selected.equals("برجك الصيني")) {
                        // The Chinese entry needs only a year, so it opens its own form and leaves
                        // calendarType as it was.
                        show(null, chineseYearForm());
                    }
                }

                return;
            } else if (command == zodiacListBack) {
                show(null, mainMenu());
                return;
            }
        } else if (displayable == karmicDateForm) {
            if (command == karmicBack) {
                show(null, mainMenu());
                return;
            } else if (command == karmicCalculate) {
                // All three fields are read and normalised first, then checked one at a time in
                // day, month, year order. The first check that fails supplies the alert text and
                // stops the rest.
                String dayText = ChatUtils.normalizeDigits(karmicDayInput().getString().trim());
                String monthText = ChatUtils.normalizeDigits(karmicMonthInput().getString().trim());
                String yearText = ChatUtils.normalizeDigits(karmicYearInput().getString().trim());

                try {
                    if (dayText.equals("")) {
                        throw new Exception("الرجاء التحقق من يوم التولد");
                    }

                    int day = Integer.parseInt(dayText);

                    // The day is only checked to lie in 1..31 on its own, not against the month,
                    // so day 31 with month 2 passes.
                    if (day <= 0 || day > 31) {
                        throw new Exception("الرجاء التحقق من يوم التولد");
                    }

                    // Day and month are padded to two characters, so 5 becomes "05". Padding
                    // happens only for one-character text, so input typed with extra leading
                    // zeros, such as "005", keeps its length.
                    if (dayText.length() == 1) {
                        dayText = "0" + dayText;
                    }

                    if (monthText.equals("")) {
                        throw new Exception("الرجاء التحقق من شهر التولد");
                    }

                    int month = Integer.parseInt(monthText);

                    // Same one-to-twelve check the date form uses; month 0 or 13 gives the month
                    // alert.
                    if (month <= 0 || month > 12) {
                        throw new Exception("الرجاء التحقق من شهر التولد");
                    }

                    if (monthText.length() == 1) {
                        monthText = "0" + monthText;
                    }

                    if (yearText.equals("")) {
                        throw new Exception("الرجاء ادخال سنة التولد");
                    }

                    int year = Integer.parseInt(yearText);

                    // Year 0 is allowed. The upper bound of 9999 keeps the value to at most four
                    // digits.
                    if (year < 0 || year > 9999) {
                        throw new Exception("الرجاء التحقق من سنة التولد");
                    }

                    // Three separate checks pad the year to four characters: "7" becomes "0007",
                    // "90" becomes "0090" and "990" becomes "0990". They cannot add up, because
                    // each fires for one exact length and the earlier one has already reached
                    // four.
                    if (yearText.length() == 1) {
                        yearText = "000" + yearText;
                    }

                    if (yearText.length() == 2) {
                        yearText = "00" + yearText;
                    }

                    if (yearText.length() == 3) {
                        yearText = "0" + yearText;
                    }

                    // For day 5, month 3 and year 1990 the first line of the result is
                    // "05-03-1990".
                    String dateText = dayText + "-" + monthText + "-" + yearText;

                    StringBuffer text = new StringBuffer();
                    text.append(dateText + "\n");

                    // The KeypadInput is built from the same digits without separators, "05031990"
                    // in the example above. Every paragraph added below depends on that object's
                    // cell getters.
                    ElementRef ref = new ElementRef();
                    String joinedDate = dayText + monthText + yearText;
                    ref.element = new KeypadInput(joinedDate);

                    // First pass. Each cell getter is compared with repeats of one digit:
                    // getCell20 with 1s up to five repeats, and getCell10, getCell00, getCell21,
                    // getCell11, getCell01, getCell22, getCell12 and getCell02 with 2s through 9s
                    // up to four repeats. The strings differ, so each cell adds at most one
                    // paragraph. A value matching none of them adds nothing.
                    if (ref.element.getCell20().equals("1")) {
                        text.append("يصعب عليك التواصل مع مشاعرك العميقة كما يصعب رؤية وجهة نظر الآخرين .. ثقتك بنفسك قليلة" + "\n\n");
                    }

                    if (ref.element.getCell20().equals("11")) {
                        text.append("سلس التعامل وتجد سهولة في فهم وجهة نظر الآخرين بشكل جيد.. ثقتك بنفسك عالية" + "\n\n");
                    }

                    if (ref.element.getCell20().equals("111")) {
                        text.append("إما انك من النوع الذي لا يتوقف عن الكلام أبدا أو انك لا تتفوه بكلمة .. ويمكن أن تكون من كلا النوعين معا وذلك وفقا لظروف معينة. أنت شخص سعيد بشكل عام ويمكنك استيعاب الآخرين .. وواثق من نفسك" + "\n\n");
                    }

                    if (ref.element.getCell20().equals("1111")) {
                        text.append("من الصعب عليك التعبير عن أفكارك ومشاعرك لفظيا ,, أنت حساس وغالبا ما يتم فهمك بشكل خاطئ, يصعب عليك الارتخاء وثقتك بنفسك عالية جدا" + "\n\n");
                    }

                    if (ref.element.getCell20().equals("11111")) {
                        text.append("لديك صعوبة هائلة بالتعبير عن نفسك لفظيا .. غالبا ما تعبر عن نفسك من خلال الكتابة أو التمثيل أو الرسم أو الرقص. لديك ميول للإدمان على الدخان أو المخدرات أو الكحول ..أنت واثق من نفسك بشكل كبير" + "\n\n");
                    }

                    // getCell10 is matched against 2s; it is the cell between getCell20 and
                    // getCell00 in the line checks further down.
                    if (ref.element.getCell10().equals("2")) {
                        text.append("أنت شخص حساس , سريع البديهة والإدراك , يمكن أن تتأذى بسهولة, ويمكنك كشف نفاق وخيانة الآخرين وعدم أمانتهم بسهولة .. أنت شخص متعاون إلى حد ما ودبلوماسي ولبق" + "\n\n");
                    }

                    if (ref.element.getCell10().equals("22")) {
                        text.append("أنت شخص على درجة عالية من الذكاء والحساسية والإدراك وسرعة البديهة, يمكنك الكشف عن نوايا ودوافع الآخرين, وعادة ما يكون انطباعك الأول عن الآخرين صحيح, أنت شخص متعاون جدا ودبلوماسي ولبق" + "\n\n");
                    }

                    if (ref.element.getCell10().equals("222")) {
                        text.append("لديك فرط في الحساسية بشكل, وطاقة بديهية عظيمة , من السهل التسبب بجرحك , كما انك منعزل وتعيش في عالم من مشاعرك الخاصة, تفضل البقاء لوحدك على معاشرة آخرين يمكن أن تسبب أنت لهم الأذى, يمكن أن يمكن أن تفتقر إلى الثقة بالنفس في وقت مبكر في حياتك, لكنك متعاون جدا ودبلوماسي ولبق" + "\n\n");
                    }

                    if (ref.element.getCell10().equals("2222")) {
                        text.append("أنت شخص شديد العاطفة والحساسية, تبالغ في المشاكل الصغيرة, تفضل البقاء لوحدك وتشك بالشخص الموجد أمامك, تفتقر إلى الثقة بنفسك وبالآخرين أيضا" + "\n\n");
                    }

                    // getCell00 is matched against 3s and starts the 3-6-9 line and the 3-2-1 line
                    // used further down.
                    if (ref.element.getCell00().equals("3")) {
                        text.append("أنت من الأشخاص الذين يملكون أدمغة جيدة وعقول خلاقة وذاكرة ممتازة, عليك متابعة الدراسة والتعلم طيلة حياتك, وبشكل عام أنت محظوظ ومتفائل" + "\n\n");
                    }

                    if (ref.element.getCell00().equals("33")) {
                        text.append("أنت شخص مبدع وخيالك واسع, غريب الأطوار بعض الشيء, ولديك المقدرة على تحويل الأفكار إلى أفعال, أغلب مواليد هذا التاريخ يصبحون كتابا" + "\n\n");
                    }

                    if (ref.element.getCell00().equals("333")) {
                        text.append("لديك قدرة عقلية ممتازة وخيال غني, يصعب عليك التواصل مع الآخرين لعدم استيعابهم لأفكارك لذلك تعيش في عالم أحلام خاص بك, أنت شخص مبدع إلى حد كبير" + "\n\n");
                    }

                    if (ref.element.getCell00().equals("3333")) {
                        text.append("من المحتمل أنه لديك خيال غني جدا وأنك مبدع إلى حد كبير , لذلك فإنك إنسان غير عملي" + "\n\n");
                    }

                    // getCell21 is matched against 4s. Together with getCell20 and getCell22 it
                    // makes the 1-4-7 line.
                    if (ref.element.getCell21().equals("4")) {
                        text.append("أنت شخص عملي, دءوب على العمل اليدوي, تفضل الحقائق الواقعية على الأفكار الخيالية والنظريات الغير مثبتة, يمكنك تنظيم الآخرين وتنفيذ الخطط, أنت إنسان مادي, تحب الموسيقى كثيرا والخربشة أو الرسم التعبيري البسيط" + "\n\n");
                    }

                    if (ref.element.getCell21().equals("44")) {
                        text.append("أنت شخص منتظم وتحب إكمال ما بدأت به للنهاية, لديك ضمير وأنت دقيق ومرتب, تحب عمل أشياءك بيديك" + "\n\n");
                    }

                    if (ref.element.getCell21().equals("444")) {
                        text.append("تزدهر على الأنشطة البدنية وتحب العمل بجد, ويمكن أن تصبح مدمنا على العمل بكل سهولة, لكن من الممكن أن ينتهي بك المطاف للعمل في مجال خاطئ لا يناسبك" + "\n\n");
                    }

                    if (ref.element.getCell21().equals("4444")) {
                        text.append("أنت منغمر تماما في النشاط البدني وتجد صعوبة في التواصل مع الأشخاص العاطفيين والروحانيين والمفكرين" + "\n\n");
                    }

                    // getCell11 is matched against 5s. It is the shared centre of four of the line
                    // checks below.
                    if (ref.element.getCell11().equals("5")) {
                        text.append("عاطفيا أنت متوازن بشكل جيد, عطوف ومتفهم وعلى قدر من العناية, ويمكنك أن تكون ملهما للآخرين" + "\n\n");
                    }

                    if (ref.element.getCell11().equals("55")) {
                        text.append("أنت شخص شديد وعزيمتك عالية, متحمس ولا ترتاح كثيرا , تحب الحرية وتهرب فيما إذا شعرت بالقيود , لديك مشكلة في السيطرة على عواطفك وغالبا ما تواجه حالات من الانفجار العاطفي, مما يؤدي إلى خلق مشاكل داخلية في بعض الأحيان" + "\n\n");
                    }

                    if (ref.element.getCell11().equals("555")) {
                        text.append("أحيانا تتكلم من دون تفكير مما قد يؤذي الآخرين, لديك قدرة كبيرة القيادة, وطاقة عالية, تستمتع بالحرية والمغامرة في الأشياء الخطيرة" + "\n\n");
                    }

                    if (ref.element.getCell11().equals("5555")) {
                        text.append("عليك التوقف والتفكير قبل الكلام والفعل" + "\n\n");
                    }

                    // getCell01 is matched against 6s. It is the middle of the 3-6-9 line and the
                    // top of the 6-5-4 line.
                    if (ref.element.getCell01().equals("6")) {
                        text.append("لديك حب كبير لعائلتك ومنزلك, وتستمتع بالمسؤوليات المنزلية, وأنت مهيأ بشكل جيد لتكون أبا صاحا أو أما صالحة, تقلق أن تكون أرملا أو أرملة وأن تترك لوحدك, كما أن لديك طاقة كامنة كبيرة وخلاقة" + "\n\n");
                    }

                    if (ref.element.getCell01().equals("66")) {
                        text.append("أنت مفرط في قلقك على عائلتك ومنزلك , وهذا القلق يجعلك أكثر حاجة للراحة من الأشخاص الآخرين, تسعى إلى أن تصبح أبا عظيما أو أما عظيمة, كما أنك إنسان مبدع" + "\n\n");
                    }

                    if (ref.element.getCell01().equals("666")) {
                        text.append("أنت شخص مفرط في غيرتك ومحبتك لأطفالك وللأشخاص الذين تحبهم, لديك إمكانيات إبداعية كبيرة, وغالبا ما تنظر إلى الجانب السلبي للحياة, أنت متوتر وتقلق من أمور صغيرة" + "\n\n");
                    }

                    if (ref.element.getCell01().equals("6666")) {
                        text.append("أنت شخص على درجة عالية من الإبداع, كل شيء يؤثر بك عاطفيا, مما يجعل الأمر صعبا عليك للتماشي مع الحياة اليومية" + "\n\n");
                    }

                    // getCell22 is matched against 7s and closes the 1-4-7 line and the 3-5-7
                    // line.
                    if (ref.element.getCell22().equals("7")) {
                        text.append("غالبا ما تتعلم وتأخذ دروسا بسبب فقدانك للحبيب أو الممتلكات أو الصحة, كما أنك تتعلم من تجاربك السابقة ومع مرور الزمن تصبح ميالا أكثر فأكثر للأمور الروحانية" + "\n\n");
                    }

                    if (ref.element.getCell22().equals("77")) {
                        text.append("تحصل على كثير من الحكمة من فقدان الحب أو المال أو الصحة وتصبح مهتما في الأمور النفسية أو الغامضة, ولديك عقل تحليلي جيد" + "\n\n");
                    }

                    if (ref.element.getCell22().equals("777")) {
                        text.append("من الممكن أن تعيش حياة حزينة بسبب خيبات أمل في الحب أو الصحة أو المال, ونتيجة لذلك فإنك تطور احتياطي كبير من الصحة والطاقة الداخلية" + "\n\n");
                    }

                    if (ref.element.getCell22().equals("7777")) {
                        text.append("لديك خسائر كبيرة في الحب أو المال أو الصحة أو الثلاثة معا, تاريخ ميلادك لا يتكرر إلا في ثلاثة أيام فقط كل مئة سنة" + "\n\n");
                    }

                    // getCell12 is matched against 8s and sits between getCell22 and getCell02 in
                    // the 7-8-9 line.
                    if (ref.element.getCell12().equals("8")) {
                        text.append("أنت شخص منهجي وجيد التعامل مع التفاصيل, لكنك تجد صعوبة في إنهاء ما بدأت به, لديك عقل نشيط, قليل الراحة, وموجها للتحديات الفكرية, لديك مهارة جيدة في حل المشاكل" + "\n\n");
                    }

                    if (ref.element.getCell12().equals("88")) {
                        text.append("أنت شخص مدرك وضميرك حي, لديك وجهات نظر ثابتة ومن الصعب تغييرها بعد اتخاذك لقرار" + "\n\n");
                    }

                    if (ref.element.getCell12().equals("888")) {
                        text.append("أنت شخص لا يهدأ أبدا, وبحاجة لكثير من التغيير والتنوع في حياتك, تبلي بلاء حسنا في الأعمال التجارية والمالية, ومن الممكن أن تكون ماديا بشكل كبير" + "\n\n");
                    }

                    if (ref.element.getCell12().equals("8888")) {
                        text.append("أنت شخص لا يهدأ ولا يرتاح أبدا, ولديك حاجة قوية جدا للتغيير والتنوع, بمجرد عثورك على شيء تحب عمله فإن ذلك سيحسن حياتك , وربما تكون قبل ذلك خاطيا في حياتك من دون هدف" + "\n\n");
                    }

                    // getCell02 is matched against 9s and ends the 3-6-9, 7-8-9 and 1-5-9 lines.
                    if (ref.element.getCell02().equals("9")) {
                        text.append("لديك رغبة قوية لتطوير نفسك والعالم من حولك" + "\n\n");
                    }

                    if (ref.element.getCell02().equals("99")) {
                        text.append("أنت مثالي وذكي جدا, لكنك تنظر بازدراء إلى الأشخاص الغير موهوبين عقليا" + "\n\n");
                    }

                    if (ref.element.getCell02().equals("999")) {
                        text.append("أنت شخص مثالي وعلى قدر عال من الرعاية, كما انك سعيد وايجابي" + "\n\n");
                    }

                    if (ref.element.getCell02().equals("9999")) {
                        text.append("أنت شخص ذكي جدا, لديك الكثير من الطاقة العقلية وقادر على تغيير العالم كله إذا طبقتها, لكن هناك خط رفيع بين العبقرية والجنون وربما تتأرجح جيئة وذهابا على هذا الخط" + "\n\n");
                    }

                    // Second pass, in the same cell order as the first. An empty cell adds an
                    // advice paragraph, so a cell can add a digit paragraph or an advice
                    // paragraph, never both.
                    if (ref.element.getCell20().equals("")) {
                        text.append("تواجه صعوبة في التعامل مع الآخرين وعليك التعلم كيفية التواصل معهم وفهم مشاعرهم ووجهات نظرهم وتنمية شعور التعاطف معهم, عليك أن تقلل من كلامك وأن تكثر من إصغاءك" + "\n\n");
                    }

                    if (ref.element.getCell10().equals("")) {
                        text.append("تفتقر إلى الحساسية والحدس أحيانا لذلك يمكن أن تخطئ بتجاهلك أو بعدم ثقتك بكثير من الأشياء الصغيرة من حولك, كما أنك عديم الصبر وغالبا ما تحاول تبرير أخطاءك وإلقاء اللوم على الآخرين بدلا من لوم نفسك, عليك أن تتعلم كيف تصبح أكثر حساسية وأن تثق بحدسك وأن تكون أكثر صبرا وأن تعترف بأخطائك وبمسؤوليتك تجاهها" + "\n\n");
                    }

                    if (ref.element.getCell00().equals("")) {
                        text.append("لا تثق بنفسك أحيانا وغالبا ما تقلل من شأنك, كما أنك تواجه مشكلة في التفكير بشكل منطقي عندما تكون تحت ضغط أو عندما تكون مشتتا, عليك التعلم كيفية استيعاب أخطاءك وتقبل نفسك كما أنت, كما عليك التعلم كيفية التركيز العقلي وتجاهل الاضطرابات" + "\n\n");
                    }

                    if (ref.element.getCell21().equals("")) {
                        text.append("لا تحب الروتين في العمل وتكره أيام العطل ,عليك تعلم الانضباط, والعمل بجدية , وإيجاد ما هو ممتع في عملك" + "\n\n");
                    }

                    if (ref.element.getCell11().equals("")) {
                        text.append("تواجه صعوبة في تحديد أهدافك, وتفتقر أحيانا للقيادة والتوجيه, عليك التعلم كيفية وضع أهدافا واقعية وكيفية إتمامها" + "\n\n");
                    }

                    if (ref.element.getCell01().equals("")) {
                        text.append("غالبا ما تخفي مشاعرك ولديك مشكلة مع احد أو كلا والديك, وغالبا ما يكون لديك العديد من المشاكل في علاقاتك إلى حين التعلم كيف تكون مسئولا ومنفتحا, أي عليك التعلم كيف تكون أكثر مسؤولية وانفتاحا ومحبا لوالديك" + "\n\n");
                    }

                    if (ref.element.getCell22().equals("")) {
                        text.append("عليك أن تكون أكثر مراعاة لمشاعر الآخرين, وأن تتعاطف معهم في مصائبهم" + "\n\n");
                    }

                    if (ref.element.getCell12().equals("")) {
                        text.append("عليك أن لا تتسرع وأن تفكر قبل قيامك بعمل ما, كما أنك بحاجة للسيطرة على الإنفاق" + "\n\n");
                    }

                    if (ref.element.getCell02().equals("")) {
                        text.append("تتجاهل مشاعر واحتياجات الآخرين ونادرا ما تنهي ما بدأت به, عليك أن تتعلم كيف تعطي  أكثر وأن تتحلى بالإنسانية بشكل أكبر" + "\n\n");
                    }

                    // This reads the element's own currentText field, not this class's static one.
                    // When it is empty, the closing line that no advice is needed is added.
                    if (ref.element.currentText.equals("")) {
                        text.append("أنت إنسان مكتفي ذاتيا ولا يوجد داع لتلقي نصائح" + "\n\n");
                    }

                    // Third pass. Eight lines of three cells each add a paragraph when all three
                    // cells are non-empty. In digits they are 3-6-9, 2-5-8, 1-4-7, 3-2-1, 6-5-4,
                    // 7-8-9, 1-5-9 and 3-5-7.
                    if (!ref.element.getCell00().equals("") && !ref.element.getCell01().equals("") && !ref.element.getCell02().equals("")) {
                        text.append("تفكيرك جيد وذاكرتك ممتازة, عليك التعلم والدراسة طيلة حياتك, لكنك أكثر عاطفية من الناحية العقلية والعملية" + "\n\n");
                    }

                    if (!ref.element.getCell10().equals("") && !ref.element.getCell11().equals("") && !ref.element.getCell12().equals("")) {
                        text.append("أنت شخص رؤوف ومتفهم ومتزن عاطفيا وتسعى دوما لتحقيق أهدافك" + "\n\n");
                    }

                    if (!ref.element.getCell20().equals("") && !ref.element.getCell21().equals("") && !ref.element.getCell22().equals("")) {
                        text.append("أنت شخص عملي ومتواضع ولديك مهارة يدوية في العمل, يمكن أن تعمل بشكل طويل وشاق في أي شيء تؤمن به" + "\n\n");
                    }

                    if (!ref.element.getCell00().equals("") && !ref.element.getCell10().equals("") && !ref.element.getCell20().equals("")) {
                        text.append("أنت منتظم بشكل جيد وتحب التخطيط للمستقبل, لديك القدرة على تنفيذ الخطط لكن يمكن أن تكون غير منضبطا مع التفاصيل" + "\n\n");
                    }

                    if (!ref.element.getCell01().equals("") && !ref.element.getCell11().equals("") && !ref.element.getCell21().equals("")) {
                        text.append("إرادتك قوية وتصميمك عال ومستمر وثابت بتشكل لا يصدق, لكنك عنيد أحيانا ولا تدرك مشاعر الآخرين مما لذلك فإنك تكون عقبة أمامهم أثناء مسيرتهم لتحقيق أهدافهم" + "\n\n");
                    }

                    if (!ref.element.getCell22().equals("") && !ref.element.getCell12().equals("") && !ref.element.getCell02().equals("")) {
                        text.append("يجب أن تعبر عن نفسك من خلال الأفعال , وغالبا ما تكون مشغول جسديا أو ذهنيا, لديك المقدرة لتحويل الأفكار إلى أفعال" + "\n\n");
                    }

                    // The two lines through getCell11, 1-5-9 here and 3-5-7 next, are the grid's
                    // diagonals.
                    if (!ref.element.getCell20().equals("") && !ref.element.getCell11().equals("") && !ref.element.getCell02().equals("")) {
                        text.append("أنت إنسان صارم وثابت ومغامر أيضا وعلى استعداد للصبر وانتظار ما تريده , وأحيانا يكون لك مزاج سيء" + "\n\n");
                    }

                    if (!ref.element.getCell00().equals("") && !ref.element.getCell11().equals("") && !ref.element.getCell22().equals("")) {
                        text.append("لديك أيمان وفلسفة قوية في الحياة وممكن أن تكون مهتما بالروحانيات والتصوف والغموض والفنون, ولدى نضجك فإنك تطور صفاء داخليا وإيمانا قويا بما يبقيك مرتاحا,, هناك احتمال كبير أن تكون مهتما بالموسيقى" + "\n\n");
                    }

                    // Fourth pass. Seven of the same lines, all except 3-2-1, add a paragraph when
                    // all three of their cells are empty. A line can therefore add a full
                    // paragraph, an empty paragraph, or nothing when it is partly filled.
                    if (ref.element.getCell00().equals("") && ref.element.getCell01().equals("") && ref.element.getCell02().equals("")) {
                        text.append("تنسى كثيرا وذهنك غائب في أغلب الأحيان, لكن هذا لا يعني أنت غير ذكي, من الممكن أن تكون بارعا وذكي إلى حد كبير, لكن ذاكرتك تسوء مع مرور الوقت" + "\n\n");
                    }

                    if (ref.element.getCell10().equals("") && ref.element.getCell11().equals("") && ref.element.getCell12().equals("")) {
                        text.append("أنت حساس جدا ويمكن أن تتأذى بسهولة, تحاول إخفاء مشاعرك وعادة ما تكون خجولا كالأطفال على الرغم من تغلبك على الخجل لدى نضجك , لكن لسوء الحظ أحيانا تتطور لديك عقدة نقص مدى الحياة, عليك تعلم قبول النقد من الآخرين" + "\n\n");
                    }

                    if (ref.element.getCell20().equals("") && ref.element.getCell21().equals("") && ref.element.getCell22().equals("")) {
                        text.append("أنت غير عملي وتعيش حياتك بالمنطق والعواطف والحدس والخيال والنظريات. كما انك مثالي ورو منسي جدا,وتجد بعض الصعوبات في الحياة اليومية, عليك أن تتعلم كيف تصبح متأصلا في الواقع وأن تكون أكثر عملية" + "\n\n");
                    }

                    if (ref.element.getCell01().equals("") && ref.element.getCell11().equals("") && ref.element.getCell21().equals("")) {
                        text.append("تعاني عادة من الإحباط وخيبة الأمل والذي يقود إلى الاكتئاب وأحيانا إلى العدوان, أنت بحاجة إلى أن تتعلم قبول نفسك والآخرين كما هم, وإلا فإنك ستعاني من الإحباط إلا ما لا نهاية" + "\n\n");
                    }

                    if (ref.element.getCell22().equals("") && ref.element.getCell12().equals("") && ref.element.getCell02().equals("")) {
                        text.append("تفتقر إلى الحافز, وتفشل عادة في وضع الخطط, تتردد وتماطل ولا تتفاعل, نتيجة لذلك فإنك نادرا ما تحقق ما تصبوا إليه, عليك تعلم الانضباط الذاتي وكيفية وضع أهداف واقعية وقابلة للتحقيق عندها ستتفوق" + "\n\n");
                    }

                    if (ref.element.getCell20().equals("") && ref.element.getCell11().equals("") && ref.element.getCell02().equals("")) {
                        text.append("تفتقر إلى العزم , وتستسلم بسهولة إذا ما واجهت خيارا صعبا. لا يمكنك اتخاذ قرار ودوما تقوم بتأجيل اتخاذ القرارات. عليك أن تتعلم كيفية صنع القرارات الصعبة وكيفية الالتزام بها وإنهاء ما بدأت به" + "\n\n");
                    }

                    if (ref.element.getCell00().equals("") && ref.element.getCell11().equals("") && ref.element.getCell22().equals("")) {
                        text.append("تفضل الأشياء الواضحة والمبرهنة على النظريات, تستطيع أن تكشف الأكاذيب والدوافع الخفية في الآخرين, أنت بحاجة لكسب المزيد من الثقة بذاتك , وحاول أن تقلل من التشكيك بما حولك" + "\n\n");
                    }

                    // The result box holds at most 10000 characters. If the assembled text were
                    // longer, setString would throw inside this try and the error alert would show
                    // it.
                    String result = text.toString();

                    resultBox().setString(result);
                } catch (Throwable e) {
                    // Same shared error alert as the other forms, with the date form passed back
                    // so the typed values stay in place for correction.
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), karmicDateForm());

                    return;
                }

                // Set after the text is in place, so Back on the result box returns to this date
                // form with its values still filled in.
                currentForm = "KarmicDateForm";
                show(null, resultBox());
                return;
            }
        } else if (displayable == personalityForm) {
            if (command == personalityBack) {
                show(null, mainMenu());
                return;
            } else if (command == personalityContinue) {
                // getSelectedFlags fills an array at least as long as the group. The group has one
                // entry, so flags[0] is its only box.
                boolean[] flags = new boolean[1];

                hideInfoChoice().getSelectedFlags(flags);

                // Only a ticked box writes the setting. An unticked box writes nothing, and no
                // code in this class sets the value back.
                if (flags[0]) {
                    ChatUtils.saveSetting("getShowInfochoiceGroupzzz", "no");
                }

                show(null, karmicDateForm());
                return;
            }
        } else if (displayable == mainMenu) {
            if (command == List.SELECT_COMMAND) {
                // Menu entries are matched by their displayed text, so renaming an entry in
                // mainMenu needs the same change here.
                String selected = mainMenu().getString(mainMenu().getSelectedIndex());

                if (selected != null) {
                    if (selected.equals("توقعات الأبراج اليوم")) {
                        show(null, dailyHoroscopeList());
                    } else if (selected.equals("توقعات الأبراج لهذا الاسبوع")) {
                        show(null, weeklyHoroscopeList());
                    } else if (selected.equals("اعرف برجك من ميلادك")) {
                        show(null, zodiacSignList());
                    } else if (selected.equals("تحليل شخصيتك بطريقة فيثاغورث")) {
                        // The intro screen is skipped once the user chose not to see it again
                        if (ChatUtils.getSetting("getShowInfochoiceGroupzzz").equals("no")) {
                            show(null, karmicDateForm());
                        } else {
                            // The intro form is assembled here on its first use rather than by a
                            // getter. Later visits reuse it. Its two commands use the same null
                            // guards as the other builders.
                            if (personalityForm == null) {
                                personalityForm = new Form("", new Item[] {hideInfoChoice(), personalityIntro()});
                                if (personalityBack == null) {
                                    personalityBack = new Command("عودة", Command.BACK, 0);
                                }
                                personalityForm.addCommand(personalityBack);
                                if (personalityContinue == null) {
                                    personalityContinue = new Command("استمرار", Command.OK, 0);
                                }
                                personalityForm.addCommand(personalityContinue);
                                personalityForm.setCommandListener(this);
                            }
                            show(null, personalityForm);
                        }
                    } else if (selected.equals("توافق الأبراج")) {
                        show(null, compatibilityForm());
                    }
                }

                return;
            } else if (command == mainMenuBack) {
                // Back from the horoscope menu leaves this section for the main screen's list.
                show(null, ScreenRegistry.getMainScreen().getMainList());

                return;
            }
        } else if (displayable == resultBox) {
            if (command == resultBack) {
                // The six tag values all differ, so at most one of these checks shows a screen. An
                // unmatched tag, such as the starting empty one, leaves the result box on screen.
                if (currentForm.equals("ChineseDateForm")) {
                    show(null, chineseYearForm());
                }

                if (currentForm.equals("WesternIndianDateForm")) {
                    show(null, zodiacDateForm());
                }

                if (currentForm.equals("KarmicDateForm")) {
                    show(null, karmicDateForm());
                }

                // The daily and weekly tags are set by showDailyHoroscope and showWeeklyHoroscope
                // before any fetch, so Back works after a fetched result as well as after a cached
                // one.
                if (currentForm.equals("DailyHoroscopExpectationList")) {
                    show(null, dailyHoroscopeList());
                }

                if (currentForm.equals("WeeklyHoroscopExpectationList")) {
                    show(null, weeklyHoroscopeList());
                }

                // This tag is set only by showHarmonyResult.
                if (currentForm.equals("HoroScopHarmonyForm")) {
                    show(null, compatibilityForm());
                }

                return;
            }
        } else if (displayable == weeklyHoroscopeList) {
            if (command == List.SELECT_COMMAND) {
                // Matched the same way as the daily list: any of the twelve names leads to
                // showWeeklyHoroscope, which reads the index itself.
                String selected = weeklyHoroscopeList().getString(weeklyHoroscopeList().getSelectedIndex());

                if (selected != null) {
                    if (selected.equals("الحمل")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("الثور")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("الجوزاء")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("السرطان")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("الأسد")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("العذراء")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("الميزان")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("العقرب")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("القوس")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("الجدي")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("الدلو")) {
                        showWeeklyHoroscope();
                    } else if (selected.equals("الحوت")) {
                        showWeeklyHoroscope();
                    }
                }

                return;
            } else if (command == weeklyListBack) {
                show(null, mainMenu());

                return;
            }
        } else if (displayable == zodiacDateForm) {
            if (command == zodiacDateBack) {
                show(null, zodiacSignList());
                return;
            } else if (command == zodiacCalculate) {
                // Only day and month are read, because neither of these lookups takes a year.
                String dayText = ChatUtils.normalizeDigits(zodiacDayInput().getString().trim());
                String monthText = ChatUtils.normalizeDigits(zodiacMonthInput().getString().trim());

                try {
                    if (dayText.equals("")) {
                        throw new Exception("الرجاء التحقق من يوم التولد");
                    }

                    int day = Integer.parseInt(dayText);

                    // The same per-field checks as the personality date form, with the same alert
                    // texts. There is no padding because no date string is built.
                    if (day <= 0 || day > 31) {
                        throw new Exception("الرجاء التحقق من يوم التولد");
                    }

                    if (monthText.equals("")) {
                        throw new Exception("الرجاء التحقق من شهر التولد");
                    }

                    int month = Integer.parseInt(monthText);

                    if (month <= 0 || month > 12) {
                        throw new Exception("الرجاء التحقق من شهر التولد");
                    }

                    String description;
                    // "western" uses getZodiacSign and getZodiacDescription. Every other value,
                    // including "indian", uses getZodiacSignAlt and getZodiacTraits.
                    if (calendarType.equals("western")) {
                        description = ChatUtils.getZodiacDescription(ChatUtils.getZodiacSign(day, month));
                    } else {
                        description = ChatUtils.getZodiacTraits(ChatUtils.getZodiacSignAlt(day, month));
                    }

                    resultBox().setString(description);
                } catch (Throwable e) {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), zodiacDateForm());

                    return;
                }

                // Set only on success, so Back on the result box returns to this day-and-month
                // form.
                currentForm = "WesternIndianDateForm";
                show(null, resultBox());
            }
        }
    }

    /**
     * Built on the first call to mainMenu, which also gives it its preferred size. It is centred
     * and uses the small font.
     */
    private StringItem personalityIntro() {
        if (personalityIntro == null) {
            personalityIntro = new StringItem("", "أقدم طرق تحليل الشخصية بالاعتماد على علم الأعداد, تم تطويرها في العصور القديمة في الصين واليونان\n\n" +
                    "قام العالم فيثاغورث بتعميم هذه الطريقة في العصر اليوناني القديم, وتدعى أحيانا بطريقة أسهم فيثاغورث\n\n" +
                    "هذه الطريقة سهلة الحساب ودقيقة النتائج وتسمح لك ببناء صورة كاملة عامة عن شخص وذلك بمعرفة تاريخ ميلاده باليوم والشهر والسنة فقط دون الحاجة لمعرفة ساعة التولد\n\n" +
                    "سنوفر عليك عناء العمليات الحسابية وستحصل على النتيجة النهائية مباشرة فقط أدخل تاريخ ميلادك باليوم والشهر والسنة\n");
            personalityIntro.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            personalityIntro.setFont(smallFont());
        }
        return personalityIntro;
    }

    private ChoiceGroup hideInfoChoice() {
        if (hideInfoChoice == null) {
            // A MULTIPLE group with one box, unticked when created and shown in the small font.
            hideInfoChoice = new ChoiceGroup("", ChoiceGroup.MULTIPLE);
            hideInfoChoice.append("عدم اضهار هذة الواجهة لاحقا", null);
            hideInfoChoice.setSelectedFlags(new boolean[] {false});
            hideInfoChoice.setFont(0, smallFont());
        }
        return hideInfoChoice;
    }

    /**
     * Built once with its three numeric fields, hint, Back and calculate commands. This object is
     * registered as listener so the commands reach commandAction.
     */
    private Form karmicDateForm() {
        if (karmicDateForm == null) {
            karmicDateForm = new Form("تاريخ ميلادك", new Item[] {karmicDayInput(), karmicMonthInput(), karmicYearInput(), karmicDateHint()});
            if (karmicBack == null) {
                karmicBack = new Command("عودة", Command.BACK, 0);
            }
            karmicDateForm.addCommand(karmicBack);
            if (karmicCalculate == null) {
                karmicCalculate = new Command("حساب", Command.OK, 0);
            }
            karmicDateForm.addCommand(karmicCalculate);
            karmicDateForm.setCommandListener(this);
        }
        return karmicDateForm;
    }

    /**
     * Font.getFont returns the small plain system face. It is cached so every hint item shares one
     * instance.
     */
    private Font smallFont() {
        if (smallFont == null) {
            smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }
        return smallFont;
    }

    /**
     * Created once with room for 10000 characters of any kind. Its single Back command finds its
     * target through currentForm.
     */
    private TextBox resultBox() {
        if (resultBox == null) {
            resultBox = new TextBox("", null, 10000, TextField.ANY);
            if (resultBack == null) {
                resultBack = new Command("عودة", Command.BACK, 0);
            }
            resultBox.addCommand(resultBack);
            resultBox.setCommandListener(this);
        }
        return resultBox;
    }

    /**
     * Numeric field of up to 32 characters. Range checks happen in commandAction, not here.
     */
    private TextField karmicDayInput() {
        if (karmicDayInput == null) {
            karmicDayInput = new TextField("اليوم", null, 32, TextField.NUMERIC);
        }
        return karmicDayInput;
    }

    private TextField karmicMonthInput() {
        if (karmicMonthInput == null) {
            karmicMonthInput = new TextField("الشهر", null, 32, TextField.NUMERIC);
        }
        return karmicMonthInput;
    }

    private TextField karmicYearInput() {
        if (karmicYearInput == null) {
            karmicYearInput = new TextField("السنة", null, 32, TextField.NUMERIC);
        }
        return karmicYearInput;
    }

    /**
     * Public entry point of the section, built once. The first build also creates the intro and
     * the four hint items and sizes each one to the login screen's menu-list width minus 45 by its
     * own preferred height plus 30. A 240-pixel list gives a width of 195. ScreenRegistry's login
     * screen must therefore exist before this is first called.
     */
    public final List mainMenu() {
        if (mainMenu == null) {
            mainMenu = new List("الأبراج والتوقعات", List.IMPLICIT);
            mainMenu.append("توقعات الأبراج اليوم", null);
            mainMenu.append("توقعات الأبراج لهذا الاسبوع", null);
            mainMenu.append("اعرف برجك من ميلادك", null);
            mainMenu.append("تحليل شخصيتك بطريقة فيثاغورث", null);
            mainMenu.append("توافق الأبراج", null);
            if (mainMenuBack == null) {
                mainMenuBack = new Command("عودة", Command.BACK, 0);
            }
            mainMenu.addCommand(mainMenuBack);
            mainMenu.setCommandListener(this);
            // TEXT_WRAP_ON lets long entries wrap onto several lines.
            mainMenu.setFitPolicy(List.TEXT_WRAP_ON);
            // With every flag false, MIDP selects the first entry of an IMPLICIT list. The array
            // must be at least as long as the list, so adding an entry means lengthening it.
            mainMenu.setSelectedFlags(new boolean[] {false, false, false, false, false});
            personalityIntro().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, personalityIntro().getPreferredHeight() + 30);
            karmicDateHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, karmicDateHint().getPreferredHeight() + 30);
            zodiacDateHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, zodiacDateHint().getPreferredHeight() + 30);
            chineseYearHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, chineseYearHint().getPreferredHeight() + 30);
            compatibilityHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, compatibilityHint().getPreferredHeight() + 30);
        }
        return mainMenu;
    }

    /**
     * The three entries must match the text compared in commandAction, because selection is
     * resolved by string.
     */
    private List zodiacSignList() {
        if (zodiacSignList == null) {
            zodiacSignList = new List("اعرف برجك", List.IMPLICIT);
            zodiacSignList.append("برجك الغربي", null);
            zodiacSignList.append("برجك الهندي", null);
            zodiacSignList.append("برجك الصيني", null);
            if (zodiacListBack == null) {
                zodiacListBack = new Command("عودة", Command.BACK, 0);
            }
            zodiacSignList.addCommand(zodiacListBack);
            zodiacSignList.setCommandListener(this);
            zodiacSignList.setSelectedFlags(new boolean[] {false, false, false});
        }
        return zodiacSignList;
    }

    /**
     * Day and month only, with a "برجي" calculate command. It is shared by the western and Indian
     * lookups.
     */
    private Form zodiacDateForm() {
        if (zodiacDateForm == null) {
            zodiacDateForm = new Form("تاريخ ميلادك", new Item[] {zodiacDayInput(), zodiacMonthInput(), zodiacDateHint()});
            if (zodiacDateBack == null) {
                zodiacDateBack = new Command("عودة", Command.BACK, 0);
            }
            zodiacDateForm.addCommand(zodiacDateBack);
            if (zodiacCalculate == null) {
                zodiacCalculate = new Command("برجي", Command.OK, 0);
            }
            zodiacDateForm.addCommand(zodiacCalculate);
            zodiacDateForm.setCommandListener(this);
        }
        return zodiacDateForm;
    }

    /**
     * A one-field year form whose calculate command runs the Chinese lookup in commandAction.
     */
    private Form chineseYearForm() {
        if (chineseYearForm == null) {
            chineseYearForm = new Form("سنة تولدك", new Item[] {chineseYearInput(), chineseYearHint()});
            if (chineseYearBack == null) {
                chineseYearBack = new Command("عودة", Command.BACK, 0);
            }
            chineseYearForm.addCommand(chineseYearBack);
            if (chineseYearCalculate == null) {
                chineseYearCalculate = new Command("برجي", Command.OK, 0);
            }
            chineseYearForm.addCommand(chineseYearCalculate);
            chineseYearForm.setCommandListener(this);
        }
        return chineseYearForm;
    }

    /**
     * Centred small-font instructions that follow the input fields on the personality date form.
     */
    private StringItem karmicDateHint() {
        if (karmicDateHint == null) {
            karmicDateHint = new StringItem("", "أدخل تاريخ ميلادك باليوم والشهر والسنة ثم اضغط على\n\"حساب\"\n" + "من قائمة الخيارات");
            karmicDateHint.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            karmicDateHint.setFont(smallFont());
        }
        return karmicDateHint;
    }

    /**
     * Numeric year field of up to 32 characters. The typed value goes to getZodiacSignByIndex
     * unchanged.
     */
    private TextField chineseYearInput() {
        if (chineseYearInput == null) {
            chineseYearInput = new TextField("السنة", null, 32, TextField.NUMERIC);
        }
        return chineseYearInput;
    }

    private TextField zodiacDayInput() {
        if (zodiacDayInput == null) {
            zodiacDayInput = new TextField("اليوم", null, 32, TextField.NUMERIC);
        }
        return zodiacDayInput;
    }

    private TextField zodiacMonthInput() {
        if (zodiacMonthInput == null) {
            zodiacMonthInput = new TextField("الشهر", null, 32, TextField.NUMERIC);
        }
        return zodiacMonthInput;
    }

    /**
     * Hint for the shared day-and-month form, in the same style as the other hints.
     */
    private StringItem zodiacDateHint() {
        if (zodiacDateHint == null) {
            zodiacDateHint = new StringItem("", "أدخل تاريخ ميلادك باليوم والشهر  ثم اضغط على\n\"برجي\"\n" + "من قائمة الخيارات");
            zodiacDateHint.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            zodiacDateHint.setFont(smallFont());
        }
        return zodiacDateHint;
    }

    private StringItem chineseYearHint() {
        if (chineseYearHint == null) {
            chineseYearHint = new StringItem("", "أدخل سنة تولدك ثم اضغط على\n\"برجي\"\n" + "من قائمة الخيارات");
            chineseYearHint.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            chineseYearHint.setFont(smallFont());
        }
        return chineseYearHint;
    }

    /**
     * Public, so other code can return to it. The entries follow the order of the weekly cache
     * fields, with index 0 matching weeklyAries. The first flag is set true, so the first sign
     * starts selected.
     */
    public final List weeklyHoroscopeList() {
        if (weeklyHoroscopeList == null) {
            weeklyHoroscopeList = new List("توقعات الأبراج", List.IMPLICIT);
            weeklyHoroscopeList.append("الحمل", null);
            weeklyHoroscopeList.append("الثور", null);
            weeklyHoroscopeList.append("الجوزاء", null);
            weeklyHoroscopeList.append("السرطان", null);
            weeklyHoroscopeList.append("الأسد", null);
            weeklyHoroscopeList.append("العذراء", null);
            weeklyHoroscopeList.append("الميزان", null);
            weeklyHoroscopeList.append("العقرب", null);
            weeklyHoroscopeList.append("القوس", null);
            weeklyHoroscopeList.append("الجدي", null);
            weeklyHoroscopeList.append("الدلو", null);
            weeklyHoroscopeList.append("الحوت", null);
            if (weeklyListBack == null) {
                weeklyListBack = new Command("عودة", Command.BACK, 0);
            }
            weeklyHoroscopeList.addCommand(weeklyListBack);
            weeklyHoroscopeList.setCommandListener(this);
            weeklyHoroscopeList.setSelectedFlags(new boolean[] {true, false, false, false,
                                                             false, false, false, false,
                                                             false, false, false, false});
        }
        return weeklyHoroscopeList;
    }

    /**
     * Public builder. The hint comes first, and a spacer at least 16 wide and 1 high separates the
     * two sign popups.
     */
    public final Form compatibilityForm() {
        if (compatibilityForm == null) {
            if (compatibilitySpacer == null) {
                compatibilitySpacer = new Spacer(16, 1);
            }
            compatibilityForm = new Form("توافق الأبراج", new Item[] {compatibilityHint(), firstSignChoice(),
                                                                  compatibilitySpacer, secondSignChoice()});
            if (compatibilityBack == null) {
                compatibilityBack = new Command("عودة", Command.BACK, 0);
            }
            compatibilityForm.addCommand(compatibilityBack);
            if (compatibilityCalculate == null) {
                compatibilityCalculate = new Command("التوافق", Command.OK, 0);
            }
            compatibilityForm.addCommand(compatibilityCalculate);
            compatibilityForm.setCommandListener(this);
        }
        return compatibilityForm;
    }

    /**
     * Popup of the twelve signs in the same order as the lists. setFitPolicy is applied only to
     * this first group.
     */
    private ChoiceGroup firstSignChoice() {
        if (firstSignChoice == null) {
            firstSignChoice = new ChoiceGroup("البرج الأول", ChoiceGroup.POPUP);
            firstSignChoice.append("الحمل", null);
            firstSignChoice.append("الثور", null);
            firstSignChoice.append("الجوزاء", null);
            firstSignChoice.append("السرطان", null);
            firstSignChoice.append("الأسد", null);
            firstSignChoice.append("العذراء", null);
            firstSignChoice.append("الميزان", null);
            firstSignChoice.append("العقرب", null);
            firstSignChoice.append("القوس", null);
            firstSignChoice.append("الجدي", null);
            firstSignChoice.append("الدلو", null);
            firstSignChoice.append("الحوت", null);
            firstSignChoice.setFitPolicy(ChoiceGroup.TEXT_WRAP_DEFAULT);
            firstSignChoice.setSelectedFlags(new boolean[] {false, false, false, false, false, false, false, false, false, false, false, false});
        }
        return firstSignChoice;
    }

    /**
     * Same twelve signs as the first popup, so the two indices sent to HarmonyLookup refer to the
     * same sign order.
     */
    private ChoiceGroup secondSignChoice() {
        if (secondSignChoice == null) {
            secondSignChoice = new ChoiceGroup("البرج الثاني", ChoiceGroup.POPUP);
            secondSignChoice.append("الحمل", null);
            secondSignChoice.append("الثور", null);
            secondSignChoice.append("الجوزاء", null);
            secondSignChoice.append("السرطان", null);
            secondSignChoice.append("الأسد", null);
            secondSignChoice.append("العذراء", null);
            secondSignChoice.append("الميزان", null);
            secondSignChoice.append("العقرب", null);
            secondSignChoice.append("القوس", null);
            secondSignChoice.append("الجدي", null);
            secondSignChoice.append("الدلو", null);
            secondSignChoice.append("الحوت", null);
            secondSignChoice.setSelectedFlags(new boolean[] {false, false, false, false, false, false, false, false, false, false, false, false});
        }
        return secondSignChoice;
    }

    private StringItem compatibilityHint() {
        if (compatibilityHint == null) {
            compatibilityHint = new StringItem("", "اختر برجك وبرج شريكك ثم اضغط على\n\"التوافق\"\n" + "من قائمة الخيارات");
            compatibilityHint.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            compatibilityHint.setFont(smallFont());
        }
        return compatibilityHint;
    }

    /**
     * Same twelve names as the weekly list. Here the selected index goes straight to a fetch,
     * because daily texts are not cached.
     */
    private List dailyHoroscopeList() {
        if (dailyHoroscopeList == null) {
            dailyHoroscopeList = new List("الأبراج اليوم", List.IMPLICIT);
            dailyHoroscopeList.append("الحمل", null);
            dailyHoroscopeList.append("الثور", null);
            dailyHoroscopeList.append("الجوزاء", null);
            dailyHoroscopeList.append("السرطان", null);
            dailyHoroscopeList.append("الأسد", null);
            dailyHoroscopeList.append("العذراء", null);
            dailyHoroscopeList.append("الميزان", null);
            dailyHoroscopeList.append("العقرب", null);
            dailyHoroscopeList.append("القوس", null);
            dailyHoroscopeList.append("الجدي", null);
            dailyHoroscopeList.append("الدلو", null);
            dailyHoroscopeList.append("الحوت", null);
            if (dailyListBack == null) {
                dailyListBack = new Command("عودة", Command.BACK, 0);
            }
            dailyHoroscopeList.addCommand(dailyListBack);
            dailyHoroscopeList.setCommandListener(this);
            dailyHoroscopeList.setSelectedFlags(new boolean[] {false, false, false, false, false, false, false, false, false, false, false, false});
        }
        return dailyHoroscopeList;
    }

    /**
     * Sets the tag first, so a result shown now or after a fetch returns to the weekly list. Each
     * index from 0 to 11 checks its own cache field. An empty field launches a "Weekly" fetch with
     * that index. Otherwise the cached text becomes currentText and is shown at once. An index
     * outside 0..11 matches no check and does nothing.
     */
    private void showWeeklyHoroscope() {
        int selectedIndex = weeklyHoroscopeList().getSelectedIndex();
        currentForm = "WeeklyHoroscopExpectationList";

        if (selectedIndex == 0) {
            if (weeklyAries.equals("")) {
               // This method does not store the fetched text. The cache field stays empty, and
               // each new selection fetches again, until other code writes to it.
               HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyAries;
                showResult();
            }
        }

        if (selectedIndex == 1) {
            if (weeklyTaurus.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyTaurus;
                showResult();
            }
        }

        if (selectedIndex == 2) {
            if (weeklyGemini.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyGemini;
                showResult();
            }
        }

        if (selectedIndex == 3) {
            if (weeklyCancer.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyCancer;
                showResult();
            }
        }

        if (selectedIndex == 4) {
            if (weeklyLeo.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyLeo;
                showResult();
            }
        }

        if (selectedIndex == 5) {
            if (weeklyVirgo.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyVirgo;
                showResult();
            }
        }

        if (selectedIndex == 6) {
            if (weeklyLibra.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyLibra;
                showResult();
            }
        }

        if (selectedIndex == 7) {
            if (weeklyScorpio.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyScorpio;
                showResult();
            }
        }

        if (selectedIndex == 8) {
            if (weeklySagittarius.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklySagittarius;
                showResult();
            }
        }

        if (selectedIndex == 9) {
            if (weeklyCapricorn.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyCapricorn;
                showResult();
            }
        }

        if (selectedIndex == 10) {
            if (weeklyAquarius.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyAquarius;
                showResult();
            }
        }

        if (selectedIndex == 11) {
            if (weeklyPisces.equals("")) {
                HoroscopeFetchLauncher.launch("Weekly", selectedIndex);
            } else {
                currentText = weeklyPisces;
                showResult();
            }
        }
    }

    /**
     * Daily texts have no cache, so every selection launches a "Daily" fetch with the index. The
     * tag is set first so Back and getFallbackScreen point to the daily list.
     */
    private void showDailyHoroscope() {
        int selectedIndex = dailyHoroscopeList().getSelectedIndex();
        currentForm = "DailyHoroscopExpectationList";
        HoroscopeFetchLauncher.launch("Daily", selectedIndex);
    }

    /**
     * The list that the pending daily or weekly request came from.
     */
    public final List getFallbackScreen() {
        // Any tag other than the daily one yields the weekly list, including the harmony and
        // date-form tags and the starting empty one.
        return currentForm.equals("DailyHoroscopExpectationList") ? dailyHoroscopeList() : weeklyHoroscopeList();
    }

    /**
     * Leaves currentForm unchanged, so the caller must set the tag first for Back to find its
     * target. setString throws if currentText is longer than 10000 characters.
     */
    public final void showResult() {
        resultBox().setString(currentText);
        show(null, resultBox());
    }

    /**
     * Like showResult, but it also tags the compatibility form as the Back target, so a harmony
     * result returns to the sign popups.
     */
    public final void showHarmonyResult() {
        resultBox().setString(currentText);
        currentForm = "HoroScopHarmonyForm";
        show(null, resultBox());
    }
}
