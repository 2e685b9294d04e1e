package au.com.obbetix.datafactory.data;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Names the source versions that one smart document type was built from. A builder keeps one per
 * document type, so a rebuild replaces it.
 */
public class VersionRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	public static final String VERSION = "VERSION";

	@Field ("VersionDocType")
	private String versionDocType;

	@Field ("VersionDescriptors")
	private String[] versionDescriptors;

	public VersionRecord ()
	{
		// There is no MetaData here, so the type is set directly.
		setMetaDocumentType (VERSION);
	}

	public VersionRecord (String versionDocType)
	{
		this ();
		this.versionDocType = versionDocType;
	}

	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// PRICE gives VERSIONPRICE, so each rebuild of a document type replaces its version
		// record.
		id.append (VERSION).append (versionDocType);
	}

	public String getVersionDocType ()
	{
		return versionDocType;
	}

	/**
	 * Once getRecordId has run, a new doc type no longer changes the id.
	 */
	public void setVersionDocType (String versionDocType)
	{
		this.versionDocType = versionDocType;
	}

	public String[] getVersionDescriptors ()
	{
		return versionDescriptors;
	}

	public void setVersionDescriptors (String[] versionDescriptors)
	{
		this.versionDescriptors = versionDescriptors;
	}
}
