/*
 * Mutable holder for one Character 10 row, with recordType preset to
 * SmartRecordType.RECORDTYPE_CHARACTER_10. Unlike the separate NAS and non-NAS holders for other
 * characters, one object carries both the NAS and the non-NAS value side by side, together with a
 * model year.
 */
package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

public class Character10TO {

	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_10;
	private String identity;
	private String vin10NonNas;
	private String vin10Nas;
	private String modelYear;
	
	/**
	 * Clears all four row fields but not recordType.
	 */
	public void reset() {
		
		identity = null;
		vin10NonNas = null;
		vin10Nas = null;
		modelYear = null;
	}
	
	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getVin10NonNas() {
		return vin10NonNas;
	}

	public void setVin10NonNas(String vin10NonNas) {
		this.vin10NonNas = vin10NonNas;
	}

	public String getVin10Nas() {
		return vin10Nas;
	}

	public void setVin10Nas(String vin10Nas) {
		this.vin10Nas = vin10Nas;
	}

	public String getModelYear() {
		return modelYear;
	}

	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}
}
