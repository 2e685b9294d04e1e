package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A lexicon AVS group line: the single AVS codes a group code stands for.
 */
public class LexiconAVSGroupDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	private static final char SEPARATOR = '_';

	/**
	 * The first part of the id. Unlike the GCat records, the id has no source name in front.
	 */
	@Field ("ListType")
	private String listType;

	@Field ("AvsGroupCode")
	private String avsGroupCode;

	/** The distinct single codes, separated by spaces. */
	@Field ("SingleCodes")
	private String singleCodes;

	/**
	 * SolrJ's bean binding creates instances through the no-argument constructor.
	 */
	public LexiconAVSGroupDataRecord ()
	{
	}

	public LexiconAVSGroupDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * List type and group code. The parts are joined by '_', and a null code adds an empty part.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// List type "L" and group "G1" give L_G1. The single codes are not part of the id, so a
		// changed list keeps the same id.
		id.append (Utils.notNull (listType))
			.append (SEPARATOR).append (Utils.notNull (avsGroupCode));
	}

	public String getListType ()
	{
		return listType;
	}

	public void setListType (String listType)
	{
		this.listType = listType;
	}

	public String getAvsGroupCode ()
	{
		return avsGroupCode;
	}

	public void setAvsGroupCode (String avsGroupCode)
	{
		this.avsGroupCode = avsGroupCode;
	}

	public String getSingleCodes ()
	{
		return singleCodes;
	}

	public void setSingleCodes (String singleCodes)
	{
		this.singleCodes = singleCodes;
	}
}
