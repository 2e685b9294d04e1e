package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The section parts (PS) document of one CatMan part or one group of GCat parts, copied once per
 * change point. Its fields are columns of the tables of the entity subclasses. The new parts
 * record extends it with its own type id.
 */
@MappedSuperclass
public class SectionPartsSmartRecord extends AbstractSmartRecord {

	/**
	 * Changing this value makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Prefix of every section parts id and the value getMetaDocumenttype returns.
	 */
	public static final String SMART_RECORD_TYPE_ID = "PS";

	/**
	 * GCAT or CATMAN.
	 */
	@Field("SourceType") private String sourceType;
	/**
	 * The catalogue type, BODY or AUX.
	 */
	@Field("meta_sourcetype") private String smartSourceType;
	@Field("CatalogueCode") private String catalogueCode;
	/**
	 * The catalogue codes an AUX part applies to, each preceded by a space.
	 */
	@Field("CatalogueCodes") @Column(columnDefinition = "text") private String catalogueCodes;
	@Field("SectionCode") private String sectionCode;
	@Field("MajorGroupIndex") private String majorGroupIndex;
	@Field("GroupIndex") private String groupIndex;
	@Field("SubGroupIndex") private String subGroupIndex;
	/**
	 * Part numbers, sequence and counter all go into the id; the OSI, Motorcraft, exchange,
	 * quantity, callout, AVS and comment fields do not.
	 */
	@Field("PartNumber") private String partNumber;
	/**
	 * The partner and engineering part numbers and OSI codes of a GCat group, space-joined.
	 */
	@Field("PartnerParts") @Column(columnDefinition = "text") private String partnerParts;
	/**
	 * Text columns: the space-joined lists can exceed the default length of a JPA string column.
	 */
	@Field("EngineeringParts") @Column(columnDefinition = "text") private String engineeringParts;
	@Field("PartnerPartOSI") @Column(columnDefinition = "text") private String partnerPartOSI;
	@Field("EngineeringPartOSI") @Column(columnDefinition = "text") private String engineeringPartOSI;
	@Field("MotorcraftPartNumber") private String motorcraftPartNumber;
	/**
	 * The exchange (reman) part numbers, space-joined.
	 */
	@Field("ExchangePartNumber") @Column(columnDefinition = "text") private String exchangePartNumber;
	@Field("PartTypeCode") private String partTypeCode;
	/**
	 * The line number of the part in its source.
	 */
	@Field("PartSequence") private int partSequence;
	/**
	 * The sequence number as read; it goes into the id just before partSequence.
	 */
	@Field("PartSequenceNo") private String partSequenceNo;
	@Field("Quantity") private String quantity;
	@Field("CalloutCode") private String calloutCode;
	@Field("CalloutLex") private String calloutLex;
	@Field("IllustratedFlag") private String illustratedFlag;
	/**
	 * The "AC" and "SC" comment codes of the part, "|"-joined.
	 */
	@Field("ACCodes") @Column(columnDefinition = "text") private String acCodes;
	@Field("SCCodes") @Column(columnDefinition = "text") private String scCodes;
	/**
	 * The AVS string of the part, or of one change point of it.
	 */
	@Field("AVSPart") @Column(columnDefinition = "text") private String avsPart;
	/**
	 * The sequence of the change point this copy was made for; unset on a record that is not
	 * copied per change point.
	 */
	@Field("Counter") private String counter;

	/**
	 * The id has the form of the new parts id with the "PS" prefix and the counter added at the
	 * end, so the copies made for the change points of one part differ. It is cached on the first
	 * call; a copy that takes the id of its original must reset it with setRecordId(null). The
	 * parts have no separators.
	 */
	@Override
	public String getRecordId() {
		// Built once; setters called afterwards, setCounter included, leave the cached id as it
		// was.
		if (recordId == null) {
			StringBuilder builder = new StringBuilder();
			// The parts follow the form of the new parts id, not the field order; reordering them
			// changes every id built.
			builder.append(SMART_RECORD_TYPE_ID)
				.append(Utils.notNull(sourceType))
				.append(Utils.notNull(catalogueCode))
				.append(Utils.notNull(majorGroupIndex))
				.append(Utils.notNull(groupIndex))
				.append(Utils.notNull(partnerParts))
				.append(Utils.notNull(partNumber))
				.append(Utils.notNull(engineeringParts))
				.append(Utils.notNull(subGroupIndex))
				.append(Utils.notNull(sectionCode))
				.append(Utils.notNull(partSequenceNo))
				.append(partSequence)
				.append(Utils.notNull(counter));
			// For example, partSequenceNo "10", partSequence 7 and counter "2" end the id with
			// "1072"; an unset partSequence adds "0".
			recordId = builder.toString();
		}
		return recordId;
	}

