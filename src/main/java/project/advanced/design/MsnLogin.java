/*
 * Drives the MSN screens: a menu that offers the contact list or sign-out, and a login form that
 * collects a username, a password and an auto-login flag. Each screen and widget is built lazily
 * by its getter on first use and then reused, and this object is the command listener for both
 * screens. Login input is trimmed and checked for emptiness. A failure is thrown as an exception
 * whose message is decoded and shown in the main screen's error alert over the login form, while
 * valid input goes to ContactListParser.launchSession. The back commands on both screens return to
 * the contact controller's networks list.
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
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.ContactListParser;
import unnamed.SignOutLauncher;

public final class MsnLogin implements CommandListener {

    /*
     * Variables
     */
    private List menu;
    private Command backCommand;
    private Command loginBackCommand;
    private Command loginCommand;
    private Form loginForm;
    private TextField usernameField;
    private TextField passwordField;
    private ChoiceGroup autoLoginGroup;
    private StringItem hintItem;
    private Spacer spacer;
    private Font hintFont;

    /*
     * ShowScreen
     */
    private void showScreen(Alert a, Displayable s) {
        // The alert argument is ignored and s is always shown directly. Errors therefore go
        // through the main screen's showScreen instead.
        Display d;
        d = Display.getDisplay(Jarc.getDefault().getMIDlet());
        d.setCurrent(s);
    }

    /*
     * CommandAction
     */
    public final void commandAction(Command c, Displayable d) {
        if (d == menu) {
            // List
            if (c == List.SELECT_COMMAND) {
                // Get selected item
                String link = getMenu().getString(getMenu().getSelectedIndex());
                if (link != null) {
                    // The selected text is compared with the exact menu strings built in getMenu,
                    // including the trailing space of the sign-out entry, so both places must
                    // change together.
                    if (link.equals("جهات الإتصال")) {

                        // When msnState is "Y", the dialog contact list is shown.
                        // getContactController is still called with its result discarded,
                        // googleTalkReturnDesign is set, and the method returns early.
                        if (ChatUtils.msnState.equals("Y")) {

                            showScreen(null, ScreenRegistry.getMsnContactsController().getMsnList());
                            ScreenRegistry.getContactController();
                            ContactController.googleTalkReturnDesign = "MSNDesign";
                            return;

                        }


                        showScreen(null, ScreenRegistry.getContactController().getNetworksList());

                    } else if (link.equals("تسجيل خروج من ام اس ان ")) {
                        // Signing out is left entirely to SignOutLauncher with the network name,
                        // and no screen change happens here.
                        SignOutLauncher.logout("MSN");
                    }
                }
            } // Back
            else if (c == backCommand) {
                // Show the networks list
                showScreen(null, ScreenRegistry.getContactController().getNetworksList());
            }
        } else if (d == loginForm) {
            // Back
            if (c == loginBackCommand) {
                // Show the networks list
                showScreen(null, ScreenRegistry.getContactController().getNetworksList());

                // The array holds one flag per entry of the auto-login group, which has a single
                // choice. An unchecked box stores "N" for msnAuto on leaving, while a checked box
                // saves nothing here.
                boolean loginChoise[] = new boolean[1];
                getAutoLoginGroup().getSelectedFlags(loginChoise);
                if (!loginChoise[0]) {
                    ChatUtils.saveSetting("msnAuto", "N");
                }
            } // Login
            else if (c == loginCommand) {
                try {
                    // Get username
                    String username = getUsernameField().getString().trim();
                    // Check
                    if (username.equals("")) {
                        // The username is trimmed first, so one made only of spaces counts as
                        // empty. The message thrown becomes the error alert text in the catch
                        // below.
                        throw new Exception("الرجاء ادخال اسم المستخدم لحسابك على الام اس ان");
                    }
                    // Get password
                    String password = getPasswordField().getString().trim();
                    // Check
                    if (password.equals("")) {
                        // The password is trimmed as well, so leading and trailing spaces are
                        // never passed on.
                        throw new Exception("الرجاء ادخال كلمة المرور لحسابك على الام اس ان");
                    }

                    boolean[] loginChoice = new boolean[1];
                    // Starts as false, so if reading the flags fails the session is launched with
                    // auto-login "N".
                    loginChoice[0] = false;

                    try {
                        getAutoLoginGroup().getSelectedFlags(loginChoice);
                    } catch (Exception e) {
                    }

                    // A checked box is passed as "Y" and an unchecked one as "N", together with
                    // the trimmed credentials.
                    ContactListParser.launchSession("MSN", (loginChoice[0]) ? "Y" : "N", username, password, 0);
                } catch (Exception e) {
                    // Error
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    // Show
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getLoginForm());
                }
            }
        }
    }

    /*
     * Menu
     */
    public final List getMenu() {
        if (menu == null) {
            // Construct
            menu = new List("MSN", List.IMPLICIT, new String[]{"جهات الإتصال", "تسجيل خروج من ام اس ان "}, new Image[]{null, null});

            // Commands
            menu.addCommand(backCommand != null ? backCommand : (backCommand = new Command("عودة", Command.BACK, 0)));
            // Both menu entries start unselected, and the second entry, sign-out, is drawn in the
            // small hint font.
            menu.setCommandListener(this);
            // Flags
            menu.setSelectedFlags(new boolean[]{
                        false,
                        false
                    });
            // Hint font
            menu.setFont(1, getHintFont());
        }
        return menu;
    }

    /*
     * LoginForm
     */
    public final Form getLoginForm() {
        // Built once. The items appear in this order: username, password, auto-login box, a 16 by
        // 15 spacer, then the hint.
        if (loginForm == null) {
            // Construct
            loginForm = new Form("MSN", new Item[]{
                        getUsernameField(),
                        getPasswordField(),
                        getAutoLoginGroup(),
                        spacer != null ? spacer : (spacer = new Spacer(16, 15)),
                        getHintItem()
                    });

            // Commands
            loginForm.addCommand(loginBackCommand != null ? loginBackCommand : (loginBackCommand = new Command("عودة", Command.BACK, 0)));
            loginForm.addCommand(loginCommand != null ? loginCommand : (loginCommand = new Command("دخول", Command.OK, 0)));
            loginForm.setCommandListener(this);

            // Width follows the login screen minus 45, e.g. 240 gives 195, and the extra 70 pads
            // the hint's height.
            getHintItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getHintItem().getPreferredHeight() + 70);
        }
        return loginForm;
    }

    /*
     * UsernameField
     */
    public final TextField getUsernameField() {
        if (usernameField == null) {
            // Both credential fields accept at most 32 characters, and the password field masks
            // its input.
            usernameField = new TextField("اسم المستخدم", "", 32, TextField.ANY);
        }
        return usernameField;
    }

    /*
     * PasswordField
     */
    public final TextField getPasswordField() {
        if (passwordField == null) {
            passwordField = new TextField("كلمة المرور", "", 32, TextField.ANY | TextField.PASSWORD);
        }
        return passwordField;
    }

    /*
     * AutoLoginGroup
     */
    public final ChoiceGroup getAutoLoginGroup() {
        if (autoLoginGroup == null) {
            autoLoginGroup = new ChoiceGroup("", Choice.MULTIPLE);

            // This is the group's only entry and it starts unchecked, so the group reads as a
            // single auto-login flag.
            autoLoginGroup.append("دخول تلقائي", null);
            // Flag
            autoLoginGroup.setSelectedFlags(new boolean[]{false});
        }
        return autoLoginGroup;
    }

    private StringItem getHintItem() {
        if (hintItem == null) {
            hintItem = new StringItem("", "أدخل اسم المستخدم كاملا وكلمة المرور ثم اضغط على دخول من قائمة الخيارات\n\n" +
                    "مثال:\n" +
                    "userxxx@hotmaill.com\n" +
                    "أو\n" +
                    "userxxx@live.com");
            // The hint shows sample address formats, centered in the small font; getLoginForm sets
            // its size.
            hintItem.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            hintItem.setFont(getHintFont());
        }
        return hintItem;
    }

    private Font getHintFont() {
        if (hintFont == null) {
            // Created once and shared by the hint item and the sign-out menu entry.
            hintFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }
        return hintFont;
    }
}
