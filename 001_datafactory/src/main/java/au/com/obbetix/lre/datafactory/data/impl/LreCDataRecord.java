/*
 * Subclass of CatalogListDataRecord that adds no fields, only its own serialVersionUID and a
 * constructor passing MetaData to the parent.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.impl.CatalogListDataRecord;

public class LreCDataRecord extends CatalogListDataRecord {

    private static final long serialVersionUID = 1L;

    public LreCDataRecord() {}

    public LreCDataRecord(MetaData metaData) {
        super(metaData);
    }
}
