/*
 * Drives the Yahoo contact screens with MIDP lcdui components. A menu leads either to the contact
 * list or to an add-contact form; picking a contact opens an options list, which leads to chat, a
 * details form, or a yes/no confirm for block or delete. Each screen is built lazily by its
 * getter, and every command arrives in commandAction, which branches first on the displayable and
 * then on the command. selectedContact and pendingAction carry the user's choice from one screen
 * to the next.
 */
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
import javax.microedition.lcdui.TextField;

import unnamed.ChatConversationsScreen;
import unnamed.ChatUtils;
import unnamed.AddContactLauncher;
import unnamed.ContactList;
import unnamed.MessageTask;
import unnamed.RoomInfo;

public final class YahooContactsScreen implements CommandListener {
	/**
	 * Set only to "YahooContactsDesign", just before details are opened from the options list; the
	 * details Back handler tests it to choose between the options list and the Kuix display.
	 */
	private static String currentScreenName = "";
	/**
	 * The contact picked from the list. The options, details and confirm handlers read its status
	 * as the Yahoo id and its name for display, so it must be set before any of those screens is
	 * shown.
	 */
	private static RoomInfo selectedContact = null;

	/**
	 * The alert argument is ignored; only nextDisplayable is made current on the application
	 * MIDlet's display.
	 */
	private void showScreen(Alert alert, Displayable nextDisplayable) {

		Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(
				nextDisplayable);
	}

	/**
	 * Holds RoomInfo objects in the same order as the rows of contactsList, so row i is
	 * contacts.elementAt(i). It is static and so shared by all instances.
	 */
	private static Vector contacts = new Vector();

	private List contactsList;
	private List menuList;
	/**
	 * The action awaiting confirmation: 1 for delete, 2 for block. The options handler sets it and
	 * the Yes handler reads it, and its number is also sent as the request argument, for example
	 * "2" with blockuser.
	 */
	private static int pendingAction = 0;

	private Command contactsBackCommand;
	private Command optionsBackCommand;
	private Command menuBackCommand;
	private Command addFormBackCommand;
	private Command addContactCommand;
	private Command detailsBackCommand;
	private Command noCommand;
	private Command yesCommand;
	private Font font;

	/*
	 * Called when action should be handled
	 */

