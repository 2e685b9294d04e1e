package au.com.obbetix.datafactory.common;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Reads the settings of one data source or smart build from its config file. This is the only
 * place that knows the keys.
 */
public class DataSourcePropertiesReader
{
	/**
	 * Loads a config by file name, from the file system or the class path.
	 */
	public static Configuration readDataSourceConfig (String fileName) throws ConfigurationException
	{
		XMLConfiguration conf = new XMLConfiguration ();
		// This is set before load so that comma lists such as rule1.fields come back as one string
		// and are not split.
		conf.setDelimiterParsingDisabled (true);
		conf.load (fileName);
		return conf;
	}

	public static String getSourceType (Configuration conf)
	{
		return conf.getString ("source.type");
	}

	/**
	 * The directory of the source files, or null when the config names none.
	 */
	public static String getSourceDirectory (Configuration conf)
	{
		String dir = conf.getString ("source.dir");
		// A relative directory is resolved under data.home.
		return dir == null ? null : ApplicationPropertiesReader.resolveDataFile (dir).getPath ();
	}

	/**
	 * The length in bytes of one record of a binary source.
	 */
	public static int getRecordLength (Configuration conf)
	{
		// Unlike the getString keys, a missing key here throws instead of returning null.
		return conf.getInt ("source.recordlength");
	}

	public static String getRule1FieldList (Configuration conf)
	{
		return conf.getString ("rule1.fields");
	}

	public static String getRule1ValueList (Configuration conf)
	{
		return conf.getString ("rule1.values");
	}

	/**
	 * The directory of an auxiliary source.
	 */
	public static String getAuxSubdirectory (Configuration conf, String auxSourceName)
	{
		// The aux source "lexicon" reads the key aux.lexicon.dir.
		String dir = conf.getString ("aux." + auxSourceName + ".dir");
		return dir == null ? null : ApplicationPropertiesReader.resolveDataFile (dir).getPath ();
	}

	/**
	 * The first file (by name) of an auxiliary source's directory, or null when there is none.
	 */
	public static File getAuxDataSingleSource (Configuration conf, String auxSourceName, FileFilter filter)
	{
		File[] files = getAuxDataMultipleSource (conf, auxSourceName, filter);
		return files.length == 0 ? null : files[0];
	}

	/**
	 * The files of an auxiliary source's directory, sorted by name; none when the directory is
	 * missing.
	 */
	public static File[] getAuxDataMultipleSource (Configuration conf, String auxSourceName, FileFilter filter)
	{
		String dir = getAuxSubdirectory (conf, auxSourceName);
		// listFiles returns null when the directory is missing or is not a directory. A null
		// filter accepts every regular file.
		File[] files = dir == null ? null : new File (dir).listFiles (file -> file.isFile () && (filter == null || filter.accept (file)));
		if (files == null)
			return new File[0];
		// The files are sorted so that the first file of getAuxDataSingleSource is the same on
		// every run.
		Arrays.sort (files);
		return files;
	}
}
