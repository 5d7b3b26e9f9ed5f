package project.advanced.design;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import unnamed.ChatUtils;
import unnamed.FetchLauncher;
import unnamed.ChangeColorLauncher;

/**
 * Screen for buying and switching name colors: a main list, a buy form, a change form and a shared
 * yes/no confirmation form. Every command on these screens is routed here by the displayable it
 * came from.
 */
public final class ColorPurchaseScreen implements CommandListener
{

    private List mainList;
    private Command backCommand;
    private Form buyForm;
    private StringItem buyHint;
    private ChoiceGroup buyColorGroup;
    /**
     * Shared by both the buy and change lists and rebuilt by whichever populate method ran last.
     * Its index N must match item N of the choice group currently shown.
     */
    private Vector colorEntries = new Vector();
    /**
     * Records which form opened the confirmation, so "no" returns to that form and "yes" runs the
     * matching action.
     */
    private String mode = "buy";
    private Command buyBackCommand;
    private Command changeBackCommand;
    private Command noCommand;
    private Form changeForm;
    private StringItem changeHint;
    private ChoiceGroup changeColorGroup;
    private StringItem confirmText;
    private Form confirmForm;
    private Command buyCommand;
    private Command changeCommand;
    private Command yesCommand;
    
    /**
     * The alert argument is ignored; only the displayable is shown.
     */
    private void showScreen( Alert alert, Displayable disp )
    {
        Display d = Display.getDisplay( Jarc.getDefault().getMIDlet() );
        d.setCurrent( disp );
    }
    
   
    public final void commandAction( Command com, Displayable disp )
    {
        String selected;

        if( disp == buyForm )
        {
            if( com == buyBackCommand )
            {
                showScreen( null, getMainList() );
            }
            else if( com == buyCommand )
            {
                mode = "buy";
                // The selected index maps straight into colorEntries because populateBuyColors
                // appends to the group and the vector in the same order.
                TextPair pair = (TextPair)colorEntries.elementAt(getBuyColorGroup().getSelectedIndex());
                getConfirmText().setText
                    (
                    "تكلفة اللون المختار هو\n" + pair.first + " نقطة " + "\n" +
                    "هل أنت متأكد من عملية الشراء؟"
                    );
                showScreen( null, getConfirmForm() );
            }
        }
        else if( disp == changeForm )
        {
            if( com == changeBackCommand )
            {
                showScreen( null, getMainList() );
            }
            else if( com == changeCommand )
            {
                mode = "change";
                getConfirmText().setText
                    (
                    "هل أنت متأكد من تبديل اللون؟"
                    );
                showScreen( null, getConfirmForm() );
            }
        }
        else if( disp == confirmForm )
        {
            if( com == noCommand )
            {
                // Mode only ever holds "buy" or "change", so at most one of these branches runs.
                if( mode.equals( "buy" ) )
                {
                    showScreen( null, getBuyForm() );
                }
                if( mode.equals( "change" ) )
                {
                    showScreen( null, getChangeForm() );
                }
            }
            else if( com == yesCommand )
            {
                if( mode.equals( "buy" ) )
                {
                    // Passes the color number string, e.g. "3", not the price.
                    FetchLauncher.fetch( ((TextPair)colorEntries.elementAt(getBuyColorGroup().getSelectedIndex())).second );
                }
                if( mode.equals( "change" ) )
                {
                    ChangeColorLauncher.start( ((TextPair)colorEntries.elementAt(getChangeColorGroup().getSelectedIndex())).second );
                }
            }
        }
        else if( disp == mainList )
        {
            if( com == List.SELECT_COMMAND )
            {
                if( (selected = getMainList().getString( getMainList().getSelectedIndex() )) != null )
                {
                    if( selected.equals( "شراء لون جديد" ) )
                    {
                        // With 8 owned entries the buy form is never shown, and the main list
                        // stays current.
                        if( ChatUtils.emoticonList.size() == 8 )
                        {
                            return;
                        }
                        else
                        {
                            // Rebuilt on each visit so colors bought since the last visit drop out
                            // of the list.
                            populateBuyColors();
                            showScreen( null, getBuyForm() );
                        }
                    }
                    else if( selected.equals( "تبديل بين الالوان" ) )
                    {
                        populateChangeColors();
                        showScreen( null, getChangeForm() );
                    }
                }
            }
            else if( com == backCommand )
            {
                showScreen( null, ScreenRegistry.getProfileScreen().getChatMenuList() );
            }
        }
    }

    public final List getMainList()
    {
        if( mainList == null )
        {
            mainList = new List( "لون اسمي", List.IMPLICIT );
            mainList.append( "شراء لون جديد", null );
            mainList.append( "تبديل بين الالوان", null );

            // Each command is created once and reused, because commandAction matches commands by
            // identity.
            mainList.addCommand( backCommand == null ? backCommand = new Command( "عودة", Command.BACK, 0 ) : backCommand );

            mainList.setCommandListener( this );
            mainList.setFitPolicy( Choice.TEXT_WRAP_ON );
            // The array length must equal the list size (2), or setSelectedFlags throws.
            boolean[] b = new boolean[]
            {
                false, false
            };
            mainList.setSelectedFlags( b );
            // Hint widths come from the network choice screen, e.g. 240 wide gives 195. They are
            // set only when the main list is first built.
            getBuyHint().setPreferredSize( ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getBuyHint().getPreferredHeight() + 30 );
            getChangeHint().setPreferredSize( ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getChangeHint().getPreferredHeight() + 30 );
            getConfirmText().setPreferredSize( ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, ScreenRegistry.getLoginScreen().getMenuList().getHeight() );
        }
        return mainList;
    }

