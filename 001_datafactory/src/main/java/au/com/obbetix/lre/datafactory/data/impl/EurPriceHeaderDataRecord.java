/*
 * Holds the header of a price file as text fields bound to Solr names through SolrJ's @Field, with
 * getters and setters that copy values without checks. Its identity text comes from the country
 * code alone, through appendReconstructibleId.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Part prices header from the EUR catalog 
 */
public class EurPriceHeaderDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * The Java name is headerID but the annotation binds it to HeaderId; only the annotation
	 * string decides the Solr name.
	 */
	@Field("HeaderId")
	private String headerID;
	
	@Field("FileType")
	private String fileType;

	@Field("ClientCode")
	private String clientCode;

	@Field("FileCreation")
	private String fileCreation;

	@Field("SalesOrg")
	private String salesOrg;
	
	@Field("DistChannel")
	private String distChannel;

	@Field("PriceListNo")
	private String priceListNo;

	@Field("Currency")
	private String currency;

	@Field("EffectiveDate")
	private String effectiveDate;

	@Field("CountryCode")
	private String countryCode;
	
		
	public EurPriceHeaderDataRecord() {
		super();
	}

	public EurPriceHeaderDataRecord(MetaData metaData) {
		super(metaData);
	}

	/**
	 * Appends only countryCode, so two headers with country code DE but different price lists,
	 * currencies or dates append the same text DE. A null code appends the text null. Add fields
	 * here if headers within one country must be told apart.
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id) {
		id.append(countryCode);
	}

	public String getHeaderID() {
		return headerID;
	}

	public void setHeaderID(String headerID) {
		this.headerID = headerID;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getClientCode() {
		return clientCode;
	}

	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}

	public String getFileCreation() {
		return fileCreation;
	}

	public void setFileCreation(String fileCreation) {
		this.fileCreation = fileCreation;
	}

	public String getSalesOrg() {
		return salesOrg;
	}

	public void setSalesOrg(String salesOrg) {
		this.salesOrg = salesOrg;
	}

	public String getDistChannel() {
		return distChannel;
	}

	public void setDistChannel(String distChannel) {
		this.distChannel = distChannel;
	}

	public String getPriceListNo() {
		return priceListNo;
	}

	public void setPriceListNo(String priceListNo) {
		this.priceListNo = priceListNo;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
		
}
