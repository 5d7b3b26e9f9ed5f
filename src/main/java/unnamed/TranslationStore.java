package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * The translations made so far ("Clipboard"), kept on the phone. Each MessageTask is one record
 * (word, target code, source code, result text) and instance holds them in the order they were
 * added, which is the order of the memory list's rows.
 */
public final class TranslationStore {
    private static final String STORE_NAME = "translations";
    public static Vector instance = new Vector();

    /**
     * Replaces instance with the records of the store, oldest first.
     */
    public static void load() throws RecordStoreException, IOException {
        instance = readAll(STORE_NAME);
    }

    public static void add(MessageTask entry) throws RecordStoreException, IOException {
        append(STORE_NAME, entry);
        instance.addElement(entry);
    }

    public static MessageTask find(String key, String label, String value) {
        return find(instance, key, label, value);
    }

    public static boolean contains(String key, String label, String value) {
        return find(instance, key, label, value) != null;
    }

    /**
     * Removes the store and every translation held in memory.
     */
    public static void deleteStore() throws RecordStoreException {
        try {
            RecordStore.deleteRecordStore(STORE_NAME);
        } catch (RecordStoreNotFoundException e) {
        }
        instance.removeAllElements();
    }

    static MessageTask find(Vector entries, String key, String label, String value) {
        for (int i = 0; i < entries.size(); ++i) {
            MessageTask entry = (MessageTask) entries.elementAt(i);
            if (entry.key.equals(key) && entry.label.equals(label) && entry.value.equals(value)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Reads the records of a store in record id order, which is the order they were added.
     */
    static Vector readAll(String storeName) throws RecordStoreException, IOException {
        Vector entries = new Vector();
        RecordStore store = RecordStore.openRecordStore(storeName, true);
        try {
            int next = store.getNextRecordID();
            for (int id = 1; id < next; ++id) {
                byte[] data;
                try {
                    data = store.getRecord(id);
                } catch (InvalidRecordIDException e) {
                    continue;
                }
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                entries.addElement(new MessageTask(in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF()));
            }
        } finally {
            store.closeRecordStore();
        }
        return entries;
    }

    static void append(String storeName, MessageTask entry) throws RecordStoreException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(entry.key);
        out.writeUTF(entry.label);
        out.writeUTF(entry.value);
        out.writeUTF(entry.note);
        byte[] data = bytes.toByteArray();
        RecordStore store = RecordStore.openRecordStore(storeName, true);
        try {
            store.addRecord(data, 0, data.length);
        } finally {
            store.closeRecordStore();
        }
    }
}
