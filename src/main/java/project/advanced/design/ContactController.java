/*
 * Drives the contact screens of an LCDUI chat client. It builds lists and forms lazily, routes
 * every command through one commandAction, and rebuilds list contents from ContactList.instance.
 * Each contact list is paired with a Vector whose element i is the RoomInfo shown at row i:
 * contactsList with jarContactItems, connectedList with jarContacts, facebookList with
 * facebookContacts and googleTalkList with googleTalkContacts. Selection handlers use this pairing
 * to turn a selected index back into a RoomInfo. The static fields selectedContact and
 * pendingAction are set when a contact or option is chosen and are read later by the confirm and
 * details forms, so a contact must be selected before those commands run. The static *ReturnDesign
 * strings decide where each Back command goes.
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

public final class ContactController implements CommandListener {
	
	 /**
	  * Set to "ChatContactsDesign" when the Facebook entry of the networks list is chosen. Back on
	  * facebookList then returns to the networks list; any other value sends Back to the Facebook
	  * screen's menu. No code in this class clears it.
	  */
	 public static String facebookReturnDesign = "";
	 /**
	  * Plays the same role for googleTalkList: "ChatContactsDesign" makes its Back return to the
	  * networks list, and any other value sends Back to the Google Talk form's menu.
	  */
	 public static String googleTalkReturnDesign = "";
	 /**
	  * Picks the target of Back on the networks list. "ChatDesign" shows the profile screen's chat
	  * menu and "ChatConversationsScreen" brings up the conversations frame. Any other value,
	  * including the initial empty string, leaves the current screen in place.
	  */
	 public static String backTargetDesign = "";
	 /**
	  * Holds the rows of connectedList in display order. reloadConnectedList clears it and refills
	  * it in the same loop that appends the rows, and openConnectedContact reads it by row index.
	  */
	 private static Vector jarContacts = new Vector();
	 /**
	  * Holds the rows of contactsList in display order. addContactItem appends a RoomInfo here
	  * only after its row has been appended, so openContactOptions and updateContact can use a row
	  * index as an index into this Vector.
	  */
	 public static Vector jarContactItems = new Vector();
	 /**
	  * Holds the rows of facebookList. reloadFacebookList rebuilds it alongside the list, and
	  * openFacebookContact and updateContact read it by row index.
	  */
	 private static Vector facebookContacts = new Vector();
	 /**
	  * Holds the rows of googleTalkList. reloadGoogleTalkList rebuilds it alongside the list, and
	  * openGoogleTalkContact and updateContact read it by row index.
	  */
	 private static Vector googleTalkContacts = new Vector();
	 /**
	  * Picks the target of Back on the details form. "ChatContactsDesign", which the options list
	  * sets before it shows the details form, returns to the options list; any other value shows
	  * the e.a_3() displayable.
	  */
	 public static String detailsReturnDesign = "";
	 /**
	  * The contact that the options list, the confirm form and the details form act on. The four
	  * open* selection handlers set it. The confirm-yes and save handlers read its status without
	  * a null check, so a selection must happen before either command fires.
	  */
	 private static RoomInfo selectedContact = null;
	 // 1 = delete, 2 = block, 3 = unblock
	 private static int pendingAction = 0;

     /**
      * Every screen field below starts null and is created on the first call to its getter.
      * commandAction identifies the source screen by reference equality with these fields, so a
      * screen this class did not build matches no branch.
      */
     private List contactsList;
     private List optionsList;
     private List actionsList;
     private Form addContactForm;
     private StringItem addHintItem;
     private TextField phoneField;
     private Form detailsForm;
     private StringItem detailsHintItem;
     private TextField notesField;
     private TextField nameField;
     private Form confirmForm;
     private StringItem confirmTextItem;
     private List networksList;
     private List googleTalkList;
     private List facebookList;
     private List connectedList;
     /**
      * Each command is created inside the getter of the screen that carries it. A command field
      * therefore stays null until its screen exists, and commandAction compares commands by
      * reference.
      */
     private Command contactsBackCommand;
     private Command optionsBackCommand;
     private Command actionsBackCommand;
     private Command addFormBackCommand;
     private Command addContactCommand;
     private Command saveDetailsCommand;
     private Command detailsBackCommand;
     private Command confirmNoCommand;
     private Command confirmYesCommand;
     private Command networksBackCommand;
     private Command facebookBackCommand;
     private Command googleTalkBackCommand;
     private Command connectedBackCommand;
     private Font hintFont;
    
     /**
      * The number of contacts counted by the last reloadConnectedList, meaning those with level
      * "0" or "1" that are not hidden. It is written after the label of the first row of the
      * networks list.
      */
     private int connectedCount = 0;


    /**
     * Makes mScreen current on the display of the MIDlet returned by Jarc.getDefault(). mAlert is
     * not used, so every caller gets a plain screen switch whatever it passes.
     */
    private void showScreen(Alert mAlert, Displayable mScreen){
        Display display = Display.getDisplay(Jarc.getDefault().getMIDlet());
        display.setCurrent(mScreen);

    }


    /**
     * The listener for every screen built in this class. It first branches on which cached screen
     * raised the command, then on the command itself. A command that matches no branch has no
     * effect.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == addContactForm) {
            if (command == addFormBackCommand) {
                showScreen(null, getActionsList());
                return;
            }
            else if (command == addContactCommand) {
                    // An empty entry and any exception from encryption or AddContactLauncher.start
                    // are caught by the one handler below, so the user stays on the add form.
                    try {
                        String phone = getPhoneField().getString().trim();
                        // An empty entry is raised as an exception so it takes the same alert path
                        // as a failed AddContactLauncher.start call, leaving the user on the add form.
                        if (phone.equals("")) {
                            throw new Exception("الرجاء ادخال اسم المستخدم لجهة الاتصال");
                        }
                        // AddContactLauncher.start receives the encrypted text, never the typed value.
                        phone = ChatUtils.encryptText(phone);
                       	AddContactLauncher.start(phone," 0 ", "Jar-c");
                    } catch (Exception e) {
                        // The exception message goes through ChatUtils.decodeMessage before it is
                        // set on the shared error alert. The alert then returns to the add form
                        // fetched through ScreenRegistry.
                        ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                        ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getContactController().getAddContactForm());
                    }
            }
        }
        else if (displayable == confirmForm) {
            if (command == confirmNoCommand) {
                showScreen(null, getOptionsList());
                return;
            }
            else if (command == confirmYesCommand) {
                  	// pendingAction decides which MessageTask request is sent; each is keyed by
                  	// selectedContact.status. For example, after a delete choice pendingAction is
                  	// 1, so only the "dc " request runs, with "1" as its second argument. For 0 or
                  	// any other value nothing is sent, and this branch switches no screen.
                  	if(pendingAction == 1) {
                  		MessageTask.startRequest("dc ", ""+pendingAction, selectedContact.status, "Jar-c");
                  	}
                  	if(pendingAction == 2) {
                  		MessageTask.startRequest("blockuser ", ""+pendingAction, selectedContact.status, "Jar-c");
                  	}
                  	if(pendingAction == 3)
                  		MessageTask.startRequest("unb ", ""+pendingAction, selectedContact.status, "Jar-c");
            }

        }
        else if (displayable == detailsForm) {
            if (command == detailsBackCommand) {
                // Any value other than "ChatContactsDesign", including the initial empty string,
                // makes e.a_3() current through its MIDlet's Display.
                if(!detailsReturnDesign.equals("ChatContactsDesign"))
	              {
                	   Display.getDisplay(e.a_3().a().getMIDlet()).setCurrent(e.a_3()); 
	              }
                else 
                	showScreen(null, getOptionsList());
                return;
            }
            else if (command == saveDetailsCommand) {
                    // Name and notes are read trimmed from the details form. Encryption and
                    // ContactUpdateLauncher errors are shown in the error alert over the details
                    // form.
                    try {
                        String name = getNameField().getString().trim();
                        String notes = getNotesField().getString().trim();
                        // Empty fields become "-" before encryption. The list builders treat a
                        // roleA that decrypts to "-" as no custom name, so saving an empty name
                        // later shows the contact without a "/" suffix.
                        if (name.equals("")) {
                            name = "-";
                        }
                        if (notes.equals("")) {
                            notes = "-";
                        }

                        name = ChatUtils.encryptText(name);
                        notes = ChatUtils.encryptText(notes);
                        // The update is keyed by selectedContact.status. The name goes out as the
                        // value that fillDetails reads back from roleA, and the notes as the one
                        // it reads from roleB.
                        ContactUpdateLauncher.launch(selectedContact.status, name, notes, "Jar-c");

                    } catch (Exception e) {
                        ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
                        ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getContactController().getDetailsForm());
                    }
            }
         
        }
        else if (displayable == facebookList) {
            // Choosing a row opens that Facebook contact's conversation directly, with no options
            // list in between.
            if (command == List.SELECT_COMMAND) 
            {
        		openFacebookContact();
                return;
            }
            else if (command == facebookBackCommand) 
            {
            	// Opened from the networks list, this is ChatContactsDesign and Back returns
            	// there. Otherwise Back goes to the Facebook screen's main screen.
            	if(facebookReturnDesign.equals("ChatContactsDesign")) 
	                showScreen(null, getNetworksList());
                else
                	 showScreen(null, ScreenRegistry.getFacebookScreen().getMenuList());
                return;
            }
            
        }
        
        else if (displayable == googleTalkList) {
            // Choosing a row opens that Google Talk contact's conversation directly.
            if (command == List.SELECT_COMMAND) 
            {
            	openGoogleTalkContact();
                return;
            }
            else if (command == googleTalkBackCommand) 
            {
            	// Opened from the networks list, this is ChatContactsDesign and Back returns
            	// there. Otherwise Back goes to the Google Talk form's main screen.
            	if(googleTalkReturnDesign.equals("ChatContactsDesign")) 
	                showScreen(null, getNetworksList());
                else
                	 showScreen(null, ScreenRegistry.getGoogleTalkForm().getMenuList());
                return;
            }
            
        }
        
        else if (displayable == contactsList) {
            // Opens the options list for the chosen contact. Nothing follows in this method, so no
            // return is needed.
            if (command == List.SELECT_COMMAND) {
                    openContactOptions();
            }
            else if (command == contactsBackCommand) {
                showScreen(null, getActionsList());
                return;
            }
        }
        else if (displayable == networksList) {
            if (command == List.SELECT_COMMAND) {

		                // Rows are matched by their text. reloadConnectedList rewrites the text of
		                // row 0 with a count, for example the label followed by " 3", after which
		                // it no longer equals the plain label; the index check further down still
		                // opens the connected list for that row.
		                String network = getNetworksList().
		                            getString(getNetworksList().getSelectedIndex());
		                if (network!=null) {
		                if(network.equals("الجهات المتصلة")) {
		                    showScreen(null, getConnectedList());
		                } else if(network.equals("Jar-c")) 
		                {
		                	showScreen(null, getActionsList());
		                } else if(network.equals("Facebook")) {
		                	// Set before the login check, so Back on the Facebook contact list
		                	// returns to this networks list whether the user reaches it through
		                	// the login form or the menu.
		                	facebookReturnDesign = "ChatContactsDesign";
		                	// not connected to Facebook yet: show the login screen
		                	if(ChatUtils.facebookState.equals("N")) {
		        				 ScreenRegistry.getProfileScreen();
		        				 // The saved user, password and auto flag are copied into the
		        				 // login form. An auto flag of "Y" ticks the box, and any other
		        				 // value, including empty or "N", leaves it unticked.
		        				 String autoStart = ChatUtils.getSetting("fbAuto"); 
		      					 String userId = ChatUtils.getSetting("fbUser"); 
		      					 String userPassword = ChatUtils.getSetting("fbPass");
		      					 
		      					 ScreenRegistry.getFacebookScreen().getUsernameField().setString(userId);
		    					 ScreenRegistry.getFacebookScreen().getPasswordField().setString(userPassword);
		    					 // A one-element array, sized for an auto-login choice group that
		    					 // holds a single box.
		    					 boolean[] checked = new boolean[1];
		    					 if(!autoStart.equals("")) {
		    						 if(autoStart.equals("Y"))
		    							 checked[0] = true;
		    						 else
		    							 checked[0] = false;
		    						 ScreenRegistry.getFacebookScreen().getAutoLoginGroup().setSelectedFlags(checked);	    					 
		    					 } else {
		    						  checked[0] = false;
		    						  ScreenRegistry.getFacebookScreen().getAutoLoginGroup().setSelectedFlags(checked);
		    					 }
		    					 
		    					 ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getFacebookScreen().getLoginForm());
		                	} else {
		    					 ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getFacebookScreen().getMenuList());
		                	}
		                } else if(network.equals("MSN")) {
		                	// The same login pattern with the msn* settings. A state of "N" shows
		                	// the MSN login form; any other state shows its menu.
		                	if(ChatUtils.msnState.equals("N")) {
								ScreenRegistry.getProfileScreen();
							   String autoStart = ChatUtils.getSetting("msnAuto"); 
							   String userId = ChatUtils.getSetting("msnUser"); 
							   String userPassword = ChatUtils.getSetting("msnPass");
							   
							   ScreenRegistry.getMsnLogin().getUsernameField().setString(userId);
							   ScreenRegistry.getMsnLogin().getPasswordField().setString(userPassword);
							   
							   boolean[] checked = new boolean[1];
							   if(!autoStart.equals("")) {
								   if(autoStart.equals("Y"))
									   checked[0] = true;
								   else
									   checked[0] = false;
								   ScreenRegistry.getMsnLogin().getAutoLoginGroup().setSelectedFlags(checked);	    					 
							   } else {
								   checked[0] = false;
								   ScreenRegistry.getMsnLogin().getAutoLoginGroup().setSelectedFlags(checked);
							   }
							   ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMsnLogin().getLoginForm());
		                	} else {
								 ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMsnLogin().getMenu());
		                	}
		                		
		                } else if(network.equals("Yahoo")) {
		                	// The same login pattern with the y* settings and the Yahoo account
		                	// screen. Here the getter is getUserNameField rather than
		                	// getUsernameField.
		                	if(ChatUtils.yahooState.equals("N")) {
								ScreenRegistry.getProfileScreen();
								 String autoStart = ChatUtils.getSetting("yAuto"); 
								 String userId = ChatUtils.getSetting("yUser"); 
								 String userPassword = ChatUtils.getSetting("yPass");
								 ScreenRegistry.getYahooAccountScreen().getUserNameField().setString(userId);
								 ScreenRegistry.getYahooAccountScreen().getPasswordField().setString(userPassword);
								 boolean[] checked = new boolean[1];
								 if(!autoStart.equals("")) {
								   if(autoStart.equals("Y"))
									   checked[0] = true;
								   else
									   checked[0] = false;
								   ScreenRegistry.getYahooAccountScreen().getAutoLoginGroup().setSelectedFlags(checked);	    					 
								 } else {
								   checked[0] = false;
								   ScreenRegistry.getYahooAccountScreen().getAutoLoginGroup().setSelectedFlags(checked);
								 }
								 ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getYahooAccountScreen().getLoginForm());
		                	} else {
		                	    ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getYahooAccountScreen().getMenuList());
		                	}
		                } else if(network.equals("Google Talk")) {
		                	// Set before the login check so Back on googleTalkList returns to the
		                	// networks list. The login form is filled from the gt* settings, just
		                	// as for Facebook.
		                	googleTalkReturnDesign = "ChatContactsDesign";
		                	// not connected to Google Talk yet: show the login screen
		                	if(ChatUtils.googleTalkState.equals("N")) {
		        				 ScreenRegistry.getProfileScreen();
		        				 String autoStart = ChatUtils.getSetting("gtAuto"); 
		      					 String userId = ChatUtils.getSetting("gtUser"); 
		      					 String userPassword = ChatUtils.getSetting("gtPass");
		      					 ScreenRegistry.getGoogleTalkForm().getUsernameField().setString(userId);
		    					 ScreenRegistry.getGoogleTalkForm().getPasswordField().setString(userPassword);
		    					 boolean[] checked = new boolean[1];
		    					 if(!autoStart.equals("")) {
		    						 if(autoStart.equals("Y"))
		    							 checked[0] = true;
		    						 else
		    							 checked[0] = false;
		    						 ScreenRegistry.getGoogleTalkForm().getAutoLoginGroup().setSelectedFlags(checked);	    					 
		    					 } else {
		    						  checked[0] = false;
		    						  ScreenRegistry.getGoogleTalkForm().getAutoLoginGroup().setSelectedFlags(checked);
		    					 }
		                	
		    					 ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getGoogleTalkForm().getLoginForm());
		                		
		                	} else {
		    					 ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getGoogleTalkForm().getMenuList());
		                	}
		                } 
		                }
		               	// Row 0 is the connected-contacts entry. This check runs after the text
		               	// matching for every selection, so row 0 opens the connected list even
		               	// when its text carries the count suffix.
		               	int index = getNetworksList().getSelectedIndex();
		                	if(index >=0) {
		                		  if (index == 0) {
		                			   showScreen(null, getConnectedList());
		                		  }
		                	}
        
            }
            else if (command == networksBackCommand) {
            	  // The two checks are independent. "ChatConversationsScreen" adds the frame if it
            	  // is not visible, otherwise shows it, and then makes e.a_3() current.
            	  if (backTargetDesign.equals("ChatDesign")) 
            		  showScreen(null, ScreenRegistry.getProfileScreen().getChatMenuList());
            	  if (backTargetDesign.equals("ChatConversationsScreen")) {
            		   if (!Jarc.chatConversationsScreen.visible)
            			   e.a().addFrame(Jarc.chatConversationsScreen);
              		   else
              			  Jarc.chatConversationsScreen.show();
            		  
            		  Display.getDisplay(e.a_3().a().getMIDlet()).setCurrent
            		  (e.a_3());

            	 }
            }
            // Reached after either the selection or the Back handling of the networks list.
            return;
        }
        else if (displayable == connectedList) {
            // Choosing a row resolves the contact through jarContacts.
            if (command == List.SELECT_COMMAND) {
            	openConnectedContact();
            }
            else if (command == connectedBackCommand) {
                showScreen(null, getNetworksList());
                return;
            }
        }
        else if (displayable == optionsList) {
            if (command == List.SELECT_COMMAND) {
                // Options are matched by text, not position, because openContactOptions deletes
                // either the block or the unblock entry, which shifts every later index by one.
                String option = getOptionsList().getString(getOptionsList().getSelectedIndex());
                if (option != null) {
                    // Opens a conversation with selectedContact: the conversations frame is added
                    // or shown first, then e.a_3() becomes current.
                    if (option.equals("محادثة")) {
                        if (!Jarc.chatConversationsScreen.visible)
                            e.a().addFrame(Jarc.chatConversationsScreen);
                        else
                            Jarc.chatConversationsScreen.show();
                        ChatConversationsScreen.openConversation(selectedContact);
                        Display.getDisplay(e.a_3().a().getMIDlet()).setCurrent(e.a_3());
                    } else if (option.equals("التفاصيل")) {
                        // Marks the options list as the place the details form returns to.
                        // fillDetails then receives roleA as the name and roleB as the notes, and
                        // decrypts both.
                        detailsReturnDesign = "ChatContactsDesign";
                        fillDetails(selectedContact.status, selectedContact.roleA, selectedContact.roleB);
                        showScreen(null, getDetailsForm());
                    } else if (option.equals("حظر")) {
                        // Each confirm choice stores its pendingAction code, then sets the prompt
                        // text, a newline and the decrypted contact name on the confirm item
                        // before it shows the form.
                        pendingAction = 2;
                        String text = "لن تتمكن جهة الاتصال هذه من التواصل معك,هل أنت متأكد من حظر جهة الاتصال" + "\n";
                        getConfirmTextItem().setText(text + "" + ChatUtils.decryptText(selectedContact.name));
                        showScreen(null, getConfirmForm());
                    } else if (option.equals("فك الحظر")) {
                        pendingAction = 3;
                        String text = "هل أنت متأكد من فك حظر جهة الاتصال" + "\n";
                        getConfirmTextItem().setText(text + "" + ChatUtils.decryptText(selectedContact.name));
                        showScreen(null, getConfirmForm());
                    } else if (option.equals("حذف")) {
                        pendingAction = 1;
                        String text = "هل أنت متأكد من حذف جهة الاتصال" + "\n";
                        getConfirmTextItem().setText(text + "" + ChatUtils.decryptText(selectedContact.name));
                        showScreen(null, getConfirmForm());
                    }
                }
                return;
            }
            else if (command == optionsBackCommand) {
                showScreen(null, getContactsList());
                return;
            }
        }
        else if (displayable == actionsList) {
            if (command == List.SELECT_COMMAND) {
						String action = getActionsList().getString(getActionsList().getSelectedIndex());
	                    if (action != null) {
							if (action.equals("استعراض")) {
								try {
									// An empty contact list is raised as an exception so it uses
									// the shared alert path. The return skips showing the empty
									// list, and the alert goes back to the actions list.
									if (getContactsList().size() == 0) {
									  throw new Exception("لا يوجد لديك اي جهة اتصال مضافة");
									}
								} catch (Exception e) {
								    ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
								    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), getActionsList());
								    return;
								}
								// Shown only when the list has at least one row.
								showScreen(null, getContactsList());
							} else if (action.equals("اضافة جهة اتصال")) {
							    showScreen(null, getAddContactForm());
							} else if (action.equals("إرسال جماعي")) {
							    // The third action opens the broadcast form owned by
							    // ScreenRegistry's broadcast screen.
							    showScreen(null, 
							    		ScreenRegistry.getBroadcastMessageScreen().getBroadcastForm());
							} 
		                }
                return;
            }
            else if (command == actionsBackCommand) {
                showScreen(null, getNetworksList());
                return;
            }
        }
    }

    public final List getContactsList() {
        if (contactsList == null) {
            // An implicit list, so a selection fires List.SELECT_COMMAND. It starts empty, and
            // reloadAllContacts and addContactItem fill it.
            contactsList = new List("جهات الاتصال", List.IMPLICIT);
            contactsList.addCommand(contactsBackCommand == null ?
                                    (contactsBackCommand = new Command("عودة",
                                    Command.BACK, 0)) : contactsBackCommand);
            contactsList.setCommandListener(this);
            contactsList.setFitPolicy(Choice.TEXT_WRAP_ON);
            // Sized for zero rows, which is the list's size when it is created.
            contactsList.setSelectedFlags(new boolean[]{});
            
        }
        return contactsList;
    }

    // opens the action menu for the selected contact
    private void openContactOptions() {
	    // The selected row indexes jarContactItems because addContactItem appends to both in step.
	    // An index of -1 from an empty list does nothing.
	    int index = getContactsList().getSelectedIndex();
	    if (index >= 0) {
        	getContactsList().getString(index);
        	selectedContact = (RoomInfo)jarContactItems.elementAt(index);
			// The options list is discarded and rebuilt so that both block entries exist again
			// before one is removed. The new List object replaces the field, and commandAction
			// matches against it. When active is true, the entry matched by the "show UnBlock"
			// comment is deleted, leaving four entries with unblock at index 2. Break ends the
			// loop after that single delete, so the shifted indices are not read again.
			optionsList = null;
			getOptionsList();
			for(int i=0; i<getOptionsList().size(); i++) {
				if(selectedContact.active) {
					//show UnBlock Option
					if(getOptionsList().getString(i).equals("حظر")) {
						getOptionsList().delete(i);
						break;
					}
				} else {
					//show Block Option
					if(getOptionsList().getString(i).equals("فك الحظر")) {
						getOptionsList().delete(i);
						break;
					}
				}	
			}
	        showScreen(null, getOptionsList());
        }
    }

    public final List getOptionsList() {
        if (optionsList == null) {
            // Five entries in a fixed order: open conversation, details, block, unblock, delete.
            // openContactOptions removes one of the two middle entries.
            optionsList = new List("خيارات", List.IMPLICIT);
            optionsList.append("محادثة", null);
            optionsList.append("التفاصيل", null);
            optionsList.append("حظر", null);
            optionsList.append("فك الحظر", null);
            optionsList.append("حذف", null);
            optionsList.addCommand(optionsBackCommand == null ?
                                   (optionsBackCommand = new Command("عودة",
                    Command.BACK, 0)) : optionsBackCommand);
            optionsList.setCommandListener(this);
            optionsList.setFitPolicy(Choice.TEXT_WRAP_ON);
            // Five flags, one for each appended entry; the length must match the list size at this
            // point.
            optionsList.setSelectedFlags(new boolean[]{false, false, false, false, false});
        }
        return optionsList;
    }

    public final List getActionsList() {
        if (actionsList == null) {
            // Three entries: show the contact list, open the add form, open the broadcast form.
            // commandAction matches them by text.
            actionsList = new List("جارسي", List.IMPLICIT);
            actionsList.append("استعراض", null);
            actionsList.append("اضافة جهة اتصال", null);
            actionsList.append("إرسال جماعي", null);
            actionsList.addCommand(actionsBackCommand == null ? (actionsBackCommand = new Command("عودة", Command.BACK, 0)) : actionsBackCommand);
            actionsList.setCommandListener(this);
            actionsList.setFitPolicy(Choice.TEXT_WRAP_ON);
            actionsList.setSelectedFlags(new boolean[]{false, false, false});
            
        }
        return actionsList;
    }

    public final Form getAddContactForm() {
        if (addContactForm == null) {
            // Both the add and the back command go to commandAction, which reads the phone field
            // when the add command fires.
            addContactForm = new Form("اضافة جهة اتصال",
                                      new Item[]{getPhoneField(), getAddHintItem()});
            addContactForm.addCommand(addFormBackCommand == null ? (addFormBackCommand =
                                      new Command("عودة", Command.BACK, 0)) :
                                      addFormBackCommand);
            addContactForm.addCommand(addContactCommand == null ? (addContactCommand =
                                      new Command("اضافة", Command.OK, 0)) :
                                      addContactCommand);
            addContactForm.setCommandListener(this);
        }
        return addContactForm;
    }


    private TextField getPhoneField() {
        if (phoneField == null) {
            // Input is limited to 32 characters under the PHONENUMBER constraint. The add handler
            // trims the text and rejects it when empty.
            phoneField = new TextField("رقم الجوال أو رقم اليوزر", null,32,javax.microedition.lcdui.TextField.PHONENUMBER);
        }
        return phoneField;
    }

    private StringItem getAddHintItem() {
        if (addHintItem == null) {
            addHintItem = new StringItem("",
                                         "ادخل رقم الجوال أو رقم اليوزر لجهة الاتصال التي ترغب بإضافتها ثم اضغط على\n" +
                                         "\"اضافة\"" + "\n" + "من قائمة الخيارات");
            // Centred, and drawn in the small plain system font. getNetworksList resets its
            // preferred size when the networks list is first built.
            addHintItem.setLayout(Item.LAYOUT_CENTER
                    | Item.LAYOUT_VCENTER);
            addHintItem.setFont(getHintFont());
        }
        return addHintItem;
    }
    
    //hint font
    private Font getHintFont() {
        // Built once and shared by the two hint items.
        if (hintFont == null) {
            hintFont = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.
                    Font.FACE_SYSTEM,
                    javax.microedition.lcdui.Font.STYLE_PLAIN,
                    javax.microedition.lcdui.Font.SIZE_SMALL);
        }
        return hintFont;
    }

    public final Form getDetailsForm() {
        if (detailsForm == null) {
            // The hint comes first, then the name and notes fields that fillDetails fills and the
            // save command reads.
            detailsForm = new Form("التفاصيل",
                                   new Item[]{getDetailsHintItem(),getNameField(),
                                   getNotesField()});
            detailsForm.addCommand(detailsBackCommand == null ?
                                   (detailsBackCommand = new Command("عودة",
                    Command.BACK, 0)) : detailsBackCommand);
            detailsForm.addCommand(saveDetailsCommand == null ? (saveDetailsCommand =
                                      new Command("حفظ", Command.OK, 0)) :
                                      saveDetailsCommand);
            detailsForm.setCommandListener(this);
        }
        return detailsForm;
    }

    private StringItem getDetailsHintItem() {
        if (detailsHintItem == null) {
            detailsHintItem = new StringItem("",
                                             "ادخل اسم جهة الاتصال او ملاحظات للتذكير ثم اضغط على حفظ من قائمة الخيارات");
            detailsHintItem.setLayout(Item.LAYOUT_CENTER
                    | Item.LAYOUT_VCENTER);
            detailsHintItem.setFont(getHintFont());
         }
        return detailsHintItem;
    }

    private TextField getNameField() {
        if (nameField == null) {
            // The name field holds up to 32 characters of any text.
            nameField = new TextField("الاسم", null, 32,javax.microedition.lcdui.TextField.ANY);
        }
        return nameField;
    }

    private TextField getNotesField() {
        if (notesField == null) {
            // The notes field holds up to 100 characters of any text.
            notesField = new TextField("ملاحظات", null, 100,javax.microedition.lcdui.TextField.ANY);
        }
        return notesField;
    }

    private Form getConfirmForm() {
        if (confirmForm == null) {
            // The form has an empty title; all the text is in the confirm item. No goes back to
            // the options list and yes sends the pending request.
            confirmForm = new Form("",
                                   new Item[]{getConfirmTextItem()});
            confirmForm.addCommand(confirmNoCommand == null ? (confirmNoCommand =
                                      new Command("لا", Command.BACK, 0)) :
                                      confirmNoCommand);
            confirmForm.addCommand(confirmYesCommand == null ? (confirmYesCommand =
                                      new Command("نعم", Command.OK, 0)) :
                                      confirmYesCommand);
            confirmForm.setCommandListener(this);
        }
        return confirmForm;
    }

    private StringItem getConfirmTextItem() {
        if (confirmTextItem == null) {
            // Placeholder text. The confirm form is reached only through the options branches, and
            // each calls setText on this item before showing the form.
            confirmTextItem = new StringItem("",
                                             ".\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.");
            confirmTextItem.setLayout(Item.LAYOUT_CENTER
                    | Item.LAYOUT_VCENTER);
        }
        return confirmTextItem;
    }

    public final List getNetworksList() {
        if (networksList == null) {
            // Six rows in a fixed order. Row 0 is also handled by position, so inserting a row
            // before it would change what index 0 opens.
            networksList = new List("جهات الاتصال", List.IMPLICIT);
            networksList.append("الجهات المتصلة", null);
            networksList.append("Jar-c", null);
            networksList.append("Facebook", null);
            networksList.append("MSN", null);
            networksList.append("Yahoo", null);
            networksList.append("Google Talk", null);
            networksList.addCommand(networksBackCommand == null ?
                                    (networksBackCommand = new Command("عودة",
                    Command.BACK, 0)) : networksBackCommand);
            networksList.setCommandListener(this);
            // Six flags, one for each appended row.
            networksList.setSelectedFlags(new boolean[]{false, false, false, false, false, false});
            
            // The hint and confirm items are sized here, so this runs only when the networks list
            // is first built. The width is the login menu list's width minus 45, so a 240-pixel
            // list gives 195. Hint heights grow by 100 pixels over the item's own preferred
            // height, and the confirm item is twice the menu list's height.
            getAddHintItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getAddHintItem().getPreferredHeight()+100);
            getDetailsHintItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, getDetailsHintItem().getPreferredHeight()+100);
            getConfirmTextItem().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, ScreenRegistry.getLoginScreen().getMenuList().getHeight()*2);
   
        }
        return networksList;
    }

    public final List getFacebookList() {
        if (facebookList == null) {
            // Rows come only from reloadFacebookList, which keeps facebookContacts aligned with
            // them.
            facebookList = new List("Facebook", List.IMPLICIT);
            facebookList.addCommand(facebookBackCommand == null ?
                                    (facebookBackCommand = new Command("عودة",
                    Command.BACK, 0)) : facebookBackCommand);
            facebookList.setCommandListener(this);
            facebookList.setSelectedFlags(new boolean[]{});
            
        }
        return facebookList;
    }

    public final List getGoogleTalkList() {
        if (googleTalkList == null) {
        	// Rows come only from reloadGoogleTalkList, which keeps googleTalkContacts aligned
        	// with them.
        	googleTalkList = new List("Google Talk", List.IMPLICIT);
   
        	googleTalkList.addCommand(googleTalkBackCommand == null ?
                                    (googleTalkBackCommand = new Command("عودة",
                    Command.BACK, 0)) : googleTalkBackCommand);
        	googleTalkList.setCommandListener(this);
        }
        return googleTalkList;
    }

    private List getConnectedList() {
        if (connectedList == null) {
            // Rows come only from reloadConnectedList, which keeps jarContacts aligned with them.
            connectedList = new List("الجهات المتصلة", List.IMPLICIT);
            connectedList.addCommand(connectedBackCommand == null ?
                                    (connectedBackCommand = new Command("عودة",
                    Command.BACK, 0)) : connectedBackCommand);
            connectedList.setCommandListener(this);
            connectedList.setSelectedFlags(new boolean[]{});
            
        }
        return connectedList;
    }
    
    //action open contact
    private void openConnectedContact() {
	    // Row i resolves through jarContacts. The conversations frame is added or shown before the
	    // type check, so it is prepared in both branches.
	    int index = getConnectedList().getSelectedIndex();
	    if (index >= 0) {
        	getConnectedList().getString(index);
        	selectedContact = (RoomInfo)jarContacts.elementAt(index);
        	if (!Jarc.chatConversationsScreen.visible)
          	   e.a().addFrame(Jarc.chatConversationsScreen);
    		   else
    			 Jarc.chatConversationsScreen.show();
    		  
        	// A "Jar-c" contact gets the options list, with block or unblock removed as in
        	// openContactOptions. Every other type opens its conversation straight away.
        	if(selectedContact.roomType.equals("Jar-c")) {
        		
        		optionsList = null;
    			getOptionsList();
    			for(int i=0; i<getOptionsList().size(); i++) {
    				if(selectedContact.active) {
    					//show UnBlock Option
    					if(getOptionsList().getString(i).equals("حظر")) {
    						getOptionsList().delete(i);
    						break;
    					}
    				} else {
    					//show Block Option
    					if(getOptionsList().getString(i).equals("فك الحظر")) {
    						getOptionsList().delete(i);
    						break;
    					}
    				}	
    			}
    	        showScreen(null, getOptionsList());
        	} else {
        		ChatConversationsScreen.openConversation(selectedContact);
        		Display.getDisplay(e.a_3().a().getMIDlet()).setCurrent
        		  (e.a_3());
        	}
        }
    }
 

  private void openFacebookContact() {
      // Row i resolves through facebookContacts. A selected index of -1 does nothing.
      int index = getFacebookList().getSelectedIndex();
      if (index >= 0) {
      	getFacebookList().getString(index);
      	selectedContact = (RoomInfo)facebookContacts.elementAt(index);
      	if (!Jarc.chatConversationsScreen.visible)
         	   e.a().addFrame(Jarc.chatConversationsScreen);
  		   else
  			 Jarc.chatConversationsScreen.show();
  		  
       	ChatConversationsScreen.openConversation(selectedContact);
       	Display.getDisplay(e.a_3().a().getMIDlet()).setCurrent
     		  (e.a_3());

      }
  }
  
 private void openGoogleTalkContact() {
     // Row i resolves through googleTalkContacts. A selected index of -1 does nothing.
     int index = getGoogleTalkList().getSelectedIndex();
     if (index >= 0) {
     	getGoogleTalkList().getString(index);
     	selectedContact = (RoomInfo)googleTalkContacts.elementAt(index);
     	if (!Jarc.chatConversationsScreen.visible)
        	   e.a().addFrame(Jarc.chatConversationsScreen);
 		   else
 			 Jarc.chatConversationsScreen.show();
 		  
     	ChatConversationsScreen.openConversation(selectedContact); 
     	Display.getDisplay(e.a_3().a().getMIDlet()).setCurrent
  		  (e.a_3());
     }
 }
 
    // fills the Jar-c contacts list and jarContactItems
    public final synchronized void reloadAllContacts() {
   	  // count records how far the rebuild got, for the error text. A failure inside the loop shows
   	  // "1: <contact count> : 3 ; <exception>". All reload methods are synchronized on this
   	  // controller, so two rebuilds cannot interleave.
   	  int count = 0;
      try {
    	  try {
    		  getContactsList().deleteAll();
    	  } catch (Exception e) {}
    	  count = 1;
    	  jarContactItems.removeAllElements();
          count = 2;
          for(int i=0;i<ContactList.instance.size(); i++) {
        	  count = 3;
	          RoomInfo room = (RoomInfo)ContactList.instance.elementAt(i);
			  // A prefix match on roomType decides which rooms go into this list. Each room passes
			  // through addContactItem, which keeps the list rows and jarContactItems aligned.
			  if(room.roomType.startsWith("Jar")) {
				  addContactItem(room);
			  }
          }
      }
      catch (Throwable ex) {
   		   // After showing the alert, the calling thread sleeps for five seconds.
   		   ScreenRegistry.getMainScreen().getErrorAlert()
   		   .setString("1: " +ContactList.instance.size()+ " : " + count + " ; " + ex.toString());
    		ScreenRegistry.getMainScreen().showAlert(
    		ScreenRegistry.getMainScreen().getErrorAlert(), 
    		getContactsList());
    		try {
    			Thread.sleep(5000);
    		} catch (InterruptedException ie) {
    			 ie.printStackTrace();
     } 
      }
      // Runs after both success and failure, so the connected list and its count are refreshed
      // every time.
      reloadConnectedList();
    }
  
    public final void addContactItem(RoomInfo room) {
    	// A null room is ignored. A row is appended before its RoomInfo is stored, so if the
    	// append throws, neither is added and the list stays aligned with jarContactItems.
    	if(room == null) return;
    	try {
			// The row text is the decrypted name plus "/" and the decrypted roleA. A roleA that
			// decrypts to "-", the value the save handler stores for an empty name, adds nothing,
			// so a name N with roleA X gives "N/X", and with "-" just "N".
			String customName = ChatUtils.decryptText(room.roleA);
		    String role = customName.equals("-")? "":("/"+customName);
		    // An active room gets the blocked.png icon; otherwise the icon comes from
		    // ChatUtils.getStatusImage for its level.
		    if (room.active)
		    {
		    	getContactsList().append(ChatUtils.decryptText(room.name)+ role, ChatUtils.getNamedImage("blocked.png"));
		    }
		    else
		    	getContactsList().append(ChatUtils.decryptText(room.name)+ role, ChatUtils.getStatusImage(room.level));
		    jarContactItems.addElement(room);
    	}
        catch (Throwable ex) {
       		// The failure is shown with a "2: " prefix, and the caller then waits two seconds.
       		ScreenRegistry.getMainScreen().getErrorAlert()
       		.setString("2: " + ex.toString());
        	ScreenRegistry.getMainScreen().showAlert(
        			ScreenRegistry.getMainScreen().getErrorAlert(), 
        			getContactsList());
        	try {
        		Thread.sleep(2000);
        	} catch (InterruptedException e) {
        			 e.printStackTrace();
        	}
        }
    }
    
    //Modify Contact Item
    public final void updateContact(RoomInfo room) {
    	// A null room is ignored. The room's roomType selects the list to update, and the match
    	// within that list is by status.
    	if(room == null) return;
    	int i = 0;
    	if(room.roomType.equals("Jar-c")) {
	    // On a match, the row at that index is rewritten with the same text and icon rules as
	    // addContactItem before the loop stops.
	    for(; i<jarContactItems.size(); i++) {
		   if(((RoomInfo)jarContactItems.elementAt(i)).status.equals(room.status)) {
			   String customName = ChatUtils.decryptText(room.roleA);
			   String role = customName.equals("-")? "":("/"+customName);
			   if(room.active) 
			   {
				   
				   getContactsList().set(i, ChatUtils.decryptText(room.name)+ role,ChatUtils.getNamedImage("blocked.png"));
			   }
			   else
			       getContactsList().set(i, ChatUtils.decryptText(room.name)+ role,ChatUtils.getStatusImage(room.level));
			   break;
		   }
	   }
	    // With no match, i equals the size and the whole list is rebuilt. reloadAllContacts
	    // refreshes the connected list itself, so the method returns here.
	    if(i == jarContactItems.size()) { reloadAllContacts(); return; }
       // copy the new values into the stored contact
       ( (RoomInfo)jarContactItems.elementAt(i)).name = room.name;
       ( (RoomInfo)jarContactItems.elementAt(i)).phone = room.phone;
       ( (RoomInfo)jarContactItems.elementAt(i)).email = room.email;
       ( (RoomInfo)jarContactItems.elementAt(i)).active = room.active;
       ( (RoomInfo)jarContactItems.elementAt(i)).roleA = room.roleA;
       ( (RoomInfo)jarContactItems.elementAt(i)).roleB = room.roleB;
       ( (RoomInfo)jarContactItems.elementAt(i)).level = room.level;
       ( (RoomInfo)jarContactItems.elementAt(i)).hidden = room.hidden;
       ( (RoomInfo)jarContactItems.elementAt(i)).roomType = room.roomType;
       ( (RoomInfo)jarContactItems.elementAt(i)).status = room.status;
    	}
	   
	   // With a match, the fields are then copied into the stored RoomInfo, so later selections
	   // see the new values. With no match, the Facebook list is rebuilt and the method returns.
	   if(room.roomType.equals("Facebook")) {
		    for(; i<facebookContacts.size(); i++) {
			   if(((RoomInfo)facebookContacts.elementAt(i)).status.equals(room.status)) {
				   String customName = ChatUtils.decryptText(room.roleA);
				   String role = customName.equals("-")? "":("/"+customName);
				   if(room.active)
				       getFacebookList().set(i, ChatUtils.decryptText(room.name)+ role,ChatUtils.getNamedImage("blocked.png"));
				   else 
			           getFacebookList().set(i, ChatUtils.decryptText(room.name)+ role,ChatUtils.getStatusImage(room.level));
			     break;
			   }
		   }
		    if(i == facebookContacts.size()) { reloadFacebookList(); return; }
	       // copy the new values into the stored contact
		    ( (RoomInfo)facebookContacts.elementAt(i)).name = room.name;
		    ( (RoomInfo)facebookContacts.elementAt(i)).phone = room.phone;
		    ( (RoomInfo)facebookContacts.elementAt(i)).email = room.email;
		    ( (RoomInfo)facebookContacts.elementAt(i)).active = room.active;
		    ( (RoomInfo)facebookContacts.elementAt(i)).roleA = room.roleA;
		    ( (RoomInfo)facebookContacts.elementAt(i)).roleB = room.roleB;
		    ( (RoomInfo)facebookContacts.elementAt(i)).level = room.level;
		    ( (RoomInfo)facebookContacts.elementAt(i)).hidden = room.hidden;
		    ( (RoomInfo)facebookContacts.elementAt(i)).roomType = room.roomType;
		    ( (RoomInfo)facebookContacts.elementAt(i)).status = room.status;
	   }
		   
		   // The same find, rewrite and copy steps for rooms whose roomType is "GoogleTalk". With
		   // no match, reloadGoogleTalkList runs and the method returns.
		   if(room.roomType.equals("GoogleTalk")) {
			    for(; i<googleTalkContacts.size(); i++) {
			       if(((RoomInfo)googleTalkContacts.elementAt(i)).status.equals(room.status)) {
		    	   String customName = ChatUtils.decryptText(room.roleA);
				   String role = customName.equals("-")? "":("/"+customName);
				   if(room.active)
				       getGoogleTalkList().set(i, ChatUtils.decryptText(room.name)+ role,ChatUtils.getNamedImage("blocked.png"));
				   else 
			           getGoogleTalkList().set(i, ChatUtils.decryptText(room.name)+ role,ChatUtils.getStatusImage(room.level));
			       break;
			       }
		   }
		    if(i == googleTalkContacts.size()) { reloadGoogleTalkList(); return; }
	       // copy the new values into the stored contact
		    ( (RoomInfo)googleTalkContacts.elementAt(i)).name = room.name;
		    ( (RoomInfo)googleTalkContacts.elementAt(i)).phone = room.phone;
		    ( (RoomInfo)googleTalkContacts.elementAt(i)).email = room.email;
		    ( (RoomInfo)googleTalkContacts.elementAt(i)).active = room.active;
		    ( (RoomInfo)googleTalkContacts.elementAt(i)).roleA = room.roleA;
		    ( (RoomInfo)googleTalkContacts.elementAt(i)).roleB = room.roleB;
		    ( (RoomInfo)googleTalkContacts.elementAt(i)).level = room.level;
		    ( (RoomInfo)googleTalkContacts.elementAt(i)).hidden = room.hidden;
		    ( (RoomInfo)googleTalkContacts.elementAt(i)).roomType = room.roomType;
		    ( (RoomInfo)googleTalkContacts.elementAt(i)).status = room.status;
		   }
		    
	    // Runs after every in-place update, because a changed level or hidden flag can add a room
	    // to the connected list or remove it.
	    reloadConnectedList();
    }
    
    public final synchronized void reloadFacebookList() {
    	// Clears facebookList and facebookContacts, then appends every "Facebook" room with the
    	// same text and icon rules as addContactItem. Any Throwable is swallowed, and the
    	// connected list is still reloaded afterwards.
    	try {
			   try {
					getFacebookList().deleteAll();
				} catch (Exception e) {
				}
	    	   //removing previous contents
	    		facebookContacts.removeAllElements();
	    		for(int i=0;i<ContactList.instance.size(); i++) {
	    			 RoomInfo room = (RoomInfo)ContactList.instance.elementAt(i);
	    			 if(room.roomType.equals("Facebook"))	{
						 String customName = ChatUtils.decryptText(room.roleA);
						 String role = customName.equals("-")? "":("/"+customName);
						if(room.active)
							getFacebookList().append(ChatUtils.decryptText(room.name)+ role, ChatUtils.getNamedImage("blocked.png"));
						else
						    getFacebookList().append(ChatUtils.decryptText(room.name)+ role, ChatUtils.getStatusImage(room.level));
					    facebookContacts.addElement(room);
	    			 }
	    		}
	    		for(int i=0; i < getFacebookList().size() ; i++) {
	    		}
		} catch (Throwable ex) {
	    }
	     reloadConnectedList();
	}
    
    public final synchronized void reloadGoogleTalkList() {
    	// The same rebuild for rooms whose roomType is "GoogleTalk", paired with
    	// googleTalkContacts. Failures are swallowed, and the connected list is reloaded
    	// afterwards.
    	try {
			   try {
					getGoogleTalkList().deleteAll();
				} catch (Exception e) {
				}
	    	   //removing previous contents
	    		googleTalkContacts.removeAllElements();
	    		for(int i=0;i<ContactList.instance.size(); i++) {
	    			 RoomInfo room = (RoomInfo)ContactList.instance.elementAt(i);
	    			 if(room.roomType.equals("GoogleTalk"))	{
						 String customName = ChatUtils.decryptText(room.roleA);
						 String role = customName.equals("-")? "":("/"+customName);
						if(room.active)
							getGoogleTalkList().append(ChatUtils.decryptText(room.name)+ role, ChatUtils.getNamedImage("blocked.png"));
						else
						    getGoogleTalkList().append(ChatUtils.decryptText(room.name)+ role, ChatUtils.getStatusImage(room.level));
					    googleTalkContacts.addElement(room);
	    			 }
	    		}
	    		for(int i=0; i < getGoogleTalkList().size() ; i++) {
	    		}
		} catch (Throwable ex) {
	    }
	     reloadConnectedList();
	}
    
    // fills the connected list and jarContacts, and updates the counter in the networks list
    public final synchronized void reloadConnectedList() {
   	  // Reset before the rebuild, so the count reflects only the current ContactList contents.
   	  connectedCount = 0;
      try {
    	  try {
    		  getConnectedList().deleteAll();
    	  } catch (Exception e) {}
    	  jarContacts.removeAllElements();
    	  for(int i=0;i<ContactList.instance.size(); i++) {
			  RoomInfo room = (RoomInfo)ContactList.instance.elementAt(i);
			  //check if it is a connected user
			  if(room.level.equals("0") || room.level.equals("1")) {
				  if(room.hidden == false) {
					   connectedCount++;
					   String customName = ChatUtils.decryptText(room.roleA);
					   String role = customName.equals("-")? "":("/"+customName);
					   if(room.roomType.equals("Jar-c"))
					     getConnectedList().append(ChatUtils.decryptText(room.name)+ role, ChatUtils.getNamedImage("logo.png"));
					   if (room.roomType.equals("Facebook"))
					     getConnectedList().append(ChatUtils.decryptText(room.name)+ role, ChatUtils.getNamedImage("smallFb.png"));
					   if (room.roomType.equals("GoogleTalk"))
					     getConnectedList().append(ChatUtils.decryptText(room.name)+ role, ChatUtils.getNamedImage("smallGt.png"));
					   if (room.roomType.equals("MSN"))
						     getConnectedList().append(ChatUtils.decryptText(room.name), ChatUtils.getNamedImage("smallMSN.png"));
					   if (room.roomType.equals("Yahoo"))
						     getConnectedList().append(ChatUtils.decryptText(room.name), ChatUtils.getNamedImage("smallYahoo.png"));
					   jarContacts.addElement(room);
				  }
			  }
          }
    	  for(int i=0;i<getConnectedList().size(); i++) {
    	  }
      }
      catch (Throwable ex) {
      }
      // Writes the count after the label of row 0, for example a label followed by " 2" when two
      // rooms qualify. This runs even when the rebuild above threw, and it builds the networks
      // list if it does not exist yet.
      getNetworksList().set(0, "الجهات المتصلة " + connectedCount, null);
    }
       
    public final void fillDetails(String contactId, String name, String notes) {
        // The caller passes the encrypted roleA and roleB, which are decrypted into the name and
        // notes fields that the save handler later reads and re-encrypts.
        getNameField().setString(ChatUtils.decryptText(name));
        getNotesField().setString(ChatUtils.decryptText(notes));
           
    }

}
