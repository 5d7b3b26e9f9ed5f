/*
 * Builds and updates the view of one chat room tab: a header with the room name and, for rooms
 * that are not hidden, icons, above a scrolling box of message rows. Each new row is inserted
 * before the previous newest row, so the box lists the newest row first, and lastRow carries that
 * newest row from one add method to the next. Every add ends with trimMessages, which keeps at
 * most 20 rows on screen, while a separate text history of up to 150 entries feeds getMessages.
 * Message text and names go through ChatUtils decryption before they are shown.
 */
package unnamed;

import java.util.Vector;

/**
 * Handles the rendering of a single chat
 */
public final class ChatView extends TabItem {
   /**
    * Cap on rows kept in messageBox; rows at this index and beyond are the oldest and are dropped
    * by trimMessages.
    */
   private int maxMessages=20;
   /**
    * Cap on entries in the messages history, which can hold more entries than the box holds rows.
    */
   private int maxLines=150;
   public PictureElement avatar=new PictureElement();
   public PictureElement blockedIcon=new PictureElement();
   public PictureElement statusIcon=new PictureElement();
   public TextItem timeLabel=new TextItem();
   private ItemListBox messageBox=new ItemListBox();
   /**
    * Room data the view is built from; its hidden flag decides whether the avatar, blocked and
    * admin icons are created.
    */
   public RoomInfo settings;
   /**
    * Newest row so far; each add method inserts its row before this one and then points it at the
    * new row.
    */
   private ChatRow lastRow;
   /**
    * Plain-text history, oldest first, filled only by addMessage and addReplyMessage; notices and
    * picture replies are not recorded here.
    */
   private Vector messages=new Vector();
   public PictureElement adminIcon=new PictureElement();
   private BaseTag header;

   /**
    * Constructs an empty ChatView object
     * @param roomInfo
    */
   public ChatView(final RoomInfo roomInfo) {
      this.settings=roomInfo;

      try {
         // Decrypted names longer than three characters are cut for the tab label, e.g. a
         // five-letter name becomes its first three letters followed by "..".
         String name=ChatUtils.decryptText(settings.name);

         if (name.length() > 3) {
            this.setLabel(name.substring(0,3) + "..");
         } else {
            this.setLabel(ChatUtils.decryptText(settings.name));
         }

         // The room status is kept as the tab's tag in decimal string form.
         this.setTag(settings.status + "");

         // Hidden rooms get neither avatar nor blocked icon; for other rooms the blocked icon is
         // added but starts invisible.
         if (!settings.hidden) {
         this.avatar.setImage(ChatUtils.getStatusImage(settings.level));
         this.getButton().addChild(avatar);
         this.blockedIcon.setImage(ChatUtils.getNamedImage("blocked.png"));
         this.getButton().addChild(blockedIcon);
         this.blockedIcon.setVisible(false);
         
         }
         // The status icon is added for every room, hidden or not, but starts invisible.
         this.statusIcon.setImage(ChatUtils.getNamedImage("50.png"));
         this.statusIcon.setVisible(false);
         this.getButton().addChild(statusIcon);

         // Border layout places the scrolling message box in the center and the header to the
         // north.
         this.setAttribute("style", "layout:borderlayout;");
         this.getButton().setAttribute("style", "color:white");


         final ScrollPane sp = new ScrollPane();
         sp.setAttribute("style", "layout-data:bld(center)");
         this.addChild(sp);
         sp.addChild(messageBox);
         header = new BaseTag();
         header.setAttribute("style", "layout-data:bld(north);layout:borderlayout;gap:5 5");
         this.addChild(header);

         // Rooms that are not hidden show the admin icon at the bottom of the header and a "name /
         // role" line colored from settings.email; hidden rooms show only the name, colored by
         // getColor("0").
         if (!settings.hidden) {
         adminIcon.setAttribute("style", "align:center;layout-data:bld(south)");
         header.addChild(adminIcon);
         adminIcon.setImage(ChatUtils.loadIconImage(settings.phone));
         timeLabel.setAttribute("style", "align:center;font-size: small;layout-data:bld(north);color:" + ChatUtils.getColor(settings.email));
         timeLabel.setText(ChatUtils.decryptText(settings.name) + " / " + ChatUtils.decryptText(settings.roleA));
         } else {
         timeLabel.setAttribute("style", "align:center;font-size: small;layout-data:bld(north);color:" + ChatUtils.getColor("0"));
         timeLabel.setText(ChatUtils.decryptText(settings.name));
         }

         header.addChild(timeLabel);
      } catch (Exception e) { 
}
   }

   /**
    * Remove all messages from this chat view
    */
   public final void clearMessages() {
      // Index 0 is removed until the box is empty, and each row is cleaned up before it is
      // removed.
      while (messageBox.getChildCount() > 0) {
         ((BaseTag)messageBox.getItem(0)).cleanUp();
         messageBox.removeItem(0);
      }

      messages.removeAllElements();
   }

   /**
    * Add a textual message to this chat view
    * @param msg
    * @param color
    */
   public final void addMessage(final String msg,final int color) {
      ChatRow row = new ChatRow();

      // With no earlier row the row is simply appended; otherwise it goes before lastRow, which
      // keeps the newest row on top.
      if (lastRow == null) {
         messageBox.addChild(row);
      } else {
         messageBox.addChildBefore(row, lastRow, false);
      }

      String text = ChatUtils.decryptText(msg);
      WrappedTextItem word = null;
      int margin=18;

      // The margin starts at 18 and grows 18 per line break, e.g. text with two newlines gets a
      // margin of 54.
      for (int i=0; i < text.length(); i++) {
         try {
            if (text.charAt(i) == '\n') {
               margin+=18;
            }
         } catch (Exception e) {
         }
      }

      // The exact text BUZZ!! is drawn in red whatever color was passed in.
      if (text.equals("BUZZ!!")) {
         word = new WrappedTextItem("",null,0xff0000);
      } else {
         word = new WrappedTextItem("",null,color);
      }

      word.setText(text);
      word.setAttribute("style", "margin:" + margin + ";" + Messages.getAlign());
      row.addChild(word);
      lastRow = row;
      // The decrypted text, not the encrypted input, is what enters the history.
      messages.addElement(text);
      word.refresh();
      row.refresh();
      trimMessages();
   }

