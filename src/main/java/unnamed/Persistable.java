package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A record that RecordStoreManager can save and load: read must take the fields in the order
 * write puts them.
 */
public interface Persistable {

	public void write(DataOutputStream out) throws IOException;

	public void read(DataInputStream in) throws IOException;
}
