/*
 * Launcher of the real Apache Solr server (JettySolrRunner from solr-test-framework) that holds
 * the infostore and smartstore cores. It is not a stand-in: it only starts Solr on the project's
 * Solr home, the one the main code ships in 001_datafactory/src/main/resources/solr.
 */
package au.com.obbetix.lre.solrhost;

import java.io.File;
import java.util.Properties;

import org.apache.solr.embedded.JettyConfig;
import org.apache.solr.embedded.JettySolrRunner;

/**
 * Starts Solr on 127.0.0.1 with the given Solr home, keeping the index data in a data home of its
 * own.
 */
public class SolrLauncher
{
	public static JettySolrRunner start (String solrHome, String dataHome, int port) throws Exception
	{
		if (System.getProperty ("solr.log.dir") == null)
			System.setProperty ("solr.log.dir", new File (dataHome).getAbsolutePath ());
		Properties properties = new Properties ();
		properties.setProperty ("solr.data.home", new File (dataHome).getAbsolutePath ());
		JettyConfig config = JettyConfig.builder ().setPort (port).setContext ("/solr").stopAtShutdown (true).build ();
		JettySolrRunner solr = new JettySolrRunner (new File (solrHome).getAbsolutePath (), properties, config);
		solr.start ();
		return solr;
	}

	/**
	 * Arguments: the Solr home and the data home; the port is the system property solr.port.
	 */
	public static void main (String[] args) throws Exception
	{
		String solrHome = args.length > 0 ? args[0] : "001_datafactory/src/main/resources/solr";
		String dataHome = args.length > 1 ? args[1] : "solr-data";
		JettySolrRunner solr = start (solrHome, dataHome, Integer.getInteger ("solr.port", 8983));
		System.out.println ("Solr is running at " + solr.getBaseUrl ());
		Thread.currentThread ().join ();
	}
}
