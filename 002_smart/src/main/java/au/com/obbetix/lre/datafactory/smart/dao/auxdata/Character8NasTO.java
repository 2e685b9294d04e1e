package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

/**
 * Holder for the "Character8" record with drivetrain data, keyed by pos1to5 and vin8. It overrides
 * neither equals nor hashCode.
 */
public class Character8NasTO {
	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_8;
	private String identity;
	private String pos1to5;
	private String vin8;
	private String nasInd;
	/**
	 * transmissionSteering has no short partner field, unlike drive with dr and transmission with
	 * tr.
	 */
	private String transmissionSteering;
	private String drive;
	private String dr;
	private String transmission;
	private String tr;
	
	
	
	
	/**
	 * Clears every field except recordType so the instance can be reused for the next row.
	 * recordType, including any custom value, is kept across resets.
	 */
	public void reset()
	{
		this.identity = null;
		this.pos1to5 = null;
		this.vin8 = null;
		this.nasInd = null;
		this.transmissionSteering = null;
		this.drive = null;
		this.dr = null;
		this.transmission = null;
		this.tr = null;
	}
	
	public Character8NasTO() {
	}



	/**
	 * @return the recordType
	 */
	public String getRecordType() {
		return recordType;
	}



	/**
	 * @param recordType the recordType to set
	 */
	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}



	/**
	 * @return the identity
	 */
	public String getIdentity() {
		return identity;
	}



	/**
	 * @param identity the identity to set
	 */
	public void setIdentity(String identity) {
		this.identity = identity;
	}



	/**
	 * @return the pos1to5
	 */
	public String getPos1to5() {
		return pos1to5;
	}



	/**
	 * @param pos1to5 the pos1to5 to set
	 */
	public void setPos1to5(String pos1to5) {
		this.pos1to5 = pos1to5;
	}



	/**
	 * @return the vin8
	 */
	public String getVin8() {
		return vin8;
	}



	/**
	 * @param vin8 the vin8 to set
	 */
	public void setVin8(String vin8) {
		this.vin8 = vin8;
	}



	/**
	 * @return the nasInd
	 */
	public String getNasInd() {
		return nasInd;
	}



	/**
	 * @param nasInd the nasInd to set
	 */
	public void setNasInd(String nasInd) {
		this.nasInd = nasInd;
	}



	/**
	 * @return the transmissionSteering
	 */
	public String getTransmissionSteering() {
		return transmissionSteering;
	}



	/**
	 * @param transmissionSteering the transmissionSteering to set
	 */
	public void setTransmissionSteering(String transmissionSteering) {
		this.transmissionSteering = transmissionSteering;
	}



	/**
	 * @return the drive
	 */
	public String getDrive() {
		return drive;
	}



	/**
	 * @param drive the drive to set
	 */
	public void setDrive(String drive) {
		this.drive = drive;
	}



	/**
	 * @return the dr
	 */
	public String getDr() {
		return dr;
	}



	/**
	 * @param dr the dr to set
	 */
	public void setDr(String dr) {
		this.dr = dr;
	}



	/**
	 * @return the transmission
	 */
	public String getTransmission() {
		return transmission;
	}



	/**
	 * @param transmission the transmission to set
	 */
	public void setTransmission(String transmission) {
		this.transmission = transmission;
	}



	/**
	 * @return the tr
	 */
	public String getTr() {
		return tr;
	}



	/**
	 * @param tr the tr to set
	 */
	public void setTr(String tr) {
		this.tr = tr;
	}
	
	
	
	
}
