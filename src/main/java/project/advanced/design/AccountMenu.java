/*
 * Builds and drives an account tools menu: a six-entry implicit List that leads to a credit
 * lookup, a recharge list and four input forms (transfer points, register a friend, remind a
 * friend, change password). Each screen, field, command and font is created lazily by its getter
 * and cached in its field. commandAction is the single listener for all of them: it dispatches
 * first on which displayable fired and then on which command. Submit handlers trim the fields and
 * reject empty input by throwing an Exception whose message becomes the error alert text. Valid
 * values go through ChatUtils.encryptText and then to a launcher. Back commands return to the
 * menu, and the menu's back returns to the main screen's list.
 */
package project.advanced.design;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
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

import unnamed.ChatUtils;
import unnamed.KeypadInput;
import unnamed.CreditsLauncher;
import unnamed.NetworkCallLauncher;
import unnamed.ChangeAccountPasswordLauncher;
import unnamed.RemindFriendLauncher;

/**
 * One instance owns all five screens and serves as their CommandListener, so every field below is
 * compared by identity in commandAction to find which screen a command came from.
 */
public final class AccountMenu implements CommandListener {

    /**
     * @fieldType javax.microedition.lcdui.List
     */
    private List menuList;
    /**
     * @fieldType javax.microedition.lcdui.Form
     */
    private Form transferForm;
    /**
     * @fieldType javax.microedition.lcdui.TextField
     */
    private TextField transferPhoneField;
    /**
     * @fieldType javax.microedition.lcdui.StringItem
     */
    private StringItem transferHint;
    /**
     * @fieldType javax.microedition.lcdui.TextField
     */
    private TextField transferPointsField;
    /**
     * @fieldType javax.microedition.lcdui.Form
     */
    private Form registerForm;
    /**
     * @fieldType javax.microedition.lcdui.TextField
     */
    private TextField registerPhoneField;
    /**
     * @fieldType javax.microedition.lcdui.StringItem
     */
    private StringItem registerHint;
    /**
     * @fieldType javax.microedition.lcdui.Form
     */
    private Form reminderForm;
    /**
     * @fieldType javax.microedition.lcdui.StringItem
     */
    private StringItem reminderHint;
    /**
     * @fieldType javax.microedition.lcdui.TextField
     */
    private TextField reminderPhoneField;
    /**
     * @fieldType javax.microedition.lcdui.Form
     */
    private Form changePasswordForm;
    /**
     * @fieldType javax.microedition.lcdui.TextField
     */
    private TextField newPasswordField;
    /**
     * @fieldType javax.microedition.lcdui.TextField
     */
    private TextField currentPasswordField;
    /**
     * @fieldType javax.microedition.lcdui.StringItem
     */
    private StringItem changePasswordHint;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command menuBackCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command transferBackCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command transferSubmitCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command registerSubmitCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command registerBackCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command reminderBackCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command reminderSubmitCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command changePasswordBackCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command changePasswordSubmitCommand;
    /**
     * @fieldType javax.microedition.lcdui.Font
     */
    private Font hintFont;

    /**
     * Makes display the current screen on the Display of the MIDlet obtained through
     * Jarc.getDefault(); every navigation in commandAction goes through here.
     */
    private void showDisplayable(Alert alert, Displayable display) {
        Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(display);
    }