	public final void commandAction(Command command, Displayable displayable) {
		if (displayable == addContactForm) {
			if (command == addFormBackCommand) {
				showScreen(null, getMenuList());
			} else if (command == addContactCommand) {
				try {
					String email;

					// The address is trimmed, and an empty result throws so that the catch below
					// shows the message in the error alert instead of sending a request.
					email = getEmailField().getString().trim();
					if (email.equals("")) {
						throw new Exception("\u0623\u062f\u062e\u0644 \u0639\u0646\u0648\u0627\u0646 \u0627\u0644\u0628\u0631\u064a\u062f \u0627\u0644\u0627\u0644\u0643\u062a\u0631\u0646\u064a");
					}

					// Only the encrypted text is passed on, together with "-" and the room type
					// "Yahoo".
					email = ChatUtils.encryptText(email);

					AddContactLauncher.start(email, "-", "Yahoo");
				} catch (Exception e) {

					// Any failure, including the empty-address check, ends here: the exception
					// message is passed through decodeMessage into the main screen's error alert,
					// which then returns to the add form.
					ScreenRegistry.getMainScreen().getErrorAlert()
							.setString(ChatUtils.decodeMessage(e.getMessage()));

					ScreenRegistry.getMainScreen().showAlert(
							ScreenRegistry.getMainScreen().getErrorAlert(),
							getAddContactForm());
				}
			}
		} else if (displayable == confirmForm) {
			if (command == noCommand) {
				showScreen(null, getOptionsList());
			} else if (command == yesCommand) {
				// Yes sends the request for the pending action against the contact's status id;
				// this branch does not change the current screen.
				if (pendingAction == 1)// حذف
				{
					MessageTask.startRequest("dc ", pendingAction + "",
							selectedContact.status, "Yahoo");
				}
				if (pendingAction == 2)// حظر
				{
					MessageTask.startRequest("blockuser ", pendingAction + "",
							selectedContact.status, "Yahoo");
				}
			}
		} else if (displayable == detailsForm) {
			if (command == detailsBackCommand) {
				if (!currentScreenName.equals("YahooContactsDesign")) {

					Display.getDisplay(
							org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(
							org.kalmeo.kuix.core.e.a_3());
				} else {
					showScreen(null, getOptionsList());
				}
			}
		} else if (displayable == optionsList) {
			if (command == List.SELECT_COMMAND) {
				String selectedOption = getOptionsList().getString(
						getOptionsList().getSelectedIndex());
				if (selectedOption != null) {
					// Labels are compared with the exact strings appended in getOptionsList, so
					// renaming an entry there requires changing the matching test here.
					if (selectedOption.equals("محادثة")) {

						// The chat frame is added to Kuix the first time and only shown
						// afterwards. The selected contact's conversation is then opened and the
						// Kuix canvas becomes the current display.
						if (!Jarc.chatConversationsScreen.visible) {
							org.kalmeo.kuix.core.e.a().addFrame(
									Jarc.chatConversationsScreen);
						} else {
							Jarc.chatConversationsScreen.show();
						}

						ChatConversationsScreen.openConversation(
								YahooContactsScreen.selectedContact);

						Display.getDisplay(
								org.kalmeo.kuix.core.e.a_3().a().getMIDlet())
								.setCurrent(org.kalmeo.kuix.core.e.a_3());
					} else if (selectedOption.equals("التفاصيل")) {
						currentScreenName = "YahooContactsDesign";
						String contactId = selectedContact.status;
						if (contactId.indexOf("@") > 0) {
							getEmailInput().setString(contactId);
						} else {
							getEmailInput().setString(contactId + "@yahoo.com");
						}
						// The details form and its Back command are built only here, on the first
						// visit; later visits reuse the form, with the new address already set
						// into emailInput.
						if (detailsForm == null) {
							detailsForm = new Form("التفاصيل",
									new Item[] { getEmailInput() });
							detailsForm.addCommand(detailsBackCommand != null ? detailsBackCommand
									: (detailsBackCommand = new Command(
											"عودة", Command.BACK, 0)));
							detailsForm.setCommandListener(this);

						}
						showScreen(null, detailsForm);
					} else if (selectedOption.equals("حظر")) {

						pendingAction = 2;
						String confirmMsg = "لن تتمكن جهة الاتصال هذه من التواصل معك,هل أنت متأكد من حظر جهة الاتصال"
								+ "\n";
						confirmMsg += ""
								+ ChatUtils
										.decryptText(selectedContact.name);
						getConfirmText().setText(confirmMsg);
						showScreen(null, getConfirmForm());
					} else if (selectedOption.equals("حذف")) {

						pendingAction = 1;
						String confirmMsg = "هل أنت متأكد من حذف جهة الاتصال"
								+ "\n";
						confirmMsg += ""
								+ ChatUtils
										.decryptText(selectedContact.name);
						getConfirmText().setText(confirmMsg);
						showScreen(null, getConfirmForm());
					}
				}
			} else {
				if (command == optionsBackCommand) {
					showScreen(null, getContactsList());
				}
			}
		} else if (displayable == menuList) {
			if (command == List.SELECT_COMMAND) {
				String selectedOption = getMenuList().getString(
						getMenuList().getSelectedIndex());
				if (selectedOption != null) {
					if (selectedOption.equals("استعراض")) {
						showScreen(null, getContactsList());
					} else if (selectedOption.equals("اضافة جهة اتصال")) {
						showScreen(null, getAddContactForm());
					}
				}
			} else {
				if (command == menuBackCommand) {
					// makes sure the contact controller exists before its back target is read
					ScreenRegistry.getContactController();
					// Back goes to the chat screen when the contact controller names it, otherwise to
					// the Yahoo account menu.
					if (ContactController.backTargetDesign
							.equals("ChatConversationsScreen")) {

						if (!Jarc.chatConversationsScreen.visible) {
							org.kalmeo.kuix.core.e.a().addFrame(
									Jarc.chatConversationsScreen);
						} else {
							Jarc.chatConversationsScreen.show();
						}

						Display.getDisplay(
								org.kalmeo.kuix.core.e.a_3().a().getMIDlet())
								.setCurrent(org.kalmeo.kuix.core.e.a_3());

					} else {
						showScreen(null, ScreenRegistry.getYahooAccountScreen()
								.getMenuList());
					}
				}
			}
		} else if (displayable == contactsList) {
			if (command == List.SELECT_COMMAND) {
				int contactIndex = getContactsList().getSelectedIndex();
				// getSelectedIndex returns -1 on an empty list, which this check skips. The index
				// is then used directly in the contacts vector, which relies on rows and vector
				// entries being appended together.
				if (contactIndex >= 0) {
					String selectedOption = getContactsList().getString(
							contactIndex);
					if (selectedOption != null) {
						if (selectedOption.equals("List Element 1")) {

						}
					}
					selectedContact = (RoomInfo) contacts
							.elementAt(contactIndex);
					showScreen(null, getOptionsList());

				}
			} else {
				if (command == contactsBackCommand) {
					showScreen(null, getMenuList());
				}
			}
		}
	}

	/*
	 * Returns an initiliazed instance of contactsList component.
	 * 
	 */

	private List getContactsList() {
		if (contactsList == null) {

			// The first row is fixed text with no RoomInfo behind it; refreshContacts removes it
			// with deleteAll before adding real contacts.
			contactsList = new List("جهات الاتصال", List.IMPLICIT);

			contactsList.append("List Element 1", null);
			contactsList.addCommand(
					contactsBackCommand != null ? contactsBackCommand
							: (contactsBackCommand = new Command("عودة",
									Command.BACK, 0)));
			contactsList.setCommandListener(this);
			contactsList.setFitPolicy(Choice.TEXT_WRAP_ON);
			// setSelectedFlags needs an array at least as long as the list, so each builder passes
			// one flag per appended entry: one here, four for the options list and two for the
			// menu.
			contactsList.setSelectedFlags(new boolean[] { false });
		}
		return contactsList;

	}

	/*
	 * Returns an initiliazed instance of optionsList component.
	 * 
	 */

	public final List getOptionsList() {
		if (optionsList == null) {

			optionsList = new List("خيارات", List.IMPLICIT);

			optionsList.append("محادثة", null);
			optionsList.append("التفاصيل", null);
			optionsList.append("حظر", null);
			optionsList.append("حذف", null);
			optionsList.addCommand(
					optionsBackCommand != null ? optionsBackCommand
							: (optionsBackCommand = new Command("عودة",
									Command.BACK, 0)));
			optionsList.setCommandListener(this);
			optionsList.setFitPolicy(Choice.TEXT_WRAP_ON);
			optionsList
					.setSelectedFlags(new boolean[] { false, false, false, false });
		}
		return optionsList;

	}

	/*
	 * Returns an initiliazed instance of menuList component.
	 * 
	 */
	public final List getMenuList() {
		if (menuList == null) {

			menuList = new List("Yahoo", List.IMPLICIT);
			menuList.append("استعراض", null);
			menuList.append("اضافة جهة اتصال", null);
			menuList.addCommand(menuBackCommand != null ? menuBackCommand
					: (menuBackCommand = new Command("عودة", Command.BACK, 0)));
			menuList.setCommandListener(this);
			menuList.setFitPolicy(Choice.TEXT_WRAP_ON);
			menuList.setSelectedFlags(new boolean[] { false, false });
		}
		return menuList;

	}

	/*
	 * Returns an initiliazed instance of addContactForm component.
	 * 
	 */

	private List optionsList;

	public final Form getAddContactForm() {
		if (addContactForm == null) {

			// The hint StringItem and the small system font are created inline on the first build;
			// the form carries both an OK command for adding and a Back command.
			addContactForm = new Form("اضافة جهة اتصال", new Item[] {
					getEmailField(),
					addContactHint != null ? addContactHint
							: (addContactHint = new StringItem(
									"",
									"ادخل البريد الالكتروني لجهة الاتصال التي ترغب بإضافتها ثم اضغط على\n\"اضافة\"\nمن قائمة الخيارات\nمثال\nuserxxx@yahoo.com\nأو\nuserxxx")) });
			addContactHint.setLayout(StringItem.LAYOUT_CENTER
					| StringItem.LAYOUT_VCENTER);
			addContactHint.setFont(font != null ? font : (font = Font.getFont(
					Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)));
			addContactForm
					.addCommand(addFormBackCommand != null ? addFormBackCommand
							: (addFormBackCommand = new Command("عودة",
									Command.BACK, 0)));
			addContactForm
					.addCommand(addContactCommand != null ? addContactCommand
							: (addContactCommand = new Command("اضافة",
									Command.OK, 0)));
			addContactForm.setCommandListener(this);
		}
		return addContactForm;

	}

	private Form addContactForm;
	private StringItem addContactHint;

	/*
	 * Returns an initiliazed instance of emailField component.
	 * 
	 */
	private TextField getEmailField() {
		if (emailField == null) {

			emailField = new TextField("البريد الالكتروني", null, 32,
					TextField.ANY);
		}
		return emailField;

	}

	private TextField emailField;

	/*
	 * Returns an initiliazed instance of emailInput component.
	 * 
	 */
	private TextField getEmailInput() {
		if (emailInput == null) {

			emailInput = new TextField("البريد الالكتروني", null, 100,
					TextField.ANY);
		}
		return emailInput;

	}

	private Form detailsForm;
	private TextField emailInput;

	/*
	 * Returns an initiliazed instance of confirmForm component.
	 * 
	 */
	private Form getConfirmForm() {
		if (confirmForm == null) {

			confirmForm = new Form("", new Item[] { getConfirmText() });
			confirmForm.addCommand(noCommand != null ? noCommand
					: (noCommand = new Command("لا", Command.BACK, 0)));
			confirmForm.addCommand(yesCommand != null ? yesCommand
					: (yesCommand = new Command("نعم", Command.OK, 0)));
			confirmForm.setCommandListener(this);
		}
		return confirmForm;

	}

	/*
	 * Returns an initiliazed instance of confirmText component.
	 * 
	 */
	private StringItem getConfirmText() {
		if (confirmText == null) {

			// The dotted text is only an initial value; each block or delete choice replaces it
			// through setText before the form is shown.
			confirmText = new StringItem("",
					".\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.");
			confirmText.setLayout(StringItem.LAYOUT_CENTER
					| StringItem.LAYOUT_VCENTER);
		}
		return confirmText;

	}

	private Form confirmForm;
	private StringItem confirmText;

	/** Rebuilds the list from the Yahoo entries of the shared contact list. */
	public final synchronized void refreshContacts() {
		// Both the list rows and the vector are cleared before refilling. Any Throwable during the
		// rebuild is swallowed, and the contact controller's connected list is reloaded afterwards
		// in every case.
		try {

			try {
				getContactsList().deleteAll();
			} catch (Exception e1) {
			}
			contacts.removeAllElements();
			for (int i = 0; i < ContactList.instance.size(); i++) {
				RoomInfo contact = (RoomInfo) ContactList.instance.elementAt(i);

				if (contact.roomType.equals("Yahoo")) {
					addContact(contact);
				}
			}
			for (int i = 0; i < getContactsList().size(); i++) {
			}
		} catch (Throwable e) {

		}
		ScreenRegistry.getContactController().reloadConnectedList();
	}

	public final void addContact(RoomInfo roomInfo) {
		if (roomInfo == null)
			return;
		// The row shows the decrypted name with the status icon for its level. Appending the row
		// before the vector entry keeps both at the same index.
		getContactsList().append(ChatUtils.decryptText(roomInfo.name),
				ChatUtils.getStatusImage(roomInfo.level));
		contacts.addElement(roomInfo);
	}

	public final void updateContact(final RoomInfo roomInfo) {
		if (roomInfo == null)
			return;
		// Entries of other room types are ignored; a stored entry is matched by status, and its
		// row is relabelled in place.
		if (roomInfo.roomType.equals("Yahoo")) {
			int i = 0;
			for (; i < contacts.size(); i++) {
				if (((RoomInfo) contacts.elementAt(i)).status
						.equals(roomInfo.status)) {
					getContactsList().set(i,
							ChatUtils.decryptText(roomInfo.name),
							ChatUtils.getStatusImage(roomInfo.level));
					break;
				}
			}
			// When nothing matched, i equals the old size, and addContact appends at exactly that
			// index. With three stored contacts, i is 3 and the new contact becomes element 3, so
			// the copies below write its fields onto itself. Copying field by field keeps the same
			// RoomInfo object in the vector, so selectedContact sees the update if it is that
			// object.
			if (i == contacts.size())
				addContact(roomInfo);

			((RoomInfo) contacts.elementAt(i)).name = roomInfo.name;
			((RoomInfo) contacts.elementAt(i)).phone = roomInfo.phone;
			((RoomInfo) contacts.elementAt(i)).email = roomInfo.email;
			((RoomInfo) contacts.elementAt(i)).active = roomInfo.active;
			((RoomInfo) contacts.elementAt(i)).roleA = roomInfo.roleA;
			((RoomInfo) contacts.elementAt(i)).roleB = roomInfo.roleB;
			((RoomInfo) contacts.elementAt(i)).level = roomInfo.level;
			((RoomInfo) contacts.elementAt(i)).hidden = roomInfo.hidden;
			((RoomInfo) contacts.elementAt(i)).roomType = roomInfo.roomType;
			((RoomInfo) contacts.elementAt(i)).status = roomInfo.status;
			// The controller reloads its connected list after every Yahoo update.
			ScreenRegistry.getContactController().reloadConnectedList();
		}
	}
}
