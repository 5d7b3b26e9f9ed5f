/*
 * Runs the balance recharge flow across five screens, all built lazily with this object as their
 * command listener. The recharge list's first entry leads to a card type form and then a card
 * number form. That form's input is checked for emptiness and length before a confirmation form is
 * shown, and confirming encrypts the trimmed number and passes it to DailyHoroscopeLauncher.start.
 * The second entry opens a prices text box. When ChatUtils.groupList or ChatUtils.lastMessage,
 * respectively, is null, CardTypesLoader or SyncStarter is started instead of showing the screen.
 * Each back command steps to the previous screen.
 */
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
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.CardTypesLoader;
import unnamed.ChatUtils;
import unnamed.DailyHoroscopeLauncher;
import unnamed.SyncStarter;

public final class RechargeFlowController implements CommandListener
{

    private List rechargeList;
    private Command backCommand;
    private Command continueCommand;
    private Command backFromCardTypeCommand;
    /**
     * Shared by all three hint items.
     */
    private Font hintFont;
    private Form cardTypeForm;
    private ChoiceGroup cardTypeChoice;
    private StringItem cardTypeHint;
    private Form cardNumberForm;
    private StringItem cardNumberHint;
    private TextField cardNumberField;
    private Command rechargeCommand;
    private Command backFromCardNumberCommand;
    /**
     * Created inside commandAction on the first valid Recharge, not by a getter, so it stays null
     * until then.
     */
    private Form confirmForm;
    private StringItem confirmNote;
    private Command yesCommand;
    private Command noCommand;
    private TextBox pricesBox;
    private Command backFromPricesCommand;

    public RechargeFlowController()
    {
    }

