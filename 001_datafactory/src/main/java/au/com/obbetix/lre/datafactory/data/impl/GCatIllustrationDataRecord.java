/*
 * Subclass of the helper package's GCatIllustrationDataRecord that adds its own serialVersionUID
 * and forwards MetaData to the parent constructor unchanged.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

public class GCatIllustrationDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GCatIllustrationDataRecord {

    private static final long serialVersionUID = 1L;

    public GCatIllustrationDataRecord() {}

    public GCatIllustrationDataRecord(MetaData metaData) {
        super(metaData);
    }
}
