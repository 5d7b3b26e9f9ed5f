/*
 * Drives a currency menu: getCurrencyList lazily builds a list of seven fixed entries, and
 * commandAction reacts to it. Picking an entry passes its zero-based index to
 * CurrencyLauncher.launch and then sets the rate text box title to that entry's text. Back on the
 * list returns to the main screen's main list, and back on the rate box returns to the currency
 * list. Both screens are created on first request and kept in fields, with this object as their
 * command listener.
 */
package project.advanced.design;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.CurrencyLauncher;

public final class CurrencyRatesController implements CommandListener
{

    /**
     * Created on the first getCurrencyList call; until then it is null, so commandAction's
     * identity check cannot match it.
     */
    private List currencyList;
    private Command backCommand;
    /**
     * Rate text box, created by getRateBox; its title is replaced with the chosen entry's text on
     * each selection.
     */
    private TextBox rateBox;
    private Command backFromRateCommand;

    public CurrencyRatesController()
    {
    }

    // the alert is not shown, only the next screen
    private void showScreen(Alert alert, Displayable nextDisplayable)
    {
        Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());
        display.setCurrent(nextDisplayable);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // Screens are told apart by reference identity, so only the instances held in these fields
        // are handled; any other screen or command falls through and nothing happens.
        if(displayable == currencyList)
        {
            if(command == List.SELECT_COMMAND)
            {
                String str;
                if((str = getCurrencyList().getString(getCurrencyList().getSelectedIndex())) != null)
                {
                    // Each branch compares against the exact text appended in getCurrencyList and
                    // does the same work; text that matches none of them is ignored. The index
                    // sent is the list position, so the third entry launches with 2.
                    if(str.equals("الدولار الأمريكي"))
                    {
                    	CurrencyLauncher.launch(getCurrencyList().getSelectedIndex());
                    	getRateBox().setTitle(getCurrencyList().getString(getCurrencyList().getSelectedIndex()));
                    
                    }
                    else if(str.equals("يورو"))
                    {
                    	CurrencyLauncher.launch(getCurrencyList().getSelectedIndex());
                    	getRateBox().setTitle(getCurrencyList().getString(getCurrencyList().getSelectedIndex()));
                    	
                    }
                    else if(str.equals("ريال سعودي"))
                    {
                        CurrencyLauncher.launch(getCurrencyList().getSelectedIndex());
                       	getRateBox().setTitle(getCurrencyList().getString(getCurrencyList().getSelectedIndex()));
                       	
                    }
                    else if(str.equals("درهم إماراتي"))
                    {
                    	CurrencyLauncher.launch(getCurrencyList().getSelectedIndex());
                    	getRateBox().setTitle(getCurrencyList().getString(getCurrencyList().getSelectedIndex()));
                    	
                    }
                    else if(str.equals("جنيه استرليني"))
                    {
                    	CurrencyLauncher.launch(getCurrencyList().getSelectedIndex());
                    	getRateBox().setTitle(getCurrencyList().getString(getCurrencyList().getSelectedIndex()));
                      	
                    }
                    else if(str.equals("روبل روسي"))
                    {
                    	CurrencyLauncher.launch(getCurrencyList().getSelectedIndex());
                    	getRateBox().setTitle(getCurrencyList().getString(getCurrencyList().getSelectedIndex()));
                     	
                    }
                    else if(str.equals("يوان صيني"))
                    {
                    	CurrencyLauncher.launch(getCurrencyList().getSelectedIndex());
                    	getRateBox().setTitle(getCurrencyList().getString(getCurrencyList().getSelectedIndex()));
                     	
                    }
                    
                }
                // Selection is fully handled here, so the method returns whether or not an entry
                // matched.
                return;
            }
            else if(command == backCommand){
            	
                // Back leaves the list for the main screen.
                showScreen(null, ScreenRegistry.getMainScreen().getMainList());
                return;
            }
        }
        else
        if(displayable == rateBox && command == backFromRateCommand)
        {
            showScreen(null, getCurrencyList());
            return;
        }
    }

    public final List getCurrencyList()
    {
        if(currencyList == null)
        {
            currencyList = new List("اسعار العملات", List.IMPLICIT);
            currencyList.append("الدولار الأمريكي", null);
            currencyList.append("يورو", null);
            currencyList.append("ريال سعودي", null);
            currencyList.append("درهم إماراتي", null);
            currencyList.append("جنيه استرليني", null);
            currencyList.append("روبل روسي", null);
            currencyList.append("يوان صيني", null);
            // The back command is created only while the field is still null, so one instance is
            // kept and compared against in commandAction.
            currencyList.addCommand(backCommand != null ? backCommand : (backCommand = new Command("عودة", Command.BACK, 0)));
            currencyList.setCommandListener(this);
            // The flag array holds one value per appended entry; List.setSelectedFlags rejects an
            // array shorter than the list.
            currencyList.setSelectedFlags(new boolean[] {
                false, false, false, false, false, false, false
            });
        }
        return currencyList;
    }

    public final TextBox getRateBox()
    {
        if(rateBox == null){
        			
            // Starts with a placeholder title and no text, and allows up to 2000 characters of any
            // kind.
            rateBox = new TextBox("textBox", null, 2000, TextField.ANY);
            rateBox.addCommand(backFromRateCommand != null ? backFromRateCommand : (backFromRateCommand = new Command("عودة", Command.BACK, 0)));
            rateBox.setCommandListener(this);
            
        }
        return rateBox;
    }

}
