/*
 * Builds and drives a room's control panel: a set of lazily created LCDUI lists and forms that all
 * use this object as their CommandListener, so commandAction receives every command and dispatches
 * first on which screen raised it, then on which command. Menu choices are matched by entry text,
 * and navigation swaps the current screen on the MIDlet's Display. The actions (adding or removing
 * a moderator, withdrawing, changing the room password) hand encrypted input and the session's
 * room code to launcher classes. pendingAction and selectedModerator carry the chosen action from
 * a list to the shared yes/no form. getControlPanelList alone gives the full six-entry list;
 * refreshMenu rebuilds it, prunes entries by the session's account type and titles it with the
 * room name.
 */
package project.advanced.design;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.ChangeRoomPasswordLauncher;
import unnamed.ChatUtils;
import unnamed.AddSubAdminLauncher;
import unnamed.DeleteSubAdminLauncher;
import unnamed.StyleRule;

/**
 * Every Command field is created once, on first use, and then reused, so the identity checks in
 * commandAction compare against the same objects that were added to the screens.
 */
public final class RoomAdminMenu implements CommandListener {
    /**
     * Starts at 0, is set to 1 for withdrawal and to 2 for removing the moderator in
     * selectedModerator; it decides both where No returns to and which arguments Yes passes on.
     */
    private int pendingAction = 0;
    /**
     * Holds the id, not the display name, of the moderator chosen for removal, taken from
     * ChatUtils.moderatorIds; it stays empty until Delete is first used with a row selected.
     */
    private String selectedModerator = "";
    private List controlPanelList;
    private Form confirmForm;
    private StringItem confirmText;
    private List moderatorMenuList;
    private List moderatorListScreen;
    private Form addModeratorForm;
    private StringItem addModeratorHint;
    private TextField usernameField;
    private Form moderatorInfoForm;
    private StringItem infoText;
    private Form changePasswordForm;
    private StringItem changePasswordHint;
    private TextField newPasswordField;
    private TextField currentPasswordField;
    private Command changePasswordCommand;
    private Command controlPanelBackCommand;
    private Command yesCommand;
    private Command noCommand;
    private Command moderatorMenuBackCommand;
    private Command deleteModeratorCommand;
    private Command moderatorListBackCommand;
    private Command addModeratorCommand;
    private Command addFormBackCommand;
    private Command infoBackCommand;
    private Command passwordBackCommand;
    private Font hintFont;

    /**
     * Replaces whatever screen is current on the Display of the MIDlet held by Jarc.getDefault().
     */
    private void showScreen(Alert alert, Displayable displayable) {
        Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(displayable);
    }

