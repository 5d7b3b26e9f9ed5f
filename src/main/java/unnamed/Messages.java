/*
 * Turns server error codes into user-facing text in the language chosen by the shared static
 * language field, and supplies a matching alignment style. translate first handles codes carrying
 * the "-999" prefix by passing the rest to ChatUtils.decryptText, then searches a code table whose
 * positions line up with two message tables, one per language. language is read on every call, so
 * changing it switches later results with no other state to update.
 */
package unnamed;

public final class Messages {
  /**
   * Any value other than exactly "ar" selects English text and left alignment in both getAlign and
   * translate; the field is public and mutable, so setting it changes the output seen by every
   * caller.
   */
  public static String language = "ar";
  /**
   * Codes are compared as whole strings with equals, so "-150" matches but "150" or "-150 " do
   * not. A code's position here is the index used in englishMessages and arabicMessages, so
   * adding, removing or reordering an entry needs the same change in both message arrays.
   */
  private static String[] errorCodes = new String[]{"-150","-151","-152","-153","-154","-155","-156","-157","-158","-160","-161","-162","-163","-164","-165","-166","-1999","-2000","-8890","-7890","-167","-168","-169","-170","-171","-172","-173","-174","-175","-176","-177","-178","-3","-13","-179","-180","-181","-182","-183","-184","-185","-186","-187","-188","-189","-190","-191","-192","-193","-194","-195","-196","-197","-198"};
  /**
   * Entry i is the English text for errorCodes[i], and the "****" placeholder in one entry comes
   * back as it stands because translate does no substitution. Example: "-151" sits at index 1, so
   * the English result is "invalid username/password.".
   */
  private static String[] englishMessages = new String[]{"invalid request parameters.", "invalid username/password.", "user is registered in the system recently.", "your accont has been suspended by admin.", "you are not allowed to register any user.", "insufficient credits to complete this operation.", "group doesn\'t exist.", "user is not registered in the system.", "you are not allowed to charge to any user.", "you can\'t add credits to yourself.", "you can\'t transfer your credits to a reseller.", "all sent messages are not stored to eliminate server overload.", "message supject already exists (repeated).", "Please enter a valid mobile number.", "contact number is repeated.", "//too load on the chat system, please try again later.", "you can\'t charge less than 100 point.", "you can\'t charge less than 50 point.", "your accont has been suspended by admin.", "user is expired, you can\'t charge to him before charging from a reseller.", "user has blocked you, you can\'t send any message to this user.", "Invalid e-mail format.", "Invalid source [From] e-mail format.", "You can\'t tranfer credits to any user because your account level is not a reseller", "You have to pass the star level [11], to be able to change your image manually", "nickname is not allowed", "Sorry , SMS service is out of order now", "Your nickname is not acceptable", "Incorrect Current password", "You haven\'t activated nickname coloring,to activate it send sms through this program to number 1234 , with sms text : 1\n\nsms cost is 100 points.", "Invalid destination mobile number", "Your credits expired, please recharge your account to be able to login.", "Network not covered" , "Invalid Destination mobile number" ,
    "You don't have enough credits,\nyou need **** points. to complete this operation" ,"This nickname is reserved, please choose another nickname" ,
                  "You already have this nickname","User has been added recently","Wrong email","Please use another email","Wring password","Email is registered in our database","Room Password is not valid","Room is not available",
                  "Room name is reserved, Please enter another name","Service is not available, Please try again later","This subAdmin is alrady added to your room","You can't be Admin and subAdmin for the same room","no enough credits for this color",
                  "the user has this color, please select another color","nickname not allowed","Operation not allowed on Admin","Operation not allowed on sub Admin" , "nickname credits is zero"};

