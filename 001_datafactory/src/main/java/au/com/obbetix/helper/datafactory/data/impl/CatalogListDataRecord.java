/*
 * Holds one catalogue list entry as a Solr bean whose id comes from the catalogue number plus,
 * when present, the catalogue code taken from catModelStrs. Unlike the CatMan and GCat records it
 * adds no source-type prefix, and its Solr field names match the Java field names.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * One LREC catalogue list entry (a 2048 byte block). catModelStrs holds the vehicle line at
 * index 0, the catalogue code at 2 and the model at 3.
 */
public class CatalogListDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	@Field ("catName")
	private String catName;

	@Field ("catNumber")
	private int catNumber;

	@Field ("catMenuStr")
	private String catMenuStr;

	/**
	 * The array fields map to multi-valued Solr fields. Each setter keeps the array passed in
	 * rather than a copy, so later changes to the caller's array show in the record.
	 */
	@Field ("catModelStrs")
	private String[] catModelStrs;

	@Field ("catModelStrsShort")
	private String[] catModelStrsShort;

	@Field ("catSearchableModels")
	private String[] catSearchableModels;

	@Field ("pubDateFrom")
	private String[] pubDateFrom;

	@Field ("pubDateTo")
	private String[] pubDateTo;

	@Field ("menuCategory")
	private int menuCategory;

	@Field ("catFranchise")
	private int catFranchise;

	@Field ("catDataType")
	private int catDataType;

	@Field ("catIsFinal")
	private int catIsFinal;

	@Field ("catNoModels")
	private int catNoModels;

	@Field ("rectsRef")
	private String[] rectsRef;

	@Field ("flags")
	private String[] flags;

	@Field ("catalogueStyle")
	private int catalogueStyle;

	@Field ("catSource")
	private int catSource;

	/**
	 * Kept for SolrJ, whose DocumentObjectBinder needs a no-argument constructor to create beans
	 * from Solr documents.
	 */
	public CatalogListDataRecord ()
	{
	}

	public CatalogListDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * The catalogue number, then the catalogue code (catModelStrs[2]) after a '_' when there is
	 * one.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// The number is appended in plain decimal without padding, so 7 gives "7". An unset
		// catNumber is the int default 0, so such a record's id starts with "0".
		id.append (catNumber);
		// The length check guards index 2, since a one- or two-element array would otherwise throw
		// ArrayIndexOutOfBoundsException. For catNumber 12 and catModelStrs {"Line", "", "AB1",
		// "Model"} the id is "12_AB1". With a null array, fewer than three entries or an empty
		// third entry it is just "12".
		if (catModelStrs != null && catModelStrs.length > 2
				&& Utils.notNull (catModelStrs[2]).length () > 0)
			id.append ('_').append (catModelStrs[2]);
	}

	public String getCatName ()
	{
		return catName;
	}

	public void setCatName (String catName)
	{
		this.catName = catName;
	}

	public int getCatNumber ()
	{
		return catNumber;
	}

	public void setCatNumber (int catNumber)
	{
		this.catNumber = catNumber;
	}

	public String getCatMenuStr ()
	{
		return catMenuStr;
	}

	public void setCatMenuStr (String catMenuStr)
	{
		this.catMenuStr = catMenuStr;
	}

	public String[] getCatModelStrs ()
	{
		return catModelStrs;
	}

	public void setCatModelStrs (String[] catModelStrs)
	{
		this.catModelStrs = catModelStrs;
	}

	public String[] getCatModelStrsShort ()
	{
		return catModelStrsShort;
	}

	public void setCatModelStrsShort (String[] catModelStrsShort)
	{
		this.catModelStrsShort = catModelStrsShort;
	}

	public String[] getCatSearchableModels ()
	{
		return catSearchableModels;
	}

	public void setCatSearchableModels (String[] catSearchableModels)
	{
		this.catSearchableModels = catSearchableModels;
	}

	public String[] getPubDateFrom ()
	{
		return pubDateFrom;
	}

	public void setPubDateFrom (String[] pubDateFrom)
	{
		this.pubDateFrom = pubDateFrom;
	}

	public String[] getPubDateTo ()
	{
		return pubDateTo;
	}

	public void setPubDateTo (String[] pubDateTo)
	{
		this.pubDateTo = pubDateTo;
	}

	public int getMenuCategory ()
	{
		return menuCategory;
	}

	public void setMenuCategory (int menuCategory)
	{
		this.menuCategory = menuCategory;
	}

	public int getCatFranchise ()
	{
		return catFranchise;
	}

	public void setCatFranchise (int catFranchise)
	{
		this.catFranchise = catFranchise;
	}

	public int getCatDataType ()
	{
		return catDataType;
	}

	public void setCatDataType (int catDataType)
	{
		this.catDataType = catDataType;
	}

	public int getCatIsFinal ()
	{
		return catIsFinal;
	}

	public void setCatIsFinal (int catIsFinal)
	{
		this.catIsFinal = catIsFinal;
	}

	public int getCatNoModels ()
	{
		return catNoModels;
	}

	public void setCatNoModels (int catNoModels)
	{
		this.catNoModels = catNoModels;
	}

	public String[] getRectsRef ()
	{
		return rectsRef;
	}

	public void setRectsRef (String[] rectsRef)
	{
		this.rectsRef = rectsRef;
	}

	public String[] getFlags ()
	{
		return flags;
	}

	public void setFlags (String[] flags)
	{
		this.flags = flags;
	}

	public int getCatalogueStyle ()
	{
		return catalogueStyle;
	}

	public void setCatalogueStyle (int catalogueStyle)
	{
		this.catalogueStyle = catalogueStyle;
	}

	public int getCatSource ()
	{
		return catSource;
	}

	public void setCatSource (int catSource)
	{
		this.catSource = catSource;
	}
}
