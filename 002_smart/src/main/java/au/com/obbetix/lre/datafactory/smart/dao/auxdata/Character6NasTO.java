/*
 * Mutable holder for one Character 6 NAS row, with recordType preset to
 * SmartRecordType.RECORDTYPE_CHARACTER_6. Apart from vin6, its fields match what
 * Character7NonNasITDAO reads: pos1to5, the NAS indicator, body style and ca.
 */
package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

public class Character6NasTO {

	/**
	 * This is the same constant Character6NonNasTO uses, so the two cannot be told apart by
	 * recordType.
	 */
	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_6;
	private String identity;
	private String pos1to5;
	private String vin6;
	private String nasInd;
	private String bodyStyle;
	private String ca;
	
	/**
	 * The six data fields go back to null; recordType is kept.
	 */
	public void reset() {
		
		identity = null;
		pos1to5 = null;
		vin6 = null;
		nasInd = null;
		bodyStyle = null;
		ca = null;
	}
	
	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getPos1to5() {
		return pos1to5;
	}

	public void setPos1to5(String pos1to5) {
		this.pos1to5 = pos1to5;
	}

	public String getVin6() {
		return vin6;
	}

	public void setVin6(String vin6) {
		this.vin6 = vin6;
	}

	public String getNasInd() {
		return nasInd;
	}

	public void setNasInd(String nasInd) {
		this.nasInd = nasInd;
	}

	public String getBodyStyle() {
		return bodyStyle;
	}

	public void setBodyStyle(String bodyStyle) {
		this.bodyStyle = bodyStyle;
	}

	public String getCa() {
		return ca;
	}

	public void setCa(String ca) {
		this.ca = ca;
	}
}
