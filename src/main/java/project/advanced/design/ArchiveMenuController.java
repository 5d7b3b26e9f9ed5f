/*
 * Drives the file section of a MIDP app through LCDUI screens. A main menu leads either to the
 * archive (its list, a per-file options list, a contact picker with send confirmation, an info
 * text box and a delete confirmation) or to received files (their list, an options list and one
 * shared yes/no form). Each screen getter builds its screen lazily and registers this object as
 * listener, so commandAction receives every event and dispatches first on which Displayable fired,
 * then on the command or the chosen row's label. The static selectedEntry carries the chosen
 * record between screens, while selectedIndex and pendingAction carry a contact row and a pending
 * received-file action to the later Yes handler. Network and storage work goes to static Tokenizer
 * calls, and loadReceivedFiles parses a token stream into ChatUtils.receivedFiles, which
 * refreshReceivedList mirrors into the visible list.
 */
package project.advanced.design;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.GiftRecord;
import unnamed.RoomInfo;
import unnamed.Tokenizer;

/**
 * Commands are compared by identity in commandAction, so each handler only matches the exact
 * Command object that its getter or form builder created and stored in a field.
 */
public final class ArchiveMenuController implements CommandListener {
    /**
     * Remembers which options list opened infoBox, so its Back command returns there;
     * "ArchiveOptionsList" returns to the archive options and any other value, including the
     * initial empty string, returns to the received-file options.
     */
    private String currentScreen = "";
    private static int selectedIndex = 0;
    /**
     * Holds "block" or "delete", set just before blockForm is shown, and picks which Tokenizer
     * call the form's Yes makes.
     */
    private static String pendingAction = "";
    /**
     * Set from ChatUtils.archiveFiles or ChatUtils.receivedFiles when a row is picked; every later
     * options, info, send, delete and block step reads it, and updateFlags matches on its
     * startTime.
     */
    public static GiftRecord selectedEntry = null;

    private List mainMenuList;

    private List archiveList;

    private List fileOptionsList;

    /**
     * sendConfirmForm and its Yes/No commands are built inline in commandAction on the first
     * contact pick, so until then the sendConfirmForm branch can never match.
     */
    private Form sendConfirmForm;
    private StringItem sendConfirmText;
    private List contactsList;

    /**
     * Built the same way as sendConfirmForm, on the first delete request from the archive file
     * options.
     */
    private Form deleteForm;
    private StringItem deleteText;

    private TextBox infoBox;

    private List receivedList;
    private List receivedFileOptionsList;

    private Form blockForm;
    private StringItem blockText;

    private Command archiveBackCommand;
    private Command mainBackCommand;
    private Command fileBackCommand;
    private Command contactsBackCommand;
    private Command sendNoCommand;
    private Command sendYesCommand;
    private Command infoBackCommand;
    private Command deleteYesCommand;
    private Command deleteNoCommand;
    private Command receivedBackCommand;
    private Command receivedFileBackCommand;
    private Command blockYesCommand;
    private Command blockNoCommand;
    
    /**
     * Switches the MIDlet's Display to the given screen; every navigation in this class goes
     * through here.
     */
    private void showScreen(Alert a, Displayable d){ Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(d);}

