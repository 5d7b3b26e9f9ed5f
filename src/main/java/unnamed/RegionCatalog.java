/*
 * Builds a fixed two-level table once, when the class is loaded: sixteen country names, each
 * holding a contiguous run of city names. The table is exposed through the static catalog field,
 * and countryName looks up a country name by index. The static initializer first fills the
 * 270-slot cityNames array. Then, for each country k, it wraps that country's slice of names in
 * InstanceCounter2 objects, collects them in a Vector, and appends an InstanceCounter built from
 * countryNames[k] and that Vector. Groups are appended in order 0 to 15, so position k in catalog
 * and index k in countryNames refer to the same country; this is what lets countryName(k) label an
 * element taken from catalog.
 */
package unnamed;

import java.util.Vector;

/**
 * Extends the raw, synchronized java.util.Vector, so the catalog's elements are the
 * InstanceCounter groups and are read with the usual Vector accessors. No constructor is declared
 * here, and the static block creates the only instance in this code.
 */
public final class RegionCatalog extends Vector {

    /**
     * Filled with all sixteen groups during class initialization, before code outside this class
     * can read it. It is public and not final, so other code can reassign it or change its
     * contents afterward.
     */
    public static RegionCatalog catalog;

    /**
     * Sixteen entries, indexed 0 to 15. This order fixes the order of the groups in catalog and
     * the range of indices that countryName resolves to a real name.
     */
    private static String[] countryNames = {
            "قطر",
            "السعودية",
            "سوريا",
            "العراق",
            "الاردن",
            "لبنان",
            "الامارات العربية المتحدة",
            "الكويت",
            "البحرين",
            "سلطنة عمان",
            "اليمن",
            "مصر",
            "تونس",
            "ليبيا",
            "الجزائر",
            "المغرب"};


    /**
     * Sized exactly for indices 0 to 269, and the static block assigns every one of them. The
     * per-country loops below depend on these fixed indices. Inserting a name in the middle shifts
     * every later country's range, so all following loop bounds and this array size must change
     * with it.
     */
    private static String[] cityNames = new String[270];

