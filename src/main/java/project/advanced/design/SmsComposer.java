/*
 * Sends a text message in two steps: a form that asks for the recipient number, then a text box
 * for the message. The number step trims and checks the number, encrypts it with
 * ChatUtils.encryptText, stores it under the setting "toSMSMobile" and keeps it in phoneNumber
 * before opening the message box. The send step checks and encrypts the message and passes both
 * encrypted values to SendSmsLauncher.launch. Validation failures are thrown as exceptions whose
 * decoded message is shown in the main screen's error alert over the screen that failed.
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
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.SendSmsLauncher;

public final class SmsComposer implements CommandListener {

    private Form numberForm;
    private TextField numberField;
    private StringItem hintItem;
    private Font hintFont;
    private TextBox messageBox;
    private Command backCommand;
    private Command messageTextCommand;
    private Command messageBackCommand;
    private Command sendCommand;
    /**
     * Holds the encrypted recipient after the number step. It stays "" until that step succeeds,
     * so the number form must come before sending.
     */
    private String phoneNumber = "";

    /*
     * ShowScreen
     */
    private void showScreen(Alert a, Displayable s) {
        Display d = Display.getDisplay(Jarc.getDefault().getMIDlet());
        if (a == null) {
            d.setCurrent(s);
        } else {
            d.setCurrent(a, s);
        }
    }

    /*
     * CommandAction
     */
    public final void commandAction(Command c, Displayable d) {
        if (d == messageBox) {
            if (c == messageBackCommand) {
                showScreen(null, getNumberForm());
            } else if (c == sendCommand) {
                try {
                    // Get message text
                    String messageText = getMessageBox().getString().trim();
                    // Check
                    if (messageText.equals("")) {
                        throw new Exception("الرجاء ادخال نص الرسالة");
                    } else if (ChatUtils.hasNonAscii(messageBox.getString().trim()) && messageBox.getString().trim().length() > 310) {
                        throw new Exception("تجاوزت الحد الأعظمي للحروف ب\n" + (messageBox.getString().trim().length() - 310) + "\n" + "محرف");
                    }
                    // Encrypt
                    String encryptedMessageText = ChatUtils.encryptText(messageText);

                    // Send
                    SendSmsLauncher.launch(phoneNumber, encryptedMessageText);
                } catch (Exception e) {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    // The alert returns to the message box, so the typed text is kept for editing.
                    showScreen(ScreenRegistry.getMainScreen().getErrorAlert(), getMessageBox());
                }
            }
        } else if (d == numberForm) {

            if (c == backCommand) {
                // Back leaves for the main list without clearing phoneNumber or either input.
                showScreen(null, ScreenRegistry.getMainScreen().getMainList());
            } else if (c == messageTextCommand) {
                try {
                    // Get phone number
                    phoneNumber = getNumberField().getString().trim();
                    // Check
                    if (phoneNumber.equals("")) {
                        throw new Exception("الرجاء ادخال رقم الجوال");
                    }

                    // The field is overwritten with the encrypted form, which is both what gets
                    // saved and what the send step later passes to SendSmsLauncher.
                    phoneNumber = ChatUtils.encryptText(phoneNumber);
                    ChatUtils.saveSetting("toSMSMobile", phoneNumber);

                    // Show message box
                    showScreen(null, getMessageBox());
                } catch (Exception e) {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                    showScreen(ScreenRegistry.getMainScreen().getErrorAlert(), getNumberForm());
                }
            }
        }
    }

    /*
     * NumberForm
     */
    public final Form getNumberForm() {
        if (numberForm == null) {
            // Construct
            numberForm = new Form("رقم المستقبل", new Item[]{
                        getNumberField(),
                        getHintItem()
                    });

            // Commands
            numberForm.addCommand(backCommand != null ? backCommand : (backCommand = new Command("عودة", Command.BACK, 0)));
            numberForm.addCommand(messageTextCommand != null ? messageTextCommand : (messageTextCommand = new Command("نص الرسالة", Command.OK, 0)));
            numberForm.setCommandListener(this);

            // Width tracks the login screen, e.g. 240 minus 45 gives 195. The extra 30 leaves
            // room below the wrapped hint.
            getHintItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getHintItem().getPreferredHeight() + 30);
        }
        return numberForm;
    }

    /*
     * NumberField
     */
    public final TextField getNumberField() {
        if (numberField == null) {
            // The phone-number constraint limits input to dialable characters, at most 32 of them.
            numberField = new TextField("الرقم المرسل اليه", null, 32, TextField.PHONENUMBER);
        }
        return numberField;
    }

    private StringItem getHintItem() {
        if (hintItem == null) {
            hintItem = new StringItem("", "ادخل رقم الجوال مع مفتاح الدولة\n" +
                    "مثال\n" +
                    "963955xxxxxx\n" +
                    "ثم اضغط على \"نص الرسالة\" من قائمة الخيارات\n");
            hintItem.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
            // The small system font is created on first use and kept in hintFont.
            hintItem.setFont(hintFont != null ? hintFont : (hintFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)));
        }
        return hintItem;
    }

    /*
     * MessageBox
     */
    public final TextBox getMessageBox() {
        if (messageBox == null) {
            // Construct
            messageBox = new TextBox("نص الرسالة", null, 680, TextField.ANY);

            // Commands
            messageBox.addCommand(messageBackCommand != null ? messageBackCommand : (messageBackCommand = new Command("عودة", Command.BACK, 0)));
            messageBox.addCommand(sendCommand != null ? sendCommand : (sendCommand = new Command("ارسال", Command.OK, 0)));
            messageBox.setCommandListener(this);
        }
        return messageBox;
    }
}
