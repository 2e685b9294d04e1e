package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The tax or discount codes of one price country. The document type (TAXCODES or DISCOUNTCODES)
 * is set at run time, so there is no fixed type id.
 */
public class CodesSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * Not a Solr field of its own: it reaches meta_documenttype through getMetaDocumenttype.
	 */
	private String smartRecordType;
	@Field("LocationRef") private String locationRef;
	/**
	 * The distinct codes of the country, "|"-joined. Left unset when the country has none.
	 */
	@Field("Codes") private String codes;

	/**
	 * The id is the record type followed by the country, cached after the first call. For
	 * example, "TAXCODES" and "DE" give "TAXCODESDE".
	 */
	@Override
	public String getRecordId() {
		if (recordId == null) {
			StringBuilder builder = new StringBuilder();
			// The record type takes the place of a fixed prefix, so the tax and discount codes of
			// one country get different ids.
			builder.append(Utils.notNull(smartRecordType)).append(Utils.notNull(locationRef));
			recordId = builder.toString();
		}
		return recordId;
	}

	/**
	 * Null until setSmartRecordType is called.
	 */
	public String getMetaDocumenttype() {
		return smartRecordType;
	}

	public String getSmartRecordType() {
		return smartRecordType;
	}

	/**
	 * Set this before the id is first read; the cached id keeps the type it was built with.
	 */
	public void setSmartRecordType(String smartRecordType) {
		this.smartRecordType = smartRecordType;
	}

	public String getLocationRef() {
		return locationRef;
	}

	public void setLocationRef(String locationRef) {
		this.locationRef = locationRef;
	}

	public String getCodes() {
		return codes;
	}

	public void setCodes(String codes) {
		this.codes = codes;
	}

}
