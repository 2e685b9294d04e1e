/*
 * Holds one CatMan sub-group line as a Solr bean. Its id chains the source prefix, the record type
 * and the catalogue, major group, group and sub-group codes. The lexicon and publication codes are
 * stored but take no part in the id.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A CatMan sub-group ("25") line under its catalogue, major group and group.
 */
public class CatManSubGroupDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	private static final char SEPARATOR = '_';

	@Field ("RecordTypeCode")
	private String recordTypeCode;

	@Field ("CatalogueCode")
	private String catalogueCode;

	/**
	 * Indexed under "MajorGroupCode", whereas the CatMan part and illustration records store the
	 * same level under "MajorGroup", so a Solr query across these record types has to name both
	 * fields.
	 */
	@Field ("MajorGroupCode")
	private String majorGroupCode;

	@Field ("GroupCode")
	private String groupCode;

	/** The raw token of the line, not parsed. */
	@Field ("SubGroupCode")
	private String subGroupCode;

	@Field ("LexiconCode")
	private String lexiconCode;

	@Field ("PublicationCode")
	private String publicationCode;

	/**
	 * Kept for SolrJ, whose DocumentObjectBinder creates beans through a no-argument constructor
	 * before filling the annotated fields.
	 */
	public CatManSubGroupDataRecord ()
	{
	}

	public CatManSubGroupDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * Catalogue, major group, group and sub-group code. The parts are joined by '_', and a null
	 * code adds an empty part.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// Record type "25", catalogue "ABC", major group "01", group "02" and sub-group "03" give
		// "CATMAN_25_ABC_01_02_03". The record type part keeps this id apart from a major group id
		// that shares the leading codes.
		id.append (SourceType.CATMAN.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (majorGroupCode))
			.append (SEPARATOR).append (Utils.notNull (groupCode))
			.append (SEPARATOR).append (Utils.notNull (subGroupCode));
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

	public String getMajorGroupCode ()
	{
		return majorGroupCode;
	}

	public void setMajorGroupCode (String majorGroupCode)
	{
		this.majorGroupCode = majorGroupCode;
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

	public String getLexiconCode ()
	{
		return lexiconCode;
	}

	public void setLexiconCode (String lexiconCode)
	{
		this.lexiconCode = lexiconCode;
	}

	public String getPublicationCode ()
	{
		return publicationCode;
	}

	public void setPublicationCode (String publicationCode)
	{
		this.publicationCode = publicationCode;
	}
}
