/*
 * Holds one vehicle-feature row as seven strings mapped to Solr fields, and is also a JPA entity
 * whose database-generated integer key pgId is kept apart from the id built for indexing. The
 * reconstructible id joins source type, catalogue code, product type, AVS type and AVS code,
 * leaving out application lex and territory code.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.apache.solr.client.solrj.beans.Field;

@Entity
public class VehicleFeaturesDataRecord extends BaseAbstractDataRecord
{
	@Id
	@GeneratedValue (strategy = GenerationType.IDENTITY)
	@Column (name = "pgId", nullable = false, unique = true)
	private int pgId;
	
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("SourceType")
	private String sourceType;

	@Field("AVSCode")
	private String avsCode;

	@Field("AVSType")
	private String avsType;

	@Field("ProductType")
	private String productType;

	@Field("ApplicationLex")
	private String applicationlex;

	@Field("TerritoryCode")
	private String territoryCode;

	public VehicleFeaturesDataRecord ()
	{
		// Default Constructor
	}

	public VehicleFeaturesDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	@Override
	public void appendReconstructibleId (StringBuilder id)
	{
		// The five parts are joined in this order with no separator, and a null part becomes the
		// text "null"; e.g. "VFC", "X1", "P", "T" and "9" give "VFCX1PT9".
		id.append (sourceType + catalogueCode + productType + avsType + avsCode);
	}

	public String getTerritoryCode ()
	{
		return territoryCode;
	}

	public void setTerritoryCode (String territoryCode)
	{
		this.territoryCode = territoryCode;
	}

	public String getApplicationlex ()
	{
		return applicationlex;
	}

	public void setApplicationlex (String applicationlex)
	{
		this.applicationlex = applicationlex;
	}

	public String getCatalogueCode ()
	{
		return this.catalogueCode;
	}

	public void setCatalogueCode (String catalogueCode)
	{
		this.catalogueCode = catalogueCode;
	}

	public String getSourceType ()
	{
		return this.sourceType;
	}

	public void setSourceType (String sourceType)
	{
		this.sourceType = sourceType;
	}

	public String getAvsCode ()
	{
		return this.avsCode;
	}

	public void setAvsCode (String avsCode)
	{
		this.avsCode = avsCode;
	}

	public String getAvsType ()
	{
		return this.avsType;
	}

	public void setAvsType (String avsType)
	{
		this.avsType = avsType;
	}

	public String getProductType ()
	{
		return this.productType;
	}

	public void setProductType (String productType)
	{
		this.productType = productType;
	}
}