    public final void commandAction(Command c, Displayable d) {
        String selected;

        if (d == archiveList) {
            if (c == List.SELECT_COMMAND) {
                if (this.getArchiveList().getSelectedIndex() >= 0) {
                    // Rows of archiveList are matched to ChatUtils.archiveFiles by position, so both
                    // must keep the same order and length.
                    selectedEntry = (GiftRecord) ChatUtils.archiveFiles.elementAt(this.getArchiveList().getSelectedIndex());
                    this.showScreen(null, this.getFileOptions());
                }
            } else if (c == archiveBackCommand) {
                this.showScreen(null, this.getMainMenu());
            }
        } else if (d == fileOptionsList) {
            if (c == List.SELECT_COMMAND) {
                if ((selected = this.getFileOptions().getString(this.getFileOptions().getSelectedIndex())) != null) {
                    // Options are told apart by their label text, so any label changed in
                    // getFileOptions must be changed here too.
                    if (selected.equals("إرسال")) {
                        this.fillContacts();
                        this.showScreen(null, this.getContactsList());
                    } else if (selected.equals("معلومات عن الملف")) {
                        // endTime holds the size in bytes; for example, 3072 / 1024.0 gives 3.0
                        // and 1536 gives 1.5, so the text reads "3.0KB" or "1.5KB".
                        double sizeKb = selectedEntry.endTime / 1024.0;
                        String infoText = "اسم الملف" + "\n" + selectedEntry.title + "\n" + "حجم الملف" + "\n" + sizeKb + "KB";
                        // A prefix of "-" means no download link is shown; otherwise the link is
                        // the prefix followed by the record's sign.
                        if (!ChatUtils.downloadLinkPrefix.equals("-")) {
                            infoText = infoText + "\n";
                            infoText += "رابط التحميل المباشر";
                            infoText = infoText + "\n";
                            infoText += ChatUtils.downloadLinkPrefix
                                    + selectedEntry.sign;
                        }
                        this.getInfoBox().setString(infoText);
                        // Makes the info box's Back return to the archive file options.
                        currentScreen = "ArchiveOptionsList";
                        this.showScreen(null, getInfoBox());
                    } else if (selected.equals("حذف")) {
                        String deletePrompt = "هل أنت متأكد من حذف الملف؟" + "\n" + selectedEntry.title;
                        getDeleteText().setText(deletePrompt);
                        // The form is built once; later deletes only replace the prompt text set
                        // just above.
                        if (deleteForm == null) {
                            deleteForm = new Form("حذف ملف", new Item[]{getDeleteText()});
                            deleteForm.addCommand(deleteNoCommand == null ? deleteNoCommand = new Command("لا", Command.BACK, 0) : deleteNoCommand);
                            deleteForm.addCommand(deleteYesCommand == null ? deleteYesCommand = new Command("نعم", Command.OK, 0) : deleteYesCommand);
                            deleteForm.setCommandListener(this);
                        }
                        this.showScreen(null, deleteForm);
                    }
                }
            } else if (c == fileBackCommand) {
                this.showScreen(null, this.getArchiveList());
            }
        } else if (d == deleteForm) {
            if (c == deleteNoCommand) {
                this.showScreen(null, this.getFileOptions());
            } else if (c == deleteYesCommand) {
                // The record is read again at the archive list's current selection, and its
                // startTime and that row index go to Tokenizer.startTaskWithId; the screen is not
                // changed here.
                selectedEntry = (GiftRecord) ChatUtils.archiveFiles.elementAt(this.getArchiveList().getSelectedIndex());
                Tokenizer.startTaskWithId(selectedEntry.startTime, this.getArchiveList().getSelectedIndex());
            }
        } else if (d == sendConfirmForm) {
            if (c == sendNoCommand) {
                this.showScreen(null, this.getContactsList());
            } else if (c == sendYesCommand) {
                // selectedIndex is static and was stored when a contact row was picked, so it
                // still holds that row when the confirm form's Yes arrives. It is used here as a
                // position in ContactController.jarContactItems.
                RoomInfo contactInfo = (RoomInfo) ContactController.jarContactItems.elementAt(selectedIndex);
                // The contact's status field is parsed as the numeric user id; a non-numeric value
                // throws NumberFormatException, which is not caught here.
                long uid = Long.parseLong(contactInfo.status);
                // Only the title is passed through ChatUtils.encryptText; size (endTime), sign and
                // startTime go unchanged.
                Tokenizer.startLongTask(uid, ChatUtils.encryptText(selectedEntry.title), selectedEntry.endTime, selectedEntry.sign, selectedEntry.startTime);
            }
        } else if (d == contactsList) {
            if (c == List.SELECT_COMMAND) {
                // The index is stored before the range check, so -1 can end up in selectedIndex,
                // but then no confirmation is shown and Yes cannot be reached.
                selectedIndex = this.getContactsList().getSelectedIndex();
                if (selectedIndex >= 0) {
                    selected = this.getContactsList().getString(this.getContactsList().getSelectedIndex());
                    // The prompt combines the selected file's title with the picked row's text,
                    // which is the contact name plus any role suffix from fillContacts.
                    String confirmSend = "هل أنت متأكد من إرسال الملف" + "\n" + selectedEntry.title + "\n" + "إلى الجهة" + "\n" + selected + "\n" + "?";
                    this.getSendText().setText(confirmSend);
                    if (sendConfirmForm == null) {
                        // Built once; later picks only replace the prompt text on the shared
                        // StringItem.
                        sendConfirmForm = new Form("", new Item[]{this.getSendText()});
                        sendConfirmForm.addCommand(sendNoCommand == null ? sendNoCommand = new Command("لا", Command.BACK, 0) : sendNoCommand);
                        sendConfirmForm.addCommand(sendYesCommand == null ? sendYesCommand = new Command("نعم", Command.OK, 0) : sendYesCommand);
                        sendConfirmForm.setCommandListener(this);
                    }
                    this.showScreen(null, sendConfirmForm);
                }
            } else if (c == contactsBackCommand) {
                this.showScreen(null, this.getFileOptions());
            }
        } else if (d == blockForm) {
            if (c == blockNoCommand) {
                this.showScreen(null, this.getReceivedFileOptions());
            } else if (c == blockYesCommand) {
                // For "block", the sender id parsed into extra by loadReceivedFiles goes to
                // Tokenizer.startTaskByKey; for "delete", the record's date and the received
                // list's row index go to Tokenizer.startTaskAlt.
                if (pendingAction.equals("block")) {
                    long roomId = selectedEntry.extra;
                    int entryType = this.getReceivedList().getSelectedIndex();
                    Tokenizer.startTaskByKey(roomId);
                } else {
                    Tokenizer.startTaskAlt(selectedEntry.date, this.getReceivedList().getSelectedIndex());
                }
            }
        } else if (d == infoBox) {
            if (c == infoBackCommand) {
                // currentScreen was set by whichever info option filled the box.
                if (currentScreen.equals("ArchiveOptionsList")) {
                    this.showScreen(null, this.getFileOptions());
                } else {
                    this.showScreen(null, this.getReceivedFileOptions());
                }
            }
        } else if (d == mainMenuList) {
            if (c == List.SELECT_COMMAND) {
                if ((selected = this.getMainMenu().getString(this.getMainMenu().getSelectedIndex())) != null) {
                    if (selected.equals("الأرشيف")) {
                        // With an empty archive the list is not shown and Tokenizer.startTask is
                        // called instead; with entries the cached list is shown as it stands.
                        if (ChatUtils.archiveFiles.size() == 0) {
                            Tokenizer.startTask();
                        } else {
                            this.showScreen(null, this.getArchiveList());
                        }
                    } else if (selected.equals("إضافة ملف للأرشيف")) {
                        // The screen is created once and cached on ScreenRegistry, so later visits
                        // reuse it.
                        if (ScreenRegistry.archiveFilePicker == null) {
                            ScreenRegistry.archiveFilePicker = new ArchiveFilePicker();
                        }
                        this.showScreen(null, ScreenRegistry.archiveFilePicker.getForm());
                    } else if (selected.equals("الملفات المستلمة")) {
                        // Only hands off to Tokenizer.startRefresh; the screen is not switched
                        // here.
                        Tokenizer.startRefresh();
                    }
                }
            } else if (c == mainBackCommand) {
                // Leaves the file section for the main screen kept on ScreenRegistry.
                this.showScreen(null, ScreenRegistry.getMainScreen().getMainList());
            }
        } else if (d == receivedFileOptionsList) {
            if (c == List.SELECT_COMMAND) {
                if ((selected = this.getReceivedFileOptions().getString(this.getReceivedFileOptions().getSelectedIndex())) != null) {
                    if (selected.equals("حفظ في الجهاز")) {
                        // Like the archive picker, the file browser is created once and reused.
                        if (ScreenRegistry.fileBrowser == null) {
                            ScreenRegistry.fileBrowser = new FileBrowser();
                        }
                        this.showScreen(null, ScreenRegistry.fileBrowser.getForm());
                    } else if (selected.equals("معلومات عن الملف")) {
                        // Same byte-to-KB conversion as the archive info, for example 2048 bytes
                        // shows as "2.0KB".
                        double sizeKb = selectedEntry.endTime / 1024.0;
                        String infoText = "اسم الملف" + "\n" + selectedEntry.title + "\n" + "حجم الملف" + "\n" + sizeKb + "KB";
                        infoText = infoText + "\n";
                        infoText += "المستخدم الذي قام بإرسال الملف";
                        infoText = infoText + "\n";
                        infoText += selectedEntry.body;
                        if (!ChatUtils.downloadLinkPrefix.equals("-")) {
                            infoText = infoText + "\n";
                            infoText += "رابط التحميل المباشر";
                            infoText = infoText + "\n";
                            infoText += ChatUtils.downloadLinkPrefix
                                    + selectedEntry.sign;
                        }
                        // The author field is shown under the last label of the info text.
                        infoText = infoText + "\n";
                        infoText += "تاريخ الإرسال";
                        infoText = infoText + "\n";
                        infoText += selectedEntry.author;
                        this.getInfoBox().setString(infoText);
                        currentScreen = "RecFileOptionsList";
                        this.showScreen(null, this.getInfoBox());
                    } else if (selected.equals("حظر المرسل")) {
                        // Blocking and deleting share blockForm; only its text and pendingAction
                        // differ, and the Yes handler branches on pendingAction.
                        String blockPrompt = "هل أنت متأكد من حظر جهة الإتصال" + "\n" + selectedEntry.body + "\n?";
                        this.getBlockText().setText(blockPrompt);
                        pendingAction = "block";
                        this.showScreen(null, this.getBlockForm());
                    } else if (selected.equals("حذف")) {
                        String deletePrompt = "هل أنت متأكد من حذف الملف؟" + "\n" + selectedEntry.title;
                        this.getBlockText().setText(deletePrompt);
                        pendingAction = "delete";
                        this.showScreen(null, this.getBlockForm());
                    }
                }
            } else if (c == receivedFileBackCommand) {
                this.showScreen(null, this.getReceivedList());
            }
        } else if (d == receivedList) {
            if (c == List.SELECT_COMMAND) {
                if (this.getReceivedList().getSelectedIndex() >= 0) {
                    // Received rows map by position into ChatUtils.receivedFiles, which
                    // refreshReceivedList keeps in the same order. From here on, selectedEntry
                    // belongs to the received flow, not the archive flow.
                    selectedEntry = (GiftRecord) ChatUtils.receivedFiles.elementAt(this.getReceivedList().getSelectedIndex());
                    this.showScreen(null, this.getReceivedFileOptions());
                }
            } else if (c == receivedBackCommand) {
                this.showScreen(null, this.getMainMenu());
            }
        }
    }

