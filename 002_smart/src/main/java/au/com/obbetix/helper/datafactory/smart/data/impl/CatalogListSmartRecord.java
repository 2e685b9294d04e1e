/*
 * Holds one catalogue-list entry for indexing: each field is bound to a Solr document field by its
 * @Field name, and as a JPA mapped superclass the same fields become columns of any entity that
 * extends it. A loader fills it through the setters, and getRecordId then derives the id from the
 * source type and catalogue code and keeps it in the inherited recordId. Both values must
 * therefore be set before the first id request, because later changes to them leave the cached id
 * as it was.
 */
package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The catalog list (CL) document of one LREC catalogue. Its fields are columns of the tables of
 * the entity subclasses.
 */
@MappedSuperclass
public class CatalogListSmartRecord extends AbstractSmartRecord {

	/**
	 * Fixed at 1, so Java serialization matches streams to this class by this value and not by a
	 * hash computed from its members.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Used both as the id prefix and as the document type, so the two stay in step only through
	 * this one constant.
	 */
	public static final String SMART_RECORD_TYPE_ID = "CL";

	/**
	 * SourceType is the second part of the id, after the prefix; smartSourceType below is a
	 * separate field and takes no part in the id.
	 */
	@Field("SourceType") private String sourceType;
	/**
	 * BODY for the catalogues of the catalog list.
	 */
	@Field("meta_sourcetype") private String smartSourceType;
	@Field("CatalogueCode") private String catalogueCode;
	@Field("VehicleLine") private String vehicleLine;
	/**
	 * The model strings, searchable models and publication dates are the LREC arrays flattened to
	 * one "|"-joined string.
	 */
	@Field("catModelStrs") @Column(columnDefinition = "text") private String catModelStrs;
	@Field("catModelStrsShort") @Column(columnDefinition = "text") private String catModelStrsShort;
	@Field("catSearchableModels") @Column(columnDefinition = "text") private String catSearchableModels;
	/**
	 * Stored as text rather than as date columns, so the joined values keep whatever format the
	 * source gave them.
	 */
	@Field("pubDateFrom") @Column(columnDefinition = "text") private String pubDateFrom;
	@Field("pubDateTo") @Column(columnDefinition = "text") private String pubDateTo;
	@Field("catName") private String catName;
	@Field("catMenuStr") private String catMenuStr;
	/**
	 * These five ints start at 0 and stay 0 unless set, so an unset value cannot be told apart
	 * from a real 0.
	 */
	@Field("catNumber") private int catNumber;
	@Field("menuCategory") private int menuCategory;
	@Field("catFranchise") private int catFranchise;
	@Field("catDataType") private int catDataType;
	@Field("catIsFinal") private int catIsFinal;
	/**
	 * The part field a catalogue without models lists its parts by ("PartNumber" or
	 * "PartnerParts"), not a count.
	 */
	@Field("catNoModels") private String catNoModels;

	/**
	 * The id is the "CL" prefix, the source type and the catalogue code, cached after the first
	 * call. For example, source type "LREC" and catalogue code "B123" give "CLLRECB123".
	 */
	@Override
	public String getRecordId() {
		// The id is built only once; no setter here resets recordId, so a source type or catalogue
		// code changed after this point does not reach the id.
		if (recordId == null) {
			StringBuilder builder = new StringBuilder();
			builder.append(SMART_RECORD_TYPE_ID)
				.append(Utils.notNull(sourceType))
				.append(Utils.notNull(catalogueCode));
			recordId = builder.toString();
		}
		return recordId;
	}

	/**
	 * Returns "CL" whatever the field values are.
	 */
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	public String getSourceType() {
		return sourceType;
	}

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

	public String getVehicleLine() {
		return vehicleLine;
	}

	public void setVehicleLine(String vehicleLine) {
		this.vehicleLine = vehicleLine;
	}

	public String getCatModelStrs() {
		return catModelStrs;
	}

	public void setCatModelStrs(String catModelStrs) {
		this.catModelStrs = catModelStrs;
	}

	public String getCatModelStrsShort() {
		return catModelStrsShort;
	}

	public void setCatModelStrsShort(String catModelStrsShort) {
		this.catModelStrsShort = catModelStrsShort;
	}

	public String getCatSearchableModels() {
		return catSearchableModels;
	}

	public void setCatSearchableModels(String catSearchableModels) {
		this.catSearchableModels = catSearchableModels;
	}

	public String getPubDateFrom() {
		return pubDateFrom;
	}

	public void setPubDateFrom(String pubDateFrom) {
		this.pubDateFrom = pubDateFrom;
	}

	public String getPubDateTo() {
		return pubDateTo;
	}

	public void setPubDateTo(String pubDateTo) {
		this.pubDateTo = pubDateTo;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public String getCatMenuStr() {
		return catMenuStr;
	}

	public void setCatMenuStr(String catMenuStr) {
		this.catMenuStr = catMenuStr;
	}

	public int getCatNumber() {
		return catNumber;
	}

	public void setCatNumber(int catNumber) {
		this.catNumber = catNumber;
	}

	public int getMenuCategory() {
		return menuCategory;
	}

	public void setMenuCategory(int menuCategory) {
		this.menuCategory = menuCategory;
	}

	public int getCatFranchise() {
		return catFranchise;
	}

	public void setCatFranchise(int catFranchise) {
		this.catFranchise = catFranchise;
	}

	public int getCatDataType() {
		return catDataType;
	}

	public void setCatDataType(int catDataType) {
		this.catDataType = catDataType;
	}

	public int getCatIsFinal() {
		return catIsFinal;
	}

	public void setCatIsFinal(int catIsFinal) {
		this.catIsFinal = catIsFinal;
	}

	public String getCatNoModels() {
		return catNoModels;
	}

	public void setCatNoModels(String catNoModels) {
		this.catNoModels = catNoModels;
	}

}
