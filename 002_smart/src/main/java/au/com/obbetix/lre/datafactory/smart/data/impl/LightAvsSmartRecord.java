/*
 * Holds only an AVS codes string and a sequence number bound from Solr fields; it implements
 * Serializable directly instead of extending AbstractSmartRecord, so it has no record id or
 * document type.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

public class LightAvsSmartRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	@Field("AVSCodes")
	private String avsCodes;

	@Field("SequenceNumber")
	private int sequence;

	public String getAvsCodes() {
		return avsCodes;
	}

	public void setAvsCodes(String avsCodes) {
		this.avsCodes = avsCodes;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
}
