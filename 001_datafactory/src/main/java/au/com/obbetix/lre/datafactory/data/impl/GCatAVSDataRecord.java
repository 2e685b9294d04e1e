/*
 * Subclass of the helper package's GCatAVSDataRecord that adds its own serialVersionUID and
 * forwards MetaData to the parent constructor.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

public class GCatAVSDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord {

    private static final long serialVersionUID = 1L;

    public GCatAVSDataRecord() {}

    public GCatAVSDataRecord(MetaData metaData) {
        super(metaData);
    }
}