   /**
    * Add a smiley notice to this chat view
    * @param notice
    */
   public final void addNotice(final String notice) {
      String str="-";
      str=ChatUtils.encryptText(str);

      ChatRow row = new ChatRow();

      if (lastRow == null) {
         messageBox.addChild(row);
      } else {
         messageBox.addChildBefore(row, lastRow, false);
      }

      PictureElement word= null;
      word=new PictureElement();
      // The notice string selects the smiley image that is shown; nothing is added to the text
      // history.
      word.setImage(ChatUtils.getSmileImage(notice));
      row.addChild(word);
      lastRow = row;
      word.refresh();
      row.refresh();
      trimMessages();
   }

   /**
    * Add a reply message to this chat view
    * @param msg
    * @param senderName
    * @param color
    * @param mr
    */
   public final void addReplyMessage(final String msg,final String senderName,final String color,final int mr) {
      ChatRow row;
      TextItem word;

      // The sender label row is placed first and the message row is then inserted before it, so
      // the message appears above its <<sender>> line.
      row = new ChatRow();

      if (lastRow == null) {
         messageBox.addChild(row);
      } else {
         messageBox.addChildBefore(row, lastRow, false);
      }

      word = new TextItem();
      word.setText("<<" + ChatUtils.decryptText(senderName) + ">>");
      word.setAttribute("style", "font-size: small;color:" + ChatUtils.getColor(color));
      row.addChild(word);
      lastRow = row;

      row = new ChatRow();

      if (lastRow == null) {
         messageBox.addChild(row);
      } else {
         messageBox.addChildBefore(row, lastRow, false);
      }
      String text = ChatUtils.decryptText(msg);
      // Same margin rule as addMessage: 18 plus 18 for each line break.
      int margin=18;
      for (int i=0; i < text.length(); i++) {
         try {
            if (text.charAt(i) == '\n') {
               margin+=18;
            }
         } catch (Exception e) {
         }
      }
      WrappedTextItem word2 = new WrappedTextItem("",null,0);

      word2.setText(text);
      word2.setAttribute("style", "margin:" + margin + ";" + Messages.getAlign());
      row.addChild(word2);
      lastRow = row;
      // The history entry puts the text first and the sender line after it, as on screen.
      messages.addElement(text + "\n" + "<<" + ChatUtils.decryptText(senderName) + ">>");
      word2.refresh();
      row.refresh();
      trimMessages();
   }

   /**
    * Works like addReplyMessage, but the body is the smiley image chosen by replyID, and nothing
    * enters the text history.
    */
   public final void addReply(final String replyID,String senderName,String color) {
      ChatRow row;
      TextItem word;

      row = new ChatRow();

      if (lastRow == null) {
         messageBox.addChild(row);
      } else {
         messageBox.addChildBefore(row, lastRow, false);
      }

      word = new TextItem();
      word.setText("<<" + ChatUtils.decryptText(senderName) + ">>");
      word.setAttribute("style", "font-size: small;color:" + ChatUtils.getColor(color));
      row.addChild(word);
      lastRow = row;

      PictureElement word2= null;
      String str="-";
      str=ChatUtils.encryptText(str);
      row = new ChatRow();

      if (lastRow == null) {
         messageBox.addChild(row);
      } else {
         messageBox.addChildBefore(row, lastRow, false);
      }

      word2=new PictureElement();
      word2.setImage(ChatUtils.getSmileImage(replyID));
      row.addChild(word2);
      lastRow = row;
      word2.refresh();
      row.refresh();
      trimMessages();
   }

   /**
    * Invalidates and detaches each child widget the constructor created, the header last; the text
    * history is left as it is.
    */
   public final void disposeAll() {
      this.avatar.invalidate();
      this.avatar.remove();
      this.blockedIcon.invalidate();
      this.blockedIcon.remove();
      this.statusIcon.invalidate();
      this.statusIcon.remove();
      this.timeLabel.invalidate();
      this.timeLabel.remove();
      this.messageBox.invalidate();
      this.messageBox.remove();
      this.adminIcon.invalidate();
      this.adminIcon.remove();
      this.header.invalidate();
      this.header.remove();
      
   }

   /**
    * Drops the last rows, the oldest, until at most maxMessages remain. It also drops the oldest
    * history entries beyond maxLines.
    */
   private void trimMessages() {
      // Because index 0 is the newest row, removing at index maxMessages drops the oldest rows
      // first, e.g. with 21 rows the row at index 20 goes.
      while (messageBox.getChildCount() > maxMessages) {
         ((BaseTag)messageBox.getItem(maxMessages)).cleanUp();
         messageBox.removeItem(maxMessages);
      }

      // The history is trimmed from its front, where the oldest entry sits.
      while (messages.size()>maxLines) {
         messages.removeElementAt(0);
      }
   }

   /**
    * Returns a new Vector holding the same entries, so changes to it do not alter the history.
    */
   public final Vector getMessages() {
      Vector vec=new Vector();

      for (int i=0; i < messages.size(); i++) {
         vec.addElement(messages.elementAt(i));
      }

      return vec;
   }

   /**
    * Counts history entries, which can exceed the number of rows on screen.
    */
   public final int getMessageCount() {
      return messages.size();
   }
}
