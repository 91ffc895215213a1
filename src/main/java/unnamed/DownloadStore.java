/*
 * Keeps the download history in an RMS record store opened, or created, by name. Each record is a
 * string "path\ntitle" built by toEntry and split again by parseFileName and parseTitle.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** The download history: an RMS record store of entries, each a file's path and its title. */
public final class DownloadStore {
    private final RecordStore store;

    public DownloadStore(String name) throws RecordStoreException {
        store = RecordStore.openRecordStore(name, true);
    }

    /** The entries in the order they were added. */
    public Vector getRecords() throws RecordStoreException {
        Vector entries = new Vector();
        // RMS record IDs start at 1 and are not reused, so IDs below getNextRecordID are walked
        // and deleted ones skipped.
        for (int id = 1; id < store.getNextRecordID(); id++) {
            try {
                entries.addElement(new String(store.getRecord(id)));
            } catch (InvalidRecordIDException removed) {
                continue;
            }
        }
        return entries;
    }

    public void addRecord(String entry) throws RecordStoreException {
        // getBytes and new String in getRecords both use the platform's default encoding.
        byte[] data = entry.getBytes();
        store.addRecord(data, 0, data.length);
    }

    /** Removes the records equal to the entry. */
    public void removeRecord(String entry) throws RecordStoreException {
        // Every matching record is deleted, so duplicates all go.
        for (int id = 1; id < store.getNextRecordID(); id++) {
            try {
                if (entry.equals(new String(store.getRecord(id)))) {
                    store.deleteRecord(id);
                }
            } catch (InvalidRecordIDException removed) {
                continue;
            }
        }
    }

    public void close() {
        try {
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            Logger.log(3, "DownloadStore", "close: " + e);
        }
    }

    public static String toEntry(String path, String title) {
        return path + "\n" + title;
    }

    public static String parseTitle(String entry) {
        return entry.substring(entry.indexOf('\n') + 1);
    }

    /**
     * With no newline this is substring(0, -1), which throws.
     */
    public static String parseFileName(String entry) {
        return entry.substring(0, entry.indexOf('\n'));
    }
}
