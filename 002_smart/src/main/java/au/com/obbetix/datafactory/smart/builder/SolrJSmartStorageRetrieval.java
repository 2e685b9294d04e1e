package au.com.obbetix.datafactory.smart.builder;

import java.util.List;

/**
 * The storage retrieval with the class first, as the smartstore callers use it.
 */
public class SolrJSmartStorageRetrieval<T> extends SolrJStorageRetrieval<T>
{
	public SolrJSmartStorageRetrieval (String url)
	{
		super (url);
	}

	public List<T> getBeansByQuery (Class<T> beanClass, String solrQuery) throws Exception
	{
		// Only swaps the argument order of getBeans.
		return getBeans (solrQuery, beanClass);
	}
}
