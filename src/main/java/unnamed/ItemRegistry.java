/*
 * Keeps one shared list of RoomEntry objects that register fills and the two static lookups scan
 * in insertion order.
 */
package unnamed;

import java.util.Vector;

public final class ItemRegistry extends Vector {
    public static ItemRegistry instance = new ItemRegistry();

    public static void register( RoomEntry entry) {
        instance.addElement(entry);
    }

    public static Vector findByKey(long key) {
        Vector result = new Vector();

        for(int i = 0; i < instance.size(); ++i) {
            RoomEntry room = (RoomEntry)instance.elementAt(i);
            // Matches on the expiry field rather than on code, and returns an empty Vector when no
            // entry matches.
            if(room.expiry == key) {
                result.addElement(room);
            }
        }

        return result;
    }

    public static String lookupMessage(String roomCode) {
        for(int i = 0; i < instance.size(); ++i) {
            String current = ((RoomEntry)instance.elementAt(i)).code;
            // Example: a code of "200000123" gives 123, so roomCode "123" matches; a code that is
            // not numeric makes Long.parseLong throw NumberFormatException out of this method.
            if((new StringBuffer()).append(Long.parseLong(current) - 200000000L).append("").toString().equals(roomCode)) {
                return ChatUtils.decryptText(((RoomEntry)instance.elementAt(i)).name);
            }
        }

        return "";
    }

}
