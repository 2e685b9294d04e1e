package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A CatMan illustration ("32") line: the illustration code and its plate id.
 */
public class CatManIllustrationDataRecord extends BaseAbstractDataRecord
{
	/**
	 * Kept at 1 so serialized records stay readable. Change it only when the serialized form
	 * changes in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	private static final char SEPARATOR = '_';

	@Field ("RecordTypeCode")
	private String recordTypeCode;

	@Field ("CatalogueCode")
	private String catalogueCode;

	/**
	 * The parsed major group code. These CatMan records name it majorGroup; the group levels and
	 * AVS use majorGroupCode.
	 */
	@Field ("MajorGroup")
	private String majorGroup;

	@Field ("GroupCode")
	private String groupCode;

	@Field ("SubGroupCode")
	private String subGroupCode;

	@Field ("IllustrationCode")
	private String illustrationCode;

	/** Plate id as in the file, e.g. "<PLATE01>". */
	@Field ("PlateId")
	private String plateId;

	/**
	 * SolrJ's binder needs a no-arg constructor to create the bean from a document.
	 */
	public CatManIllustrationDataRecord ()
	{
	}

	public CatManIllustrationDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * The section hierarchy codes and the illustration code. The parts are joined by '_', and a
	 * null code adds an empty part.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// Worked example: type "32", catalogue "C1", major group "A", group "B", sub-group "C" and
		// illustration "7" give "CATMAN_32_C1_A_B_C_7". The plate id is not part of the id. Two
		// lines that differ only in plate id therefore share an id. Reordering the parts changes
		// every id.
		id.append (SourceType.CATMAN.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (majorGroup))
			.append (SEPARATOR).append (Utils.notNull (groupCode))
			.append (SEPARATOR).append (Utils.notNull (subGroupCode))
			.append (SEPARATOR).append (Utils.notNull (illustrationCode));
	}

	public String getRecordTypeCode ()
	{
		return recordTypeCode;
	}

	public void setRecordTypeCode (String recordTypeCode)
	{
		this.recordTypeCode = recordTypeCode;
	}

	public String getCatalogueCode ()
	{
		return catalogueCode;
	}

	public void setCatalogueCode (String catalogueCode)
	{
		this.catalogueCode = catalogueCode;
	}

	public String getMajorGroup ()
	{
		return majorGroup;
	}

	public void setMajorGroup (String majorGroup)
	{
		this.majorGroup = majorGroup;
	}

	public String getGroupCode ()
	{
		return groupCode;
	}

	public void setGroupCode (String groupCode)
	{
		this.groupCode = groupCode;
	}

	public String getSubGroupCode ()
	{
		return subGroupCode;
	}

	public void setSubGroupCode (String subGroupCode)
	{
		this.subGroupCode = subGroupCode;
	}

	public String getIllustrationCode ()
	{
		return illustrationCode;
	}

	public void setIllustrationCode (String illustrationCode)
	{
		this.illustrationCode = illustrationCode;
	}

	public String getPlateId ()
	{
		return plateId;
	}

	public void setPlateId (String plateId)
	{
		this.plateId = plateId;
	}
}
