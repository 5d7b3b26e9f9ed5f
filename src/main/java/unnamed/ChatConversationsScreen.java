/*
 * Manages a tabbed chat screen: each open conversation is a ChatView tab, kept both in
 * tabContainer and in the static conversations vector, and looked up by id through
 * findConversation. Incoming traffic enters through the static receive methods, which find or
 * create the tab, append the text, raise notifications while the screen or tab is not in front,
 * and then call refreshButtons on the shared instance. Menu items carry command names ending in
 * "_ChatConversationsScreen", and accepts dispatches on those names to navigate, block, archive,
 * close or send. refreshButtons decides which menu items and tab icons are visible from the
 * selected view's RoomInfo settings. A screen must be constructed before any static method that
 * reaches instance runs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;

import project.advanced.design.MessageBrowser;
import project.advanced.design.Jarc;
import project.advanced.design.ContactController;
import project.advanced.design.ModerationScreen;
import project.advanced.design.ScreenRegistry;
import project.advanced.design.WaitIndicator;

public final class ChatConversationsScreen implements Filter {
   /**
    * Set by the archive command to the selected view's message vector; entries are read from it as
    * Strings.
    */
   public static Vector selectedLines;
   /**
    * Placed in the north slot of the border layout and given a single space as its initial text.
    */
   public static TextItem headerItem = new TextItem();
   /**
    * Holds one tab per open conversation; its selected tab decides which view the menu commands
    * act on.
    */
   public static TabContainer tabContainer = new TabContainer();
   /**
    * Holds the same ChatView objects as tabContainer's tabs, so every add and remove below touches
    * both together.
    */
   private static Vector conversations = new Vector();
   private MainScreen screenLayout = new MainScreen();
   private MenuItem buzz;
   private MenuItem addContact;
   private MenuItem close;
   private MenuItem back;
   private MenuItem chatContacts;
   private MenuItem emotions;
   private MenuItem archive;
   private MenuItem roomUsersTotal;
   private MenuItem participants;
   private MenuItem block;
   private MenuItem unblock;
   private TextFieldElement messageInput;
   /**
    * Set by each constructor call; openConversation, removeConversation and the receive methods
    * reach refreshButtons through it, so a screen must exist before they run.
    */
   public static ChatConversationsScreen instance;
   /**
    * Set by show; the receive methods refresh the menu only while it is true.
    */
   public boolean visible = false;
   /**
    * True while this screen is in front; it becomes false when the back, contacts or rooms
    * commands leave. While it is false, every incoming message or notice raises a notification.
    */
   public static boolean chatActive = false;
   public static CountingSemaphore unreadCounter = new CountingSemaphore(0);
   /**
    * Guards the archive command against re-entry; it is set when lines are copied into the message
    * browser and cleared by the catch in accepts.
    */
   public static boolean selectingLine = false;
   /**
    * Static, so each constructor call overwrites the style that every menu label then uses.
    */
   private static String fontSizeStyle = "large;min-size: 30 10";

   /**
    * Builds the layout once: tabs in the center and the header in the north. The first soft menu
    * holds the write-message command and the second holds the rest. Any exception during
    * construction is swallowed, which leaves the fields not yet assigned as null.
    */
   public ChatConversationsScreen() {
      instance = this;
      if("mob2.9_s".indexOf("and") > 0) {
         fontSizeStyle = "large;min-size: 35 15";
      } else {
         fontSizeStyle = "medium;min-size: 15 4";
      }

      try {
         this.screenLayout.setAttribute("style", "layout:borderlayout;");
         tabContainer.setAttribute("style", "layout-data:bld(center)");
         this.screenLayout.addChild(tabContainer);
         headerItem.setAttribute("style", "align:center;font-size: small;layout-data:bld(north)");
         this.screenLayout.addChild(headerItem);
         headerItem.setText(" ");
         TextItem menuItemWroteMessage = new TextItem();
         menuItemWroteMessage.setText("كتابة رسالة");
         menuItemWroteMessage.setAttribute("style", "font-size: " + fontSizeStyle + ";");
         this.screenLayout.getFirstMenu().addChild(menuItemWroteMessage);
         // The first menu carries its own command name, so pressing it is handled by the writeMsg
         // branch of accepts.
         this.screenLayout.getFirstMenu().setCommandName("writeMsg_ChatConversationsScreen");
         TextItem menuItemMore = new TextItem();
         menuItemMore.setText("المزيد");
         menuItemMore.setAttribute("style", "font-size: " + fontSizeStyle + ";");
         this.screenLayout.getSecondMenu().addChild(menuItemMore);
         this.emotions = new MenuItem();
         this.emotions.setAttribute("style", Messages.getAlign());
         TextItem menuItemEmotions = new TextItem();
         menuItemEmotions.setText("رموز");
         menuItemEmotions.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#000000");
         this.emotions.addChild(menuItemEmotions);
         this.emotions.setCommandName("emotions_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.emotions);
         this.buzz = new MenuItem();
         this.buzz.setAttribute("style", Messages.getAlign());
         TextItem menuItemBuzz = new TextItem();
         menuItemBuzz.setText("BUZZ!!");
         menuItemBuzz.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#FF0000");
         this.buzz.addChild(menuItemBuzz);
         this.buzz.setCommandName("buzz_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.buzz);
         this.chatContacts = new MenuItem();
         this.chatContacts.setAttribute("style", Messages.getAlign());
         TextItem menuItemChatContacts = new TextItem();
         menuItemChatContacts.setText("جهات الإتصال");
         menuItemChatContacts.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#000000");
         this.chatContacts.addChild(menuItemChatContacts);
         this.chatContacts.setCommandName("chatContacts_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.chatContacts);
         this.roomUsersTotal = new MenuItem();
         this.roomUsersTotal.setAttribute("style", Messages.getAlign());
         TextItem menuItemRoomUsersTotal = new TextItem();
         menuItemRoomUsersTotal.setText("عدد المتواجدين");
         menuItemRoomUsersTotal.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#000000");
         this.roomUsersTotal.addChild(menuItemRoomUsersTotal);
         this.roomUsersTotal.setCommandName("roomUsersTotal_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.roomUsersTotal);
         this.participants = new MenuItem();
         this.participants.setAttribute("style", Messages.getAlign());
         TextItem menuItemParticipants = new TextItem();
         menuItemParticipants.setText("المشاركين");
         menuItemParticipants.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#000000");
         this.participants.addChild(menuItemParticipants);
         this.participants.setCommandName("participantsItem_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.participants);
         this.archive = new MenuItem();
         this.archive.setAttribute("style", Messages.getAlign());
         TextItem menuItemArchive = new TextItem();
         menuItemArchive.setText("أرشيف المحادثة");
         menuItemArchive.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#000000");
         this.archive.addChild(menuItemArchive);
         // The archive item is wired to the useSelectedLine command, which copies recent lines
         // into the message browser.
         this.archive.setCommandName("useSelectedLine_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.archive);
         this.block = new MenuItem();
         this.block.setAttribute("style", Messages.getAlign());
         TextItem menuItemBlock = new TextItem();
         menuItemBlock.setText("حظر");
         menuItemBlock.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#000000");
         this.block.addChild(menuItemBlock);
         this.block.setCommandName("confirmBlockSelected_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.block);
         this.unblock = new MenuItem();
         this.unblock.setAttribute("style", Messages.getAlign());
         TextItem menuItemUnBlock = new TextItem();
         menuItemUnBlock.setText("فك الحظر");
         menuItemUnBlock.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#000000");
         this.unblock.addChild(menuItemUnBlock);
         this.unblock.setCommandName("unBlockSelected_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.unblock);
         this.addContact = new MenuItem();
         this.addContact.setAttribute("style", Messages.getAlign());
         TextItem menuItemAddContact = new TextItem();
         menuItemAddContact.setText("إضافة لجهات الإتصال");
         menuItemAddContact.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#000000");
         this.addContact.addChild(menuItemAddContact);
         this.addContact.setCommandName("add_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.addContact);
         this.back = new MenuItem();
         this.back.setAttribute("style", Messages.getAlign());
         TextItem menuItemBack = new TextItem();
         menuItemBack.setText("عودة");
         menuItemBack.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#000000");
         this.back.addChild(menuItemBack);
         this.back.setCommandName("back_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.back);
         this.close = new MenuItem();
         this.close.setAttribute("style", Messages.getAlign());
         TextItem menuItemCloseChat = new TextItem();
         menuItemCloseChat.setText("إغلاق المحادثة");
         menuItemCloseChat.setAttribute("style", ";font-size: " + fontSizeStyle + ";color:#000000");
         this.close.addChild(menuItemCloseChat);
         this.close.setCommandName("close_ChatConversationsScreen");
         this.screenLayout.getSecondMenu().getContent().addChild(this.close);
         this.messageInput = new TextFieldElement(true);
         this.messageInput.setAttribute("style", "layout-data:bld(north);align:center");
         // Caps typed input at 2000 characters.
         this.messageInput.setMaxSize(2000);
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Makes the layout current, then refreshes the menu for whichever tab is selected; if there is
    * none, refreshButtons receives null and only adjusts the shared items.
    */
   public final void show() {
      this.screenLayout.setCurrent();
      TabItem selectedTab = tabContainer.getSelectedTab();
      ChatView thisView = null;
      if(selectedTab != null) {
         thisView = findConversation(selectedTab.getId());
      }

      // Runs before visible and chatActive are set, so the menu is correct by the time incoming
      // messages start refreshing it.
      this.refreshButtons(thisView, false);
      this.visible = true;
      chatActive = true;
   }

   /**
    * Shows or hides the second menu's items for thisView. With no conversations, everything but
    * contacts and back is hidden. Otherwise emotions and close are shown, and the rest depends on
    * settings.hidden, on whether the id resolves through ContactList.hexToText, and on roomType.
    * setMessages only stops the tab's statusIcon from being updated, and every call in this file
    * passes false.
    */
   public final void refreshButtons(ChatView thisView, boolean setMessages) {
      // An empty list hides all items except the contacts and back entries.
      if(conversations.size() == 0) {
         try {
            if(conversations.size() == 0) {
               this.buzz.setVisible(false);
               this.addContact.setVisible(false);
               this.archive.setVisible(false);
               this.roomUsersTotal.setVisible(false);
               this.participants.setVisible(false);
               this.block.setVisible(false);
               this.unblock.setVisible(false);
               this.close.setVisible(false);
               this.emotions.setVisible(false);
               return;
            }

            this.addContact.setVisible(true);
            this.archive.setVisible(true);
            this.roomUsersTotal.setVisible(true);
            this.participants.setVisible(true);
            this.block.setVisible(true);
            this.unblock.setVisible(true);
            this.close.setVisible(true);
            this.emotions.setVisible(true);
         } catch (Exception e) {
            ;
         }
      } else {
         this.screenLayout.getFirstMenu();
         // Any conversation can use emotions and be closed, so both come back as soon as the list
         // is not empty.
         if(!this.emotions.isVisible()) {
            this.emotions.setVisible(true);
         }

         if(!this.close.isVisible()) {
            this.close.setVisible(true);
         }

         // A null view means no tab is selected; only the shared items above are updated.
         if(thisView == null) {
            return;
         }

         thisView.refresh();

         // Hidden conversations get the room-user count and participant items and lose buzz,
         // add-contact and block/unblock, but only when this view is the selected tab.
         if(thisView.settings.hidden) {
            // The status-to-tab-id comparison confines menu changes to the tab that is actually
            // selected, so a background tab refreshed by an incoming message does not alter the
            // menu.
            if((thisView.settings.status + "").equals(tabContainer.getSelectedTab().getId())) {
               this.roomUsersTotal.setVisible(true);
               this.participants.setVisible(true);
               this.buzz.setVisible(false);
               this.addContact.setVisible(false);
               this.block.setVisible(false);
               this.unblock.setVisible(false);
               if(thisView.getMessageCount() > 0) {
                  if(!this.archive.isVisible()) {
                     this.archive.setVisible(true);
                  }
               } else {
                  this.archive.setVisible(false);
               }
            }

            // The status icon marks unread content: it is shown while the tab's button is not
            // active and hidden once it is.
            if(!setMessages) {
               if(thisView.getButton().isActive()) {
                  thisView.statusIcon.setVisible(false);
               } else {
                  thisView.statusIcon.setVisible(true);
               }
            }

            thisView.refresh();
            return;
         }

         // Every path below is for a non-hidden view, where the room-only items never apply.
         this.roomUsersTotal.setVisible(false);
         this.participants.setVisible(false);

         try {
            // A null result means the id does not resolve to a stored contact; this branch keeps
            // the view's current settings.
            if(ContactList.hexToText(thisView.getId()) == null) {
               // startsWith accepts any roomType beginning with "Jar-c", but the exact equals
               // check further down hides add-contact again unless the type is exactly "Jar-c".
               if(thisView.settings.roomType.startsWith("Jar-c")) {
                  if(!this.addContact.isVisible()) {
                     this.addContact.setVisible(true);
                  }
               } else {
                  this.addContact.setVisible(false);
               }

               // Unlike the hidden path, the icon is only turned on when the view itself is not
               // visible.
               if(!setMessages) {
                  if(!thisView.getButton().isActive()) {
                     if(!thisView.isVisible()) {
                        thisView.statusIcon.setVisible(true);
                     }
                  } else {
                     thisView.statusIcon.setVisible(false);
                  }
               }

               // Archive is offered only when there is at least one message, since the archive
               // command returns early on an empty list.
               if(thisView.getMessageCount() > 0) {
                  if(!this.archive.isVisible()) {
                     this.archive.setVisible(true);
                  }
               } else {
                  this.archive.setVisible(false);
               }

               // settings.active drives the block state: when it is true, unblock and the blocked
               // icon show; when it is false, block shows and both others hide.
               if((thisView.settings.status + "").equals(tabContainer.getSelectedTab().getId())) {
                  if(thisView.settings.roomType.startsWith("Jar-c")) {
                     if(thisView.settings.active) {
                        this.block.setVisible(false);
                        if(!this.unblock.isVisible()) {
                           this.unblock.setVisible(true);
                        }

                        if(!thisView.blockedIcon.isVisible()) {
                           thisView.blockedIcon.setVisible(true);
                        }
                     } else {
                        if(!this.block.isVisible()) {
                           this.block.setVisible(true);
                        }

                        this.unblock.setVisible(false);
                        thisView.blockedIcon.setVisible(false);
                     }
                  }
               } else {
                  this.block.setVisible(false);
                  this.unblock.setVisible(false);
               }

               // Buzz is kept only for room types beginning with either of the two prefixes tested
               // here; every other type hides it.
               if(!thisView.settings.roomType.startsWith("MSN") && !thisView.settings.roomType.startsWith("Yahoo")) {
                  this.buzz.setVisible(false);
               } else if(!this.buzz.isVisible()) {
                  this.buzz.setVisible(true);
               }

               // This runs after the branches above so that it overrides them: any type other than
               // exactly "Jar-c" ends with block, unblock and add-contact hidden.
               if(!thisView.settings.roomType.equals("Jar-c")) {
                  this.block.setVisible(false);
                  this.addContact.setVisible(false);
                  this.unblock.setVisible(false);
               }

               thisView.refresh();
               return;
            }

            // A resolved id is already a stored contact, so add-contact starts hidden and is only
            // reconsidered below.
            this.addContact.setVisible(false);
            // The view's settings are replaced with the stored record, and the icons and labels
            // rebuilt below are taken from it.
            thisView.settings = ContactList.hexToText(thisView.getId());
            // Only the selected tab changes the buzz, block, add-contact and archive items.
            if((thisView.settings.status + "").equals(tabContainer.getSelectedTab().getId())) {
               if(thisView.settings.roomType.equals("Jar-c")) {
                  if(!this.buzz.isVisible()) {
                     this.buzz.setVisible(true);
                  }

                  if(thisView.settings.active) {
                     this.block.setVisible(false);
                     if(!this.unblock.isVisible()) {
                        this.unblock.setVisible(true);
                     }

                     if(!thisView.blockedIcon.isVisible()) {
                        thisView.blockedIcon.setVisible(true);
                     }
                  } else {
                     if(!this.block.isVisible()) {
                        this.block.setVisible(true);
                     }

                     this.unblock.setVisible(false);
                     thisView.blockedIcon.setVisible(false);
                  }

                  // Add-contact shows only when the view's status does not itself resolve through
                  // ContactList.hexToText.
                  if(ContactList.hexToText(thisView.settings.status) != null) {
                     this.addContact.setVisible(false);
                  } else if(!this.addContact.isVisible()) {
                     this.addContact.setVisible(true);
                  }
               } else if(!thisView.settings.roomType.startsWith("MSN") && !thisView.settings.roomType.startsWith("Yahoo")) {
                  this.buzz.setVisible(false);
                  this.block.setVisible(false);
               } else {
                  if(!this.buzz.isVisible()) {
                     this.buzz.setVisible(true);
                  }

                  this.block.setVisible(false);
               }

               if(thisView.getMessageCount() > 0) {
                  if(!this.archive.isVisible()) {
                     this.archive.setVisible(true);
                  }
               } else {
                  this.archive.setVisible(false);
               }
            }

            // Same unread-icon rule as the other paths, with a visibility check before turning it
            // on.
            if(!setMessages) {
               if(!thisView.getButton().isActive()) {
                  if(!thisView.statusIcon.isVisible()) {
                     thisView.statusIcon.setVisible(true);
                  }
               } else {
                  thisView.statusIcon.setVisible(false);
               }
            }

            // Repeated here so that the stored record's type gets the same final override as the
            // unresolved path.
            if(!thisView.settings.roomType.equals("Jar-c")) {
               this.block.setVisible(false);
               this.addContact.setVisible(false);
               this.unblock.setVisible(false);
            }

            // Avatar, admin icon and time label are rebuilt from the stored record's level, phone,
            // name and roleA.
            thisView.avatar.setImage(ChatUtils.getStatusImage(thisView.settings.level));
            thisView.adminIcon.setImage(ChatUtils.loadIconImage(thisView.settings.phone));
            thisView.timeLabel.setText(ChatUtils.decryptText(thisView.settings.name) + "/" + ChatUtils.decryptText(thisView.settings.roleA));
            String localName = ChatUtils.decryptText(thisView.settings.name);
            // Tab labels keep three characters of the decrypted name: "abcdef" becomes "abc..",
            // while "abc" is used whole.
            if(localName.length() > 3) {
               thisView.setLabel(localName.substring(0, 3) + "..");
            } else {
               thisView.setLabel(ChatUtils.decryptText(thisView.settings.name));
            }

            thisView.refresh();
         } catch (Throwable e) {
            ;
         }

      }
   }

   /**
    * Dispatches menu commands by name. Every recognised command returns false, and any other event
    * returns true. Any Throwable also returns true after clearing selectingLine, so a failed
    * archive attempt can be retried.
    */
   public final boolean accepts(Object event) {
      try {
         // Leaving clears chatActive so that later messages notify, then shows the profile
         // screen's chat menu list.
         if("back_ChatConversationsScreen".equals(event)) {
            chatActive = false;
            Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getProfileScreen().getChatMenuList());
            return false;
         } else {
            TabItem selectedTab;
            if("useSelectedLine_ChatConversationsScreen".equals(event)) {
               // A second archive request is ignored while one is still flagged as in progress.
               if(selectingLine) {
                  return false;
               } else {
                  selectedTab = tabContainer.getSelectedTab();
                  ChatView thisView = findConversation(selectedTab.getId());
                  if(thisView == null) {
                     return false;
                  } else {
                     // selectedLines is the view's own message vector as returned by getMessages,
                     // read directly without copying.
                     selectedLines = thisView.getMessages();
                     if(selectedLines.size() == 0) {
                        return false;
                     } else {
                        selectingLine = true;

                        try {
                           // The browser list is cleared first so only this conversation's lines
                           // appear; a failure here is ignored.
                           ScreenRegistry.getMessageBrowser().getMessageList().deleteAll();
                        } catch (Exception e) {
                           ;
                        }

                        int count = 0;

                        // Show at most the last six lines, newest first.
                        for(int index = selectedLines.size() - 1; count < 6 && index >= 0; ++count) {
                           // With three stored lines, indexes 2, 1 and 0 are appended, then index
                           // reaches -1 and the loop stops after three entries.
                           String msg = (String)selectedLines.elementAt(index);
                           // A line starting with the smiley character is shown as a blank entry
                           // with the image that ChatUtils.getSmileImage returns for the rest of
                           // the line.
                           if(msg.startsWith("☺")) {
                              msg = msg.replace('☺', ' ').trim();
                              ScreenRegistry.getMessageBrowser().getMessageList().append(" ", ChatUtils.getSmileImage(msg));
                           } else {
                              ScreenRegistry.getMessageBrowser().getMessageList().append(msg, null);
                           }

                           // The browser's shared displayedCount grows by one per appended line
                           // and is not reset here.
                           ++MessageBrowser.displayedCount;
                           --index;
                        }

                        Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMessageBrowser().getMessageList());
                        return false;
                     }
                  }
               }
            } else if("confirmBlockSelected_ChatConversationsScreen".equals(event)) {
               selectedTab = tabContainer.getSelectedTab();
               ChatView chatView = findConversation(selectedTab.getId());
               if(chatView == null) {
                  return false;
               } else {
                  // The confirmation text shows the decrypted name and roleA and passes
                  // "blockSelected_ChatConversationsScreen" as a command name; the block itself
                  // happens in that command's branch below.
                  org.kalmeo.kuix.core.e.a("سيتم حظر جهة الإتصال\n\n" + ChatUtils.decryptText(chatView.settings.name) + "/" + ChatUtils.decryptText(chatView.settings.roleA) + "\n" + "\n" + "ولن تتمكن هذه الجهة من إرسال أي رسالة لك\n" + "هل أنت متأكد من عملية الحظر؟", 784, "blockSelected_ChatConversationsScreen", null, null);
                  return false;
               }
            } else if("blockSelected_ChatConversationsScreen".equals(event)) {
               selectedTab = tabContainer.getSelectedTab();
               ChatView chatView = findConversation(selectedTab.getId());
               if(chatView == null) {
                  return false;
               } else {
                  // The wait indicator is shown before the worker thread starts, and the block
                  // request runs off the event thread with the view's status.
                  WaitIndicator.showWait();
                  new BlockUserThread(chatView.settings.status, chatView).start();
                  return false;
               }
            } else if("unBlockSelected_ChatConversationsScreen".equals(event)) {
               selectedTab = tabContainer.getSelectedTab();
               ChatView chatView = findConversation(selectedTab.getId());
               if(chatView == null) {
                  return false;
               } else {
                  WaitIndicator.showWait();
                  // Same pattern as blocking: show the wait indicator, then run UnbanThread with
                  // the view's status and the view.
                  new UnbanThread(chatView.settings.status, chatView).start();
                  return false;
               }
            } else if("details_ChatConversationsScreen".equals(event)) {
               selectedTab = tabContainer.getSelectedTab();
               ChatView chatView = findConversation(selectedTab.getId());
               if(chatView == null) {
                  return false;
               } else {
                  // Stores this screen's name in ContactController.detailsReturnDesign before the
                  // details form is filled from status, roleA and roleB.
                  ContactController.detailsReturnDesign = "ChatConversationsScreen";
                  ScreenRegistry.getContactController().fillDetails(chatView.settings.status, chatView.settings.roleA, chatView.settings.roleB);
                  Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getContactController().getDetailsForm());
                  return false;
               }
            } else if("add_ChatConversationsScreen".equals(event)) {
               selectedTab = tabContainer.getSelectedTab();
               ChatView chatView = findConversation(selectedTab.getId());
               if(chatView == null) {
                  return false;
               } else {
                  // The contact id sent to AddChatContactThread is the view's status turned into a
                  // String.
                  String jid = chatView.settings.status + "";

                  try {
                     WaitIndicator.showWait();
                     new AddChatContactThread(this, jid).start();
                  } catch (Throwable e) {
                     // Only a failure to start the thread reaches this alert; errors inside the
                     // thread are not caught here.
                     ChatUtils.showErrorAlert(ChatUtils.decodeMessage(e.getMessage()));
                  }

                  return false;
               }
            } else if("chatContacts_ChatConversationsScreen".equals(event)) {
               // Clears chatActive before switching away, then records this screen as the contact
               // controller's back target.
               chatActive = false;
               Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getContactController().getNetworksList());
               ScreenRegistry.getContactController();
               ContactController.backTargetDesign = "ChatConversationsScreen";
               return false;
            } else if("close_ChatConversationsScreen".equals(event)) {
               selectedTab = tabContainer.getSelectedTab();
               ChatView thisView;
               // Hidden conversations are left through ExitRoomThread. Any other conversation is
               // closed locally at once.
               if(selectedTab != null && (thisView = findConversation(selectedTab.getId())) != null && thisView.settings.hidden) {
                  try {
                     WaitIndicator.showWait();
                     new ExitRoomThread(this, thisView).start();
                  } catch (Throwable e) {
                     ChatUtils.showErrorAlert(ChatUtils.decodeMessage(e.getMessage()));
                  }
               } else {
                  ((ChatView)tabContainer.getSelectedTab()).clearMessages();
                  // The selected tab is removed from the vector before remove() is called on it,
                  // because after remove() getSelectedTab would return a different tab.
                  conversations.removeElement(tabContainer.getSelectedTab());
                  tabContainer.getSelectedTab().remove();
                  // After removal, the menu is refreshed for whichever tab is now selected, or
                  // with null when none remains.
                  TabItem selectedTab1 = tabContainer.getSelectedTab();
                  ChatView chatView = null;
                  if(selectedTab1 != null) {
                     chatView = findConversation(selectedTab1.getId());
                  }

                  this.refreshButtons(chatView, false);
               }

               return false;
            } else if("emotions_ChatConversationsScreen".equals(event)) {
               Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getProfileScreen().getSymbolList());
               return false;
            } else if("writeMsg_ChatConversationsScreen".equals(event)) {
               // The text box is emptied before it is shown, so each message starts blank; a box
               // that does not exist yet is skipped.
               if(this.messageInput.textBox != null) {
                  this.messageInput.textBox.setString("");
               }

               this.messageInput.showTextBox();
               return false;
            } else if("buzz_ChatConversationsScreen".equals(event)) {
               // Sends the encrypted "BUZZ!!" text; receiving code compares the decrypted text
               // with the same string.
               this.sendMessage(ChatUtils.encryptText("BUZZ!!"));
               return false;
            } else if("selecteTabItem_ChatConversationsScreen".equals(event)) {
               // Each tab button carries this command, so selecting a tab refreshes the menu for
               // that tab.
               selectedTab = tabContainer.getSelectedTab();
               ChatView localView = null;
               if(selectedTab != null) {
                  localView = findConversation(selectedTab.getId());
               }

               this.refreshButtons(localView, false);
               return false;
            } else if("rooms_ChatConversationsScreen".equals(event)) {
               // Like the other navigation commands, it clears chatActive before showing the room
               // booking menu.
               chatActive = false;
               Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getRoomBookingScreens().getMainMenu());
               return false;
            } else {
               ChatView thisConversation;
               if("roomUsersTotal_ChatConversationsScreen".equals(event)) {
                  selectedTab = tabContainer.getSelectedTab();
                  thisConversation = findConversation(selectedTab.getId());
                  // Only hidden conversations have a room-user count; a missing or non-hidden view
                  // is ignored.
                  if(thisConversation == null || !thisConversation.settings.hidden) {
                     return false;
                  }

                  // Removes the 200000000 offset to recover the room number: status "200000042"
                  // starts RoomUsersLauncher with 42.
                  RoomUsersLauncher.start(Long.parseLong(thisConversation.settings.status) - 200000000L);
                  return false;
               } else if("participantsItem_ChatConversationsScreen".equals(event)) {
                  ScreenRegistry.getModerationScreen();
                  // Parsing and re-printing the tab id turns "007" into "7", and a non-numeric id
                  // throws into the catch, which returns true.
                  ModerationScreen.groupId = "" + Long.parseLong(tabContainer.getSelectedTab().getId());
                  Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getModerationScreen().getMemberList());
                  return false;
               } else {
                  return true;
               }
            }
         }
      } catch (Throwable e) {
         selectingLine = false;
         e.printStackTrace();
         return true;
      }
   }

   /**
    * Resetting simply shows the screen again, which re-runs the menu refresh.
    */
   public final void reset() {
      this.show();
   }

   /**
    * Selects the conversation for settings.status, creating and registering a new tab first if
    * none exists, then refreshes the menu for it.
    */
   public static void openConversation(RoomInfo settings) {
      ChatView thisView;
      // Views are matched by getId against settings.status written as a String, so one status
      // never gets two tabs through this method.
      if((thisView = findConversation(settings.status + "")) == null) {
         thisView = new ChatView(settings);
         tabContainer.addTab(thisView);
         conversations.addElement(thisView);
         thisView.setSelected(true);
         // New tab buttons get the tab-selection command so that switching tabs refreshes the
         // menu.
         thisView.getButton().setCommandName("selecteTabItem_ChatConversationsScreen");
      } else {
         thisView.setSelected(true);
      }

      instance.refreshButtons(thisView, false);
   }

   /**
    * Registers a new view in both the tab container and the vector, like openConversation, but
    * without selecting it, so an incoming message adds a tab without switching to it.
    */
   private static ChatView createConversation(RoomInfo settings) {
      ChatView newChatView = new ChatView(settings);
      tabContainer.addTab(newChatView);
      conversations.addElement(newChatView);
      newChatView.getButton().setCommandName("selecteTabItem_ChatConversationsScreen");
      return newChatView;
   }

   /**
    * Linear search returning the first view whose getId equals status, or null when none matches
    * or the list is empty.
    */
   public static ChatView findConversation(String status) {
      for(int i = 0; i < conversations.size(); ++i) {
         ChatView thisView = (ChatView)conversations.elementAt(i);
         if(thisView.getId().equals(status)) {
            return thisView;
         }
      }

      return null;
   }

   /**
    * Sending runs on a new SendMessageThread that receives this screen and the message.
    */
   public final void sendMessage(String message) {
      new SendMessageThread(this, message).start();
   }

   /**
    * Notices go out through SendRoomRequestThread, which also receives this screen.
    */
   public final void sendNotice(String notice) {
      new SendRoomRequestThread(this, notice).start();
   }

   /**
    * Appends an incoming message to its conversation, creating an unselected tab if needed, then
    * updates the unread icon, notifies and refreshes the menu. Every Throwable is swallowed, so a
    * failed delivery has no visible effect.
    */
   public static void receiveMessage(String text, RoomInfo settings) {
      try {
         ChatView thisView;
         if((thisView = findConversation(settings.status + "")) == null) {
            thisView = createConversation(settings);
         }

         // The message is added with a second argument of 0, the same value
         // receiveMessageWithDetails passes.
         thisView.addMessage(text, 0);
         if(!thisView.getButton().isActive()) {
            thisView.statusIcon.setVisible(true);
         } else {
            thisView.statusIcon.setVisible(false);
         }

         // The buzz sound plays only when newMsgVibration is "1", the decrypted trimmed text is
         // exactly "BUZZ!!", and ChatUtils.enabled is off.
         if(ChatUtils.newMsgVibration.equals("1") && ChatUtils.decryptText(text.trim()).equals("BUZZ!!") && !ChatUtils.enabled) {
            ChatUtils.playBuzzSound();
         }

         // Notifies only when the chat screen is not showing or this tab is not the active one,
         // and only while ChatUtils.enabled is off.
         if((!chatActive || !thisView.getButton().isActive()) && !ChatUtils.enabled) {
            // Notification name: the decrypted name, followed by " / " and the decrypted roleA
            // unless roleA is null or "W".
            String name = ChatUtils.decryptText(settings.name);
            if(settings.roleA != null && !settings.roleA.equals("W")) {
               name = name + " / " + ChatUtils.decryptText(settings.roleA);
            }

            ChatUtils.dispatchMessage("رسالة من: " + name);
            // With newMsgVibration "1", the message sound is skipped for a buzz, which already
            // played its own sound above.
            if(ChatUtils.newMsgVibration.equals("1")) {
               if(!ChatUtils.decryptText(text.trim()).equals("BUZZ!!")) {
                  ChatUtils.playMessageSound();
               }

               try {
                  Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
               } catch (Exception e) {
                  ;
               }
            }

            // A flash lights the backlight for 1000 ms and then sleeps the calling thread for 300
            // ms, so the two vibrations are separated by at least that pause.
            if(ChatUtils.flashAlert.equals("1")) {
               try {
                  Jarc.getDefault().getDisplay().flashBacklight(1000);
                  Thread.sleep(300L);
               } catch (Exception e) {
                  ;
               }
            }

            // A second vibration with the same duration follows the flash.
            if(ChatUtils.newMsgVibration.equals("1")) {
               try {
                  Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
               } catch (Exception e) {
                  ;
               }
            }
         }

         // The menu is refreshed only while the screen has been shown, since refreshButtons acts
         // on the screen's menu items.
         if(instance.visible) {
            instance.refreshButtons(thisView, false);
         }
      } catch (Throwable e) {
         ;
      }

   }

   /**
    * Unlike receiveMessage, a message for an unknown conversation is dropped instead of opening a
    * tab. The notification is not gated by ChatUtils.enabled, and the message sound always plays
    * when newMsgVibration is "1".
    */
   public static void receiveMessageWithDetails(String text, String senderNickname, String senderColor, RoomInfo settings) {
      try {
         ChatView thisView;
         if((thisView = findConversation(settings.status + "")) == null) {
            return;
         }

         // The sender's nickname and color go to addReplyMessage along with the text.
         thisView.addReplyMessage(text, senderNickname, senderColor, 0);
         if(!thisView.getButton().isActive()) {
            thisView.statusIcon.setVisible(true);
         } else {
            thisView.statusIcon.setVisible(false);
         }

         // Notifies when the screen is not active or this tab is not selected, with the same name
         // format and alert sequence as receiveMessage.
         if(!chatActive || !thisView.getButton().isActive()) {
            String name = ChatUtils.decryptText(settings.name);
            if(settings.roleA != null && !settings.roleA.equals("W")) {
               name = name + " / " + ChatUtils.decryptText(settings.roleA);
            }

            ChatUtils.dispatchMessage("رسالة من: " + name);
            if(ChatUtils.newMsgVibration.equals("1")) {
               ChatUtils.playMessageSound();

               try {
                  Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
               } catch (Exception e) {
                  ;
               }
            }

            if(ChatUtils.flashAlert.equals("1")) {
               try {
                  Jarc.getDefault().getDisplay().flashBacklight(1000);
                  Thread.sleep(300L);
               } catch (Exception e) {
                  ;
               }
            }

            if(ChatUtils.newMsgVibration.equals("1")) {
               try {
                  Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
               } catch (Exception e) {
                  ;
               }
            }
         }

         if(instance.visible) {
            instance.refreshButtons(thisView, false);
         }
      } catch (Throwable e) {
         ;
      }

   }

   /**
    * Same flow as receiveMessage but for notices, without the buzz handling or the ChatUtils.enabled
    * check.
    */
   public static void receiveNotice(String notice, RoomInfo settings) {
      // Notices for unknown conversations create an unselected tab, the same as plain messages.
      try {
         ChatView localView;
         if((localView = findConversation(settings.status + "")) == null) {
            localView = createConversation(settings);
         }

         localView.addNotice(notice);
         if(!localView.getButton().isActive()) {
            localView.statusIcon.setVisible(true);
         } else {
            localView.statusIcon.setVisible(false);
         }

         if(!chatActive || !localView.getButton().isActive()) {
            String name = ChatUtils.decryptText(settings.name);
            if(settings.roleA != null && !settings.roleA.equals("W")) {
               name = name + " / " + ChatUtils.decryptText(settings.roleA);
            }

            ChatUtils.dispatchMessage("رسالة من: " + name);
            if(ChatUtils.newMsgVibration.equals("1")) {
               ChatUtils.playMessageSound();

               try {
                  Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
               } catch (Exception e) {
                  ;
               }
            }

            if(ChatUtils.flashAlert.equals("1")) {
               try {
                  Jarc.getDefault().getDisplay().flashBacklight(1000);
                  Thread.sleep(300L);
               } catch (Exception e) {
                  ;
               }
            }

            if(ChatUtils.newMsgVibration.equals("1")) {
               try {
                  Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
               } catch (Exception e) {
                  ;
               }
            }
         }

         if(instance.visible) {
            instance.refreshButtons(localView, false);
         }
      } catch (Throwable e) {
         ;
      }

   }

   /**
    * Like receiveMessageWithDetails, it returns without any change when no tab matches
    * settings.status, then runs the same icon, notification and refresh steps.
    */
   public static void receiveNoticeWithDetails(String notice, String senderNickname, String senderColor, RoomInfo settings) {
      try {
         ChatView thisView;
         if((thisView = findConversation(settings.status + "")) == null) {
            return;
         }

         // Detailed notices are added through addReply, which takes no fourth argument.
         thisView.addReply(notice, senderNickname, senderColor);
         if(!thisView.getButton().isActive()) {
            thisView.statusIcon.setVisible(true);
         } else {
            thisView.statusIcon.setVisible(false);
         }

         if(!chatActive || !thisView.getButton().isActive()) {
            String name = ChatUtils.decryptText(settings.name);
            if(settings.roleA != null && !settings.roleA.equals("W")) {
               name = name + " / " + ChatUtils.decryptText(settings.roleA);
            }

            ChatUtils.dispatchMessage("رسالة من: " + name);
            if(ChatUtils.newMsgVibration.equals("1")) {
               ChatUtils.playMessageSound();

               try {
                  Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
               } catch (Exception e) {
                  ;
               }
            }

            if(ChatUtils.flashAlert.equals("1")) {
               try {
                  Jarc.getDefault().getDisplay().flashBacklight(1000);
                  Thread.sleep(300L);
               } catch (Exception e) {
                  ;
               }
            }

            if(ChatUtils.newMsgVibration.equals("1")) {
               try {
                  Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
               } catch (Exception e) {
                  ;
               }
            }
         }

         if(instance.visible) {
            instance.refreshButtons(thisView, false);
         }
      } catch (Throwable e) {
         ;
      }

   }

   /**
    * Removes the conversation whose status equals the second token of item plus 200000000,
    * clearing its messages and removing its tab. For item "0 5", the target status is "200000005".
    * A parse failure or missing token throws and is ignored.
    */
   public static void removeConversation(String item) {
      try {
         Tokenizer tok = new Tokenizer(item);
         // The first token is read and discarded; only the second one is used.
         tok.nextToken();
         // Room conversation ids are the room number offset by 200000000.
         long newStatusLong = Long.parseLong(tok.nextToken()) + 200000000L;
         String newStatus = newStatusLong + "";
         int index = -1;

         // The status is compared as a String, so it must match the rebuilt number exactly, with
         // no leading zeros.
         for(int i = 0; i < conversations.size(); ++i) {
            ChatView thisView = (ChatView)conversations.elementAt(i);
            if(thisView.settings.status.equals(newStatus)) {
               index = i;
               break;
            }
         }

         // A negative index means nothing matched, and then neither the menu nor
         // ChatUtils.lastUpdateTime changes.
         if(index >= 0) {
            ((ChatView)conversations.elementAt(index)).clearMessages();
            ((TabItem)conversations.elementAt(index)).remove();
            // Messages are cleared and the tab removed before the vector entry, keeping the tab
            // container and the vector in step.
            conversations.removeElementAt(index);
            TabItem selectedTab = tabContainer.getSelectedTab();
            ChatView chatView = null;
            if(selectedTab != null) {
               chatView = findConversation(selectedTab.getId());
            }

            // Refreshes for whichever tab is now selected, or with null when none remains.
            instance.refreshButtons(chatView, false);
            // Each removal lowers ChatUtils.lastUpdateTime by one.
            --ChatUtils.lastUpdateTime;
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Removes every hidden conversation and then sets ChatUtils.lastUpdateTime to 0; non-hidden
    * ones stay.
    */
   public static void removeAllConversations() {
      ChatView roomChatView = null;

      for(int i = 0; i < conversations.size(); ++i) {
         roomChatView = (ChatView)conversations.elementAt(i);
         if(roomChatView.settings.hidden) {
            // The status is converted back to a room number so that removeConversation can add the
            // offset again: "200000005" becomes "0 5" and then matches status "200000005".
            long newStatusLong = Long.parseLong(roomChatView.settings.status) - 200000000L;
            String newStatus = newStatusLong + "";
            removeConversation("0 " + newStatus);
            // The removal shifts later entries down one slot, so i steps back to examine the entry
            // that moved into this position.
            --i;
         }
      }

      ChatUtils.lastUpdateTime = 0L;
   }

   static {
      (new HeaderClearThread()).start();
   }
}
