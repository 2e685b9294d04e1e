/*
 * Supplies the framework's builder factory for this module. init reads the source type and source
 * directory from configuration, and createRecordParser then returns the parser class matching that
 * source type. init must run before createRecordParser or getSourceType, because both dereference
 * the sourceType that init sets. The source directory sits in a static field, so every instance
 * shares it and the last init wins. Several framework hooks are answered with null or an empty
 * string.
 */
package au.com.obbetix.lre.datafactory.dataimport;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.AbstractBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.lre.datafactory.parser.impl.AddVehInfoDelimiteredRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.CatalogueTextFixedRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.EurPriceTextFixedRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.LexiconTextFixedRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.LreCRawRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.ReachNotesDelimiteredRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.RectsDelimiteredRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.SpecCodeDelimiteredRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.SupersessionAccessDBRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.VINRegoDelimiteredRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.VINSpecCodesDelimiteredRecordParser;
import au.com.obbetix.lre.datafactory.parser.impl.VehicleFeaturesTextFixedRecordParser;

import org.apache.commons.configuration.Configuration;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ObjectFactory extends AbstractBuildersFactory
{
    /**
     * Set only by init; it stays null until then.
     */
    protected SourceType sourceType;
    public static String sourceLocation = null;
    
	@Override
	public void init (RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception
	{
		super.init (repositoryType, conf, doDataMonitoring);
		
		String source = DataSourcePropertiesReader.getSourceType(conf);
		// valueOf throws IllegalArgumentException when the configured name matches no SourceType
		// constant, so an unknown source fails here at init, before any parser is requested.
		sourceType = SourceType.valueOf (source);
		String srcLoc = DataSourcePropertiesReader.getSourceDirectory (conf);
		// When configuration gives no directory, the literal text "data.source.dir" is stored as
		// the location.
		ObjectFactory.sourceLocation = srcLoc != null ? srcLoc : "data.source.dir";
	}

	@Override
	public AbstractRecordParser createRecordParser (MetaData metaData, String directoryName, SourceProcessMonitor monitor) throws Exception
	{
		AbstractRecordParser parser = null;
		
		// Each case maps one SourceType to one parser built with the same three arguments; e.g. a
		// configured "VFC" gives VehicleFeaturesTextFixedRecordParser. A type with no case reaches
		// default and throws.
		switch (sourceType)
		{
			case CATALOGUE:
				parser = new CatalogueTextFixedRecordParser (metaData, directoryName, monitor);
			break;
			case LX:
				parser = new LexiconTextFixedRecordParser (metaData, directoryName, monitor);
			break;
			case LREC:
				parser =  new LreCRawRecordParser (metaData, directoryName, monitor);
			break;
			case VIN:
				parser = new VINSpecCodesDelimiteredRecordParser (metaData, directoryName, monitor);
			break;
			case VINREGO:
				parser = new VINRegoDelimiteredRecordParser (metaData, directoryName, monitor);
			break;
			case SPECCODE:
				parser = new SpecCodeDelimiteredRecordParser (metaData, directoryName, monitor);
			break;
			case VFC:
				parser = new VehicleFeaturesTextFixedRecordParser (metaData, directoryName, monitor);
			break;
			case RCT:
				parser = new RectsDelimiteredRecordParser (metaData, directoryName, monitor);
			break;
			case SUPERSESSION:
				parser = new SupersessionAccessDBRecordParser (metaData, directoryName, monitor);
			break;
			case EURPRICE:
				parser = new EurPriceTextFixedRecordParser (metaData, directoryName, monitor);
			break;
			case AVI:
				parser = new AddVehInfoDelimiteredRecordParser (metaData, directoryName, monitor);
			break;
			case REACHNOTES:
				parser = new ReachNotesDelimiteredRecordParser (metaData, directoryName, monitor);
			break;
			default:
				throw new Exception ("Unsupported source type: " + sourceType);
		}
		
		// The repository type from init is passed to whichever parser was built, so this line must
		// stay after the switch to cover every branch.
		parser.setRepositoryType (repositoryType);
		return parser;
	}
	
	public String getSourceType ()
	{
		// Returns the enum constant name, which equals the configured string that init accepted,
		// e.g. "AVI".
		return sourceType.name();
	}
	
	@Override
	public BaseAbstractDataRecord getObjectType (String type) throws Exception
	{
		return null;
	}

	@Override
	public ClassPathXmlApplicationContext loadSpringContext ()
	{
		return null;
	}

	@Override
	public String getSourceLocation ()
	{
		return ObjectFactory.sourceLocation;
	}

	@Override
	public String getStorageEndUrl ()
	{
		return "";
	}

	@Override
	public String getDataSourceType ()
	{
		return null;
	}

}
