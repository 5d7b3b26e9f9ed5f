/*
 * Moderates chat members through three screens: a member list, an operation menu for the chosen
 * member, and a yes/no confirmation form. A member is identified by the entry of
 * ChatUtils.sentList at the same index as the selected row, so rows and sentList entries must be
 * added and cleared together. The ban, kick and unban choices store the codes 4, 1 and 5 in
 * pendingAction and show the confirmation. Yes then sends that code to
 * UserOperationLauncher.launch together with the static groupId. Private chat starts immediately
 * without confirmation.
 */
package project.advanced.design;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import unnamed.ChatUtils;
import unnamed.UserOperationLauncher;
import unnamed.PrivateChatLauncher;

public final class ModerationScreen implements CommandListener {
	public static String groupId = "0";
	/**
	 * Operation code chosen on the operation menu and consumed by the yes command; set to 0 by the
	 * initializer.
	 */
	private int pendingAction;
	private String selectedMember;
	private List memberList;
	private List operationList;
	private Form confirmForm;
	private StringItem confirmText;
	private Command operationsBackCommand;
	private Command memberBackCommand;
	private Command clearAllCommand;
	private Command yesCommand;
	private Command noCommand;
	{
		pendingAction = 0;
	}

	private void showDisplayable(Alert alert, Displayable d) {
		getDisplay().setCurrent(d);
	}

	private Display getDisplay() {
		return Display.getDisplay(Jarc.getDefault().getMIDlet());
	}

	public final void commandAction(Command c, Displayable d) {
		if (d == confirmForm) {
			// No returns to the operation menu; yes only launches the operation and does not
			// change the screen here.
			if (c == noCommand) {
				showDisplayable(null, getOperationList());
			} else if (c == yesCommand) {
				// The code is turned into a string by concatenation, so 4 is sent as "4". Code 4
				// adds encryptText("-") as the fifth argument, while other codes below 6 pass an
				// empty string.
				if (pendingAction == 4) {
					UserOperationLauncher.launch(groupId, pendingAction + "", selectedMember, "{", ChatUtils.encryptText("-"), "2");
				} else if (pendingAction < 6) {
					UserOperationLauncher.launch(groupId, pendingAction + "", selectedMember, "{", "", "2");
				}
			}
		} else if (d == memberList) {
			if (c == List.SELECT_COMMAND) {
				int index = getMemberList().getSelectedIndex();
				// getSelectedIndex is -1 when the list is empty, and then nothing happens.
				if (index >= 0) {
					String selected = getMemberList().getString(index);
					selectedMember = (String) ChatUtils.sentList.elementAt(index);
					showDisplayable(null, getOperationList());
				}
			} else if (c == memberBackCommand) {
				// Leaving the member list sets the current displayable to the object returned by
				// e.a_3(), on the Display of the MIDlet reached through it.
				Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(org.kalmeo.kuix.core.e.a_3());
			} else if (c == clearAllCommand) {
				// Each deleteAll is wrapped separately, so a failure in one still lets the other
				// and the sentList clearing run.
				try {
					ScreenRegistry.getModerationScreen().getMemberList().deleteAll();
				} catch (Exception ex) {
				}
				try {
					ScreenRegistry.getUserActionsScreen().getChoiceGroup().deleteAll();
				} catch (Exception ex) {
				}
				// Clearing sentList together with the member list keeps row indexes and sentList
				// entries aligned for later selections.
				ChatUtils.sentList.removeAllElements();
				Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(org.kalmeo.kuix.core.e.a_3());
			}
		} else if (d == operationList) {
			if (c == List.SELECT_COMMAND) {
				String selected = getOperationList().getString(getOperationList().getSelectedIndex());
				if (selected != null) {
					if (selected.equals("محادثة خاصة")) {
						PrivateChatLauncher.launch(selectedMember);
					} else if (selected.equals("حظر \\\\ طرد + منع دخول")) {
						// The prompt shows the question and, on a new line, the decrypted member
						// identifier taken from sentList.
						String text = "هل أنت متأكد من حظر المستخدم؟" + "\n" + ChatUtils.decryptText(selectedMember);
						getConfirmText().setText(text);
						pendingAction = 4;
						showDisplayable(null, getConfirmForm());
					} else if (selected.equals("طرد")) {
						String text = "هل أنت متأكد من طرد المستخدم؟" + "\n" + ChatUtils.decryptText(selectedMember);
						getConfirmText().setText(text);
						pendingAction = 1;
						showDisplayable(null, getConfirmForm());
					} else if (selected.equals("فك الحظر")) {
						String text = "هل أنت متأكد من فك حظر المستخدم؟" + "\n" + ChatUtils.decryptText(selectedMember);
						getConfirmText().setText(text);
						pendingAction = 5;
						showDisplayable(null, getConfirmForm());
					}
				}
			} else if (c == operationsBackCommand) {
				showDisplayable(null, getMemberList());
			}
		}
	}

	public final List getOperationList() {
		if (operationList == null) {
			operationList = new List("العمليات", List.IMPLICIT);
			operationList.append("محادثة خاصة", null);
			operationList.append("حظر \\\\ طرد + منع دخول", null);
			operationList.append("طرد", null);
			operationList.append("فك الحظر", null);
			if (operationsBackCommand == null) {
				operationsBackCommand = new Command("عودة", Command.BACK, 0);
			}
			operationList.addCommand(operationsBackCommand);
			operationList.setCommandListener(this);
			// Long operation labels wrap instead of being cut off.
			operationList.setFitPolicy(Choice.TEXT_WRAP_ON);
			// One false flag per appended entry; the array length must stay equal to the four
			// entries.
			operationList.setSelectedFlags(new boolean[] { false, false, false, false });
		}
		return operationList;
	}

	private Form getConfirmForm() {
		if (confirmForm == null) {
			confirmForm = new Form("", new Item[] { getConfirmText() });
			if (noCommand == null) {
				noCommand = new Command("لا", Command.BACK, 0);
			}
			confirmForm.addCommand(noCommand);
			if (yesCommand == null) {
				yesCommand = new Command("نعم", Command.OK, 0);
			}
			confirmForm.addCommand(yesCommand);
			confirmForm.setCommandListener(this);
		}
		return confirmForm;
	}

	private StringItem getConfirmText() {
		if (confirmText == null) {
			// The placeholder text is replaced by setText in every operation branch before the
			// form is shown.
			confirmText = new StringItem("", ".\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.");
			// Centring both ways keeps the prompt in the middle of the confirmation form.
			confirmText.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
		}
		return confirmText;
	}

	public final List getMemberList() {
		if (memberList == null) {
			memberList = new List("المشاركين", List.IMPLICIT);
			if (memberBackCommand == null) {
				memberBackCommand = new Command("عودة", Command.BACK, 0);
			}
			memberList.addCommand(memberBackCommand);
			if (clearAllCommand == null) {
				// The clear-all command sits beside back on the member list and empties both the
				// list and sentList.
				clearAllCommand = new Command("مسح الكل", Command.CANCEL, 0);
			}
			memberList.addCommand(clearAllCommand);
			memberList.setCommandListener(this);
		}
		return memberList;
	}
}
