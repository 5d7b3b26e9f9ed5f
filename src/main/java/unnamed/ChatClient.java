/*
 * Connects to a chat server, logs in, and then runs a blocking read loop that turns each line the
 * server sends into contact, presence, room and alert updates on the phone's screens. connect()
 * tries a range of ports and sends a greeting on the first socket. It then follows the host and
 * port the server names to a second socket, repeats the greeting there and sends one login line
 * built from the login screen's fields. From then on it reads UTF strings from
 * ServerConnection.input and dispatches them by prefix to the synchronized handle methods, which
 * update ContactList, the conversation screen and the recent-name lists. Lines that match no known
 * prefix are passed to other code through ServerConnection.lastResponse and its two locks, and
 * loggedIn and status report progress while connect() blocks.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Display;

import project.advanced.design.Jarc;
import project.advanced.design.LoginScreen;
import project.advanced.design.ScreenRegistry;
import project.advanced.design.WaitIndicator;

/**
 * Holds only static state and methods, so there is one session per class loader. Every handler
 * below is static synchronized, so the handlers run one at a time, locked on this class.
 */
public final class ChatClient {
    /**
     * Set true once the read loop starts, and false again when the loop ends or connect() starts
     * over.
     */
    public static boolean loggedIn;
    /**
     * Progress marker: "trying" while connecting, "success" once the read loop runs, and "fail"
     * after any failure.
     */
    public static String status;
    /**
     * Set only by the port-retry loop in connect(). It is distinct from
     * ServerConnection.connected, which this class reads but never sets.
     */
    private static boolean connected;
    /**
     * Next port to try. It is post-incremented on each attempt, so after the scan it is one past
     * the last port tried.
     */
    private static int port;
    /**
     * Host and port named by the first server's "ok" reply, used for the second connection.
     */
    private static String serverHost;
    private static int serverPort;

    static {
        // These initial values match what connect() resets at its start, so status reads "trying"
        // before the first attempt.
        loggedIn = false;
        status = "trying";
        connected = false;
    }

