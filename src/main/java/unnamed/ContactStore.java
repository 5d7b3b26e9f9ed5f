package unnamed;

import java.util.Vector;

/**
 * The chat networks of the room catalogue, as ChatCallback records in the server's order. The
 * networks list and the network choice of the rooms screens are index-aligned with it.
 */
public final class ContactStore extends Vector {
    public static ContactStore networks = new ContactStore();
}
