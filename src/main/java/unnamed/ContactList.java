/*
 * Keeps one process-wide list of RoomInfo entries in the static instance, keyed by each entry's
 * status string. Each lookup walks the list from index 0 and acts only on the first entry whose
 * status equals the given key. mergeContact adds a new entry or refreshes an existing one, and the
 * other methods read, remove or overwrite a single field of the matched entry. Every method is
 * static synchronized, so calls through this class lock the ContactList class, while the Vector's
 * own methods lock the instance.
 */
package unnamed;

import java.util.Vector;

public final class ContactList extends Vector {

	/**
	 * Shared list that every static method reads and changes; entries are RoomInfo objects cast on
	 * each access.
	 */
	public static ContactList instance = new ContactList();

	/**
	 * An unknown status appends the argument and returns it. For a known status with a roomType
	 * starting with "Facebook", "GoogleTalk", "MSN" or "Yahoo", the stored entry's fields are
	 * overwritten from the argument and the stored entry is returned. Any other roomType returns
	 * the stored entry unchanged and drops the argument.
	 */
	public synchronized static RoomInfo mergeContact(final RoomInfo roomInfo) {
		int i = 0;
		// decryptText here is the status lookup defined below, not a text decoder.
		if (decryptText(roomInfo.status) == null) {
			ContactList.instance.addElement(roomInfo);
			return roomInfo;
		} else {
			// A null roomType throws NullPointerException here, but only when the status is
			// already present.
			if ((roomInfo.roomType.startsWith("Facebook"))
					|| (roomInfo.roomType.startsWith("GoogleTalk"))
					|| (roomInfo.roomType.startsWith("MSN"))
					|| (roomInfo.roomType.startsWith("Yahoo"))) {
				for (int j = 0; j < ContactList.instance.size(); j++) {
					i = j;
					final RoomInfo c = (RoomInfo) ContactList.instance
							.elementAt(j);
					if (c.status.equals(roomInfo.status)) {
						((RoomInfo) ContactList.instance
								.elementAt(j)).email = roomInfo.email;
						((RoomInfo) ContactList.instance
								.elementAt(j)).status = roomInfo.status;
						((RoomInfo) ContactList.instance
								.elementAt(j)).phone = roomInfo.phone;
						((RoomInfo) ContactList.instance
								.elementAt(j)).active = roomInfo.active;
						((RoomInfo) ContactList.instance
								.elementAt(j)).hidden = roomInfo.hidden;
						((RoomInfo) ContactList.instance
								.elementAt(j)).name = roomInfo.name;
						((RoomInfo) ContactList.instance
								.elementAt(j)).roleA = roomInfo.roleA;
						((RoomInfo) ContactList.instance
								.elementAt(j)).roleB = roomInfo.roleB;
						((RoomInfo) ContactList.instance
								.elementAt(j)).level = roomInfo.level;
						((RoomInfo) ContactList.instance
								.elementAt(j)).roomType = roomInfo.roomType;
						return ((RoomInfo) ContactList.instance
								.elementAt(j));
					}
				}
			}
			// Reached for non-matching room types; it returns the stored entry rather than the
			// argument.
			return decryptText(roomInfo.status);
		}
	}

	/**
	 * Linear search by status that returns the first match, or null when none matches; an entry
	 * with a null status throws NullPointerException here.
	 */
	public synchronized static RoomInfo decryptText(final String text) {
		for (int i = 0; i < ContactList.instance.size(); i++) {
			final RoomInfo room = (RoomInfo) ContactList.instance.elementAt(i);
			if (room.status.equals(text)) {
				return room;
			}
		}
		return null;
	}

	/**
	 * Removes only the first entry with the given status; a missing key does nothing, and any
	 * exception is swallowed.
	 */
	public synchronized static void hasNonAscii(final String str) {
		try {
			for (int i = 0; i < ContactList.instance.size(); i++) {
				final RoomInfo room = (RoomInfo) ContactList.instance
						.elementAt(i);
				if (room.status.equals(str)) {
					ContactList.instance.removeElementAt(i);
					return;
				}
			}
		} catch (final Exception e) {
		}
	}

