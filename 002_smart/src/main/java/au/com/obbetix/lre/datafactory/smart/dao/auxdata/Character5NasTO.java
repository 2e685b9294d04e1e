/*
 * Mutable holder for one Character 5 NAS row, with recordType preset to
 * SmartRecordType.RECORDTYPE_CHARACTER_5. Its prefix field is pos1to4, where the Character 6 and 9
 * holders use pos1to5. Its other fields are strings that are set and read through plain accessors.
 */
package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

public class Character5NasTO {

	/**
	 * Only recordType starts with a value; every other field stays null until a setter fills it.
	 */
	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_5;
	private String identity;
	private String pos1to4;
	private String vin5;
	private String nasInd;
	private String vehicleClass;
	private String wheelBase;
	private String wb;
	
	/**
	 * Nulls the seven data fields; recordType stays.
	 */
	public void reset() {
		
		identity = null;
		pos1to4 = null;
		vin5 = null;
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

	public String getVin5() {
		return vin5;
	}

	public void setVin5(String vin5) {
		this.vin5 = vin5;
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

	public String getPos1to4() {
		return pos1to4;
	}

	public void setPos1to4(String pos1to4) {
		this.pos1to4 = pos1to4;
	}
}
