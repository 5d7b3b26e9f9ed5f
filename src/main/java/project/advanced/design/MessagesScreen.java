package project.advanced.design;

import java.util.Vector;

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
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.ChatCallback;
import unnamed.ChatUtils;
import unnamed.ContactInfo;
import unnamed.MessageBodyLauncher;
import unnamed.ProfileLauncher;
import unnamed.StatusHolder;
import unnamed.Tokenizer;

/**
 * Drives the management-messages screens: the message list, the read/delete action menu, the
 * delete confirmation, and the inquiry form with its request box. One listener serves all of them.
 */
public final class MessagesScreen
implements CommandListener
{

	private Form inquiryForm;
	private StringItem inquiryText;
	private TextBox requestBox;
	private List messagesList;
	private TextBox replyBox;
	private List actionList;
	private Form deleteForm;
	private StringItem deleteText;
	private Command backCommand;
	private Command continueCommand;
	private Command requestBackCommand;
	private Command sendCommand;
	private Command messagesBackCommand;
	private Command replyBackCommand;
	private Command actionBackCommand;
	private Command yesCommand;
	private Command noCommand;
	private Font font;

	/**
	 * Row last chosen in the message list. The same number indexes ChatUtils.adminMessages, because
	 * loadMessages appends rows in list order.
	 */
	public int selectedIndex=0;

	/**
	 * The alert argument is ignored; only the displayable is shown.
	 */
	public final void switchDisplayable(Alert alert, Displayable displayable)
	{
		Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(displayable);
	}

	/**
	 * Dispatches first on the screen, then on the command. Commands are compared by identity, so
	 * they must be the instances the getters create.
	 */
	public final void commandAction(Command command, Displayable displayable)
	{
		if (displayable == replyBox) {
			if (command == replyBackCommand) {
				switchDisplayable(null, getActionList());
			}
		} else if (displayable == deleteForm) {
			if (command == noCommand) {
				switchDisplayable(null, getActionList());
			} else if (command == yesCommand) {
				// Deletes the entry picked earlier in the message list, not the action-list row.
				ChatCallback.deleteMessage(((ContactInfo)ChatUtils.adminMessages.elementAt(selectedIndex)).id);
			}
		} else if (displayable == messagesList) {
			if (command == List.SELECT_COMMAND) {

				selectedIndex = getMessagesList().getSelectedIndex();
				if(selectedIndex >= 0) {
					String string = getMessagesList().getString(selectedIndex);
					if(string != null)
						string.equals("List Element 1");
					switchDisplayable( null, getActionList());
				}

			} else if (command == messagesBackCommand) {
				switchDisplayable(null, ScreenRegistry.getMainScreen().getMainList());
			}
		} else if (displayable == requestBox) {
			if (command == requestBackCommand) {
				switchDisplayable(null, ScreenRegistry.getMainScreen().getMainList());
			} else if (command == sendCommand) {
				try{
					String request = getRequestBox().getString().trim();
					if(request.equals(""))
						throw new Exception("الرجاء ادخال نص الطلب");
					ProfileLauncher.launch(ChatUtils.encryptText(request));
				}	catch(Exception e){
					ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
					// Shows the error alert, then returns to the request box so the typed text is
					// kept.
					ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getRequestBox());
				}
			}
		} else if (displayable == inquiryForm) {
			if (command == backCommand) {
				switchDisplayable(null, ScreenRegistry.getMainScreen().getMainList());
			} else if (command == continueCommand) {
				switchDisplayable(null, getRequestBox());
			}
		} else if (displayable == actionList) {
			if (command == List.SELECT_COMMAND) {

				String string = getActionList().getString(getActionList().getSelectedIndex());
				if(string != null){
					// Branches on the row label, so these strings must match the ones appended in
					// getActionList.
					if(string.equals("قراءة")){
						ContactInfo info = (ContactInfo)ChatUtils.adminMessages.elementAt(selectedIndex);
						// An entry with text shows it in the reply box. One without text is handed
						// to MessageBodyLauncher by id.
						if(info.type != null){
							getReplyBox().setString(info.type);
							switchDisplayable(null, getReplyBox());
						}else
							MessageBodyLauncher.start(info.id);
					}else
						if(string.equals("حذف")){
							// Built on first delete rather than through a getter. It is reused
							// after that.
							if(deleteForm == null) {
								deleteForm = new Form("", new Item[] {getDeleteText()});
								deleteForm.addCommand(getNoCommand());
								deleteForm.addCommand(getYesCommand());
								deleteForm.setCommandListener(this);
							}
							switchDisplayable(null, deleteForm);
						}
				}
			} else if (command == actionBackCommand) {
				switchDisplayable(null, getMessagesList());
			}
		}
	}



	/**
	 * Returns an initiliazed instance of inquiryForm component.
	 * @return the initialized component instance
	 */
	public Form getInquiryForm()
	{
		if (inquiryForm == null) {
			inquiryForm = new Form("ارسال استفسار", new Item[]{getInquiryText() });
			inquiryForm.addCommand(getBackCommand());
			inquiryForm.addCommand(getContinueCommand());
			inquiryForm.setCommandListener(this);
			// Sizes both texts to the canvas width minus 45 and twice their preferred height. For
			// example, a 240-wide canvas gives 195. getMessagesList does the same, so whichever
			// screen is built first sets the sizes. Either way the login screen's canvas must
			// already exist.
			getInquiryText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45, getInquiryText().getPreferredHeight()<<1);
			getDeleteText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45, getDeleteText().getPreferredHeight()<<1);
		}
		return inquiryForm;
	}

	/**
	 * Returns an initiliazed instance of inquiryText component.
	 * @return the initialized component instance
	 */
	private StringItem getInquiryText()
	{
		if (inquiryText == null) {
			inquiryText = new StringItem("", "للإنضمام لقائمة موزعي النقاط المعتمدين أو لتقديم أي استفسار, قم بكتابة الطلب بشكل كامل ومفهوم مع عنوانك بالمحافظة والمدينة وإرساله لنا, وسنقوم بالرد خلال أربع وعشرين ساعة برسالة تصلك إلى قسم رسائل الإدارة ضمن البرنامج\n\nسيتم إهمال طلبك إذا كان له إجابة في قسم الأسئلة المتكررة\n\nاضغط على استمرار لكتابة الطلب");
			inquiryText.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
			inquiryText.setFont(getFont());
		}
		return inquiryText;
	}

	/**
	 * Returns an initiliazed instance of backCommand component.
	 * @return the initialized component instance
	 */
	private Command getBackCommand()
	{
		if (backCommand == null) {
			backCommand = new Command("عودة", Command.BACK, 0);
		}
		return backCommand;
	}

	/**
	 * Returns an initiliazed instance of continueCommand component.
	 * @return the initialized component instance
	 */
	private Command getContinueCommand()
	{
		if (continueCommand == null) {
			continueCommand = new Command("استمرار", Command.OK, 0);
		}
		return continueCommand;
	}

	
	
	/**
	 * Returns an initiliazed instance of requestBox component.
	 * @return the initialized component instance
	 */
	public TextBox getRequestBox()
	{
		if (requestBox == null) {
			// Requests are capped at 2000 characters. The reply box allows 10000.
			requestBox = new TextBox("نص الطلب", null, 2000, TextField.ANY);
			requestBox.addCommand(getRequestBackCommand());
			requestBox.addCommand(getSendCommand());
			requestBox.setCommandListener(this);
		}
		return requestBox;
	}

	/**
	 * Returns an initiliazed instance of requestBackCommand component.
	 * @return the initialized component instance
	 */
	private Command getRequestBackCommand()
	{
		if (requestBackCommand == null) {
			requestBackCommand = new Command("عودة", Command.BACK, 0);
		}
		return requestBackCommand;
	}

	/**
	 * Returns an initiliazed instance of sendCommand component.
	 * @return the initialized component instance
	 */
	private Command getSendCommand()
	{
		if (sendCommand == null) {
			sendCommand = new Command("ارسال", Command.OK, 0);
		}
		return sendCommand;
	}

	/**
	 * Returns an initiliazed instance of messagesList component.
	 * @return the initialized component instance
	 */
	public List getMessagesList()
	{
		if (messagesList == null) {
			messagesList = new List("رسائل الإدارة", Choice.IMPLICIT);
			messagesList.append("List Element 1", null);
			messagesList.addCommand(getMessagesBackCommand());
			messagesList.setCommandListener(this);
			// MIDP rejects a flags array shorter than the list, so this must grow with the
			// appended rows.
			messagesList.setSelectedFlags(new boolean[] { false });
			getInquiryText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45, getInquiryText().getPreferredHeight()<<1);
			getDeleteText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45, getDeleteText().getPreferredHeight()<<1);
		}
		return messagesList;
	}

	
	
	/**
	 * Returns an initiliazed instance of messagesBackCommand component.
	 * @return the initialized component instance
	 */
	private Command getMessagesBackCommand()
	{
		if (messagesBackCommand == null) {
			messagesBackCommand = new Command("عودة", Command.BACK, 0);
		}
		return messagesBackCommand;
	}

	/**
	 * Returns an initiliazed instance of replyBox component.
	 * @return the initialized component instance
	 */
	public TextBox getReplyBox()
	{
		if (replyBox == null) {
			replyBox = new TextBox("نص الرسالة", null, 10000, TextField.ANY);
			replyBox.addCommand(getReplyBackCommand());
			replyBox.setCommandListener(this);
		}
		return replyBox;
	}

	/**
	 * Returns an initiliazed instance of replyBackCommand component.
	 * @return the initialized component instance
	 */
	private Command getReplyBackCommand()
	{
		if (replyBackCommand == null) {
			replyBackCommand = new Command("عودة", Command.BACK, 0);
		}
		return replyBackCommand;
	}

	/**
	 * Returns an initiliazed instance of actionBackCommand component.
	 * @return the initialized component instance
	 */
	private Command getActionBackCommand()
	{
		if (actionBackCommand == null) {
			actionBackCommand = new Command("عودة", Command.BACK, 0);
		}
		return actionBackCommand;
	}

	/**
	 * Returns an initiliazed instance of font component.
	 * @return the initialized component instance
	 */
	private Font getFont()
	{
		if (font == null) {
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		}
		return font;
	}

	
	
	/**
	 * Returns an initiliazed instance of actionList component.
	 * @return the initialized component instance
	 */
	public List getActionList()
	{
		if (actionList == null) {
			actionList = new List("", Choice.IMPLICIT);
			actionList.append("قراءة", null);
			actionList.append("حذف", null);
			actionList.addCommand(getActionBackCommand());
			actionList.setCommandListener(this);
			// One flag per action row.
			actionList.setSelectedFlags(new boolean[] { false, false });
		}
		return actionList;
	}

	
	
	/**
	 * Returns an initiliazed instance of noCommand component.
	 * @return the initialized component instance
	 */
	private Command getNoCommand()
	{
		if (noCommand == null) {
			noCommand = new Command("لا", Command.BACK, 0);
		}
		return noCommand;
	}

	
	
	/**
	 * Returns an initiliazed instance of deleteText component.
	 * @return the initialized component instance
	 */
	private StringItem getDeleteText()
	{
		if (deleteText == null) {
			deleteText = new StringItem("", "هل أنت متأكد من حذف الرسالة؟");
			deleteText.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
		}
		return deleteText;
	}

	/**
	 * Returns an initiliazed instance of yesCommand component.
	 * @return the initialized component instance
	 */
	private Command getYesCommand()
	{
		if (yesCommand == null) {
			yesCommand = new Command("نعم", Command.OK, 0);
		}
		return yesCommand;
	}

	public final void loadMessages(){
		try{
			// Any failure while clearing is ignored. The list is rebuilt from scratch below.
			getMessagesList().deleteAll();
		}catch(Exception e){}
		// The status text is a leading token followed by pairs of tokens.
		Tokenizer tokenizer = new Tokenizer(StatusHolder.statusText);
		// the first token is skipped
		tokenizer.nextToken();

		// Replaces the shared list. Indexes saved against the old list, such as selectedIndex, no
		// longer refer to the same entries.
		ChatUtils.adminMessages = new Vector();
		try{
			ScreenRegistry.getMessagesScreen().getMessagesList().deleteAll();
		}catch(Exception e){}
		// each entry is an encrypted "<flag> <title>" token followed by the message id
		while(tokenizer.hasMoreTokens()){
			String entryText = ChatUtils.decryptText(tokenizer.nextToken());
			// Each decrypted token is paired with the next raw token, which becomes the entry id.
			String messageId = tokenizer.nextToken();
			ContactInfo cInfo = new ContactInfo();
			// Everything before the first space is the flag, and only "0" counts as not default.
			// The decrypted text must contain a space, or substring(0, -1) throws. For example, "0
			// Hello" gives isDefault false and name "Hello", shown with the 50.png icon. "1 Hello"
			// gives isDefault true and no icon.
			cInfo.isDefault = !entryText.substring(0,entryText.indexOf(' ')).trim().equals("0");
			cInfo.displayName = entryText.substring(entryText.indexOf(' '),entryText.length()).trim();
			cInfo.id = messageId;
			ChatUtils.adminMessages.addElement(cInfo);
		}
		for(int i =0;i<ChatUtils.adminMessages.size();i++){
			ContactInfo info = (ContactInfo)ChatUtils.adminMessages.elementAt(i);
			// Row i and adminMessages element i must stay in step. Selection, read and delete all
			// rely on that.
			getMessagesList().append(((ContactInfo)ChatUtils.adminMessages.elementAt(i)).displayName,info.isDefault?null:ChatUtils.getNamedImage("50.png"));
		}
	}
	
	public final void reloadMessages(){
		try{
			ScreenRegistry.getMessagesScreen().getMessagesList().deleteAll();
		}catch(Exception e){}
		for(int i =0;i<ChatUtils.adminMessages.size();i++){
			ContactInfo info = (ContactInfo)ChatUtils.adminMessages.elementAt(i);
			getMessagesList().append(((ContactInfo)ChatUtils.adminMessages.elementAt(i)).displayName,info.isDefault?null:ChatUtils.getNamedImage("50.png"));
		}
	}
	
	
	public final void updateMessage(String updateString){
		for(int i =0;i<ChatUtils.adminMessages.size();i++){
			ContactInfo info = (ContactInfo)ChatUtils.adminMessages.elementAt(i);
			// Matches the decimal text of the index, so "3" updates row 3. "03" or a value out of
			// range changes nothing.
			if(updateString.equals(""+i)){
				getMessagesList().set(i, ((ContactInfo)ChatUtils.adminMessages.elementAt(i)).displayName,info.isDefault?null:ChatUtils.getNamedImage("50.png"));
				break;
			}
		}
		
	}
}
