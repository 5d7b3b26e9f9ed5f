/*
 * Runs a three-step group-message flow: an intro form, a multi-select recipient list, and a text
 * box. The recipient list is built from the entries in ContactController.jarContactItems whose
 * roomType starts with "jar". The message is encrypted and handed to PersistentStore.startRequest
 * together with the recipient names. Each screen is built lazily by its getter, which registers
 * this object as the listener, so commandAction tells the screens and commands apart by identity.
 * selectedNames carries state from the list step to the send step, so the text box is only useful
 * after leaving the list with the message-text command.
 */
package project.advanced.design;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.ChatUtils;
import unnamed.PersistentStore;
import unnamed.RoomInfo;

public final class BroadcastMessageScreen implements CommandListener {
	/**
	 * Space-separated status values collected when the list's message-text command runs; read
	 * later by the send command.
	 */
	private String selectedNames;
	private Form broadcastForm;
	private StringItem descriptionItem;
	private TextBox messageBox;
	private List recipientList;
	private Command formBackCommand;
	private Command startCommand;
	private Command sendCommand;
	private Command messageBackCommand;
	private Command listBackCommand;
	private Command messageTextCommand;
	private Command selectAllCommand;
	private Command deselectAllCommand;

	private void showDisplayable(Alert alert, Displayable d) {
		getDisplay().setCurrent(d);
	}

	/**
	 * Looks up the Display of the MIDlet held by Jarc.getDefault() on every call instead of
	 * caching it.
	 */
	private Display getDisplay() {
		return Display.getDisplay(Jarc.getDefault().getMIDlet());
	}

