/*
 * Reuses the helper section-parts record under the "NP" type, changing only the id and the
 * document type. The id joins, with no separators, the type, source type, catalogue code and each
 * part locator field in a fixed order, so reordering the parts changes every id.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;

public class NewPartsSmartRecord extends au.com.obbetix.helper.datafactory.smart.data.impl.SectionPartsSmartRecord{

	private static final long serialVersionUID = 1L;
	
	public static final String SMART_RECORD_TYPE_ID = "NP";

	@Override
	public String getRecordId() {	
		if (recordId == null){				
			recordId = SMART_RECORD_TYPE_ID +
					getSourceType() +
					getCatalogueCode() +
					Utils.notNull(getMajorGroupIndex()) +
					Utils.notNull(getGroupIndex()) +
					Utils.notNull(getPartnerParts()) +
					Utils.notNull(getPartNumber()) +
					Utils.notNull(getEngineeringParts()) +
					Utils.notNull(getSubGroupIndex()) +
					Utils.notNull(getSectionCode()) +
					Utils.notNull(getPartSequenceNo()) + 
					getPartSequence();					
		}

		return recordId;
	}

	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}
}
