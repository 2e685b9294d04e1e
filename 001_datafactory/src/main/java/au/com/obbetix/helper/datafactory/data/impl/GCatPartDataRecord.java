package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A GCat part ("PN") line, with the quantity and line number of the "50" line before it.
 * Part type PRPN is a partner part, any other an engineering part.
 */
public class GCatPartDataRecord extends BaseAbstractDataRecord
{
	/**
	 * The id is built only from the codes of the "50" line and the PN line; with no separator
	 * escaping, ids stay distinct only while no code contains '_'. Catalogue "A_B" with section
	 * "C" and catalogue "A" with section "B_C" give the same id.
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

	@Field ("CommoditySuffix")
	private String commoditySuffix;

	/**
	 * Taken from the "50" line, like partSequence; it is not part of the id, so a changed quantity
	 * keeps the same id.
	 */
	@Field ("Quantity")
	private String quantity;

	/** Line number of the "50" line the part belongs to. */
	@Field ("PartSequence")
	private int partSequence;

	/**
	 * PRPN marks a partner part and any other code an engineering part; the code is part of the
	 * id.
	 */
	@Field ("PartTypeCode")
	private String partTypeCode;

	@Field ("PartNumber")
	private String partNumber;

	/**
	 * Not part of the id, so two PN lines that differ only here share an id.
	 */
	@Field ("MotorcraftPartNumber")
	private String motorcraftPartNumber;

	/**
	 * Not part of the id either.
	 */
	@Field ("OsiCode")
	private String osiCode;

	/**
	 * SolrJ's bean binding creates instances through the no-argument constructor.
	 */
	public GCatPartDataRecord ()
	{
	}

	public GCatPartDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * The context codes, the line number of the "50" line, then part type and number, as one "50"
	 * line can carry several PN lines. The parts are joined by '_', and a null code adds an empty
	 * part. The line number (sequenceNumber) is left out, as it shifts when the catalogue parser
	 * replays lines.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// With record type "PN", product "P", catalogue "L319", section "01", no section suffix,
		// commodity "A", no commodity suffix, part sequence 5, type "PRPN" and number "123", this
		// gives GCAT_PN_P_L319_01__A__5_PRPN_123. An unset partSequence adds "0", not an empty
		// part.
		id.append (SourceType.GCAT.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (productType))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (sectionCode))
			.append (SEPARATOR).append (Utils.notNull (sectionSuffix))
			.append (SEPARATOR).append (Utils.notNull (commodityCode))
			.append (SEPARATOR).append (Utils.notNull (commoditySuffix))
			.append (SEPARATOR).append (partSequence)
			.append (SEPARATOR).append (Utils.notNull (partTypeCode))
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

	public String getCommoditySuffix ()
	{
		return commoditySuffix;
	}

	public void setCommoditySuffix (String commoditySuffix)
	{
		this.commoditySuffix = commoditySuffix;
	}

	public String getQuantity ()
	{
		return quantity;
	}

	public void setQuantity (String quantity)
	{
		this.quantity = quantity;
	}

	public int getPartSequence ()
	{
		return partSequence;
	}

	public void setPartSequence (int partSequence)
	{
		this.partSequence = partSequence;
	}

	public String getPartTypeCode ()
	{
		return partTypeCode;
	}

	public void setPartTypeCode (String partTypeCode)
	{
		this.partTypeCode = partTypeCode;
	}

	public String getPartNumber ()
	{
		return partNumber;
	}

	public void setPartNumber (String partNumber)
	{
		this.partNumber = partNumber;
	}

	public String getMotorcraftPartNumber ()
	{
		return motorcraftPartNumber;
	}

	public void setMotorcraftPartNumber (String motorcraftPartNumber)
	{
		this.motorcraftPartNumber = motorcraftPartNumber;
	}

	public String getOsiCode ()
	{
		return osiCode;
	}

	public void setOsiCode (String osiCode)
	{
		this.osiCode = osiCode;
	}
}
