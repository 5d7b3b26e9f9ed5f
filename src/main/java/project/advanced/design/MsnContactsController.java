/*
 * Drives the MSN contact screens: a menu leads to a contact list or an add-contact form, picking a
 * contact opens an options list, and the options lead to a chat, a details form, or a yes/no
 * confirmation for block, unblock or delete. One commandAction dispatches first on which
 * displayable fired the command and then on the command. Each screen is built lazily by its getter
 * with this object as listener. Contacts live in the static contacts Vector, whose indices match
 * the rows of contactsList; reloadContacts, addContact and updateContact keep the two aligned. The
 * chosen contact and the pending confirmation code sit in static fields: they are set when a row
 * or an option is picked and read later by the confirm and details handlers.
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

import org.kalmeo.kuix.core.e;

import unnamed.ChatConversationsScreen;
import unnamed.ChatUtils;
import unnamed.AddContactLauncher;
import unnamed.ContactList;
import unnamed.MessageTask;
import unnamed.RoomInfo;
import unnamed.ContactUpdateLauncher;

public final class MsnContactsController implements CommandListener {
	/**
	 * Shared by all instances. Element i is the RoomInfo shown in row i of contactsList, which is
	 * how a selected row index becomes a contact.
	 */
	private static Vector contacts = new Vector();
	/**
	 * Decides where the details form's back command goes. "MSNContactsDesign" means the options
	 * list; any other value, including this initial empty string, hands the display to e.a_3().
	 */
	private static String sourceScreen = "";
	/**
	 * The contact that the options, confirm and details handlers act on. It is set when a
	 * contactsList row is selected.
	 */
	private static RoomInfo selectedContact = null;
	// 1 = delete, 2 = block, 3 = unblock
	private static int pendingAction = 0;


	/**
	 * Sets displayable as current on the display of the MIDlet reached through Jarc.getDefault().
	 */
	private void showScreen(Alert alert, Displayable displayable) {
		Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());
		display.setCurrent(displayable);
	}

    /**
     * The small font used by both hint items, created once by getHintFont.
     */
    private Font hintFont;
    private List contactsList;
    private List optionsList;
    private List msnList;
    private Form addContactForm;
	private TextField emailField;
	private StringItem addContactHint;
	private TextField addNameField;
    private Form detailsForm;
    private TextField detailsNameField;
	private TextField detailsEmailField;
	private StringItem detailsHint;
    private Form confirmForm;
	private StringItem confirmText;

    /**
     * Commands that match no branch are ignored. Each matched branch either changes the current
     * screen or starts a request.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (displayable == addContactForm) {
            if (command == addBackCommand) {
                showScreen(null, getMsnList());
            } else if (command == addSubmitCommand) {
				try {
					// The email is checked before the name, so with both empty only the email
					// message appears. Trimming makes whitespace-only input count as empty.
					final String email = getEmailField().getString().trim();
					if (email.equals("")) {
						throw new Exception("أدخل عنوان البريد الالكترني");
					}
					final String name = getAddNameField().getString().trim();
					if (name.equals("")) {
						throw new Exception("أدخل اسم جهة الاتصال");
					}
					// Both values are encrypted with ChatUtils.encryptText before they reach
					// AddContactLauncher.start, tagged "MSN".
					AddContactLauncher.start(ChatUtils.encryptText(email), ChatUtils.encryptText(name), "MSN");
				} catch (Exception ex) {
					// Any exception from the checks, or from encrypting and starting the add, ends
					// here. Its message, passed through ChatUtils.decodeMessage, becomes the error
					// alert text, and the same add form is shown behind the alert with its fields
					// still filled.
					ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
					ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMsnContactsController().getAddContactForm());
				}
            }
        } else if (displayable == confirmForm) {
            // No returns to the options list and leaves pendingAction as it is; the next option
            // choice overwrites it.
            if (command == noCommand) {
                showScreen(null, getOptionsList());
            } else if (command == yesCommand) {
                // pendingAction picks the request verb and is also sent as text in the second
                // argument; for example, 2 gives "blockuser " with "2". selectedContact.status
                // identifies the contact. With pendingAction at 0, no request starts.
                if (pendingAction == 1) {
                    MessageTask
                    .startRequest("dc ", pendingAction + "", selectedContact.status, "MSN");
                }
                if (pendingAction == 2) {
                    MessageTask.startRequest("blockuser ", pendingAction + "", selectedContact.status, "MSN");
                }
                if (pendingAction == 3) {
                    MessageTask.startRequest("unb ", pendingAction + "", selectedContact.status, "MSN");
                }
            }
        } else if (displayable == detailsForm) {
            if (command == detailsBackCommand) {
                // Details opened from the options list go back there.
                if (sourceScreen.equals("MSNContactsDesign")) {
                    showScreen(null, getOptionsList());
                } else {
                    // Any other sourceScreen hands the display to e.a_3(), using the MIDlet
                    // reached through e.a_3().a().
                    Display.getDisplay(e.a_3().a().getMIDlet()).setCurrent(e.a_3());
                }
            } else if (command == saveCommand) {
				try {
					// Only the name is validated and saved. The email field, filled from
					// selectedContact.status, is not read here.
					final String name = getDetailsNameField().getString().trim();
					if (name.equals("")) {
						throw new Exception("أدخل اسم جهة الاتصال");
					}
					final String encryptedName = ChatUtils.encryptText(name);
					final String status = selectedContact.status;
					// The contact is identified by selectedContact.status at save time and
					// receives the encrypted new name.
					ContactUpdateLauncher.launch(status, encryptedName, "W", "MSN");
				} catch (Exception ex) {
					// On failure the error alert is shown over the details form, with the typed
					// name kept.
					ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(ex.getMessage()));
					ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMsnContactsController().getDetailsForm());
				}
            }
        } else if (displayable == contactsList) {
            if (command == List.SELECT_COMMAND) {
                final MsnContactsController controller = this;
                final List list = controller.getContactsList();
                // A negative index means nothing is selected, so the event is ignored.
                final int selectedIndex = controller.getContactsList().getSelectedIndex();
                if (selectedIndex >= 0) {
                    final String string = list.getString(selectedIndex);
                    if (string != null && string.equals("List Element 1")) {
                    }
                    // The row index works as a Vector index only while the list and contacts stay
                    // aligned, which reloadContacts, addContact and updateContact maintain.
                    selectedContact = (RoomInfo) contacts.elementAt(selectedIndex);
                    showScreen(null, controller.getOptionsList());
                }
            } else if (command == contactsBackCommand) {
                showScreen(null, getMsnList());
            }
        } else if (displayable == optionsList) {
            if (command == List.SELECT_COMMAND) {
                final MsnContactsController controller = this;
                final List list = controller.getOptionsList();
                // Options are matched by their label text, so these strings must stay identical to
                // the ones appended in getOptionsList.
                final String option = list.getString(controller.getOptionsList().getSelectedIndex());
                if (option != null) {
                    if (option.equals("محادثة")) {
                        // When the chat screen is not visible it is passed to e.a().addFrame, otherwise
                        // it is shown again. Either way the conversation opens for
                        // selectedContact.
                        if (!Jarc.chatConversationsScreen.visible) {
                            e.a().addFrame(
                            			Jarc.chatConversationsScreen);
                        } else {
                        	Jarc.chatConversationsScreen.show();
                        }
                        ChatConversationsScreen.openConversation(selectedContact);
                        // After the conversation opens, the display goes to e.a_3(), the same
                        // target the details back command uses.
                        Display.getDisplay(e.a_3().a().getMIDlet()).setCurrent(e.a_3());
                    } else if (option.equals("التفاصيل")) {
                        // Records that details came from the options list, so the details back
                        // command returns here.
                        sourceScreen = "MSNContactsDesign";
                        final String status = selectedContact.status;
                        final String name = selectedContact.name;
                        // The stored name is decrypted for editing and encrypted again on save.
                        // The status fills the email field and is the key the requests and
                        // updateContact use.
                        controller.getDetailsNameField().setString(ChatUtils.decryptText(name));
                        controller.getDetailsEmailField().setString(status);
                        showScreen(null, controller.getDetailsForm());
                    } else if (option.equals("حظر")) {
                        // Confirmation codes: 2 for block, 3 for unblock, 1 for delete. The yes
                        // branch reads this code to choose the request.
                        pendingAction = 2;
                        final String question = "لن تتمكن جهة الاتصال هذه من التواصل معك,هل أنت متأكد من حظر جهة الاتصال";
                        // The message is the question, a newline, then the contact's decrypted
                        // name. The appended empty string adds nothing.
                        final String prefix = question + "\n" + "";
                        final String message = prefix + ChatUtils.decryptText(selectedContact.name);
                        controller.getConfirmText().setText(message);
                        showScreen(null, controller.getConfirmForm());
                    } else if (option.equals("فك الحظر")) {
                        pendingAction = 3;
                        final String question = "هل أنت متأكد من فك حظر جهة الاتصال";
                        final String prefix = question + "\n" + "";
                        final String message = prefix + ChatUtils.decryptText(selectedContact.name);
                        controller.getConfirmText().setText(message);
                        showScreen(null, controller.getConfirmForm());
                    } else if (option.equals("حذف")) {
                        pendingAction = 1;
                        final String question = "هل أنت متأكد من حذف جهة الاتصال";
                        final String prefix = question + "\n" + "";
                        final String message = prefix + ChatUtils.decryptText(selectedContact.name);
                        controller.getConfirmText().setText(message);
                        showScreen(null, controller.getConfirmForm());
                    }
                }
            } else if (command == optionsBackCommand) {
                showScreen(null, getContactsList());
            }
        } else if (displayable == msnList) {
            if (command == List.SELECT_COMMAND) {
                final MsnContactsController controller = this;
                final List list = controller.getMsnList();
                // Entries are matched by label, so these strings must equal the ones appended in
                // getMsnList.
                final String item = list.getString(controller.getMsnList().getSelectedIndex());
                if (item != null) {
                    if (item.equals("استعراض")) {
                        showScreen(null, controller.getContactsList());
                    } else if (item.equals("اضافة جهة اتصال")) {
                        showScreen(null, controller.getAddContactForm());
                    }
                }
            } else if (command == msnBackCommand) {
                // The returned controller is discarded. The choice below reads the static
                // ContactController.backTargetDesign.
                ScreenRegistry.getContactController();
                // The back target depends on ContactController.backTargetDesign: the chat screen when it is
                // "ChatConversationsScreen", otherwise the MSN login menu.
                if (ContactController.backTargetDesign.equals("ChatConversationsScreen")) {
                    if (!Jarc.chatConversationsScreen.visible) {
                        e.a().addFrame(
                        			Jarc.chatConversationsScreen);
                    } else {
                    	Jarc.chatConversationsScreen.show();
                    }
                    Display.getDisplay(e.a_3().a().getMIDlet()).setCurrent(e.a_3());
                } else {
                    // Any other backTargetDesign leads back to the menu from
                    // ScreenRegistry.getMsnLogin().
                    showScreen(null, ScreenRegistry.getMsnLogin().getMenu());
                }
            }
        }
    }

    /**
     * Built once. Its placeholder row is cleared by deleteAll when reloadContacts runs, and long
     * rows wrap.
     */
    private List getContactsList() {
        if (contactsList == null) {
            contactsList = new List("جهات الاتصال", List.IMPLICIT);
            contactsList.append("List Element 1", null);
            contactsList.addCommand(getContactsBackCommand());
            contactsList.setCommandListener(this);
            contactsList.setFitPolicy(Choice.TEXT_WRAP_ON);
            // One flag per row; the array must be at least as long as the list, here one entry.
            contactsList.setSelectedFlags(new boolean[] {false});
        }
        return contactsList;
    }
	private Command contactsBackCommand;

    /**
     * Returns an initiliazed instance of optionsList component.
     * @return the initialized component instance
     */
    public List getOptionsList() {
        // The five labels are compared as text in commandAction. Their order sets only the
        // on-screen order.
        if (optionsList == null) {
            optionsList = new List("خيارات", List.IMPLICIT);
            optionsList.append("محادثة", null);
            optionsList.append("التفاصيل", null);
            optionsList.append("حظر", null);
            optionsList.append("فك الحظر", null);
            optionsList.append("حذف", null);
            optionsList.addCommand(getOptionsBackCommand());
            optionsList.setCommandListener(this);
            optionsList.setFitPolicy(Choice.TEXT_WRAP_ON);
            // Five flags for the five entries, none preselected.
            optionsList.setSelectedFlags(new boolean[] {false, false, false,
                                         false, false
                                                       });
        }
        return optionsList;
    }
	private Command optionsBackCommand;

    /**
     * Returns an initiliazed instance of msnList component.
     * @return the initialized component instance
     */
    public List getMsnList() {
        // Both labels are compared as text in the msnList branch of commandAction.
        if (msnList == null) {
            msnList = new List("MSN", List.IMPLICIT);
            msnList.append("استعراض", null);
            msnList.append("اضافة جهة اتصال", null);
            msnList.addCommand(getMsnBackCommand());
            msnList.setCommandListener(this);
            msnList.setFitPolicy(Choice.TEXT_WRAP_ON);
            msnList.setSelectedFlags(new boolean[] {false, false});
        }
        return msnList;
    }
	private Command msnBackCommand;

    /**
     * Returns an initiliazed instance of addContactForm component.
     * @return the initialized component instance
     */
    public Form getAddContactForm() {
        // Items appear in order: email field, name field, then the hint.
        if (addContactForm == null) {
            addContactForm = new Form("اضافة جهة اتصال", new Item[] {getEmailField(),
                                      getAddNameField(), addContactHint()
                                                                  });
            addContactForm.addCommand(getAddBackCommand());
            addContactForm.addCommand(getAddSubmitCommand());
            addContactForm.setCommandListener(this);
        }
        return addContactForm;
    }
	private Command addBackCommand;
	private Command addSubmitCommand;

	/**
	 * Accepts up to 32 characters of any input.
	 */
	private TextField getEmailField() {
        if (emailField == null) {
            emailField = new TextField(
                "البريد الالكتروني",
                null,
                32,
                javax.microedition.lcdui.TextField.ANY);
        }
        return emailField;
	}

	private StringItem addContactHint() {
		if (addContactHint == null) {
			// Right-aligned instruction text in the small hint font.
			addContactHint = new StringItem("", "ادخل البريد الالكتروني لجهة الاتصال التي ترغب بإضافتها ثم اضغط على\n" + "\"اضافة\"\n" + "من قائمة الخيارات\n" + "مثال\n" + "user@mail.example");
			addContactHint.setLayout(Item.LAYOUT_RIGHT | Item.LAYOUT_VCENTER);
			addContactHint.setFont(getHintFont());
		}
		return addContactHint;
	}
	
	private Font getHintFont() {
		if (hintFont == null) {
			hintFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		}
		return hintFont;
	}

    /**
     * Returns an initiliazed instance of detailsForm component.
     * @return the initialized component instance
     */
    public Form getDetailsForm() {
        // Items appear in order: hint, name field, then the email field.
        if (detailsForm == null) {
            detailsForm = new Form("التفاصيل", new Item[] {detailsHint(),
                                   getDetailsNameField(), getDetailsEmailField()
                                                          });
            detailsForm.addCommand(getDetailsBackCommand());
            detailsForm.addCommand(getSaveCommand());
            detailsForm.setCommandListener(this);
        }
        return detailsForm;
    }
	private Command detailsBackCommand;
	private Command saveCommand;

    /**
     * The details name allows 32 characters, more than the 20 of the add form's name field.
     */
    private TextField getDetailsNameField() {
        if (detailsNameField == null) {
            detailsNameField = new TextField(
                "الاسم",
                null,
                32,
                javax.microedition.lcdui.TextField.ANY);
        }
        return detailsNameField;
    }
	private TextField getDetailsEmailField() {
        if (detailsEmailField == null) {
            // Holds up to 100 characters because it shows selectedContact.status rather than typed
            // input.
            detailsEmailField = new TextField(
                "البريد الالكتروني",
                null,
                100,
                javax.microedition.lcdui.TextField.ANY);
        }
        return detailsEmailField;
	}

	private StringItem detailsHint() {
		if (detailsHint == null) {
			detailsHint = new StringItem("", "ادخل اسم جهة الاتصال ثم اضغط على حفظ من قائمة الخيارات");
			detailsHint.setLayout(Item.LAYOUT_RIGHT | Item.LAYOUT_VCENTER);
			detailsHint.setFont(getHintFont());
		}
		return detailsHint;
	}

    /**
     * An untitled form whose only item is confirmText, with the No and Yes commands.
     */
    private Form getConfirmForm() {
		if (confirmForm == null) {
			confirmForm = new Form("", new Item[] { getConfirmText() });
			confirmForm.addCommand(getNoCommand());
			confirmForm.addCommand(getYesCommand());
			confirmForm.setCommandListener(this);
		}
        return confirmForm;
    }
	private Command noCommand;
	private Command yesCommand;

	private StringItem getConfirmText() {
		if (confirmText == null) {
			// Placeholder text. Every path in commandAction that shows confirmForm first replaces
			// it with setText.
			confirmText = new StringItem("",
				".\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.");
			confirmText.setLayout(Item.LAYOUT_RIGHT | Item.LAYOUT_VCENTER);
		}
		return confirmText;
	}

    private TextField getAddNameField() {
        if (addNameField == null) {
            // Allows 20 characters of any input.
            addNameField = new TextField(
                "الاسم",
                null,
                20,
                javax.microedition.lcdui.TextField.ANY);
        }
        return addNameField;
    }
	/**
	 * Rebuilds contactsList and the contacts Vector from ContactList.instance, keeping only rooms
	 * whose roomType is "MSN", so row i and element i stay the same contact.
	 */
	public synchronized void reloadContacts() {
		try {
			try {
				// A separate try keeps a failed clear from skipping the rebuild.
				getContactsList().deleteAll();
			} catch (Exception ex) {
			}
			contacts.removeAllElements();
			for (int i = 0; i < ContactList.instance.size(); i++) {
				RoomInfo room = (RoomInfo) ContactList.instance.elementAt(i);
				if (room.roomType.equals("MSN")) {
					addContact(room);
				}
			}
			for (int i = 0; i < getContactsList().size(); i++) {
			}
		} catch (Throwable ex) {
		}
		// Runs even when the rebuild throws, because the Throwable catch above swallows errors.
		ScreenRegistry.getContactController().reloadConnectedList();
	}
	/**
	 * Appends to the list and to the Vector together, keeping selection indices aligned. The row
	 * shows the decrypted name with an icon chosen from the room's level.
	 */
	public void addContact(RoomInfo room) {
		getContactsList().append(ChatUtils.decryptText(room.name), ChatUtils.getStatusImage(room.level));
		contacts.addElement(room);
	}
	/**
	 * Rooms are matched by status. A match has its row redrawn; with no match, the room is
	 * appended through addContact.
	 */
	public void updateContact(RoomInfo room) {
		if (room == null) {
			return;
		}
		if (room.roomType.equals("MSN")) {
			int roomIndex;
			for (roomIndex = 0; roomIndex < contacts.size(); roomIndex++) {
				RoomInfo existing = (RoomInfo) contacts.elementAt(roomIndex);
				if (existing.status.equals(room.status)) {
					getContactsList().set(roomIndex, ChatUtils.decryptText(room.name), ChatUtils.getStatusImage(room.level));
					break;
				}
			}
			// The loop ran to the end without a break. For example, with 3 contacts and no match,
			// roomIndex is 3; addContact makes the size 4, and index 3 is the new entry.
			if (roomIndex == contacts.size()) {
				addContact(room);
			}
			// Fields are copied into the stored object instead of replacing it, so a held
			// reference such as selectedContact sees the new values. After an append, this copies
			// the room onto itself.
			RoomInfo target = (RoomInfo) contacts.elementAt(roomIndex);
			target.name = room.name;
			target.phone = room.phone;
			target.email = room.email;
			target.active = room.active;
			target.roleA = room.roleA;
			target.roleB = room.roleB;
			target.level = room.level;
			target.hidden = room.hidden;
			target.roomType = room.roomType;
			target.status = room.status;
			// Reached only for MSN rooms; null and other room types return without refreshing.
			ScreenRegistry.getContactController().reloadConnectedList();
		}
	}
    /**
     * Returns an initiliazed instance of contactsBackCommand component.
     * @return the initialized component instance
     */
    private Command getContactsBackCommand() {
        if (contactsBackCommand == null) {
            // Each back command is a separate BACK instance with priority 0. commandAction first
            // checks the displayable, then compares commands by identity.
            contactsBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return contactsBackCommand;
    }

    /**
     * Returns an initiliazed instance of optionsBackCommand component.
     * @return the initialized component instance
     */
    private Command getOptionsBackCommand() {
        if (optionsBackCommand == null) {
            optionsBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return optionsBackCommand;
    }

    /**
     * Returns an initiliazed instance of msnBackCommand component.
     * @return the initialized component instance
     */
    private Command getMsnBackCommand() {
        if (msnBackCommand == null) {
            msnBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return msnBackCommand;
    }

    /**
     * Returns an initiliazed instance of addBackCommand component.
     * @return the initialized component instance
     */
    private Command getAddBackCommand() {
        if (addBackCommand == null) {
            addBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return addBackCommand;
    }

    /**
     * Returns an initiliazed instance of addSubmitCommand component.
     * @return the initialized component instance
     */
    private Command getAddSubmitCommand() {
        if (addSubmitCommand == null) {
            // The add action uses OK type, so it is distinguished from the BACK command on the
            // same form.
            addSubmitCommand = new Command("اضافة", Command.OK, 0);
        }
        return addSubmitCommand;
    }

    /**
     * Returns an initiliazed instance of detailsBackCommand component.
     * @return the initialized component instance
     */
    private Command getDetailsBackCommand() {
        if (detailsBackCommand == null) {
            detailsBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return detailsBackCommand;
    }

    /**
     * Returns an initiliazed instance of saveCommand component.
     * @return the initialized component instance
     */
    private Command getSaveCommand() {
        if (saveCommand == null) {
            // Save is the OK-type command beside the details back command.
            saveCommand = new Command("حفظ", Command.OK, 0);
        }
        return saveCommand;
    }

    private Command getNoCommand() {
        if (noCommand == null) {
            // No has BACK type and Yes has OK type on the confirmation form.
            noCommand = new Command("لا", Command.BACK, 0);
        }
        return noCommand;
    }

    private Command getYesCommand() {
        if (yesCommand == null) {
            yesCommand = new Command("نعم", Command.OK, 0);
        }
        return yesCommand;
    }
}
