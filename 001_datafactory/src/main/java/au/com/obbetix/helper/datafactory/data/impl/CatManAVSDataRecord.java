package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A CatMan AVS ("AV" or "AA") line: the AVS codes of the deepest level read so far.
 */
public class CatManAVSDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	/**
	 * Parts are joined without escaping, so an id stays unique only while no code contains '_'.
	 */
	private static final char SEPARATOR = '_';

	/**
	 * Line number of the record in the parser's input; replays count too, so it is not part of the
	 * id.
	 */
	@Field ("SequenceNumber")
	private int sequenceNumber;

	@Field ("RecordTypeCode")
	private String recordTypeCode;

	@Field ("CatalogueCode")
	private String catalogueCode;

	@Field ("MajorGroupCode")
	private String majorGroupCode;

	@Field ("GroupCode")
	private String groupCode;

	@Field ("SubGroupCode")
	private String subGroupCode;

	@Field ("CalloutCode")
	private String calloutCode;

	@Field ("PartNumber")
	private String partNumber;

	@Field ("IllustrationCode")
	private String illustrationCode;

	/** Line number of the owning part line; 0 when no part has been read yet. */
	@Field ("PartSequence")
	private int partSequence;

	/** Record type code of the parent level ("50", "32", "27", "25", "20", "15" or "10"). */
	@Field ("ParentRecordType")
	private String parentRecordType;

	/** The codes after the record type, separated by spaces or commas. */
	@Field ("AVSCodes")
	private String avsCodes;

	/**
	 * SolrJ's bean binding uses the no-argument constructor to build records from query results.
	 */
	public CatManAVSDataRecord ()
	{
	}

	public CatManAVSDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * The context codes, the owning part (its line number and number), the parent level and the
	 * AVS codes. The parts are joined by '_', and a null code adds an empty part. The line number
	 * (sequenceNumber) is left out, as it shifts when the catalogue parser replays lines.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		id.append (SourceType.CATMAN.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (majorGroupCode))
			.append (SEPARATOR).append (Utils.notNull (groupCode))
			.append (SEPARATOR).append (Utils.notNull (subGroupCode))
			.append (SEPARATOR).append (Utils.notNull (calloutCode))
			.append (SEPARATOR).append (Utils.notNull (illustrationCode))
			.append (SEPARATOR).append (partSequence)
			.append (SEPARATOR).append (Utils.notNull (partNumber))
			.append (SEPARATOR).append (Utils.notNull (parentRecordType))
			.append (SEPARATOR).append (Utils.notNull (avsCodes));
	}

	public int getSequenceNumber ()
	{
		return sequenceNumber;
	}

	public void setSequenceNumber (int sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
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

	public String getMajorGroupCode ()
	{
		return majorGroupCode;
	}

	public void setMajorGroupCode (String majorGroupCode)
	{
		this.majorGroupCode = majorGroupCode;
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

	public String getCalloutCode ()
	{
		return calloutCode;
	}

	public void setCalloutCode (String calloutCode)
	{
		this.calloutCode = calloutCode;
	}

	public String getPartNumber ()
	{
		return partNumber;
	}

	public void setPartNumber (String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getIllustrationCode ()
	{
		return illustrationCode;
	}

	public void setIllustrationCode (String illustrationCode)
	{
		this.illustrationCode = illustrationCode;
	}

	public int getPartSequence ()
	{
		return partSequence;
	}

	public void setPartSequence (int partSequence)
	{
		this.partSequence = partSequence;
	}

	public String getParentRecordType ()
	{
		return parentRecordType;
	}

	public void setParentRecordType (String parentRecordType)
	{
		this.parentRecordType = parentRecordType;
	}

	public String getAvsCodes ()
	{
		return avsCodes;
	}

	public void setAvsCodes (String avsCodes)
	{
		this.avsCodes = avsCodes;
	}
}