    /**
     * The three row labels appended here are the exact strings the mainMenuList branch of
     * commandAction compares against.
     */
    public final List getMainMenu() {
        if (mainMenuList == null) {
            mainMenuList = new List("قسم الملفات", Choice.IMPLICIT);
            mainMenuList.append("الأرشيف", null);
            mainMenuList.append("إضافة ملف للأرشيف", null);
            mainMenuList.append("الملفات المستلمة", null);
            mainMenuList.addCommand(mainBackCommand == null ? mainBackCommand = new Command("عودة", Command.BACK, 0) : mainBackCommand);
            mainMenuList.setCommandListener(this);
            // Clears any initial selection; the flags array must be at least as long as the list
            // (three rows here) or setSelectedFlags throws IllegalArgumentException.
            mainMenuList.setSelectedFlags(new boolean[]{false, false, false});
        }

        return mainMenuList;
    }

    /**
     * This getter adds no rows; its rows must stay in the same order as ChatUtils.archiveFiles for
     * the position lookup in commandAction.
     */
    public final List getArchiveList() {
        if (archiveList == null) {
            archiveList = new List("الأرشيف", Choice.IMPLICIT);
            archiveList.addCommand(archiveBackCommand == null ? archiveBackCommand = new Command("عودة", Command.BACK, 0) : archiveBackCommand);
            archiveList.setCommandListener(this);
        }

        return archiveList;
    }

