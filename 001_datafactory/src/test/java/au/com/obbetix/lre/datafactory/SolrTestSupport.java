package au.com.obbetix.lre.datafactory;

import au.com.obbetix.lre.solrhost.SolrLauncher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.HttpJdkSolrClient;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.embedded.JettySolrRunner;

/**
 * Starts the project's Solr home in-process on a free port, once per test JVM, with a data home
 * of its own, and points the settings at both.
 */
public abstract class SolrTestSupport
{
	private static JettySolrRunner solr;

	protected static File dataHome;

	protected static synchronized void startSolr () throws Exception
	{
		if (solr != null)
			return;
		Path work = Files.createTempDirectory ("datafactory-test");
		dataHome = Files.createDirectory (work.resolve ("data")).toFile ();
		File solrHome = new File (SolrTestSupport.class.getResource ("/solr/solr.xml").toURI ()).getParentFile ();
		solr = SolrLauncher.start (solrHome.getPath (), work.resolve ("solr-data").toString (), 0);
		System.setProperty ("solr.url", solr.getBaseUrl ().toString ());
		System.setProperty ("data.home", dataHome.getPath ());
	}

	/**
	 * Writes a source file into a directory under the data home, replacing what was there.
	 */
	protected static File writeInput (String directory, String fileName, String content) throws Exception
	{
		File dir = new File (dataHome, directory);
		if (dir.isDirectory ())
		{
			for (File old : dir.listFiles ())
				old.delete ();
		}
		dir.mkdirs ();
		File file = new File (dir, fileName);
		Files.write (file.toPath (), content.getBytes (StandardCharsets.ISO_8859_1));
		return file;
	}

	protected static SolrDocumentList query (String core, String query) throws Exception
	{
		try (SolrClient client = new HttpJdkSolrClient.Builder (solr.getBaseUrl () + "/" + core).useHttp1_1 (true).build ())
		{
			SolrQuery solrQuery = new SolrQuery (query);
			solrQuery.setRows (1000);
			return client.query (solrQuery).getResults ();
		}
	}

	protected static void clear (String core) throws Exception
	{
		try (SolrClient client = new HttpJdkSolrClient.Builder (solr.getBaseUrl () + "/" + core).useHttp1_1 (true).build ())
		{
			client.deleteByQuery ("*:*");
			client.commit ();
		}
	}
}
