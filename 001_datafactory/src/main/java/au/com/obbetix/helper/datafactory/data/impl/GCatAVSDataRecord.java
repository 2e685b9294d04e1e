package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A GCat AVS ("AV" or "AA") line of a section or a part.
 */
public class GCatAVSDataRecord extends BaseAbstractDataRecord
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

	@Field ("ProductType")
	private String productType;

	@Field ("SectionCode")
	private String sectionCode;

	@Field ("SectionSuffix")
	private String sectionSuffix;

	@Field ("CommodityCode")
	private String commodityCode;

	@Field ("PartNumber")
	private String partNumber;

	/** Line number of the owning part line; 0 when no part has been read yet. */
	@Field ("PartSequence")
	private int partSequence;

	/** Record type code of the parent level ("50", "32", "27", "25", "20", "15" or "10"). */
	@Field ("ParentRecordType")
	private String parentRecordType;

	/** The rest of the line after the record type, leading space included. */
	@Field ("AVSCodes")
	private String avsCodes;

	/**
	 * SolrJ's binder needs a no-arg constructor to create the bean from a document.
	 */
	public GCatAVSDataRecord ()
	{
	}

	public GCatAVSDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * The context codes, the owning part (line number of its "50" line and number), the parent
	 * level and the AVS codes. The parts are joined by '_', and a null code adds an empty part.
	 * The line number (sequenceNumber) is left out, as it shifts when the catalogue parser replays
	 * lines.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		id.append (SourceType.GCAT.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (productType))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (sectionCode))
			.append (SEPARATOR).append (Utils.notNull (sectionSuffix))
			.append (SEPARATOR).append (Utils.notNull (commodityCode))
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

	public String getProductType ()
	{
		return productType;
	}

	public void setProductType (String productType)
	{
		this.productType = productType;
	}

	public String getSectionCode ()
	{
		return sectionCode;
	}

	public void setSectionCode (String sectionCode)
	{
		this.sectionCode = sectionCode;
	}

	public String getSectionSuffix ()
	{
		return sectionSuffix;
	}

	public void setSectionSuffix (String sectionSuffix)
	{
		this.sectionSuffix = sectionSuffix;
	}

	public String getCommodityCode ()
	{
		return commodityCode;
	}

	public void setCommodityCode (String commodityCode)
	{
		this.commodityCode = commodityCode;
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