    public final List getFileOptions() {
        if (fileOptionsList == null) {
            // Three options whose labels commandAction matches; the flags array below must grow
            // with any added option.
            fileOptionsList = new List("قسم الملفات والصور", Choice.IMPLICIT);
            fileOptionsList.append("إرسال", null);
            fileOptionsList.append("معلومات عن الملف", null);
            fileOptionsList.append("حذف", null);
            fileOptionsList.addCommand(fileBackCommand == null ? fileBackCommand = new Command("عودة", Command.BACK, 0) : fileBackCommand);
            fileOptionsList.setCommandListener(this);
            fileOptionsList.setSelectedFlags(new boolean[]{false, false, false});
        }

        return fileOptionsList;
    }

    /**
     * Rows are added only by fillContacts and addFileToContacts.
     */
    public final List getContactsList() {
        if (contactsList == null) {
            contactsList = new List("جهات الإتصال", Choice.IMPLICIT);
            contactsList.addCommand(contactsBackCommand == null ? contactsBackCommand = new Command("عودة", Command.BACK, 0) : contactsBackCommand);
            contactsList.setCommandListener(this);
        }

        return contactsList;
    }

    private TextBox getInfoBox() {
        if (infoBox == null) {
            // The box holds at most 1000 characters; setString with longer info text throws
            // IllegalArgumentException.
            infoBox = new TextBox("معلومات", null, 1000, TextField.ANY);
            infoBox.addCommand(infoBackCommand == null ? infoBackCommand = new Command("عودة", Command.BACK, 0) : infoBackCommand);
            infoBox.setCommandListener(this);
        }

        return infoBox;
    }

