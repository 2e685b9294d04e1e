package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

/**
 * One row of the section hierarchy lexicon source: the major group, group and sub-group indexes
 * of a GCat section and their lexicon codes. The three indexes joined give the section code.
 */
public class SectionHierarchyLexSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * Prefix of every id and the value getMetaDocumenttype always returns.
	 */
	public static final String SMART_RECORD_TYPE_ID = "SHL";

	@Field("MajorGroupIndex") private String majorGroupIndex;
	@Field("GroupIndex") private String groupIndex;
	@Field("SubGroupIndex") private String subGroupIndex;
	@Field("MajorGroupLex") private String majorGroupLex;
	@Field("GroupLex") private String groupLex;
	@Field("SubGroupLex") private String subGroupLex;

	/**
	 * The id is the "SHL" prefix and the section code (major group, group and sub-group indexes),
	 * cached after the first call. For example, "1", "2" and "3" give "SHL123".
	 */
	@Override
	public String getRecordId() {
		// Built once; later changes to the indexes leave the cached id as it was.
		if (recordId == null) {
			StringBuilder builder = new StringBuilder();
			// The indexes run together with no separator, so the id carries the joined section
			// code rather than the single indexes; changing the order changes every id.
			builder.append(SMART_RECORD_TYPE_ID)
				.append(Utils.notNull(majorGroupIndex))
				.append(Utils.notNull(groupIndex))
				.append(Utils.notNull(subGroupIndex));
			recordId = builder.toString();
		}
		return recordId;
	}

	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	public String getMajorGroupIndex() {
		return majorGroupIndex;
	}

	/**
	 * Setting an index after getRecordId has run does not update the cached id.
	 */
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

}
