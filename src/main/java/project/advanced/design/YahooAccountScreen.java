/*
 * Builds the account screens for one chat network: a two-entry menu used once signed in, and a
 * login form with user name, password and an auto-login box. A single commandAction handles both.
 * It opens the contacts or networks screens, signs out, or validates the form and hands the
 * credentials to ContactListParser.launchSession. Widgets are created lazily by their getters and
 * then reused, so text typed into the form persists between visits.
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
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.ContactListParser;
import unnamed.SignOutLauncher;

public final class YahooAccountScreen implements CommandListener {
	
	private List menuList;

	private Form loginForm;

	private TextField userNameField;

	private TextField passwordField;

	private ChoiceGroup autoLoginGroup;

	private StringItem hintItem;
	
	private Spacer spacer;

	private Command menuBackCommand;

	private Command formBackCommand;

	private Command loginCommand;
	
	private Font hintFont;

	/**
	 * Commands are told apart first by which screen raised them.
	 */
	public final void commandAction(Command command, Displayable displayable) {
		if(displayable == menuList) {
			if(command == List.SELECT_COMMAND) {
				String item;
				// Entries are matched by their text, so these strings must equal those appended in
				// getMenuList.
				if((item = getMenuList().getString(getMenuList().getSelectedIndex())) != null) {
					if(item.equals("جهات الإتصال")) {
						// A ChatUtils.yahooState of "Y" opens the contacts screen's menu; any
						// other value goes to the networks list.
						if(ChatUtils.yahooState.equals("Y")) {
							show(null, ScreenRegistry.getYahooContactsScreen().getMenuList());
							ScreenRegistry.getContactController();
						} else show(null, ScreenRegistry.getContactController().getNetworksList());
					} else if(item.equals("تسجيل الخروج من الياهو")) {
						// The second entry signs out, passing the same network tag used for login.
						SignOutLauncher.logout("Yahoo");
					}
				}
			} else if(command == menuBackCommand)
				show(null, ScreenRegistry.getContactController().getNetworksList());
		} else if(displayable == loginForm) {
			if(command == formBackCommand) {
				show(null, ScreenRegistry.getContactController().getNetworksList());
				// Leaving the form with auto-login unchecked stores "N" under "yAuto"; when the
				// box is checked, nothing is written here.
				boolean flags[] = new boolean[1];
				getAutoLoginGroup().getSelectedFlags(flags);
				if(flags[0] == false)
					ChatUtils.saveSetting("yAuto", "N");
			} else if(command == loginCommand) {
				try {
					String userName;
					// Both fields are trimmed and must be non-empty. Each check throws with its
					// own message, which the catch shows in the error alert over the login form,
					// keeping the user there.
					if((userName = getUserNameField().getString().trim()).equals(""))
						throw new Exception("الرجاء ادخال اسم المستخدم لحسابك على الياهو");
					String password;
					if((password = getPasswordField().getString().trim()).equals(""))
						throw new Exception("الرجاء ادخال كلمة المرور لحسابك على الياهو");
					boolean flags[] = new boolean[1];
					getAutoLoginGroup().getSelectedFlags(flags);
					// The checkbox state is sent as "Y" or "N", and the last argument is passed as
					// 0.
					ContactListParser.launchSession("Yahoo", flags[0] ? "Y" : "N", userName, password, 0L);
				} catch(Exception e) {
					ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
					ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getLoginForm());
				}
			}
		}
	}

	public final List getMenuList() {
		if(menuList == null) {
			menuList = new List("Yahoo", List.IMPLICIT);
			menuList.append("جهات الإتصال", null);
			menuList.append("تسجيل الخروج من الياهو", null);
			if(menuBackCommand == null)
				menuBackCommand = new Command("عودة", Command.BACK, 0);
			menuList.addCommand(menuBackCommand);
			menuList.setCommandListener(this);
			// The array has one flag per entry, as setSelectedFlags requires.
			boolean selectedFlags[] = {
					false, false
			};
			menuList.setSelectedFlags(selectedFlags);
			// Only the second entry uses the small hint font.
			menuList.setFont(1, getHintFont());
		}
		return menuList;
	}

	public final Form getLoginForm() {
		if(loginForm == null) {
			if(spacer == null)
				spacer = new Spacer(16, 15);
			loginForm = new Form("Yahoo", new Item[] {
					getUserNameField(),
					getPasswordField(),
					getAutoLoginGroup(),
					spacer,
					getHintItem()
				});
			if(formBackCommand == null)
				formBackCommand = new Command("عودة", Command.BACK, 0);
			loginForm.addCommand(formBackCommand);
			if(loginCommand == null)
				loginCommand = new Command("دخول", Command.OK, 0);
			loginForm.addCommand(loginCommand);
			loginForm.setCommandListener(this);
			// The hint's width follows the login screen's menu width minus 45 pixels, and its
			// height gets 70 extra pixels; for example, a 240-pixel list gives width 195.
			getHintItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getHintItem().getPreferredHeight() + 70);
		}
		return loginForm;
	}

	public final TextField getUserNameField() {
		if(userNameField == null)
			userNameField = new TextField("اسم المستخدم", "", 32, TextField.ANY);
		return userNameField;
	}

	public final TextField getPasswordField() {
		if(passwordField == null)
			passwordField = new TextField("كلمة المرور", "", 32, TextField.PASSWORD);
		return passwordField;
	}

	public final ChoiceGroup getAutoLoginGroup() {
		if(autoLoginGroup == null) {
			// MULTIPLE makes the single entry a standalone checkbox, read through a one-element
			// flag array.
			autoLoginGroup = new ChoiceGroup("", Choice.MULTIPLE);
			autoLoginGroup.append("دخول تلقائي", null);
			boolean selectedFlags[] = {
					false
			};
			autoLoginGroup.setSelectedFlags(selectedFlags);
		}
		return autoLoginGroup;
	}

	private StringItem getHintItem() {
		if(hintItem == null) {
			hintItem = new StringItem("", "أدخل اسم المستخدم وكلمة المرور ثم اضغط على دخول من قائمة الخيارات\n\nمثال:\nsamplexxx@yahoo.com\nأو\nsamplexxx");
			hintItem.setLayout(Item.LAYOUT_RIGHT | Item.LAYOUT_TOP | Item.LAYOUT_VCENTER);
			hintItem.setFont(getHintFont());
		}
		return hintItem;
	}
	
	/**
	 * One small plain system font is shared by the hint and the menu.
	 */
	private Font getHintFont() {
		if(hintFont == null)
			hintFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		return hintFont;
	}
	
	/**
	 * Only sets the given screen as current on the MIDlet's display.
	 */
	private void show(Alert alert, Displayable displayable) {
		Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(displayable);
	}
}
