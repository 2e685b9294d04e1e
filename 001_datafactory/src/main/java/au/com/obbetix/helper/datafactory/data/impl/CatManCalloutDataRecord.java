package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A CatMan callout ("35") line: callout code, lexicon code and illustrated flag.
 */
public class CatManCalloutDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	/**
	 * Parts are joined without escaping, so an id stays unique only while no code contains '_'.
	 */
	private static final char SEPARATOR = '_';

	/**
	 * Line number of the record in the parser's input; replays count too, so it is not part of the
	 * id.
	 */
	@Field ("SequenceNumber")
	private int sequenceNumber;

	@Field ("RecordTypeCode")
	private String recordTypeCode;

	@Field ("CatalogueCode")
	private String catalogueCode;

	/**
	 * The parsed major group code. These CatMan records name it majorGroup; the group levels and
	 * AVS use majorGroupCode.
	 */
	@Field ("MajorGroup")
	private String majorGroup;

	@Field ("GroupCode")
	private String groupCode;

	@Field ("SubGroupCode")
	private String subGroupCode;

	@Field ("CalloutCode")
	private String calloutCode;

	@Field ("LexiconCode")
	private String lexiconCode;

	@Field ("IllustratedFlag")
	private String illustratedFlag;

	/**
	 * SolrJ's bean binding uses the no-argument constructor to build records from query results.
	 */
	public CatManCalloutDataRecord ()
	{
	}

	public CatManCalloutDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * The section hierarchy codes and the callout code; the builders look callouts up by the same
	 * codes. The parts are joined by '_', and a null code adds an empty part. The line number
	 * (sequenceNumber) is left out, as it shifts when the catalogue parser replays lines.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// For example, catalogue C1, major group M1, group G1, sub-group S1 and callout 7 give
		// CATMAN_35_C1_M1_G1_S1_7. Lexicon code and illustrated flag are not in the id, so lines
		// differing only there share one id.
		id.append (SourceType.CATMAN.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (majorGroup))
			.append (SEPARATOR).append (Utils.notNull (groupCode))
			.append (SEPARATOR).append (Utils.notNull (subGroupCode))
			.append (SEPARATOR).append (Utils.notNull (calloutCode));
	}

	public int getSequenceNumber ()
	{
		return sequenceNumber;
	}

	public void setSequenceNumber (int sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
	}

	public String getRecordTypeCode ()
	{
		return recordTypeCode;
	}

	public void setRecordTypeCode (String recordTypeCode)
	{
		this.recordTypeCode = recordTypeCode;
	}

	public String getCatalogueCode ()
	{
		return catalogueCode;
	}

	public void setCatalogueCode (String catalogueCode)
	{
		this.catalogueCode = catalogueCode;
	}

	public String getMajorGroup ()
	{
		return majorGroup;
	}

	public void setMajorGroup (String majorGroup)
	{
		this.majorGroup = majorGroup;
	}

	public String getGroupCode ()
	{
		return groupCode;
	}

	public void setGroupCode (String groupCode)
	{
		this.groupCode = groupCode;
	}

	public String getSubGroupCode ()
	{
		return subGroupCode;
	}

	public void setSubGroupCode (String subGroupCode)
	{
		this.subGroupCode = subGroupCode;
	}

	public String getCalloutCode ()
	{
		return calloutCode;
	}

	public void setCalloutCode (String calloutCode)
	{
		this.calloutCode = calloutCode;
	}

	public String getLexiconCode ()
	{
		return lexiconCode;
	}

	public void setLexiconCode (String lexiconCode)
	{
		this.lexiconCode = lexiconCode;
	}

	public String getIllustratedFlag ()
	{
		return illustratedFlag;
	}

	public void setIllustratedFlag (String illustratedFlag)
	{
		this.illustratedFlag = illustratedFlag;
	}
}
