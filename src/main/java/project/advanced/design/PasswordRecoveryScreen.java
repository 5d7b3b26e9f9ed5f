package project.advanced.design;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.PasswordResetLauncher;

/**
 * Asks for a phone number and starts recovery against the server code entered on the login screen.
 */
public final class PasswordRecoveryScreen implements CommandListener
{
    private Command continueCommand;
    private Command backCommand;

    private Form recoveryForm;
    private TextField phoneField;
    private StringItem phoneHint;
    private Font hintFont;
    
    public final void commandAction( Command com, Displayable disp )
    {
        if( disp == recoveryForm )
        {
            if( com == backCommand )
            {
                Display.getDisplay( Jarc.getDefault().getMIDlet() ).setCurrent( ScreenRegistry.getLoginScreen().getMenuList() );
            }
            else if( com == continueCommand )
            {
                // Every exception, including the validation messages thrown below, ends in the
                // error alert with its own message.
                try
                {
                    String serverId = ScreenRegistry.getLoginScreen().getServerField().getString().trim();
                    if( serverId.equals("") )
                        throw new Exception("الرجاء ادخال رمز السيرفر");
                    // Stripping can empty a non-blank code, so it is checked a second time.
                    serverId = ChatUtils.stripNonAscii( serverId );
                    if( serverId.equals("") )
                        throw new Exception("الرجاء التحقق من رمز السيرفر");
                            
                    // The server prefix and URL are stored before the phone number is checked. An
                    // empty number still leaves them updated.
                    ChatUtils.serverPrefix = serverId;
                    ChatUtils.serverUrl = serverId + ChatUtils.decryptText( "<{U!]+" );
                    
                    String number = getPhoneField().getString().trim();
                    if( number.equals("") )
                    {
                        throw new Exception( "الرجاء ادخال رقم الجوال" );
                    }
                    // The number is sent hex-encoded.
                    PasswordResetLauncher.launch( ChatUtils.textToHex( number ) );
                } catch (final Exception ex)
                {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString( ChatUtils.decodeMessage( ex.getMessage() ) );
                    ScreenRegistry.getMainScreen().showAlert( ScreenRegistry.getMainScreen().getErrorAlert(), getRecoveryForm() );
                    return;
                }
            }
        }
    }
    public final Form getRecoveryForm()
    {
        if (recoveryForm == null)
        {
            recoveryForm = new Form( "استعادة كلمة المرور", new Item[]
                    {
                        getPhoneField(),
                        getPhoneHint(),
                    }
            );
            recoveryForm.addCommand( backCommand == null ? backCommand = new Command( "عودة", Command.BACK, 0 ) : backCommand );
            recoveryForm.addCommand( continueCommand == null ? continueCommand = new Command( "استمرار", Command.OK, 0 ) : continueCommand );
            recoveryForm.setCommandListener( this );  
            // Hint width comes from the network choice screen minus 45 pixels.
            getPhoneHint().setPreferredSize( ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getPhoneHint().getPreferredHeight() + 30 );
        }
        return recoveryForm;
    }
    private TextField getPhoneField()
    {
        if (phoneField == null)
        {
            // Digits only, at most 32 characters.
            phoneField = new TextField( "رقم الجوال", null, 32, TextField.NUMERIC );
        }
        return phoneField;
    }
    private StringItem getPhoneHint()
    {
        if (phoneHint == null)
        {
            phoneHint = new StringItem( "", "ادخل رقم الجوال مع مفتاح الدولة \nمثال\n963955xxxxxx\n\nثم اضغط على استمرار من قائمة الخيارات" );
            phoneHint.setLayout( Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER );
            // The small system font is created once and reused.
            phoneHint.setFont( hintFont == null ? hintFont = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL ) : hintFont );
        }
        return phoneHint;
    }
    
}
