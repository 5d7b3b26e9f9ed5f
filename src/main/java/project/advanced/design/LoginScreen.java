/*
 * Builds the start menu, login form and exit confirmation of a MIDP chat client, and parses the
 * server's login reply into shared state. Screens are created lazily by their getters and reused
 * afterwards. commandAction routes menu choices by their label text, shows a processing form and
 * starts a LoginThread from the login form, and calls destroyImpl from the exit form.
 * saveCredentials stores the entered name, the password, the chosen status index and the server
 * prefix as settings. applyLoginResponse empties the contact, item and network stores, reads a
 * fixed-order token header and then tagged sections into mostly ChatUtils statics, removes menu
 * entries the reply switches off, and finally reloads every contact screen. The four build*Auth
 * methods each return one tagged fragment holding hex-encoded saved credentials or an N marker.
 */
package project.advanced.design;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.ChatConversationsScreen;
import unnamed.ChatUtils;
import unnamed.ContactList;
import unnamed.ContactListParser;
import unnamed.ContactStore;
import unnamed.DebugTrace;
import unnamed.ItemRegistry;
import unnamed.RoomInfo;
import unnamed.Tokenizer;

/**
 * Acts as the CommandListener for the menu list, the login form and the exit form. All three
 * register this same object, so commandAction tells them apart by comparing the displayable
 * reference.
 */
public final class LoginScreen implements CommandListener
{
    private Form loginForm;
    private TextField passwordField;
    private TextField usernameField;
    private ChoiceGroup statusChoice;
    private TextField serverField;
    private StringItem serverWarningItem;
    private StringItem loginInstructionItem;
    boolean initialized = false;
    private Form exitForm;
    private StringItem exitConfirmItem;
    private List menuList;
    private Command loginCommand;
    private Command noCommand;
    private Command yesCommand;
    private Command backCommand;
    private Image onlineIcon;
    private Image noConnectionIcon;
    private Image busyIcon;
    private Font smallFont;
    public static String username="";
    public static String password="";
    public static boolean autoLogin=false;
    public static boolean offlineMode=false;
    /**
     * Each welcome flag and message pair below is written by applyLoginResponse. A message keeps
     * its previous value, which starts as "ccc", whenever its section is missing or marked as
     * disabled.
     */
    public static boolean welcomeEnabled=false;
    public static String welcomeMessage="ccc";
    public static boolean chatWelcomeEnabled=false;
    public static String chatWelcomeMessage="ccc";
    public static boolean smsWelcomeEnabled=false;
    public static String smsWelcomeMessage="ccc";
    public static boolean horoWelcomeEnabled=false;
    public static String horoWelcomeMessage="ccc";
    /**
     * Reports whether the offline section of the last parsed reply held at least one record.
     */
    public static boolean offlineLoaded=false;
    private Spacer topSpacer;
    private Spacer middleSpacer;
    private Spacer bottomSpacer;
    /**
     * Mirrors the Y/N token of the adminMsg section. That section is required, so this value is
     * refreshed every time applyLoginResponse gets that far.
     */
    public static boolean adminMessageEnabled = false;
    public LoginScreen()
    {
    }

    /**
     * Each navigation in commandAction calls this with a null alert and the screen to show.
     */
    public final void showScreen(Alert alert, Displayable displayable)
    {
        Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(displayable);
    }

