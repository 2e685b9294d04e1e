/*
 * Mutable holder for one Character 1 to 5 row, with recordType preset to
 * SmartRecordType.RECORDTYPE_CHARACTER_1TO5. It keeps pos1to3 as one field and vin4 and vin5 as
 * separate fields. Alongside them are the NAS indicator, a vehicle type description, vl and a
 * catalogue change field.
 */
package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

public class Character1to5TO {

	/**
	 * recordType is the only field with a starting value, and reset leaves it in place.
	 */
	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_1TO5;
	private String identity;
	private String pos1to3;
	private String vin4;
	private String vin5;
	private String nasInd;
	private String vehicleTypeDescription;
	private String vl;
	private String catalogueVinChange;
	
	/**
	 * Clears all eight data fields, so a reused instance carries none of them over from the
	 * previous row.
	 */
	public void reset() {
		
		identity = null;
		pos1to3 = null;
		vin4 = null;
		vin5 = null;
		nasInd = null;
		vehicleTypeDescription = null;
		vl = null;
		catalogueVinChange = null;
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

	public String getPos1to3() {
		return pos1to3;
	}

	public void setPos1to3(String pos1to3) {
		this.pos1to3 = pos1to3;
	}

	public String getVin4() {
		return vin4;
	}

	public void setVin4(String vin4) {
		this.vin4 = vin4;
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

	public String getVehicleTypeDescription() {
		return vehicleTypeDescription;
	}

	public void setVehicleTypeDescription(String vehicleTypeDescription) {
		this.vehicleTypeDescription = vehicleTypeDescription;
	}

	public String getVl() {
		return vl;
	}

	public void setVl(String vl) {
		this.vl = vl;
	}

	public String getCatalogueVinChange() {
		return catalogueVinChange;
	}

	public void setCatalogueVinChange(String catalogueVinChange) {
		this.catalogueVinChange = catalogueVinChange;
	}
}
