package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A GCat catalogue ("10") line. An auxiliary catalogue takes its code from the third token
 * and has the catalogue type AUX; a body catalogue has the type BODY.
 */
public class GcatCatalogueDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	private static final char SEPARATOR = '_';

	@Field ("RecordTypeCode")
	private String recordTypeCode;

	@Field ("CatalogueCode")
	private String catalogueCode;

	/** BODY or AUX (the SourceType names). */
	@Field ("CatalogueType")
	private String catalogueType;

	@Field ("ProductType")
	private String productType;

	/**
	 * Neither the vehicle line nor the lexicon code below is part of the id.
	 */
	@Field ("VehicleLine")
	private String vehicleLine;

	@Field ("SectionPrefix")
	private String sectionPrefix;

	@Field ("LexiconCode")
	private String lexiconCode;

	/**
	 * SolrJ's bean binding creates instances through the no-argument constructor.
	 */
	public GcatCatalogueDataRecord ()
	{
	}

	public GcatCatalogueDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * Product type and catalogue code, the key the builders map catalogues by. The parts are
	 * joined by '_', and a null code adds an empty part.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// With record type "10", product "P" and catalogue "L319", this gives GCAT_10_P_L319. The
		// type, vehicle line, prefix and lexicon code are left out.
		id.append (SourceType.GCAT.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (productType))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode));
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

	public String getCatalogueType ()
	{
		return catalogueType;
	}

	public void setCatalogueType (String catalogueType)
	{
		this.catalogueType = catalogueType;
	}

	public String getProductType ()
	{
		return productType;
	}

	public void setProductType (String productType)
	{
		this.productType = productType;
	}

	public String getVehicleLine ()
	{
		return vehicleLine;
	}

	public void setVehicleLine (String vehicleLine)
	{
		this.vehicleLine = vehicleLine;
	}

	public String getSectionPrefix ()
	{
		return sectionPrefix;
	}

	public void setSectionPrefix (String sectionPrefix)
	{
		this.sectionPrefix = sectionPrefix;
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