    /**
     * The exit form is checked first. Otherwise the login form handles back and login, and the
     * menu list reacts only to List.SELECT_COMMAND, which an IMPLICIT list fires when an entry is
     * chosen. Any other command falls through to a return and has no effect.
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        if (displayable != exitForm) {
            if (displayable == loginForm) {
                if (command == backCommand) {
                    showScreen(null, getMenuList());
                    return;
                } else if (command == loginCommand) {
                    // The processing form becomes current before LoginThread is started, so the
                    // waiting screen is already up while the thread runs.
                    ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
                    new LoginThread(this).start();
                    return;
                }
            } else if (displayable == menuList && command == List.SELECT_COMMAND) {
                String selectedOption = null;
                selectedOption = getMenuList().getString(getMenuList().getSelectedIndex());
                if (selectedOption != null) {
                    // Routing compares the selected label with the exact strings appended in
                    // getMenuList. A label changed in one place but not the other makes that
                    // choice do nothing. The first entry restores account fields and the server
                    // prefix and then shows the login form. The second entry loads the prefix and
                    // then shows the recovery form.
                    if (selectedOption.equals("دخول")) {
                        ChatUtils.restoreAccountFields();
                        ChatUtils.loadServerPrefix();
                        showScreen(null, getLoginForm());
                    } else if (selectedOption.equals("اشتراك جديد \\ استعادة كلمة المرور")) {
                        ChatUtils.loadServerPrefix();
                        showScreen(null, ScreenRegistry.getPasswordRecoveryScreen().getRecoveryForm());
                    } else if (selectedOption.equals("خروج")) {
                        // The exit form and its two commands are built once, on the first exit
                        // choice, and then reused. This object listens to the form, so its
                        // commands reach the else branch below.
                        if (exitForm == null) {
                            exitForm = new Form(
                                "",
                                new Item[] {getExitConfirmItem()});
                            exitForm.addCommand(
                                noCommand == null ? (noCommand =
                                new Command("لا", Command.BACK, 0)) : noCommand);
                            exitForm.addCommand(
                                yesCommand == null ? (yesCommand =
                                new Command("نعم", Command.OK, 0)) :
                                yesCommand);
                            exitForm.setCommandListener(this);
                        }
                        // Shown on every exit choice, reusing the form built the first time.
                        showScreen(null, exitForm);
                    }

                    return;
                }
            }

            return;
        } else {
            // On the exit form, the no command returns to the start menu and the yes command calls
            // destroyImpl without showing another screen.
            if (command == noCommand) {
                showScreen(null, getMenuList());
                return;
            } else if (command == yesCommand) {
                org.kalmeo.kuix.core.e.a_3().a().destroyImpl();
                return;
            }
        }
    }

    public final Form getLoginForm()
    {
        // Built once, with items in this order: name, password, a thin spacer, the status popup, a
        // taller spacer, the instructions, the server field, the warning and a last spacer. The
        // spacers and commands use the same null-check idiom, so later calls reuse them.
        if (loginForm == null) {
            loginForm = new Form(
                "contact@chat.example",
                new Item[] {getUsernameField(), getPasswordField(),
                topSpacer == null ? (topSpacer = new Spacer(
                16, 1)) : topSpacer, getStatusChoice(),
                middleSpacer == null ? (middleSpacer =
                new Spacer(16, 10)) :
                middleSpacer, getLoginInstructionItem(), getServerField(),
                getServerWarningItem(), bottomSpacer == null ? (bottomSpacer =
                new Spacer(16, 1)) : bottomSpacer});
            loginForm.addCommand(
                loginCommand == null ? (loginCommand = new Command(
                "دخول", Command.OK, 0)) :
                loginCommand);
            loginForm.addCommand(
                backCommand == null ? (backCommand = new Command(
                "عودة", Command.BACK, 0)) :
                backCommand);
            loginForm.setCommandListener(this);
            // Preferred width is the start menu's width minus 45; for example, a 240-pixel list
            // gives 195. Each height adds 20 to the item's current preferred height, or 50 for the
            // exit prompt. The exit prompt is sized here even though it sits on the exit form.
            getServerWarningItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45,
                getServerWarningItem().getPreferredHeight() + 20);
            getExitConfirmItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45,
                getExitConfirmItem().getPreferredHeight() + 50);
            getLoginInstructionItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45,
                getLoginInstructionItem().getPreferredHeight() + 20);
        }

        return loginForm;
    }

    public final TextField getUsernameField()
    {
        if (usernameField == null) {
            // At most 32 characters under the PHONENUMBER constraint, so input is limited to what
            // the device allows for phone numbers. saveCredentials trims the text before storing
            // it.
            usernameField = new TextField("اسم المستخدم", "",
                32, TextField.PHONENUMBER);
        }

        return usernameField;
    }

    public final TextField getPasswordField()
    {
        if (passwordField == null) {
            // Same limits as the user name, plus PASSWORD, which masks the input. The text is also
            // trimmed when saved.
            passwordField = new TextField("كلمة المرور", "",
                32, TextField.PHONENUMBER | TextField.PASSWORD);
        }

        return passwordField;
    }

    public final ChoiceGroup getStatusChoice()
    {
        if (statusChoice == null) {
            // The order of the three entries matters. saveCredentials stores the selected index as
            // the status, so the first entry is "0". The icons follow the same 0, 1, 2 file
            // numbering. The first entry starts selected.
            statusChoice = new ChoiceGroup("",
                    Choice.POPUP);
            statusChoice.append("متصل", getOnlineIcon());
            statusChoice.append("مشغول", getBusyIcon());
            statusChoice.append("ظهور دون اتصال", getNoConnectionIcon());
            statusChoice.setFitPolicy(Choice.TEXT_WRAP_ON);
            statusChoice.setSelectedFlags(new boolean[] { true, false, false });
        }

        return statusChoice;
    }

    public final TextField getServerField()
    {
        if (serverField == null) {
            // Free text of up to 32 characters.
            serverField = new TextField(
                "السيرفر", "", 32, TextField.ANY);
        }

        return serverField;
    }

    private StringItem getServerWarningItem()
    {
        if (serverWarningItem == null) {
            // Centred and shown in the shared small font, below the server field.
            serverWarningItem = new StringItem("",
                    "لا تقم بتغيير رمز السيرفر إلا اذا تم اعلامك بذلك من قبل الادارة وإلا فإن البرنامج لن يعمل");
            serverWarningItem.setLayout(StringItem.LAYOUT_CENTER |
                StringItem.LAYOUT_VCENTER);
            serverWarningItem.setFont(getSmallFont());
        }

        return serverWarningItem;
    }

    private Image getOnlineIcon()
    {
        // An IOException is swallowed and leaves the field null. The getter then returns null and
        // the next call tries the load again. ChoiceGroup.append accepts a null image and shows
        // the text alone.
        if (onlineIcon == null) {
            try {
                onlineIcon = Image.createImage("/img/status/0.PNG");
            } catch (IOException _ex) {
            }
        }

        return onlineIcon;
    }

    private Image getBusyIcon()
    {
        // Same lazy load and null-on-failure rule as getOnlineIcon, using status image 1.
        if (busyIcon == null) {
            try {
                busyIcon = Image.createImage("/img/status/1.PNG");
            } catch (IOException _ex) {
            }
        }

        return busyIcon;
    }

    private Image getNoConnectionIcon()
    {
        // Same lazy load and null-on-failure rule as getOnlineIcon, using status image 2.
        if (noConnectionIcon == null) {
            try {
                noConnectionIcon = Image.createImage("/img/status/2.PNG");
            } catch (IOException _ex) {
            }
        }

        return noConnectionIcon;
    }

    private StringItem getExitConfirmItem()
    {
        if (exitConfirmItem == null) {
            // Centred, and left in the default font, unlike the warning and the instructions.
            exitConfirmItem = new StringItem("",
                    "هل أنت متأكد من الخروج؟");
            exitConfirmItem.setLayout(StringItem.LAYOUT_CENTER |
                StringItem.LAYOUT_VCENTER);
        }

        return exitConfirmItem;
    }

    private StringItem getLoginInstructionItem()
    {
        if (loginInstructionItem == null) {
            // The embedded newlines spread the instruction over several lines.
            loginInstructionItem = new StringItem("",
                    "ادخل بياناتك ثم اضغط على\n\"دخول\"\nمن قائمة الخيارات\n");
            loginInstructionItem.setLayout(StringItem.LAYOUT_CENTER |
                StringItem.LAYOUT_VCENTER);
            loginInstructionItem.setFont(getSmallFont());
        }

        return loginInstructionItem;
    }

    private Font getSmallFont()
    {
        // One small plain system font, created once and shared by the warning and instruction
        // items.
        if (smallFont == null) {
            smallFont = Font.getFont(Font.FACE_SYSTEM,
                    Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }

        return smallFont;
    }

    /**
     * The screen that the login form's back command and the exit form's no command return to.
     */
    public final List getMenuList()
    {
        // Built once as an IMPLICIT list of three entries, with no entry selected at first. These
        // labels must stay identical to the strings commandAction compares against.
        if (menuList == null) {
            menuList = new List("contact@chat.example", Choice.IMPLICIT);
            menuList.append("دخول", null);
            menuList.append("اشتراك جديد \\ استعادة كلمة المرور", null);
            menuList.append("خروج", null);
            menuList.setCommandListener(this);
            menuList.setFitPolicy(Choice.TEXT_WRAP_ON);
            menuList.setSelectedFlags(new boolean[] { false, false, false });
            // menuList is already assigned at this point, so the nested getMenuList() calls return
            // it instead of recursing. The warning and instruction items get the list width minus
            // 45 and 10 extra height.
            getServerWarningItem().setPreferredSize(getMenuList().getWidth() -
            45, getServerWarningItem().getPreferredHeight() + 10);
            getLoginInstructionItem().setPreferredSize(getMenuList().getWidth() -
            45, getLoginInstructionItem().getPreferredHeight() + 10);
        }

        return menuList;
    }

