package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * One room: an entry of the room catalogue (ItemRegistry) or a room the user manages
 * (ChatUtils.blockedList, ChatUtils.session). code carries the room number plus 200000000.
 */
public final class RoomEntry {
    public String name;
    public String code;
    public String network;
    public long expiry;
    public boolean secure;
    public String maxUsers;
    public String bookingDate;
    public String expiryDate;
    public String accountType;

    /**
     * Shows the wait screen, then switches the current nickname on its own thread.
     */
    public static void launchJob(String nickname) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        (new ChangeNicknameThread(nickname)).start();
    }

    /**
     * Takes the fields in the order of a GetOwningRooms record: encrypted name, code, encrypted
     * network name, network id, password flag, capacity, booking date, expiry date, account type
     * ("a" for the owner) and two values the client does not use.
     */
    public RoomEntry(String name, String code, String network, long expiry, boolean secure, String maxUsers, String bookingDate, String expiryDate, String accountType, String unusedA, String unusedB) {
        this.name = name;
        this.code = code;
        this.network = network;
        this.expiry = expiry;
        this.secure = secure;
        this.maxUsers = maxUsers;
        this.bookingDate = bookingDate;
        this.expiryDate = expiryDate;
        this.accountType = accountType;
    }
}
