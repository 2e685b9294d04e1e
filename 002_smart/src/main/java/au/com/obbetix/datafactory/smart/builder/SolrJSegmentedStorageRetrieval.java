package au.com.obbetix.datafactory.smart.builder;

import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;

/**
 * Reads the documents that match one query a segment at a time, so a caller can work through a
 * large core page by page.
 */
public class SolrJSegmentedStorageRetrieval<T> extends SolrJStorageRetrieval<T>
{
	private final String solrQuery;

	public SolrJSegmentedStorageRetrieval (String url, String solrQuery)
	{
		super (url);
		this.solrQuery = solrQuery;
	}

	/**
	 * The segment of at most rows documents from start, in id order; a shorter one is the last.
	 */
	public List<T> getSegment (Class<T> beanClass, int start, int rows, String... fields) throws Exception
	{
		// A new client per segment, closed when the segment is read.
		try (SolrClient client = createClient ())
		{
			SolrQuery query = createQuery (solrQuery, fields, rows);
			query.setStart (start);
			// A fixed order, so start offsets mean the same documents on every call.
			query.setSort ("id", SolrQuery.ORDER.asc);
			return client.query (query).getBeans (beanClass);
		}
	}
}