    // the alert is not shown, only the next screen
    private void showScreen(Alert alert, Displayable nextDisplayable)
    {
        Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(nextDisplayable);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // Screens are matched by reference; a form that is still null can never equal the
        // displayable, so branches for screens not yet created are skipped.
        if(displayable == confirmForm)
        {
            if(command == noCommand)
            {
                showScreen(null, getRechargeList());
                return;
            }
            if(command == yesCommand)
            {
                try
                {
                	// The card number is read again from the field when Yes is pressed, trimmed
                	// and sent encrypted. Any failure shows the error alert over the recharge screen.
                	String cardno = getCardNumberField().getString().trim();
                	String encrpted = ChatUtils.encryptText(cardno); 
                	DailyHoroscopeLauncher.start(encrpted);
                }
                catch(Throwable t)
                {
                	ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(t.getMessage()));
                	// A failure returns the user to the card number form through the error alert.
                	ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRechargeFlowController().getCardNumberForm());
                                
                }
                return;
            }
            
        }
        else
        if(displayable == pricesBox)
        {
            if(command == backFromPricesCommand)
            {
                showScreen(null, getRechargeList());
                return;
            }
        }
        else
        if(displayable == rechargeList)
        {
            if(command == List.SELECT_COMMAND)
            {
                String selected;
                if((selected = getRechargeList().getString(getRechargeList().getSelectedIndex())) != null)
                {
                    if(selected.equals("ادخال بطاقة الشحن"))
                    {
                        // While groupList is null, only CardTypesLoader.start() runs; this method
                        // shows the card type form only once groupList is set.
                        if(ChatUtils.groupList == null)
                        {
                            CardTypesLoader.start();
                        }
                        else showScreen(null, getCardTypeForm());
                    }
                    else if(selected.equals("الأسعار والصلاحيات"))
                    {
                    	// Same pattern: SyncStarter.startSync runs while ChatUtils.lastMessage is
                    	// null, and otherwise the prices box is shown.
                    	if(ChatUtils.lastMessage == null) SyncStarter.startSync();
                    	else showScreen(null, getPricesBox());
                    }
                }
                return;
            }
            else if(command == backCommand){
                // Back leaves the flow for the account menu list.
                showScreen(null, ScreenRegistry.getAccountMenu().getMenuList());
                return;
            }
        }
        else
        if(displayable == cardNumberForm)
        {
            if(command == backFromCardNumberCommand)
            {
                showScreen(null, getCardTypeForm());
                return;
            }
            if(command == rechargeCommand)
            {
                try
                {
                	String cardno = getCardNumberField().getString().trim();
                	// Only emptiness and length are checked: after trimming, an empty string gets
                	// the first message and anything under 10 characters gets the second, so
                	// 123456789 fails while 1234567890 passes.
                	if(cardno.equals("")) throw new Exception("الرجاء ادخال رقم البطاقة");
                	if(cardno.length() < 10) throw new Exception("الرجاء التحقق من رقم البطاقة");
                }
                catch(Throwable t)
                {
                	ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(t.getMessage()));
                	ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRechargeFlowController().getCardNumberForm());
                                
                    // Returning here keeps the confirmation form from being shown after a failed
                    // check.
                    return;
                                
                }
                
                if(confirmForm == null)
                {
                    confirmForm = new Form("", new Item[] {
                        getConfirmNote()
                    });
                    // Each command is created once, guarded by its null check, and kept in a field
                    // for comparison in the confirm branch.
                    confirmForm.addCommand(noCommand != null ? noCommand : (noCommand = new Command("لا", 2, 0)));
                    confirmForm.addCommand(yesCommand != null ? yesCommand : (yesCommand = new Command("نعم", 4, 0)));
                    confirmForm.setCommandListener(this);
                }
                showScreen(null, confirmForm);
                return;
            }
            
        }
        else
        if(displayable == cardTypeForm)
        {
            if(command == backFromCardTypeCommand)
            {
                showScreen(null, getRechargeList());
                return;
            }
            if(command == continueCommand)
            {
                // Continue does not read the choice group's selection; it only moves to the card
                // number form.
                showScreen(null, getCardNumberForm());
            }
        }
    }

    public final List getRechargeList()
    {
        if(rechargeList == null)
        {
            // Built once; its entry texts must match the strings compared in commandAction
            // exactly, or a selection does nothing.
            rechargeList = new List("شحن رصيدي", 3);
            rechargeList.append("ادخال بطاقة الشحن", null);
            rechargeList.append("الأسعار والصلاحيات", null);
            rechargeList.addCommand(backCommand != null ? backCommand : (backCommand = new Command("عودة", 2, 0)));
            rechargeList.setCommandListener(this);
            rechargeList.setSelectedFlags(new boolean[] {
                false, false
            });
            // Sizes the three hint items while the list is first built, before their forms exist.
            // Width is the login menu list width minus 45 and height is the item's preferred
            // height plus 30, so a 240-wide screen gives 195.
            getCardTypeHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getCardTypeHint().getPreferredHeight() + 30);
            getCardNumberHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getCardNumberHint().getPreferredHeight() + 30);
            getConfirmNote().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getConfirmNote().getPreferredHeight() + 30);
        }
        return rechargeList;
    }

    public final TextBox getPricesBox()
    {
        if(pricesBox == null)
        {
            // Starts empty with room for 4000 characters.
            pricesBox = new TextBox("الأسعار والصلاحيات", null, 4000, 0);
            pricesBox.addCommand(backFromPricesCommand != null ? backFromPricesCommand : (backFromPricesCommand = new Command("عودة", 2, 0)));
            pricesBox.setCommandListener(this);
        }
        return pricesBox;
    }

    public final Form getCardTypeForm()
    {
        if(cardTypeForm == null)
        {
            // The hint sits above the choice group; both items are cached, so reopening the form
            // shows the same selection.
            cardTypeForm = new Form("نوع البطاقة", new Item[] {
                getCardTypeHint(), getCardTypeChoice()
            });
            cardTypeForm.addCommand(backFromCardTypeCommand != null ? backFromCardTypeCommand : (backFromCardTypeCommand = new Command("عودة", 2, 0)));
            cardTypeForm.addCommand(continueCommand != null ? continueCommand : (continueCommand = new Command("استمرار", 4, 0)));
            cardTypeForm.setCommandListener(this);
        }
        return cardTypeForm;
    }

    private StringItem getCardTypeHint()
    {
        if(cardTypeHint == null)
        {
            cardTypeHint = new StringItem("", "اختر نوع البطاقة من القائمة ثم اضغط على استمرار من قائمة الخيارات لإدخال رقم البطاقة\n");
            cardTypeHint.setLayout(51);
            cardTypeHint.setFont(getHintFont());
        }
        return cardTypeHint;
    }

    public final ChoiceGroup getCardTypeChoice()
    {
        if(cardTypeChoice == null)
        {
            // Created with no entries; this class never appends any.
            cardTypeChoice = new ChoiceGroup("", 1);
        }
        return cardTypeChoice;
    }

    private Font getHintFont()
    {
        if(hintFont == null)
        {
            // Fetched once and cached; all three hint getters use it.
            hintFont = Font.getFont(0, 0, 8);
        }
        return hintFont;
    }

    public final Form getCardNumberForm()
    {
        if(cardNumberForm == null)
        {
            // The field keeps its text between visits, and the Yes branch reads it again from
            // here.
            cardNumberForm = new Form("رقم البطاقة", new Item[] {
                getCardNumberHint(), getCardNumberField()
            });
            cardNumberForm.addCommand(backFromCardNumberCommand != null ? backFromCardNumberCommand : (backFromCardNumberCommand = new Command("عودة", 2, 0)));
            cardNumberForm.addCommand(rechargeCommand != null ? rechargeCommand : (rechargeCommand = new Command("شحن", 4, 0)));
            cardNumberForm.setCommandListener(this);
        }
        return cardNumberForm;
    }

    private StringItem getCardNumberHint()
    {
        if(cardNumberHint == null)
        {
            cardNumberHint = new StringItem("", "ادخل رقم البطاقة ثم اضغط على شحن من قائمة الخيارات");
            cardNumberHint.setLayout(51);
            cardNumberHint.setFont(getHintFont());
        }
        return cardNumberHint;
    }

    private TextField getCardNumberField()
    {
        if(cardNumberField == null)
        {
            // Holds at most 32 characters, so with the 10-character minimum a valid number is 10
            // to 32 characters long after trimming.
            cardNumberField = new TextField("رقم البطاقة", null, 32, 0);
        }
        return cardNumberField;
    }

    private StringItem getConfirmNote()
    {
        if(confirmNote == null)
        {
            // Shown alone on the confirmation form before any recharge request is made.
            confirmNote = new StringItem("", "سيتم تجميد حسابك لمدة أربع وعشرين ساعة في حال ادخال رقم خاطئ لأكثر من عشرة مرات في اليوم\n\nهل أنت متأكد من عملية الشحن؟");
            confirmNote.setLayout(51);
            confirmNote.setFont(getHintFont());
        }
        return confirmNote;
    }

}
