package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The section hierarchy (SH) document of one GCat section or CatMan sub-group. Its fields are
 * columns of the tables of the entity subclasses.
 */
@MappedSuperclass
public class SectionHierarchySmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * Prefix of every section hierarchy id and the value getMetaDocumenttype always returns.
	 */
	public static final String SMART_RECORD_TYPE_ID = "SH";

	/**
	 * GCAT or CATMAN.
	 */
	@Field("SourceType") private String sourceType;
	/**
	 * The catalogue type, BODY or AUX.
	 */
	@Field("meta_sourcetype") private String smartSourceType;
	/**
	 * Part of the id, as are sourceType, sectionCode and suffix.
	 */
	@Field("CatalogueCode") private String catalogueCode;
	/**
	 * For GCat, the section code carries the suffix with any leading "L"/"LX" marker removed; the
	 * suffix as read is kept in suffix.
	 */
	@Field("SectionCode") private String sectionCode;
	/**
	 * Kept as read, with any "L"/"LX" marker, because it is the last part of the id.
	 */
	@Field("Suffix") private String suffix;
	/**
	 * Whether the section has parts.
	 */
	@Field("AnyPart") private boolean anyPart;
	/**
	 * The index and lexicon fields are not part of the id.
	 */
	@Field("MajorGroupIndex") private String majorGroupIndex;
	@Field("GroupIndex") private String groupIndex;
	@Field("SubGroupIndex") private String subGroupIndex;
	@Field("MajorGroupLex") private String majorGroupLex;
	@Field("GroupLex") private String groupLex;
	@Field("SubGroupLex") private String subGroupLex;
	/**
	 * The catalogue lexicon code of an AUX catalogue.
	 */
	@Field("AuxCatLex") private String auxCatLex;
	/**
	 * The catalogue codes an AUX section applies to, each preceded by a space.
	 */
	@Field("CatalogueCodes") @Column(columnDefinition = "text") private String catalogueCodes;
	/**
	 * The AVS strings of each level of the hierarchy, "|"-joined.
	 */
	@Field("AVSCatalogue") @Column(columnDefinition = "text") private String avsCatalogue;
	/**
	 * Text columns, since the "|"-joined strings can exceed the default length of a JPA string
	 * column.
	 */
	@Field("AVSMajorGroup") @Column(columnDefinition = "text") private String avsMajorGroup;
	@Field("AVSGroup") @Column(columnDefinition = "text") private String avsGroup;
	@Field("AVSSubGroup") @Column(columnDefinition = "text") private String avsSubGroup;
	@Field("AVSSection") @Column(columnDefinition = "text") private String avsSection;
	@Field("AVSIllustration") @Column(columnDefinition = "text") private String avsIllustration;
	@Field("IllustrationCode") @Column(columnDefinition = "text") private String illustrationCode;
	/**
	 * The "AC" and "SC" comment codes of the section, "|"-joined.
	 */
	@Field("ACCodes") @Column(columnDefinition = "text") private String acCodes;
	@Field("SCCodes") @Column(columnDefinition = "text") private String scCodes;

	/**
	 * The id is the "SH" prefix, the source type, the catalogue code, the section code and the
	 * suffix as read, cached after the first call. The suffix keeps apart GCat sections whose
	 * suffixes differ only by the "L"/"LX" marker. For example, "GCAT", "P123", "A01" and no
	 * suffix give "SHGCATP123A01".
	 */
	@Override
	public String getRecordId() {
		// Built once and kept; setters called after the first call do not change it.
		if (recordId == null) {
			StringBuilder builder = new StringBuilder();
			// The parts have no separators, so the id tells sections apart only through the joined
			// text; changing the order changes every id built.
			builder.append(SMART_RECORD_TYPE_ID)
				.append(Utils.notNull(sourceType))
				.append(Utils.notNull(catalogueCode))
				.append(Utils.notNull(sectionCode))
				.append(Utils.notNull(suffix));
			recordId = builder.toString();
		}
		return recordId;
	}

	/**
	 * Always "SH", whatever sourceType or smartSourceType hold.
	 */
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	public String getSourceType() {
		return sourceType;
	}

	/**
	 * Set before the id is first read; a later value does not reach the cached id.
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

	public String getSectionCode() {
		return sectionCode;
	}

	/**
	 * The same applies here: the cached id keeps the section code it was built with.
	 */
	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getSuffix() {
		return suffix;
	}

	/**
	 * Pass the suffix as read, marker included; the id needs it to keep apart sections whose
	 * section codes match.
	 */
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * Unset reads as false, the same as a section without parts.
	 */
	public boolean isAnyPart() {
		return anyPart;
	}

	public void setAnyPart(boolean anyPart) {
		this.anyPart = anyPart;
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

	public String getMajorGroupLex() {
		return majorGroupLex;
	}

	public void setMajorGroupLex(String majorGroupLex) {
		this.majorGroupLex = majorGroupLex;
	}

	public String getGroupLex() {
		return groupLex;
	}

	public void setGroupLex(String groupLex) {
		this.groupLex = groupLex;
	}

	public String getSubGroupLex() {
		return subGroupLex;
	}

	public void setSubGroupLex(String subGroupLex) {
		this.subGroupLex = subGroupLex;
	}

	public String getAuxCatLex() {
		return auxCatLex;
	}

	public void setAuxCatLex(String auxCatLex) {
		this.auxCatLex = auxCatLex;
	}

	public String getCatalogueCodes() {
		return catalogueCodes;
	}

	public void setCatalogueCodes(String catalogueCodes) {
		this.catalogueCodes = catalogueCodes;
	}

	public String getAvsCatalogue() {
		return avsCatalogue;
	}

	public void setAvsCatalogue(String avsCatalogue) {
		this.avsCatalogue = avsCatalogue;
	}

	public String getAvsMajorGroup() {
		return avsMajorGroup;
	}

	public void setAvsMajorGroup(String avsMajorGroup) {
		this.avsMajorGroup = avsMajorGroup;
	}

	public String getAvsGroup() {
		return avsGroup;
	}

	public void setAvsGroup(String avsGroup) {
		this.avsGroup = avsGroup;
	}

	public String getAvsSubGroup() {
		return avsSubGroup;
	}

	public void setAvsSubGroup(String avsSubGroup) {
		this.avsSubGroup = avsSubGroup;
	}

	public String getAvsSection() {
		return avsSection;
	}

	public void setAvsSection(String avsSection) {
		this.avsSection = avsSection;
	}

	public String getAvsIllustration() {
		return avsIllustration;
	}

	public void setAvsIllustration(String avsIllustration) {
		this.avsIllustration = avsIllustration;
	}

	public String getIllustrationCode() {
		return illustrationCode;
	}

	public void setIllustrationCode(String illustrationCode) {
		this.illustrationCode = illustrationCode;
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

}