    public final Form getBuyForm()
    {
        if (buyForm == null)
        {
            buyForm = new Form( "شراء لون", new Item[]
                    {
                        getBuyHint(),
                        getBuyColorGroup()
                    }
            );

            buyForm.addCommand( buyBackCommand == null ? buyBackCommand = new Command( "عودة", Command.BACK, 0 ) : buyBackCommand );
            buyForm.addCommand( buyCommand == null ? buyCommand = new Command( "شراء", Command.OK, 0 ) : buyCommand );
            buyForm.setCommandListener( this );
        }
        return buyForm;
    }

    public final Form getChangeForm()
    {
        if (changeForm == null)
        {
            changeForm = new Form( "تبديل", new Item[]
                    {
                        getChangeHint(),
                        getChangeColorGroup()
                    }
            );

            changeForm.addCommand( changeBackCommand == null ? changeBackCommand = new Command( "عودة", Command.BACK, 0 ) : changeBackCommand );
            changeForm.addCommand( changeCommand == null ? changeCommand = new Command( "تبديل", Command.OK, 0 ) : changeCommand );
            changeForm.setCommandListener( this );
        }
        return changeForm;
    }

    private Form getConfirmForm()
    {
        if (confirmForm == null)
        {
            confirmForm = new Form( "", new Item[]
                    {
                        getConfirmText()
                    }
            );

            confirmForm.addCommand( noCommand == null ? noCommand = new Command( "لا", Command.BACK, 0 ) : noCommand );
            confirmForm.addCommand( yesCommand == null ? yesCommand = new Command( "نعم", Command.OK, 0 ) : yesCommand );
            confirmForm.setCommandListener( this );
        }
        return confirmForm;
    }

    private StringItem getBuyHint()
    {
        if (buyHint == null)
        {
            buyHint = new StringItem( "", "اختر اللون المطلوب ثم اضغط على شراء من قائمة الخيارات" );
            buyHint.setLayout( Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER );
        }
        return buyHint;
    }

    private ChoiceGroup getBuyColorGroup()
    {
        if( buyColorGroup == null )
        {
            buyColorGroup = new ChoiceGroup( "", Choice.EXCLUSIVE );
        }
        return buyColorGroup;
    }

    private StringItem getChangeHint()
    {
        if (changeHint == null)
        {
            changeHint = new StringItem( "", "اختر اللون المطلوب ثم اضغط على تبديل من قائمة الخيارات" );
            changeHint.setLayout( Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER );
        }
        return changeHint;
    }

    private ChoiceGroup getChangeColorGroup()
    {
        if (changeColorGroup == null)
        {
            changeColorGroup = new ChoiceGroup( "", Choice.EXCLUSIVE );
        }
        return changeColorGroup;
    }

    private StringItem getConfirmText()
    {
        if (confirmText == null)
        {
            // The placeholder is always replaced by setText before the confirmation form is shown.
            confirmText = new StringItem( "", ".\n.\n.\n.\n.\n.\n.\n.\n" );
            confirmText.setLayout( Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER );
        }
        return confirmText;
    }

    private void populateBuyColors()
    {
        try
        {
            // Any failure while clearing is ignored, and filling continues.
            getBuyColorGroup().deleteAll();
        }
        catch( Exception e )
        {
        }
        colorEntries.removeAllElements();
        for (int i = 0; i < ChatUtils.favoriteList.size(); i++)
        {
            // Price i maps to color number i+1, e.g. i=0 gives "1" and "colors/1.PNG". Only colors
            // not yet owned are listed.
            if( !isOwned( ( i + 1 ) + "" ) )
            {
                TextPair pair = new TextPair();
                pair.first = (String)ChatUtils.favoriteList.elementAt( i );
                pair.second = ( i + 1 ) + "";
                getBuyColorGroup().append( pair.first + " نقطة ", ChatUtils.getNamedImage( "colors/" + ( i + 1 ) + ".PNG" ) );
                colorEntries.addElement( pair );
            }
        }
    }

    private void populateChangeColors()
    {
        try
        {
            getChangeColorGroup().deleteAll();
        }
        catch( Exception e )
        {
        }
        colorEntries.removeAllElements();
        // Counts the items appended so far, so j is the group index of the current color.
        int j = 0;
        // Runs to size inclusive and starts at 0, so numbers 0..size are checked. Number 0 can
        // appear here but never in the buy list.
        for (int i = 0; i < ChatUtils.favoriteList.size() + 1; i++)
        {
            if( isOwned( ( i ) + "" ) )
            {
                TextPair pair = new TextPair();
                pair.second = ( i ) + "";

                getChangeColorGroup().append( pair.second, ChatUtils.getNamedImage( "colors/" + ( i ) + ".PNG" ) );

                // Preselects the entry equal to ChatUtils.currentColor.
                if (ChatUtils.currentColor.equals( ( ( i ) + "" ) ))
                {
                    getChangeColorGroup().setSelectedIndex( j, true );
                }

                j++;
                colorEntries.addElement( pair );
            }
        }
    }

    /**
     * Linear string-equality search of the owned list. Returns false when the list is empty.
     */
    private static boolean isOwned(String colorNumber)
    {
        for (int i = 0; i < ChatUtils.emoticonList.size(); i++)
        {
            String owned = (String)ChatUtils.emoticonList.elementAt( i );
            if( colorNumber.equals( owned ) )
            {
                return true;
            }
        }
        return false;
    }
}
