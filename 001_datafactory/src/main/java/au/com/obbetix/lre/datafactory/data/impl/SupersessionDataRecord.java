/*
 * Records that one part is replaced by another, with quantity, comments and category, as text
 * bound to Solr names through SolrJ's @Field. Identity text joins the replaced part, the replacing
 * part and the category.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class SupersessionDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("ReplacedPart")
	private String replacedPart;
	
	@Field("ReplacingPart")
	private String replacingPart;
	
	@Field("SSQty")
	private String ssQty;
	
	@Field("Comments")
	private String comments;
	
	@Field("SSCategory")
	private String ssCategory;

	public SupersessionDataRecord() {
		super();
	}

	public SupersessionDataRecord(MetaData metaData) {
		super(metaData);
	}

	/**
	 * Joins the three values with + and appends the result in one call. replacingPart and
	 * ssCategory pass through Utils.notNull first, but replacedPart does not, so a null
	 * replacedPart becomes the text null through string concatenation. ssQty and comments are
	 * excluded, so rows differing only in them append the same text.
	 */
	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		id.append(replacedPart + Utils.notNull(replacingPart) + Utils.notNull(ssCategory));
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

}
