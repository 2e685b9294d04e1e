/*
 * Pairs a VIN with a registration as text bound to Solr names through SolrJ's @Field. Identity
 * text comes from the VIN alone.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class VINRegoDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("VIN")
	private String vin;

	@Field("Rego")
	private String rego;

	public VINRegoDataRecord() {
		super();
	}

	public VINRegoDataRecord(MetaData metaData) {
		super(metaData);
	}

	/**
	 * Appends only vin, so two records with one VIN but different rego values append the same
	 * text.
	 */
	@Override
	public void appendReconstructibleId(StringBuilder id) {
		id.append(vin);
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getRego() {
		return rego;
	}

	public void setRego(String rego) {
		this.rego = rego;
	}
	
}
