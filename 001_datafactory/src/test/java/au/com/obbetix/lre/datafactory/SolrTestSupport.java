package au.com.obbetix.lre.datafactory;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.lre.datafactory.dataimport.DataExchanger;
import au.com.obbetix.lre.datafactory.dataimport.ObjectFactory;
import au.com.obbetix.lre.solrhost.SolrLauncher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.HttpJdkSolrClient;
import org.apache.solr.common.SolrDocument;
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
		// Synchronized and guarded, so one server serves every test class in the JVM.
		if (solr != null)
			return;
		Path work = Files.createTempDirectory ("datafactory-test");
		dataHome = Files.createDirectory (work.resolve ("data")).toFile ();
		// The Solr home the main code ships, found from the directory of either module.
		solr = SolrLauncher.start ("../001_datafactory/src/main/resources/solr", work.resolve ("solr-data").toString (), 0);
		// Set only after the server is up, as the base URL carries the port chosen at start.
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
			// Only files are removed; a subdirectory that is not empty stays.
			for (File old : dir.listFiles ())
				old.delete ();
		}
		dir.mkdirs ();
		File file = new File (dir, fileName);
		Files.write (file.toPath (), content.getBytes (StandardCharsets.ISO_8859_1));
		return file;
	}

	/**
	 * Writes one 2048-byte LREC record into the lrec directory: the catalogue name, its number (a
	 * little-endian short) and its model strings (22 bytes each).
	 */
	protected static void writeLrec (String name, int number, String... models) throws Exception
	{
		byte[] record = new byte[2048];
		byte[] bytes = name.getBytes (StandardCharsets.ISO_8859_1);
		System.arraycopy (bytes, 0, record, 0, bytes.length);
		// The number is written as two bytes, so it must fit in 16 bits. The name must stay under
		// 100 bytes, or it runs into the number.
		record[100] = (byte) (number & 0xff);
		record[101] = (byte) (number >> 8);
		for (int i = 0; i < models.length; i++)
		{
			bytes = models[i].getBytes (StandardCharsets.ISO_8859_1);
			// Each model starts 22 bytes after the previous one and must be at most 22 bytes, or
			// it overwrites the next. The 2048-byte record holds 83 full-width models.
			System.arraycopy (bytes, 0, record, 202 + i * 22, bytes.length);
		}
		// The empty file only clears the directory; the record then replaces its content.
		Files.write (writeInput ("lrec", "catalogue.lrec", "").toPath (), record);
	}

	/**
	 * Writes an MS Access file into a directory under the data home, replacing what was there,
	 * with one table of text columns (comma-separated names) and its rows (comma-separated
	 * values).
	 */
	protected static File writeAccess (String directory, String fileName, String table, String columns, String... rows) throws Exception
	{
		File file = writeInput (directory, fileName, "");
		// Deleted so the driver creates a new database; an empty file is not one.
		file.delete ();
		addAccessTable (file, table, columns, rows);
		return file;
	}

	/**
	 * Adds a table to an MS Access file, creating the file when it does not exist.
	 */
	protected static void addAccessTable (File file, String table, String columns, String... rows) throws Exception
	{
		try (Connection connection = DriverManager.getConnection ("jdbc:ucanaccess://" + file.getAbsolutePath () + ";newdatabaseversion=V2010;immediatelyReleaseResources=true"))
		{
			StringBuilder create = new StringBuilder ("CREATE TABLE [" + table + "] (");
			String[] names = columns.split (",");
			for (int i = 0; i < names.length; i++)
				create.append (i > 0 ? ", [" : "[").append (names[i]).append ("] TEXT(255)");
			connection.createStatement ().execute (create.append (")").toString ());
			for (String row : rows)
			{
				// The limit -1 keeps trailing empty values, so "a," is two values. The count must
				// match the columns.
				String[] values = row.split (",", -1);
				StringBuilder insert = new StringBuilder ("INSERT INTO [" + table + "] VALUES (?");
				for (int i = 1; i < values.length; i++)
					insert.append (", ?");
				PreparedStatement statement = connection.prepareStatement (insert.append (")").toString ());
				for (int i = 0; i < values.length; i++)
					statement.setString (i + 1, values[i]);
				statement.execute ();
			}
		}
	}

	/**
	 * Imports the source of a config into its emptied infostore core the way InfostorePoster
	 * does, and returns the source's monitor.
	 */
	protected static SourceProcessMonitor importSource (String config, String core) throws Exception
	{
		// Cleared first, so the results show only this import.
		clear (core);
		DataPoster poster = new DataPoster ();
		poster.doPost = true;
		StatusMonitor statusMonitor = new StatusMonitor (new DataExchanger ());
		poster.post (new String[] { config }, RepositoryType.INFOSTORE, new ObjectFactory (), statusMonitor);
		// Called before the monitors are read, so the counts are complete.
		poster.complete ();
		// The first source of the first process, as only one config is posted.
		return statusMonitor.getProcessMonitors ().get (0).getSourceProcessMonitors ().get (0);
	}

	/**
	 * The one document the query finds.
	 */
	protected static SolrDocument single (String core, String query) throws Exception
	{
		SolrDocumentList docs = query (core, query);
		// The query is the failure message, so a failing test shows which lookup found the wrong
		// count.
		assertEquals (query, 1, docs.getNumFound ());
		return docs.get (0);
	}

	protected static SolrDocumentList query (String core, String query) throws Exception
	{
		try (SolrClient client = new HttpJdkSolrClient.Builder (solr.getBaseUrl () + "/" + core).useHttp1_1 (true).build ())
		{
			SolrQuery solrQuery = new SolrQuery (query);
			// Solr returns 10 rows by default; 1000 lets the tests see every document of a small
			// import.
			solrQuery.setRows (1000);
			return client.query (solrQuery).getResults ();
		}
	}

	protected static void clear (String core) throws Exception
	{
		try (SolrClient client = new HttpJdkSolrClient.Builder (solr.getBaseUrl () + "/" + core).useHttp1_1 (true).build ())
		{
			client.deleteByQuery ("*:*");
			// The commit makes the deletion visible to the queries that follow.
			client.commit ();
		}
	}
}
