/*
 * Subclasses the helper package's CatManMajorGroupDataRecord under the same name, adding only a
 * serialVersionUID.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

public class CatManMajorGroupDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManMajorGroupDataRecord {

    private static final long serialVersionUID = 1L;

    public CatManMajorGroupDataRecord() {
        super();
    }

    /**
     * Passes the supplied MetaData to the parent constructor unchanged.
     */
    public CatManMajorGroupDataRecord(MetaData metaData) {
        super(metaData);
    }
}
