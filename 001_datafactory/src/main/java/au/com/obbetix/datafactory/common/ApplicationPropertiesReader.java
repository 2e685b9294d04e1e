package au.com.obbetix.datafactory.common;

import java.io.File;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Reads the application settings in datafactory.properties. A system property of the same name
 * overrides the value in the file.
 */
public class ApplicationPropertiesReader
{
	/**
	 * The file is read as a resource of this name, from the working directory or the class path.
	 */
	public static final String FILE_NAME = "datafactory.properties";

	private static PropertiesConfiguration properties;

	static synchronized String getString (String key)
	{
		// The system property is checked on every call, so it overrides the file even after the
		// file has been loaded.
		String value = System.getProperty (key);
		if (value != null)
			return value;
		// The file is loaded once, on first use; the synchronized method keeps two threads from
		// loading it at the same time.
		if (properties == null)
		{
			try
			{
				properties = new PropertiesConfiguration ();
				// This is set before load so that a value with commas, such as a password, comes
				// back as one string and is not split into a list.
				properties.setDelimiterParsingDisabled (true);
				properties.load (FILE_NAME);
			}
			catch (ConfigurationException e)
			{
				// The field is cleared so that the next call tries to load the file again instead
				// of using a half-loaded configuration.
				properties = null;
				throw new IllegalStateException ("Cannot read " + FILE_NAME, e);
			}
		}
		return properties.getString (key);
	}

	/**
	 * The Solr server of the infostore and smartstore cores.
	 */
	public static String getSolrUrl ()
	{
		return getString ("solr.url");
	}

	/**
	 * The URL of the Solr core that holds the given source type or build type in the repository,
	 * for example infostore_catalogue or smartstore_sectionhierarchy.
	 */
	public static String getRepositoryUrl (RepositoryType repositoryType, String type)
	{
		// SMARTSTORE and "Price" give <solr.url>/smartstore_price.
		return getSolrUrl () + "/" + repositoryType.name ().toLowerCase () + "_" + type.toLowerCase ();
	}

	/**
	 * A file or directory of the settings; a relative one is found under the data home directory.
	 */
	public static File resolveDataFile (String path)
	{
		File file = new File (path);
		if (!file.isAbsolute ())
			file = new File (getString ("data.home"), path);
		return file.getAbsoluteFile ();
	}

	/**
	 * The directory of the prepared price level XML file, ending with a separator.
	 */
	public static String getXmlSourceDirName ()
	{
		// The separator is appended so that callers can add a file name directly.
		return resolveDataFile (getString ("xml.source.dir")).getPath () + File.separator;
	}

	/**
	 * The price smartstore core, the destination of pricesmart-config.xml.
	 */
	public static String getSmartstorePriceSSUpdateURL ()
	{
		return getRepositoryUrl (RepositoryType.SMARTSTORE, "price");
	}

	/**
	 * The JDBC connection settings of the database the smart documents are copied to: url, user
	 * and password.
	 */
	public static String[] getDatabaseConnection ()
	{
		return new String[] { getString ("db.url"), getString ("db.user"), getString ("db.password") };
	}
}
