package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Named values kept on the phone: each name is a record store whose first record holds the value.
 */
public final class Storage {

  /** Gives "" when nothing is stored under the name. */
  public static String readString(String name) {
    String value = "";
    try {
      RecordStore store = RecordStore.openRecordStore(name, true);
      // A record saved empty reads back as null.
      if (store.getNumRecords() > 0 && store.getRecordSize(1) > 0) {
        value = new String(store.getRecord(1));
      }
      store.closeRecordStore();
    } catch (RecordStoreException e) {
      e.printStackTrace();
    }
    return value;
  }

  public static void save(String name, String value) {
    try {
      RecordStore store = RecordStore.openRecordStore(name, true);
      byte[] data = value.getBytes();
      if (store.getNumRecords() > 0) {
        store.setRecord(1, data, 0, data.length);
      } else {
        store.addRecord(data, 0, data.length);
      }
      store.closeRecordStore();
    } catch (RecordStoreException e) {
      e.printStackTrace();
    }
  }
}
