/*
 * Reads a classpath resource into a byte array one byte at a time, resolving an absolute path such
 * as "/images.txt" from the root. When the resource is missing or a read fails, null is returned.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ResourceReader {

    public static byte[] readResource(String path) {
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        int i = 0;
        byte[] bytes = null;
        try {
            is = path.getClass().getResourceAsStream(path);
            baos = new ByteArrayOutputStream();
            while ((i = is.read()) != -1) {
                baos.write(i);
            }
            bytes = baos.toByteArray();
        } catch (Exception expn) {
        } finally {
            // Close failures, including a stream that was never opened, are ignored.
            try {
                baos.close();
                is.close();
            } catch (Exception ex) {
            }
        }
        return bytes;
    }
}
