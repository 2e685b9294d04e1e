package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.dataimport.StorageBuilder;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.sender.DatabaseSender;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.smart.RequestHelper;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Builds one type of smart document into the smartstore core that its config names as its source
 * type.
 */
public abstract class SmartstoreBuilder
{
	private static final Logger logger = Logger.getLogger (SmartstoreBuilder.class);

	/** The builder's own config. */
	protected Configuration conf;

	protected final String documentType;

	protected final BuilderContext context;

	private final String destinationUrl;

	private final StorageBuilder sender;

	/**
	 * Only logged here.
	 */
	private Mode mode = Mode.UPDATE;

	/** Documents read at a time when they are sent to the database. */
	private static final int DEFAULT_ROWS = 10000;

	public SmartstoreBuilder (String configFileName, String documentType, BuilderContext context, boolean doPost) throws Exception
	{
		this.conf = DataSourcePropertiesReader.readDataSourceConfig (configFileName);
		this.documentType = documentType;
		this.context = context;
		// The core comes from the config's source type, read in the smartstore.
		this.destinationUrl = RequestHelper.resolveUrlBySourceType (DataSourcePropertiesReader.getSourceType (conf), RepositoryType.SMARTSTORE, context);
		// Builders with the same destination share this sender, and with it its pending documents
		// and commits.
		this.sender = SenderFactory.getSender (destinationUrl, doPost);
	}

	/**
	 * Cleans the builder's documents out of its core, builds them again with their version
	 * record, and commits them.
	 */
	public void build (Region[] regions, SourceProcessMonitor monitor) throws Exception
	{
		logger.info ("Building " + documentType + " (" + mode + ") into " + destinationUrl);
		// The sender is shared, so the monitor is set only for this build and cleared even when it
		// fails.
		sender.setMonitor (monitor);
		try
		{
			// Order matters. Old documents go before new ones are added, and version records
			// follow the documents. The waiting commit leaves everything searchable.
			cleanStorage (regions);
			buildDocuments (regions);
			buildVersionRecords (regions);
			sender.commit (true);
		}
		finally
		{
			sender.setMonitor (null);
		}
	}

	protected abstract void cleanStorage (Region[] regions) throws Exception;

	protected abstract void buildDocuments (Region[] regions) throws Exception;

	protected abstract void buildVersionRecords (Region[] regions) throws Exception;

	/**
	 * The infostore source types the documents are built from; their metadata makes the version
	 * record.
	 */
	protected abstract String[] getInfostoreSourceTypes ();

	protected abstract String getVersionDocumentType ();

	/**
	 * Sends the stored documents of this builder on to the database.
	 */
	protected abstract void retrieveSmartstoreDocument () throws Exception;

	public void retrieveSmartstoreAndSendDb () throws Exception
	{
		retrieveSmartstoreDocument ();
	}

	/**
	 * Copies the stored documents of the given types that the query selects into the database
	 * table of the record class, replacing its rows.
	 */
	protected void sendMessage (String[] documentTypes, String solrQuery, Class<?> recordClass) throws Exception
	{
		sendMessage (documentTypes, solrQuery, recordClass, DEFAULT_ROWS);
	}

	/**
	 * As the other form, reading rows documents at a time.
	 */
	@SuppressWarnings ({ "unchecked", "rawtypes" })
	protected void sendMessage (String[] documentTypes, String solrQuery, Class recordClass, int rows) throws Exception
	{
		logger.info ("Sending " + Arrays.toString (documentTypes) + " documents of " + destinationUrl + " to the database as " + recordClass.getSimpleName ());
		SolrJSegmentedStorageRetrieval retrieval = new SolrJSegmentedStorageRetrieval (destinationUrl, solrQuery);
		// DatabaseSender passes the count already stored as start. With the id sort, pages neither
		// overlap nor skip while the core is unchanged.
		DatabaseSender.replaceAll (recordClass, rows, start -> retrieval.getSegment (recordClass, start, rows));
	}

	/**
	 * One descriptor per source file: source type, file name and when it was imported.
	 */
	protected String[] createVersionDescriptor (List<MetaData> metaDataList, VersionRecord version)
	{
		// One descriptor per metadata entry, in list order; an empty list gives an empty array.
		String[] descriptors = new String[metaDataList.size ()];
		for (int i = 0; i < descriptors.length; i++)
		{
			MetaData metaData = metaDataList.get (i);
			descriptors[i] = metaData.getMetaSourcetype () + ":" + metaData.getMetaSourcename () + ":" + metaData.getMetaCreated ();
		}
		return descriptors;
	}

	public void addRecord (IDataRecord record) throws Exception
	{
		sender.addRecord (record);
	}

	/**
	 * Deletes the documents the query matches; the name says whose documents they are.
	 */
	protected void sendDeleteQuery (String solrQuery, String name) throws Exception
	{
		logger.info ("Deleting " + name + " documents: " + solrQuery);
		sender.deleteByQuery (solrQuery);
	}

	/**
	 * Commits what was added so far, so that the rest of the build can find it.
	 */
	protected void mediateCommit (String reason) throws Exception
	{
		if (reason != null)
			logger.info ("Commit: " + reason);
		// Waits, so the documents can be searched when it returns.
		sender.commit (true);
	}

	public void setMode (Mode mode)
	{
		this.mode = mode;
	}

	public String getDestinationUrl ()
	{
		return destinationUrl;
	}
}
