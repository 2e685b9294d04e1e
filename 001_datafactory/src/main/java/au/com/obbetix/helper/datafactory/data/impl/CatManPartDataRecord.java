package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A CatMan part ("50") line: part sequence token, quantity and part number.
 */
public class CatManPartDataRecord extends BaseAbstractDataRecord
{
	/**
	 * Kept at 1 so serialized records stay readable. Change it only when the serialized form
	 * changes in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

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

	/** Line number of this part line. */
	@Field ("PartSequence")
	private int partSequence;

	/** The part sequence token of the line. */
	@Field ("PartSequenceNo")
	private String partSequenceNo;

	/**
	 * Kept as the raw text of the line. It is not part of the id.
	 */
	@Field ("Quantity")
	private String quantity;

	@Field ("PartNumber")
	private String partNumber;

	/**
	 * SolrJ's binder needs a no-arg constructor to create the bean from a document.
	 */
	public CatManPartDataRecord ()
	{
	}

	public CatManPartDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * The section hierarchy and callout codes, then the part sequence token and part number. The
	 * parts are joined by '_', and a null code adds an empty part. The line number
	 * (sequenceNumber) is left out, as it shifts when the catalogue parser replays lines.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// Worked example: type "50", catalogue "C1", major group "A", group "B", sub-group "C",
		// callout "3", sequence token "0010" and part "P123" give
		// "CATMAN_50_C1_A_B_C_3_0010_P123". Quantity, sequenceNumber and partSequence stay out of
		// the id. Two lines with the same codes, token and part number get one id even when their
		// quantities differ.
		id.append (SourceType.CATMAN.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (majorGroup))
			.append (SEPARATOR).append (Utils.notNull (groupCode))
			.append (SEPARATOR).append (Utils.notNull (subGroupCode))
			.append (SEPARATOR).append (Utils.notNull (calloutCode))
			.append (SEPARATOR).append (Utils.notNull (partSequenceNo))
			.append (SEPARATOR).append (Utils.notNull (partNumber));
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

	public int getPartSequence ()
	{
		return partSequence;
	}

	public void setPartSequence (int partSequence)
	{
		this.partSequence = partSequence;
	}

	public String getPartSequenceNo ()
	{
		return partSequenceNo;
	}

	public void setPartSequenceNo (String partSequenceNo)
	{
		this.partSequenceNo = partSequenceNo;
	}

	public String getQuantity ()
	{
		return quantity;
	}

	public void setQuantity (String quantity)
	{
		this.quantity = quantity;
	}

	public String getPartNumber ()
	{
		return partNumber;
	}

	public void setPartNumber (String partNumber)
	{
		this.partNumber = partNumber;
	}
}
