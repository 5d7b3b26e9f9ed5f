package project.advanced.design;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.NameMeaningLauncher;

/**
 * Name search screens: a form with a name field and help text, and a result box. Each component is
 * built on first access and then reused.
 */
public final class NameSearchForm implements CommandListener {

    private Form form;
    private TextField nameField;
    private StringItem helpText;
    private TextBox resultBox;

    private Command backCommand;
    private Command searchCommand;
    private Command resultBackCommand;

    private Font helpFont;

    /**
     * One listener serves both the form and the result box, so a command is matched first by its
     * source screen and then by object identity.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == form) {
            if (command == backCommand) {
                showScreen(null, ScreenRegistry.getMainScreen().getMainList());
            } else if (command == searchCommand) {
                // Trimming makes a name of only spaces count as empty, so it is rejected below.
                String name = getNameField().getString().trim();
                try {
                    if (name.equals("")) {
                        throw new Exception("الرجاء ادخال الاسم");
                    }

                    // The name goes on only when ChatUtils.hasNonAscii returns true. Any other
                    // name gets the check-the-name message, so it never reaches the launcher.
                    if (ChatUtils.hasNonAscii(name)) {
                        name = ChatUtils.encryptText(name);
                    } else {
                        throw new Exception("الرجاء التحقق من الاسم");
                    }

                    NameMeaningLauncher.launch(name);

                } catch (Throwable t) {
                    // Any Throwable from the checks or the launch ends up here. Its message passes
                    // through decodeMessage and is shown in the shared error alert, which then
                    // returns to this form.
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(t.getMessage()));
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(),
                            getForm());
                }
            }
        } else if (displayable == resultBox) {
            if (command == resultBackCommand) {
                // return to the search form
                showScreen(null, getForm());
            }
        }
    }

    private void showScreen(Alert alert, Displayable displayable) {
        Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());
        display.setCurrent(displayable);
    }

    /**
     * Returns a initiliazed instance of form component.
     * @return the initialized component instance
     */
    public final Form getForm() {
        if (form == null) {
            form = new Form("معاني الأسماء", new Item[]{getNameField(),getHelpText()});
            form.addCommand(backCommand());
            form.addCommand(searchCommand());
            // The help text size depends on the login screen's view width when this first runs. A
            // 240-pixel view gives 195 pixels of width, and 30 is added to the height. This never
            // runs again, so later width changes are not applied.
            form.setCommandListener(this);
            // change the preferred size of text to be fitted in the screen
            getHelpText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45,
                    getHelpText().getPreferredHeight()+30);

        }
        return form;
    }

    /**
     * Returns an initiliazed instance of textField component.
     * @return the initialized component instance
     */
    private TextField getNameField() {
        if (nameField == null) {
            // With null initial text the field starts empty, and getString gives "" rather than
            // null. Input is capped at 32 characters.
            nameField = new TextField("الاسم", null, 32, TextField.ANY);
        }
        return nameField;
    }

    /**
     * Returns a initiliazed instance of stringItem component.
     * @return the initialized component instance
     */
    private StringItem getHelpText() {
        if (helpText == null) {
            String str = "أدخل الاسم الطلوب بالصيغة الإملائية الصحيحة ثم اضغط على\n\"بحث\"\nمن قائمة الخيارات";
            helpText = new StringItem("", str);
            helpText.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            helpText.setFont(getHelpFont());
        }
        return helpText;
    }

    /**
     * Returns a initiliazed instance of textBox component.
     * @return the initialized component instance
     */
    public final TextBox getResultBox() {
        if (resultBox == null) {
            // 10000 is the requested maximum. The device may grant less, and text longer than the
            // granted size cannot be set.
            resultBox = new TextBox("المعنى", null, 10000, TextField.ANY);
            resultBox.addCommand(resultBackCommand());
            resultBox.setCommandListener(this);
        }
        return resultBox;
    }

    /**
     * Returns a initiliazed instance of backCommand component.
     * @return the initialized component instance
     */
    private Command backCommand() {
        if (backCommand == null) {
            backCommand = new Command("عودة", Command.BACK, 0);
        }
        return backCommand;
    }

    /**
     * Returns a initiliazed instance of searchCommand component.
     * @return the initialized component instance
     */
    private Command searchCommand() {
        if (searchCommand == null) {
            searchCommand = new Command("بحث", Command.ITEM, 0);
        }
        return searchCommand;
    }

    /**
     * Returns a initiliazed instance of resultBackCommand component.
     * @return the initialized component instance
     */
    private Command resultBackCommand() {
        if (resultBackCommand == null) {
            resultBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return resultBackCommand;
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