    /**
     * Checks the source screen before the command. This keeps each form's submit and back commands
     * confined to that form's branch. A command from any screen not listed here is ignored.
     */
    public final void commandAction(Command command, Displayable sourceView) {
        // Compares against the field rather than the getter. A command can only come from a built
        // menu, so the field is non-null whenever this matches.
        if (sourceView == menuList) {
            if (command == List.SELECT_COMMAND) {
                // In an IMPLICIT list the selected index is the entry just activated, and the menu
                // always holds its six entries, so the index is in range.
                final String item = getMenuList().getString(this.getMenuList().getSelectedIndex());
                if (item != null) {
                    // Entries are matched by label text, so each literal here must equal,
                    // character for character, the string appended in getMenuList. A label changed
                    // in only one place makes that entry do nothing when chosen.
                    if (item.equals("استعلام عن الرصيد")) {
                        CreditsLauncher.start();
                    } else if (item.equals("شحن رصيدي")) {
                        // Recharge is handled by the controller from ScreenRegistry; this class
                        // only switches to that controller's list.
                        this.showDisplayable(null, ScreenRegistry.getRechargeFlowController().getRechargeList());
                    } else if (item.equals("تحويل رصيد")) {
                        this.showDisplayable(null, this.getTransferForm());
                    } else if (item.equals("تسجيل صديق")) {
                        this.showDisplayable(null, this.getRegisterForm());
                    } else if (item.equals("تذكير صديق بكلمة المرور")) {
                        this.showDisplayable(null, this.getReminderForm());
                    } else if (item.equals("تغيير كلمة المرور لحسابي")) {
                        this.showDisplayable(null, this.getChangePasswordForm());
                    }
                }
            } else if (command == this.menuBackCommand) {
                // Leaves the tools menu for the main screen's list, obtained through
                // ScreenRegistry.
                this.showDisplayable(null, ScreenRegistry.getMainScreen().getMainList());
            }
        } else if (sourceView == this.changePasswordForm) {
            if (command == this.changePasswordBackCommand) {
                // Returns to the menu without clearing the fields, so typed values are still there
                // on the next visit.
                this.showDisplayable(null, this.getMenuList());
            } else if (command == this.changePasswordSubmitCommand) {
                // Validation failures and any exception from encryption or the launcher all land
                // in the catch below. The catch shows the message and keeps this form on screen.
                try {
                    // Trimming means a field holding only spaces counts as empty, and the trimmed
                    // value, not the raw text, is what gets sent.
                    String currentPassword = this.getCurrentPasswordField().getString().trim();
                    String newPassword = this.getNewPasswordField().getString().trim();
                    // The current password is checked first, so with both fields empty only the
                    // current-password message appears.
                    if (currentPassword.equals("")) {
                        throw new Exception("الرجاء ادخال كلمة المرور الحالية");
                    }
                    if (newPassword.equals("")) {
                        throw new Exception("الرجاء ادخال كلمة المرور الجديدة");
                    }
                    // Both values pass through ChatUtils.encryptText before leaving this class,
                    // and the launcher receives only the transformed strings.
                    currentPassword = ChatUtils.encryptText(currentPassword);
                    newPassword = ChatUtils.encryptText(newPassword);
                    // This handler makes no screen change of its own after launching.
                    ChangeAccountPasswordLauncher.launch(currentPassword, newPassword);
                } catch (Exception e) {
                    // The exception message goes through ChatUtils.decodeMessage before it becomes
                    // the text of the main screen's shared error alert. Every form here reuses
                    // that one alert.
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    // This form is given as the screen to return to after the alert, so the same
                    // TextField instances, with their typed values, come back for correction.
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), this.getChangePasswordForm());
                }
            }
        } else if (sourceView == this.reminderForm) {
            if (command == this.reminderBackCommand) {
                // Back returns to the tools menu and leaves the phone field's text as it was.
                this.showDisplayable(null, this.getMenuList());
            } else if (command == this.reminderSubmitCommand) {
                try {
                    // Same trim-then-check pattern as the password form, applied to a single phone
                    // field.
                    String reminderPhone = this.getReminderPhoneField().getString().trim();
                    if (reminderPhone.equals("")) {
                        throw new Exception("الرجاء ادخال رقم الجوال المراد تذكيره بكلمة المرور");
                    }
                    // Only the transformed number is handed to RemindFriendLauncher.
                    reminderPhone = ChatUtils.encryptText(reminderPhone);
                    RemindFriendLauncher.launch(reminderPhone);
                } catch (Exception e) {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    // After the alert the reminder form is shown again with its field intact.
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), this.getReminderForm());
                }
            }
        } else if (sourceView == this.registerForm) {
            if (command == this.registerBackCommand) {
                this.showDisplayable(null, this.getMenuList());
            } else if (command == this.registerSubmitCommand) {
                try {
                    // A phone made only of spaces trims to empty and is rejected by the check
                    // below.
                    String registerPhone = this.getRegisterPhoneField().getString().trim();
                    if (registerPhone.equals("")) {
                        throw new Exception("الرجاء ادخال رقم الجوال المراد تسجيله");
                    }
                    registerPhone = ChatUtils.encryptText(registerPhone);
                    // Registration is sent through KeypadInput.sendRequest rather than a launcher
                    // class. The argument is the transformed number.
                    KeypadInput.sendRequest(registerPhone);
                } catch (Exception e) {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    // After the alert the register form is shown again.
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), this.getRegisterForm());
                }
            }
        } else if (sourceView == this.transferForm) {
            if (command == this.transferBackCommand) {
                this.showDisplayable(null, this.getMenuList());
            } else if (command == this.transferSubmitCommand) {
                try {
                    String transferPhone = this.getTransferPhoneField().getString().trim();
                    // Both fields are trimmed up front, but the phone is checked first, so an
                    // empty phone is reported before an empty points count.
                    final String transferPoints = this.getTransferPointsField().getString().trim();
                    if (transferPhone.equals("")) {
                        throw new Exception("الرجاء ادخال رقم الجوال المراد تحويل الرصيد إليه");
                    }
                    // The points field is NUMERIC, so a non-empty value holds only digits with an
                    // optional leading minus sign. No range check happens here, so a value of 0
                    // passes.
                    if (transferPoints.equals("")) {
                        throw new Exception("الرجاء ادخال عدد النقاط المراد تحويلها");
                    }
                    // Phone and points are transformed separately. They reach
                    // NetworkCallLauncher.start as two strings, phone first.
                    transferPhone = ChatUtils.encryptText(transferPhone);
                    final String message = ChatUtils.encryptText(transferPoints);
                    // send form
                    NetworkCallLauncher.start(transferPhone, message);
                } catch (Exception e) {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    // After the alert the transfer form is shown again with both fields intact.
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), this.getTransferForm());
                }
            }
        }
    }

    /**
     * Returns an initiliazed instance of menuList component.
     *
     * @return the initialized component instance
     */
    public final List getMenuList() {
        // Built once, so later calls return the same List, with its commands and listener already
        // attached.
        if (this.menuList == null) {
            // IMPLICIT makes activating an entry fire List.SELECT_COMMAND, which commandAction
            // handles in its menu branch.
            this.menuList = new List("أدوات", List.IMPLICIT);
            // The order and exact text of these six labels are what commandAction compares
            // against.
            this.menuList.append("استعلام عن الرصيد", null);
            this.menuList.append("شحن رصيدي", null);
            this.menuList.append("تحويل رصيد", null);
            this.menuList.append("تسجيل صديق", null);
            this.menuList.append("تذكير صديق بكلمة المرور", null);
            this.menuList.append("تغيير كلمة المرور لحسابي", null);
            // The menu's only added command is back. Choosing an entry uses the implicit
            // SELECT_COMMAND.
            this.menuList.addCommand(this.getMenuBackCommand());
            this.menuList.setCommandListener(this);
            // Long labels wrap onto further lines instead of being cut off.
            this.menuList.setFitPolicy(Choice.TEXT_WRAP_ON);
            // Clears all six flags. setSelectedFlags throws IllegalArgumentException if the array
            // is shorter than the entry count, so it must grow with the list.
            this.menuList.setSelectedFlags(new boolean[]{false, false, false, false, false, false});
            // The four hints are sized only here, when the menu is first built. Width is the
            // login screen canvas width minus 45 and height is the preferred height plus 30, so a
            // 240-wide canvas gives 195. A form fetched through its public getter before the menu
            // exists shows its hint unsized.
            this.getTransferHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, this.getTransferHint().getPreferredHeight() + 30);
            this.getRegisterHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, this.getRegisterHint().getPreferredHeight() + 30);
            this.getReminderHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, this.getReminderHint().getPreferredHeight() + 30);
            this.getChangePasswordHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, this.getChangePasswordHint().getPreferredHeight() + 30);
        }
        return this.menuList;
    }

    /**
     * Returns an initiliazed instance of transferForm component.
     *
     * @return the initialized component instance
     */
    public final Form getTransferForm() {
        // Built on first request and reused, so its fields keep their text between visits.
        if (this.transferForm == null) {
            // Item order sets the screen layout: phone field, points field, then the hint.
            // Building the form creates its fields through their getters, and the submit handler
            // later reads them through those same getters.
            this.transferForm = new Form("تحويل رصيد", new Item[]{this.getTransferPhoneField(), this.getTransferPointsField(), this.getTransferHint()});
            this.transferForm.addCommand(this.getTransferBackCommand());
            this.transferForm.addCommand(this.getTransferSubmitCommand());
            // Routes both commands into commandAction. There they match the transferForm branch
            // because sourceView is this same Form.
            this.transferForm.setCommandListener(this);
        }
        return this.transferForm;
    }

    /**
     * Returns an initiliazed instance of transferPhoneField component.
     *
     * @return the initialized component instance
     */
    private TextField getTransferPhoneField() {
        if (this.transferPhoneField == null) {
            // Holds up to 32 characters, and PHONENUMBER limits input to phone-number characters.
            // The submit handler checks only that the field is not empty.
            this.transferPhoneField = new TextField("رقم الجوال أو رقم اليوزر", null, 32, TextField.PHONENUMBER);
        }
        return this.transferPhoneField;
    }

    /**
     * Returns an initiliazed instance of transferPointsField component.
     *
     * @return the initialized component instance
     */
    private TextField getTransferPointsField() {
        if (this.transferPointsField == null) {
            // NUMERIC with a 32-character limit, read as a string and sent without parsing.
            this.transferPointsField = new TextField("عدد النقاط", null, 32, TextField.NUMERIC);
        }
        return this.transferPointsField;
    }

    /**
     * Returns an initiliazed instance of transferHint component.
     *
     * @return the initialized component instance
     */
    private StringItem getTransferHint() {
        if (this.transferHint == null) {
            // Empty label, so only the multi-line instruction text is shown.
            this.transferHint = new StringItem("", "ادخل رقم اليوزر للمشترك أو رقم جواله مع مفتاح الدولة \nمثال\n963955xxxxxx\n\nثم اضغط على تحويل من قائمة الخيارات");
            // Centered both horizontally and vertically in its row.
            this.transferHint.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            // Uses the single hint font shared by all four hints.
            this.transferHint.setFont(this.getHintFont());
        }
        return this.transferHint;
    }

    /**
     * Returns an initiliazed instance of registerForm component.
     *
     * @return the initialized component instance
     */
    public final Form getRegisterForm() {
        if (this.registerForm == null) {
            // Phone field above, hint below; the submit handler reads only the field.
            this.registerForm = new Form("تسجيل صديق", new Item[]{this.getRegisterPhoneField(), this.getRegisterHint()});
            this.registerForm.addCommand(this.getRegisterBackCommand());
            this.registerForm.addCommand(this.getRegisterSubmitCommand());
            this.registerForm.setCommandListener(this);
        }
        return this.registerForm;
    }

    /**
     * Returns an initiliazed instance of registerPhoneField component.
     *
     * @return the initialized component instance
     */
    private TextField getRegisterPhoneField() {
        if (this.registerPhoneField == null) {
            // 32-character PHONENUMBER field, trimmed and checked for emptiness on submit.
            this.registerPhoneField = new TextField("رقم الجوال", null, 32, TextField.PHONENUMBER);
        }
        return this.registerPhoneField;
    }

    /**
     * Returns an initiliazed instance of registerHint component.
     *
     * @return the initialized component instance
     */
    private StringItem getRegisterHint() {
        if (this.registerHint == null) {
            this.registerHint = new StringItem("", "ادخل رقم الجوال مع مفتاح الدولة \nمثال\n963955xxxxxx\n\nثم اضغط على تسجيل من قائمة الخيارات");
            this.registerHint.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            // Shares the small hint font.
            this.registerHint.setFont(this.getHintFont());
        }
        return this.registerHint;
    }

    /**
     * Returns an initiliazed instance of reminderForm component.
     *
     * @return the initialized component instance
     */
    public final Form getReminderForm() {
        if (this.reminderForm == null) {
            // Same layout as the register form: one phone field followed by its hint.
            this.reminderForm = new Form("تذكير بكلمة المرور", new Item[]{this.getReminderPhoneField(), this.getReminderHint()});
            this.reminderForm.addCommand(this.getReminderBackCommand());
            this.reminderForm.addCommand(this.getReminderSubmitCommand());
            this.reminderForm.setCommandListener(this);
        }
        return this.reminderForm;
    }

    /**
     * Returns an initiliazed instance of reminderPhoneField component.
     *
     * @return the initialized component instance
     */
    private TextField getReminderPhoneField() {
        if (this.reminderPhoneField == null) {
            // 32-character PHONENUMBER field, read by the reminder submit branch.
            this.reminderPhoneField = new TextField("رقم الجوال", null, 32, TextField.PHONENUMBER);
        }
        return this.reminderPhoneField;
    }

    /**
     * Returns an initiliazed instance of reminderHint component.
     *
     * @return the initialized component instance
     */
    private StringItem getReminderHint() {
        if (this.reminderHint == null) {
            this.reminderHint = new StringItem("", "ادخل رقم الجوال مع مفتاح الدولة \nمثال\n963955xxxxxx\n\nثم اضغط على تذكير من قائمة الخيارات");
            this.reminderHint.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            // Shares the small hint font.
            this.reminderHint.setFont(this.getHintFont());
        }
        return this.reminderHint;
    }

    /**
     * Returns an initiliazed instance of changePasswordForm component.
     *
     * @return the initialized component instance
     */
    public final Form getChangePasswordForm() {
        if (this.changePasswordForm == null) {
            // Unlike the other forms, the hint comes first and the two password fields follow it.
            this.changePasswordForm = new Form("تغيير كلمة المرور", new Item[]{this.getChangePasswordHint(), this.getCurrentPasswordField(), this.getNewPasswordField()});
            this.changePasswordForm.addCommand(this.getChangePasswordBackCommand());
            this.changePasswordForm.addCommand(this.getChangePasswordSubmitCommand());
            this.changePasswordForm.setCommandListener(this);
        }
        return this.changePasswordForm;
    }

    /**
     * Returns an initiliazed instance of currentPasswordField component.
     *
     * @return the initialized component instance
     */
    private TextField getCurrentPasswordField() {
        if (this.currentPasswordField == null) {
            // Both password fields are NUMERIC, so passwords are limited to digits, plus an
            // optional leading minus, up to 32 characters.
            this.currentPasswordField = new TextField("كلمة المرور الحالية", null, 32, TextField.NUMERIC);
        }
        return this.currentPasswordField;
    }

    /**
     * Returns an initiliazed instance of newPasswordField component.
     *
     * @return the initialized component instance
     */
    private TextField getNewPasswordField() {
        if (this.newPasswordField == null) {
            // Read after the current password, so its emptiness is reported second.
            this.newPasswordField = new TextField("كلمة المرور الجديدة", null, 32, TextField.NUMERIC);
        }
        return this.newPasswordField;
    }

    /**
     * Returns an initiliazed instance of changePasswordHint component.
     *
     * @return the initialized component instance
     */
    private StringItem getChangePasswordHint() {
        if (this.changePasswordHint == null) {
            // Single-line instruction without embedded newlines, sized in getMenuList like the
            // other hints.
            this.changePasswordHint = new StringItem("", "ادخل كلمة المرور الحالية وكلمة المرور الجديدة ثم اضغط على تغيير من قائمة الخيارات");
            this.changePasswordHint.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            this.changePasswordHint.setFont(this.getHintFont());
        }
        return this.changePasswordHint;
    }

    /**
     * Returns an initiliazed instance of menuBackCommand component.
     *
     * @return the initialized component instance
     */
    private Command getMenuBackCommand() {
        if (this.menuBackCommand == null) {
            // Each screen has its own BACK and OK Command objects, and commandAction tells them
            // apart by identity, so the identical back labels never clash. All use priority 0.
            this.menuBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return this.menuBackCommand;
    }

    /**
     * Returns an initiliazed instance of transferBackCommand component.
     *
     * @return the initialized component instance
     */
    private Command getTransferBackCommand() {
        if (this.transferBackCommand == null) {
            this.transferBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return this.transferBackCommand;
    }

    /**
     * Returns an initiliazed instance of transferSubmitCommand component.
     *
     * @return the initialized component instance
     */
    private Command getTransferSubmitCommand() {
        if (this.transferSubmitCommand == null) {
            // OK type, so the device places it as the form's positive action. It is matched only
            // in the transferForm branch.
            this.transferSubmitCommand = new Command("تحويل", Command.OK, 0);
        }
        return this.transferSubmitCommand;
    }

    /**
     * Returns an initiliazed instance of registerSubmitCommand component.
     *
     * @return the initialized component instance
     */
    private Command getRegisterSubmitCommand() {
        if (this.registerSubmitCommand == null) {
            this.registerSubmitCommand = new Command("تسجيل", Command.OK, 0);
        }
        return this.registerSubmitCommand;
    }

    /**
     * Returns an initiliazed instance of registerBackCommand component.
     *
     * @return the initialized component instance
     */
    private Command getRegisterBackCommand() {
        if (this.registerBackCommand == null) {
            this.registerBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return this.registerBackCommand;
    }

    /**
     * Returns an initiliazed instance of reminderBackCommand component.
     *
     * @return the initialized component instance
     */
    private Command getReminderBackCommand() {
        if (this.reminderBackCommand == null) {
            this.reminderBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return this.reminderBackCommand;
    }

    /**
     * Returns an initiliazed instance of reminderSubmitCommand component.
     *
     * @return the initialized component instance
     */
    private Command getReminderSubmitCommand() {
        if (this.reminderSubmitCommand == null) {
            this.reminderSubmitCommand = new Command("تذكير", Command.OK, 0);
        }
        return this.reminderSubmitCommand;
    }

    /**
     * Returns an initiliazed instance of changePasswordBackCommand component.
     *
     * @return the initialized component instance
     */
    private Command getChangePasswordBackCommand() {
        if (this.changePasswordBackCommand == null) {
            this.changePasswordBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return this.changePasswordBackCommand;
    }

    /**
     * Returns an initiliazed instance of changePasswordSubmitCommand component.
     *
     * @return the initialized component instance
     */
    private Command getChangePasswordSubmitCommand() {
        if (this.changePasswordSubmitCommand == null) {
            this.changePasswordSubmitCommand = new Command("تغيير", Command.OK, 0);
        }
        return this.changePasswordSubmitCommand;
    }

    /**
     * Returns an initiliazed instance of hintFont component.
     *
     * @return the initialized component instance
     */
    private Font getHintFont() {
        if (this.hintFont == null) {
            // One small, plain system font is created on first use and shared by all four hints.
            this.hintFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }
        return this.hintFont;
    }
}
