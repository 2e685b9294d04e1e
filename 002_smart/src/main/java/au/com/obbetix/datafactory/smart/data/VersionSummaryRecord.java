package au.com.obbetix.datafactory.smart.data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The one document that lists the versions every smart document type was built from.
 */
@Entity
public class VersionSummaryRecord extends AbstractSmartRecord
{
	private static final long serialVersionUID = 1L;

	public static final String SMART_RECORD_TYPE_ID = "VERSIONSUMMARY";

	/** The database assigns this identity key on insert. */
	@Id @GeneratedValue (strategy = GenerationType.IDENTITY)
	@Column (name = "pgId", nullable = false, unique = true)
	private int pgId;

	/**
	 * One entry per version record, separated by "|": the document type, "=", then its
	 * descriptors separated by ",".
	 */
	@Field ("Versions") @Column (columnDefinition = "text")
	private String versions;

	/** When the summary was made, as an ISO-8601 instant. */
	@Field ("Created")
	private String created;

	@Override
	public String getRecordId ()
	{
		// With no id set, the id is the record type. Every summary then has the same document id,
		// so a core never holds two.
		if (recordId == null)
			recordId = SMART_RECORD_TYPE_ID;
		return recordId;
	}

	@Override
	public String getMetaDocumenttype ()
	{
		// Fixed: a value read into setMetaDocumenttype is never returned.
		return SMART_RECORD_TYPE_ID;
	}

	public void setVersions (String versions)
	{
		this.versions = versions;
	}

	public void setCreated (String created)
	{
		this.created = created;
	}
}
