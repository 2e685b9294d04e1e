/*
 * Holds one REACH notes row as a Solr bean keyed by part number alone. Most Solr field names come
 * from constants in Fields, so renaming one there renames the stored field; PartNumber is written
 * as a literal.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.lre.datafactory.data.Fields;

import org.apache.solr.client.solrj.beans.Field;

/**
 * One REACH notes row: the part, its five note texts and the substance of very high concern it
 * contains.
 */
public class ReachNotesDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("PartNumber")
	private String partNumber;

	@Field(Fields.NAME_TEXT1)
	private String text1;

	@Field(Fields.NAME_TEXT2)
	private String text2;

	@Field(Fields.NAME_TEXT3)
	private String text3;

	@Field(Fields.NAME_TEXT4)
	private String text4;

	@Field(Fields.NAME_TEXT5)
	private String text5;

	/**
	 * Kept as text like the other fields, so the number is stored exactly as the row gives it.
	 */
	@Field(Fields.NAME_CAS_NUMBER)
	private String casNumber;

	@Field(Fields.NAME_CAS_DESC)
	private String casDesc;

	@Field(Fields.NAME_SVHC)
	private String svhc;

	/**
	 * The no-argument constructor lets SolrJ's binder create records from query results.
	 */
	public ReachNotesDataRecord() {
		super();
	}

	public ReachNotesDataRecord(MetaData metaData) {
		super(metaData);
	}

	/**
	 * Unlike the GCat records, no source prefix or separator is added, so part number P1 gives id
	 * P1. A null part number appends the text null, as StringBuilder does for a null String.
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id) {
		// The part number alone forms the id, so a later row for the same part replaces the
		// earlier one.
		id.append(partNumber);
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getText1() {
		return text1;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public String getText2() {
		return text2;
	}

	public void setText2(String text2) {
		this.text2 = text2;
	}

	public String getText3() {
		return text3;
	}

	public void setText3(String text3) {
		this.text3 = text3;
	}

	public String getText4() {
		return text4;
	}

	public void setText4(String text4) {
		this.text4 = text4;
	}

	public String getText5() {
		return text5;
	}

	public void setText5(String text5) {
		this.text5 = text5;
	}

	public String getCasNumber() {
		return casNumber;
	}

	public void setCasNumber(String casNumber) {
		this.casNumber = casNumber;
	}

	public String getCasDesc() {
		return casDesc;
	}

	public void setCasDesc(String casDesc) {
		this.casDesc = casDesc;
	}

	/**
	 * svhc is stored as given; the record does not check it against casNumber or casDesc.
	 */
	public String getSvhc() {
		return svhc;
	}

	public void setSvhc(String svhc) {
		this.svhc = svhc;
	}
}
