/*
 * Subclass of the helper package's GCatCommodityDataRecord that adds its own serialVersionUID and
 * forwards MetaData to the parent constructor.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

public class GCatCommodityDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GCatCommodityDataRecord {

    private static final long serialVersionUID = 1L;

    public GCatCommodityDataRecord() {}

    public GCatCommodityDataRecord(MetaData metaData) {
        super(metaData);
    }
}
