/*
 * Imports data sources into a Solr repository. post runs one source per config file under a new
 * process monitor, and postSource parses each file of the source directory with a parser from the
 * factory, feeding one StorageBuilder per source. Every StorageBuilder made is kept until complete
 * commits and closes them all, so records become searchable only after complete. A source that
 * throws is marked CRASHED and the exception is rethrown, which skips the remaining config files.
 */
package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Imports data sources: for each config it parses every file of the source directory and posts
 * the records, and a META_DATA document per file, to the source's core in the repository.
 */
public class DataPoster
{
	private static final Logger logger = Logger.getLogger (DataPoster.class);

	/** Records are only sent to the repository while this is set. */
	public boolean doPost;

	private final List<StorageBuilder> storageBuilders = new ArrayList<StorageBuilder> ();

	public void post (String[] configFiles, RepositoryType repositoryType, IBuildersFactory factory, StatusMonitor statusMonitor) throws Exception
	{
		ProcessMonitor processMonitor = statusMonitor.startNewProcessMonitor (repositoryType);
		try
		{
			for (String configFile : configFiles)
				postSource (configFile, repositoryType, factory, processMonitor.startNewSourceProcessMonitor (configFile));
		}
		finally
		{
			processMonitor.complete ();
		}
	}

	private void postSource (String configFile, RepositoryType repositoryType, IBuildersFactory factory, SourceProcessMonitor monitor) throws Exception
	{
		try
		{
			Configuration conf = DataSourcePropertiesReader.readDataSourceConfig (configFile);
			// The factory gets this config before its other calls below, which belong to this
			// source.
			factory.init (repositoryType, conf, true);
			String sourceType = DataSourcePropertiesReader.getSourceType (conf);
			// Example: SMARTSTORE with source type price gives solr.url + "/smartstore_price",
			// then the factory's end URL.
			String url = ApplicationPropertiesReader.getRepositoryUrl (repositoryType, sourceType) + factory.getStorageEndUrl ();
			StorageBuilder storage = new StorageBuilder (url, conf, doPost, monitor);
			storageBuilders.add (storage);

			File directory = new File (factory.getSourceLocation ());
			// listFiles gives null when the directory is missing or cannot be listed, which
			// becomes the FileNotFoundException below.
			File[] files = directory.listFiles (file -> file.isFile () && !file.isHidden ());
			if (files == null)
				throw new FileNotFoundException ("No source directory " + directory);
			Arrays.sort (files);
			logger.info (configFile + ": " + files.length + " files in " + directory + " to " + url);
			for (File file : files)
			{
				// The id is META_DATA + source type + file name, so importing a file again
				// replaces its metadata document.
				MetaData metaData = new MetaData (sourceType, file.getName (), Instant.now ().toString ());
				AbstractRecordParser parser = factory.createRecordParser (metaData, directory.getPath (), monitor);
				parser.setStorageBuilder (storage);
				parser.parse ();
				// Added only after parse returns, so a file whose parse throws gets no metadata
				// document.
				storage.addBean (metaData);
			}
		}
		catch (Exception e)
		{
			monitor.setStatus (Status.CRASHED);
			monitor.setMessage (e.getMessage ());
			// The finally block still completes the monitor, and complete keeps CRASHED because it
			// only changes RUNNING.
			throw e;
		}
		finally
		{
			monitor.complete ();
		}
	}

	/**
	 * Commits everything posted, so that it can be searched when this returns.
	 */
	public void complete () throws Exception
	{
		for (StorageBuilder storage : storageBuilders)
		{
			storage.commit (true);
			storage.close ();
		}
		// Clearing lets a later post and complete start without the closed builders.
		storageBuilders.clear ();
	}
}
