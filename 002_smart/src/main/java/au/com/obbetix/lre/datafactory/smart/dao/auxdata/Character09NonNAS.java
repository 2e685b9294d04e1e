/*
 * Mutable holder for one Character 9 non-NAS row. It carries the same identity, pos1to5 and NAS
 * indicator fields as Character09NAS plus six more string fields, and reset empties the data
 * fields for reuse.
 */
package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

public class Character09NonNAS {

	/**
	 * This is the same constant Character09NAS uses, so recordType alone does not tell the NAS and
	 * non-NAS variants apart.
	 */
	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_9;
	private String identity;
	private String pos1to5;
	private String vin09NonNAS;
	private String nas_ind;
	private String transmissionSteering;
	private String drive;
	private String dR;
	private String transmission;
	private String tR;

	/**
	 * Leaves recordType untouched; only the nine row fields return to null.
	 */
	public void reset() {
		
		identity = null;
		pos1to5 = null;
		vin09NonNAS = null;
		nas_ind = null;
		transmissionSteering = null;
		drive = null;
		dR = null;
		transmission = null;
		tR = null;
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

	public String getVin09NonNAS() {
		return vin09NonNAS;
	}

	public void setVin09NonNAS(String vin09nonNAS) {
		this.vin09NonNAS = vin09nonNAS;
	}

	public String getNas_ind() {
		return nas_ind;
	}

	public void setNas_ind(String nasInd) {
		this.nas_ind = nasInd;
	}
	
	public String getTransmissionSteering() {
		return transmissionSteering;
	}

	public void setTransmissionSteering(String transmissionSteering) {
		this.transmissionSteering = transmissionSteering;
	}

	public String getDrive() {
		return drive;
	}

	public void setDrive(String drive) {
		this.drive = drive;
	}

	/**
	 * The accessors for dR and tR use the names getDR/setDR and getTR/setTR, so callers refer to
	 * them by these names rather than the field names.
	 */
	public String getDR() {
		return dR;
	}

	public void setDR(String dr) {
		dR = dr;
	}

	public String getTransmission() {
		return transmission;
	}

	public void setTransmission(String transmission) {
		this.transmission = transmission;
	}

	public String getTR() {
		return tR;
	}

	public void setTR(String tr) {
		tR = tr;
	}
}
