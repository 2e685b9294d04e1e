package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

/**
 * Holder for the "Character7" record that carries body style data (bodyStyle and ca) instead of
 * engine data. The key fields are the same as in Character7NasTO.
 */
public class Character7NonNasTO {
	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_7;
	private String identity;
	private String pos1to5;
	private String vin7;
	private String nasInd;
	private String bodyStyle;
	private String ca;
	
	
	
	
	/**
	 * Nulls all fields except recordType so the instance can be reused safely. Any field added
	 * later must be cleared here as well.
	 */
	public void reset()
	{
		this.identity = null;
		this.pos1to5 = null;
		this.vin7 = null;
		this.nasInd = null;
		this.bodyStyle = null;
		this.ca = null;
	}
	
	
	
	public Character7NonNasTO() {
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
	 * @return the vin7
	 */
	public String getVin7() {
		return vin7;
	}



	/**
	 * @param vin7 the vin7 to set
	 */
	public void setVin7(String vin7) {
		this.vin7 = vin7;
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
	 * @return the bodyStyle
	 */
	public String getBodyStyle() {
		return bodyStyle;
	}



	/**
	 * @param bodyStyle the bodyStyle to set
	 */
	public void setBodyStyle(String bodyStyle) {
		this.bodyStyle = bodyStyle;
	}



	/**
	 * @return the ca
	 */
	public String getCa() {
		return ca;
	}



	/**
	 * @param ca the ca to set
	 */
	public void setCa(String ca) {
		this.ca = ca;
	}
	
	
}
