/*
 * Drives the LCDUI screens for three tasks chosen from one main menu: browsing networks and
 * joining a listed room, booking a new room through a multi-step wizard, and picking a room from
 * ChatUtils.blockedList to open the room admin control panel. Each screen is built lazily by its
 * getter, which also registers this object as its listener. commandAction routes each event by
 * comparing the screen and the command against the stored fields. Wizard answers collect in
 * instance fields and are passed to ChatStartLauncher.start from the confirm form. Network and
 * room lists are refilled from shared vectors, and a selected list index is used directly as the
 * index into that same vector.
 */
package project.advanced.design;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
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

import unnamed.ChatCallback;
import unnamed.ChatStartLauncher;
import unnamed.ChatUtils;
import unnamed.OwningRoomsLauncher;
import unnamed.ConnectionOpener;
import unnamed.ContactStore;
import unnamed.DebugTrace;
import unnamed.ItemRegistry;
import unnamed.RoomEntry;

/**
 * A single listener serves every screen, so dispatch works by reference identity. Commands are
 * created inside the screen getters, so a command field stays null until its screen is first
 * built, and comparing against it cannot match before then.
 */
public final class RoomBookingScreens implements CommandListener {
   /**
    * Holds the room name as returned by ChatUtils.encryptText once the name form is accepted;
    * updateConfirmText decrypts it again for display.
    */
   private String roomName;
   /**
    * Set to "0" for a public room, or to the encrypted text typed on the room password form for a
    * protected one.
    */
   private String password;
   /**
    * Set to "0" by the first room type entry or "1" by the second, and passed unchanged to
    * ChatStartLauncher.start.
    */
   private String accessType;
   /**
    * The network chosen on the network form; updateConfirmText reads its name, so the form must be
    * passed before the confirm screen is shown.
    */
   private ChatCallback selectedNetwork;
   /**
    * Set by updateConfirmText from the duration list position: 30, 180 or 360.
    */
   private int duration;
   /**
    * Set by updateConfirmText from the capacity list position: 10, 25 or 50.
    */
   private int maxUsers;
   private int cost;
   /**
    * Id of the network last opened from the networks list; loadRooms uses it to fetch that
    * network's rooms.
    */
   private long networkId = 0L;
   /**
    * Room entries in the same order as the entries of roomsList, so a list index selects the
    * matching RoomEntry.
    */
   private Vector rooms;
   /**
    * The room picked in roomsList, kept so the password form's login command knows which room to
    * open.
    */
   private RoomEntry selectedRoom;
   private List mainMenu;
   private Form nameForm;
   private StringItem nameHint;
   private TextField nameField;
   private List durationList;
   private Form confirmForm;
   private StringItem confirmText;
   private List roomsList;
   private List capacityList;
   private List networksList;
   private Form passwordForm;
   private StringItem passwordHint;
   private TextField passwordField;
   private Form networkForm;
   private ChoiceGroup networkChoice;
   private StringItem networkHint;
   private List roomTypeList;
   private Form roomPasswordForm;
   private TextField roomPasswordField;
   private StringItem roomPasswordHint;
   private Form roomsForm;
   private StringItem roomsHint;
   private ChoiceGroup roomChoice;
   private Command mainBackCommand;
   private Command nameBackCommand;
   private Command nameNextCommand;
   private Command confirmNoCommand;
   private Command confirmYesCommand;
   private Command roomsListBackCommand;
   private Command capacityBackCommand;
   private Command networksBackCommand;
   private Command passwordBackCommand;
   private Command loginCommand;
   private Command networkNextCommand;
   private Command networkBackCommand;
   private Command roomPasswordBackCommand;
   private Command roomTypeBackCommand;
   private Command roomPasswordNextCommand;
   private Command roomsFormBackCommand;
   private Command roomsFormNextCommand;
   private Font smallFont;
   /**
    * Computed in updateConfirmText from ChatUtils.busyList and scaled by capacity; shown on the
    * confirm screen and passed to start.
    */
   private int nameCount;
   /**
    * Computed in updateConfirmText from ChatUtils.roomList plus a capacity step; the confirm
    * screen shows six times this value.
    */
   private int colorCount;

   /**
    * The alert argument is not used here; alerts are shown through the main screen's showAlert
    * instead. The next screen is made current on the Display of the MIDlet returned by
    * Jarc.getDefault().getMIDlet().
    */
   private void switchDisplayable(Alert alert, Displayable next) {
      Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(next);
   }

