/*
 * Mutable holder for one Character 11 row. It holds identity, vin11, plant and aag as strings,
 * with recordType preset to SmartRecordType.RECORDTYPE_CHARACTER_11.
 */
package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

public class Character11TO {

	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_11;
	private String identity;
	private String vin11;
	private String plant;
	private String aag;

	/**
	 * Returns the four row fields to null for reuse; recordType keeps whatever value it last held.
	 */
	public void reset() {
		
		identity = null; 
		vin11 = null;
		plant = null;
		aag = null;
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

	public String getVin11() {
		return vin11;
	}

	public void setVin11(String vin11) {
		this.vin11 = vin11;
	}

	public String getPlant() {
		return plant;
	}

	public void setPlant(String plant) {
		this.plant = plant;
	}

	public String getAag() {
		return aag;
	}

	public void setAag(String aag) {
		this.aag = aag;
	}
}
