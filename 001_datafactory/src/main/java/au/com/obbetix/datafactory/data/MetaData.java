package au.com.obbetix.datafactory.data;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Describes one imported source file. It is stored as a META_DATA document beside the records of
 * its source, and the smart builders read the latest ones to describe the versions they were
 * built from.
 */
public class MetaData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final String META_DATA = "META_DATA";

	@Field ("id")
	private String id;

	/**
	 * META_DATA documents share the core with the records and are told apart by this type.
	 */
	@Field ("meta_documenttype")
	private String metaDocumenttype = META_DATA;

	@Field ("meta_sourcetype")
	private String metaSourcetype;

	@Field ("meta_sourcename")
	private String metaSourcename;

	/** When the source was imported, as an ISO-8601 instant, so that it sorts as text. */
	@Field ("meta_created")
	private String metaCreated;

	public MetaData ()
	{
	}

	public MetaData (String sourceType, String sourceName, String created)
	{
		this.metaSourcetype = sourceType;
		this.metaSourcename = sourceName;
		this.metaCreated = created;
		// There is no separator: type "catalogue" and file "cat01.txt" give
		// META_DATAcataloguecat01.txt. Importing the same file again replaces its document.
		this.id = META_DATA + sourceType + sourceName;
	}

	public String getMetaSourcetype ()
	{
		return metaSourcetype;
	}

	public String getMetaSourcename ()
	{
		return metaSourcename;
	}

	public String getMetaCreated ()
	{
		return metaCreated;
	}
}
