package au.com.obbetix.datafactory.data;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Base of the data records. The document key is the record id, built once from the natural key
 * fields in appendReconstructibleId. The document type defaults to the source type of the
 * metadata the record was parsed under.
 */
public abstract class BaseAbstractDataRecord implements IDataRecord
{
	private static final long serialVersionUID = 1L;

	/** The id given by the parser: the source file and the record's position in it. */
	@Field ("meta_id")
	private String id;

	@Field ("meta_documenttype")
	private String metaDocumentType;

	protected String recordId;

	public BaseAbstractDataRecord ()
	{
	}

	public BaseAbstractDataRecord (MetaData metaData)
	{
		// Without metadata the document type stays null until a subclass sets it.
		if (metaData != null)
			metaDocumentType = metaData.getMetaSourcetype ();
	}

	/**
	 * Appends the natural key of the record.
	 */
	protected abstract void appendReconstructibleId (StringBuilder id);

	public String getRecordId ()
	{
		// The id is built once and cached. Key fields changed afterwards do not change it.
		if (recordId == null)
		{
			StringBuilder builder = new StringBuilder ();
			appendReconstructibleId (builder);
			recordId = builder.toString ();
		}
		return recordId;
	}

	/**
	 * With the annotation on the setter, the binder reads the value through getRecordId, so
	 * binding a record builds its natural key.
	 */
	@Field ("id")
	public void setRecordId (String recordId)
	{
		this.recordId = recordId;
	}

	public void setId (String id)
	{
		this.id = id;
	}

	public void setMetaDocumentType (String metaDocumentType)
	{
		this.metaDocumentType = metaDocumentType;
	}
}
