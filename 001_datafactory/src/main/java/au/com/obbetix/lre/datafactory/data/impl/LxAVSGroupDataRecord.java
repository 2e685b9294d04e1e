/*
 * Subclass of LexiconAVSGroupDataRecord that adds no fields, only its own serialVersionUID and a
 * constructor passing MetaData up to the parent unchanged.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord;

public class LxAVSGroupDataRecord extends LexiconAVSGroupDataRecord {

    private static final long serialVersionUID = 1L;
    
    public LxAVSGroupDataRecord() {}
    
    public LxAVSGroupDataRecord(MetaData metaData) {
        super(metaData);
    }
}
