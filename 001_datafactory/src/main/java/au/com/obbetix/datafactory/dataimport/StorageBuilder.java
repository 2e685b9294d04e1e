package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.beans.DocumentObjectBinder;
import org.apache.solr.client.solrj.impl.HttpJdkSolrClient;
import org.apache.solr.common.SolrInputDocument;

/**
 * Posts records to one Solr core in batches. A record's id is its document key, so a record
 * posted again replaces the stored one. Without doPost nothing is sent.
 */
public class StorageBuilder
{
	/**
	 * Up to this many documents wait in memory and are then sent in one request.
	 */
	private static final int BATCH_SIZE = 1000;

	private final String url;

	private final Configuration conf;

	private final boolean doPost;

	private SourceProcessMonitor monitor;

	private final DocumentObjectBinder binder = new DocumentObjectBinder ();

	private final List<SolrInputDocument> pending = new ArrayList<SolrInputDocument> ();

	private SolrClient client;

	public StorageBuilder (String url, Configuration conf, boolean doPost, SourceProcessMonitor monitor)
	{
		this.url = url;
		this.conf = conf;
		this.doPost = doPost;
		this.monitor = monitor;
	}

	/**
	 * The monitor that counts the records added; null counts nothing.
	 */
	public void setMonitor (SourceProcessMonitor monitor)
	{
		this.monitor = monitor;
	}

	public Configuration getDataConfiguration ()
	{
		return conf;
	}

	/**
	 * Adds a record; null is no record and is skipped.
	 */
	public void addRecord (IDataRecord record) throws Exception
	{
		if (record == null)
			return;
		addBean (record);
		if (monitor != null)
			monitor.recordStored ();
	}

	/**
	 * Adds any object whose fields carry Solr field annotations.
	 */
	public synchronized void addBean (Object bean) throws Exception
	{
		// The bean is converted when it is added, so later changes to it are not sent.
		pending.add (binder.toSolrInputDocument (bean));
		if (pending.size () >= BATCH_SIZE)
			flush ();
	}

	public synchronized void flush () throws Exception
	{
		// Without doPost the batch is still cleared, so a dry run parses and counts without
		// growing memory.
		if (doPost && !pending.isEmpty ())
			getClient ().add (pending);
		pending.clear ();
	}

	public synchronized void deleteByQuery (String query) throws Exception
	{
		// Pending documents are sent first so that the delete also removes those that match,
		// instead of their arriving after it.
		flush ();
		if (doPost)
			getClient ().deleteByQuery (query);
	}

	/**
	 * Sends what is pending and commits it; with wait the call returns when the documents can be
	 * searched.
	 */
	public synchronized void commit (boolean wait) throws Exception
	{
		flush ();
		if (doPost)
			getClient ().commit (wait, wait);
	}

	/**
	 * Merges the core's index into one segment.
	 */
	public synchronized void optimize () throws Exception
	{
		flush ();
		if (doPost)
			getClient ().optimize ();
	}

	public synchronized void close () throws IOException
	{
		// The field is cleared so that a later call builds a new client.
		if (client != null)
			client.close ();
		client = null;
	}

	private SolrClient getClient ()
	{
		if (client == null)
			client = new HttpJdkSolrClient.Builder (url).useHttp1_1 (true).build ();
		return client;
	}
}
