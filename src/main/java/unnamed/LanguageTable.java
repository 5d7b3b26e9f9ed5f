package unnamed;

/**
 * The translator's language table: a display name ("Arabic \ English") and the code sent to and
 * received from the server for each index. The last entry stands for a code not in the table and
 * is not offered for choice.
 */
public final class LanguageTable {
    public static final String[] languageNames = {
        "العربية \\ Arabic",
        "الإنجليزية \\ English",
        "الفرنسية \\ French",
        "الألمانية \\ German",
        "الإسبانية \\ Spanish",
        "الإيطالية \\ Italian",
        "البرتغالية \\ Portuguese",
        "الروسية \\ Russian",
        "التركية \\ Turkish",
        "الفارسية \\ Persian",
        "الأردية \\ Urdu",
        "الهندية \\ Hindi",
        "الصينية \\ Chinese",
        "اليابانية \\ Japanese",
        "الكورية \\ Korean",
        "الإندونيسية \\ Indonesian",
        "الماليزية \\ Malay",
        "الهولندية \\ Dutch",
        "اليونانية \\ Greek",
        "العبرية \\ Hebrew",
        "البيلاروسية \\ Belarusian",
        "السويدية \\ Swedish",
        "غير معروفة \\ Unknown"
    };

    private static final String[] languageCodes = {
        "ar", "en", "fr", "de", "es", "it", "pt", "ru", "tr", "fa", "ur", "hi", "zh-CN", "ja", "ko",
        "id", "ms", "nl", "el", "iw", "be", "sv", ""
    };

    public static String getLanguageName(int index) {
        return languageNames[index];
    }

    public static String getLanguageCode(int index) {
        return languageCodes[index];
    }

    /**
     * The display name of a language code; a code not in the table gives the last entry.
     */
    public static String getNameForCode(String code) {
        for (int i = 0; i < languageCodes.length - 1; ++i) {
            if (languageCodes[i].equals(code)) {
                return languageNames[i];
            }
        }
        return languageNames[languageNames.length - 1];
    }
}
