/*
 * Holds one VIN spec-code row as four strings, each bound by a Solr @Field annotation to a
 * document field, and builds its reconstructible id from the VIN alone.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class VINSpecCodesDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	/**
	 * The Solr field names keep the upper-case spelling, while the accessor pair for this field is
	 * named getVin and setVin.
	 */
	@Field("VIN")
	private String VIN;

	@Field("USAVIN")
	private String USAVIN;

	@Field("BuildDate")
	private String buildDate;

	@Field("SpecCodes")
	private String specCodes;

	public VINSpecCodesDataRecord ()
	{
		// Default Constructor
	}

	public VINSpecCodesDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	@Override
	public void appendReconstructibleId (StringBuilder id)
	{
		// The id is the VIN alone, so records with equal VINs give equal ids; a null VIN appends
		// the text "null".
		id.append (VIN);
	}

	public String getVin ()
	{
		return VIN;
	}

	public void setVin (String vin)
	{
		this.VIN = vin;
	}

	public String getUSAVIN ()
	{
		return USAVIN;
	}

	public void setUSAVIN (String usAvin)
	{
		USAVIN = usAvin;
	}

	public String getBuildDate ()
	{
		return buildDate;
	}

	public void setBuildDate (String buildDate)
	{
		this.buildDate = buildDate;
	}

	public String getSpecCodes ()
	{
		return specCodes;
	}

	public void setSpecCodes (String specCode)
	{
		this.specCodes = specCode;
	}

}
