/*
 * Holds one supersession row (replaced part, replacing part, quantity, category, comments and a
 * long supersession text) as a JPA entity whose fields are also bound to Solr document fields by
 * the names in their @Field annotations. The record id is built on first request from the type
 * code and five of these values, then kept in the inherited recordId, so setters called later do
 * not change it.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.apache.solr.client.solrj.beans.Field;

@Entity
public class SupersessionSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="pgId", nullable=false, unique=true)
	private int pgId;

	/**
	 * Prefix of every record id built here, and the value getMetaDocumenttype reports.
	 */
	public static final String SMART_RECORD_TYPE_ID = "SS";

	@Field("ReplacedPart") private String replacedPart;
	@Field("ReplacingPart") private String replacingPart;
	@Field("SSQty") private String ssQty;
	@Field("Comments") private String comments;
	@Field("SSCategory") private String ssCategory;
	/**
	 * The text column definition lifts the JPA default varchar length of 255 that the other string
	 * columns keep.
	 */
	@Column(columnDefinition = "text")
	@Field("Supersession") private String superSession;

	public String getMetaDocumenttype(){
		return SMART_RECORD_TYPE_ID;
	}

	@Override
	public String getRecordId() {
		// Computed on first call only; comments is left out and the parts are joined with no
		// separator, so if Utils.notNull passes values through unchanged, A1, B2, 1, X and S give
		// SSA1B21XS.
		if (recordId == null) {
			recordId = SMART_RECORD_TYPE_ID + Utils.notNull(replacedPart) + Utils.notNull(replacingPart) + Utils.notNull(ssQty) + Utils.notNull(ssCategory) + Utils.notNull(superSession);
		}
		return recordId;
	}

	public String getReplacedPart() {
		return replacedPart;
	}

	public void setReplacedPart(String replacedPart) {
		this.replacedPart = replacedPart;
	}

	public String getReplacingPart() {
		return replacingPart;
	}

	public void setReplacingPart(String replacingPart) {
		this.replacingPart = replacingPart;
	}

	public String getSsQty() {
		return ssQty;
	}

	public void setSsQty(String ssQty) {
		this.ssQty = ssQty;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getSsCategory() {
		return ssCategory;
	}

	public void setSsCategory(String ssCategory) {
		this.ssCategory = ssCategory;
	}

	public String getSuperSession() {
		return superSession;
	}

	public void setSuperSession(String superSession) {
		this.superSession = superSession;
	}



}
