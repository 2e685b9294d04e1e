package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A CatMan catalogue ("10") line. An auxiliary catalogue has no catalogue code and the
 * catalogue type AUX; a body catalogue has the type BODY.
 */
public class CatManCatalogueDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	/**
	 * Parts are joined without escaping, so an id stays unique only while no code contains '_'.
	 */
	private static final char SEPARATOR = '_';

	@Field ("RecordTypeCode")
	private String recordTypeCode;

	@Field ("CatalogueCode")
	private String catalogueCode;

	/** BODY or AUX (the SourceType names). */
	@Field ("CatalogueType")
	private String catalogueType;

	@Field ("LexiconCode")
	private String lexiconCode;

	@Field ("PublicationCode")
	private String publicationCode;

	/**
	 * SolrJ's bean binding uses the no-argument constructor to build records from query results.
	 */
	public CatManCatalogueDataRecord ()
	{
	}

	public CatManCatalogueDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * The catalogue code is the key. An auxiliary catalogue has none, so it adds an empty part.
	 * The parts are joined by '_', and a null code adds an empty part.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// For example, body catalogue C1 gives CATMAN_10_C1, but every auxiliary catalogue gives
		// CATMAN_10_, so all of them share one id.
		id.append (SourceType.CATMAN.name ())
			.append (SEPARATOR).append (Utils.notNull (recordTypeCode))
			.append (SEPARATOR).append (Utils.notNull (catalogueCode));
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

	public String getCatalogueType ()
	{
		return catalogueType;
	}

	public void setCatalogueType (String catalogueType)
	{
		this.catalogueType = catalogueType;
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