    /**
     * Screens are compared by identity against the cached fields, so a screen not yet created (its
     * field still null) can never match, and a List replaced by refreshMenu stops matching once
     * the field points at the new one. Each branch ends by returning, and a command that no branch
     * names is ignored.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == addModeratorForm) {
            if (command == addFormBackCommand) {
                showScreen(null, getModeratorMenu());
                return;
            }
            if (command == addModeratorCommand) {
                // Validation failures are thrown as exceptions, so an empty name and any exception
                // from encryptText or start all end up in the same alert over this form.
                try {
                    // The name is trimmed first, so a name made only of spaces counts as empty and
                    // raises the prompt message.
                    String userName = getUsernameField().getString().trim();
                    if (userName.equals("")) {
                        throw new Exception("الرجاء ادخال اسم المستخدم");
                    }
                    // The plain name is encrypted before it is sent, together with the session's
                    // room code; no screen change is made here on success.
                    AddSubAdminLauncher.start(ChatUtils.encryptText(userName), ChatUtils.session.code);
                    return;
                } catch (Exception e) {
                    // Both the validation text and any other exception message pass through
                    // ChatUtils.decodeMessage before they are shown; the alert then returns to
                    // this form with the typed name still in place.
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getAddModeratorForm());
                    return;
                }
            }
        } else if (displayable == confirmForm) {
            if (command == noCommand) {
                // With pendingAction still 0, neither branch runs and the confirm form stays on
                // screen.
                if (pendingAction == 1) {
                    showScreen(null, getControlPanelList());
                }
                if (pendingAction == 2) {
                    showScreen(null, getModeratorList());
                    return;
                }
                return;
            } else if (command == yesCommand) {
                // The same pendingAction value is passed on, so its numbering must match what
                // DeleteSubAdminLauncher.launch expects.
                if (pendingAction == 1) {
                    DeleteSubAdminLauncher.launch(ChatUtils.alertSoundMode, ChatUtils.session.code, pendingAction);
                }
                if (pendingAction == 2) {
                    // For removal, the moderator id saved when Delete was pressed is sent, not the
                    // name shown in the question.
                    DeleteSubAdminLauncher.launch(selectedModerator, ChatUtils.session.code, pendingAction);
                    return;
                }
                return;
            }
        } else if (displayable == controlPanelList) {
            if (command == List.SELECT_COMMAND) {
                // Entries are matched by text rather than by index because refreshMenu deletes
                // some of them, which shifts the indexes of every entry below.
                String selected = getControlPanelList().getString(getControlPanelList().getSelectedIndex());
                if (selected != null) {
                    if (selected.equals("عمليات على مستخدم")) {
                        showScreen(null, ScreenRegistry.getUserActionsScreen().getMainList());
                        return;
                    }
                    if (selected.equals("المشرفين")) {
                        showScreen(null, getModeratorMenu());
                        return;
                    }
                    if (selected.equals("انسحاب من الإشراف")) {
                        // pendingAction must be set before the form is shown, since both Yes and
                        // No read it to decide what to do.
                        pendingAction = 1;
                        getConfirmText().setText("هل أنت متأكد من الانسحاب من الاشراف؟");
                        showScreen(null, getConfirmForm());
                        return;
                    }
                    if (selected.equals("رصيد الإهداءات")) {
                        showScreen(null, ScreenRegistry.getDonationScreens().getDonationsList());
                        return;
                    }
                    if (selected.equals("تغيير كلمة مرور الروم")) {
                        showScreen(null, getChangePasswordForm());
                        return;
                    }
                    if (selected.equals("معلومات عن الروم")) {
                        // the displayed room number is the stored id minus a fixed offset
                        getInfoText().setText(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("اسم الروم").append("\n").toString()).append(ChatUtils.decryptText(ChatUtils.session.name)).toString()).append("\n").toString()).append("الشبكة").toString()).append("\n").toString()).append(ChatUtils.decryptText(ChatUtils.session.network)).toString()).append("\n").toString()).append("رقم الروم").toString()).append("\n").toString()).append(Long.parseLong(ChatUtils.session.code) - 200000000).append("").toString()).append("\n").toString()).append("تاريخ الحجز").toString()).append("\n").toString()).append(ChatUtils.session.bookingDate).toString()).append("\n").toString()).append("تاريخ انتهاء الصلاحية").toString()).append("\n").toString()).append(ChatUtils.session.expiryDate).toString()).append("\n").toString()).append("سعة المستخدمين").toString()).append("\n").toString()).append(ChatUtils.session.maxUsers).toString());
                        // The info form is created here rather than by a getter, so its field
                        // stays null, and cannot match in commandAction, until this entry is first
                        // chosen.
                        if (moderatorInfoForm == null) {
                            moderatorInfoForm = new Form("", new Item[]{getInfoText()});
                            moderatorInfoForm.addCommand(infoBackCommand == null ? (infoBackCommand = new Command("عودة", Command.BACK, 0)) : infoBackCommand);
                            moderatorInfoForm.setCommandListener(this);
                        }
                        showScreen(null, moderatorInfoForm);
                        return;
                    }
                    return;
                }
                return;
            } else if (command == controlPanelBackCommand) {
                // Back leaves the control panel for the main menu of the room booking screens.
                showScreen(null, ScreenRegistry.getRoomBookingScreens().getMainMenu());
                return;
            }
        } else if (displayable == moderatorInfoForm) {
            if (command == infoBackCommand) {
                showScreen(null, getControlPanelList());
                return;
            }
        } else if (displayable == changePasswordForm) {
            if (command == passwordBackCommand) {
                showScreen(null, getControlPanelList());
                return;
            }
            if (command == changePasswordCommand) {
                try {
                    // Both fields are trimmed and checked in order, so when both are empty only
                    // the current-password message is shown.
                    String currentPassword = getCurrentPasswordField().getString().trim();
                    if (currentPassword.equals("")) {
                        throw new Exception("الرجاء ادخال كلمة المرور الحالية");
                    }
                    String newPassword = getNewPasswordField().getString().trim();
                    if (newPassword.equals("")) {
                        throw new Exception("الرجاء ادخال كلمة المرور الجديدة");
                    }
                    String encryptedCurrentPassword = ChatUtils.encryptText(currentPassword);
                    String encryptedNewPassword = ChatUtils.encryptText(newPassword);
                    // Only the encrypted forms of both passwords and the session's room code are
                    // handed on; the fields are not cleared here, so a retry keeps the typed
                    // values.
                    ChangeRoomPasswordLauncher.start(ChatUtils.session.code, encryptedCurrentPassword, encryptedNewPassword);
                    return;
                } catch (Exception e2) {
                    // Any exception raised in the try block, including one from encryptText or
                    // start, ends up here and is shown over the password form.
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e2.getMessage()));
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getChangePasswordForm());
                    return;
                }
            }
        } else if (displayable == moderatorListScreen) {
            if (command == List.SELECT_COMMAND) {
                if (getModeratorList().getSelectedIndex() >= 0) {
                    getModeratorList().getString(getModeratorList().getSelectedIndex());
                }
                return;
            }
            if (command == moderatorListBackCommand) {
                showScreen(null, getModeratorMenu());
                return;
            }
            if (command == deleteModeratorCommand) {
                // pendingAction becomes 2 even when no row is selected, but the confirm form is
                // shown only when an index exists.
                pendingAction = 2;
                // ChatUtils.moderatorIds and ChatUtils.moderatorNames are read at the list's selected
                // index, so both must stay in the same order as the list rows. On an empty list
                // getSelectedIndex returns -1, and nothing happens.
                int selectedIndex = getModeratorList().getSelectedIndex();
                if (selectedIndex >= 0) {
                    selectedModerator = (String) ChatUtils.moderatorIds.elementAt(selectedIndex);
                    // The question names the moderator by the display name at the same index and
                    // adds the decrypted room name on its last line.
                    getConfirmText().setText(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("هل أنت متأكد من إزالة المشرف\n").append((String) ChatUtils.moderatorNames.elementAt(selectedIndex)).toString()).append("\n").toString()).append("من قائمة المشرفين للروم").append("\n").append(ChatUtils.decryptText(ChatUtils.session.name)).toString());
                    showScreen(null, getConfirmForm());
                }
                return;
            }
        } else if (displayable == moderatorMenuList) {
            if (command == List.SELECT_COMMAND) {
                // The pressed row's text picks the action, in the same way as in the control
                // panel.
                String selected = getModeratorMenu().getString(getModeratorMenu().getSelectedIndex());
                if (selected != null) {
                    if (selected.equals("استعراض المشرفين")) {
                        // Browsing makes no screen change here; it hands the whole session to
                        // StyleRule.startSession.
                        StyleRule.startSession(ChatUtils.session);
                        return;
                    }
                    if (selected.equals("اضافة مشرف")) {
                        showScreen(null, getAddModeratorForm());
                        return;
                    }
                    return;
                }
                return;
            } else if (command == moderatorMenuBackCommand) {
                showScreen(null, getControlPanelList());
                return;
            }
        }
    }

    /**
     * Builds and caches the list the first time; a later call returns the same object until
     * refreshMenu clears the field.
     */
    public final List getControlPanelList() {
        if (controlPanelList == null) {
            controlPanelList = new List("لوحة التحكم", List.IMPLICIT);
            controlPanelList.append("عمليات على مستخدم", null);
            controlPanelList.append("المشرفين", null);
            controlPanelList.append("انسحاب من الإشراف", null);
            controlPanelList.append("رصيد الإهداءات", null);
            controlPanelList.append("تغيير كلمة مرور الروم", null);
            controlPanelList.append("معلومات عن الروم", null);
            controlPanelList.addCommand(controlPanelBackCommand == null ? (controlPanelBackCommand = new Command("عودة", Command.BACK, 0)) : controlPanelBackCommand);
            controlPanelList.setCommandListener(this);
            controlPanelList.setFitPolicy(List.TEXT_WRAP_ON);
            // setSelectedFlags needs an array at least as long as the list, so adding an entry
            // above means growing this array as well.
            controlPanelList.setSelectedFlags(new boolean[]{false, false, false, false, false, false});
            // The text items are sized once, when they are first made, against the canvas width
            // less 45. For example, a 240-pixel canvas gives them a width of 195. Their current
            // preferred height comes from the dot-line placeholder text, because the real text is
            // only set later. refreshMenu rebuilds this list, and sizing again would grow the
            // locked heights on every visit.
            if (confirmText == null) {
                // Shifting left by one doubles the height: a placeholder 170 pixels high is locked
                // at 340.
                getConfirmText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getConfirmText().getPreferredHeight() << 1);
                // Hint texts get a fixed 30 extra pixels instead of being doubled.
                getAddModeratorHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getAddModeratorHint().getPreferredHeight() + 30);
                getInfoText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getInfoText().getPreferredHeight() << 1);
                getChangePasswordHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getChangePasswordHint().getPreferredHeight() + 30);
            }
        }
        return controlPanelList;
    }

    /**
     * One form serves both withdrawal and removal; only confirmText changes, and commandAction
     * sets it just before showing the form. Yes and No are separate Command objects, so
     * commandAction tells them apart by identity.
     */
    private Form getConfirmForm() {
        if (confirmForm == null) {
            confirmForm = new Form("", new Item[]{getConfirmText()});
            if (noCommand == null) {
                noCommand = new Command("لا", Command.BACK, 0);
            }
            confirmForm.addCommand(noCommand);
            if (yesCommand == null) {
                yesCommand = new Command("نعم", Command.OK, 0);
            }
            confirmForm.addCommand(yesCommand);
            confirmForm.setCommandListener(this);
        }
        return confirmForm;
    }

    private StringItem getConfirmText() {
        if (confirmText == null) {
            // The seventeen placeholder lines exist only so that getPreferredHeight gives a tall
            // enough size before the real question is set.
            confirmText = new StringItem("", ".\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n");
            confirmText.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return confirmText;
    }

    /**
     * Two fixed entries, with setSelectedFlags given two values to match.
     */
    public final List getModeratorMenu() {
        if (moderatorMenuList == null) {
            moderatorMenuList = new List("المشرفين", List.IMPLICIT);
            moderatorMenuList.append("استعراض المشرفين", null);
            moderatorMenuList.append("اضافة مشرف", null);
            moderatorMenuList.addCommand(moderatorMenuBackCommand == null ? (moderatorMenuBackCommand = new Command("عودة", Command.BACK, 0)) : moderatorMenuBackCommand);
            moderatorMenuList.setCommandListener(this);
            moderatorMenuList.setFitPolicy(List.TEXT_WRAP_ON);
            moderatorMenuList.setSelectedFlags(new boolean[]{false, false});
        }
        return moderatorMenuList;
    }

    /**
     * Created here with no rows and only Back and Delete commands; Delete fills the shared confirm
     * form and shows it.
     */
    public final List getModeratorList() {
        if (moderatorListScreen == null) {
            moderatorListScreen = new List("المشرفين", List.IMPLICIT);
            moderatorListScreen.addCommand(moderatorListBackCommand == null ? (moderatorListBackCommand = new Command("عودة", Command.BACK, 0)) : moderatorListBackCommand);
            moderatorListScreen.addCommand(deleteModeratorCommand == null ? (deleteModeratorCommand = new Command("حذف", Command.OK, 0)) : deleteModeratorCommand);
            moderatorListScreen.setCommandListener(this);
            moderatorListScreen.setFitPolicy(List.TEXT_WRAP_ON);
        }
        return moderatorListScreen;
    }

    /**
     * The form is reused, so a name typed earlier is still there when the form is next opened.
     */
    public final Form getAddModeratorForm() {
        if (addModeratorForm == null) {
            addModeratorForm = new Form("اضافة مشرف", new Item[]{getAddModeratorHint(), getUsernameField()});
            addModeratorForm.addCommand(addFormBackCommand == null ? (addFormBackCommand = new Command("عودة", Command.BACK, 0)) : addFormBackCommand);
            addModeratorForm.addCommand(addModeratorCommand == null ? (addModeratorCommand = new Command("اضافة", Command.OK, 0)) : addModeratorCommand);
            addModeratorForm.setCommandListener(this);
        }
        return addModeratorForm;
    }

    private StringItem getAddModeratorHint() {
        if (addModeratorHint == null) {
            addModeratorHint = new StringItem("", "أدخل اسم المستخدم للجهة المراد اضافتها لقائمة المشرفين ثم اضغط على اضافة من قائمة الخيارات");
            addModeratorHint.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            addModeratorHint.setFont(getHintFont());
        }
        return addModeratorHint;
    }

    private TextField getUsernameField() {
        if (usernameField == null) {
            // PHONENUMBER input limited to 20 characters bounds what can be typed as a user name.
            usernameField = new TextField("اسم المستخدم", null, 20, TextField.PHONENUMBER);
        }
        return usernameField;
    }

    private Font getHintFont() {
        if (hintFont == null) {
            // One small system font is shared by both hint texts.
            hintFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }
        return hintFont;
    }

    private StringItem getInfoText() {
        if (infoText == null) {
            // Eighteen placeholder lines, one more than confirmText has, give room for the twelve
            // room-info lines before sizing.
            infoText = new StringItem("", ".\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.");
            infoText.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
        }
        return infoText;
    }

    /**
     * Holds the hint, the current-password field and the new-password field, in that order; the
     * Change command reads both fields.
     */
    public final Form getChangePasswordForm() {
        if (changePasswordForm == null) {
            changePasswordForm = new Form("كلمة المرور", new Item[]{getChangePasswordHint(), getCurrentPasswordField(), getNewPasswordField()});
            changePasswordForm.addCommand(passwordBackCommand == null ? (passwordBackCommand = new Command("عودة", Command.BACK, 0)) : passwordBackCommand);
            changePasswordForm.addCommand(changePasswordCommand == null ? (changePasswordCommand = new Command("تغيير", Command.OK, 0)) : changePasswordCommand);
            changePasswordForm.setCommandListener(this);
        }
        return changePasswordForm;
    }

    private TextField getCurrentPasswordField() {
        if (currentPasswordField == null) {
            // Digits only, up to 32 of them, the same as the new-password field.
            currentPasswordField = new TextField("كلمة المرور الحالية", null, 32, TextField.NUMERIC);
        }
        return currentPasswordField;
    }

    private TextField getNewPasswordField() {
        if (newPasswordField == null) {
            // Constraint 2 is TextField.NUMERIC: a room password is digits only, as the room's
            // password fields in booking and entering accept, so the current-password field can
            // type it later.
            newPasswordField = new TextField("كلمة المرور الجديدة", null, 32, TextField.NUMERIC);
        }
        return newPasswordField;
    }

    private StringItem getChangePasswordHint() {
        if (changePasswordHint == null) {
            changePasswordHint = new StringItem("", "أدخل كلمة المرور الحالية للروم وكلمة المرور الجديدة ثم اضغط على تغيير من قائمة الخيارات");
            changePasswordHint.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            changePasswordHint.setFont(getHintFont());
        }
        return changePasswordHint;
    }

    /**
     * Discarding the cached list first restores all six entries, so pruning starts from the full
     * set on every call and does not add up across calls; the Back command is reused because its
     * field is kept.
     */
    public final void refreshMenu() {
        controlPanelList = null;
        getControlPanelList();
        // Account type "a" loses the withdrawal entry, and also the password entry when the
        // session is not secure. Any other type loses the moderators, password and donations
        // entries, which leaves user actions, withdrawal and room info.
        if (ChatUtils.session.accountType.equals("a")) {
            int i = 0;
            while (true) {
                // Each loop deletes at most the first entry with that text and then stops; a list
                // without that text is left unchanged.
                if (i >= getControlPanelList().size()) {
                    break;
                } else if (getControlPanelList().getString(i).equals("انسحاب من الإشراف")) {
                    getControlPanelList().delete(i);
                    break;
                } else {
                    i++;
                }
            }
            if (!ChatUtils.session.secure) {
                for (int i2 = 0; i2 < getControlPanelList().size(); i2++) {
                    if (getControlPanelList().getString(i2).equals("تغيير كلمة مرور الروم")) {
                        getControlPanelList().delete(i2);
                        break;
                    }
                }
            }
        } else {
            int i3 = 0;
            while (true) {
                if (i3 >= getControlPanelList().size()) {
                    break;
                } else if (getControlPanelList().getString(i3).equals("المشرفين")) {
                    getControlPanelList().delete(i3);
                    break;
                } else {
                    i3++;
                }
            }
            int i4 = 0;
            while (true) {
                if (i4 >= getControlPanelList().size()) {
                    break;
                } else if (getControlPanelList().getString(i4).equals("تغيير كلمة مرور الروم")) {
                    getControlPanelList().delete(i4);
                    break;
                } else {
                    i4++;
                }
            }
            int i5 = 0;
            while (true) {
                if (i5 >= getControlPanelList().size()) {
                    break;
                } else if (getControlPanelList().getString(i5).equals("رصيد الإهداءات")) {
                    getControlPanelList().delete(i5);
                    break;
                } else {
                    i5++;
                }
            }
        }
        // The title becomes the decrypted room name, replacing the fixed title set when the list
        // was created.
        getControlPanelList().setTitle(ChatUtils.decryptText(ChatUtils.session.name));
        // The user-actions screen's list is refreshed in the same call, through filterActionList.
        ScreenRegistry.getUserActionsScreen().filterActionList();
    }
}
