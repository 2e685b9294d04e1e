/*
 * Links one feature code to one AVS code for indexing. getRecordId caches "FAVS" followed by the
 * feature code and then the AVS code, so "F1" and "A2" give "FAVSF1A2"; both codes must be set
 * before that first call. Unlike the annotated entities here, it carries no persistence
 * annotations.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class FeatureAVSSmartRecord extends AbstractSmartRecord {
	
	private static final long serialVersionUID = 1L;
	
	public static final String SMART_RECORD_TYPE_ID = "FAVS";
	
	@Field("FeatureCode")
	private String featureCode;

	@Field("AvsCode")
	private String AVSCode;
	
	@Override
	public String getRecordId() {
		if (recordId == null) {
			StringBuilder id = new StringBuilder();
			id.append(SMART_RECORD_TYPE_ID).append(Utils.notNull(featureCode)).append(Utils.notNull(AVSCode));
			recordId = id.toString();
		}
		return recordId;
	}
	
    public String getMetaDocumenttype() {
        return SMART_RECORD_TYPE_ID;
    }

	public String getFeatureCode() {
		return featureCode;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public String getAVSCode() {
		return AVSCode;
	}

	public void setAVSCode(String code) {
		this.AVSCode = code;
	}
	
	
	
}
