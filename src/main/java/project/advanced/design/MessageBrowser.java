/*
 * Shows the lines of the selected chat conversation in a List, newest first and six at a time. The
 * user can open a line in a TextBox and forward it to the administration launcher. Lines come from
 * ChatConversationsScreen.selectedLines. The static displayedCount records how many have been
 * appended and sets where the next page starts. List index i always maps back to line size-1-i,
 * both when opening and when forwarding. Back from the list resets the count and the selecting
 * flag before leaving.
 */
package project.advanced.design;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.ChatConversationsScreen;
import unnamed.ChatUtils;
import unnamed.ChatView;
import unnamed.SendToAdminLauncher;

public final class MessageBrowser implements CommandListener {

    /**
     * @fieldType javax.microedition.lcdui.List
     */
    private List messageList;
    /**
     * @fieldType javax.microedition.lcdui.TextBox
     */
    private TextBox replyBox;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command listBackCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command replyBackCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command nextCommand;
    /**
     * @fieldType javax.microedition.lcdui.Command
     */
    private Command sendCommand;
    /**
     * @fieldType int
     */
    public static int displayedCount = 0;

    private void showDisplayable(Alert alert, Displayable display) {
        Display.getDisplay(Jarc.getDefault().getMIDlet()).setCurrent(display);
    }

    public final void commandAction(Command command, Displayable sourceView) {
        // Dispatches on the source screen first, then on the command, as in the account menu.
        if (sourceView == messageList) {
            // open the selected message in the reply box
            if (command == List.SELECT_COMMAND) {
                ChatConversationsScreen.findConversation(ChatConversationsScreen.tabContainer.getSelectedTab().getId());
                this.getReplyBox().setString((String) ChatConversationsScreen.selectedLines.elementAt(ChatConversationsScreen.selectedLines.size() - 1 - getMessageList().getSelectedIndex()));
                this.showDisplayable(null, this.getReplyBox());
            } // back
            else if (command == this.listBackCommand) {
                // Clearing the flag and the count means the next browse starts again from the
                // newest line.
                ChatConversationsScreen.selectingLine = false;
                MessageBrowser.displayedCount = 0;
                Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(org.kalmeo.kuix.core.e.a_3());
            } // up to 6 more messages
            else if (command == this.nextCommand) {
                // Once every line has been appended, an info alert is shown instead and the list
                // is left as it is.
                if (MessageBrowser.displayedCount >= ChatConversationsScreen.selectedLines.size()) {
                    ScreenRegistry.getMainScreen().getInfoAlert().setString("لا يوجد المزيد");
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), this.getMessageList());
                } else {
                    final int tempCount = ChatConversationsScreen.selectedLines.size() - 1 - MessageBrowser.displayedCount;
                    for (int position = 0; position < 6 && tempCount - position >= 0; position++) {
                        String text = (String) ChatConversationsScreen.selectedLines.elementAt(tempCount - position);
                        // A line starting with U+263A is shown as an image: the marker is
                        // replaced, the rest is trimmed and passed to ChatUtils.getSmileImage, and
                        // the entry's text is a single space.
                        if (text.startsWith("\u263A")) {
                            // smiley line: show its image
                            text = text.replace('\u263A', ' ').trim();
                            ScreenRegistry.getMessageBrowser().getMessageList().append(" ", ChatUtils.getSmileImage(text));
                        } else {
                            ScreenRegistry.getMessageBrowser().getMessageList().append(text, null);
                        }
                        // Incremented per appended line, so it always equals the number of lines
                        // shown.
                        MessageBrowser.displayedCount++;
                    }
                    // Selects the last entry appended, which is the oldest line shown so far.
                    ScreenRegistry.getMessageBrowser().getMessageList().setSelectedIndex(MessageBrowser.displayedCount - 1, true);
                }
            }
        } else if (sourceView == this.replyBox) {
            // back
            if (command == this.replyBackCommand) {
                this.showDisplayable(null, this.getMessageList());
            } // send to admin
            else if (command == this.sendCommand) {
                // Looks up the conversation for the currently selected tab to read its settings.
                final ChatView view = ChatConversationsScreen.findConversation(ChatConversationsScreen.tabContainer.getSelectedTab().getId());
                // Only conversations whose settings mark them hidden may be forwarded; otherwise
                // an error alert is shown and the list returns.
                if (view.settings.hidden == false) {
                    ScreenRegistry.getMainScreen().getErrorAlert().setString("لا يمكن إرسال الخاص للإدارة");
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), this.getMessageList());
                } else {
                    // Sends the transformed selected line, then the status minus 200000000 as a
                    // decimal string ("200000045" gives "45"), then the name. A non-numeric status
                    // makes Long.parseLong throw NumberFormatException, which is not caught here.
                    SendToAdminLauncher.launch(ChatUtils.encryptText((String) ChatConversationsScreen.selectedLines.elementAt(ChatConversationsScreen.selectedLines.size() - 1 - getMessageList().getSelectedIndex())), (Long.parseLong(view.settings.status) - 200000000) + "", view.settings.name);
                }
            }
        }
    }

    /**
     * Returns an initiliazed instance of messageList component.
     *
     * @return the initialized component instance
     */
    public final List getMessageList() {
        if (this.messageList == null) {
            this.messageList = new List("", List.IMPLICIT);
            // Starts with one entry, and the flags array below must have that same length of one.
            this.messageList.append("List Element 1", null);
            this.messageList.addCommand(this.getListBackCommand());
            this.messageList.addCommand(this.getNextCommand());
            this.messageList.setCommandListener(this);
            this.messageList.setFitPolicy(Choice.TEXT_WRAP_ON);
            this.messageList.setSelectedFlags(new boolean[]{false});
        }
        return this.messageList;
    }

    /**
     * Returns an initiliazed instance of replyBox component.
     *
     * @return the initialized component instance
     */
    private TextBox getReplyBox() {
        if (this.replyBox == null) {
            // Accepts any characters, up to 1000, and is filled by setString when a line is
            // opened.
            this.replyBox = new TextBox("", null, 1000, TextField.ANY);
            this.replyBox.addCommand(this.getReplyBackCommand());
            this.replyBox.addCommand(this.getSendCommand());
            this.replyBox.setCommandListener(this);
        }
        return this.replyBox;
    }

    /**
     * Returns an initiliazed instance of listBackCommand component.
     *
     * @return the initialized component instance
     */
    private Command getListBackCommand() {
        if (this.listBackCommand == null) {
            this.listBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return this.listBackCommand;
    }

    /**
     * Returns an initiliazed instance of replyBackCommand component.
     *
     * @return the initialized component instance
     */
    private Command getReplyBackCommand() {
        if (this.replyBackCommand == null) {
            this.replyBackCommand = new Command("عودة", Command.BACK, 0);
        }
        return this.replyBackCommand;
    }

    /**
     * Returns an initiliazed instance of nextCommand component.
     *
     * @return the initialized component instance
     */
    private Command getNextCommand() {
        if (this.nextCommand == null) {
            this.nextCommand = new Command("التالي", Command.OK, 0);
        }
        return this.nextCommand;
    }

    /**
     * Returns an initiliazed instance of sendCommand component.
     *
     * @return the initialized component instance
     */
    private Command getSendCommand() {
        if (this.sendCommand == null) {
            // OK type, matched only in the replyBox branch, where it triggers the
            // hidden-conversation check and forwarding.
            this.sendCommand = new Command("ارسال للإدارة", Command.OK, 0);
        }
        return this.sendCommand;
    }
}
