package au.com.obbetix.helper.datafactory.smart.data;

/**
 * Solr queries that select stored documents by their document type.
 */
public class SmartQueries {

	/**
	 * Returns the query that selects the documents whose meta_documenttype is the given type. The
	 * same query serves infostore source documents and smartstore documents, for example "VIN"
	 * gives "meta_documenttype:VIN" for the VIN rows of the infostore and for the VIN smart
	 * documents.
	 */
	public static String getSolrQuery(String type) {
		// The type is appended unescaped, and a null type yields the text
		// "meta_documenttype:null".
		return "meta_documenttype:" + type;
	}
}
