/*
 * Mutable holder for one Character 9 NAS row. It has string fields with accessors and a recordType
 * preset to SmartRecordType.RECORDTYPE_CHARACTER_9.
 */
package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

/**
 * Transfer Object to read Character9 Table(With NAS)
 */
public class Character09NAS {

	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_9;
	private String identity;
	private String pos1to5;
	private String vin09NAS;
	private String nas_ind;
	
	/**
	 * Clears the four data fields so the object can be reused, but keeps recordType. A reset
	 * object therefore still reports the same record type unless setRecordType has changed it.
	 */
	public void reset() {
		
		identity = null;
		pos1to5 = null;
		vin09NAS = null;
		nas_ind = null;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getPos1to5() {
		return pos1to5;
	}

	public void setPos1to5(String pos1to5) {
		this.pos1to5 = pos1to5;
	}

	public String getVin09NAS() {
		return vin09NAS;
	}

	public void setVin09NAS(String vin09nas) {
		
		this.vin09NAS = vin09nas;
	}

	public String getNas_ind() {
		return nas_ind;
	}

	public void setNas_ind(String nasInd) {
		this.nas_ind = nasInd;
	}
}
