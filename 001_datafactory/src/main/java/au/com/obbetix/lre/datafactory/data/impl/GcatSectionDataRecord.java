/*
 * Subclass of the helper package's GcatSectionDataRecord that adds its own serialVersionUID and
 * forwards MetaData to the parent constructor.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

public class GcatSectionDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GcatSectionDataRecord {

    private static final long serialVersionUID = 1L;

    public GcatSectionDataRecord() {}

    public GcatSectionDataRecord(MetaData metaData) {
        super(metaData);
    }
}