	public final void commandAction(Command c, Displayable d) {
		if (d == recipientList) {
			if (c == List.SELECT_COMMAND) {
				String selected = getRecipientList().getString(getRecipientList().getSelectedIndex());
			} else if (c == listBackCommand) {
				// Back from the recipient list leaves the flow for the contact controller's
				// actions list.
				showDisplayable(null, ScreenRegistry.getContactController().getActionsList());
			} else if (c == deselectAllCommand) {
				// Unchecks every row by passing a flag array sized to the current list, as
				// setSelectedFlags requires.
				boolean[] flags = new boolean[getRecipientList().size()];
				for (int i = 0; i < flags.length; i++) {
					flags[i] = false;
				}
				getRecipientList().setSelectedFlags(flags);
			} else if (c == selectAllCommand) {
				boolean[] flags = new boolean[getRecipientList().size()];
				for (int i = 0; i < flags.length; i++) {
					flags[i] = true;
				}
				getRecipientList().setSelectedFlags(flags);
			} else if (c == messageTextCommand) {
				// getSelectedFlags fills an array that must be at least as long as the list, hence
				// the size taken from the list.
				boolean[] flags = new boolean[getRecipientList().size()];
				getRecipientList().getSelectedFlags(flags);
				// Joins the status field of each jarContactItems entry whose position is checked,
				// one space after each. For example, checked positions 0 and 2 with statuses "a"
				// and "c" give "a c " before trim.
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < flags.length; i++) {
					if (flags[i]) {
						sb.append(((RoomInfo) ContactController.jarContactItems.elementAt(i)).status).append(" ");
					}
				}
				selectedNames = sb.toString().trim();
				// An empty result means no checked row contributed text, so the error alert is
				// shown over the list and the flow stays there.
				if (selectedNames.length() == 0) {
					ScreenRegistry.getMainScreen().getErrorAlert().setString("لم تقم بتحديد أي مستلم");
					ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getRecipientList());
				} else {
					showDisplayable(null, getMessageBox());
				}
			}
		} else if (d == broadcastForm) {
			if (c == formBackCommand) {
				showDisplayable(null, ScreenRegistry.getContactController().getActionsList());
			} else if (c == startCommand) {
				// With no contacts at all the alert returns to the actions list, and the return
				// skips building an empty recipient list.
				if (ContactController.jarContactItems.size() == 0) {
					ScreenRegistry.getMainScreen().getErrorAlert().setString("لا يوجد لديك أي جهة اتصال مضافة");
					ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getContactController().getActionsList());
					return;
				}
				try {
					// The list is rebuilt on every start so it reflects the current contacts; any
					// exception from deleteAll is ignored.
					getRecipientList().deleteAll();
				} catch (Exception ex) {
				}
				for (int i = 0; i < ContactController.jarContactItems.size(); i++) {
					RoomInfo info = (RoomInfo) ContactController.jarContactItems.elementAt(i);
					// The prefix test is case-insensitive, so "JAR…" and "jar…" room types both
					// qualify.
					if (info.roomType.toLowerCase().startsWith("jar")) {
						String roleText = ChatUtils.decryptText(info.roleA);
						// A decrypted role of "-" adds nothing; any other role is appended after a
						// slash, so name "sam" with role "mod" shows as "sam/mod".
						String suffix = roleText.equals("-") ? "" : "/" + roleText;
						// Active entries get the blocked.png icon; the rest get the status image
						// chosen by their level.
						if (info.active) {
							getRecipientList().append(ChatUtils.decryptText(info.name) + suffix, ChatUtils.getNamedImage("blocked.png"));
						} else {
							getRecipientList().append(ChatUtils.decryptText(info.name) + suffix, ChatUtils.getStatusImage(info.level));
						}
					}
				}
				// All recipients start checked, so pressing the message-text command at once
				// targets every listed contact.
				boolean[] flags = new boolean[getRecipientList().size()];
				for (int i = 0; i < flags.length; i++) {
					flags[i] = true;
				}
				getRecipientList().setSelectedFlags(flags);
				showDisplayable(null, getRecipientList());
			}
		} else if (d == messageBox) {
			if (c == messageBackCommand) {
				showDisplayable(null, getRecipientList());
			} else if (c == sendCommand) {
				// Surrounding spaces are trimmed, so a message of only spaces counts as empty and
				// shows the error alert over the text box.
				String message = getMessageBox().getString().trim();
				if (message != null && message.length() != 0) {
					// Only the encrypted text is passed on; selectedNames is sent as it was built
					// in the list step.
					message = ChatUtils.encryptText(message);
					PersistentStore.startRequest(message, selectedNames);
				} else {
					ScreenRegistry.getMainScreen().getErrorAlert().setString("أدخل نص الرسالة");
					ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getMessageBox());
				}
			}
		}
	}

	public final Form getBroadcastForm() {
		if (broadcastForm == null) {
			// The description item is created once and reused if the form is ever rebuilt.
			broadcastForm = new Form("", new Item[] { descriptionItem == null ? (descriptionItem = new StringItem("", "تمكنك هذه الخدمة من إرسال رسالة جماعية لجميع أو لمجموعة محددة من جهات اتصال جارسي المضافة عندك,\n" + "اضغط على استمرار للبدء ")) : descriptionItem });
			if (formBackCommand == null) {
				formBackCommand = new Command("عودة", Command.BACK, 0);
			}
			broadcastForm.addCommand(formBackCommand);
			if (startCommand == null) {
				startCommand = new Command("استمرار", Command.OK, 0);
			}
			broadcastForm.addCommand(startCommand);
			broadcastForm.setCommandListener(this);
		}
		return broadcastForm;
	}

	public final TextBox getMessageBox() {
		if (messageBox == null) {
			// The text box starts empty, accepts any characters and holds at most 500 of them.
			messageBox = new TextBox("", null, 500, TextField.ANY);
			if (sendCommand == null) {
				sendCommand = new Command("إرسال", Command.OK, 0);
			}
			messageBox.addCommand(sendCommand);
			if (messageBackCommand == null) {
				messageBackCommand = new Command("عودة", Command.BACK, 0);
			}
			messageBox.addCommand(messageBackCommand);
			messageBox.setCommandListener(this);
		}
		return messageBox;
	}

	private List getRecipientList() {
		if (recipientList == null) {
			// MULTIPLE mode gives each row a check box, which the select-all, deselect-all and
			// message-text commands work through.
			recipientList = new List("", List.MULTIPLE);
			if (listBackCommand == null) {
				listBackCommand = new Command("عودة", Command.BACK, 0);
			}
			recipientList.addCommand(listBackCommand);
			if (messageTextCommand == null) {
				messageTextCommand = new Command("نص الرسالة", Command.OK, 0);
			}
			recipientList.addCommand(messageTextCommand);
			if (selectAllCommand == null) {
				selectAllCommand = new Command("تحديد الكل", Command.ITEM, 0);
			}
			recipientList.addCommand(selectAllCommand);
			if (deselectAllCommand == null) {
				deselectAllCommand = new Command("إلغاء تحديد الكل", Command.CANCEL, 0);
			}
			recipientList.addCommand(deselectAllCommand);
			recipientList.setCommandListener(this);
		}
		return recipientList;
	}
}
