/*
 * Sends an update body as one POST to a fixed URL. The body is read whole from a file or encoded
 * from a string as UTF-8, and any reply other than HTTP 200 becomes an IOException.
 */
package au.com.obbetix.datafactory.sender.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Posts Solr XML update messages to an update URL.
 */
public class HttpConnector
{
	private final URL url;

	public HttpConnector (URL url)
	{
		this.url = url;
	}

	public void sendUpdate (File file) throws IOException
	{
		// The whole file is held in memory before the send.
		send (Files.readAllBytes (file.toPath ()));
	}

	public void sendUpdate (String xml) throws IOException
	{
		send (xml.getBytes (StandardCharsets.UTF_8));
	}

	/**
	 * Opens a new connection on every call, so nothing is kept between sends; the finally block
	 * releases it even when the write or the status check throws.
	 */
	private void send (byte[] body) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) url.openConnection ();
		try
		{
			connection.setRequestMethod ("POST");
			connection.setDoOutput (true);
			connection.setRequestProperty ("Content-Type", "text/xml; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream ())
			{
				out.write (body);
			}
			int status = connection.getResponseCode ();
			// Only 200 passes; any other status, including other 2xx codes, fails the send.
			if (status != HttpURLConnection.HTTP_OK)
			{
				InputStream error = connection.getErrorStream ();
				// The error stream can be null when the server sent no body, and the message is
				// then empty.
				String message = error == null ? "" : new String (error.readAllBytes (), StandardCharsets.UTF_8);
				throw new IOException ("Update to " + url + " failed with HTTP " + status + ": " + message);
			}
		}
		finally
		{
			connection.disconnect ();
		}
	}
}