  /**
   * Arabic counterparts, read by the same index as englishMessages when language is "ar"; some
   * entries hold English text and are returned as they are.
   */
  private static String[] arabicMessages = new String[]
                                                      {      "خطأ في البارامترات المدخلة", "خطأ في اسم المستخدم أو كلمة المرور", "المستخدم مسجل في النظام مسبقا",
                                                             "تم تجميد حسابك من قبل المدير", "غير مسموح لك بتسجيل أي مستخدم",
                                                             "لا يوجد لديك رصيد كافي لإتمام العملية","المجموعة غير موجودة",
                                                             "المستخدم غير مسجل في النظام","غير مسموح لحسباك بتحويل الرصيد",
                                                             "لا يمكنك تحويل رصيد لحسابك", "لا يمكن تحويل رصيدك لحساب وكيل","آلية حفظ الرسائل المرسلة موقفة لتخفيف الضغط على المخدم",
                                                             "عنوان الرسالة موجود مسبقا","الرجاء إدخار رقم جوال صحيح",
                                                             "رقم جهة الإتصال مكرر","مخدم المحادثة مشغول حاليا, الرجاء المحاولة لاحقا",
                                                             "لا يمكن تحويل أقل من 100 نقطة",
                                                             "لا يمكنك تحويل اقل من 50 نقطة",
                                                             "تم تجميد حساب المستخدم من قبل المدير",
                                                             "صلاحية الأيام للمستخدم منتهية, لا يمكنك تحويل رصيد له قبل قيامه بعملية تحويل من عند أي وكيل",
                                                             "تم حظرك من قبل المستخدم , لا يمكنك إرسال أي رسالة إلى الجهة المطلوبة.",
                                                             "عنوان البريد المرسل إليه غير صحيح",
                                                             "عنوان البريد الإلكتروني المصدر غير صحيح",
                                                             "لا يمكنك تحويل رصيد لأي مستخدم لأن مستوى حسابك ليس شريك إعادة البيع."                                            ,
                                                             "يجب أن يتجاوز مستوى حسابك مستوى النجمة (11) حتى تتمكن من تغيير الصورة ",
                                                             "الإسم المستعار غير مسموح به",
                                                             "عذرا\nخدمة الرسائل النصية القصيرة متوقفة حتى اشعار آخر","الإسم المستعار غير مسموح به",
                                                             "كلمة المرور الحالية غير صحيحة","لم يتم تفعيل خاصية تغيير لون اسمك في دولاب الدردشة\n\nلتفعيل هذه الخاصية أرسل اس ام اس من خلال هذا البرنامج حصرا إلى الرقم 1234 , نص الرسالة هو : 1\n\nتكلفة الرسالة 100 نقطة.",
                                                             "الرقم المرسل إليه غير صحيح","انتهت صلاحية الأيام لرصيدك, الرجاء إعادة الشحن لتتمكن من الدخول لحسابك",
                                                             "الشبكة المطلوبة غير مغطاة حاليا","الرقم المرسل إليه غير صحيح",
                                                             "You don't have enough credits,\nyou need **** points. to complete this operation",
                                                             "الإسم محجوز , الرجاء اختيار اسم آخر","أنت تملك هذا الاسم المستعار, الرجاء اختيار اسم آخر",
                                                             "تم اضافة جهة الاتصال مسبقا","الايميل خاطئ","يرجى استخدام ايميل آخر","كلمة المرور حساب ليمورا غير صحيحة",
                                                             "البريد الالكتروني مسجل في النظام مسبقا يرجى ادخال عنوان آخر","كلمة المرور غير صحيحة","الروم غير متاحة الآن, يرجى المحاولة لاحقا",
                                                             "اسم الروم محجوز, الرجاء اختيار اسم آخر","الخدمة غير متاحة الآن, يرجى اعادة المحاولة لاحقا","تمت اضافة هذا المشرف مسبقا لرومك",
                                                             "لا يمكن أن تكون المدير والمشرف لنفس الروم","رصيد اللون المطلوب هو صفر","المستخدم يملك هذا اللون, يرجى اختيار لون آخر",
                                                             "الاسم المستعار غير مسموح به","لا يمكن تطبيق العملية على مدير الروم","لا يمكن تطبيق العملية على مشرف",
                                                             "رصيد الاسماء المستعارة هو صفر"};


  /**
   * Returns a style fragment that right-aligns for Arabic and left-aligns for any other language,
   * keeping layout consistent with the text translate returns.
   */
  public static String getAlign(){
      if(language.equals("ar"))
          return "align:right";
      else
          return "align:left";
  }

  /**
   * Returns, in order of precedence, the decoded tail of a "-999" code, the table message for a
   * known code, or the input unchanged when nothing matches, so callers get a displayable string
   * for any non-null argument.
   */
  public static String translate(String errorCode){
    // Checked before the table lookup so a prefixed code never reaches it; substring(4) strips
    // exactly the four characters "-999" and hands what follows to ChatUtils.decryptText.
    if(errorCode.startsWith("-999"))
        return ChatUtils.decryptText(errorCode.substring(4, errorCode.length()));
    // Linear scan in which the first matching index wins, so a code listed twice would only ever
    // reach its first message.
    for(int i = 0 ; i < errorCodes.length;i++) {
        if(errorCode.equals(errorCodes[i])) {
          if(language.equals("ar"))
            return arabicMessages[i];
          else
           return englishMessages[i];
        }
    }
    // Unknown codes come back as themselves, letting callers show the raw code instead of an empty
    // message.
    return errorCode;
  }
}