    /**
     * Blocks for the life of the session. It returns normally only after the read loop loses the
     * connection, and it throws a bare Exception if the port scan, either greeting or the login
     * exchange fails, so it has to run on a thread that may block.
     */
    public static void connect() throws Exception {
        // Resets all three flags so a repeated call after a failure starts from the same state as
        // the first call.
        status = "trying";
        connected = false;
        loggedIn = false;
        // Uses maximum thread priority during setup; this is lowered to 6 once the read loop
        // starts.
        Thread.currentThread().setPriority(10);
        try {
            Runtime.getRuntime().gc();
            // Ports 19700 through 19704 are tried in order, at most five attempts. For example, if
            // 19700 fails and 19701 opens, the loop stops with port at 19702.
            port = 19700;
            for (int i = 0; !connected && i < 5; i++) {
                try {
                    // Each attempt builds a socket URL from ChatUtils.serverHost() and the current
                    // port.
                    ServerConnection.streamConnection = (StreamConnection) Connector.open("socket://" + ChatUtils.serverHost() + ":" + port++);
                    connected = true;
                } catch (Exception ee) {
                    // A failed open tears down any partial ServerConnection state before the next
                    // port is tried.
                    ServerConnection.disconnect();
                }
            }
            if (!connected) {
                // All five ports failed. The outer catch turns this into status "fail" and a bare
                // Exception.
                throw new Exception();
            }
            ServerConnection.output = new DataOutputStream(ServerConnection.streamConnection.openOutputStream());
            ServerConnection.input = new DataInputStream(ServerConnection.streamConnection.openInputStream());
            // Greeting sent to the first server. Its reply must begin with "ok" and then carry the
            // next host and port.
            ServerConnection.output.writeUTF("h2022");
            ServerConnection.output.flush();
            ServerConnection.lastResponse = ServerConnection.input.readUTF();
            if (!ServerConnection.lastResponse.startsWith("ok")) {
                throw new Exception(ServerConnection.lastResponse);
            }
            Tokenizer st = new Tokenizer(ServerConnection.lastResponse);
            st.nextToken();
            serverHost = st.nextToken();
            serverPort = Integer.parseInt(st.nextToken());
            // Replaces the stream references with a connection to the named server. The same
            // greeting is repeated there, and this time the reply must equal "ok" exactly.
            ServerConnection.streamConnection = (StreamConnection) Connector.open("socket://" + serverHost + ":" + serverPort);
            ServerConnection.output = new DataOutputStream(ServerConnection.streamConnection.openOutputStream());
            ServerConnection.input = new DataInputStream(ServerConnection.streamConnection.openInputStream());
            ServerConnection.output.writeUTF("h2022");
            ServerConnection.output.flush();
            ServerConnection.lastResponse = ServerConnection.input.readUTF();
            if (!ServerConnection.lastResponse.equals("ok")) {
                throw new Exception();
            }
            // The login line is sent only when ServerConnection.connected is already true;
            // otherwise the read loop starts without logging in.
            if (ServerConnection.connected) {
                // Space-separated login record: the encrypted username and password, the own state
                // and the language. Fixed literal fields follow, then the four account strings the
                // login screen builds, in the order Facebook, Google Talk, MSN, Yahoo.
                ServerConnection.output.writeUTF(new StringBuffer().append(ChatUtils.encryptText(LoginScreen.username)).append(" ").append(ChatUtils.encryptText(LoginScreen.password)).append(" ").append(ChatUtils.myState).append(" ").append(Messages.language).append(" ").append("mob2.9_s").append(" 0 triedBefore h* 0 ").append(ScreenRegistry.getLoginScreen().buildFacebookAuth()).append(" ").append(ScreenRegistry.getLoginScreen().buildGoogleTalkAuth()).append(" ").append(ScreenRegistry.getLoginScreen().buildMsnAuth()).append(" ").append(ScreenRegistry.getLoginScreen().buildYahooAuth()).toString());
                ServerConnection.output.flush();
                ServerConnection.lastResponse = ServerConnection.input.readUTF();
                // The server's single login reply is handed to LoginScreen before the read loop
                // begins.
                LoginScreen.applyLoginResponse(ServerConnection.lastResponse);
            }
            loggedIn = true;
            Thread.currentThread().setPriority(6);
            try {
                // Runs until readUTF throws, such as the EOFException it raises at end of stream.
                // That read sits outside the per-message try, so the exception ends the loop
                // through the catch below instead of being skipped.
                while (true) {
                    loggedIn = true;
                    status = "success";
                    loggedIn = true;
                    // Each message costs at least 40 ms of sleep: 20 before the read and 20 before
                    // handling.
                    Thread.sleep(20L);
                    String response = ServerConnection.input.readUTF();
                    try {
                        Thread.sleep(20L);
                        // Dispatch goes by prefix, and a line that matches an earlier test never
                        // reaches a later one. The disconnect notices for each network ("yd",
                        // "msnd", "fbd", "gtd") use exact equality.
                        if (response.startsWith("ys ")) {
                            handleYahooStatus(response);
                        } else if (response.equals("yd")) {
                            // A Yahoo disconnect notice sets the Yahoo state to "N" and shows the
                            // main screen's error alert with a fixed Arabic text. The MSN,
                            // Facebook and Google Talk notices below do the same for their own
                            // state fields.
                            ChatUtils.yahooState = "N";
                            ScreenRegistry.getMainScreen().getErrorAlert().setString("خطأ في الاتصال بالياهو, يرجى إعادة تسجيل الدخول لحسابك على الياهو");
                            Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getErrorAlert());
                        } else if (response.startsWith("ms ")) {
                            handleMsnStatus(response);
                        } else if (response.equals("msnd")) {
                            ChatUtils.msnState = "N";
                            ScreenRegistry.getMainScreen().getErrorAlert().setString("خطأ في الاتصال بالام اس ان, يرجى إعادة تسجيل الدخول لحسابك على الام اس ان");
                            Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getErrorAlert());
                        } else if (response.startsWith("fbs ")) {
                            handleFacebookStatus(response);
                        } else if (response.equals("fbd")) {
                            ChatUtils.facebookState = "N";
                            ScreenRegistry.getMainScreen().getErrorAlert().setString("خطأ في الاتصال بالفيس بوك, يرجى إعادة تسجيل الدخول لحسابك على الفيس بوك");
                            Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getErrorAlert());
                        } else if (response.startsWith("gts ")) {
                            handleGoogleTalkStatus(response);
                        } else if (response.equals("gtd")) {
                            ChatUtils.googleTalkState = "N";
                            ScreenRegistry.getMainScreen().getErrorAlert().setString("خطأ في الاتصال بالغوغل توك, يرجى إعادة تسجيل الدخول لحسابك على الغوغل توك");
                            Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getErrorAlert());
                        } else if (response.startsWith("adminMsg")) {
                            // Drops the 8-character prefix and one separator before decrypting, so
                            // "adminMsg abc" decrypts "abc". A line that is exactly "adminMsg"
                            // throws inside the per-message try and is skipped.
                            String adminMsg = ChatUtils.decryptText(response.substring(9, response.length()).trim());
                            ScreenRegistry.getMainScreen().getInfoAlert().setString(adminMsg);
                            Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getInfoAlert());
                        } else if (response.startsWith("kick")) {
                            String message = "تم طردك من روم" + "\n";
                            // Uses the same pattern with a 4-character prefix: "kick 42" yields id
                            // "42", whose text from ItemRegistry follows the alert's fixed first
                            // line.
                            String id = response.substring(5, response.length()).trim();
                            message = message + ItemRegistry.lookupMessage(id);
                            ScreenRegistry.getMainScreen().getInfoAlert().setString(message);
                            Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getInfoAlert());
                            // The whole kick line, not the extracted id, is what
                            // removeConversation receives.
                            ChatConversationsScreen.removeConversation(response);
                        } else if (response.equals("Exit")) {
                            // Stored before the application is destroyed, so lastResponse holds
                            // "Exit" for any reader that runs afterwards.
                            ServerConnection.lastResponse = response;
                            Jarc.getDefault().destroyImpl();
                        } else if (response.startsWith("closeRoom")) {
                            ChatConversationsScreen.removeConversation(response);
                        } else if (!response.startsWith("+-/")) {
                            if (response.startsWith(".")) {
                                handleDotCommand(response);
                            } else if (response.startsWith("*")) {
                                handleStarCommand(response);
                            } else if (response.startsWith("att")) {
                                try {
                                    // Attachments are handled on a separate thread so the read
                                    // loop keeps reading. A failure to start that thread is
                                    // ignored.
                                    new Thread(new AttachmentTask(response)).start();
                                } catch (Exception e2) {
                                }
                            } else if (response.startsWith("s ")) {
                                handleContactStatus(response);
                            } else if (response.startsWith("~ ")) {
                                handleUpdateContact(response);
                            } else if (response.startsWith("' ")) {
                                handleContactFlag(response);
                            } else if (response.startsWith("` ")) {
                                handleContactDetail(response);
                            } else if (response.startsWith("ech")) {
                                // An "ech" line only releases responseLock and leaves lastResponse
                                // unchanged.
                                ServerConnection.responseLock.release();
                            } else {
                                // Any other line is taken as the reply to a pending request: it is
                                // stored and responseLock is released for the waiting side. The
                                // loop then acquires and releases pollLock, so if acquire blocks
                                // while pollLock is held elsewhere, reading pauses here.
                                ServerConnection.lastResponse = response;
                                ServerConnection.responseLock.release();
                                ServerConnection.pollLock.acquire();
                                ServerConnection.pollLock.release();
                            }
                        }
                    } catch (Exception err) {
                        // A failure while handling one message is printed, and the loop moves on
                        // to the next line.
                        err.printStackTrace();
                    }
                }
            } catch (Throwable lost) {
                // Connection lost: the flags go to failed, the connection is torn down, and the
                // method returns normally rather than throwing.
                loggedIn = false;
                status = "fail";
                ServerConnection.disconnect();
                // The reconnect form replaces the current screen only while
                // ServerConnection.connected is still true and the application is not leaving.
                if (ServerConnection.connected && !Jarc.isleaving) {
                    WaitIndicator.hideWait();
                    Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getMainScreen().getReconnectForm());
                }
                return;
            }
        } catch (Throwable failure) {
            // Connection and handshake failures are reported without details, and end the attempt
            status = "fail";
            throw new Exception();
        }
    } // End of connect().

    /**
     * Handles "." lines; the first token selects the kind and the second is an id. ".r" carries a
     * room message for an open conversation, while ".y", ".m", ".g" and ".f" carry a message from
     * a contact on another network. Any other "."-prefixed kind carries its own name, id and third
     * field, and a bare "." relies on ContactList alone; in each non-room case the next token is
     * the message text.
     */
    private static synchronized void handleDotCommand(String message) {
        Tokenizer st = new Tokenizer(message);
        String dot1 = st.nextToken();
        String dot2 = st.nextToken();
        if (dot1.equals(".r")) {
            try {
                String roomId = st.nextToken();
                String userName = st.nextToken();
                String data = st.nextToken();
                // Room ids are offset into their own range before lookup, so dot2 "5" becomes
                // conversation key "200000005". A non-numeric id throws and is swallowed by the
                // surrounding catch.
                long hashId = Long.parseLong(dot2) + 200000000L;
                ChatView cw = ChatConversationsScreen.findConversation(hashId + "");
                // Messages for rooms with no open conversation are dropped.
                if (cw == null) {
                    return;
                }
                // The message is shown before the sender is checked for the recent-name lists, so
                // nothing below can suppress it.
                ChatConversationsScreen.receiveMessageWithDetails(roomId, userName, data, cw.settings);
                String unparsedMessage = ChatUtils.decryptText(userName).trim();
                if (unparsedMessage.length() == 0) {
                    return;
                }
                // A sender name ending in one of four fixed role suffixes is cut one position
                // before the last occurrence of character code 1605, then trimmed. It is
                // re-encrypted so it compares in the same form as the other stored names.
                if (unparsedMessage.endsWith(" مشرف") || unparsedMessage.endsWith(" مشرفة") || unparsedMessage.endsWith(" مدير") || unparsedMessage.endsWith(" مديرة")) {
                    userName = unparsedMessage.substring(0, unparsedMessage.lastIndexOf(1605) - 1).trim();
                    unparsedMessage = userName;
                    userName = ChatUtils.encryptText(userName);
                }
                // A name already in ChatUtils.sentList is not appended a second time here.
                if (isRecentName(userName)) {
                    return;
                }
                // sentList and the two on-screen lists are appended together and trimmed together,
                // which keeps their indexes aligned.
                ChatUtils.sentList.addElement(userName);
                ScreenRegistry.getUserActionsScreen().getChoiceGroup().append(unparsedMessage, null);
                ScreenRegistry.getModerationScreen().getMemberList().append(unparsedMessage, null);
                // Caps the lists at 20: adding a 21st name removes index 0 from all three, leaving
                // 20.
                if (ChatUtils.sentList.size() > 20) {
                    try {
                        ScreenRegistry.getUserActionsScreen().getChoiceGroup().delete(0);
                        ScreenRegistry.getModerationScreen().getMemberList().delete(0);
                        ChatUtils.sentList.removeElementAt(0);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
            } catch (Exception e) {
            }
            return;
        }
        RoomInfo info = null;
        if (dot1.equals(".y")) {
            // Known contacts come from ContactList. An unknown one gets a throw-away record
            // labelled with the network, using dot2 as the id and, encrypted, as the name.
            info = ContactList.hexToText(dot2);
            if (info == null) {
                info = new RoomInfo(ChatUtils.encryptText(dot2), "y", "0", false, "W", "W", "0", "Yahoo", dot2 + "");
            }
        } else if (dot1.equals(".m")) {
            info = ContactList.hexToText(dot2);
            if (info == null) {
                info = new RoomInfo(ChatUtils.encryptText(dot2), "msn", "0", false, "W", "W", "0", "MSN", dot2 + "");
            }
        } else if (dot1.equals(".g")) {
            info = ContactList.hexToText(dot2);
            if (info == null) {
                info = new RoomInfo(ChatUtils.encryptText(dot2), "gt", "0", false, ChatUtils.encryptText("-"), ChatUtils.encryptText("-"), "0", "GoogleTalk", dot2 + "");
            }
        } else if (dot1.equals(".f")) {
            info = ContactList.hexToText(dot2);
            if (info == null) {
                // Facebook records built here get an encrypted "-" as their name instead of the
                // id.
                info = new RoomInfo(ChatUtils.encryptText("-"), "fb", "0", false, ChatUtils.encryptText("-"), ChatUtils.encryptText("-"), "0", "Facebook", dot2 + "");
            }
        } else if (!dot1.equals(".")) {
            // For other kinds, the line itself supplies the name, the id and a third field, and
            // the record is labelled "Jar-c".
            String lastName = st.nextToken();
            String idString = st.nextToken();
            String cwLastMessage = st.nextToken();
            info = new RoomInfo(lastName, idString, cwLastMessage, false, ChatUtils.encryptText("-"), ChatUtils.encryptText("-"), "2", "Jar-c", dot2 + "");
        } else {
            // A bare "." builds no fallback record, so info is whatever hexToText returns,
            // including null.
            info = ContactList.hexToText(dot2);
        }
        // The message text is the token after the header fields, and receiveMessage gets it
        // together with the resolved contact.
        String unparsedMessage = st.nextToken();
        ChatConversationsScreen.receiveMessage(unparsedMessage, info);
    } // End of handleDotCommand().

    /**
     * Mirrors handleDotCommand for "*" lines but routes them to receiveNoticeWithDetails and
     * receiveNotice. The "*r" branch has no try of its own, so a bad id or a missing token throws
     * back to the read loop, which prints the error and moves on.
     */
    private static synchronized void handleStarCommand(String message) {
        Tokenizer st = new Tokenizer(message);
        String dot1 = st.nextToken();
        String dot2 = st.nextToken();
        if (dot1.equals("*r")) {
            String roomId = st.nextToken();
            String userName = st.nextToken();
            String data = st.nextToken();
            // Uses the same offset as rooms in handleDotCommand: "*r 7 ..." looks up conversation
            // "200000007".
            long hashId = Long.parseLong(dot2) + 200000000L;
            ChatView cw = ChatConversationsScreen.findConversation(hashId + "");
            if (cw == null) {
                return;
            }
            ChatConversationsScreen.receiveNoticeWithDetails(roomId, userName, data, cw.settings);
            String unparsedMessage = ChatUtils.decryptText(userName).trim();
            if (unparsedMessage.length() == 0) {
                return;
            }
            if (unparsedMessage.endsWith(" مشرف") || unparsedMessage.endsWith(" مشرفة") || unparsedMessage.endsWith(" مدير") || unparsedMessage.endsWith(" مديرة")) {
                userName = unparsedMessage.substring(0, unparsedMessage.lastIndexOf(1605) - 1).trim();
                unparsedMessage = userName;
                userName = ChatUtils.encryptText(userName);
            }
            if (isRecentName(userName)) {
                return;
            }
            ChatUtils.sentList.addElement(userName);
            ScreenRegistry.getUserActionsScreen().getChoiceGroup().append(unparsedMessage, null);
            ScreenRegistry.getModerationScreen().getMemberList().append(unparsedMessage, null);
            // Applies the same 20-entry cap to the same three lists, so room messages and notices
            // share one recent-name window.
            if (ChatUtils.sentList.size() > 20) {
                try {
                    ScreenRegistry.getUserActionsScreen().getChoiceGroup().delete(0);
                    ScreenRegistry.getModerationScreen().getMemberList().delete(0);
                    ChatUtils.sentList.removeElementAt(0);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            return;
        }
        RoomInfo info = null;
        if (dot1.equals("*y")) {
            info = ContactList.hexToText(dot2);
            if (info == null) {
                info = new RoomInfo(ChatUtils.encryptText(dot2), "y", "0", false, "W", "W", "0", "Yahoo", dot2 + "");
            }
        } else if (dot1.equals("*m")) {
            info = ContactList.hexToText(dot2);
            if (info == null) {
                info = new RoomInfo(ChatUtils.encryptText(dot2), "msn", "0", false, "W", "W", "0", "MSN", dot2 + "");
            }
        } else if (dot1.equals("*g")) {
            info = ContactList.hexToText(dot2);
            if (info == null) {
                info = new RoomInfo(ChatUtils.encryptText(dot2), "gt", "0", false, ChatUtils.encryptText("-"), ChatUtils.encryptText("-"), "0", "GoogleTalk", dot2 + "");
            }
        } else if (dot1.equals("*f")) {
            info = ContactList.hexToText(dot2);
            if (info == null) {
                info = new RoomInfo(ChatUtils.encryptText("-"), "fb", "0", false, ChatUtils.encryptText("-"), ChatUtils.encryptText("-"), "0", "Facebook", dot2 + "");
            }
        } else if (!dot1.equals("*")) {
            String lastName = st.nextToken();
            String idString = st.nextToken();
            String cwLastMessage = st.nextToken();
            info = new RoomInfo(lastName, idString, cwLastMessage, false, ChatUtils.encryptText("-"), ChatUtils.encryptText("-"), "2", "Jar-c", dot2 + "");
        } else {
            info = ContactList.hexToText(dot2);
        }
        String unparsedMessage = st.nextToken();
        ChatConversationsScreen.receiveNotice(unparsedMessage, info);
    } // End of handleStarCommand().

    /**
     * Handles "s " presence lines for contacts already in ContactList; the tokens are the prefix,
     * the contact id and a status character. The new status is saved, and the contact list and any
     * open conversation's buttons are refreshed. Statuses "2" and "0" also produce an announcement
     * and, when enabled, sounds, a backlight flash and vibration.
     */
    private static synchronized void handleContactStatus(String message) {
        // Any failure, including a line with too few tokens, is swallowed so that one bad presence
        // line cannot stop the read loop.
        try {
            Tokenizer st = new Tokenizer(message);
            st.nextToken();
            String hexEncodedName = st.nextToken();
            String statusChar = st.nextToken();
            RoomInfo newid = ContactList.hexToText(hexEncodedName);
            // An id that ContactList does not know is ignored entirely.
            if (newid == null) {
                return;
            }
            // saveSetting returns the updated record, and that record is what the contact
            // controller redraws.
            RoomInfo updated = ContactList.saveSetting(hexEncodedName, statusChar);
            ScreenRegistry.getContactController().updateContact(updated);
            ChatView cw = ChatConversationsScreen.findConversation(hexEncodedName);
            if (cw != null) {
                ChatConversationsScreen.instance.refreshButtons(cw, true);
            }
            // Status "2" is announced with one fixed prefix and "0" with another, while other
            // status characters change the list silently. The contact whose id equals
            // ChatUtils.alertSoundMode is never announced.
            if (statusChar.equals("2") && !hexEncodedName.equals(ChatUtils.alertSoundMode)) {
                String name = ChatUtils.decryptText(newid.name);
                // A role of "W" or null means none. Otherwise the role is decrypted and appended,
                // so name N with role R is shown as "N / R".
                if (newid.roleA != null && !newid.roleA.equals("W")) {
                    name = new StringBuffer().append(name).append(" / ").append(ChatUtils.decryptText(newid.roleA)).toString();
                }
                ChatUtils.dispatchMessage(new StringBuffer().append("خروج: ").append(name).toString());
            }
            if (statusChar.equals("0") && !hexEncodedName.equals(ChatUtils.alertSoundMode)) {
                String name = ChatUtils.decryptText(newid.name);
                if (newid.roleA != null && !newid.roleA.equals("W")) {
                    name = new StringBuffer().append(name).append(" / ").append(ChatUtils.decryptText(newid.roleA)).toString();
                }
                ChatUtils.dispatchMessage(new StringBuffer().append("دخول: ").append(name).toString());
            }
            // Alerts run only when onlineVibration is "1". Status "2" plays the offline sound and
            // stops there. Status "0" plays the online sound, flashes the backlight for 1000 ms if
            // flashAlert is "1", and then vibrates.
            if (ChatUtils.onlineVibration.equals("1")) {
                if (statusChar.equals("2") && !hexEncodedName.equals(ChatUtils.alertSoundMode)) {
                    ChatUtils.playOfflineSound();
                }
                if (!statusChar.equals("0") || hexEncodedName.equals(ChatUtils.alertSoundMode)) {
                    return;
                }
                ChatUtils.playOnlineSound();
                if (ChatUtils.flashAlert.equals("1")) {
                    try {
                        Jarc.getDefault().getDisplay().flashBacklight(1000);
                        // Waits 300 ms after starting the flash before vibrating; failures of
                        // either the flash or the vibration are ignored.
                        Thread.sleep(300L);
                    } catch (Exception e) {
                    }
                }
                try {
                    Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
                } catch (Exception e2) {
                }
            }
        } catch (Throwable th) {
        }
    } // End of handleContactStatus().

    /**
     * Handles "fbs " lines, which carry an id, an encoded name and a status. Unlike "s " lines, an
     * unknown id is first added to ContactList through mergeContact as a Facebook record with
     * status "0". saveSetting then applies the received status, so new contacts appear instead of
     * being ignored, and the announcement and alert steps match handleContactStatus.
     */
    private static synchronized void handleFacebookStatus(String message) {
        try {
            Tokenizer st = new Tokenizer(message);
            st.nextToken();
            String id = st.nextToken();
            String encodedName = st.nextToken();
            String statusChar = st.nextToken();
            RoomInfo newid = ContactList.hexToText(id);
            if (newid == null) {
                // The new record uses the encoded name from the line as received, without
                // encrypting it again.
                newid = new RoomInfo(encodedName, "fb", "0", false, ChatUtils.encryptText("-"), ChatUtils.encryptText("-"), "0", "Facebook", id + "");
                ContactList.mergeContact(newid);
            }
            if (newid == null) {
                return;
            }
            RoomInfo updated = ContactList.saveSetting(id + "", statusChar);
            ScreenRegistry.getContactController().updateContact(updated);
            ChatView cw = ChatConversationsScreen.findConversation(id);
            if (cw != null) {
                ChatConversationsScreen.instance.refreshButtons(cw, true);
            }
            if (statusChar.equals("2") && !id.equals(ChatUtils.alertSoundMode)) {
                String name = ChatUtils.decryptText(newid.name);
                if (newid.roleA != null && !newid.roleA.equals("W")) {
                    name = new StringBuffer().append(name).append(" / ").append(ChatUtils.decryptText(newid.roleA)).toString();
                }
                ChatUtils.dispatchMessage(new StringBuffer().append("خروج: ").append(name).toString());
            }
            if (statusChar.equals("0") && !id.equals(ChatUtils.alertSoundMode)) {
                String name = ChatUtils.decryptText(newid.name);
                if (newid.roleA != null && !newid.roleA.equals("W")) {
                    name = new StringBuffer().append(name).append(" / ").append(ChatUtils.decryptText(newid.roleA)).toString();
                }
                ChatUtils.dispatchMessage(new StringBuffer().append("دخول: ").append(name).toString());
            }
            if (ChatUtils.onlineVibration.equals("1")) {
                if (statusChar.equals("2") && !id.equals(ChatUtils.alertSoundMode)) {
                    ChatUtils.playOfflineSound();
                }
                if (!statusChar.equals("0") || id.equals(ChatUtils.alertSoundMode)) {
                    return;
                }
                ChatUtils.playOnlineSound();
                if (ChatUtils.flashAlert.equals("1")) {
                    try {
                        Jarc.getDefault().getDisplay().flashBacklight(1000);
                        Thread.sleep(300L);
                    } catch (Exception e) {
                    }
                }
                try {
                    Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
                } catch (Exception e2) {
                }
            }
        } catch (Throwable th) {
        }
    } // End of handleFacebookStatus().

    /**
     * Google Talk counterpart of handleFacebookStatus. Here the new record is created with the
     * received status already set, and saveSetting applies it again.
     */
    private static synchronized void handleGoogleTalkStatus(String message) {
        try {
            Tokenizer st = new Tokenizer(message);
            st.nextToken();
            String id = st.nextToken();
            String encodedName = st.nextToken();
            String statusChar = st.nextToken();
            RoomInfo newid = ContactList.hexToText(id);
            if (newid == null) {
                newid = new RoomInfo(encodedName, "gt", "0", false, ChatUtils.encryptText("-"), ChatUtils.encryptText("-"), statusChar, "GoogleTalk", id);
                ContactList.mergeContact(newid);
            }
            if (newid == null) {
                return;
            }
            RoomInfo updated = ContactList.saveSetting(id, statusChar);
            ScreenRegistry.getContactController().updateContact(updated);
            ChatView cw = ChatConversationsScreen.findConversation(id);
            if (cw != null) {
                ChatConversationsScreen.instance.refreshButtons(cw, true);
            }
            if (statusChar.equals("2") && !id.equals(ChatUtils.alertSoundMode)) {
                String name = ChatUtils.decryptText(newid.name);
                if (newid.roleA != null && !newid.roleA.equals("W")) {
                    name = new StringBuffer().append(name).append(" / ").append(ChatUtils.decryptText(newid.roleA)).toString();
                }
                ChatUtils.dispatchMessage(new StringBuffer().append("خروج: ").append(name).toString());
            }
            if (statusChar.equals("0") && !id.equals(ChatUtils.alertSoundMode)) {
                String name = ChatUtils.decryptText(newid.name);
                if (newid.roleA != null && !newid.roleA.equals("W")) {
                    name = new StringBuffer().append(name).append(" / ").append(ChatUtils.decryptText(newid.roleA)).toString();
                }
                ChatUtils.dispatchMessage(new StringBuffer().append("دخول: ").append(name).toString());
            }
            if (ChatUtils.onlineVibration.equals("1")) {
                if (statusChar.equals("2") && !id.equals(ChatUtils.alertSoundMode)) {
                    ChatUtils.playOfflineSound();
                }
                if (!statusChar.equals("0") || id.equals(ChatUtils.alertSoundMode)) {
                    return;
                }
                ChatUtils.playOnlineSound();
                if (ChatUtils.flashAlert.equals("1")) {
                    try {
                        Jarc.getDefault().getDisplay().flashBacklight(1000);
                        Thread.sleep(300L);
                    } catch (Exception e) {
                    }
                }
                try {
                    Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
                } catch (Exception e2) {
                }
            }
        } catch (Throwable th) {
        }
    } // End of handleGoogleTalkStatus().

    /**
     * Handles "ms " lines, which carry only an id and a status, so a new MSN record uses the
     * encrypted id as its name. Updates go to the MSN contacts controller rather than the general
     * contact controller.
     */
    private static synchronized void handleMsnStatus(String message) {
        try {
            Tokenizer st = new Tokenizer(message);
            st.nextToken();
            String id = st.nextToken();
            String statusChar = st.nextToken();
            RoomInfo newid = ContactList.hexToText(id);
            if (newid == null) {
                newid = new RoomInfo(ChatUtils.encryptText(id), "msn", "0", false, "W", "W", statusChar, "MSN", id);
                ContactList.mergeContact(newid);
            }
            if (newid == null) {
                return;
            }
            RoomInfo updated = ContactList.saveSetting(id, statusChar);
            ScreenRegistry.getMsnContactsController().updateContact(updated);
            ChatView cw = ChatConversationsScreen.findConversation(id);
            if (cw != null) {
                ChatConversationsScreen.instance.refreshButtons(cw, true);
            }
            if (statusChar.equals("2") && !id.equals(ChatUtils.alertSoundMode)) {
                String name = ChatUtils.decryptText(newid.name);
                if (newid.roleA != null && !newid.roleA.equals("W")) {
                    name = new StringBuffer().append(name).append(" / ").append(ChatUtils.decryptText(newid.roleA)).toString();
                }
                ChatUtils.dispatchMessage(new StringBuffer().append("خروج: ").append(name).toString());
            }
            if (statusChar.equals("0") && !id.equals(ChatUtils.alertSoundMode)) {
                String name = ChatUtils.decryptText(newid.name);
                if (newid.roleA != null && !newid.roleA.equals("W")) {
                    name = new StringBuffer().append(name).append(" / ").append(ChatUtils.decryptText(newid.roleA)).toString();
                }
                ChatUtils.dispatchMessage(new StringBuffer().append("دخول: ").append(name).toString());
            }
            if (ChatUtils.onlineVibration.equals("1")) {
                if (statusChar.equals("2") && !id.equals(ChatUtils.alertSoundMode)) {
                    ChatUtils.playOfflineSound();
                }
                if (!statusChar.equals("0") || id.equals(ChatUtils.alertSoundMode)) {
                    return;
                }
                ChatUtils.playOnlineSound();
                if (ChatUtils.flashAlert.equals("1")) {
                    try {
                        Jarc.getDefault().getDisplay().flashBacklight(1000);
                        Thread.sleep(300L);
                    } catch (Exception e) {
                    }
                }
                try {
                    Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
                } catch (Exception e2) {
                }
            }
        } catch (Throwable th) {
        }
    } // End of handleMsnStatus().

    /**
     * Yahoo counterpart of handleMsnStatus, with the same three tokens and "W" role defaults.
     * Updates go to the Yahoo contacts screen.
     */
    private static synchronized void handleYahooStatus(String message) {
        try {
            Tokenizer st = new Tokenizer(message);
            st.nextToken();
            String id = st.nextToken();
            String statusChar = st.nextToken();
            RoomInfo newid = ContactList.hexToText(id);
            if (newid == null) {
                newid = new RoomInfo(ChatUtils.encryptText(id), "y", "0", false, "W", "W", statusChar, "Yahoo", id);
                ContactList.mergeContact(newid);
            }
            if (newid == null) {
                return;
            }
            RoomInfo updated = ContactList.saveSetting(id, statusChar);
            ScreenRegistry.getYahooContactsScreen().updateContact(updated);
            ChatView cw = ChatConversationsScreen.findConversation(id);
            if (cw != null) {
                ChatConversationsScreen.instance.refreshButtons(cw, true);
            }
            if (statusChar.equals("2") && !id.equals(ChatUtils.alertSoundMode)) {
                String name = ChatUtils.decryptText(newid.name);
                if (newid.roleA != null && !newid.roleA.equals("W")) {
                    name = new StringBuffer().append(name).append(" / ").append(ChatUtils.decryptText(newid.roleA)).toString();
                }
                ChatUtils.dispatchMessage(new StringBuffer().append("خروج: ").append(name).toString());
            }
            if (statusChar.equals("0") && !id.equals(ChatUtils.alertSoundMode)) {
                String name = ChatUtils.decryptText(newid.name);
                if (newid.roleA != null && !newid.roleA.equals("W")) {
                    name = new StringBuffer().append(name).append(" / ").append(ChatUtils.decryptText(newid.roleA)).toString();
                }
                ChatUtils.dispatchMessage(new StringBuffer().append("دخول: ").append(name).toString());
            }
            if (ChatUtils.onlineVibration.equals("1")) {
                if (statusChar.equals("2") && !id.equals(ChatUtils.alertSoundMode)) {
                    ChatUtils.playOfflineSound();
                }
                if (!statusChar.equals("0") || id.equals(ChatUtils.alertSoundMode)) {
                    return;
                }
                ChatUtils.playOnlineSound();
                if (ChatUtils.flashAlert.equals("1")) {
                    try {
                        Jarc.getDefault().getDisplay().flashBacklight(1000);
                        Thread.sleep(300L);
                    } catch (Exception e) {
                    }
                }
                try {
                    Jarc.getDefault().getDisplay().vibrate(ChatUtils.defaultLimit);
                } catch (Exception e2) {
                }
            }
        } catch (Throwable th) {
        }
    } // End of handleYahooStatus().

    /**
     * Handles "~ " lines with a numeric id and a new alias. The id goes through Long.parseLong and
     * back to text, so "007" is looked up as "7", and a non-numeric id throws and is ignored. Only
     * contacts already in ContactList change; the record setAlias returns is redrawn and any open
     * conversation's buttons are refreshed.
     */
    private static synchronized void handleUpdateContact(String message) {
        try {
            Tokenizer st = new Tokenizer(message);
            st.nextToken();
            long hashId = Long.parseLong(st.nextToken());
            String newAlias = st.nextToken();
            RoomInfo newid = ContactList.hexToText(hashId + "");
            if (newid != null) {
                newid = ContactList.setAlias(hashId + "", newAlias);
                ScreenRegistry.getContactController().updateContact(newid);
                ChatView cw = ChatConversationsScreen.findConversation(hashId + "");
                if (cw != null) {
                    ChatConversationsScreen.instance.refreshButtons(cw, true);
                }
            }
        } catch (Throwable th) {
        }
    } // End of handleUpdateContact().

    /**
     * Handles "' " lines the same way as handleUpdateContact, but stores the value through
     * setNote. It does not redraw the contact list; it only refreshes an open conversation's
     * buttons.
     */
    private static synchronized void handleContactFlag(String message) {
        try {
            Tokenizer st = new Tokenizer(message);
            st.nextToken();
            long hashId = Long.parseLong(st.nextToken());
            String newAlias = st.nextToken();
            RoomInfo newid = ContactList.hexToText(hashId + "");
            if (newid != null) {
                ContactList.setNote(hashId + "", newAlias);
                ChatView cw = ChatConversationsScreen.findConversation(hashId + "");
                if (cw != null) {
                    ChatConversationsScreen.instance.refreshButtons(cw, true);
                    return;
                }
                return;
            }
        } catch (Throwable th) {
        }
    } // End of handleContactFlag().

    /**
     * Handles "` " lines the same way as handleContactFlag, storing the value through
     * setDisplayName instead.
     */
    private static synchronized void handleContactDetail(String message) {
        try {
            Tokenizer st = new Tokenizer(message);
            st.nextToken();
            long hashId = Long.parseLong(st.nextToken());
            String newAlias = st.nextToken();
            RoomInfo newid = ContactList.hexToText(hashId + "");
            if (newid != null) {
                ContactList.setDisplayName(hashId + "", newAlias);
                ChatView cw = ChatConversationsScreen.findConversation(hashId + "");
                if (cw != null) {
                    ChatConversationsScreen.instance.refreshButtons(cw, true);
                    return;
                }
                return;
            }
        } catch (Throwable th) {
        }
    } // End of handleContactDetail().

    // Returns true if the name is already in the recent list
    private static boolean isRecentName(String name) {
        // Compares with equals, so callers must pass the name in the same encrypted form the
        // handlers store. Any exception during the scan counts as not found, which lets the name
        // be added.
        try {
            for (int i = 0; i < ChatUtils.sentList.size(); i++) {
                if (name.equals(ChatUtils.sentList.elementAt(i))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    } // End of isRecentName().

} // End of class ChatClient
