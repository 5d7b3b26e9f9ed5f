package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * HTTP requests to the chat server's host (ChatUtils.serverHost()), for the services reached outside the session socket.
 */
final class HttpRequests {

	// GETs the path on the server's host and returns the body; a failed request throws.
	static String request(String path) throws Exception {
		HttpConnection connection = (HttpConnection) Connector.open("http://" + ChatUtils.serverHost() + "/" + path);
		InputStream in = null;
		try {
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new Exception();
			}
			in = connection.openInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b = in.read(); b != -1; b = in.read()) {
				body.write(b);
			}
			return new String(body.toByteArray(), "UTF-8").trim();
		} finally {
			if (in != null) {
				in.close();
			}
			connection.close();
		}
	}
}
