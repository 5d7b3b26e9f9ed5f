package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * The favourite translations, kept on the phone in the same record form as TranslationStore.
 * records holds them in the order they were added, which is the order of the favourites list.
 */
public final class FavoritesStore {
    private static final String STORE_NAME = "favorites";
    public static Vector records = new Vector();

    public static void load() throws RecordStoreException, IOException {
        records = TranslationStore.readAll(STORE_NAME);
    }

    public static void add(MessageTask entry) throws RecordStoreException, IOException {
        TranslationStore.append(STORE_NAME, entry);
        records.addElement(entry);
    }

    public static MessageTask find(String key, String label, String value) {
        return TranslationStore.find(records, key, label, value);
    }

    public static boolean contains(String key, String label, String value) {
        return TranslationStore.find(records, key, label, value) != null;
    }

    /**
     * Drops the matching favourite and writes the remaining ones back in their order.
     */
    public static void removeRecord(String key, String label, String value) throws RecordStoreException, IOException {
        MessageTask entry = find(key, label, value);
        if (entry == null) {
            return;
        }
        records.removeElement(entry);
        try {
            RecordStore.deleteRecordStore(STORE_NAME);
        } catch (RecordStoreNotFoundException e) {
        }
        for (int i = 0; i < records.size(); ++i) {
            TranslationStore.append(STORE_NAME, (MessageTask) records.elementAt(i));
        }
    }
}
