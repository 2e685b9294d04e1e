/*
 * Holds a specification code with its description and a family code with its description, as text
 * bound to Solr names through SolrJ's @Field. It is also a JPA entity keyed by a
 * database-generated pgId. Identity text comes from the spec code alone.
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
public class SpecCodeDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

    /**
     * The identity column assigns this on insert; it is not part of the Solr binding or the
     * identity text.
     */
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name="pgId", nullable=false, unique=true)
	private int pgId;
    
	@Field("SpecCode")
	private String specCode;
	
	@Field("SpecCodeDesc")
	private String specCodeDesc;

	@Field("FamilyCode")
	private String familyCode;
	
	@Field("FamilyCodeDesc")
	private String familyCodeDesc;
	
	
	public SpecCodeDataRecord() {
		super();
	}


	public SpecCodeDataRecord(MetaData metaData) {
		super(metaData);
	}


	/**
	 * Appends only specCode, so records sharing a spec code under different families append the
	 * same text; a null code appends null.
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id) {
		id.append(specCode);
	}


	public String getSpecCode() {
		return specCode;
	}


	public void setSpecCode(String specCode) {
		this.specCode = specCode;
	}


	public String getSpecCodeDesc() {
		return specCodeDesc;
	}


	public void setSpecCodeDesc(String specCodeDesc) {
		this.specCodeDesc = specCodeDesc;
	}


	public String getFamilyCode() {
		return familyCode;
	}


	public void setFamilyCode(String familyCode) {
		this.familyCode = familyCode;
	}


	public String getFamilyCodeDesc() {
		return familyCodeDesc;
	}


	public void setFamilyCodeDesc(String familyCodeDesc) {
		this.familyCodeDesc = familyCodeDesc;
	}
}