	/**
	 * Same first-match status lookup as decryptText, returning null when absent.
	 */
	public synchronized static RoomInfo hexToText(String str) {
		for (int i = 0; i < ContactList.instance.size(); i++) {
			final RoomInfo c = (RoomInfo) ContactList.instance.elementAt(i);
			if (c.status.equals(str)) {
				return ((RoomInfo) ContactList.instance.elementAt(i));
			}
		}
		return null;
	}

	/**
	 * Overwrites level on the first match and returns that entry, or null when no entry matches.
	 */
	public synchronized static RoomInfo saveSetting(String name, String alias) {
		for (int i = 0; i < ContactList.instance.size(); i++) {
			final RoomInfo r = (RoomInfo) ContactList.instance.elementAt(i);
			if (r.status.equals(name)) {
				((RoomInfo) ContactList.instance.elementAt(i)).level = alias;
				return (RoomInfo) ContactList.instance.elementAt(i);
			}
		}
		return null;
	}

	/**
	 * Writes alias into roleA of the first match and returns it, or null.
	 */
	public synchronized static RoomInfo setAlias(String name, String alias) {
		for (int i = 0; i < ContactList.instance.size(); i++) {
			final RoomInfo room = (RoomInfo) ContactList.instance.elementAt(i);
			if (room.status.equals(name)) {
				((RoomInfo) ContactList.instance.elementAt(i)).roleA = alias;
				return room;
			}
		}
		return null;
	}

	/**
	 * Writes note into the phone field of the first match; an unknown name does nothing.
	 */
	public synchronized static void setNote(String name, String note) {
		for (int i = 0; i < ContactList.instance.size(); i++) {
			final RoomInfo room = (RoomInfo) ContactList.instance.elementAt(i);
			if (room.status.equals(name)) {
				((RoomInfo) ContactList.instance.elementAt(i)).phone = note;
				return;
			}
		}
	}

	/**
	 * Writes displayName into the email field of the first match; an unknown name does nothing.
	 */
	public synchronized static void setDisplayName(String name, String displayName) {
		for (int i = 0; i < ContactList.instance.size(); i++) {
			final RoomInfo r = (RoomInfo) ContactList.instance.elementAt(i);
			if (r.status.equals(name)) {
				((RoomInfo) ContactList.instance.elementAt(i)).email = displayName;
				return;
			}
		}
	}

	/**
	 * Stores the flag in active on the first match and returns it, or null.
	 */
	public synchronized static RoomInfo setOnline(String name, boolean blocked) {
		for (int i = 0; i < ContactList.instance.size(); i++) {
			final RoomInfo c = (RoomInfo) ContactList.instance.elementAt(i);
			if (c.status.equals(name)) {
				((RoomInfo) ContactList.instance.elementAt(i)).active = blocked;
				return c;
			}
		}
		return null;
	}

	/**
	 * For type "MSN" only name receives newPresence, and alias is ignored. Other types write
	 * newPresence to roleA and alias to roleB. A null type throws once a match is found.
	 */
	public synchronized static RoomInfo updateAccount(String name,
			String newPresence, String alias, String type) {
		for (int i = 0; i < ContactList.instance.size(); i++) {
			final RoomInfo c = (RoomInfo) ContactList.instance.elementAt(i);
			if (c.status.equals(name)) {
				if (type.equals("MSN")) {
					((RoomInfo) ContactList.instance.elementAt(i)).name = newPresence;
					return c;
				} else {
					((RoomInfo) ContactList.instance.elementAt(i)).roleA = newPresence;
					((RoomInfo) ContactList.instance.elementAt(i)).roleB = alias;
					return c;
				}
			}
		}
		return null;
	}

	/**
	 * Sets level to "2" on every entry whose roomType starts with type, or on all entries when
	 * type is "all"; a null type throws NullPointerException if the list is non-empty.
	 */
	public synchronized static void loadIconImage(String type) {
		for (int i = 0; i < ContactList.instance.size(); i++) {
			final RoomInfo c = (RoomInfo) ContactList.instance.elementAt(i);
			if (c.roomType.startsWith(type) || type.equals("all")) {
				((RoomInfo) ContactList.instance.elementAt(i)).level = "2";
			}
		}
	}
}
