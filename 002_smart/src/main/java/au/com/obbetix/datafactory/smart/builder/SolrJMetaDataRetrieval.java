package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.data.MetaData;

import java.util.Comparator;
import java.util.List;

/**
 * Reads the META_DATA documents of a source's core.
 */
public class SolrJMetaDataRetrieval extends SolrJStorageRetrieval<MetaData>
{
	public SolrJMetaDataRetrieval (String url)
	{
		super (url);
	}

	/**
	 * The metadata of the files now in the core (a file imported again keeps one, its latest),
	 * newest first.
	 */
	public MetaData[] getLatestMetaDataRecords (String solrQuery) throws Exception
	{
		List<MetaData> records = getBeans (solrQuery, MetaData.class);
		// Newest first. A null getMetaCreated makes the sort throw.
		records.sort (Comparator.comparing (MetaData::getMetaCreated).reversed ());
		return records.toArray (new MetaData[0]);
	}
}