	/**
	 * Always "PS" here, whatever the source type.
	 */
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	public String getSourceType() {
		return sourceType;
	}

	/**
	 * Set the fields of the id before it is first read; later values do not reach the cached id.
	 */
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSmartSourceType() {
		return smartSourceType;
	}

	public void setSmartSourceType(String smartSourceType) {
		this.smartSourceType = smartSourceType;
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getCatalogueCodes() {
		return catalogueCodes;
	}

	public void setCatalogueCodes(String catalogueCodes) {
		this.catalogueCodes = catalogueCodes;
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getMajorGroupIndex() {
		return majorGroupIndex;
	}

	public void setMajorGroupIndex(String majorGroupIndex) {
		this.majorGroupIndex = majorGroupIndex;
	}

	public String getGroupIndex() {
		return groupIndex;
	}

	public void setGroupIndex(String groupIndex) {
		this.groupIndex = groupIndex;
	}

	public String getSubGroupIndex() {
		return subGroupIndex;
	}

	public void setSubGroupIndex(String subGroupIndex) {
		this.subGroupIndex = subGroupIndex;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartnerParts() {
		return partnerParts;
	}

	public void setPartnerParts(String partnerParts) {
		// Goes into the id after groupIndex and before partNumber.
		this.partnerParts = partnerParts;
	}

	public String getEngineeringParts() {
		return engineeringParts;
	}

	public void setEngineeringParts(String engineeringParts) {
		this.engineeringParts = engineeringParts;
	}

	public String getPartnerPartOSI() {
		return partnerPartOSI;
	}

	public void setPartnerPartOSI(String partnerPartOSI) {
		this.partnerPartOSI = partnerPartOSI;
	}

	public String getEngineeringPartOSI() {
		return engineeringPartOSI;
	}

	public void setEngineeringPartOSI(String engineeringPartOSI) {
		this.engineeringPartOSI = engineeringPartOSI;
	}

	public String getMotorcraftPartNumber() {
		return motorcraftPartNumber;
	}

	public void setMotorcraftPartNumber(String motorcraftPartNumber) {
		this.motorcraftPartNumber = motorcraftPartNumber;
	}

	public String getExchangePartNumber() {
		return exchangePartNumber;
	}

	public void setExchangePartNumber(String exchangePartNumber) {
		this.exchangePartNumber = exchangePartNumber;
	}

	public String getPartTypeCode() {
		return partTypeCode;
	}

	public void setPartTypeCode(String partTypeCode) {
		this.partTypeCode = partTypeCode;
	}

	public int getPartSequence() {
		return partSequence;
	}

	/**
	 * An unset sequence reads as 0 and still adds "0" to the id.
	 */
	public void setPartSequence(int partSequence) {
		this.partSequence = partSequence;
	}

	public String getPartSequenceNo() {
		return partSequenceNo;
	}

	public void setPartSequenceNo(String partSequenceNo) {
		this.partSequenceNo = partSequenceNo;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getCalloutCode() {
		return calloutCode;
	}

	public void setCalloutCode(String calloutCode) {
		this.calloutCode = calloutCode;
	}

	public String getCalloutLex() {
		return calloutLex;
	}

	public void setCalloutLex(String calloutLex) {
		this.calloutLex = calloutLex;
	}

	public String getIllustratedFlag() {
		return illustratedFlag;
	}

	public void setIllustratedFlag(String illustratedFlag) {
		this.illustratedFlag = illustratedFlag;
	}

	public String getAcCodes() {
		return acCodes;
	}

	public void setAcCodes(String acCodes) {
		this.acCodes = acCodes;
	}

	public String getScCodes() {
		return scCodes;
	}

	public void setScCodes(String scCodes) {
		this.scCodes = scCodes;
	}

	public String getAvsPart() {
		return avsPart;
	}

	public void setAvsPart(String avsPart) {
		this.avsPart = avsPart;
	}

	public String getCounter() {
		return counter;
	}

	/**
	 * Give each change point copy its own counter, or the copies of one part share an id.
	 */
	public void setCounter(String counter) {
		this.counter = counter;
	}

}
