/*
 * Mutable holder for one Character 6 non-NAS row, with recordType preset to
 * SmartRecordType.RECORDTYPE_CHARACTER_6. Its fields mirror Character5NasTO except that the prefix
 * is pos1to5 instead of pos1to4 and the position field is vin6 instead of vin5.
 */
package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

public class Character6NonNasTO {

	/**
	 * This is the same constant Character6NasTO uses, so code that must tell the two apart has to
	 * check the class, not recordType.
	 */
	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_6;
	private String identity;
	private String pos1to5;
	private String vin6;
	private String nasInd;
	private String vehicleClass;
	private String wheelBase;
	private String wb;
	
	/**
	 * The seven data fields are cleared; recordType is kept.
	 */
	public void reset() {
		
		identity = null;
		pos1to5 = null;
		vin6 = null;
		nasInd = null;
		vehicleClass = null;
		wheelBase = null;
		wb = null;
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

	public String getVehicleClass() {
		return vehicleClass;
	}

	public void setVehicleClass(String vehicleClass) {
		this.vehicleClass = vehicleClass;
	}

	public String getWheelBase() {
		return wheelBase;
	}

	public void setWheelBase(String wheelBase) {
		this.wheelBase = wheelBase;
	}

	public String getWb() {
		return wb;
	}

	public void setWb(String wb) {
		this.wb = wb;
	}

	public String getPos1to5() {
		return pos1to5;
	}

	public void setPos1to5(String pos1to5) {
		this.pos1to5 = pos1to5;
	}
}