    private StringItem getDeleteText() {
        if (deleteText == null) {
            // The default text is always replaced with a prompt naming the file before deleteForm
            // is shown.
            deleteText = new StringItem("", "هل أنت متأكد من حذف الملف");
        }

        return deleteText;
    }

    private StringItem getSendText() {
        if (sendConfirmText == null) {
            // Starts empty; commandAction fills it with the send prompt before the form is shown.
            sendConfirmText = new StringItem("", null);
        }

        return sendConfirmText;
    }

    public final List getReceivedList() {
        if (receivedList == null) {
            // Rows are filled by refreshReceivedList, one for each entry of
            // ChatUtils.receivedFiles and in the same order.
            receivedList = new List("الملفات المستلمة", Choice.IMPLICIT);
            receivedList.addCommand(receivedBackCommand == null ? receivedBackCommand = new Command("عودة", Command.BACK, 0) : receivedBackCommand);
            receivedList.setCommandListener(this);
        }

        return receivedList;
    }

    public final List getReceivedFileOptions() {
        if (receivedFileOptionsList == null) {
            // Four options; the flags array below has four entries to match.
            receivedFileOptionsList = new List("", Choice.IMPLICIT);
            receivedFileOptionsList.append("حفظ في الجهاز", null);
            receivedFileOptionsList.append("معلومات عن الملف", null);
            receivedFileOptionsList.append("حظر المرسل", null);
            receivedFileOptionsList.append("حذف", null);
            receivedFileOptionsList.addCommand(receivedFileBackCommand == null ? receivedFileBackCommand = new Command("عودة", Command.BACK, 0) : receivedFileBackCommand);
            receivedFileOptionsList.setCommandListener(this);
            receivedFileOptionsList.setSelectedFlags(new boolean[]{false, false, false, false});
        }

        return receivedFileOptionsList;
    }

    /**
     * Shared by the block and delete actions on received files; pendingAction tells the Yes
     * handler which one is meant.
     */
    private Form getBlockForm() {
        if (blockForm == null) {
            blockForm = new Form("", new Item[]{this.getBlockText()});
            blockForm.addCommand(blockNoCommand == null ? blockNoCommand = new Command("لا", Command.BACK, 0) : blockNoCommand);
            blockForm.addCommand(blockYesCommand == null ? blockYesCommand = new Command("نعم", Command.OK, 0) : blockYesCommand);
            blockForm.setCommandListener(this);
        }

        return blockForm;
    }

    private StringItem getBlockText() {
        if (blockText == null) {
            blockText = new StringItem("", null);
        }

        return blockText;
    }

