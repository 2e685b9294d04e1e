/*
 * Holds one GCat illustration line as a Solr bean and derives its id from the source prefix, the
 * record type, the product type, the catalogue, the section code and suffix, and the illustration
 * code.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A GCat illustration ("32") line in its section.
 */
public class GCatIllustrationDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	private static final char SEPARATOR = '_';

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

	@Field ("IllustrationCode")
	private String illustrationCode;

	/**
	 * Kept for SolrJ, whose DocumentObjectBinder creates beans through a no-argument constructor.
	 */
	public GCatIllustrationDataRecord ()
	{
	}

	public GCatIllustrationDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * Catalogue, section and illustration code. The parts are joined by '_', and a null code adds
	 * an empty part.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// The id puts productType before catalogueCode, the reverse of the field order, so code
		// that rebuilds or parses these ids must follow this order. Record type "32", product type
		// "P", catalogue "ABC", section "S1", suffix "A" and illustration "IL7" give
		// "GCAT_32_P_ABC_S1_A_IL7". An empty suffix still leaves its separator, giving
		// "GCAT_32_P_ABC_S1__IL7".
		id.append (SourceType.GCAT.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (productType))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (sectionCode))
			.append (SEPARATOR).append (Utils.notNull (sectionSuffix))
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

	public String getIllustrationCode ()
	{
		return illustrationCode;
	}

	public void setIllustrationCode (String illustrationCode)
	{
		this.illustrationCode = illustrationCode;
	}
}
