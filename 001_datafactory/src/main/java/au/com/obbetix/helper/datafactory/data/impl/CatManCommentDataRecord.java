package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A CatMan comment ("AC" or "SC") line, attached to the last part or else to the sub-group.
 */
public class CatManCommentDataRecord extends BaseAbstractDataRecord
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

	@Field ("CalloutCode")
	private String calloutCode;

	@Field ("PartNumber")
	private String partNumber;

	/** Line number of the owning part line; 0 when no part has been read yet. */
	@Field ("PartSequence")
	private int partSequence;

	@Field ("CommentCode")
	private String commentCode;

	@Field ("AlignmentIndicator")
	private String alignmentIndicator;

	/** Record type code of the parent level ("50", "32", "27", "25", "20", "15" or "10"). */
	@Field ("ParentRecordType")
	private String parentRecordType;

	/**
	 * SolrJ's bean binding uses the no-argument constructor to build records from query results.
	 */
	public CatManCommentDataRecord ()
	{
	}

	public CatManCommentDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * The context codes, the owning part (its line number and number), the parent level and the
	 * comment code. The parts are joined by '_', and a null code adds an empty part. The line
	 * number (sequenceNumber) is left out, as it shifts when the catalogue parser replays lines.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// For example, an "AC" comment X on sub-group S1 before any part gives
		// CATMAN_AC_C1_M1_G1_S1_C7_0__50_X. The 0 is the part line and the empty part is the null
		// part number. The alignment indicator is not in the id, so comments differing only there
		// share one id.
		id.append (SourceType.CATMAN.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (majorGroup))
			.append (SEPARATOR).append (Utils.notNull (groupCode))
			.append (SEPARATOR).append (Utils.notNull (subGroupCode))
			.append (SEPARATOR).append (Utils.notNull (calloutCode))
			.append (SEPARATOR).append (partSequence)
			.append (SEPARATOR).append (Utils.notNull (partNumber))
			.append (SEPARATOR).append (Utils.notNull (parentRecordType))
			.append (SEPARATOR).append (Utils.notNull (commentCode));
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

	public int getPartSequence ()
	{
		return partSequence;
	}

	public void setPartSequence (int partSequence)
	{
		this.partSequence = partSequence;
	}

	public String getCommentCode ()
	{
		return commentCode;
	}

	public void setCommentCode (String commentCode)
	{
		this.commentCode = commentCode;
	}

	public String getAlignmentIndicator ()
	{
		return alignmentIndicator;
	}

	public void setAlignmentIndicator (String alignmentIndicator)
	{
		this.alignmentIndicator = alignmentIndicator;
	}

	public String getParentRecordType ()
	{
		return parentRecordType;
	}

	public void setParentRecordType (String parentRecordType)
	{
		this.parentRecordType = parentRecordType;
	}
}
