/*
 * Extends the helper package's GcatCatalogueDataRecord with two text fields, a begin and an end
 * change point. Both are bound to Solr names taken from Fields constants rather than literals, and
 * they are reached through plain getters and setters. Both constructors defer to the parent.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.lre.datafactory.data.Fields;

import org.apache.solr.client.solrj.beans.Field;

public class GcatCatalogueDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord {

    private static final long serialVersionUID = 1L;
    
    /**
     * The Solr name is whatever Fields.NAME_BEGIN_CHANGE_POINT holds, so changing that constant
     * moves this binding too.
     */
    @Field(Fields.NAME_BEGIN_CHANGE_POINT)
    private String beginChangePoint;
    
    @Field(Fields.NAME_END_CHANGE_POINT)
    private String endChangePoint;

    public GcatCatalogueDataRecord() {}

    public GcatCatalogueDataRecord(MetaData metaData) {
        super(metaData);
    }

    public String getEndChangePoint() {
        return endChangePoint;
    }

    public void setEndChangePoint(String endChangePoint) {
        this.endChangePoint = endChangePoint;
    }

    public String getBeginChangePoint() {
        return beginChangePoint;
    }

    public void setBeginChangePoint(String beginChangePoint) {
        this.beginChangePoint = beginChangePoint;
    }    
}
