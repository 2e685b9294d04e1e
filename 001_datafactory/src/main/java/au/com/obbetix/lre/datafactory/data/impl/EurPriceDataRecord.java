/*
 * Holds one row of part pricing as text fields, each bound by SolrJ's @Field to the Solr field
 * named in the annotation, so a SolrJ binder can copy values between this bean and a Solr
 * document. Both constructors defer to BaseAbstractDataRecord, the MetaData one passing its
 * argument up unchanged. appendReconstructibleId adds sales organisation, distribution channel and
 * part number to a builder the caller supplies, and the other fields are carried as data only. The
 * getters and setters copy values with no checks or conversion.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Part prices from the EUR catalog 
 */
public class EurPriceDataRecord extends BaseAbstractDataRecord {

	/**
	 * Fixed at 1, so Java serialization treats streams of this class as compatible until the value
	 * is changed.
	 */
	private static final long serialVersionUID = 1L;

	@Field("SalesOrg")
	private String salesOrg;
	
	@Field("DistChannel")
	private String distChannel;

	@Field("PriceListNo")
	private String priceListNo;

	@Field("PartNumber")
	private String partNumber;

	@Field("DiscountCode")
	private String discountCode;

	@Field("ClientPartNo")
	private String clientPartNo;

	/**
	 * Price is kept as text like every field here: nothing in this class parses, rounds or
	 * validates it, so values pass through exactly as set.
	 */
	@Field("RetailPrice")
	private String retailPrice;

	@Field("Surcharge")
	private String surcharge;

	@Field("VATCode")
	private String VATCode;

	/**
	 * Raw text in whatever layout the source uses; nothing here parses or compares dates.
	 */
	@Field("EffectiveDate")
	private String effectiveDate;

	@Field("CorePartInd")
	private String corePartInd;

	@Field("Franchise")
	private String franchise;
	
	@Field("PartDesc")
	private String partDesc;
	
	/**
	 * The Solr name comes from the annotation string, not the Java name superPartNo, so the field
	 * can be renamed freely, but editing the string changes which Solr field it binds to.
	 */
	@Field("SupersedingPartNo")
	private String superPartNo;
	
	@Field("SuperPartStatus")
	private String superPartStatus;
	
	@Field("UnitSale")
	private String unitSale;
	
	@Field("CountryOrigin")
	private String countryOrigin;
	
	@Field("DfsInd")
	private String dfsInd;
	
	/**
	 * Weight and the three dimensions below are text with no unit stored in this class.
	 */
	@Field("Weight")
	private String weight;
	
	@Field("Height")
	private String height;
	
	@Field("Width")
	private String width;
	
	@Field("Length")
	private String length;
	
	@Field("HazardousCode")
	private String hazardousCode;
	
	@Field("ProductLevel")
	private String productLevel;
	
	@Field("SalesAnalysis")
	private String salesAnalysis;

	@Field("PriceChange")
	private String priceChange;
	
	@Field("CountryCode")
	private String countryCode;
		
	public EurPriceDataRecord() {
		super();
	}

	public EurPriceDataRecord(MetaData metaData) {
		super(metaData);
	}

	/**
	 * Appends salesOrg, distChannel and partNumber in that order with no separator: AU01, 10 and
	 * P123 give AU0110P123. A null field is written as the text null by StringBuilder, and
	 * existing builder content is kept. Price list, price and dates are left out, so rows
	 * differing only in them append the same text.
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id) {
		id.append(salesOrg)
			.append(distChannel)
			.append(partNumber);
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

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getDiscountCode() {
		return discountCode;
	}

	public void setDiscountCode(String discountCode) {
		this.discountCode = discountCode;
	}

	public String getClientPartNo() {
		return clientPartNo;
	}

	public void setClientPartNo(String clientPartNo) {
		this.clientPartNo = clientPartNo;
	}

	public String getRetailPrice() {
		return retailPrice;
	}

	public void setRetailPrice(String retailPrice) {
		this.retailPrice = retailPrice;
	}

	public String getSurcharge() {
		return surcharge;
	}

	public void setSurcharge(String surcharge) {
		this.surcharge = surcharge;
	}

	public String getVATCode() {
		return VATCode;
	}

	/**
	 * Writes VATCode; because the parameter is named code, no this. prefix is needed.
	 */
	public void setVATCode(String code) {
		VATCode = code;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getCorePartInd() {
		return corePartInd;
	}

	public void setCorePartInd(String corePartInd) {
		this.corePartInd = corePartInd;
	}

	public String getFranchise() {
		return franchise;
	}

	public void setFranchise(String franchise) {
		this.franchise = franchise;
	}

	public String getPartDesc() {
		return partDesc;
	}

	public void setPartDesc(String partDesc) {
		this.partDesc = partDesc;
	}

	public String getSuperPartNo() {
		return superPartNo;
	}

	public void setSuperPartNo(String superPartNo) {
		this.superPartNo = superPartNo;
	}

	public String getSuperPartStatus() {
		return superPartStatus;
	}

	public void setSuperPartStatus(String superPartStatus) {
		this.superPartStatus = superPartStatus;
	}

	public String getUnitSale() {
		return unitSale;
	}

	public void setUnitSale(String unitSale) {
		this.unitSale = unitSale;
	}

	public String getCountryOrigin() {
		return countryOrigin;
	}

	public void setCountryOrigin(String countryOrigin) {
		this.countryOrigin = countryOrigin;
	}

	public String getDfsInd() {
		return dfsInd;
	}

	public void setDfsInd(String dfsInd) {
		this.dfsInd = dfsInd;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getHazardousCode() {
		return hazardousCode;
	}

	public void setHazardousCode(String hazardousCode) {
		this.hazardousCode = hazardousCode;
	}

	public String getProductLevel() {
		return productLevel;
	}

	public void setProductLevel(String productLevel) {
		this.productLevel = productLevel;
	}

	public String getSalesAnalysis() {
		return salesAnalysis;
	}

	public void setSalesAnalysis(String salesAnalysis) {
		this.salesAnalysis = salesAnalysis;
	}

	public String getPriceChange() {
		return priceChange;
	}

	public void setPriceChange(String priceChange) {
		this.priceChange = priceChange;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	

}
