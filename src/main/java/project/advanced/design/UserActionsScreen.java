/*
 * Runs a moderation flow on one chat user across several MIDP screens, all handled by this one
 * CommandListener. The admin picks a target in one of three ways: a collected participant
 * nickname, a typed nickname, or a typed user or phone number. That choice fills nickname, userId
 * and target. The action list then records an operation code in state and writes the confirmation
 * text, and Yes passes the session code, that code and the encrypted identifiers to
 * UserOperationLauncher.launch. Every screen, item and command is built lazily by its getter, and
 * commandAction routes by comparing the event's displayable with those fields.
 */
package project.advanced.design;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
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
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.UserOperationLauncher;

public final class UserActionsScreen implements CommandListener {

	
	
	/**
	 * Makes disp the current screen on the Display of the MIDlet obtained through Jarc.
	 */
	private void show(Alert alert, Displayable disp){
		Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());
		display.setCurrent(disp);	
	}
	/**
	 * Operation code sent as the second launch argument, written as a decimal string. The three
	 * last action entries set 1, 4 or 5, the nickname gift sets 6 and the colour gift sets 7. It
	 * is assigned just before the confirmation form appears and read when Yes is pressed.
	 */
	private int state = 0;
	/**
	 * nickname and userId identify the target. Whichever one the admin did not supply is set to
	 * "0" before the action list is shown.
	 */
	private String nickname;
	private String userId;



	/**
	 * Dispatch uses reference equality with the lazily built fields, so a screen whose field is
	 * still null matches nothing. The usual path is mainList, then listForm, nicknameForm or
	 * userForm, then actionList, then unblockForm or colorForm when needed, then confirmForm.
	 */
	public final void commandAction(Command command, Displayable displayable) {
		if (displayable == colorForm){
			if (command == colorBackCommand){
				show(null, getActionList());
			}
			else if (command == colorContinueCommand){
				// The confirmation shows the one-based colour number. For example, the third entry
				// (index 2) is displayed as 3, and the same value is sent on Yes.
				String st = "هل أنت متأكد من اهداء المستخدم"+"\n"+target;
				st +="\n"+"الون ذو الرقم";
				
				st += "\n"+(getColorChoice().getSelectedIndex()+1);
				getConfirmText().setText(st);
				state = 7;
				show(null, getConfirmForm());
			}			
		}
		else if (displayable == confirmForm){
			if (command == confirmNoCommand){
				show(null,getActionList());
			}
			else if (command == confirmYesCommand){
			// The state chosen on the previous screen picks the fifth argument. State 4 gets an
			// encrypted "-", states 1 and 5 get an empty string, state 6 gets the encrypted gift
			// nickname and state 7 gets the unencrypted colour number. Every branch passes "1" as
			// the last argument.
			String sid = ChatUtils.session.code;		
			if (state == 4) {
				UserOperationLauncher.launch(sid,state+"",ChatUtils.encryptText(nickname),ChatUtils.encryptText(userId),ChatUtils.encryptText("-"),"1");
			}
			else if (state < 6) {
				UserOperationLauncher.launch(sid,state+"",ChatUtils.encryptText(nickname),ChatUtils.encryptText(userId),"","1");
			}
			else if (state == 6) {
				// The gift nickname is read again from its field here rather than kept in a
				// variable, so the text sent is the trimmed field content at confirmation time.
				UserOperationLauncher.launch(sid,state+"",ChatUtils.encryptText(nickname),ChatUtils.encryptText(userId),ChatUtils.encryptText(getUnblockField().getString().trim()),"1");
			}
			else if (state == 7) {
				UserOperationLauncher.launch(sid,state+"",ChatUtils.encryptText(nickname),ChatUtils.encryptText(userId),getColorChoice().getSelectedIndex()+1+"","1");
			}
			}
		}
		else if (displayable == mainList){
			if(command == List.SELECT_COMMAND){
				String action = getMainList().getString(getMainList().getSelectedIndex());
				if (action == null) return;
				if (action.equals("الاسماء المستعارة للمشاركين")){
					// With no participant nicknames collected, an info alert is shown over this
					// list instead of opening an empty picker.
					if (getChoiceGroup().size() == 0){
						ScreenRegistry.getMainScreen().getInfoAlert().setString("القائمة فارغة");
						ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), getMainList());
						return;
					}
					// listForm is built only on its first use, and command objects that already
					// exist are reused.
					if (listForm == null){
						listForm = new Form("الاسم المستعار");
						listForm.append(getPickNicknameHint());
						listForm.append(getChoiceGroup());
						if (listBackCommand == null) listBackCommand = new Command("عودة",Command.BACK,0);
						listForm.addCommand(listBackCommand);
						if (listContinueCommand == null) listContinueCommand = new Command("استمرار",Command.OK,0);
						listForm.addCommand(listContinueCommand);
						if (clearListCommand ==  null) clearListCommand  = new Command("مسح القائمة",Command.CANCEL,0);
						listForm.addCommand(clearListCommand);
						listForm.setCommandListener(this);
					}
					show(null, listForm);
				}
				else if (action.equals("اسم مستعار محدد")){
					
					show(null, getNicknameForm());
				}
				else if (action.equals("رقم اليوزر أو رقم الجوال")){
					show(null, getUserForm());
				}
			}
			else if(command == mainBackCommand){
				show(null, ScreenRegistry.getRoomAdminMenu().getControlPanelList());
			}
		}
		else if (displayable == unblockForm){
			if (command == unblockBackCommand){
				show(null, getActionList()); 
			}
			else if (command == unblockContinueCommand){
				// Validation failures are thrown as exceptions so one catch can put the message,
				// after ChatUtils.decodeMessage, on the error alert and return to the same form
				// without changing screens. The nickname and user forms below follow the same
				// pattern.
				try{
					String giftNickname = getUnblockField().getString().trim();
					if (giftNickname.equals("")){
						throw new Exception("الرجاء ادخال الاسم المستعار");
					}
                     String st = "هل أنت متأكد من اهداء المستخدم"+"\n"+target;
					 st +="\n"+"الاسم المستعار التالي";
					 st += "\n"+giftNickname;
					getConfirmText().setText(st);
					// state is also set to 6 when the entry is chosen. Setting it again here keeps
					// the confirmation on the gift-nickname branch.
					state = 6;
				}catch(Exception e){
					ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage (e.getMessage ()));
					ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getUnblockForm()); 
					return;
				}
				show(null, getConfirmForm()); 
			}
		}

		else if (displayable == nicknameForm){
			if (command == nicknameBackCommand){
				show(null, getMainList());
			}
			else if (command == nicknameContinueCommand){
				try{
					// The trimmed text is stored in nickname before validation, so an empty entry
					// leaves nickname empty until a later step overwrites it.
					nickname = getNicknameField().getString().trim();
					if (nickname.equals("")){
						throw new Exception("الرجاء "+" ادخال الاسم المستعار للمستخدم");
					}
					// A typed nickname means no user number, so userId becomes "0" and the
					// nickname is what the confirmation shows.
					userId = "0";
					target = nickname;					
				}
				catch (Exception e){
					ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage (e.getMessage ()));
					ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getNicknameForm()); 
					return;
				}
				show(null, getActionList());			
			   }
		}
		else if (displayable == actionList){
			if(command == List.SELECT_COMMAND){
				String action = getActionList().getString(getActionList().getSelectedIndex());
				if (action == null) return;
				// Actions are matched by their displayed text, so these strings must stay
				// identical to those appended in getActionList and searched in filterActionList.
				if (action.equals("اهداء اسم مستعار")){
					state = 6;
					show(null, getUnblockForm());
				}
				else if (action.equals("اهداء لون")){
					// colorForm is created once, and the reused colour choice group keeps the last
					// selection between visits.
					if (colorForm == null){
						colorForm = new Form("اهداء لون");
						colorForm.append(getColorHint());
						colorForm.append(getColorChoice());
						if (colorBackCommand == null) colorBackCommand = new Command("عودة",Command.BACK,0);
						colorForm.addCommand(colorBackCommand);
						if (colorContinueCommand == null) colorContinueCommand = new Command("إهداء",Command.OK,0);
						colorForm.addCommand(colorContinueCommand);
						colorForm.setCommandListener(this);
					}
					show(null, colorForm);
				
				}
				else if (action.equals("طرد")){
					// Like the two entries below it, this only writes the confirmation text with
					// target and sets state, here to 1; nothing is sent until Yes is pressed.
					String st = "هل أنت متأكد من طرد المستخدم؟";
					st += "\n"+target;
					getConfirmText().setText(st);
					state = 1;
					show(null, getConfirmForm());
				}
				else if (action.equals("حظر \\\\ طرد + منع دخول")){
					String st = "هل أنت متأكد من حظر المستخدم؟";
					st += "\n"+target;
					getConfirmText().setText(st);
					state = 4;
					show(null, getConfirmForm());
				}
				else if (action.equals("فك الحظر")){
					String st = "هل أنت متأكد من فك حظر المستخدم؟";
					st +="\n"+target;
					getConfirmText().setText(st);
					state = 5;
					show(null, getConfirmForm());
				}
			}
			else if (command == actionBackCommand){
				show(null, getMainList());
			}
		}
		else if (displayable == listForm){
			if(command == listBackCommand){				
				show(null,getMainList());
			}
			else if(command == clearListCommand){
				// Each deleteAll has its own try so that a failure on one list does not stop the
				// other list, or ChatUtils.sentList, from being cleared.
				try{		
				ScreenRegistry.getModerationScreen().getMemberList().deleteAll();					
				}catch(Exception e){}
				try{	
				ScreenRegistry.getUserActionsScreen().getChoiceGroup().deleteAll();
				}catch(Exception e){}
				ChatUtils.sentList.removeAllElements();
				show(null,getMainList());
			}
			else if (command == listContinueCommand){
				// With an empty choice group the command does nothing, and the form stays on
				// screen.
				if (getChoiceGroup().size() == 0)
					return;
				userId = "0";
				// The selected participant nickname becomes the target, and userId is "0" as it is
				// for a typed nickname.
				nickname = getChoiceGroup().getString(getChoiceGroup().getSelectedIndex());
				target = nickname;			
				show(null, getActionList());
			}
		}
		else if (displayable == userForm){
			if (command == userBackCommand){
				show(null, getMainList());
			}
			else if (command ==  userContinueCommand){
				try{
					userId = getPhoneField().getString().trim();
					if (userId.equals("")){
						throw new Exception("الرجاء ادخال رقم اليوزر أو رقم الجوال");
					}
					// A typed user or phone number replaces the nickname, which becomes "0", and
					// the number is shown in confirmations.
					nickname = "0";
					target = userId;
					}catch (Exception e){
						ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage (e.getMessage ()));
						ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getUserForm()); 
						return;
					}
					show(null, getActionList());
			}
		}
	}

	/**
	 * Builds the first screen once. On that same first call it also sizes the hint items and the
	 * confirmation text; this method is the only place those sizes are set.
	 */
	public final List getMainList() {

		if (mainList == null)
		{
			mainList = new List("عمليات على مستخدم",List.IMPLICIT);			
			mainList.append("الاسماء المستعارة للمشاركين",null);
			mainList.append("اسم مستعار محدد",null);
			mainList.append("رقم اليوزر أو رقم الجوال",null);
			if (mainBackCommand == null) mainBackCommand = new Command("عودة",Command.BACK,0);
			mainList.addCommand(mainBackCommand);
			mainList.setCommandListener(this);
			
			mainList.setFitPolicy(List.TEXT_WRAP_ON);
			mainList.setSelectedFlags(new boolean[] {false,false,false});			
			// The width is the login menu list width minus 45, so 240 gives 195. Hints are made 30
			// pixels taller than preferred, and the confirmation text gets twice the menu list
			// height (shift left by one).
			getNicknameHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45, getNicknameHint().getPreferredHeight()+30);
			
			getPickNicknameHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45, getPickNicknameHint().getPreferredHeight()+30);
			
			getConfirmText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45, ScreenRegistry.getLoginScreen().getMenuList().getHeight()<<1);
			
			getUserHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45, getUserHint().getPreferredHeight()+30);
			
			getUnblockHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45, getUnblockHint().getPreferredHeight()+30);
			
			getColorHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth()-45, getColorHint().getPreferredHeight()+30);
		}
		return mainList;
	}
	
	private List mainList;
	private Form nicknameForm;
	private TextField nicknameField;
	private StringItem nicknameHint;
	private Form listForm;

	private StringItem pickNicknameHint;

	/**
	 * Participant nicknames shown on listForm. It is exposed through a public getter, and this
	 * class only reads it and clears it.
	 */
	private ChoiceGroup choices;

	private List actionList;

	private Form confirmForm;

	/**
	 * Identifier written into every confirmation text. It starts empty and is set by each of the
	 * three target-entry paths.
	 */
	private String target = "";
	private StringItem confirmText;
	private Form userForm;
	private StringItem userHint;
	private TextField phoneField;

	private Form unblockForm;

	private StringItem unblockHint;

	private TextField unblockField;

	private Form colorForm;

	private StringItem colorHint;

	private ChoiceGroup colorChoice;

	private Command mainBackCommand;
	private Command nicknameBackCommand;

	private Command listBackCommand;

	private Command nicknameContinueCommand;

	private Command listContinueCommand;

	private Command confirmYesCommand;

	private Command confirmNoCommand;

	private Command clearListCommand;

	private Command userBackCommand;

	private Command actionBackCommand;
	
	private Command userContinueCommand;
	
	private Command unblockBackCommand;

	private Command unblockContinueCommand;

	private Command colorContinueCommand;

	private Command colorBackCommand;
	/**
	 * Form for typing a target nickname, with a Back command leading to mainList and a Continue
	 * command leading to the action list.
	 */
	private Form getNicknameForm() {
		if (nicknameForm == null){
			nicknameForm = new Form("الاسم المستعار");
			nicknameForm.append(getNicknameHint());
			nicknameForm.append(getNicknameField());
			if (nicknameBackCommand == null){				
				nicknameBackCommand = new Command("عودة",Command.BACK,0);
			}
			nicknameForm.addCommand(nicknameBackCommand);
			if ( nicknameContinueCommand == null){
				nicknameContinueCommand = new Command("استمرار",Command.OK,0);
			}
			nicknameForm.addCommand(nicknameContinueCommand);
			nicknameForm.setCommandListener(this);
		}
		return nicknameForm;
	}
	private StringItem getNicknameHint() {
		if (nicknameHint == null){
			nicknameHint = new StringItem("","أدخل الاسم المستعار للمستخدم ثم اضغط على استمرار من قائمة الخيارات");
			nicknameHint.setLayout(Item.LAYOUT_LEFT|Item.LAYOUT_TOP|Item.LAYOUT_RIGHT|Item.LAYOUT_BOTTOM);
			nicknameHint.setFont(getFont());
		}
		return nicknameHint;
	}
	private TextField getNicknameField() {
		if (nicknameField == null){
			// Accepts up to 32 characters of any input.
			nicknameField = new TextField("الاسم المستعار",null,32,TextField.ANY);
		}
		return nicknameField;
	}
	/**
	 * Small plain system font shared by all the hint items.
	 */
	private Font font;

	private Font getFont() {
		if (font == null)
		{
			font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		}
		return font;
	}
	
	private StringItem getPickNicknameHint() {
		if (pickNicknameHint == null){
			pickNicknameHint = new StringItem("","اختر الاسم المستعار للمستخدم ثم اضغط على استمرار من قائمة الخيارات");
			// Unlike the other hints, this one adds LAYOUT_2, so MIDP 2 layout rules apply to its
			// directives.
			pickNicknameHint.setLayout(Item.LAYOUT_LEFT|Item.LAYOUT_TOP|Item.LAYOUT_RIGHT|Item.LAYOUT_BOTTOM|Item.LAYOUT_2);
			pickNicknameHint.setFont(getFont());
		}
		return pickNicknameHint;
	}
	public final ChoiceGroup getChoiceGroup() {
		if (choices == null){
			choices = new ChoiceGroup("",ChoiceGroup.EXCLUSIVE);
		}
		return choices;
	}
	/**
	 * Entries are added in this order: the nickname gift (state 6), the colour gift (state 7),
	 * then the three entries that set states 1, 4 and 5.
	 */
	public final List getActionList() {
		if (actionList == null){
			actionList = new List("العمليات",List.IMPLICIT);

			actionList.append("اهداء اسم مستعار",null);
			actionList.append("اهداء لون",null);
			actionList.append("طرد",null);
			actionList.append("حظر \\\\ طرد + منع دخول",null);
			actionList.append("فك الحظر",null);
			if (actionBackCommand == null) actionBackCommand = new Command("عودة",Command.BACK,0);
			actionList.addCommand(actionBackCommand);
			actionList.setCommandListener(this);
			actionList.setFitPolicy(List.TEXT_WRAP_ON);
			actionList.setSelectedFlags(new boolean[] {false,false,false,false,false});
		}
		return actionList;
	}
	private Form getConfirmForm() {
		if (confirmForm == null){
			// Confirmation screen: No returns to the action list and Yes runs the launch branch
			// for the current state.
			confirmForm = new Form("");
			confirmForm.append(getConfirmText());
			if (confirmNoCommand == null)	confirmNoCommand = new Command("لا",Command.BACK,0);
			confirmForm.addCommand(confirmNoCommand);
			if (confirmYesCommand == null)confirmYesCommand = new Command("نعم",Command.OK,0);
			confirmForm.addCommand(confirmYesCommand);
			confirmForm.setCommandListener(this);
		}
		return confirmForm;
	}
	private Form getUserForm() {
		if (userForm == null){
			userForm = new Form("اسم المستخدم");
			userForm.append(this.getUserHint());
			userForm.append(this.getPhoneField());
			if (userBackCommand == null) userBackCommand = new Command("عودة",Command.BACK,0);
			userForm.addCommand(userBackCommand);
			if (userContinueCommand == null) userContinueCommand = new Command("استمرار",Command.OK,0);
			userForm.addCommand(userContinueCommand);
			userForm.setCommandListener(this);
		}
		return userForm;
	}
	private StringItem getConfirmText() {
		if (confirmText == null){
			// The dotted placeholder is replaced by setText before every show of the confirmation
			// form.
			confirmText = new StringItem("",".\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.");
			confirmText.setLayout(Item.LAYOUT_LEFT|Item.LAYOUT_TOP|Item.LAYOUT_RIGHT|Item.LAYOUT_BOTTOM);
		}
		return confirmText;
	}
	private StringItem getUserHint() {
		if (userHint == null){
			userHint = new StringItem("","ادخل رقم اليوزر أو رقم الجوال ثم اضغط على استمرار من قائمة الخيارات");
			userHint.setLayout(Item.LAYOUT_LEFT|Item.LAYOUT_TOP|Item.LAYOUT_RIGHT|Item.LAYOUT_BOTTOM);
			userHint.setFont(getFont());
		}
		return userHint;
	}
	private TextField getPhoneField() {
		if (phoneField == null){
			// TextField.ANY is zero, so this combined constraint has the same value as
			// PHONENUMBER.
			phoneField = new TextField("رقم الجوال أو رقم اليوزر",null,32,TextField.PHONENUMBER|TextField.ANY);
		}
		return phoneField;
	}
	private Form getUnblockForm() {
		if (unblockForm == null){
			unblockForm = new Form("اهداء اسم مستعار");
			unblockForm.append(getUnblockHint());
			unblockForm.append(getUnblockField());
			if (unblockBackCommand == null) 
				unblockBackCommand = new Command("عودة",Command.BACK,0);
			unblockForm.addCommand(unblockBackCommand);
			if (unblockContinueCommand == null)
				unblockContinueCommand = new Command("إهداء",Command.OK,0);
			unblockForm.addCommand(unblockContinueCommand);
			unblockForm.setCommandListener(this);
		}
		return unblockForm;
	}
	private TextField getUnblockField() {
		if (unblockField == null){
			// Gift nicknames are limited to 20 characters, while target nicknames allow 32.
			unblockField = new TextField("الاسم المستعار",null,20,TextField.ANY);
		}
		return unblockField;
	}
	private StringItem getUnblockHint() {
		if (unblockHint == null){
			unblockHint = new StringItem("","أدخل الاسم المستعار الذي تود  اهداؤه للمستخدم ثم اضغط على إهداء من قائمة الخيارات");
			unblockHint.setLayout(Item.LAYOUT_LEFT|Item.LAYOUT_TOP|Item.LAYOUT_RIGHT|Item.LAYOUT_BOTTOM);
			unblockHint.setFont(getFont());
		}
		return unblockHint;
	}
	private StringItem getColorHint() {
		if (colorHint == null)
		{
			colorHint = new StringItem("","اختر اللون المراد اهداؤه للمستخدم ثم اضغط على إهداء من قائمة الخيارات");
			colorHint.setLayout(Item.LAYOUT_LEFT|Item.LAYOUT_TOP|Item.LAYOUT_RIGHT|Item.LAYOUT_BOTTOM);
			colorHint.setFont(getFont());
		}
		return colorHint;
	}
	/**
	 * Six entries labelled 1 to 6, with the first preselected. The selected index plus one gives
	 * the colour number that is displayed and sent.
	 */
	private ChoiceGroup getColorChoice() {
		if (colorChoice == null){
			colorChoice = new ChoiceGroup("",ChoiceGroup.EXCLUSIVE);
			colorChoice.append("1",getColorImage1());
			colorChoice.append("2",getColorImage2());
			colorChoice.append("3",getColorImage3());
			colorChoice.append("4",getColorImage4());
			colorChoice.append("5",getColorImage5());
			colorChoice.append("6",getColorImage6());
			colorChoice.setSelectedFlags(new boolean[] {true,false,false,false,false,false});
		}
		return colorChoice;
	}
	private Image colorImage1;
	private Image colorImage2;
	private Image colorImage4;
	private Image colorImage3;
	private Image colorImage6;
	private Image colorImage5;
	/**
	 * If loading fails, the IOException is ignored and null is returned, so the choice entry shows
	 * only its label. A later call would attempt the load again.
	 */
	private Image getColorImage1() {
		if (colorImage1 == null){
			try{
				colorImage1 = Image.createImage("/img/colors/1.PNG");
			}
			catch (IOException e){}
		}
		return colorImage1;
	}
	private Image getColorImage2() {
		if (colorImage2 == null){
			try{
				colorImage2 = Image.createImage("/img/colors/2.PNG");
			}
			catch (IOException e){}
		}
		return colorImage2;
	}
	private Image getColorImage3() {
		if (colorImage3 == null){
			try{
				colorImage3 = Image.createImage("/img/colors/3.PNG");
			}
			catch (IOException e){}
		}
		return colorImage3;
	}
	private Image getColorImage4() {
		if (colorImage4 == null){
			try{
				colorImage4 = Image.createImage("/img/colors/4.PNG");
			}
			catch (IOException e){}
		}
		return colorImage4;
	}
	private Image getColorImage5() {
		if (colorImage5 == null){
			try{
				colorImage5 = Image.createImage("/img/colors/5.PNG");
			}
			catch (IOException e){}
		}
		return colorImage5;
	}
	private Image getColorImage6() {
		if (colorImage6 == null)
		{
			try{
				colorImage6 = Image.createImage("/img/colors/6.PNG");
			}
			catch (IOException e){}
		}
		return colorImage6;
	}

	/**
	 * Nulling the field makes getActionList build a new List, so entries removed by an earlier
	 * call come back. commandAction then matches against the new object. Each removal loop deletes
	 * only the first matching entry and stops.
	 */
	public final void filterActionList(){
		actionList = null;
		getActionList();
		
		// gift actions are only kept for account type "a"
		if (!ChatUtils.session.accountType.equals("a")){
			for (int i =0; i<getActionList().size(); i++){
				if (getActionList().getString(i).equals("اهداء اسم مستعار")){
					getActionList().delete(i);
					break;
				}
			}
			for (int i =0; i<getActionList().size(); i++){
				if (getActionList().getString(i).equals("اهداء لون")){
					getActionList().delete(i);
					break;
				}
			}
		}
		
	
		
		for (int i =0; i<getActionList().size(); i++){
			if (getActionList().getString(i).equals("منع المشاركة الكتابية")){
				getActionList().delete(i);
				break;
			}
		}
		for (int i =0; i<getActionList().size(); i++){
			if (getActionList().getString(i).equals("سماح بالمشاركة الكتابية")){
				getActionList().delete(i);
				return;
			}
		}
	}
}