    /**
     * This rebuilds the contacts list from ContactController.jarContactItems, keeping only rooms of type
     * "Jar-c". A role of "-" adds no suffix, and active rooms get the blocked.png icon. Any error
     * is swallowed, so the list may stay partly filled.
     */
    private void fillContacts() {
        try {
            try {
                // Clearing has its own try so a failure there does not stop the list from being
                // refilled.
                this.getContactsList().deleteAll();
            } catch (Exception ignored) {
            }

            for (int i = 0; i < ContactController.jarContactItems.size(); ++i) {
                RoomInfo roomInfo = (RoomInfo) ContactController.jarContactItems.elementAt(i);
                if (roomInfo.roomType.equals("Jar-c")) {
                    String fillRole = ChatUtils.decryptText(roomInfo.roleA);
                    String roleDisplay;
                    // A decrypted role of "-" stands for no role, so only the name is shown; any
                    // other role is appended after a slash, for example name "Sam" with role
                    // "admin" gives "Sam/admin".
                    if (fillRole.equals("-")) {
                        roleDisplay = "";
                    } else {
                        roleDisplay = "/" + fillRole;
                    }
                    if (roomInfo.active) {
                        this.getContactsList().append(ChatUtils.decryptText(roomInfo.name) + roleDisplay, ChatUtils.getNamedImage("blocked.png"));
                    } else {
                        this.getContactsList().append(ChatUtils.decryptText(roomInfo.name) + roleDisplay, ChatUtils.getStatusImage(roomInfo.level));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Appends one room with the same filter, label and icon rules as fillContacts, but without
     * clearing first, so calling it twice for one room adds two rows.
     */
    public final void addFileToContacts(RoomInfo roomInfo) {
        try {
            if (!roomInfo.roomType.equals("Jar-c")) {
                return;
            }
            String contactRole = ChatUtils.decryptText(roomInfo.roleA);
            String roleLabel;
            if (contactRole.equals("-")) {
                roleLabel = "";
            } else {
                roleLabel = "/" + contactRole;
            }
            if (!roomInfo.active) {
                this.getContactsList().append(ChatUtils.decryptText(roomInfo.name) + roleLabel, ChatUtils.getStatusImage(roomInfo.level));
            } else {
                this.getContactsList().append(ChatUtils.decryptText(roomInfo.name) + roleLabel, ChatUtils.getNamedImage("blocked.png"));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The first token is skipped. Each record then has eight tokens in a fixed order: sender,
     * title, size, sign, author, startTime, date, read. The received files list is cleared first. If a
     * number fails to parse, the exception leaves the entries read so far in the list, and the
     * visible list is not rebuilt.
     */
    public final void loadReceivedFiles(String buffer) {
        ChatUtils.receivedFiles.removeAllElements();
        Tokenizer tokenizer = new Tokenizer(buffer);
        tokenizer.nextToken();

        while (tokenizer.hasMoreTokens()) {
            GiftRecord entry = new GiftRecord();
            // For example, a decrypted sender text of "user42" has its last 'r' at index 3, so
            // extra becomes 42; a text with no 'r' gives -1 + 1 = 0 and the whole text is parsed.
            entry.body = ChatUtils.decryptText(tokenizer.nextToken());
            // the numeric id follows the last 'r' in the sender text
            entry.extra = Long.parseLong(entry.body.substring(entry.body.lastIndexOf('r') + 1, entry.body.length()));
            entry.title = ChatUtils.decryptText(tokenizer.nextToken());
            // endTime holds the file size in bytes, which the info screens divide by 1024.
            entry.endTime = Long.parseLong(tokenizer.nextToken());
            entry.sign = tokenizer.nextToken();
            entry.author = ChatUtils.decryptText(tokenizer.nextToken());
            entry.startTime = Long.parseLong(tokenizer.nextToken());
            entry.date = Long.parseLong(tokenizer.nextToken());
            // Only the exact token "true" marks a record as read; any other text leaves it unread.
            entry.read = tokenizer.nextToken().equals("true");
            ChatUtils.receivedFiles.addElement(entry);
        }

        // Rebuilds the visible list only after the whole buffer has been parsed.
        this.refreshReceivedList();
    }

    /**
     * Each row is the entry's index, a space and its sender text, for example "0 user42"; unread
     * entries get the 50.png image and read ones none. Rows stay in the order of
     * ChatUtils.receivedFiles, which the position lookup in commandAction depends on.
     */
    public final void refreshReceivedList() {
        int entryId;
        try {
            // The clear is wrapped so a failure there still lets the rows be appended.
            this.getReceivedList().deleteAll();
        } catch (Exception ignored) {
        }

        entryId = 0;
        while (entryId < ChatUtils.receivedFiles.size()) {
            this.getReceivedList().append(entryId + " "
                    + ((GiftRecord) ChatUtils.receivedFiles.elementAt(entryId)).body, ((GiftRecord) ChatUtils.receivedFiles.elementAt(entryId)).read ? null : ChatUtils.getNamedImage("50.png"));
            ++entryId;
        }

    }

    /**
     * Marks every received entry whose startTime equals selectedEntry's as read, not just the
     * first match. selectedEntry must be set whenever the list has entries, and the visible list
     * only shows the change after refreshReceivedList runs.
     */
    public static void updateFlags() {
        int index = 0;
        while (index < ChatUtils.receivedFiles.size()) {
            if (((GiftRecord) ChatUtils.receivedFiles.elementAt(index)).startTime == selectedEntry.startTime) {
                ((GiftRecord) ChatUtils.receivedFiles.elementAt(index)).read = true;
            }
            ++index;
        }
    }
}
