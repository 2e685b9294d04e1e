package au.com.obbetix.datafactory.smart.data;

import au.com.obbetix.datafactory.data.IDataRecord;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Base of the smart records. Each subclass builds its record id from its type and key fields and
 * names its document type in getMetaDocumenttype; both are written to the smartstore through the
 * annotated setters, which read the values back through the getters.
 */
public abstract class AbstractSmartRecord implements IDataRecord
{
	private static final long serialVersionUID = 1L;

	protected String recordId;

	private String metaDocumenttype;

	public String getRecordId ()
	{
		return recordId;
	}

	/**
	 * Subclasses override getRecordId. On write the binder reads the value through the getter, so
	 * the override is what is stored as "id".
	 */
	@Field ("id")
	public void setRecordId (String recordId)
	{
		this.recordId = recordId;
	}

	public String getMetaDocumenttype ()
	{
		return metaDocumenttype;
	}

	/**
	 * Subclasses return a fixed type from getMetaDocumenttype, and that getter value is what is
	 * written.
	 */
	@Field ("meta_documenttype")
	public void setMetaDocumenttype (String metaDocumenttype)
	{
		this.metaDocumenttype = metaDocumenttype;
	}
}
