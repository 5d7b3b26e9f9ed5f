/*
 * Builds and drives the LCDUI screens of a translation feature. These are a menu, a form for
 * entering text and choosing languages, a result box, and lists of saved favorites and stored
 * translations, each with a detail box. Every screen and command is created lazily by its getter
 * and registers this object as listener, so commandAction dispatches on which displayable fired
 * and then on which command. getMenuList must run before the other screens are useful, because its
 * first call fills the language choices, loads TranslationStore and FavoritesStore, and restores
 * the saved language indices. The static selectedEntry carries the entry shown in the result or
 * favorite detail box to the add and delete handlers.
 */
package project.advanced.design;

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
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.FavoritesStore;
import unnamed.LanguageTable;
import unnamed.MessageTask;
import unnamed.TranslationRequest;
import unnamed.TranslationStore;

public final class DictionaryScreens implements CommandListener {

    /**
     * Set by the translate handler when a stored match is found, and by showFavoriteDetail; read
     * by the add-favorite and delete-favorite handlers. Being static, it is shared by every
     * instance. showMemoryDetail does not set it, so the memory add handler reads its record by
     * list index instead.
     */
    public static MessageTask selectedEntry;
    private List menuList;
    private Form translateForm;
    private ImageItem logoItem;
    private StringItem hintItem;
    private TextField wordField;
    private ChoiceGroup targetLangGroup;
    private ChoiceGroup sourceLangGroup;
    private Spacer spacer;
    private TextBox resultBox;
    private List favoritesList;
    private List memoryList;
    private TextBox favoriteDetailBox;
    private TextBox memoryDetailBox;
    private Command menuBackCommand;
    private Command formBackCommand;
    private Command translateCommand;
    private Command addFavoriteCommand;
    private Command resultBackCommand;
    private Command favoritesBackCommand;
    private Command favDetailBackCommand;
    private Command memoryBackCommand;
    private Command deleteFavoriteCommand;
    private Command addMemoryCommand;
    private Command clearMemoryCommand;
    private Command memDetailBackCommand;
    private Image logoImage;
    private Font font;