    // Parses the server's reply to a successful login and applies its settings, lists and menus.
    public static void applyLoginResponse(String response)
    {
        // Each store is emptied in place before a new instance replaces it, so code still holding
        // the old reference sees no stale entries. jarContactItems is only emptied, not replaced.
        ContactList.instance.removeAllElements();
        ContactList.instance = new ContactList();
        ContactController.jarContactItems.removeAllElements();
        ItemRegistry.instance.removeAllElements();
        ItemRegistry.instance = new ItemRegistry();
        ContactStore.networks.removeAllElements();
        ContactStore.networks = new ContactStore();
        int startIndex = 0;
        Tokenizer tokenizer;
        (tokenizer = new Tokenizer(response)).nextToken();
        tokenizer.nextToken();

        String settingType = tokenizer.nextToken();
        ChatUtils.alertSoundMode = settingType;
        settingType = tokenizer.nextToken();
        ChatUtils.vibrationMode = settingType;
        settingType = tokenizer.nextToken();
        ChatUtils.currentColor = settingType;
        settingType = tokenizer.nextToken();
        ChatUtils.currentNickname = settingType;
        // One token between currentNickname and userNick is read and discarded.
        tokenizer.nextToken();
        settingType = tokenizer.nextToken();
        ChatUtils.userNick = settingType;
        settingType = tokenizer.nextToken();
        ChatUtils.displayMode = settingType;
        settingType = tokenizer.nextToken();
        ChatUtils.pageSize = settingType;
        settingType = tokenizer.nextToken();
        ChatUtils.hideOffline = settingType;

        ScreenRegistry.getProfileScreen().resetSectionList();
        settingType = tokenizer.nextToken();
        ChatUtils.animationMode = settingType;
        ChatUtils.contactGroups = new Vector();
        // With "multi", tokens up to the endSenderIds sentinel are collected, and the sentinel is
        // consumed but not stored; for example, "multi a b endSenderIds" gives [a, b]. Any other
        // mode reads exactly one token.
        if (ChatUtils.animationMode.equals("multi")) {
            settingType = tokenizer.nextToken();

            while (!settingType.equals("endSenderIds")) {
                ChatUtils.contactGroups.addElement(settingType);
                settingType = tokenizer.nextToken();
            }
        } else {
            settingType = tokenizer.nextToken();
            ChatUtils.contactGroups.addElement(settingType);
        }

        // The group list is followed by newMsgSound, flashSound, one ignored token, onlineSound,
        // offlineSound, messageSound and buzzSound. Five of these are then tested against "0".
        settingType = tokenizer.nextToken();
        ChatUtils.newMsgSound = settingType;

        settingType = tokenizer.nextToken();
        ChatUtils.flashSound = settingType;

        settingType = tokenizer.nextToken();

        settingType = tokenizer.nextToken();
        ChatUtils.onlineSound = settingType;

        settingType = tokenizer.nextToken();
        ChatUtils.offlineSound = settingType;

        settingType = tokenizer.nextToken();
        ChatUtils.messageSound = settingType;

        settingType = tokenizer.nextToken();
        ChatUtils.buzzSound = settingType;


        // A "0" in messageSound, offlineSound or onlineSound drops one account-menu entry each. A
        // "0" in newMsgSound or flashSound drops one main-list entry each. Each loop deletes only
        // the first label match and breaks at once, since a deletion shifts later indices. A label
        // that is already gone just lets the loop finish with no change.
        if (ChatUtils.messageSound.equals("0")) {
            for (int i = 0; i < ScreenRegistry.getAccountMenu().getMenuList().size(); i++) {
                if (ScreenRegistry.getAccountMenu().getMenuList().getString(i)
                        .equals("تذكير صديق بكلمة المرور")) {
                    ScreenRegistry.getAccountMenu().getMenuList().delete(i);

                    break;
                }
            }
        }

        if (ChatUtils.offlineSound.equals("0")) {
            for (int i = 0; i < ScreenRegistry.getAccountMenu().getMenuList().size(); i++) {
                if (ScreenRegistry.getAccountMenu().getMenuList().getString(i)
                        .equals("تسجيل صديق")) {
                    ScreenRegistry.getAccountMenu().getMenuList().delete(i);

                    break;
                }
            }
        }

        if (ChatUtils.onlineSound.equals("0")) {
            for (int i = 0; i < ScreenRegistry.getAccountMenu().getMenuList().size(); i++) {
                if (ScreenRegistry.getAccountMenu().getMenuList().getString(i)
                        .equals("تحويل رصيد")) {
                    ScreenRegistry.getAccountMenu().getMenuList().delete(i);

                    break;
                }
            }
        }

        if (ChatUtils.newMsgSound.equals("0")) {
            for (int i = 0; i < ScreenRegistry.getMainScreen().getMainList().size();
                    i++) {
                if (ScreenRegistry.getMainScreen().getMainList().getString(i)
                                  .equals("قسم الدردشة - شات")) {
                    ScreenRegistry.getMainScreen().getMainList().delete(i);

                    break;
                }
            }
        }

        if (ChatUtils.flashSound.equals("0")) {
            for (int i = 0; i < ScreenRegistry.getMainScreen().getMainList().size();
                    i++) {
                if (ScreenRegistry.getMainScreen().getMainList().getString(i)
                                  .equals("ارسال اس ام اس")) {
                    ScreenRegistry.getMainScreen().getMainList().delete(i);

                    break;
                }
            }
        }

        // From here, sections are found by tag. The substring runs from the start of the opening
        // tag to just before the closing tag, so the first token read begins with the tag and is
        // dropped. Sections up to welMsg sit outside any try, so a missing or misordered tag makes
        // substring throw and the method stops there.
        startIndex = response.indexOf("<nick>");
        int endIndex = response.indexOf("</nick>");
        settingType = response.substring(startIndex, endIndex);

        Tokenizer nicknameTokenizer;
        (nicknameTokenizer = new Tokenizer(settingType)).nextToken();
        ChatUtils.reservedNicknames = new Vector();

        // Every remaining token becomes one reserved nickname, so an empty section gives an empty
        // list. emoticonList is filled from the colors section in the same way.
        while (nicknameTokenizer.hasMoreTokens()) {
            ChatUtils.reservedNicknames.addElement(nicknameTokenizer.nextToken());
        }

        startIndex = response.indexOf("<colors>");
        endIndex = response.indexOf("</colors>");
        settingType = response.substring(startIndex, endIndex);

        Tokenizer emoticonTokenizer;
        (emoticonTokenizer = new Tokenizer(settingType)).nextToken();
        ChatUtils.emoticonList = new Vector();

        while (emoticonTokenizer.hasMoreTokens()) {
            ChatUtils.emoticonList.addElement(emoticonTokenizer.nextToken());
        }

        startIndex = response.indexOf("<contacts>");
        endIndex = response.indexOf("</contacts>");
        settingType = response.substring(startIndex, endIndex);

        Tokenizer contactTokenizer;
        (contactTokenizer = new Tokenizer(settingType)).nextToken();
        // Two leading tokens are dropped here before the contact records begin: the one holding
        // the tag and one more.
        contactTokenizer.nextToken();

        // Each record takes exactly eight tokens, in constructor order. The fourth token becomes
        // true only when it is the text "true". The literal "Jar-c" is passed between the seventh
        // and eighth tokens. Each built RoomInfo is handed to ContactList.mergeContact.
        while (contactTokenizer.hasMoreTokens()) {
            RoomInfo currentContact =
                new RoomInfo(contactTokenizer.nextToken(),
                    contactTokenizer.nextToken(),
                    contactTokenizer.nextToken(),
                    contactTokenizer.nextToken().equals("true"),
                    contactTokenizer.nextToken(),
                    contactTokenizer.nextToken(),
                    contactTokenizer.nextToken(), "Jar-c",
                    contactTokenizer.nextToken());
            ContactList.mergeContact(currentContact);
        }

        // Each network's status parser runs in its own try, so a failure in one does not stop the
        // others or the rest of the parse. Exceptions are dropped.
        try {
            ContactListParser.parseFacebookStatus(response);
        } catch (Exception ex) {
        }
        try {
            ContactListParser.parseGoogleTalkStatus(response);
        } catch (Exception ex) {
        }
        try {
            ContactListParser.parseMsnStatus(response);
        } catch (Exception ex) {
        }
        try {
            ContactListParser.parseYahooStatus(response);
        } catch (Exception ex) {
        }
        startIndex = response.indexOf("<offline>");
        endIndex = response.indexOf("</offline>");
        settingType = response.substring(startIndex, endIndex);

        Tokenizer offlineTokenizer;
        (offlineTokenizer = new Tokenizer(settingType)).nextToken();
        // Reset before the loop, so a reply without offline records leaves this false even after
        // an earlier parse set it.
        offlineLoaded = false;

        // Records have two layouts. A sender of ".n" takes six tokens (sender, id, identifier,
        // nickname, message field, text) and builds a new RoomInfo. Any other sender takes three
        // tokens (sender, id, text) and uses the RoomInfo that ContactList.hexToText returns for
        // the id. The last token of each record goes to receiveMessage.
        while (offlineTokenizer.hasMoreTokens()) {
            offlineLoaded = true;
            String offlineSender = offlineTokenizer.nextToken();
            String offlineContactId = offlineTokenizer.nextToken();
            RoomInfo offlineContact;

            if (offlineSender.equals(".n")) {
                String offlineIdentifier = offlineTokenizer.nextToken();
                String offlineNickname = offlineTokenizer.nextToken();
                String offlineMessage = offlineTokenizer.nextToken();
                offlineContact =
                    new RoomInfo(offlineIdentifier, offlineNickname,
                        offlineMessage, false, ChatUtils.encryptText("-"),
                        ChatUtils.encryptText("-"), "2", "Jar-c",
                        offlineContactId);
            } else {
                offlineContact = ContactList.hexToText(offlineContactId);
            }

            ChatConversationsScreen.receiveMessage(offlineTokenizer.nextToken(),
                offlineContact);
        }

        ChatUtils.enabled = false;
        startIndex = response.indexOf("<online>");
        endIndex = response.indexOf("</online>");
        settingType = response.substring(startIndex, endIndex);

        Tokenizer onlineTokenizer;
        (onlineTokenizer = new Tokenizer(settingType)).nextToken();

        // Tokens are consumed in pairs, and each pair is passed as the two arguments of
        // ContactList.saveSetting.
        while (onlineTokenizer.hasMoreTokens()) {
            ContactList.saveSetting(onlineTokenizer.nextToken(),
                onlineTokenizer.nextToken());
        }

        startIndex = response.indexOf("<adsCosts>");
        endIndex = response.indexOf("</adsCosts>");
        settingType = response.substring(startIndex, endIndex);

        Tokenizer mutedTokenizer;
        (mutedTokenizer = new Tokenizer(settingType)).nextToken();
        ChatUtils.mutedList = new Vector();

        // The first value token decides the outcome. Only "notFree" fills mutedList with the
        // remaining tokens; any other value leaves the new list empty.
        if (mutedTokenizer.nextToken().equals("notFree")) {
            while (mutedTokenizer.hasMoreTokens()) {
                ChatUtils.mutedList.addElement(mutedTokenizer.nextToken());
            }
        }

        startIndex = response.indexOf("<adminMsg>");
        endIndex = response.indexOf("</adminMsg>");
        settingType = response.substring(startIndex, endIndex);

        Tokenizer adminMessageTokenizer;
        (adminMessageTokenizer = new Tokenizer(settingType)).nextToken();
        // Only an exact "Y" enables this. Anything else, including a lower-case "y", gives false.
        boolean isAdminMessageEnabled =
            (adminMessageTokenizer.nextToken().equals("Y")) ? true : false;

        adminMessageEnabled = isAdminMessageEnabled;

        startIndex = response.indexOf("<welMsg>");
        endIndex = response.indexOf("</welMsg>");
        settingType = response.substring(startIndex, endIndex);

        Tokenizer welcomeTokenizer;
        (welcomeTokenizer = new Tokenizer(settingType)).nextToken();
        boolean isWelcomeEnabled =
            (welcomeTokenizer.nextToken().equals("Y")) ? true : false;

        welcomeEnabled = isWelcomeEnabled;
        // The message token is read only when the feature is enabled. Otherwise welcomeMessage
        // keeps whatever it held before.
        if (isWelcomeEnabled) {
            welcomeMessage =
                ChatUtils.decryptText(welcomeTokenizer.nextToken());
        }

        // From here, each section sits in its own try. A missing or short optional section leaves
        // its fields at their previous values, and parsing moves on. isWelcomeEnabled is reused as
        // a scratch flag for the next several sections.
        try {
            startIndex = response.indexOf("<chatWelMsg>");
            endIndex = response.indexOf("</chatWelMsg>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer chatWelcomeTokenizer;
            (chatWelcomeTokenizer = new Tokenizer(settingType)).nextToken();
            isWelcomeEnabled = (chatWelcomeTokenizer.nextToken()
                                                    .equals("Y")) ? true
                                                                  : false;

            chatWelcomeEnabled = isWelcomeEnabled;
            if (isWelcomeEnabled) {
                chatWelcomeMessage = ChatUtils.decryptText(chatWelcomeTokenizer.nextToken());
            }
        } catch (Exception ex) {
        }

        try {
            startIndex = response.indexOf("<smsWelMsg>");
            endIndex = response.indexOf("</smsWelMsg>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer smsWelcomeTokenizer;
            (smsWelcomeTokenizer = new Tokenizer(settingType)).nextToken();
            isWelcomeEnabled = (smsWelcomeTokenizer.nextToken()
                                                   .equals("Y")) ? true
                                                                 : false;

            smsWelcomeEnabled = isWelcomeEnabled;
            if (isWelcomeEnabled) {
                smsWelcomeMessage = ChatUtils.decryptText(smsWelcomeTokenizer.nextToken());
            }
        } catch (Exception ex) {
        }

        try {
            startIndex = response.indexOf("<adsWelMsg>");
            endIndex = response.indexOf("</adsWelMsg>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer addWelcomeTokenizer;
            (addWelcomeTokenizer = new Tokenizer(settingType)).nextToken();
            isWelcomeEnabled = (addWelcomeTokenizer.nextToken()
                                                   .equals("Y")) ? true
                                                                 : false;

            if (isWelcomeEnabled) {
                ChatUtils.decryptText(addWelcomeTokenizer.nextToken());
            }
        } catch (Exception ex) {
        }

        try {
            startIndex = response.indexOf("<horoWelMsg>");
            endIndex = response.indexOf("</horoWelMsg>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer horoWelcomeTokenizer;
            (horoWelcomeTokenizer = new Tokenizer(settingType)).nextToken();
            isWelcomeEnabled = (horoWelcomeTokenizer.nextToken()
                                                    .equals("Y")) ? true
                                                                  : false;

            // Unlike the other welcome sections, this one only ever sets its flag to true, so an
            // "N" keeps the earlier value.
            if (isWelcomeEnabled) {
                horoWelcomeEnabled = true;
                horoWelcomeMessage =
                    ChatUtils.decryptText(horoWelcomeTokenizer.nextToken());
            }
        } catch (Exception ex) {
        }


        try {
            startIndex = response.indexOf("<hideAll>");
            endIndex = response.indexOf("</hideAll>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer hideAllTokenizer;
            (hideAllTokenizer = new Tokenizer(settingType)).nextToken();
            isWelcomeEnabled = (hideAllTokenizer.nextToken()
                                                .equals("Y")) ? true : false;

            // A "Y" here runs removeHiddenMenuItems, which may find some entries already deleted
            // by the flags above.
            if (isWelcomeEnabled) {
                removeHiddenMenuItems();
            }
        } catch (Exception ex) {
        }

        try {
            startIndex = response.indexOf("<shC>");
            endIndex = response.indexOf("</shC>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer chargeTokenizer;
            (chargeTokenizer = new Tokenizer(settingType)).nextToken();
            // The test is inverted here: "N" hides the account entry, and any other value keeps
            // it.
            boolean hideChargeEntry =
                (chargeTokenizer.nextToken().equals("N")) ? true : false;

            if (hideChargeEntry) {
                for (int i = 0; i < ScreenRegistry.getAccountMenu().getMenuList().size(); i++) {
                    if (ScreenRegistry.getAccountMenu().getMenuList().getString(i)
                            .equals("شحن رصيدي")) {
                        ScreenRegistry.getAccountMenu().getMenuList().delete(i);

                        break;
                    }
                }
            }
        } catch (Exception ex) {
        }

        try {
            startIndex = response.indexOf("<rp>");
            endIndex = response.indexOf("</rp>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer stateTokenizer;
            (stateTokenizer = new Tokenizer(settingType)).nextToken();
            // loginState keeps the raw token. Any value other than "y" removes one chat-menu entry
            // and leaves friendList as it was. "y" rebuilds friendList from the rest of the
            // section.
            ChatUtils.loginState = stateTokenizer.nextToken();

            if (!ChatUtils.loginState.equals("y")) {
                for (int i = 0;
                        i < ScreenRegistry.getProfileScreen().getChatMenuList().size(); i++) {
                    if (ScreenRegistry.getProfileScreen().getChatMenuList().getString(i)
                                      .equals("رومات")) {
                        ScreenRegistry.getProfileScreen().getChatMenuList().delete(i);

                        break;
                    }
                }
            } else {
                ChatUtils.friendList = new Vector();

                while (stateTokenizer.hasMoreTokens()) {
                    ChatUtils.friendList.addElement(stateTokenizer.nextToken());
                }
            }
        } catch (Exception ex) {
        }

        try {
            startIndex = response.indexOf("<c>");
            endIndex = response.indexOf("</c>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer favoriteTokenizer;
            (favoriteTokenizer = new Tokenizer(settingType)).nextToken();
            // The list is replaced only after the substring succeeds, so a missing section keeps
            // the old list. busyList and roomList below follow the same rule.
            ChatUtils.favoriteList = new Vector();

            while (favoriteTokenizer.hasMoreTokens()) {
                ChatUtils.favoriteList.addElement(favoriteTokenizer.nextToken());
            }
        } catch (Exception ex) {
        }

        try {
            startIndex = response.indexOf("<nc>");
            endIndex = response.indexOf("</nc>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer hiddenTokenizer;
            (hiddenTokenizer = new Tokenizer(settingType)).nextToken();
            ChatUtils.busyList = new Vector();

            while (hiddenTokenizer.hasMoreTokens()) {
                ChatUtils.busyList.addElement(hiddenTokenizer.nextToken());
            }
        } catch (Exception ex) {
        }

        try {
            startIndex = response.indexOf("<cc>");
            endIndex = response.indexOf("</cc>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer moreTokenizer;
            (moreTokenizer = new Tokenizer(settingType)).nextToken();
            ChatUtils.roomList = new Vector();

            while (moreTokenizer.hasMoreTokens()) {
                ChatUtils.roomList.addElement(moreTokenizer.nextToken());
            }
        } catch (Exception ex) {
        }


        try {
            startIndex = response.indexOf("<joinInfo>");
            endIndex = response.indexOf("</joinInfo>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer joinTokenizer;
            (joinTokenizer = new Tokenizer(settingType)).nextToken();
            // Three positional tokens. A failure partway leaves the earlier assignments in place.
            ChatUtils.chatMode = joinTokenizer.nextToken();
            ChatUtils.readReceipt = joinTokenizer.nextToken();
            ChatUtils.fontSize = joinTokenizer.nextToken();
        } catch (Exception ex) {
        }

        DebugTrace.parseResponse(response);

        try {
            startIndex = response.indexOf("<addP>");
            endIndex = response.indexOf("</addP>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer addPageTokenizer;
            (addPageTokenizer = new Tokenizer(settingType)).nextToken();
            settingType = addPageTokenizer.nextToken();

            // Each of the three tokens selects index 0 when it is exactly "false", and index 1
            // otherwise.
            if (settingType.equals("false")) {
                ScreenRegistry.getProfileScreen().getPermitRoomList().setSelectedIndex(0, true);
            } else {
                ScreenRegistry.getProfileScreen().getPermitRoomList().setSelectedIndex(1, true);
            }

            settingType = addPageTokenizer.nextToken();

            if (settingType.equals("false")) {
                ScreenRegistry.getProfileScreen().getPermitMobileList().setSelectedIndex(0, true);
            } else {
                ScreenRegistry.getProfileScreen().getPermitMobileList().setSelectedIndex(1, true);
            }

            settingType = addPageTokenizer.nextToken();

            if (settingType.equals("false")) {
                ScreenRegistry.getProfileScreen().getPermitIdList().setSelectedIndex(0, true);
            } else {
                ScreenRegistry.getProfileScreen().getPermitIdList().setSelectedIndex(1, true);
            }
        } catch (Exception ex) {
            // Fallback when the section is missing or fails: room list index 1, and mobile and id
            // lists index 0. These override any selection the try made before it failed.
            ScreenRegistry.getProfileScreen().getPermitRoomList().setSelectedIndex(1, true);
            ScreenRegistry.getProfileScreen().getPermitMobileList().setSelectedIndex(0, true);
            ScreenRegistry.getProfileScreen().getPermitIdList().setSelectedIndex(0, true);
        }

        try {
            startIndex = response.indexOf("<fh>");
            endIndex = response.indexOf("</fh>");
            settingType = response.substring(startIndex, endIndex);

            Tokenizer separatorTokenizer;
            (separatorTokenizer = new Tokenizer(settingType)).nextToken();
            // Only the first token after the tag is kept; any later tokens are ignored.
            ChatUtils.downloadLinkPrefix = separatorTokenizer.nextToken();
        } catch (Exception ex) {
        }

        // These reloads run last, so every screen is rebuilt from the contact, network and status
        // data parsed above.
        ScreenRegistry.getContactController().reloadAllContacts();
        ScreenRegistry.getContactController().reloadFacebookList();
        ScreenRegistry.getContactController().reloadGoogleTalkList();
        ScreenRegistry.getMsnContactsController().reloadContacts();
        ScreenRegistry.getYahooContactsScreen().refreshContacts();
    }

    public final void saveCredentials()
    {
        // The status is the selected choice index as text; for example, the second entry gives
        // "1". It is kept in ChatUtils.myState and saved under mystate.
        ChatUtils.myState = getStatusChoice().getSelectedIndex() +
            "";

        // The name and password are trimmed before saving. The saved server prefix is
        // ChatUtils.serverPrefix, not the text of the server field.
        ChatUtils.saveSetting("jarcUsername",
            getUsernameField().getString().trim());
        ChatUtils.saveSetting("jarcPassword",
            getPasswordField().getString().trim());
        ChatUtils.saveSetting("mystate", ChatUtils.myState);
        ChatUtils.saveSetting("serverPrefix", ChatUtils.serverPrefix);
    }

    /**
     * Removes eight labelled entries from the main list and three from the account menu, taking
     * the first match for each label. A missing label is skipped without error, which matters
     * because the per-flag removals in applyLoginResponse may already have deleted some of them.
     */
    private static void removeHiddenMenuItems()
    {
        for (int i = 0; i < ScreenRegistry.getMainScreen().getMainList().size(); i++) {
            if (ScreenRegistry.getMainScreen().getMainList().getString(i)
                    .equals("قسم الدردشة - شات")) {
                ScreenRegistry.getMainScreen().getMainList().delete(i);

                break;
            }
        }

        for (int i = 0; i < ScreenRegistry.getMainScreen().getMainList().size(); i++) {
            if (ScreenRegistry.getMainScreen().getMainList().getString(i)
                    .equals("ارسال اس ام اس")) {
                ScreenRegistry.getMainScreen().getMainList().delete(i);

                break;
            }
        }

        for (int i = 0; i < ScreenRegistry.getMainScreen().getMainList().size(); i++) {
            if (ScreenRegistry.getMainScreen().getMainList().getString(i)
                    .equals("قسم الأبراج والتوقعات")) {
                ScreenRegistry.getMainScreen().getMainList().delete(i);

                break;
            }
        }

        for (int i = 0; i < ScreenRegistry.getMainScreen().getMainList().size(); i++) {
            if (ScreenRegistry.getMainScreen().getMainList().getString(i)
                    .equals("الأسماء ومعانيها")) {
                ScreenRegistry.getMainScreen().getMainList().delete(i);

                break;
            }
        }

        for (int i = 0; i < ScreenRegistry.getMainScreen().getMainList().size(); i++) {
            if (ScreenRegistry.getMainScreen().getMainList().getString(i)
                    .equals("قاموس غوغل للترجمة")) {
                ScreenRegistry.getMainScreen().getMainList().delete(i);

                break;
            }
        }

        for (int i = 0; i < ScreenRegistry.getMainScreen().getMainList().size(); i++) {
            if (ScreenRegistry.getMainScreen().getMainList().getString(i)
                    .equals("قسم الملفات والصور")) {
                ScreenRegistry.getMainScreen().getMainList().delete(i);

                break;
            }
        }

        for (int i = 0; i < ScreenRegistry.getMainScreen().getMainList().size(); i++) {
            if (ScreenRegistry.getMainScreen().getMainList().getString(i)
                    .equals("أسعار العملات")) {
                ScreenRegistry.getMainScreen().getMainList().delete(i);

                break;
            }
        }

        for (int i = 0; i < ScreenRegistry.getMainScreen().getMainList().size(); i++) {
            if (ScreenRegistry.getMainScreen().getMainList().getString(i)
                    .equals("سعر الذهب")) {
                ScreenRegistry.getMainScreen().getMainList().delete(i);

                break;
            }
        }

        for (int i = 0; i < ScreenRegistry.getAccountMenu().getMenuList().size(); i++) {
            if (ScreenRegistry.getAccountMenu().getMenuList().getString(i).equals("تحويل رصيد")) {
                ScreenRegistry.getAccountMenu().getMenuList().delete(i);

                break;
            }
        }

        for (int i = 0; i < ScreenRegistry.getAccountMenu().getMenuList().size(); i++) {
            if (ScreenRegistry.getAccountMenu().getMenuList().getString(i).equals("تسجيل صديق")) {
                ScreenRegistry.getAccountMenu().getMenuList().delete(i);

                break;
            }
        }

        for (int i = 0; i < ScreenRegistry.getAccountMenu().getMenuList().size(); i++) {
            if (ScreenRegistry.getAccountMenu().getMenuList().getString(i)
                    .equals("تذكير صديق بكلمة المرور")) {
                ScreenRegistry.getAccountMenu().getMenuList().delete(i);

                break;
            }
        }
    }

    public static String buildFacebookAuth()
    {
        // A setting of exactly Y gives "<fb> Y 0 " + user hex + " " + password hex + " </fb>",
        // with both saved values converted by textToHex. Any other value gives "<fb> N </fb>".
        String fbAutoLogin = ChatUtils.getSetting("fbAuto");

        if (fbAutoLogin.equals("") == false && fbAutoLogin.equals("Y")) {
            String fbCode = ChatUtils.getSetting("fbUser");
            String fbHex = ChatUtils.textToHex(fbCode);

            String fbPassword = ChatUtils.getSetting("fbPass");
            String fbPasswordHex = ChatUtils.textToHex(fbPassword);

            return "<fb> Y 0 " + fbHex + " " +
                fbPasswordHex + " </fb>";
        }

        return "<fb> N </fb>";
    }

    public static String buildGoogleTalkAuth()
    {
        // Same shape as buildFacebookAuth, using the gt settings and the gt tag.
        String gtAutoLogin = ChatUtils.getSetting("gtAuto");

        if (gtAutoLogin.equals("") == false && gtAutoLogin.equals("Y")) {
            String gtCode = ChatUtils.getSetting("gtUser");
            String gtHex = ChatUtils.textToHex(gtCode);

            String gtPassword = ChatUtils.getSetting("gtPass");
            String gtPasswordHex = ChatUtils.textToHex(gtPassword);

            return "<gt> Y 0 " + gtHex + " " +
                gtPasswordHex + " </gt>";
        }

        return "<gt> N </gt>";
    }

    public static String buildMsnAuth()
    {
        // Same shape as buildFacebookAuth, using the msn settings and the msn tag.
        String msnAutoLogin = ChatUtils.getSetting("msnAuto");

        if (msnAutoLogin.equals("") == false && msnAutoLogin.equals("Y")) {
            String msnCode = ChatUtils.getSetting("msnUser");
            String msnHex = ChatUtils.textToHex(msnCode);

            String msnPassword = ChatUtils.getSetting("msnPass");
            String msnPasswordHex = ChatUtils.textToHex(msnPassword);

            return "<msn> Y 0 " + msnHex + " " +
                msnPasswordHex + " </msn>";
        }

        return "<msn> N </msn>";
    }

    public static String buildYahooAuth()
    {
        // Same shape as buildFacebookAuth, using the y settings and the y tag.
        String yAutoLogin = ChatUtils.getSetting("yAuto");

        if (yAutoLogin.equals("") == false && yAutoLogin.equals("Y")) {
            String yCode = ChatUtils.getSetting("yUser");
            String yHex = ChatUtils.textToHex(yCode);

            String yPassword = ChatUtils.getSetting("yPass");
            String yPasswordHex = ChatUtils.textToHex(yPassword);

            return "<y> Y 0 " + yHex + " " +
                yPasswordHex + " </y>";
        }

        return "<y> N </y>";
    }
}
