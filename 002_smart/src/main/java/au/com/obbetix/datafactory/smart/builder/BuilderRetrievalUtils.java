package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.smart.RequestHelper;

/**
 * Retrievals the smart builders share.
 */
public class BuilderRetrievalUtils
{
	/**
	 * The latest metadata of a source type, from its infostore core.
	 */
	public static MetaData[] retrieveMetaData (String sourceType, BuilderContext context) throws Exception
	{
		String url = RequestHelper.resolveURL (sourceType, context);
		// The same two clauses the import tests use to find a source's META_DATA.
		String query = "meta_documenttype:" + MetaData.META_DATA + " meta_sourcetype:" + sourceType;
		return new SolrJMetaDataRetrieval (url).getLatestMetaDataRecords (query);
	}
}