    static {
        // Indices 0 to 5 are the first country's slice. Each blank-line-separated run below is the
        // slice of the next country, in the same order as countryNames.
        cityNames[0] = "الدوحة";
        cityNames[1] = "الوكرة";
        cityNames[2] = "الخور";
        cityNames[3] = "رأس لفان";
        cityNames[4] = "دخان";
        cityNames[5] = "العريش";

        cityNames[6] = "الرياض";
        cityNames[7] = "جدة";
        cityNames[8] = "مكة";
        cityNames[9] = "المدينة المنورة";
        cityNames[10] = "الدمام";
        cityNames[11] = "الطائف";
        cityNames[12] = "بريدة";
        cityNames[13] = "تبوك";
        cityNames[14] = "ابها";
        cityNames[15] = "خميس مشيط";

        cityNames[16] = "دمشق";
        cityNames[17] = "درعا";
        cityNames[18] = "حمص";
        cityNames[19] = "حماة";
        cityNames[20] = "ادلب";
        cityNames[21] = "الرقة";
        cityNames[22] = "السويداء";
        cityNames[23] = "طرطوس";
        cityNames[24] = "اللاذقية";
        cityNames[25] = "القنيطرة";
        cityNames[26] = "دير الزور";
        cityNames[27] = "الحسكة";
        cityNames[28] = "حلب";
        cityNames[29] = "القامشلي";

        cityNames[30] = "بغداد";
        cityNames[31] = "بعقوبة";
        cityNames[32] = "البصرة";
        cityNames[33] = "الفلّوجة";
        cityNames[34] = "حلبجة";
        cityNames[35] = "هيت\u200e";
        cityNames[36] = "كربلاء";
        cityNames[37] = "كركوك";
        cityNames[38] = "الموصل";
        cityNames[39] = "المقدادية";
        cityNames[40] = "النجف";
        cityNames[41] = "الناصرية";
        cityNames[42] = "الرمادي";
        cityNames[43] = "سامراء";
        cityNames[44] = "السماوة";
        cityNames[45] = "الشامية";
        cityNames[46] = "السليمانية";
        cityNames[47] = "لتاجي\u200e";
        cityNames[48] = "تلعفر";
        cityNames[49] = "تل كيف";
        cityNames[50] = "تكريت";
        cityNames[51] = "أم قصر";
        cityNames[52] = "زاخو";
        cityNames[53] = "الزبير";
        cityNames[54] = "خانقين";
        cityNames[55] = "حديثة";
        cityNames[56] = "دهوك";
        cityNames[57] = "أربيل";
        cityNames[58] = "الرطبة";
        cityNames[59] = "العمارة";
        cityNames[60] = "القائم";
        cityNames[61] = "الحلة";
        cityNames[62] = "لديوانية";
        cityNames[63] = "العوجا";
        cityNames[64] = "عفك";
        cityNames[65] = "الدور";
        cityNames[66] = "بلد";
        cityNames[67] = "بيجي";

        cityNames[68] = "عمان";
        cityNames[69] = "الزرقاء";
        cityNames[70] = "اربد";
        cityNames[71] = "الكرك";
        cityNames[72] = "عجلون";
        cityNames[73] = "الحصن";
        cityNames[74] = "جرش";
        cityNames[75] = "معان";
        cityNames[76] = "الطفيلة";
        cityNames[77] = "مادبا";
        cityNames[78] = "الموقر";

        cityNames[79] = "بيروت";
        cityNames[80] = "طرابلس";
        cityNames[81] = "صيدا";
        cityNames[82] = "زحلة";
        cityNames[83] = "صور";
        cityNames[84] = "النبطية";
        cityNames[85] = "عكار";
        cityNames[86] = "بعلبك";

        cityNames[87] = "أبو ظبي";
        cityNames[88] = "عجمان";
        cityNames[89] = "العين";
        cityNames[90] = "الحمرية";
        cityNames[91] = "رأس الخيمة";
        cityNames[92] = "دبي";
        cityNames[93] = "الفجيرة";
        cityNames[94] = "الشارقة";
        cityNames[95] = "سيلا";

        cityNames[96] = "الكويت";
        cityNames[97] = "الجهراء";
        cityNames[98] = "الصليبيخات";
        cityNames[99] = "الحرير";
        cityNames[100] = "الفحيحيل";
        cityNames[101] = "حولي";
        cityNames[102] = "النقرة";
        cityNames[103] = "العديلية";
        cityNames[104] = "الروضة";
        cityNames[105] = "الدسمة";
        cityNames[106] = "بيان";
        cityNames[107] = "الفنطاس";
        cityNames[108] = "الشدادية";
        cityNames[109] = "الجهراء";
        cityNames[110] = "المنقف";

        cityNames[111] = "المنامة";
        cityNames[112] = "المحرق";

        cityNames[113] = "مسقط";

        cityNames[114] = "صنعاء";
        cityNames[115] = "تعز";
        cityNames[116] = "عدن";
        cityNames[117] = "الحديدية";
        cityNames[118] = "عتق";
        cityNames[119] = "شهارة";
        cityNames[120] = "ذمار";
        cityNames[121] = "تريم";
        cityNames[122] = "بور";
        cityNames[123] = "بالحاف";
        cityNames[124] = "الخدرة";
        cityNames[125] = "الضالع";
        cityNames[126] = "المكلا";

        cityNames[127] = "القاهرة";
        cityNames[128] = "الاسكندرية";
        cityNames[129] = "أسوان";
        cityNames[130] = "أسيوط";
        cityNames[131] = "العريش";
        cityNames[132] = "الفيوم";
        cityNames[133] = "الجيزة";
        cityNames[134] = "الإسماعيلية";
        cityNames[135] = "كفر الدوار";
        cityNames[136] = "قنا";
        cityNames[137] = "شرم الشيخ";
        cityNames[138] = "السويس";
        cityNames[139] = "بور سعيد";
        cityNames[140] = "الأقصر";
        cityNames[141] = "المنصورة";
        cityNames[142] = "طنطا";
        cityNames[143] = "الزقازيق";
        cityNames[144] = "دمنهور";
        cityNames[145] = "المنيا";
        cityNames[146] = "سوهاج";
        cityNames[147] = "بني سويف";
        cityNames[148] = "شبين الكوم";
        cityNames[149] = "بنها";
        cityNames[150] = "إدفو";
        cityNames[151] = "طلخا";
        cityNames[152] = "كفر الشيخ";
        cityNames[153] = "ملوي";
        cityNames[154] = "دكرنس";
        cityNames[155] = "دمياط";
        cityNames[156] = "المحلة الكبرى";

        cityNames[157] = "تونس";
        cityNames[158] = "صفاقس";
        cityNames[159] = "سوسة";
        cityNames[160] = "القيروان";
        cityNames[161] = "قابس";
        cityNames[162] = "بنزرت";
        cityNames[163] = "أريانة";
        cityNames[164] = "قفصة";
        cityNames[165] = "القصرين";
        cityNames[166] = "بن عروس";
        cityNames[167] = "المنستير";
        cityNames[168] = "جرجيس";
        cityNames[169] = "مدنين";
        cityNames[170] = "تطاوين";
        cityNames[171] = "باجة";
        cityNames[172] = "نابل";
        cityNames[173] = "رواد";
        cityNames[174] = "المهدية";
        cityNames[175] = "الكاف";
        cityNames[176] = "جندوبة";
        cityNames[177] = "ليبية";
        cityNames[178] = "سيدي بوزيد";
        cityNames[179] = "الزهراء";
        cityNames[180] = "القصر";
        cityNames[181] = "منوبة";
        cityNames[182] = "زغوان";
        cityNames[183] = "تالة";
        cityNames[184] = "العروسة";

        cityNames[185] = "طرابلس";
        cityNames[186] = "بنغازي";
        cityNames[187] = "مصراتة";
        cityNames[188] = "سبها";
        cityNames[189] = "سرت";
        cityNames[190] = "طبرق";
        cityNames[191] = "البيضاء";
        cityNames[192] = "الخمس";
        cityNames[193] = "الزاوية";
        cityNames[194] = "المرج";
        cityNames[195] = "زوارة";
        cityNames[196] = "إجدابيا";
        cityNames[197] = "العزيزية";
        cityNames[198] = "صبراتة";
        cityNames[199] = "زليطن";
        cityNames[200] = "ترهونة";
        cityNames[201] = "غريان";
        cityNames[202] = "درنة";
        cityNames[203] = "يفرن";
        cityNames[204] = "نالوت";
        cityNames[205] = "صرمان";
        cityNames[206] = "القبة";
        cityNames[207] = "بني وليد";
        cityNames[208] = "الجوف";
        cityNames[209] = "مرزق";

        cityNames[210] = "الجزائر";
        cityNames[211] = "وهران";
        cityNames[212] = "قسنطينة";
        cityNames[213] = "عنابة";
        cityNames[214] = "قالمة";
        cityNames[215] = "سطيف";
        cityNames[216] = "البليدة";
        cityNames[217] = "باتنة";
        cityNames[218] = "الجلفة";
        cityNames[219] = "الشلف";
        cityNames[220] = "بسكرة";
        cityNames[221] = "تبسة";
        cityNames[222] = "تيارت";
        cityNames[223] = "ورقلة";
        cityNames[224] = "بجاية";
        cityNames[225] = "سكيكدة";
        cityNames[226] = "تلمسان";
        cityNames[227] = "بشار";
        cityNames[228] = "المدية";
        cityNames[229] = "تقورت";
        cityNames[230] = "جيجل";
        cityNames[231] = "مستغانم";
        cityNames[232] = "المسيلة";
        cityNames[233] = "العلمة";
        cityNames[234] = "سعيدة";
        cityNames[235] = "سدراتة";
        cityNames[236] = "الأغواط";
        cityNames[237] = "مسعد";
        cityNames[238] = "بريكة";
        cityNames[239] = "عين البيضاء";
        cityNames[240] = "براقي";
        cityNames[241] = "الخروب";

        cityNames[242] = "الرباط";
        cityNames[243] = "الدار البيضاء";
        cityNames[244] = "فاس";
        cityNames[245] = "مراكش";
        cityNames[246] = "أكادير";
        cityNames[247] = "طنجة";
        cityNames[248] = "مكناس";
        cityNames[249] = "وجدة";
        cityNames[250] = "القنيطرة";
        cityNames[251] = "تطوان";
        cityNames[252] = "آسفي";
        cityNames[253] = "تمارة";
        cityNames[254] = "المحمدية";
        cityNames[255] = "العيون";
        cityNames[256] = "خريبكة";
        cityNames[257] = "الجديدة";
        cityNames[258] = "تازة";
        cityNames[259] = "الناظور";
        cityNames[260] = "سطات";
        cityNames[261] = "الخميسات";
        cityNames[262] = "تزنيت";
        cityNames[263] = "برشيد";
        cityNames[264] = "خنيفرة";
        cityNames[265] = "الصويرة";
        cityNames[266] = "اليوسفية";
        cityNames[267] = "وزان";
        cityNames[268] = "الحسيمة";
        cityNames[269] = "تاهلة";

        // Reset to zero just before the first InstanceCounter2 below is constructed. Because this
        // runs inside RegionCatalog's static initializer, it happens once, when the class is first
        // initialized.
        InstanceCounter2.instanceCount = 0;
        // Java runs static initializers in textual order, so this block runs after countryNames
        // and cityNames have been set. Moving the block above those declarations would make it
        // read null arrays. The catalog is created before any group is appended to it.
        catalog = new RegionCatalog();

        // Each country gets its own Vector, filled with one InstanceCounter2 per city name in its
        // slice. Loop bounds are inclusive on both ends, so 0 to 5 yields six entries.
        Vector cities0 = new Vector();
        for (int i = 0; i <= 5; i++) {
            cities0.addElement(new InstanceCounter2(cityNames[i]));
        }
        // Pairs the country name whose index matches this block's number with the city list just
        // built. Appending it right away keeps catalog position k aligned with countryNames[k].
        InstanceCounter group0 = new InstanceCounter(countryNames[0], cities0);
        catalog.addElement(group0);

        Vector cities1 = new Vector();
        for (int i = 6; i <= 15; i++) {
            cities1.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group1 = new InstanceCounter(countryNames[1], cities1);
        catalog.addElement(group1);

        Vector cities2 = new Vector();
        // Bounds 16 to 29 give fourteen names, starting right after the previous slice ended at
        // 15.
        for (int i = 16; i <= 29; i++) {
            cities2.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group2 = new InstanceCounter(countryNames[2], cities2);
        catalog.addElement(group2);

        Vector cities3 = new Vector();
        // Bounds 30 to 67 give thirty-eight names, the largest slice in the table.
        for (int i = 30; i <= 67; i++) {
            cities3.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group3 = new InstanceCounter(countryNames[3], cities3);
        catalog.addElement(group3);

        Vector cities4 = new Vector();
        for (int i = 68; i <= 78; i++) {
            cities4.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group4 = new InstanceCounter(countryNames[4], cities4);
        catalog.addElement(group4);

        Vector cities5 = new Vector();
        // Bounds 79 to 86 give eight names.
        for (int i = 79; i <= 86; i++) {
            cities5.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group5 = new InstanceCounter(countryNames[5], cities5);
        catalog.addElement(group5);

        Vector cities6 = new Vector();
        for (int i = 87; i <= 95; i++) {
            cities6.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group6 = new InstanceCounter(countryNames[6], cities6);
        catalog.addElement(group6);

        Vector cities7 = new Vector();
        // Bounds 96 to 110 give fifteen names.
        for (int i = 96; i <= 110; i++) {
            cities7.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group7 = new InstanceCounter(countryNames[7], cities7);
        catalog.addElement(group7);

        Vector cities8 = new Vector();
        // Bounds 111 to 112 give two names.
        for (int i = 111; i <= 112; i++) {
            cities8.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group8 = new InstanceCounter(countryNames[8], cities8);
        catalog.addElement(group8);

        Vector cities9 = new Vector();
        // This loop runs once, with i equal to 113, and reads cityNames at the literal index 113.
        // The resulting slice is that single name.
        for (int i = 113; i <= 113; i++) {
            cities9.addElement(new InstanceCounter2(cityNames[113]));
        }
        InstanceCounter group9 = new InstanceCounter(countryNames[9], cities9);
        catalog.addElement(group9);

        Vector cities10 = new Vector();
        for (int i = 114; i <= 126; i++) {
            cities10.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group10 = new InstanceCounter(countryNames[10], cities10);
        catalog.addElement(group10);

        Vector cities11 = new Vector();
        // Bounds 127 to 156 give thirty names.
        for (int i = 127; i <= 156; i++) {
            cities11.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group11 = new InstanceCounter(countryNames[11], cities11);
        catalog.addElement(group11);

        Vector cities12 = new Vector();
        for (int i = 157; i <= 184; i++) {
            cities12.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group12 = new InstanceCounter(countryNames[12], cities12);
        catalog.addElement(group12);

        Vector cities13 = new Vector();
        // Bounds 185 to 209 give twenty-five names.
        for (int i = 185; i <= 209; i++) {
            cities13.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group13 = new InstanceCounter(countryNames[13], cities13);
        catalog.addElement(group13);

        Vector cities14 = new Vector();
        // Bounds 210 to 241 give thirty-two names.
        for (int i = 210; i <= 241; i++) {
            cities14.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group14 = new InstanceCounter(countryNames[14], cities14);
        catalog.addElement(group14);

        Vector cities15 = new Vector();
        // The final slice, 242 to 269, gives twenty-eight names and ends at the last array index.
        // The sixteen slice sizes (6, 10, 14, 38, 11, 8, 9, 15, 2, 1, 13, 30, 28, 25, 32, 28) add
        // up to 270, and the ranges run back to back without overlap. So every cityNames index
        // belongs to exactly one country.
        for (int i = 242; i <= 269; i++) {
            cities15.addElement(new InstanceCounter2(cityNames[i]));
        }
        InstanceCounter group15 = new InstanceCounter(countryNames[15], cities15);
        // After this append the catalog holds sixteen groups, one per countryNames entry, at
        // positions 0 to 15.
        catalog.addElement(group15);

    }

    /**
     * Maps a country index to its name and falls back to "-". For example, -1 returns "-"; 3
     * returns countryNames[3], the label for catalog.elementAt(3); and 16 or any larger value
     * returns "-". Any other negative value, such as -2, passes the length test and reaches the
     * array access, which throws ArrayIndexOutOfBoundsException. Callers should therefore pass -1
     * or a non-negative index.
     */
    public static String countryName(int i) {
        // -1 must be checked before the bounds test, because -1 is less than countryNames.length
        // and would otherwise be used as an array index.
        if (i == -1)
            return "-";
        // The comparison uses the array's own length rather than a fixed sixteen, so the accepted
        // range follows any change to countryNames.
        if (i < countryNames.length)
            return  countryNames[i];
        else
            return "-";
    }

}
