/*
 * Holds one section line of the GCat catalogue as a Solr bean, where each @Field name maps a
 * property to a Solr field. appendReconstructibleId builds the record's id from the codes that
 * place the section inside its catalogue. The id uses the same order of product type, catalogue
 * code, section code and suffix as the part records below it, so the two must change together.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A GCat section ("27") line. The section suffix is named suffix here and sectionSuffix on
 * the records below the section.
 */
public class GcatSectionDataRecord extends BaseAbstractDataRecord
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

	@Field ("Suffix")
	private String suffix;

	@Field ("LexiconCode")
	private String lexiconCode;

	/**
	 * SolrJ's binder builds beans through a public no-argument constructor when it reads query
	 * results back.
	 */
	public GcatSectionDataRecord ()
	{
	}

	public GcatSectionDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * Catalogue, section code and suffix. The parts are joined by '_', and a null code adds an
	 * empty part.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// The record type code sits between GCAT and the codes, which keeps the ids of different
		// line types apart even where their codes agree. With type 27, product P, catalogue C1,
		// section S2 and a null suffix, the id is GCAT_27_P_C1_S2_.
		id.append (SourceType.GCAT.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (productType))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (sectionCode))
			.append (SEPARATOR).append (Utils.notNull (suffix));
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

	public String getSuffix ()
	{
		return suffix;
	}

	public void setSuffix (String suffix)
	{
		this.suffix = suffix;
	}

	public String getLexiconCode ()
	{
		return lexiconCode;
	}

	public void setLexiconCode (String lexiconCode)
	{
		this.lexiconCode = lexiconCode;
	}
}
