/*
 * Holds one vehicle keyed by its VIN as a JPA entity whose fields are also bound to Solr document
 * fields through their @Field names. Along with the VIN it carries VINReverse, USAVIN,
 * USAVINReverse, build date, spec codes, AVS codes and rego, all as plain strings with matching
 * getters and setters and no checks. Only the VIN feeds the record id, which is computed once and
 * cached in the inherited recordId.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.apache.solr.client.solrj.beans.Field;

@Entity
public class VINSmartRecord extends AbstractSmartRecord {

	public static final String SMART_RECORD_TYPE_ID = "VIN";

	private static final long serialVersionUID = 1L;

	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="pgId", nullable=false, unique=true)
	private int pgId;

	@Field("VIN") private String VIN;
	@Field("VINReverse") private String VINReverse;
	@Field("USAVIN") private String USAVIN;
	@Field("USAVINReverse") private String USAVINReverse;
	@Field("BuildDate") private String buildDate;
	/**
	 * Spec and AVS codes use text columns, so they are not held to the default varchar length.
	 */
	@Field("SpecCodes") @Column(columnDefinition = "text") private String specCodes;
	@Field("AVSCodes") @Column(columnDefinition = "text") private String AVSCodes;
	@Field("Rego")
	private String rego;

	@Override
	public String getRecordId() {
		// Built once from the type code and the VIN, for example VIN ABC123 gives VINABC123 when
		// Utils.notNull leaves it unchanged.
		if (recordId == null) {
			StringBuilder builder = new StringBuilder();
			builder.append(SMART_RECORD_TYPE_ID).append(Utils.notNull(VIN));
			recordId = builder.toString();
		}
		return recordId;
	}

	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	public String getVIN() {
		return VIN;
	}

	/**
	 * A VIN set after getRecordId has run leaves the cached id on the old value.
	 */
	public void setVIN(String vin) {
		VIN = vin;
	}

	public String getVINReverse() {
		return VINReverse;
	}

	public void setVINReverse(String reverse) {
		VINReverse = reverse;
	}

	public String getUSAVIN() {
		return USAVIN;
	}

	public void setUSAVIN(String usavin) {
		USAVIN = usavin;
	}

	public String getUSAVINReverse() {
		return USAVINReverse;
	}

	public void setUSAVINReverse(String reverse) {
		USAVINReverse = reverse;
	}

	public String getBuildDate() {
		return buildDate;
	}

	public void setBuildDate(String buildDate) {
		this.buildDate = buildDate;
	}

	public String getSpecCodes() {
		return specCodes;
	}

	public void setSpecCodes(String specCodes) {
		this.specCodes = specCodes;
	}

	public String getAVSCodes() {
		return AVSCodes;
	}

	public void setAVSCodes(String codes) {
		AVSCodes = codes;
	}

	public String getRego() {
		return rego;
	}

	public void setRego(String rego) {
		this.rego = rego;
	}

}
