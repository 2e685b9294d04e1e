package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A GCat commodity ("35") line: commodity code and suffix, lexicon code and illustrated flag.
 */
public class GCatCommodityDataRecord extends BaseAbstractDataRecord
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

	@Field ("CommoditySuffix")
	private String commoditySuffix;

	@Field ("LexiconCode")
	private String lexiconCode;

	/**
	 * Held as the raw text of the line. It is not part of the id.
	 */
	@Field ("IllustratedFlag")
	private String illustratedFlag;

	/**
	 * SolrJ's binder needs a no-arg constructor to create the bean from a document.
	 */
	public GCatCommodityDataRecord ()
	{
	}

	public GCatCommodityDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * Catalogue, section, commodity code and suffix; the builders look commodities up by the same
	 * codes. The parts are joined by '_', and a null code adds an empty part. The line number
	 * (sequenceNumber) is left out, as it shifts when the catalogue parser replays lines.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// Worked example: "35", product "P", catalogue "C1", section "S1", suffix "A", commodity
		// "C9" and suffix "B" give "GCAT_35_P_C1_S1_A_C9_B". The lexicon code and illustrated flag
		// stay out of the id. Any code added here must also be added to the builders' lookups, or
		// they will no longer find the commodity.
		id.append (SourceType.GCAT.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (productType))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (sectionCode))
			.append (SEPARATOR).append (Utils.notNull (sectionSuffix))
			.append (SEPARATOR).append (Utils.notNull (commodityCode))
			.append (SEPARATOR).append (Utils.notNull (commoditySuffix));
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

	public String getLexiconCode ()
	{
		return lexiconCode;
	}

	public void setLexiconCode (String lexiconCode)
	{
		this.lexiconCode = lexiconCode;
	}

	public String getIllustratedFlag ()
	{
		return illustratedFlag;
	}

	public void setIllustratedFlag (String illustratedFlag)
	{
		this.illustratedFlag = illustratedFlag;
	}
}
