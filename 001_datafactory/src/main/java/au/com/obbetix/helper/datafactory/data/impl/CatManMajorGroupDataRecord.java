/*
 * Holds one CatMan major group line as a Solr bean and derives its id from the source prefix, the
 * record type, the catalogue code and the major group code. The lexicon and publication codes are
 * left out of the id, so they can change without changing it.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A CatMan major group ("15") line.
 */
public class CatManMajorGroupDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	private static final char SEPARATOR = '_';

	@Field ("RecordTypeCode")
	private String recordTypeCode;

	@Field ("CatalogueCode")
	private String catalogueCode;

	/** The raw token of the line, not parsed. */
	@Field ("MajorGroupCode")
	private String majorGroupCode;

	@Field ("LexiconCode")
	private String lexiconCode;

	@Field ("PublicationCode")
	private String publicationCode;

	/**
	 * SolrJ's DocumentObjectBinder builds beans through a no-argument constructor, so this one
	 * must stay for records read back from Solr.
	 */
	public CatManMajorGroupDataRecord ()
	{
	}

	public CatManMajorGroupDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * Catalogue and major group code. The parts are joined by '_', and a null code adds an empty
	 * part.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// With record type "15", catalogue "ABC" and major group "01" this appends
		// "CATMAN_15_ABC_01". The codes go in unescaped, so the parts can only be split apart
		// again when no code itself contains '_'.
		id.append (SourceType.CATMAN.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode))
			.append (SEPARATOR).append (Utils.notNull (majorGroupCode));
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
