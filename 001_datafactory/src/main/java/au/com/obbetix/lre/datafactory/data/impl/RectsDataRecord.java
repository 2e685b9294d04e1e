/*
 * Maps one rectangle on an illustration, with top, left, bottom and right edges as text, to a
 * callout and its catalogue, group and illustration codes. It is a JPA entity with a
 * database-generated pgId key and also a SolrJ bean whose annotation names differ from several
 * Java names, such as topRect bound to Top and calloutSuffix to Suffix. appendReconstructibleId
 * builds identity text from source, catalogue, callout, illustration and the top-left corner. Edge
 * accessors are named after the Solr names (getTop, setLeft), not the fields.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.apache.solr.client.solrj.beans.Field;

@Entity
public class RectsDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;
    
    public static final String SMART_RECORD_TYPE_ID = "RCT";

    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name="pgId", nullable=false, unique=true)
	private int pgId;
    
    @Field("Top")
    private String topRect;
    
    @Field("Left")
    private String leftRect;
    
    @Field("Bottom")
    private String bottomRect;
    
    @Field("Right")
    private String rightRect;
    
    @Field("CalloutType")
    private String calloutType;
    
    @Field("CalloutCode")
    private String calloutCode;
    
    @Field("IllustrationCode")
    private String illustrationCode;
    
    @Field("Suffix")
    private String calloutSuffix;
    
    @Field("CatalogueCode")
    private String catalogueCode;
    
    @Field("MajorGroupCode")
    private String majorGroupCode;
    
    @Field("GroupCode")
    private String groupCode;
    
    @Field("SubGroupCode")
    private String subGroupCode;
    
    @Field("SourceType")
    private String sourceType;

    /**
     * Calls the inherited getRecordId() and discards the result, so it runs only for the effects
     * of that call.
     */
    public void initConstractableFields() {
        getRecordId();
    }

    public RectsDataRecord() {}

    public RectsDataRecord(MetaData metaData) {
        super(metaData);
    }

    /**
     * The first three codes are joined with + before appending, so a null among them becomes the
     * text null through string concatenation; StringBuilder also writes null for the rest.
     * Example: source S, catalogue C1, callout 12, illustration IL5, top 10, left 20 give
     * SC112IL5T10L20. Bottom, right, callout type, suffix and group codes are excluded.
     */
    @Override
    public void appendReconstructibleId(StringBuilder id) {
        id.append(sourceType + catalogueCode + calloutCode)
          .append(illustrationCode)
          .append('T').append(topRect)
          .append('L').append(leftRect);
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getCalloutSuffix() {
        return calloutSuffix;
    }

    public void setCalloutSuffix(String calloutSuffix) {
        this.calloutSuffix = calloutSuffix;
    }

    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    public String getMajorGroupCode() {
        return majorGroupCode;
    }

    public void setMajorGroupCode(String majorGroupCode) {
        this.majorGroupCode = majorGroupCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getSubGroupCode() {
        return subGroupCode;
    }

    public void setSubGroupCode(String subGroupCode) {
        this.subGroupCode = subGroupCode;
    }

    public String getTop() {
        return topRect;
    }
    
    public void setTop(String top) {
        this.topRect = top;
    }
    
    public String getLeft() {
        return leftRect;
    }
    
    public void setLeft(String left) {
        this.leftRect = left;
    }
    
    public String getBottom() {
        return bottomRect;
    }
    
    public void setBottom(String bottom) {
        this.bottomRect = bottom;
    }
    
    public String getRight() {
        return rightRect;
    }
    
    public void setRight(String right) {
        this.rightRect = right;
    }
    
    public String getCalloutType() {
        return calloutType;
    }
    
    public void setCalloutType(String calloutType) {
        this.calloutType = calloutType;
    }
    
    public String getCalloutCode() {
        return calloutCode;
    }
    
    public void setCalloutCode(String calloutCode) {
        this.calloutCode = calloutCode;
    }
    
    public String getIllustrationCode() {
        return illustrationCode;
    }
    
    public void setIllustrationCode(String illustrationCode) {
        this.illustrationCode = illustrationCode;
    }
   
}
