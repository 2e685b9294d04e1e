package au.com.obbetix.datafactory.smart;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;

/**
 * Resolves the Solr core URL of a source type (infostore) or build type (smartstore).
 */
public class RequestHelper
{
	/**
	 * The infostore core of the source type.
	 */
	public static String resolveURL (String sourceType, BuilderContext context)
	{
		return resolveUrlBySourceType (sourceType, RepositoryType.INFOSTORE, context);
	}

	public static String resolveUrlBySourceType (String sourceType, RepositoryType repositoryType, BuilderContext context)
	{
		// Plain concatenation: the storage end URL must bring its own leading separator if one is
		// needed.
		return ApplicationPropertiesReader.getRepositoryUrl (repositoryType, sourceType) + context.getBuilderFactory ().getStorageEndUrl ();
	}
}
