/*
 * Holds the description of one lexicon code in one language as a Solr bean, with a field for each
 * language and the vehicle lines that use the code. The id is built from dictionary code, lexicon
 * code and language code alone. So the description, the dictionary group and the vehicle lines can
 * change without changing which document the record is. Unlike the GCat records, the id has no
 * source-type prefix.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A lexicon line: the description of one lexicon code in one language. The builders copy the
 * description into the field of its language and add the vehicle lines it applies to.
 */
public class LexiconDataRecord extends BaseAbstractDataRecord
{
	private static final long serialVersionUID = 1L;

	private static final char SEPARATOR = '_';

	/**
	 * One of the three id parts; the group below is stored but left out of the id.
	 */
	@Field ("DictionaryCode")
	private String dictionaryCode;

	/** Token of the first line of the lexicon file. */
	@Field ("DictionaryGroup")
	private String dictionaryGroup;

	@Field ("LexiconCode")
	private String lexiconCode;

	/**
	 * Part of the id, so the same lexicon code in two languages gives two records rather than two
	 * records sharing one id.
	 */
	@Field ("LanguageCode")
	private String languageCode;

	/**
	 * Kept under one field name for every language, beside the copy the builders put into the
	 * suffixed field of the record's language.
	 */
	@Field ("Description")
	private String description;

	/**
	 * The ten suffixed fields map one to one to Solr fields named Description_ plus the same
	 * suffix. Adding a language needs a field, a getter and a setter here, and a Solr field of
	 * that name.
	 */
	@Field ("Description_ru")
	private String description_ru;

	@Field ("Description_de")
	private String description_de;

	@Field ("Description_it")
	private String description_it;

	@Field ("Description_es")
	private String description_es;

	@Field ("Description_pt")
	private String description_pt;

	@Field ("Description_ja")
	private String description_ja;

	@Field ("Description_cn")
	private String description_cn;

	@Field ("Description_nl")
	private String description_nl;

	@Field ("Description_fr")
	private String description_fr;

	@Field ("Description_en")
	private String description_en;

	/** Vehicle lines of the AVS codes that use the lexicon, separated by spaces. */
	@Field ("VehicleLines")
	private String vehicleLines;

	public LexiconDataRecord ()
	{
	}

	/**
	 * Passes the metadata to the base record; the no-argument constructor above is the one SolrJ's
	 * binder uses when it reads records back.
	 */
	public LexiconDataRecord (MetaData metaData)
	{
		super (metaData);
	}

	/**
	 * Dictionary code, lexicon code and language. The parts are joined by '_', and a null code
	 * adds an empty part.
	 */
	@Override
	protected void appendReconstructibleId (StringBuilder id)
	{
		// With dictionary D, lexicon code 123 and language en, the id is D_123_en; a null lexicon
		// code gives D__en.
		id.append (Utils.notNull (dictionaryCode))
			.append (SEPARATOR).append (Utils.notNull (lexiconCode))
			.append (SEPARATOR).append (Utils.notNull (languageCode));
	}

	public String getDictionaryCode ()
	{
		return dictionaryCode;
	}

	public void setDictionaryCode (String dictionaryCode)
	{
		this.dictionaryCode = dictionaryCode;
	}

	public String getDictionaryGroup ()
	{
		return dictionaryGroup;
	}

	public void setDictionaryGroup (String dictionaryGroup)
	{
		this.dictionaryGroup = dictionaryGroup;
	}

	public String getLexiconCode ()
	{
		return lexiconCode;
	}

	public void setLexiconCode (String lexiconCode)
	{
		this.lexiconCode = lexiconCode;
	}

	public String getLanguageCode ()
	{
		return languageCode;
	}

	public void setLanguageCode (String languageCode)
	{
		this.languageCode = languageCode;
	}

	public String getDescription ()
	{
		return description;
	}

	public void setDescription (String description)
	{
		this.description = description;
	}

	public String getDescription_ru ()
	{
		return description_ru;
	}

	public void setDescription_ru (String description_ru)
	{
		this.description_ru = description_ru;
	}

	public String getDescription_de ()
	{
		return description_de;
	}

	public void setDescription_de (String description_de)
	{
		this.description_de = description_de;
	}

	public String getDescription_it ()
	{
		return description_it;
	}

	public void setDescription_it (String description_it)
	{
		this.description_it = description_it;
	}

	public String getDescription_es ()
	{
		return description_es;
	}

	public void setDescription_es (String description_es)
	{
		this.description_es = description_es;
	}

	public String getDescription_pt ()
	{
		return description_pt;
	}

	public void setDescription_pt (String description_pt)
	{
		this.description_pt = description_pt;
	}

	public String getDescription_ja ()
	{
		return description_ja;
	}

	public void setDescription_ja (String description_ja)
	{
		this.description_ja = description_ja;
	}

	public String getDescription_cn ()
	{
		return description_cn;
	}

	public void setDescription_cn (String description_cn)
	{
		this.description_cn = description_cn;
	}

	public String getDescription_nl ()
	{
		return description_nl;
	}

	public void setDescription_nl (String description_nl)
	{
		this.description_nl = description_nl;
	}

	public String getDescription_fr ()
	{
		return description_fr;
	}

	public void setDescription_fr (String description_fr)
	{
		this.description_fr = description_fr;
	}

	public String getDescription_en ()
	{
		return description_en;
	}

	public void setDescription_en (String description_en)
	{
		this.description_en = description_en;
	}

	public String getVehicleLines ()
	{
		return vehicleLines;
	}

	/**
	 * Stored as one string of space-separated lines, not as a list, so callers split it
	 * themselves.
	 */
	public void setVehicleLines (String vehicleLines)
	{
		this.vehicleLines = vehicleLines;
	}
}
