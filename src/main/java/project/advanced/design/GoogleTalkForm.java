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
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.ContactListParser;
import unnamed.SignOutLauncher;

/**
 * Google Talk screens: a menu with contacts and sign-out, and a login form. Each component is
 * built on first access and then reused.
 */
public final class GoogleTalkForm implements CommandListener {

    private List menuList;
    private Form loginForm;
    private TextField usernameField;
    private TextField passwordField;
    private ChoiceGroup autoLoginGroup;
    private StringItem loginHelp;
    private Spacer spacer;


    private Command menuBackCommand;
    private Command formBackCommand;
    private Command loginCommand;

    private Font helpFont;

    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == menuList) {
            if (command == List.SELECT_COMMAND) {
                // The chosen label is compared with literal strings, so it must match the text
                // appended in getMenuList exactly. Otherwise selecting the entry does nothing.
                String label = getMenuList().getString(getMenuList().getSelectedIndex());

                if (label != null) {

                    if (label.equals("جهات الإتصال")) {

                        // When googleTalkState is "Y", the Google Talk list opens and
                        // googleTalkReturnDesign is set to "GoogleDesign". Any other value shows
                        // the folder screen.
                        if (ChatUtils.googleTalkState.equals("Y")) {
                            showScreen(null, ScreenRegistry.getContactController().getGoogleTalkList());
                            ScreenRegistry.getContactController().googleTalkReturnDesign="GoogleDesign";
                        } else {
                            showScreen(null, ScreenRegistry.getContactController().getNetworksList());
                        }

                    } else

                    if (label.equals("تسجيل خروج من الغوغل توك")) {

                       SignOutLauncher.logout("GoogleTalk");
                    }

                }

            } else if (command == menuBackCommand) {
                showScreen(null, ScreenRegistry.getContactController().getNetworksList());
            }
        } else if (displayable == loginForm) {
            if (command == formBackCommand) {
                showScreen(null, ScreenRegistry.getContactController().getNetworksList());

                // Leaving the form with auto login unticked stores gtAuto as "N". A ticked box
                // leaves the stored value unchanged.
                boolean[] selectedFlag = new boolean[1];
                getAutoLoginGroup().getSelectedFlags(selectedFlag);
                if(!selectedFlag[0]){
                    ChatUtils.saveSetting("gtAuto", "N");
                }

            } else if (command == loginCommand) {
                // Only Exception is caught here. Its message passes through decodeMessage, and the
                // error alert returns to the login form.
                try {

                    String username = getUsernameField().getString().trim();
                    if (username.equals("")) {
                        throw new Exception("الرجاء ادخال اسم المستخدم لحسابك على الغوغل توك");
                    }

                    // The password is trimmed as well, so a password of only spaces is rejected as
                    // empty.
                    String password = getPasswordField().getString().trim();
                    if (password.equals("")) {
                        throw new Exception("الرجاء ادخال كلمة المرور لحسابك على الغوغل توك");
                    }

                    // The array must be at least as long as the group, which has one entry here,
                    // or getSelectedFlags throws IllegalArgumentException.
                    boolean[] selectedFlag = new boolean[1];
                    selectedFlag[0] = false;

                    getAutoLoginGroup().getSelectedFlags(selectedFlag);

                    // The auto-login tick is passed as "Y" or "N".
                    ContactListParser.launchSession("GoogleTalk", selectedFlag[0] ? "Y" : "N", username, password, 0L);

                } catch (Exception e) {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getLoginForm());
                }

            }
        }
    }

    private void showScreen(Alert alert, Displayable displayable) {
        Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());
        display.setCurrent(displayable);
    }

    /**
     * Returns a initiliazed instance of menuList component.
     * @return the initialized component instance
     */
    public final List getMenuList() {
        if (menuList == null) {
            menuList = new List("Google Talk", List.IMPLICIT);
            menuList.append("جهات الإتصال", null);
            menuList.append("تسجيل خروج من الغوغل توك", null);
            menuList.addCommand(menuBackCommand());
            menuList.setCommandListener(this);
            // There is one flag for each of the two entries. An IMPLICIT list always keeps one
            // element selected, so with every flag false the first entry ends up selected.
            menuList.setSelectedFlags(new boolean[]{false,false});
            // Only index 1, the sign-out entry, gets the small font.
            menuList.setFont(1, getHelpFont());

        }
        return menuList;
    }

    /**
     * Returns a initiliazed instance of loginForm component.
     * @return the initialized component instance
     */
    public final Form getLoginForm() {
        if (loginForm == null) {
            loginForm = new Form("Google Talk", new Item[]{getUsernameField(), getPasswordField(), getAutoLoginGroup(), spacer(), getLoginHelp()});
            loginForm.addCommand(formBackCommand());
            loginForm.addCommand(loginCommand());
            // The help text width depends on the login screen's view width: a 240-pixel view
            // gives 195 pixels. 70 is added to the height to make room for the example lines.
            loginForm.setCommandListener(this);
            // change the preferred size of text to be fitted in the screen
            getLoginHelp().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45,
                    getLoginHelp().getPreferredHeight() + 70);

        }
        return loginForm;
    }

    /**
     * Returns a initiliazed instance of usernameField component.
     * @return the initialized component instance
     */
    public final TextField getUsernameField() {
        if (usernameField == null) {
            usernameField = new TextField("اسم المستخدم", "", 32, TextField.ANY);
        }
        return usernameField;
    }

    /**
     * Returns a initiliazed instance of passwordField component.
     * @return the initialized component instance
     */
    public final TextField getPasswordField() {
        if (passwordField == null) {
            passwordField = new TextField("كلمة المرور", "", 32, TextField.PASSWORD);
        }
        return passwordField;
    }

    public final ChoiceGroup getAutoLoginGroup() {
        if (autoLoginGroup == null) {
            // A MULTIPLE group with a single entry works as one checkbox. It starts unticked.
            autoLoginGroup = new ChoiceGroup("", ChoiceGroup.MULTIPLE);
            autoLoginGroup.append("دخول تلقائي", null);
            autoLoginGroup.setSelectedFlags(new boolean[]{false});
        }
        return autoLoginGroup;
    }

    private Spacer spacer() {
        if (spacer == null) {
            // Minimum size 16 wide by 15 high. It sits between the checkbox and the help text.
            spacer = new Spacer(16, 15);

        }
        return spacer;
    }

    /**
     * Returns a initiliazed instance of loginHelp component.
     * @return the initialized component instance
     */
    private StringItem getLoginHelp() {
        if (loginHelp == null) {
            String str = "أدخل اسم المستخدم وكلمة المرور لحساب الغوغل توك ثم اضغط على دخول من قائمة الخيارات";
            str += "\n\nمثال:\nsamplexxx@gmail.com\nأو\nsamplexxx";
            loginHelp = new StringItem("", str);
            loginHelp.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            loginHelp.setFont(getHelpFont());
        }
        return loginHelp;
    }

    /**
     * Returns a initiliazed instance of menuBackCommand component.
     * @return the initialized component instance
     */
    private Command menuBackCommand() {
        if (menuBackCommand == null) {
            // Each screen has its own back command instance, so a back press is matched only on
            // the screen that owns it.
            menuBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return menuBackCommand;
    }

    /**
     * Returns a initiliazed instance of loginCommand component.
     * @return the initialized component instance
     */
    private Command loginCommand() {
        if (loginCommand == null) {
            loginCommand = new Command("دخول", Command.ITEM, 0);
        }
        return loginCommand;
    }

    /**
     * Returns a initiliazed instance of formBackCommand component.
     * @return the initialized component instance
     */
    private Command formBackCommand() {
        if (formBackCommand == null) {
            formBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return formBackCommand;
    }

    /**
     * Returns a initiliazed instance of font component.
     * @return the initialized component instance
     */
    private Font getHelpFont() {
        if (helpFont == null) {
            helpFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }
        return helpFont;
    }
}
