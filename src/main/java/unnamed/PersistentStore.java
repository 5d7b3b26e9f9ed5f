/*
 * Holds string key/value pairs in a Hashtable and mirrors them to a record store named at
 * construction, one record per pair, stored as the key, a bar, then the value. The constructor
 * loads existing records, and later changes stay in memory until save rewrites the whole store.
 * The static startRequest has nothing to do with storage: it shows the processing form and starts
 * a bulk message thread.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import project.advanced.design.ScreenRegistry;

public class PersistentStore {

    private String storeName;
    private Hashtable values;

    public PersistentStore() {
            
    }

    public static void startRequest(String message, String names) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new BulkMessageThread(message, names).start();
    }



    /**
     * The store is opened with creation allowed, so a new name starts with no pairs.
     */
    public PersistentStore(String store) throws RecordStoreException {
        this.storeName = store;
        values = new Hashtable();
        load();
    }
    public String get(String key) {
        return (String) values.get(key);
    }
    public void put(String key, String value) {
        // Null values are stored as empty strings, since a Hashtable takes no null values and save
        // writes every value as text.
        if(value == null) {
            value = "";
        }
        values.put(key, value);
    }

    private void load() throws RecordStoreException {
        RecordStore storage = null;
        try {
            storage = RecordStore.openRecordStore(storeName, true);

            RecordEnumeration records = storage.enumerateRecords(null, null, false);

            while(records.hasNextElement()) {
                    byte[] data = records.nextRecord();
                    String fieldData = new String(data);
                    // Splitting at the first bar lets values contain bars but not keys, e.g. a
                    // record a|b|c loads as key a with value b|c.
                    int splitAt = fieldData.indexOf('|');
                    put(fieldData.substring(0, splitAt), fieldData.substring(splitAt + 1));
            }

    } catch (Throwable t) {
        throw t;
    } finally {
        // The store is closed on every exit path, including when loading throws.
        if (storage != null) storage.closeRecordStore();
    }
    }
    public void save() throws RecordStoreException {
        RecordStore storage = null;
        try {
            storage = RecordStore.openRecordStore(storeName, true);

            RecordEnumeration records = storage.enumerateRecords(null, null, false);

            // Every existing record is deleted before the current pairs are written, so keys no
            // longer in memory vanish; an exception after this point leaves only the records
            // written so far.
            while(records.hasNextElement()) {
                    storage.deleteRecord(records.nextRecordId());
            }
            Enumeration keyEnum = values.keys();

            while(keyEnum.hasMoreElements()) {
                    String key = (String) keyEnum.nextElement();
                    String value = get(key);

                    String data = key + "|" + value;
                    // Bytes use the platform default encoding, the same one the String constructor
                    // in load decodes with.
                    byte[] bytes = data.getBytes();
                    storage.addRecord(bytes, 0, bytes.length);
            }
        } catch (Throwable t) {
            throw t;
        } finally {
            if (storage != null) storage.closeRecordStore();
        }
    }
}
