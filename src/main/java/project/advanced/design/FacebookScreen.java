/*
 * Drives two screens for a social-network account: a menu offering contacts or sign-out, and a
 * login form with username, password, an auto-login check box and a note. Login checks both fields
 * by throwing exceptions whose messages become the error alert text. It then calls
 * ContactListParser.launchSession with "Y" or "N" taken from the check box. The menu's contacts
 * choice branches on ChatUtils.facebookState. All items and commands are created lazily and
 * cached, and commandAction dispatches on the identity of the displayable and command.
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

public final class FacebookScreen implements CommandListener {
	private List menuList;
	private Form loginForm;
	private TextField usernameField;
	private TextField passwordField;
	private ChoiceGroup autoLoginGroup;
	private StringItem noteItem;
	private Spacer spacer;
	private Command menuBackCommand;
	private Command loginBackCommand;
	private Command loginCommand;
	private Font noteFont;

	private void showDisplayable(Alert alert, Displayable d) {
		getDisplay().setCurrent(d);
	}

	private Display getDisplay() {
		return Display.getDisplay(Jarc.getDefault().getMIDlet());
	}

	public final void commandAction(Command c, Displayable d) {
		if (d == menuList) {
			if (c == List.SELECT_COMMAND) {
				String selected = getMenuList().getString(getMenuList().getSelectedIndex());
				if (selected != null) {
					// Labels are compared as literal text, so these strings must match what
					// getMenuList appends exactly.
					if (selected.equals("جهات الإتصال")) {
						// With state "Y" the contacts choice opens the contact controller's list
						// for this network and records "FacebookDesign" in
						// ContactController.facebookReturnDesign; otherwise it falls back to the
						// networks list.
						if (ChatUtils.facebookState.equals("Y")) {
							showDisplayable(null, ScreenRegistry.getContactController().getFacebookList());
							ScreenRegistry.getContactController();
							ContactController.facebookReturnDesign = "FacebookDesign";
						} else {
							showDisplayable(null, ScreenRegistry.getContactController().getNetworksList());
						}
					} else if (selected.equals("تسجيل خروج من الفيس بوك")) {
						SignOutLauncher.logout("Facebook");
					}
				}
			} else if (c == menuBackCommand) {
				showDisplayable(null, ScreenRegistry.getContactController().getNetworksList());
			}
		} else if (d == loginForm) {
			if (c == loginBackCommand) {
				showDisplayable(null, ScreenRegistry.getContactController().getNetworksList());
				// On back, an unchecked auto-login box saves fbAuto as "N"; a checked box leaves
				// the stored setting unchanged.
				boolean[] flag = new boolean[1];
				getAutoLoginGroup().getSelectedFlags(flag);
				if (!flag[0]) {
					ChatUtils.saveSetting("fbAuto", "N");
				}
			} else if (c == loginCommand) {
				// Validation failures and any exception from launchSession share one path: the
				// message goes through ChatUtils.decodeMessage and is shown in the error alert
				// over the login form.
				try {
					String user = getUsernameField().getString().trim();
					// The trim means input of only spaces is rejected like an empty field.
					if (user.equals("")) {
						throw new Exception("الرجاء ادخال اسم المستخدم لحسابك على الفيس بوك");
					}
					String pass = getPasswordField().getString().trim();
					if (pass.equals("")) {
						throw new Exception("الرجاء ادخال كلمة المرور لحسابك على الفيس بوك");
					}
					// The single flag reflects the one auto-login entry and becomes "Y" when
					// checked, "N" otherwise.
					boolean[] flag = new boolean[] { false };
					getAutoLoginGroup().getSelectedFlags(flag);
					ContactListParser.launchSession("Facebook", flag[0] ? "Y" : "N", user, pass, 0L);
				} catch (Exception ex) {
					ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
					ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getLoginForm());
				}
			}
		}
	}

	public final List getMenuList() {
		if (menuList == null) {
			menuList = new List("Facebook", List.IMPLICIT);
			menuList.append("جهات الإتصال", null);
			menuList.append("تسجيل خروج من الفيس بوك", null);
			if (menuBackCommand == null) {
				menuBackCommand = new Command("عودة", Command.BACK, 0);
			}
			menuList.addCommand(menuBackCommand);
			menuList.setCommandListener(this);
			// Both entries start unselected; the array length must equal the two entries appended
			// above.
			menuList.setSelectedFlags(new boolean[] { false, false });
			// Only entry 1, the sign-out entry, is drawn in the small note font.
			menuList.setFont(1, getNoteFont());
		}
		return menuList;
	}

	public final Form getLoginForm() {
		if (loginForm == null) {
			// The spacer (16 by 15) separates the check box from the note; the form reuses the
			// cached field instances, so their contents persist between visits.
			loginForm = new Form("Facebook", new Item[] { getUsernameField(), getPasswordField(), getAutoLoginGroup(), spacer == null ? (spacer = new Spacer(16, 15)) : spacer, getNoteItem() });
			if (loginBackCommand == null) {
				loginBackCommand = new Command("عودة", Command.BACK, 0);
			}
			loginForm.addCommand(loginBackCommand);
			if (loginCommand == null) {
				loginCommand = new Command("دخول", Command.OK, 0);
			}
			loginForm.addCommand(loginCommand);
			loginForm.setCommandListener(this);
			// The note is 45 px narrower than the login screen's canvas and 70 px taller than its
			// own preferred height; a 240 px canvas gives a width of 195.
			getNoteItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getNoteItem().getPreferredHeight() + 70);
		}
		return loginForm;
	}

	public final TextField getUsernameField() {
		if (usernameField == null) {
			// Username and password fields each hold up to 32 characters; the password field masks
			// its input.
			usernameField = new TextField("اسم المستخدم", "", 32, TextField.ANY);
		}
		return usernameField;
	}

	public final TextField getPasswordField() {
		if (passwordField == null) {
			passwordField = new TextField("كلمة المرور", "", 32, TextField.PASSWORD);
		}
		return passwordField;
	}

	public final ChoiceGroup getAutoLoginGroup() {
		if (autoLoginGroup == null) {
			// A MULTIPLE group with one entry acts as a single check box whose state is read as
			// flag index 0.
			autoLoginGroup = new ChoiceGroup("", Choice.MULTIPLE);
			autoLoginGroup.append("دخول تلقائي", null);
			autoLoginGroup.setSelectedFlags(new boolean[] { false });
		}
		return autoLoginGroup;
	}

	private StringItem getNoteItem() {
		if (noteItem == null) {
			noteItem = new StringItem("", "ملاحظة :\n" + "لا يمكن ادخال عنوان البريد الكتروني كإسم مستخدم\n" + "يجب تحديد اسم المستخدم من إعدادت حسابك في صفحة الفيس بوك.\n" + "إذا لم تقم بتحديده مسبقا.");
			noteItem.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
			noteItem.setFont(getNoteFont());
		}
		return noteItem;
	}

	private Font getNoteFont() {
		if (noteFont == null) {
			// One small plain system font is shared by the note and the sign-out menu entry.
			noteFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		}
		return noteFont;
	}
}
