package au.com.obbetix.datafactory.smart.builder;

import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.HttpJdkSolrClient;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.params.CursorMarkParams;

/**
 * Reads the documents of one Solr core as beans of a record class, through the Solr field
 * annotations of the class.
 */
public class SolrJStorageRetrieval<T>
{
	private static final int PAGE_SIZE = 10000;

	protected final String url;

	public SolrJStorageRetrieval (String url)
	{
		this.url = url;
	}

	/**
	 * Every document that matches the query, read page by page. With field names, only those
	 * fields are filled.
	 */
	public List<T> getBeans (String solrQuery, Class<T> beanClass, String... fields) throws Exception
	{
		List<T> beans = new ArrayList<T> ();
		// The client is closed when the loop ends, also when a query throws, so a failed read
		// returns no partial list.
		try (SolrClient client = createClient ())
		{
			SolrQuery query = createQuery (solrQuery, fields, PAGE_SIZE);
			// Cursor paging needs a sort on the unique key field, here "id"; without it Solr
			// rejects the cursor request.
			query.setSort ("id", SolrQuery.ORDER.asc);
			String cursor = CursorMarkParams.CURSOR_MARK_START;
			while (true)
			{
				// Each page is asked for with the cursor mark the last page returned, starting
				// from the start mark "*".
				query.set (CursorMarkParams.CURSOR_MARK_PARAM, cursor);
				QueryResponse response = client.query (query);
				beans.addAll (response.getBeans (beanClass));
				// Solr gives back the same cursor mark once no documents are left, so this ends
				// the loop; that last page may be empty.
				if (cursor.equals (response.getNextCursorMark ()))
					break;
				cursor = response.getNextCursorMark ();
			}
		}
		return beans;
	}

	protected SolrClient createClient ()
	{
		return new HttpJdkSolrClient.Builder (url).useHttp1_1 (true).build ();
	}

	protected static SolrQuery createQuery (String solrQuery, String[] fields, int rows)
	{
		SolrQuery query = new SolrQuery (solrQuery);
		query.setRows (rows);
		// Null or no field names leaves the field list unset, so every stored field is returned.
		if (fields != null && fields.length > 0)
			query.setFields (fields);
		return query;
	}
}
