package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;

import org.apache.commons.configuration.Configuration;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Makes the parsers of a data source and names where its files are.
 */
public interface IBuildersFactory
{
	/**
	 * DataPoster calls this once per config, before it asks for the source location, URL suffix or
	 * parsers.
	 */
	void init (RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception;

	/**
	 * This is called once per file. metaData names the file, and directoryName is the source
	 * directory.
	 */
	AbstractRecordParser createRecordParser (MetaData metaData, String directoryName, SourceProcessMonitor monitor) throws Exception;

	BaseAbstractDataRecord getObjectType (String type) throws Exception;

	ClassPathXmlApplicationContext loadSpringContext ();

	/**
	 * DataPoster lists this directory and fails when it does not exist.
	 */
	String getSourceLocation ();

	/**
	 * Appended to the URL of the source's core when records are posted.
	 */
	String getStorageEndUrl ();

	String getDataSourceType ();
}
