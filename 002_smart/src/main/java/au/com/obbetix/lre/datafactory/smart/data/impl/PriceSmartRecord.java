/*
 * Holds a JPA entity and Solr record for one part's prices in one country, with the price values
 * kept in a text column.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.apache.solr.client.solrj.beans.Field;

@Entity
public class PriceSmartRecord extends AbstractSmartRecord {

  private static final long serialVersionUID = 1L;

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "pgId", nullable = false, unique = true)
  private int pgId;

  public static final String SMART_RECORD_TYPE_ID = "PRICE";

  @Field("PartNumber")
  private String partNumber;

  @Field("PriceValues")
  @Column(columnDefinition = "text")
  private String priceValues;
  
  @Field("CountryCode")
  private String countryCode;
  
  /**
   * Caches "PRICE" plus the country code plus the part number, so "AU" and "P100" give
   * "PRICEAUP100". Neither value is checked for null, and plain string concatenation turns a null
   * into the text "null" inside the id.
   */
  @Override
  public String getRecordId() {
    if (recordId == null) {
      recordId = SMART_RECORD_TYPE_ID + countryCode + partNumber;
    }
    return recordId;
  }

  public String getMetaDocumenttype() {
    return SMART_RECORD_TYPE_ID;
  }

  public String getPartNumber() {
    return partNumber;
  }

  public void setPartNumber(String partNumber) {
    this.partNumber = partNumber;
  }

  public String getPriceValues() {
    return priceValues;
  }

  public void setPriceValues(String priceValues) {
    this.priceValues = priceValues;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

}
