/*
 * Stand-in for the chat server, which can't be had. It speaks the client's protocol on loopback
 * (writeUTF frames; shared/notes/protocol.md section 5) from a small in-memory state loaded from the
 * plain data files in stubs/standin/data, and serves the HTTP registration service on port 80.
 * Billing answers unpaid: an account's credit is 0 and only tests change it, through setCredit.
 * The outside networks (Facebook, Google Talk, MSN, Yahoo) are stand-ins with nobody behind them.
 * Run: java -cp <classes> standin.ChatServer [port (19700)] [data folder (stubs/standin/data)]
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import unnamed.ArabicCodec;

public final class ChatServer {
    static final String HOST = "127.0.0.1";
    String host = HOST;
    static final int HTTP_PORT = 80;
    /** Per outside network: its tag, login-line block, reply sections (signed-in flag, contacts), send command, signed-out mark. */
    static final String[][] NETS = {{"Facebook", "fb", "fa", "fo", "sf", "fbd"}, {"GoogleTalk", "gt", "ga", "go", "sg", "gtd"},
            {"MSN", "msn", "msna", "msno", "sM", "msnd"}, {"Yahoo", "y", "ya", "yo", "sY", "yd"}};

    public static final class Account {
        public final String mobile, id;
        String pass, nick, welcome = "", sectionWelcome = "", expiry = "-", status = "2", gender = "m", age = "10", country = "0";
        String goal = "0", marital = "0", occupation = "0";
        int pic, colour, credit, wrongCards;
        long frozenUntil, wrongDay, heard;
        boolean joined, addRoom = true, addMob, addId;
        Session session;
        final List<String> names = new ArrayList<>(), colours = new ArrayList<>(), offline = new ArrayList<>();
        final Map<String, Contact> contacts = new LinkedHashMap<>();
        final List<Map<String, Contact>> nets = new ArrayList<>();
        final boolean[] netOn = new boolean[4];
        final List<String[]> admin = new ArrayList<>(); // id, read 0/1, title, body
        final List<String[]> received = new ArrayList<>(); // deleteId, fileId, senderId, read
        final Set<String> fileBlocked = new HashSet<>();

        Account(String mobile, String pass, String id, String nick) {
            this.mobile = mobile; this.pass = pass; this.id = id; this.nick = nick;
            for (int i = 0; i < 4; i++) nets.add(new LinkedHashMap<>());
        }

        /** Gives the account credit. Only tests call this: no setting, file, date or key does. */
        public void setCredit(int points) { credit = points; }

        public int getCredit() { return credit; }

        public String getPassword() { return pass; }

        /** When the account's connection last sent the server a line (a keep-alive included), 0 if never. */
        public long getLastHeard() { return heard; }
    }

    static final class Contact {
        final String id;
        String name, alias = "", notes = "";
        boolean blocked;
        Contact(String id, String name) { this.id = id; this.name = name; }
    }

    static final class Room {
        String net, netName, no, name, pass, owner, booked = "-", expires = "-";
        int cap, nickGifts;
        int[] colourGifts = new int[6];
        final Set<String> mods = new LinkedHashSet<>(), members = new LinkedHashSet<>();
        final Map<String, String> bans = new HashMap<>();
    }

    static final class StoredFile {
        String id, owner, name, sign;
        byte[] bytes;
    }

    final Map<String, Account> byId = new LinkedHashMap<>(), byMobile = new HashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final Map<String, List<String[]>> data = new HashMap<>();
    final List<Session> sessions = Collections.synchronizedList(new ArrayList<>());
    final int port;
    int nextId = 5000;
    ServerSocket first, second;
    HttpServer http;

    private ChatServer(int port, File dir) throws IOException {
        this.port = port;
        for (String f : new String[]{"accounts", "admin", "rooms", "horoscope", "names", "words", "prices", "cards", "resellers"}) {
            List<String[]> rows = new ArrayList<>();
            for (String l : Files.readAllLines(new File(dir, f + ".txt").toPath(), StandardCharsets.UTF_8))
                if (l.trim().length() > 0 && !l.startsWith("#")) rows.add(l.split("\\|", -1));
            data.put(f, rows);
        }
        for (String[] r : data.get("accounts")) {
            Account a = add(r[0], r[1], r[2], r[3]);
            a.pic = Integer.parseInt(r[4]);
            a.colour = Integer.parseInt(r[5]);
            a.welcome = r[7];
            a.sectionWelcome = r[8];
            a.colours.add("0"); // the default colour is every account's
            if (a.colour > 0) a.colours.add(r[5]);
            a.names.add(a.nick);
            for (String c : r[6].split(",")) if (c.length() > 0) a.contacts.put(c, new Contact(c, null));
        }
        for (String[] r : data.get("admin")) byId.get(r[0]).admin.add(new String[]{String.valueOf(++nextId), "0", r[1], r[2]});
        for (String[] r : data.get("rooms")) {
            Room m = new Room();
            m.net = r[0]; m.netName = r[1]; m.no = r[2]; m.name = r[3]; m.pass = r[4];
            m.cap = Integer.parseInt(r[5]); m.owner = r[6]; m.nickGifts = Integer.parseInt(r[8]);
            for (String s : r[7].split(",")) if (s.length() > 0) m.mods.add(s);
            String[] g = r[9].split(",");
            for (int i = 0; i < 6; i++) m.colourGifts[i] = Integer.parseInt(g[i]);
            rooms.put(m.no, m);
        }
    }

    /** Starts the stand-in on loopback: the first connection's port, then a second port it redirects to, and HTTP on port 80, where the client's HTTP requests go. */
    public static ChatServer start(String host, int port, String dataDir) throws IOException {
        final ChatServer s = new ChatServer(port, new File(dataDir));
        s.host = host;
        InetAddress lo = InetAddress.getByName(host);
        s.first = new ServerSocket();
        s.first.setReuseAddress(true);
        s.first.bind(new InetSocketAddress(lo, port));
        s.second = new ServerSocket(0, 50, lo);
        s.listen(s.first, true);
        s.listen(s.second, false);
        s.http = HttpServer.create(new InetSocketAddress(lo, HTTP_PORT), 0);
        s.http.createContext("/", ex -> {
            byte[] body = s.httpGet(ex.getRequestURI());
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        try { first.close(); second.close(); } catch (IOException e) { }
        for (Session c : new ArrayList<>(sessions)) c.close();
    }

    public synchronized Account account(String mobileOrId) { return find(mobileOrId); }

    /** The administration's side: drops an account's connection, or ends its session with the Exit push first. */
    public synchronized void disconnect(String mobileOrId, boolean exit) {
        Account a = find(mobileOrId);
        if (a.session == null) return;
        if (exit) a.session.send("Exit");
        a.session.close();
    }

    /** The administration's side: files a message for the account and tells it at once when it is connected. */
    public synchronized void sendAdminMessage(String mobileOrId, String title, String body) {
        Account a = find(mobileOrId);
        a.admin.add(new String[]{String.valueOf(++nextId), "0", title, body});
        push(a, "adminMsg " + enc(title));
    }

    public static void main(String[] args) throws IOException {
        start(HOST, args.length > 0 ? Integer.parseInt(args[0]) : 19700, args.length > 1 ? args[1] : "stubs/standin/data");
        System.out.println("Chat server stand-in on " + HOST + ":" + (args.length > 0 ? args[0] : "19700"));
    }

    private void listen(final ServerSocket ss, final boolean redirect) {
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Thread h = new Thread(new Session(ss.accept(), redirect));
                    h.setDaemon(true);
                    h.start();
                } catch (IOException e) { }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    // ---- codec: the client's own table (ArabicCodec) over 4-hex-digit UTF-16 units, as ChatUtils does it
    static String hex(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append(String.format("%04x", (int) c));
        return b.toString();
    }

    static String unhex(String h) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i + 4 <= h.length(); i += 4) b.append((char) Integer.parseInt(h.substring(i, i + 4), 16));
        return b.toString();
    }

    static String enc(String s) { return s == null || s.trim().length() == 0 ? "" : ArabicCodec.decodeText(hex(s)); }

    static String dec(String s) { return s == null ? "" : unhex(ArabicCodec.encodeText(s)); }

    static String encOr(String s) { return s == null || s.trim().length() == 0 ? "W" : enc(s); }

    // ---- state helpers
    Account add(String mobile, String pass, String id, String nick) {
        Account a = new Account(mobile, pass, id, nick);
        byId.put(id, a);
        byMobile.put(mobile, a);
        return a;
    }

    Account find(String key) { return byId.containsKey(key) ? byId.get(key) : byMobile.get(key); }

    List<String[]> rows(String file, String kind) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : data.get(file)) if (r[0].equals(kind)) out.add(r);
        return out;
    }

    String value(String file, String kind, String key) {
        for (String[] r : rows(file, kind)) if (r[1].equals(key)) return r[r.length - 1];
        return null;
    }

    String presence(Account a, Account viewer) {
        Contact c = a.contacts.get(viewer.id);
        return a.session == null || (c != null && c.blocked) ? "2" : a.status;
    }

    void push(Account a, String msg) { if (a.session != null) a.session.send(msg); }

    void announce(Account a) {
        for (Account b : byId.values()) if (b != a && b.contacts.containsKey(a.id)) push(b, "s " + a.id + " " + presence(a, b));
    }

    String record(Account owner, Contact k) {
        Account c = byId.get(k.id);
        return enc(c.nick) + " " + c.pic + " " + c.colour + " " + k.blocked + " " + encOr(k.alias) + " " + encOr(k.notes) + " " + presence(c, owner) + " " + c.id;
    }

    String message(Account from, Account to, String prefix, String text) {
        return to.contacts.containsKey(from.id) ? prefix + " " + from.id + " " + text
                : prefix + "n " + from.id + " " + enc(from.nick) + " " + from.pic + " " + from.colour + " " + text;
    }

    /** Passes a text (or a smiley, prefix "*") to an account: pushed when it is connected, kept for its next login otherwise. */
    String deliver(Account from, String toId, String prefix, String text) {
        Account to = byId.get(toId);
        if (to == null) return "-157";
        Contact c = to.contacts.get(from.id);
        if (c != null && c.blocked) return "-167";
        if (to.session != null) to.session.send(message(from, to, prefix, text));
        else if (prefix.equals(".")) to.offline.add(message(from, to, prefix, text));
        return "ok";
    }

    String cost(String what) { return value("prices", "cost", what); }

    String role(Room m, String id) { return id.equals(m.owner) ? "a" : m.mods.contains(id) ? "s" : "u"; }

    String rooms() {
        StringBuilder b = new StringBuilder(" <networks>");
        Set<String> seen = new HashSet<>();
        for (Room m : rooms.values()) if (seen.add(m.net)) b.append(' ').append(m.net).append(' ').append(enc(m.netName));
        b.append(" </networks> <rooms>");
        for (Room m : rooms.values())
            b.append(' ').append(m.no).append(' ').append(enc(m.name)).append(' ').append(m.net).append(' ').append(m.pass.equals("-") ? "0" : "1");
        return b.append(" </rooms>").toString();
    }

    // ---- log in
    String login(Session s, String line) {
        String[] t = line.trim().split("\\s+");
        Account a = t.length > 1 ? find(dec(t[0])) : null;
        if (a == null || !a.pass.equals(dec(t[1]))) return "-151";
        if (a.frozenUntil > System.currentTimeMillis()) return "-153";
        if (a.session != null) a.session.close();
        a.session = s;
        s.acc = a;
        a.status = t.length > 2 && t[2].matches("[012]") ? t[2] : "0";
        for (int n = 0; n < 4; n++) { // <fb> Y 0 hex(user) hex(password) </fb> signs in; <fb> N </fb> does not
            int i = Arrays.asList(t).indexOf("<" + NETS[n][1] + ">");
            a.netOn[n] = i > 0 && i + 5 < t.length && t[i + 1].equals("Y") && t[i + 5].equals("</" + NETS[n][1] + ">");
        }
        StringBuilder b = new StringBuilder("ok 0 ").append(a.id).append(' ').append(a.pic).append(' ').append(a.colour).append(' ')
                .append(enc(a.nick)).append(" 0 ").append(a.joined).append(' ').append(a.gender).append(' ').append(a.age).append(' ')
                .append(a.country).append(" single 0 1 1 0 1 1 1 0 <nick>");
        for (String n : a.names) b.append(' ').append(enc(n));
        b.append(" </nick> <colors>");
        for (String c : a.colours) b.append(' ').append(c);
        b.append(" </colors> <contacts> 0");
        for (Contact k : a.contacts.values()) b.append(' ').append(record(a, k));
        b.append(" </contacts>").append(netSections(a, -1)).append(" <offline>");
        for (String m : a.offline) b.append(' ').append(m);
        a.offline.clear();
        b.append(" </offline> <online>");
        for (Contact k : a.contacts.values()) b.append(' ').append(k.id).append(' ').append(presence(byId.get(k.id), a));
        boolean unread = false;
        for (String[] m : a.admin) unread |= m[1].equals("0");
        b.append(" </online> <adsCosts> free </adsCosts> <adminMsg> ").append(unread ? "Y" : "N").append(" </adminMsg> <welMsg> ")
                .append(a.welcome.length() == 0 ? "N" : "Y " + enc(a.welcome)).append(" </welMsg>");
        for (String section : new String[]{"chat", "sms", "horo"})
            b.append(" <").append(section).append("WelMsg> ").append(a.sectionWelcome.length() == 0 ? "N" : "Y " + enc(a.sectionWelcome)).append(" </").append(section).append("WelMsg>");
        b.append(" <rp> y");
        for (String[] tag : new String[][]{{"rooms", "rp"}, {"colours", "c"}, {"giftnicks", "nc"}, {"giftcolours", "cc"}}) {
            b.append(tag[1].equals("rp") ? "" : " <" + tag[1] + ">");
            for (int i = 1; i < rows("prices", tag[0]).get(0).length; i++) b.append(' ').append(rows("prices", tag[0]).get(0)[i]);
            b.append(" </").append(tag[1]).append('>');
        }
        b.append(" <joinInfo> ").append(a.goal).append(' ').append(a.marital).append(' ')
                .append(a.occupation).append(" </joinInfo> <addP> ").append(a.addRoom).append(' ').append(a.addMob).append(' ')
                .append(a.addId).append(" </addP> <fh> http://").append(host).append("/f/ </fh>").append(rooms());
        announce(a);
        return b.toString();
    }

    /** The contact sections of one network (n), or of all four (n = -1). */
    String netSections(Account a, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (n >= 0 && i != n) continue;
            b.append(" <").append(NETS[i][2]).append("> ").append(a.netOn[i] ? "Y" : "N").append(" 0 </").append(NETS[i][2]).append("> <").append(NETS[i][3]).append('>');
            for (Contact k : a.nets.get(i).values())
                b.append(' ').append(encOr(k.name)).append(i == 0 ? "" : " 2").append(' ').append(k.id);
            b.append(" </").append(NETS[i][3]).append('>');
        }
        return b.toString();
    }

    static int net(String tag) {
        for (int i = 0; i < 4; i++) if (NETS[i][0].equals(tag)) return i;
        return -1;
    }

    // ---- commands
    synchronized String handle(Session s, String line) {
        String[] t = line.trim().split("\\s+");
        Account a = s.acc;
        try {
            return a == null ? login(s, line) : command(a, t);
        } catch (RuntimeException e) {
            return "-150";
        }
    }

    private String command(Account a, String[] t) {
        Room m = t.length > 1 ? rooms.get(t[1]) : null;
        Account u;
        Contact k;
        int n;
        switch (t[0]) {
            case "s":
                return deliver(a, t[1], ".", t[2]);
            case "sf": case "sg": case "sM": case "sY":
                for (n = 0; !NETS[n][4].equals(t[0]); n++) ;
                return a.netOn[n] ? "ok" : "ok " + NETS[n][5];
            case "sr":
                if (m == null || !m.members.contains(a.id)) return "-188";
                for (String id : m.members) push(byId.get(id), ".r " + m.no + " " + t[2] + " " + sender(m, a) + " " + a.colour);
                return "ok";
            case "addcontact":
                n = net(t[t.length - 1]);
                if (n >= 2) {
                    String id = dec(t[1]);
                    if (a.nets.get(n).containsKey(id)) return "-182";
                    a.nets.get(n).put(id, new Contact(id, t.length > 3 && !t[2].equals("-") ? dec(t[2]) : id));
                    return "ok " + id;
                }
                boolean byKey = !dec(t[1]).equals("0");
                u = find(byKey ? dec(t[1]) : t[2]);
                if (u == null) return "-157";
                if (u == a) return "-150";
                if (a.contacts.containsKey(u.id)) return "-182";
                if (!(byKey ? (u.mobile.equals(dec(t[1])) ? u.addMob : u.addId) : u.addRoom)) return "-9999Uni" + enc("لا يسمح هذا المشترك بإضافته");
                a.contacts.put(u.id, k = new Contact(u.id, null));
                return "ok " + record(a, k);
            case "dc":
                n = net(t.length > 2 ? t[2] : "");
                (n < 0 ? a.contacts : a.nets.get(n)).remove(t[1]);
                return "ok";
            case "blockFileSender":
                a.fileBlocked.add(t[1]);
                // the sender is blocked as a contact too, as blockuser does
            case "blockuser": case "unb":
                n = net(t.length > 2 ? t[2] : "");
                k = (n < 0 ? a.contacts : a.nets.get(n)).get(t[1]);
                if (k == null && n < 0 && byId.containsKey(t[1])) a.contacts.put(t[1], k = new Contact(t[1], null));
                if (k == null) return "-157";
                k.blocked = !t[0].equals("unb");
                if (n >= 0) return "ok 2";
                u = byId.get(k.id);
                if (u.contacts.containsKey(a.id)) push(u, "s " + a.id + " " + presence(a, u));
                return "ok " + presence(u, a);
            case "status":
                a.status = t[1];
                announce(a);
                return "ok";
            case "chnick":
                if (!a.names.contains(dec(t[1]))) return "-150";
                a.nick = dec(t[1]);
                return "ok";
            case "reserveNickname": {
                String nick = dec(t[1]);
                if (a.names.contains(nick)) return "-181";
                for (Account o : byId.values()) if (o.names.contains(nick)) return "-180";
                if (!pay(a, Integer.parseInt(cost("nickname")))) return "-155";
                a.nick = nick; // the reserved name becomes the current one
                return addName(a, nick);
            }
            case "setmyimage":
                n = Integer.parseInt(t[1]);
                if (!pay(a, n == 10 ? 50000 : (n - a.pic) * 50)) return "-155"; // 50 points a level, the top level (10) 50000
                a.pic = n;
                return "ok";
            case "newjoin":
                a.joined = true; a.gender = t[1]; a.age = dec(t[2]); a.country = t[3]; a.goal = t[4]; a.marital = t[5]; a.occupation = t[6];
                return "ok";
            case "unjoinchatroulette":
                a.joined = false;
                return "ok";
            case "newRoll": {
                StringBuilder b = new StringBuilder("ok");
                for (Account o : byId.values()) {
                    // "any" is 99 for gender and country, the last entry (3, 12) for marital status and work; goal 2 (either) meets both
                    if (o == a || !o.joined || !any(t[1], "99", o.gender) || !any(t[4], "99", o.country) || !(any(t[6], "2", o.goal) || o.goal.equals("2"))
                            || !any(t[7], "3", o.marital) || !any(t[8], "12", o.occupation)) continue;
                    if (Integer.parseInt(o.age) < Integer.parseInt(t[2]) || Integer.parseInt(o.age) > Integer.parseInt(t[3])) continue;
                    if (t[5].equals("0") && o.session == null || t[5].equals("2") && o.session != null) continue;
                    b.append(' ').append(o.id).append(' ').append(enc(o.nick)).append(' ').append(o.pic).append(' ').append(o.colour)
                            .append(' ').append(o.gender).append(' ').append(o.age).append(' ').append(o.country);
                }
                return b.toString();
            }
            case "addPermitionRoom": a.addRoom = t[1].equals("true"); return "ok";
            case "addPermitionMob": a.addMob = t[1].equals("true"); return "ok";
            case "addPermitionId": a.addId = t[1].equals("true"); return "ok";
            case "EnterRoom":
                m = rooms.get(t[2]);
                if (m == null) return "-188";
                if (!m.pass.equals("-") && !m.pass.equals(dec(t[3]))) return "-187";
                if (m.bans.containsKey(a.id)) return "ok bloockEnter " + encOr(m.bans.get(a.id));
                if (m.members.size() >= m.cap && !m.members.contains(a.id)) return "ok full";
                m.members.add(a.id);
                return "ok " + role(m, a.id) + " " + m.members.size();
            case "ExitRoom":
                if (m != null) m.members.remove(a.id);
                return "ok";
            case "GetOwningRooms": {
                StringBuilder b = new StringBuilder("ok");
                for (Room r : rooms.values()) // RoomEntry's order: name, number, network name, network id, password flag, capacity, dates, role
                    if (!role(r, a.id).equals("u"))
                        b.append(' ').append(enc(r.name)).append(' ').append(r.no).append(' ').append(enc(r.netName)).append(' ').append(r.net)
                                .append(' ').append(r.pass.equals("-") ? "0" : "1").append(' ').append(r.cap).append(' ').append(enc(r.booked))
                                .append(' ').append(enc(r.expires)).append(' ').append(role(r, a.id)).append(" 0 0");
                return b.toString();
            }
            case "GetRoomSubAdmins": {
                StringBuilder b = new StringBuilder("ok");
                for (String id : m.mods) b.append(' ').append(byId.get(id).nick.replace(' ', '_')).append(' ').append(id);
                return b.toString();
            }
            case "AddRoomSubAdmin":
                m = rooms.get(t[2]);
                if (!a.id.equals(m.owner)) return "-196";
                u = find(dec(t[1]));
                if (u == null) return "-157";
                if (u.id.equals(m.owner)) return "-192";
                return m.mods.add(u.id) ? "ok" : "-191";
            case "DeleteSubAdmin":
                m = rooms.get(t[2]);
                if (!a.id.equals(m.owner) && !a.id.equals(t[1])) return "-197";
                m.mods.remove(t[1]);
                return "ok";
            case "GetRemainingGifts": {
                if (t[2].equals("nick")) return "ok " + m.nickGifts;
                StringBuilder b = new StringBuilder("ok");
                for (int g : m.colourGifts) b.append(' ').append(g);
                return b.toString();
            }
            case "UserOperation":
                return operate(a, m, t[2], dec(t[3]), dec(t[4]), t.length > 5 ? t[5] : "");
            case "GetChargeProviders": {
                StringBuilder b = new StringBuilder("ok");
                for (String[] r : rows("cards", "provider")) b.append(' ').append(r[1]).append(' ').append(enc(r[2]));
                return b.toString();
            }
            case "ChargeMyAccount": // no card exists: every number is wrong; more than ten a day freezes the account for 24 hours
                if (a.wrongDay != System.currentTimeMillis() / 86400000L) a.wrongCards = 0;
                a.wrongDay = System.currentTimeMillis() / 86400000L;
                if (++a.wrongCards <= 10) return "-150";
                a.frozenUntil = System.currentTimeMillis() + 24 * 3600 * 1000L;
                a.wrongCards = 0;
                return "Exit";
            case "GetChargePricesAndPeriods":
                return "ok " + enc(rows("cards", "prices").get(0)[1]);
            case "charge": {
                u = find(dec(t[1]));
                n = Integer.parseInt(dec(t[2]));
                if (u == null) return "-157";
                if (u == a) return "-160";
                if (n < 50) return "-2000";
                if (!pay(a, n)) return "-155";
                u.credit += n;
                return "ok " + enc("تم تحويل " + n + " نقطة إلى " + u.mobile);
            }
            case "changepass":
                if (!a.pass.equals(dec(t[1]))) return "-175";
                a.pass = dec(t[2]);
                return "ok";
            case "ss":
                if (!pay(a, Integer.parseInt(cost("sms")))) return "-155";
                return "ok " + a.credit + " " + encOr(a.expiry);
            case "BulkMsg":
                for (int i = 2; i < t.length; i++) deliver(a, t[i], ".", t[1]);
                return "ok";
            case "getMyArchiveFiles": {
                StringBuilder b = new StringBuilder("ok");
                for (StoredFile f : files.values())
                    if (f.owner.equals(a.id)) b.append(' ').append(f.id).append(' ').append(enc(f.name)).append(' ').append(f.bytes.length).append(' ').append(f.sign);
                return b.toString();
            }
            case "deleteMyFile": {
                StoredFile f = files.get(t[1]);
                if (f != null && f.owner.equals(a.id)) files.remove(t[1]);
                return "ok";
            }
            case "sendFile": {
                StoredFile f = files.get(t[5]);
                u = byId.get(t[1]);
                if (f == null || u == null) return "-157";
                if (u.fileBlocked.contains(a.id) || (k = u.contacts.get(a.id)) != null && k.blocked) return "-167";
                String[] r = {String.valueOf(++nextId), f.id, a.id, "false", t[2], String.valueOf(System.currentTimeMillis())};
                u.received.add(r);
                push(u, "att " + enc(a.nick) + " " + t[2]);
                return "ok";
            }
            case "getRecFilesInfo": {
                StringBuilder b = new StringBuilder("ok");
                for (String[] r : a.received) {
                    StoredFile f = files.get(r[1]);
                    if (f == null) continue;
                    Account from = byId.get(r[2]);
                    b.append(' ').append(enc(from.nick + " r" + from.id)).append(' ').append(r[4]).append(' ').append(f.bytes.length).append(' ')
                            .append(f.sign).append(' ').append(enc(new Date(Long.parseLong(r[5])).toString())).append(' ').append(f.id)
                            .append(' ').append(r[0]).append(' ').append(r[3]);
                }
                return b.toString();
            }
            case "deleteRecFile":
                a.received.removeIf(r -> r[0].equals(t[1]));
                return "ok";
            case "GetHoroscopInfo": case "GetHoroscopDailyInfo": {
                String text = value("horoscope", t[0].equals("GetHoroscopInfo") ? "weekly" : "daily", t[1]);
                return text == null ? "-190" : "ok " + enc(text);
            }
            case "GetHoroscopsHarmony":
                for (String[] r : rows("horoscope", "harmony"))
                    if (r[1].equals(t[1]) && r[2].equals(t[2]) || r[1].equals(t[2]) && r[2].equals(t[1]) || r[1].equals("*"))
                        return "ok " + enc(r[3]);
                return "-190";
            case "GetNameMeaning": {
                String text = null;
                for (String[] r : data.get("names")) if (r[0].equals(dec(t[1]).trim())) text = r[1];
                return "ok " + enc(text == null ? "-1" : text);
            }
            case "Trans": {
                String word = dec(t[1]).trim().toLowerCase();
                if (data.get("words").stream().noneMatch(r -> r[1].equals(t[2]))) return "ok -1"; // no dictionary into that language
                for (String[] r : data.get("words"))
                    if (r[1].equals(t[2]) && (r[0].equals(t[3]) || !known(t[3])) && r[2].equals(word)) return "ok " + r[0] + " " + enc(r[3]);
                return "ok -2";
            }
            case "resCountries":
                return places(new String[0]);
            case "resSubCity":
                return places(new String[]{dec(t[1]), dec(t[2])});
            case "Resellers": {
                StringBuilder b = new StringBuilder();
                for (String[] r : data.get("resellers"))
                    if (plain(r[0]).equals(dec(t[1])) && r[1].equals(dec(t[2])) && r[2].equals(dec(t[3]))) b.append(b.length() > 0 ? "\n" : "").append(r[3]);
                return b.length() == 0 ? "ok -1" : "ok " + enc(b.toString());
            }
            case "getAdminReplies": {
                StringBuilder b = new StringBuilder("ok");
                for (String[] r : a.admin) b.append(' ').append(enc(r[1] + " " + r[2])).append(' ').append(r[0]);
                return b.toString();
            }
            case "getNetworksList": case "getRoomTypeList":
                return "ok" + rooms();
            case "netLogin": // netLogin <network> <reserved> <hex(user)> <hex(password)>: nobody is behind the network
                n = net(t[1]);
                if (t.length < 5 || unhex(t[3]).trim().length() == 0 || unhex(t[4]).trim().length() == 0) return "-185";
                a.netOn[n] = true;
                return "ok" + netSections(a, n);
            case "ech":
                return "ech";
            case "updatecontact":
                n = net(t[4]);
                k = (n < 0 ? a.contacts : a.nets.get(n)).get(t[1]);
                if (k == null) return "-157";
                if (n < 0) { k.alias = blank(t[2]); k.notes = blank(t[3]); } else k.name = blank(t[2]).length() > 0 ? blank(t[2]) : k.id;
                return "ok";
            case "netLogout":
                a.netOn[net(t[1])] = false;
                return "ok";
            case "GetRoomUsersCount":
                return m == null ? "-188" : "ok " + m.members.size();
            case "ReserveRoom": {
                String name = dec(t[1]);
                for (Room r : rooms.values()) if (r.name.equals(name)) return "-189";
                String[] p = rows("prices", "rooms").get(0);
                int price = Integer.parseInt(p[t[2].equals("30") ? 1 : t[2].equals("180") ? 2 : 3]);
                if (!pay(a, Math.max(price, Integer.parseInt(t[4])))) return "-155";
                Room r = new Room();
                r.name = name; r.net = t[7]; r.owner = a.id; r.cap = Integer.parseInt(t[3]); r.nickGifts = Integer.parseInt(t[8]);
                r.pass = t[6].equals("1") ? dec(t[5]) : "-";
                Arrays.fill(r.colourGifts, Integer.parseInt(t[9]));
                r.booked = String.format("%tF", new Date());
                r.expires = String.format("%tF", new Date(System.currentTimeMillis() + Long.parseLong(t[2]) * 86400000L));
                r.netName = r.net;
                for (Room o : rooms.values()) if (o.net.equals(r.net)) r.netName = o.netName;
                r.no = String.valueOf(++nextId);
                rooms.put(r.no, r);
                return "ok";
            }
            case "ChangeRoomPassword":
                if (!a.id.equals(m.owner)) return "-196";
                if (!m.pass.equals(m.pass.equals("-") ? "-" : dec(t[2]))) return "-187";
                m.pass = dec(t[3]).length() == 0 || dec(t[3]).equals("0") ? "-" : dec(t[3]);
                return "ok";
            case "PrivateChat":
                for (Account o : byId.values())
                    if (o.nick.equals(dec(t[1]))) return "ok " + o.id + " " + enc(o.nick) + " " + o.pic + " " + o.colour;
                return "-157";
            case "SendRoomAdmin": // the line goes to the room's owner as a private message
                m = rooms.get(t[2]);
                return m == null ? "-188" : deliver(a, m.owner, ".", t[1]);
            case "e":
                return deliver(a, t[1], "*", t[2]);
            case "ef": case "eg": case "eM": case "eY":
                for (n = 0; !NETS[n][4].endsWith(t[0].substring(1)); n++) ;
                return a.netOn[n] ? "ok" : "ok " + NETS[n][5];
            case "er":
                if (m == null || !m.members.contains(a.id)) return "-188";
                for (String id : m.members) push(byId.get(id), "*r " + m.no + " " + t[2] + " " + sender(m, a) + " " + a.colour);
                return "ok";
            case "buycolor":
                if (a.colours.contains(t[1])) return "-194";
                if (!pay(a, Integer.parseInt(rows("prices", "colours").get(0)[Integer.parseInt(t[1])]))) return "-155";
                a.colours.add(t[1]);
                return "ok";
            case "chcolor":
                if (!t[1].equals("0") && !a.colours.contains(t[1])) return "-176";
                a.colour = Integer.parseInt(t[1]);
                return "ok";
            case "getcredits":
                return "ok " + a.credit + " " + encOr(a.expiry);
            case "regfriend": case "remindfriend": {
                String mobile = dec(t[1]);
                if (!mobile.matches("[0-9]{8,15}")) return "-164";
                if (t[0].equals("remindfriend")) return byMobile.containsKey(mobile) ? "ok" : "-157";
                if (byMobile.containsKey(mobile)) return "-152";
                add(mobile, String.valueOf(1000 + new Random().nextInt(9000)), String.valueOf(++nextId), mobile.substring(mobile.length() - 4));
                return "ok";
            }
            case "GetCurrencyPrice": {
                String text = value("prices", "currency", t[1]);
                return text == null ? "-190" : "ok " + enc(text);
            }
            case "GetGoldPrice":
                return "ok " + enc(rows("prices", "gold").get(0)[1]);
            case "resCity":
                return places(new String[]{dec(t[1])});
            case "getAdminReply":
                for (String[] r : a.admin) if (r[0].equals(t[1])) { r[1] = "1"; return "ok " + enc(r[3]); }
                return "-150";
            case "deleteAdminReply":
                a.admin.removeIf(r -> r[0].equals(t[1]));
                return "ok";
            case "sendAdminRequest": {
                String text = dec(t[1]);
                a.admin.add(new String[]{String.valueOf(++nextId), "1", text.length() > 30 ? text.substring(0, 30) : text, text});
                return "ok";
            }
            default:
                return "-150";
        }
    }

    static String blank(String e) { return e.equals("W") ? "" : dec(e); }

    static String sender(Room m, Account a) { return enc(a.nick + (a.id.equals(m.owner) ? " مدير" : m.mods.contains(a.id) ? " مشرف" : "")); }

    static boolean any(String wanted, String anyCode, String value) { return wanted.equals(anyCode) || wanted.equals(value); }

    boolean known(String lang) {
        for (String[] r : data.get("words")) if (r[0].equals(lang)) return true;
        return false;
    }

    static String plain(String country) { return country.startsWith("*") ? country.substring(1) : country; }

    /** Countries (no path), governorates (path = country) or cities (path = country, governorate), each encrypted name also its id. */
    String places(String[] path) {
        StringBuilder b = new StringBuilder("ok");
        Set<String> seen = new HashSet<>();
        for (String[] r : data.get("resellers")) {
            if (path.length == 0 && r[0].startsWith("*")) continue;
            boolean match = true;
            for (int i = 0; i < path.length; i++) match &= (i == 0 ? plain(r[0]) : r[i]).equals(path[i]);
            if (match && seen.add(r[path.length])) b.append(' ').append(enc(plain(r[path.length])));
        }
        return seen.isEmpty() ? "ok -1" : b.toString();
    }

    boolean pay(Account a, int points) {
        if (points > 0 && a.credit < points) return false;
        a.credit -= Math.max(points, 0);
        return true;
    }

    String addName(Account a, String nick) {
        a.names.add(nick);
        return "ok";
    }

    /** UserOperation: 1 kick, 4 ban, 5 unban, 6 gift a nickname, 7 gift a colour. */
    String operate(Account a, Room m, String op, String nick, String id, String p3) {
        String r = role(m, a.id);
        Account u = byId.get(id);
        for (Account o : byId.values()) if (u == null && o.nick.equals(nick)) u = o;
        if (r.equals("u")) return "-150";
        if (u == null) return "-157";
        if (u.id.equals(m.owner)) return "-196";
        if (m.mods.contains(u.id) && r.equals("s")) return "-197";
        switch (op) {
            case "4":
                m.bans.put(u.id, dec(p3));
            case "1":
                if (m.members.remove(u.id)) push(u, "kick " + m.no);
                return "ok";
            case "5":
                m.bans.remove(u.id);
                return "ok";
            case "6":
                if (m.nickGifts == 0) return "-198";
                m.nickGifts--;
                return addName(u, dec(p3));
            case "7": {
                int c = Integer.parseInt(p3);
                if (m.colourGifts[c - 1] == 0) return "-193";
                if (u.colours.contains(p3)) return "-194";
                m.colourGifts[c - 1]--;
                u.colours.add(p3);
                return "ok";
            }
        }
        return "-150";
    }

    // ---- HTTP registration service: regforgotpass?mob=<hex(mobile)> creates the account or recovers it
    synchronized byte[] httpGet(URI uri) {
        for (StoredFile f : files.values()) if (uri.getPath().equals("/f/" + f.sign)) return f.bytes;
        return registration(uri).getBytes(StandardCharsets.UTF_8);
    }

    String registration(URI uri) {
        String q = uri.getRawQuery();
        if (!uri.getPath().endsWith("regforgotpass") || q == null || !q.startsWith("mob=")) return "-150";
        String mobile = unhex(q.substring(4));
        if (!mobile.matches("[0-9]{8,15}")) return "-164";
        Account a = byMobile.get(mobile);
        if (a == null) a = add(mobile, String.valueOf(1000 + new Random().nextInt(9000)), String.valueOf(++nextId), mobile.substring(mobile.length() - 4));
        return "ok " + hex(enc(String.valueOf(Long.parseLong(a.mobile) + 832991385L))) + " " + hex(enc(String.valueOf(Long.parseLong(a.pass) + 6789301L)))
                + " " + hex(enc("Chat server stand-in"));
    }

    // ---- one connection
    final class Session implements Runnable {
        final Socket socket;
        final boolean redirect;
        DataInputStream in;
        DataOutputStream out;
        Account acc;
        boolean quiet;
        final List<String> queue = new ArrayList<>();

        Session(Socket socket, boolean redirect) { this.socket = socket; this.redirect = redirect; sessions.add(this); }

        public void run() {
            try {
                in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                out = new DataOutputStream(socket.getOutputStream());
                while (true) {
                    String line = in.readUTF();
                    if (line.equals("h2022")) send(redirect ? "ok " + host + " " + second.getLocalPort() : "ok");
                    else if (redirect) send("-150");
                    else if (line.startsWith("UploadFile ") || line.startsWith("DownloadFile ")) transfer(line);
                    else send(handle(this, line));
                    if (acc != null) acc.heard = System.currentTimeMillis();
                }
            } catch (IOException e) {
                close();
            }
        }

        synchronized void send(String msg) {
            if (quiet) { queue.add(msg); return; }
            try {
                out.writeUTF(msg);
                out.flush();
            } catch (IOException e) { }
        }

        /** Raw file transfer (protocol.md 5.6): nothing else goes to this client from the first reply to the last byte. */
        void transfer(String line) throws IOException {
            String[] t = line.split("\\s+");
            synchronized (this) { quiet = true; }
            try {
                if (t[0].equals("UploadFile")) {
                    StoredFile f = new StoredFile();
                    f.bytes = new byte[Integer.parseInt(t[1])];
                    f.name = dec(t[2]);
                    out.writeUTF("ok");
                    out.flush();
                    in.readFully(f.bytes);
                    synchronized (ChatServer.this) {
                        f.id = String.valueOf(++nextId);
                        f.owner = acc.id;
                        f.sign = f.id + Integer.toHexString(Arrays.hashCode(f.bytes));
                        files.put(f.id, f);
                    }
                    out.writeUTF("ok " + f.id + " " + f.sign);
                } else {
                    StoredFile f;
                    synchronized (ChatServer.this) {
                        f = files.get(t[2]);
                        for (String[] r : acc.received) if (r[1].equals(t[2])) r[3] = "true";
                    }
                    if (f == null) out.writeUTF("-157");
                    else {
                        out.writeUTF("ok " + enc(f.name) + " " + f.bytes.length);
                        out.flush();
                        if (in.readUTF().equals("ok")) out.write(f.bytes);
                    }
                }
                out.flush();
            } finally {
                synchronized (this) {
                    quiet = false;
                    for (String m : queue) send(m);
                    queue.clear();
                }
            }
        }

        void close() {
            try { socket.close(); } catch (IOException e) { }
            sessions.remove(this);
            synchronized (ChatServer.this) {
                if (acc != null && acc.session == this) {
                    acc.session = null;
                    for (Room m : rooms.values()) m.members.remove(acc.id);
                    announce(acc);
                }
            }
        }
    }
}
