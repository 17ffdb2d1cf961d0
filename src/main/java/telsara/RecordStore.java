/*
 * Persists one string per named RMS store. Both load and save open the store, creating it if
 * absent, touch only record 1, and close it in a finally block even when the read or write fails.
 */
package telsara;

import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one text value in the first record of an RMS record store of its own name.
 */
public final class RecordStore {

    /**
     * Returns the stored text, or "" when there is none.
     */
    public static String load(String name) {
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, true);
            try {
                if (store.getNumRecords() == 0) {
                    return "";
                }
                // RMS numbers records from 1, so record 1 is the one the first save added. Bytes
                // decode with the platform default encoding, as save encodes them.
                return new String(store.getRecord(1));
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
            // Any store failure is logged and reads as empty, just like a store with no records.
            return "";
        }
    }

    public static void save(String name, String value) {
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, true);
            try {
                byte[] data = value.getBytes();
                // The first save adds the record. Later saves overwrite record 1, so the store
                // never grows past one record.
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}