    /**
     * With an alert, Display shows the alert first and moves to the given screen once the alert is
     * dismissed; with null, the screen is shown at once.
     */
    private void showScreen(Alert alert, Displayable screen) {
        final Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());
        if (alert == null) {
            display.setCurrent(screen);
        } else {
            display.setCurrent(alert, screen);
        }
    }

    /**
     * Each branch returns after handling its command, and a command that matches no branch does
     * nothing. Comparing against the fields rather than the getters works because a field is only
     * non-null once its getter has built the screen that fired.
     */
    public final void commandAction(Command command, Displayable displayable) {


    if (displayable == favoritesList) {
    if (command == List.SELECT_COMMAND) {
    getFavoritesList().getString(getFavoritesList().getSelectedIndex());
    showFavoriteDetail();
    return;
    }
    if (command == favoritesBackCommand) {
    showScreen(null, getMenuList());
    return;
    }
    } else if (displayable == favoriteDetailBox) {
    if (command == favDetailBackCommand) {
    showScreen(null, getFavoritesList());
    return;
    }
    if (command == deleteFavoriteCommand) {
    try {
    // The record is removed by selectedEntry's key, label and value, then the row at the list's
    // current selection is deleted. If the store removal throws, the row stays and no alert is
    // shown.
    FavoritesStore.removeRecord(selectedEntry.key, selectedEntry.label, selectedEntry.value);
    getFavoritesList().delete(getFavoritesList().getSelectedIndex());
    ScreenRegistry.getMainScreen().getInfoAlert().setString("تم الحذف من المفضلة");
    showScreen(ScreenRegistry.getMainScreen().getInfoAlert(), getMenuList());
    } catch (Exception ex) {
    }
    return;
    }
    } else if (displayable == menuList) {
    if (command == List.SELECT_COMMAND) {
    menuListAction();
    return;
    }
    if (command == menuBackCommand) {
    // The main list is shown first, then both group indices are saved as strings (index 5 becomes
    // "5"). getMenuList parses them back on its first call.
    showScreen(null, ScreenRegistry.getMainScreen().getMainList());
    // remember the chosen source and target languages
    ChatUtils.saveSetting("s_lang", getSourceLangGroup().getSelectedIndex() + "");
    ChatUtils.saveSetting("t_lang", getTargetLangGroup().getSelectedIndex() + "");
    return;
    }
    } else if (displayable == resultBox) {
    if (command == addFavoriteCommand) {
    try {
    // An entry is stored and appended as a "key/value/label" row only when no favorite with the
    // same key, label and value exists. This keeps the list rows and FavoritesStore.records in the
    // same order. In either case the alert text tells which happened, and control returns to the
    // translate form.
    MessageTask t = FavoritesStore.find(selectedEntry.key, selectedEntry.label, selectedEntry.value);
    String alertMsg = "تم الإضافة للمفضلة";
    if (t == null) {
    FavoritesStore.add(selectedEntry);
    getFavoritesList().append(selectedEntry.key + "/" + selectedEntry.value + "/" + selectedEntry.label, null);
    } else {
    alertMsg = "تمت الإضافة للمفضلة مسبقا";
    }
    ScreenRegistry.getMainScreen().getInfoAlert().setString(alertMsg);
    showScreen(ScreenRegistry.getMainScreen().getInfoAlert(), getTranslateForm());
    } catch (Exception ex) {
    }
    return;
    }
    if (command == resultBackCommand) {
    showScreen(null, getTranslateForm());
    return;
    }
    } else if (displayable == memoryList) {
    if (command == List.SELECT_COMMAND) {
    getMemoryList().getString(getMemoryList().getSelectedIndex());
    showMemoryDetail();
    return;
    }
    if (command == memoryBackCommand) {
    showScreen(null, getMenuList());
    return;
    }
    if (command == clearMemoryCommand) {
    try {
    // The store is deleted before the rows are cleared, so if deleteStore throws, the rows stay in
    // place.
    TranslationStore.deleteStore();
    showScreen(null, getMenuList());
    try {
    getMemoryList().deleteAll();
    } catch (Exception e) {
    }
    } catch (Exception e) {
    }
    return;
    }
    } else if (displayable == memoryDetailBox) {
    if (command == addMemoryCommand) {
    try {
    // The record is taken from TranslationStore.instance at the list's selected index. This relies
    // on loadMemory having appended the rows in store order.
    MessageTask t = (MessageTask) TranslationStore.instance.elementAt(getMemoryList().getSelectedIndex());
    String alertMsg = "تم الإضافة للمفضلة";
    if (!FavoritesStore.contains(t.key, t.label, t.value)) {
    FavoritesStore.add(t);
    getFavoritesList().append(t.key + "/" + t.value + "/" + t.label, null);
    } else {
    alertMsg = "تمت الإضافة للمفضلة مسبقا";
    }
    ScreenRegistry.getMainScreen().getInfoAlert().setString(alertMsg);
    showScreen(ScreenRegistry.getMainScreen().getInfoAlert(), getMemoryList());
    } catch (Exception ex) {
    }
    return;
    }
    if (command == memDetailBackCommand) {
    showScreen(null, getMemoryList());
    return;
    }
    } else if (displayable == translateForm) {
    if (command == formBackCommand) {
    showScreen(null, getMenuList());
    return;
    }
    if (command == translateCommand) {
    try {
    // Text is trimmed, so input of only spaces counts as empty. The thrown message reaches the
    // error alert through the catch below.
    String txt = getWordField().getString().trim();
    if (txt.equals("")) {
    throw new Exception("الرجاء ادخال كلمة أو نص للترجمة");
    }
    // Group rows were appended from the same LanguageTable in loadLanguages, so a row index in
    // either group is also a table index.
    String targetLanguage = LanguageTable.getLanguageCode(getTargetLangGroup().getSelectedIndex());
    String sourceLanguage = LanguageTable.getLanguageCode(getSourceLangGroup().getSelectedIndex());
    // look in the stored translations and favorites before sending a request
    MessageTask t = null;
    // Stored translations are checked before favorites, so a match in both uses the stored
    // translation's note.
    t = TranslationStore.find(txt, targetLanguage, sourceLanguage);
    if (t == null) {
    t = FavoritesStore.find(txt, targetLanguage, sourceLanguage);
    }
    if (t == null) {
    // With no stored match, the text goes through ChatUtils.encryptText before sending, and this
    // method changes no screen on that path.
    TranslationRequest.send(ChatUtils.encryptText(txt), targetLanguage, sourceLanguage);
    } else {
    selectedEntry = t;
    getResultBox().setString(t.note);
    showScreen(null, getResultBox());
    }
    } catch (Exception ex) {
    // Every exception from this handler, including the empty-text one, has its message passed
    // through ChatUtils.decodeMessage and is shown over the translate form.
    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getTranslateForm());
    }
    return;
    }
    }
    }

    /**
     * getSelectedIndex returns -1 on an empty list, in which case nothing happens. Otherwise the
     * record at the same index in FavoritesStore.records is shown as its note, a fixed label line,
     * then its key, and it becomes selectedEntry for the delete command.
     */
    private void showFavoriteDetail() {
        int index = getFavoritesList().getSelectedIndex();
        if (index >= 0) {
            MessageTask t = (MessageTask) FavoritesStore.records.elementAt(index);
            try {
                getFavoriteDetailBox().setString(t.note + "\n" + "النص" + "\n" + t.key);
                selectedEntry = t;
                showScreen(null, getFavoriteDetailBox());
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Works like showFavoriteDetail, but reads TranslationStore.instance and leaves selectedEntry
     * unchanged.
     */
    private void showMemoryDetail() {
        int index = getMemoryList().getSelectedIndex();
        if (index >= 0) {
            MessageTask t = (MessageTask) TranslationStore.instance.elementAt(index);
            try {
                getMemoryDetailBox().setString(t.note + "\n" + "النص" + "\n" + t.key);
                showScreen(null, getMemoryDetailBox());
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Only the first call does setup: hint size, language rows, loading both stores, and restoring
     * the saved indices. Languages are loaded before the restore, so the saved indices override
     * loadLanguages' default source choice.
     */
    public final List getMenuList() {
        if (menuList == null) {
            menuList = new List("قاموس غوغل", Choice.IMPLICIT);
            menuList.append("ترجمة", null);
            menuList.append("المفضلة", null);
            menuList.append("الحافظة", null);
            menuList.addCommand(getMenuBackCommand());
            menuList.setCommandListener(this);
            menuList.setSelectedFlags(new boolean[] {false, false, false});
            // The hint width follows the login screen: 45 px narrower, and 30 px taller than its
            // own preferred height. On a 240 px screen that is 195 px.
            getHintItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getHintItem().getPreferredHeight() + 30);
            loadLanguages();
            try {
                // Each store load has its own try, so a failure in one does not stop the other or
                // the index restore.
                TranslationStore.load();
            } catch (Exception e) {
            }
            try {
                FavoritesStore.load();
            } catch (Exception e) {
            }
            try {
                // A missing, non-numeric or out-of-range setting throws and is swallowed. Because
                // both restores share one try, a failed source restore also skips the target
                // restore, leaving the defaults from loadLanguages.
                getSourceLangGroup().setSelectedIndex(Integer.parseInt(ChatUtils.getSetting("s_lang")), true);
                getTargetLangGroup().setSelectedIndex(Integer.parseInt(ChatUtils.getSetting("t_lang")), true);
            } catch (Exception e) {
            }
        }
        return menuList;
    }

    /**
     * The selected row's text is compared with the labels appended in getMenuList, so a label
     * changed there must change here too.
     */
    private void menuListAction() {
        String item;
        item = getMenuList().getString(getMenuList().getSelectedIndex());
        if (item == null) {
            return;
        }
        if (item.equals("ترجمة")) {
            showScreen(null, getTranslateForm());
            return;
        }
        if (item.equals("المفضلة")) {
            // Favorites are read again only while the list is out of step with the loaded
            // records, as after an add from the result or memory box before the first visit.
            // After that the add and delete handlers keep the list in step. Memory, in contrast,
            // is reloaded on every visit.
            if (getFavoritesList().size() != FavoritesStore.records.size()) {
                loadFavorites();
            }
            showScreen(null, getFavoritesList());
            return;
        }
        if (item.equals("الحافظة")) {
            loadMemory();
            showScreen(null, getMemoryList());
            return;
        }

    }

    public final Form getTranslateForm() {
        if (translateForm == null) {
            // Item order on the form: logo, hint, text field, source group, spacer, target group.
            translateForm = new Form("ترجمة", new Item[] {getLogoItem(), getHintItem(), getWordField(), getSourceLangGroup(), getSpacer(), getTargetLangGroup()});
            translateForm.addCommand(getFormBackCommand());
            translateForm.addCommand(getTranslateCommand());
            translateForm.setCommandListener(this);
        }
        return translateForm;
    }

    private StringItem getHintItem() {
        if (hintItem == null) {
            hintItem = new StringItem("", "أدخل الكلمة أو النص وحدد اللغة المصدر والهدف ثم اضغط على ترجمة من قائمة الخيارات");
            hintItem.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            hintItem.setFont(getFont());
        }
        return hintItem;
    }

    private TextField getWordField() {
        if (wordField == null) {
            // Input is capped at 150 characters; the result and detail boxes allow 500.
            wordField = new TextField("الكلمة أو النص", null, 150, TextField.ANY);
        }
        return wordField;
    }

    private ChoiceGroup getTargetLangGroup() {
        if (targetLangGroup == null) {
            // Starts with one placeholder row, which loadLanguages replaces when the menu is first
            // built. A preferred size of -1, -1 leaves both dimensions unlocked.
            targetLangGroup = new ChoiceGroup("ترجمة إلى اللغة    \\    اللغة الهدف", Choice.POPUP);
            targetLangGroup.append("البيلاروسية \\ Belarusian", null);
            targetLangGroup.setLayout(Item.LAYOUT_DEFAULT);
            targetLangGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
            targetLangGroup.setSelectedFlags(new boolean[] {false});
            targetLangGroup.setPreferredSize(-1, -1);
        }
        return targetLangGroup;
    }

    private ChoiceGroup getSourceLangGroup() {
        if (sourceLangGroup == null) {
            sourceLangGroup = new ChoiceGroup("ترجمة من اللغة    \\    اللغة المصدر", Choice.POPUP);
            // Placeholder row, replaced by loadLanguages like the target group's.
            sourceLangGroup.append("اكتشاف لغة النص تلقائيا", null);
            sourceLangGroup.setLayout(Item.LAYOUT_DEFAULT);
            sourceLangGroup.setFitPolicy(Choice.TEXT_WRAP_ON);
            sourceLangGroup.setSelectedFlags(new boolean[] {false});
        }
        return sourceLangGroup;
    }

    private Spacer getSpacer() {
        if (spacer == null) {
            // Minimum size of 16 by 20; the preferred height is 10, and a width of -1 leaves it
            // unlocked.
            spacer = new Spacer(16, 20);
            spacer.setPreferredSize(-1, 10);
        }
        return spacer;
    }

    public final TextBox getResultBox() {
        if (resultBox == null) {
            resultBox = new TextBox("الترجمة", null, 500, TextField.ANY);
            resultBox.addCommand(getResultBackCommand());
            resultBox.addCommand(getAddFavoriteCommand());
            resultBox.setCommandListener(this);
        }
        return resultBox;
    }

    private Font getFont() {
        if (font == null) {
            font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }
        return font;
    }

    private ImageItem getLogoItem() {
        if (logoItem == null) {
            logoItem = new ImageItem("", getLogoImage(), ImageItem.LAYOUT_CENTER | Item.LAYOUT_VCENTER | Item.LAYOUT_DEFAULT, "<Missing Image>");
        }
        return logoItem;
    }

    private Image getLogoImage() {
        if (logoImage == null) {
            try {
                // If loading throws IOException, logoImage stays null and the ImageItem is built
                // with no image and the alternate text. A later call tries to load again, but the
                // ImageItem is built only once.
                logoImage = Image.createImage("/img/googleLogo.png");
            } catch (java.io.IOException e) {
            }
        }
        return logoImage;
    }

    private List getFavoritesList() {
        if (favoritesList == null) {
            favoritesList = new List("المفضلة", Choice.IMPLICIT);
            favoritesList.addCommand(getFavoritesBackCommand());
            favoritesList.setCommandListener(this);
            favoritesList.setFitPolicy(Choice.TEXT_WRAP_OFF);
            // An empty flags array matches the list's zero rows at creation.
            favoritesList.setSelectedFlags(new boolean[0]);
        }
        return favoritesList;
    }

    public final List getMemoryList() {
        if (memoryList == null) {
            memoryList = new List("الحافظة", Choice.IMPLICIT);
            memoryList.addCommand(getMemoryBackCommand());
            memoryList.addCommand(getClearMemoryCommand());
            memoryList.setCommandListener(this);
            memoryList.setFitPolicy(Choice.TEXT_WRAP_OFF);
            memoryList.setSelectedFlags(new boolean[0]);
        }
        return memoryList;
    }

    private TextBox getFavoriteDetailBox() {
        if (favoriteDetailBox == null) {
            // Created with an empty title; showFavoriteDetail sets only its text.
            favoriteDetailBox = new TextBox("", null, 500, TextField.ANY);
            favoriteDetailBox.addCommand(getFavDetailBackCommand());
            favoriteDetailBox.addCommand(getDeleteFavoriteCommand());
            favoriteDetailBox.setCommandListener(this);
        }
        return favoriteDetailBox;
    }

    private TextBox getMemoryDetailBox() {
        if (memoryDetailBox == null) {
            memoryDetailBox = new TextBox("", null, 500, TextField.ANY);
            memoryDetailBox.addCommand(getMemDetailBackCommand());
            memoryDetailBox.addCommand(getAddMemoryCommand());
            memoryDetailBox.setCommandListener(this);
        }
        return memoryDetailBox;
    }

    /**
     * Both groups receive the same rows in the same order, so one index means the same language in
     * either group.
     */
    private void loadLanguages() {
        try {
            getTargetLangGroup().deleteAll();
        } catch (Exception e) {
        }
        try {
            getSourceLangGroup().deleteAll();
        } catch (Exception e) {
        }
        // The loop stops at length - 1, so the last entry of languageNames is never appended. With
        // 60 names, rows 0 to 58 are added.
        for (int index = 0; index < LanguageTable.languageNames.length - 1; index++) {
            getTargetLangGroup().append(LanguageTable.getLanguageName(index), null);
            getSourceLangGroup().append(LanguageTable.getLanguageName(index), null);
        }
        // Source row 1 is the default. The target group, being a popup, keeps its first row
        // selected.
        getSourceLangGroup().setSelectedIndex(1, true);
    }

    /**
     * Runs on every visit to the memory list, so the rows always mirror TranslationStore.instance
     * in store order. showMemoryDetail and the add handler depend on that order.
     */
    private void loadMemory() {
        try {
            getMemoryList().deleteAll();
        } catch (Exception e) {
        }
        MessageTask t;
        for (int index = 0; index < TranslationStore.instance.size(); index++) {
            t = (MessageTask) TranslationStore.instance.elementAt(index);
            // Rows use the same "key/value/label" form as the appends made by the add-favorite
            // handlers.
            getMemoryList().append(t.key + "/" + t.value + "/" + t.label, null);
        }
    }

    /**
     * Rebuilds every row from FavoritesStore.records in store order, which showFavoriteDetail and
     * the delete handler index into.
     */
    private void loadFavorites() {
        try {
            getFavoritesList().deleteAll();
        } catch (Exception e) {
        }
        MessageTask t;
        for (int index = 0; index < FavoritesStore.records.size(); index++) {
            t = (MessageTask) FavoritesStore.records.elementAt(index);
            getFavoritesList().append(t.key + "/" + t.value + "/" + t.label, null);
        }

    }

    /**
     * Several commands share a label, but each is a separate object, so commandAction can tell
     * them apart by identity.
     */
    private Command getResultBackCommand() {
        if (resultBackCommand == null) {
            resultBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return resultBackCommand;
    }

    private Command getFormBackCommand() {
        if (formBackCommand == null) {
            formBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return formBackCommand;
    }

    private Command getTranslateCommand() {
        if (translateCommand == null) {
            translateCommand = new Command("ترجمة", Command.OK, 0);
        }
        return translateCommand;
    }

    private Command getAddFavoriteCommand() {
        if (addFavoriteCommand == null) {
            addFavoriteCommand = new Command("اضافة للمفضلة", Command.OK, 0);
        }
        return addFavoriteCommand;
    }

    private Command getFavoritesBackCommand() {
        if (favoritesBackCommand == null) {
            favoritesBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return favoritesBackCommand;
    }

    private Command getFavDetailBackCommand() {
        if (favDetailBackCommand == null) {
            favDetailBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return favDetailBackCommand;
    }

    private Command getMenuBackCommand() {
        if (menuBackCommand == null) {
            menuBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return menuBackCommand;
    }

    private Command getMemoryBackCommand() {
        if (memoryBackCommand == null) {
            memoryBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return memoryBackCommand;
    }

    private Command getMemDetailBackCommand() {
        if (memDetailBackCommand == null) {
            memDetailBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return memDetailBackCommand;
    }

    private Command getDeleteFavoriteCommand() {
        if (deleteFavoriteCommand == null) {
            deleteFavoriteCommand = new Command("حذف من المفضلة", Command.CANCEL, 0);
        }
        return deleteFavoriteCommand;
    }

    private Command getAddMemoryCommand() {
        if (addMemoryCommand == null) {
            addMemoryCommand = new Command("اضافة للمفضلة", Command.OK, 0);
        }
        return addMemoryCommand;
    }

    private Command getClearMemoryCommand() {
        if (clearMemoryCommand == null) {
            clearMemoryCommand = new Command("مسح الحافظة", Command.OK, 0);
        }
        return clearMemoryCommand;
    }
}
