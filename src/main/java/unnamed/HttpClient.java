/*
 * Sends a string as an HTTP POST body and returns the whole response body as a string.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpClient {
	
	public static String postText(final String url, final String post) throws IOException {

		// The response is built one byte at a time, with each byte cast straight to a char and no
		// charset decoding.
		String response = "";
		
		HttpConnection c = null;
		  DataInputStream h = null;
		  DataOutputStream o = null;
		  int ch;
		  try {
		   c = (HttpConnection)Connector.open(url, Connector.READ_WRITE);
		   c.setRequestMethod(HttpConnection.POST);
		   
		   o = c.openDataOutputStream();
		   // The body is encoded with the platform's default encoding.
		   byte[] data = post.getBytes();
		   for(int i = 0; i < data.length; i++)
			   o.writeByte(data[i]);
		   o.flush();
		   
		   h = new DataInputStream(c.openInputStream());
		   while((ch = h.read()) != -1) response=response+(char)ch;
		  }
		  catch(Exception e) {
		   // Any failure while opening, writing or reading gives back this text instead of an
		   // exception, so callers cannot tell it apart from a real response with the same text.
		   return "Error in Connection";
		  }
		  finally {
		   if(c != null)
		   c.close();
		   if(h != null)
		   h.close();
		   if(o != null)
		   o.close();
		  }
		 
		  return response;
		 }
	
}