   public final void commandAction(Command command, Displayable displayable) {
      // Room password step of the booking wizard: Back returns to the room type list, and Next
      // stores the encrypted password and moves on to the network form.
      if(displayable == this.roomPasswordForm) {
         if(command == this.roomPasswordBackCommand) {
            this.switchDisplayable((Alert)null, this.getRoomTypeList());
         } else if(command == this.roomPasswordNextCommand) {
            try {
               this.password = this.getRoomPasswordField().getString().trim();
               // A blank entry, including one made only of spaces (removed by trim), raises an
               // exception whose message becomes the alert text in the catch below.
               if(this.password.equals("")) {
                  throw new Exception("\u064a\u0631\u062c\u0649 \u0627\u062f\u062e\u0627\u0644 \u0643\u0644\u0645\u0629 \u0645\u0631\u0648\u0631 \u0644\u0644\u0631\u0648\u0645");
               }

               this.password = ChatUtils.encryptText(this.password);
            } catch (Throwable error) {
               // Any failure, whether the blank check or encryption, shows the error alert and
               // returns to this same form, so the wizard does not advance.
               ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(error.getMessage()));
               ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRoomBookingScreens().getRoomPasswordForm());
               return;
            }

            this.switchDisplayable((Alert)null, this.getNetworkForm());
         }

      } else if(displayable == this.confirmForm) {
         // On the confirm form, No goes back to the capacity list so capacity can be chosen again,
         // and updateConfirmText then rebuilds the summary.
         if(command == this.confirmNoCommand) {
            this.switchDisplayable((Alert)null, this.getCapacityList());
         } else if(command == this.confirmYesCommand) {
            // Uses everything the wizard gathered: the encrypted name, duration, capacity, cost,
            // password, access type, network, and both counts from updateConfirmText.
            ChatStartLauncher.start(this.roomName, this.duration, this.maxUsers, this.cost, this.password, this.accessType, this.selectedNetwork, this.nameCount, this.colorCount);
         }

      } else {
         // Main menu choices are told apart by their text, so each string compared below must
         // match an entry appended in getMainMenu exactly, including any trailing space.
         if(displayable == this.mainMenu) {
            if(command == List.SELECT_COMMAND) {
               String selected;
               if((selected = this.getMainMenu().getString(this.getMainMenu().getSelectedIndex())) != null) {
                  // First entry: network browsing. With no networks loaded, it only writes a trace
                  // and the screen stays as it is.
                  if(selected.equals("\u0627\u0633\u062a\u0639\u0631\u0627\u0636")) {
                     if(ContactStore.networks.size() == 0) {
                        DebugTrace.trace("getNetworksList");
                        return;
                     }

                     // The lists are filled only when still empty, so later visits reuse the
                     // entries from the first load.
                     if(this.getNetworksList().size() == 0) {
                        this.loadNetworks();
                     }

                     this.switchDisplayable((Alert)null, this.getNetworksList());
                     return;
                  }

                  // Second entry: starts the booking wizard at the room type list.
                  if(selected.equals("\u062d\u062c\u0632 \u0631\u0648\u0645")) {
                     if(ContactStore.networks.size() == 0) {
                        DebugTrace.trace("getRoomTypeList");
                        return;
                     }

                     // This checks the network choice group rather than the list; loadNetworks
                     // fills both together, so either one shows whether loading has run.
                     if(this.getNetworkChoice().size() == 0) {
                        this.loadNetworks();
                     }

                     this.switchDisplayable((Alert)null, this.getRoomTypeList());
                     return;
                  }

                  // Third entry: room administration.
                  if(selected.equals("\u0644\u0648\u062d\u0629 \u0627\u0644\u062a\u062d\u0643\u0645 ")) {
                     // A null list means the rooms have not been fetched yet, so a request is sent
                     // and the current screen is left unchanged.
                     if(ChatUtils.blockedList == null) {
                        OwningRoomsLauncher.request();
                        return;
                     }

                     // A fetched but empty list shows an info alert and returns to the main menu.
                     if(ChatUtils.blockedList.size() == 0) {
                        ScreenRegistry.getMainScreen().getInfoAlert().setString("\u0644\u0627 \u064a\u0648\u062c\u062f \u0644\u062f\u064a\u0643 \u0635\u0644\u0627\u062d\u064a\u0629 \u0639\u0644\u0649 \u0623\u064a \u0631\u0648\u0645");
                        ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), this.getMainMenu());
                        return;
                     }

                     this.switchDisplayable((Alert)null, this.getRoomsForm());
                  }
               }

               return;
            }

            if(command == this.mainBackCommand) {
               this.switchDisplayable((Alert)null, ScreenRegistry.getProfileScreen().getChatMenuList());
               return;
            }
         } else {
            RoomEntry room;
            int selectedIndex;
            // Networks list entries were appended in ContactStore.networks order by loadNetworks,
            // so the selected index is also the network's index in that vector.
            if(displayable == this.networksList) {
               if(command == List.SELECT_COMMAND) {
                  this.getNetworksList().getString(this.getNetworksList().getSelectedIndex());
                  if((selectedIndex = this.getNetworksList().getSelectedIndex()) >= 0) {
                     ChatCallback network = (ChatCallback)ContactStore.networks.elementAt(selectedIndex);
                     int roomCount = 0;

                     // Any failure while counting the network's rooms leaves roomCount at 0, which
                     // is handled the same as a network with no rooms.
                     try {
                        roomCount = ItemRegistry.findByKey(network.id).size();
                     } catch (Throwable ignored) {
                        ;
                     }

                     // A network with no rooms shows an info alert and stays on the networks list;
                     // only a non-empty network updates networkId.
                     if(roomCount == 0) {
                        ScreenRegistry.getMainScreen().getInfoAlert().setString("\u0644\u0627 \u064a\u0648\u062c\u062f \u0623\u064a \u0631\u0648\u0645 \u0645\u0641\u062a\u0648\u062d\u0629 \u0641\u064a \u0647\u0630\u0647 \u0627\u0644\u0634\u0628\u0643\u0629");
                        ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), this.getNetworksList());
                        return;
                     }

                     // networkId has to be set before loadRooms runs, because loadRooms fetches
                     // rooms for this id.
                     this.networkId = network.id;
                     this.loadRooms();
                     this.switchDisplayable((Alert)null, this.getRoomsList());
                  }

                  return;
               }

               if(command == this.networksBackCommand) {
                  this.switchDisplayable((Alert)null, this.getMainMenu());
                  return;
               }
            } else if(displayable == this.networkForm) {
               if(command == this.networkBackCommand) {
                  this.switchDisplayable((Alert)null, this.getRoomTypeList());
                  return;
               }

               if(command == this.networkNextCommand) {
                  // The choice group is filled in ContactStore.networks order, so its index
                  // selects the same network in that vector.
                  int networkIndex = this.getNetworkChoice().getSelectedIndex();
                  this.selectedNetwork = (ChatCallback)ContactStore.networks.elementAt(networkIndex);
                  this.switchDisplayable((Alert)null, this.getNameForm());
                  return;
               }
            } else if(displayable == this.roomsForm) {
               if(command == this.roomsFormBackCommand) {
                  this.switchDisplayable((Alert)null, this.getMainMenu());
                  return;
               }

               if(command == this.roomsFormNextCommand) {
                  // loadRoomChoices selects the first entry, so an empty index normally means the
                  // choice group has no entries; that case shows the error alert.
                  if((selectedIndex = this.getRoomChoice().getSelectedIndex()) >= 0) {
                     room = (RoomEntry)ChatUtils.blockedList.elementAt(selectedIndex);
                     // The chosen room becomes ChatUtils.session before refreshMenu runs, so the
                     // admin menu is rebuilt for this room.
                     ChatUtils.session = room;
                     ScreenRegistry.getRoomAdminMenu().refreshMenu();
                     this.switchDisplayable((Alert)null, ScreenRegistry.getRoomAdminMenu().getControlPanelList());
                  } else {
                     ScreenRegistry.getMainScreen().getErrorAlert().setString("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0631\u0648\u0645");
                     ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), this.getRoomsForm());
                  }
               }
            } else if(displayable == this.passwordForm) {
               if(command == this.passwordBackCommand) {
                  this.switchDisplayable((Alert)null, this.getRoomsList());
                  return;
               }

               if(command == this.loginCommand) {
                  try {
                     String enteredPassword;
                     // A blank password is refused by throwing, and the catch turns the message
                     // into the error alert on this form.
                     if((enteredPassword = this.getPasswordField().getString().trim()).equals("")) {
                        throw new Exception("\u0623\u062f\u062e\u0644 \u0643\u0644\u0645\u0629 \u0645\u0631\u0648\u0631 \u0627\u0644\u0631\u0648\u0645");
                     }

                     String encryptedPassword = ChatUtils.encryptText(enteredPassword);
                     // The typed password is encrypted before it is passed on to open a connection
                     // to the room chosen in roomsList.
                     ConnectionOpener.open(this.selectedRoom, encryptedPassword);
                  } catch (Throwable error) {
                     ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(error.getMessage()));
                     ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), this.getPasswordForm());
                  }
               }
            } else if(displayable == this.durationList) {
               if(command == List.SELECT_COMMAND) {
                  String selectedDuration;
                  if((selectedDuration = this.getDurationList().getString(this.getDurationList().getSelectedIndex())) != null) {
                     // Entries are matched by their text, which must equal the strings appended in
                     // getDurationList.
                     if(selectedDuration.equals("\u0634\u0647\u0631")) {
                        this.switchDisplayable((Alert)null, this.getCapacityList());
                        return;
                     }

                     if(selectedDuration.equals("\u0633\u062a\u0629 \u0627\u0634\u0647\u0631")) {
                        this.switchDisplayable((Alert)null, this.getCapacityList());
                        return;
                     }

                     if(selectedDuration.equals("\u0639\u0627\u0645")) {
                        this.switchDisplayable((Alert)null, this.getCapacityList());
                        return;
                     }
                  }

               } else if(command == this.mainBackCommand) {
                  this.switchDisplayable((Alert)null, this.getNameForm());
               }
            } else if(displayable == this.nameForm) {
               // Back from the name step returns to the network form.
               if(command == this.nameBackCommand) {
                  this.switchDisplayable((Alert)null, this.getNetworkForm());
                  return;
               }

               if(command == this.nameNextCommand) {
                  try {
                     // The name is trimmed, refused when blank, and stored encrypted; any failure
                     // shows the error alert on the name form, which stays current.
                     this.roomName = this.getNameField().getString().trim();
                     if(this.roomName.equals("")) {
                        throw new Exception("\u064a\u0631\u062c\u0649 \u0627\u062f\u062e\u0627\u0644 \u0627\u0633\u0645 \u0627\u0644\u0631\u0648\u0645 \u0627\u0644\u0645\u0631\u0627\u062f \u062d\u062c\u0632\u0647\u0627");
                     }

                     this.roomName = ChatUtils.encryptText(this.roomName);
                     this.switchDisplayable((Alert)null, this.getDurationList());
                  } catch (Throwable error) {
                     ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(error.getMessage()));
                     ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRoomBookingScreens().getNameForm());
                  }
               }
            } else if(displayable == this.roomTypeList) {
               if(command == List.SELECT_COMMAND) {
                  String selectedType;
                  if((selectedType = this.getRoomTypeList().getString(this.getRoomTypeList().getSelectedIndex())) != null) {
                     if(selectedType.equals("\u0639\u0627\u0645\u0629 \u0645\u062a\u0627\u062d\u0629 \u0644\u062c\u0645\u064a\u0639 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646")) {
                        this.accessType = "0";
                        this.password = "0";
                        this.switchDisplayable((Alert)null, this.getNetworkForm());
                        return;
                     }

                     if(selectedType.equals("\u062e\u0627\u0635\u0629 \u0645\u062d\u0645\u064a\u0629 \u0628\u0643\u0644\u0645\u0629 \u0645\u0631\u0648\u0631")) {
                        this.accessType = "1";
                        this.switchDisplayable((Alert)null, this.getRoomPasswordForm());
                     }
                  }

                  return;
               }

               if(command == this.roomTypeBackCommand) {
                  this.switchDisplayable((Alert)null, this.getMainMenu());
                  return;
               }
            } else if(displayable == this.roomsList) {
               // Rooms list indexes match this.rooms because loadRooms appends one entry per
               // element in order.
               if(command == List.SELECT_COMMAND) {
                  this.getRoomsList().getString(this.getRoomsList().getSelectedIndex());
                  if((selectedIndex = this.getRoomsList().getSelectedIndex()) >= 0) {
                     selectedIndex = this.getRoomsList().getSelectedIndex();
                     this.selectedRoom = (RoomEntry)this.rooms.elementAt(selectedIndex);
                     // Protected rooms ask for a password first; other rooms are opened at once
                     // with "0" as the password.
                     if(this.selectedRoom.secure) {
                        this.switchDisplayable((Alert)null, this.getPasswordForm());
                     } else {
                        ConnectionOpener.open(this.selectedRoom, "0");
                     }
                  }

                  return;
               }

               // Back returns to the networks list, whose entries are still loaded.
               if(command == this.roomsListBackCommand) {
                  this.switchDisplayable((Alert)null, this.getNetworksList());
                  return;
               }
            } else if(displayable == this.capacityList) {
               if(command == List.SELECT_COMMAND) {
                  String selectedCapacity;
                  if((selectedCapacity = this.getCapacityList().getString(this.getCapacityList().getSelectedIndex())) != null) {
                     // Entries are matched by their text, which must equal the strings appended in
                     // getCapacityList.
                     if(selectedCapacity.equals("10 \u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646")) {
                        this.updateConfirmText();
                        this.switchDisplayable((Alert)null, this.getConfirmForm());
                        return;
                     }

                     if(selectedCapacity.equals("25 \u0645\u0633\u062a\u062e\u062f\u0645")) {
                        this.updateConfirmText();
                        this.switchDisplayable((Alert)null, this.getConfirmForm());
                        return;
                     }

                     if(selectedCapacity.equals("50 \u0645\u0633\u062a\u062e\u062f\u0645")) {
                        this.updateConfirmText();
                        this.switchDisplayable((Alert)null, this.getConfirmForm());
                     }
                  }

                  return;
               }

               if(command == this.capacityBackCommand) {
                  this.switchDisplayable((Alert)null, this.getDurationList());
               }
            }
         }
      }

   }

   /**
    * Building the main menu also gives each hint item and the confirm text a preferred size: the
    * login menu list's width minus 45, and the item's preferred height plus 30. Those items are
    * created here if needed, before their forms exist.
    */
   public final List getMainMenu() {
      if(this.mainMenu == null) {
         // Type 3 is Choice.IMPLICIT, so choosing an entry fires List.SELECT_COMMAND, which
         // commandAction handles.
         this.mainMenu = new List("", 3);
         this.mainMenu.append("\u0627\u0633\u062a\u0639\u0631\u0627\u0636", null);
         this.mainMenu.append("\u062d\u062c\u0632 \u0631\u0648\u0645", null);
         this.mainMenu.append("\u0644\u0648\u062d\u0629 \u0627\u0644\u062a\u062d\u0643\u0645 ", null);
         this.mainMenu.addCommand(this.getBackCommand());
         this.mainMenu.setCommandListener(this);
         // Fit policy 1 is Choice.TEXT_WRAP_ON, so long entries wrap instead of being cut off.
         this.mainMenu.setFitPolicy(1);
         boolean[] flags = new boolean[]{false, false, false};
         this.mainMenu.setSelectedFlags(flags);
         this.getNameHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, this.getNameHint().getPreferredHeight() + 30);
         this.getPasswordHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, this.getPasswordHint().getPreferredHeight() + 30);
         this.getNetworkHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, this.getNetworkHint().getPreferredHeight() + 30);
         this.getRoomPasswordHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, this.getRoomPasswordHint().getPreferredHeight() + 30);
         this.getRoomsHint().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, this.getRoomsHint().getPreferredHeight() + 30);
         // At this point the confirm text still holds its tall placeholder, so its height here
         // comes from that placeholder.
         this.getConfirmText().setPreferredSize(ScreenRegistry.getLoginScreen().getMenuList().getWidth() - 45, this.getConfirmText().getPreferredHeight() + 30);
      }

      return this.mainMenu;
   }

   public final Form getNameForm() {
      if(this.nameForm == null) {
         // Name step of the booking wizard; command type 2 is Command.BACK and type 4 is
         // Command.OK.
         this.nameForm = new Form("\u0627\u0633\u0645 \u0627\u0644\u0631\u0648\u0645", new Item[]{this.getNameHint(), this.getNameField()});
         this.nameForm.addCommand(this.nameBackCommand == null?(this.nameBackCommand = new Command("\u0639\u0648\u062f\u0629", 2, 0)):this.nameBackCommand);
         this.nameForm.addCommand(this.nameNextCommand == null?(this.nameNextCommand = new Command("\u0627\u0633\u062a\u0645\u0631\u0627\u0631", 4, 0)):this.nameNextCommand);
         this.nameForm.setCommandListener(this);
      }

      return this.nameForm;
   }

   private StringItem getNameHint() {
      if(this.nameHint == null) {
         this.nameHint = new StringItem("", "\u0623\u062f\u062e\u0644 \u0627\u0633\u0645 \u0627\u0644\u0631\u0648\u0645 \u062b\u0645 \u0627\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0633\u062a\u0645\u0631\u0627\u0631 \u0644\u0627\u0633\u062a\u0643\u0645\u0627\u0644 \u0628\u0627\u0642\u064a \u0627\u0644\u062e\u0637\u0648\u0627\u062a");
         // Layout 51 combines LAYOUT_CENTER with LAYOUT_VCENTER, centring the hint both ways.
         this.nameHint.setLayout(51);
         this.nameHint.setFont(this.getSmallFont());
      }

      return this.nameHint;
   }

   private TextField getNameField() {
      if(this.nameField == null) {
         // Constraint 0 is TextField.ANY and input is capped at 18 characters.
         this.nameField = new TextField("\u0627\u0633\u0645 \u0627\u0644\u0631\u0648\u0645", (String)null, 18, 0);
      }

      return this.nameField;
   }

   /**
    * This command is shared by the main menu and the duration list; commandAction separates them
    * by which screen sent it.
    */
   private Command getBackCommand() {
      if(this.mainBackCommand == null) {
         this.mainBackCommand = new Command("\u0639\u0648\u062f\u0629", 2, 0);
      }

      return this.mainBackCommand;
   }

   private Font getSmallFont() {
      if(this.smallFont == null) {
         // System face, plain style, small size; the hint items share this one font.
         this.smallFont = Font.getFont(0, 0, 8);
      }

      return this.smallFont;
   }

   /**
    * Its selected index (0 to 2) chooses both the duration value and the row read from each
    * ChatUtils table in updateConfirmText.
    */
   public final List getDurationList() {
      if(this.durationList == null) {
         this.durationList = new List("\u0627\u0644\u0641\u062a\u0631\u0629 \u0627\u0644\u0632\u0645\u0646\u064a\u0629", 3);
         this.durationList.append("\u0634\u0647\u0631", null);
         this.durationList.append("\u0633\u062a\u0629 \u0627\u0634\u0647\u0631", null);
         this.durationList.append("\u0639\u0627\u0645", null);
         this.durationList.addCommand(this.getBackCommand());
         this.durationList.setCommandListener(this);
         this.durationList.setFitPolicy(1);
         boolean[] flags = new boolean[]{false, false, false};
         this.durationList.setSelectedFlags(flags);
      }

      return this.durationList;
   }

   /**
    * No goes back to the capacity list; Yes starts the booking through ChatStartLauncher.start.
    */
   private Form getConfirmForm() {
      if(this.confirmForm == null) {
         this.confirmForm = new Form("", new Item[]{this.getConfirmText()});
         this.confirmForm.addCommand(this.confirmNoCommand == null?(this.confirmNoCommand = new Command("\u0644\u0627", 2, 0)):this.confirmNoCommand);
         this.confirmForm.addCommand(this.confirmYesCommand == null?(this.confirmYesCommand = new Command("\u0646\u0639\u0645", 4, 0)):this.confirmYesCommand);
         this.confirmForm.setCommandListener(this);
      }

      return this.confirmForm;
   }

   private StringItem getConfirmText() {
      if(this.confirmText == null) {
         // The placeholder of many short lines only gives the item a tall initial size;
         // updateConfirmText replaces the text before the form is shown.
         this.confirmText = new StringItem("", ".\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n");
         this.confirmText.setLayout(51);
      }

      return this.confirmText;
   }

   /**
    * Starts empty; loadRooms fills it for the selected network.
    */
   public final List getRoomsList() {
      if(this.roomsList == null) {
         this.roomsList = new List("\u0631\u0648\u0645\u0627\u062a", 3);
         this.roomsList.addCommand(this.roomsListBackCommand == null?(this.roomsListBackCommand = new Command("\u0639\u0648\u062f\u0629", 2, 0)):this.roomsListBackCommand);
         this.roomsList.setCommandListener(this);
         this.roomsList.setFitPolicy(1);
         boolean[] flags = new boolean[0];
         this.roomsList.setSelectedFlags(flags);
      }

      return this.roomsList;
   }

   /**
    * Its selected index picks both the user count and the scaling applied in updateConfirmText.
    */
   private List getCapacityList() {
      if(this.capacityList == null) {
         this.capacityList = new List("\u0633\u0639\u0629 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646", 3);
         this.capacityList.append("10 \u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646", null);
         this.capacityList.append("25 \u0645\u0633\u062a\u062e\u062f\u0645", null);
         this.capacityList.append("50 \u0645\u0633\u062a\u062e\u062f\u0645", null);
         this.capacityList.addCommand(this.capacityBackCommand == null?(this.capacityBackCommand = new Command("\u0639\u0648\u062f\u0629", 2, 0)):this.capacityBackCommand);
         this.capacityList.setCommandListener(this);
         this.capacityList.setFitPolicy(1);
         boolean[] flags = new boolean[]{false, false, false};
         this.capacityList.setSelectedFlags(flags);
      }

      return this.capacityList;
   }

   /**
    * Starts empty; loadNetworks fills it alongside the network choice group.
    */
   public final List getNetworksList() {
      if(this.networksList == null) {
         this.networksList = new List("\u0627\u0644\u0634\u0628\u0643\u0627\u062a", 3);
         this.networksList.addCommand(this.networksBackCommand == null?(this.networksBackCommand = new Command("\u0639\u0648\u062f\u0629", 2, 0)):this.networksBackCommand);
         this.networksList.setCommandListener(this);
         this.networksList.setFitPolicy(1);
         boolean[] flags = new boolean[0];
         this.networksList.setSelectedFlags(flags);
      }

      return this.networksList;
   }

   private Form getPasswordForm() {
      if(this.passwordForm == null) {
         this.passwordForm = new Form("\u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631", new Item[]{this.getPasswordHint(), this.getPasswordField()});
         this.passwordForm.addCommand(this.passwordBackCommand == null?(this.passwordBackCommand = new Command("\u0639\u0648\u062f\u0629", 2, 0)):this.passwordBackCommand);
         this.passwordForm.addCommand(this.loginCommand == null?(this.loginCommand = new Command("\u062f\u062e\u0648\u0644", 4, 0)):this.loginCommand);
         this.passwordForm.setCommandListener(this);
      }

      return this.passwordForm;
   }

   private TextField getPasswordField() {
      if(this.passwordField == null) {
         // Constraint 65538 is TextField.PASSWORD combined with TextField.NUMERIC: masked digits,
         // up to 32.
         this.passwordField = new TextField("\u0643\u0644\u0645\u0629 \u0645\u0631\u0648\u0631 \u0627\u0644\u0631\u0648\u0645", (String)null, 32, 65538);
      }

      return this.passwordField;
   }

   private StringItem getPasswordHint() {
      if(this.passwordHint == null) {
         this.passwordHint = new StringItem("", "\u0623\u062f\u062e\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631 \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0627\u0644\u0631\u0648\u0645 \u062b\u0645 \u0627\u0636\u063a\u0637 \u0639\u0644\u0649 \u062f\u062e\u0648\u0644 \u0645\u0646 \u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u062e\u064a\u0627\u0631\u0627\u062a");
         this.passwordHint.setLayout(51);
         this.passwordHint.setFont(this.getSmallFont());
      }

      return this.passwordHint;
   }

   /**
    * Shared wizard step reached from the room type list for public rooms and from the room
    * password form for protected ones.
    */
   public final Form getNetworkForm() {
      if(this.networkForm == null) {
         this.networkForm = new Form("\u0627\u0644\u0634\u0628\u0643\u0629", new Item[]{this.getNetworkHint(), this.getNetworkChoice()});
         this.networkForm.addCommand(this.networkBackCommand == null?(this.networkBackCommand = new Command("\u0639\u0648\u062f\u0629", 2, 0)):this.networkBackCommand);
         this.networkForm.addCommand(this.networkNextCommand == null?(this.networkNextCommand = new Command("\u0627\u0633\u062a\u0645\u0631\u0627\u0631", 4, 0)):this.networkNextCommand);
         this.networkForm.setCommandListener(this);
      }

      return this.networkForm;
   }

   private StringItem getNetworkHint() {
      if(this.networkHint == null) {
         this.networkHint = new StringItem("", "\u0627\u062e\u062a\u0631 \u0627\u0644\u0634\u0628\u0643\u0629 \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0629 \u062b\u0645 \u0627\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0633\u062a\u0645\u0631\u0627\u0631 \u0645\u0646 \u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u062e\u064a\u0627\u0631\u0627\u062a \u0644\u0627\u0633\u062a\u0643\u0645\u0627\u0644 \u0628\u0627\u0642\u064a \u0627\u0644\u062e\u0637\u0648\u0627\u062a");
         this.networkHint.setLayout(51);
         this.networkHint.setFont(this.getSmallFont());
      }

      return this.networkHint;
   }

   private ChoiceGroup getNetworkChoice() {
      if(this.networkChoice == null) {
         // Type 1 is Choice.EXCLUSIVE, so exactly one network can be marked at a time.
         this.networkChoice = new ChoiceGroup("", 1);
      }

      return this.networkChoice;
   }

   /**
    * Its two entries are matched by text in commandAction to set accessType.
    */
   public final List getRoomTypeList() {
      if(this.roomTypeList == null) {
         this.roomTypeList = new List("\u0646\u0648\u0639 \u0627\u0644\u063a\u0631\u0641\u0629", 3);
         this.roomTypeList.append("\u0639\u0627\u0645\u0629 \u0645\u062a\u0627\u062d\u0629 \u0644\u062c\u0645\u064a\u0639 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646", null);
         this.roomTypeList.append("\u062e\u0627\u0635\u0629 \u0645\u062d\u0645\u064a\u0629 \u0628\u0643\u0644\u0645\u0629 \u0645\u0631\u0648\u0631", null);
         this.roomTypeList.addCommand(this.roomTypeBackCommand == null?(this.roomTypeBackCommand = new Command("\u0639\u0648\u062f\u0629", 2, 0)):this.roomTypeBackCommand);
         this.roomTypeList.setCommandListener(this);
         this.roomTypeList.setFitPolicy(1);
         boolean[] flags = new boolean[]{false, false};
         this.roomTypeList.setSelectedFlags(flags);
      }

      return this.roomTypeList;
   }

   private Form getRoomPasswordForm() {
      if(this.roomPasswordForm == null) {
         this.roomPasswordForm = new Form("\u0643\u0644\u0645\u0629 \u0645\u0631\u0648\u0631 \u0644\u0644\u0631\u0648\u0645", new Item[]{this.getRoomPasswordHint(), this.getRoomPasswordField()});
         this.roomPasswordForm.addCommand(this.roomPasswordBackCommand == null?(this.roomPasswordBackCommand = new Command("\u0639\u0648\u062f\u0629", 2, 0)):this.roomPasswordBackCommand);
         this.roomPasswordForm.addCommand(this.roomPasswordNextCommand == null?(this.roomPasswordNextCommand = new Command("\u0627\u0633\u062a\u0645\u0631\u0627\u0631", 4, 0)):this.roomPasswordNextCommand);
         this.roomPasswordForm.setCommandListener(this);
      }

      return this.roomPasswordForm;
   }

   private StringItem getRoomPasswordHint() {
      if(this.roomPasswordHint == null) {
         this.roomPasswordHint = new StringItem("", "\u0627\u062e\u062a\u0631 \u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631 \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0631\u0648\u0645\u0643 \u062b\u0645 \u0627\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0633\u062a\u0645\u0631\u0627\u0631 \u0645\u0646 \u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u062e\u064a\u0627\u0631\u0627\u062a");
         this.roomPasswordHint.setLayout(51);
         this.roomPasswordHint.setFont(this.getSmallFont());
      }

      return this.roomPasswordHint;
   }

   private TextField getRoomPasswordField() {
      if(this.roomPasswordField == null) {
         // Constraint 2 is TextField.NUMERIC, so the booking password accepts only digits, up to
         // 32, and is not masked.
         this.roomPasswordField = new TextField("\u0643\u0644\u0645\u0629 \u0645\u0631\u0648\u0631 \u0644\u0644\u0631\u0648\u0645", (String)null, 32, 2);
      }

      return this.roomPasswordField;
   }

   /**
    * Room administration picker; loadRoomChoices fills its choice group from
    * ChatUtils.blockedList.
    */
   public final Form getRoomsForm() {
      if(this.roomsForm == null) {
         this.roomsForm = new Form("\u0627\u0644\u0631\u0648\u0645\u0627\u062a", new Item[]{this.getRoomsHint(), this.getRoomChoice()});
         this.roomsForm.addCommand(this.roomsFormBackCommand == null?(this.roomsFormBackCommand = new Command("\u0639\u0648\u062f\u0629", 2, 0)):this.roomsFormBackCommand);
         this.roomsForm.addCommand(this.roomsFormNextCommand == null?(this.roomsFormNextCommand = new Command("\u0627\u0633\u062a\u0645\u0631\u0627\u0631", 4, 0)):this.roomsFormNextCommand);
         this.roomsForm.setCommandListener(this);
      }

      return this.roomsForm;
   }

   private StringItem getRoomsHint() {
      if(this.roomsHint == null) {
         this.roomsHint = new StringItem("", "\u0627\u062e\u062a\u0631 \u0627\u0644\u0631\u0648\u0645 \u062b\u0645 \u0627\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0633\u062a\u0645\u0631\u0627\u0631 \u0645\u0646 \u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u062e\u064a\u0627\u0631\u0627\u062a");
         this.roomsHint.setLayout(51);
         this.roomsHint.setFont(this.getSmallFont());
      }

      return this.roomsHint;
   }

   private ChoiceGroup getRoomChoice() {
      if(this.roomChoice == null) {
         // Exclusive choice group; the selected index maps to the ChatUtils.blockedList element at
         // the same position.
         this.roomChoice = new ChoiceGroup("", 1);
         this.roomChoice.setFitPolicy(1);
      }

      return this.roomChoice;
   }

   /**
    * Reads both list selections, so it must run after a duration and a capacity have been chosen.
    * ChatUtils.busyList, roomList and friendList each need a numeric string at the duration index.
    */
   private void updateConfirmText() {
      // Position 0 gives 30, 1 gives 180 and 2 gives 360; with any other index duration keeps its
      // earlier value.
      if(this.getDurationList().getSelectedIndex() == 0) {
         this.duration = 30;
      }

      if(this.getDurationList().getSelectedIndex() == 1) {
         this.duration = 180;
      }

      if(this.getDurationList().getSelectedIndex() == 2) {
         this.duration = 360;
      }

      // The capacity position 0, 1 or 2 is replaced by 10, 25 or 50 users.
      this.maxUsers = this.getCapacityList().getSelectedIndex();
      if(this.maxUsers == 0) {
         this.maxUsers = 10;
      } else if(this.maxUsers == 1) {
         this.maxUsers = 25;
      } else if(this.maxUsers == 2) {
         this.maxUsers = 50;
      }

      this.nameCount = this.getDurationList().getSelectedIndex();
      // The duration index picks a row from each table: for example, with index 1 the counts and
      // cost come from the second element of busyList, roomList and friendList.
      this.nameCount = Integer.parseInt((String)ChatUtils.busyList.elementAt(this.nameCount));
      this.colorCount = this.getDurationList().getSelectedIndex();
      this.colorCount = Integer.parseInt((String)ChatUtils.roomList.elementAt(this.colorCount));
      this.cost = Integer.parseInt((String)ChatUtils.friendList.elementAt(this.getDurationList().getSelectedIndex()));
      // For 25 users, cost and nameCount grow by half, using integer division: cost 100 becomes
      // 150 and nameCount 5 becomes 7. colorCount grows by 1.
      if(this.getCapacityList().getSelectedIndex() == 1) {
         this.cost += this.cost / 2;
         this.nameCount += this.nameCount / 2;
         ++this.colorCount;
      } else if(this.getCapacityList().getSelectedIndex() == 2) {
         this.cost <<= 1;
         this.nameCount <<= 1;
         this.colorCount += 2;
      }

      // The summary shows nameCount, colorCount times 6 (for example 3 becomes 18), the cost, and
      // the decrypted room name and network name. selectedNetwork must already be set by the
      // network form.
      this.getConfirmText().setText((new StringBuffer()).append("\u0639\u062f\u062f \u0627\u0644\u0623\u0633\u0645\u0627\u0621 \u0627\u0644\u0645\u0633\u062a\u0639\u0627\u0631\u0629 \u0627\u0644\u0645\u0645\u0643\u0646 \u0627\u0647\u062f\u0627\u0624\u0647\u0627 \u0644\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646\n").append(this.nameCount).append("\n").append("\u0639\u062f\u062f \u0627\u0644\u0623\u0644\u0648\u0627\u0646 \u0627\u0644\u0645\u0645\u0643\u0646 \u0627\u0647\u062f\u0627\u0624\u0647\u0627 \u0644\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646").append("\n").append(this.colorCount * 6).append("\n").append("").append("\u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u0641\u0626\u0629 \u0627\u0644\u0645\u062e\u062a\u0627\u0631\u0629 \u0647\u0648").append("\n").append(this.cost).append(" \u0646\u0642\u0637\u0629 ").append("\n").append("\u0647\u0644 \u0623\u0646\u062a \u0645\u062a\u0623\u0643\u062f \u0645\u0646 \u062d\u062c\u0632 \u0627\u0644\u0631\u0648\u0645 \u0628\u0627\u0644\u0645\u0639\u0637\u064a\u0627\u062a \u0627\u0644\u062a\u0627\u0644\u064a\u0629\u061f").append("\n").append("\u0627\u0633\u0645 \u0627\u0644\u0631\u0648\u0645:").append("\n").append(ChatUtils.decryptText(this.roomName)).append("\n").append("\u0627\u0644\u0634\u0628\u0643\u0629:").append("\n").append(ChatUtils.decryptText(this.selectedNetwork.name)).toString());
   }

   /**
    * Rebuilds the networks list and the network choice group together, one entry per
    * ContactStore.networks element in the same order, so both can be indexed back into that
    * vector.
    */
   public final void loadNetworks() {
      // step and index are reported in the error alert if filling the lists fails
      int step = 0;
      int index = 0;

      try {
         try {
            // Clearing failures are ignored, so a refill still runs on a list that could not be
            // cleared.
            this.getNetworksList().deleteAll();
         } catch (Exception ignored) {
            ;
         }

         step = 1;

         try {
            this.getNetworkChoice().deleteAll();
         } catch (Exception ignored) {
            ;
         }

         step = 2;

         // index starts at 0 and is only advanced by this loop, so after a failure it names the
         // network being added at that moment.
         for(; index < ContactStore.networks.size(); ++index) {
            ChatCallback network = (ChatCallback)ContactStore.networks.elementAt(index);
            this.getNetworksList().append(ChatUtils.decryptText(network.name), null);
            // Step 3 means the list got this network's entry; step 4 means the choice group got it
            // too. A report of step 3 at index 2 means the third network reached the list but not
            // the choice group.
            step = 3;
            this.getNetworkChoice().append(ChatUtils.decryptText(network.name), null);
            step = 4;
         }
      } catch (Throwable error) {
         // The alert text has the form "a: step : index : exception", and the alert returns to the
         // main screen's main list.
         ScreenRegistry.getMainScreen().getErrorAlert().setString((new StringBuffer()).append("a: ").append(step).append(" : ").append(index).append(" : ").append(error.toString()).toString());
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMainScreen().getMainList());

         try {
            // After showing the alert, the calling thread pauses for five seconds.
            Thread.sleep(5000L);
         } catch (InterruptedException interrupted) {
            interrupted.printStackTrace();
         }
      }

   }

   /**
    * Refills roomsList and this.rooms for networkId, keeping them index-aligned so commandAction
    * can map a selection back to its RoomEntry.
    */
   private void loadRooms() {
      int index = 0;

      try {
         try {
            this.getRoomsList().deleteAll();
         } catch (Exception ignored) {
            ;
         }

         // this.rooms is replaced only if findByKey returns; if it throws, the older vector stays
         // and the catch below leaves the list as it was after clearing.
         for(this.rooms = ItemRegistry.findByKey(this.networkId); index < this.rooms.size(); ++index) {
            RoomEntry room = (RoomEntry)this.rooms.elementAt(index);
            String marker = "";
            // Protected rooms are shown with " ** " on both sides of the decrypted name; other
            // rooms show the bare name.
            if(room.secure) {
               marker = " ** ";
            }

            this.getRoomsList().append((new StringBuffer()).append(marker).append(ChatUtils.decryptText(room.name)).append(marker).toString(), null);
         }
      } catch (Throwable ignored) {
         ;
      }

   }

   /**
    * Refills the room admin choice group from ChatUtils.blockedList in order, marking protected
    * rooms with " ** " just as loadRooms does.
    */
   public final void loadRoomChoices() {
      int index = 0;

      try {
         try {
            this.getRoomChoice().deleteAll();
         } catch (Exception ignored) {
            ;
         }

         for(; index < ChatUtils.blockedList.size(); ++index) {
            RoomEntry room = (RoomEntry)ChatUtils.blockedList.elementAt(index);
            String marker = "";
            if(room.secure) {
               marker = " ** ";
            }

            this.getRoomChoice().append((new StringBuffer()).append(marker).append(ChatUtils.decryptText(room.name)).append(marker).toString(), null);
            // The first entry is selected as it is added, so a non-empty group always has a
            // selection when roomsFormNextCommand reads it.
            if(index == 0) {
               this.getRoomChoice().setSelectedIndex(0, true);
            }
         }
      } catch (Throwable ignored) {
         ;
      }

   }
}
