/*
 * Subclasses the helper package's CatManSubGroupDataRecord under the same name, adding only a
 * serialVersionUID.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

public class CatManSubGroupDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManSubGroupDataRecord {

    private static final long serialVersionUID = 1L;

    public CatManSubGroupDataRecord() {
        super();
    }

    /**
     * Passes the supplied MetaData to the parent constructor unchanged.
     */
    public CatManSubGroupDataRecord(MetaData metaData) {
        super(metaData);
    }
}
