/*
 * Singleton around MIDP record stores that keeps one serialized Persistable per named store. save
 * deletes any existing store, writes the object to bytes and adds them as a fresh record. load
 * reads back the last record the enumeration yields into the object. A missing store makes load
 * return without touching the object and makes exists return false; exists and delete swallow
 * their exceptions.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Utility class that provides access to different record stores. 
 */
public class RecordStoreManager {
	
	/**
	 * Created when the class loads, so getInstance needs no locking.
	 */
	private static RecordStoreManager instance = new RecordStoreManager();
	
	private RecordStoreManager() {
		// To prevent others from creating instances but itself.  
	}
	
	public static RecordStoreManager getInstance() {
		return instance;
	}
	
	/**
	 * Checks if a record store with the given <code>name</code> exists. 
	 */
	public boolean exists(String name) {
		try {
			// listRecordStores returns null when the MIDlet suite owns no stores.
			String[] names = RecordStore.listRecordStores();
			
			//if there is no record stores
			if(names == null) {
				return false;
			}
			
			for(int i = 0; i < names.length; i++) {
				if (names[i].equals(name)) {
					return true;
				}
			}
		} catch(Exception ex) {
			//ignore
		} 
		
		return false;
	
	}
	
	/**
	 * Deletes a record store with the given <code>name</code>.
	 */
	public void delete(String name) {
		if(!exists(name)) {
			return;
		}
		
		try { 
			RecordStore.deleteRecordStore(name);
		} catch(Exception ex) {
			//ignore
		}
	}
	
	public void save(String name, Persistable persistable) throws IOException, RecordStoreException{
		// Deleting first means the new store holds only this one record.
		delete(name);
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream ();
		persistable.write(new DataOutputStream(bos));
		
		// Passing true creates the store.
		RecordStore store = RecordStore.openRecordStore(name, true);
		try {
			byte[] data = bos.toByteArray();
			store.addRecord(data, 0, data.length);
		} finally {
			// Closing in finally releases the store even when adding the record fails.
			store.closeRecordStore();
		}
		
	}
	
	public void load(String name, Persistable persistable) throws IOException, RecordStoreException{
		if(!exists(name)) {
			return;
		}
		
		RecordStore store = RecordStore.openRecordStore(name, false);
		try {
			byte[] data = null;
			
			// A null filter and comparator enumerate every record; the loop keeps the final one
			// returned.
			RecordEnumeration en = store.enumerateRecords(null, null, false);
			while(en.hasNextElement()) {
				data = en.nextRecord();
			}
			
			en.destroy();
			ByteArrayInputStream is = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(is);
			persistable.read(dis);
		} finally {
			store.closeRecordStore();
		}
		
	}
		 
}
