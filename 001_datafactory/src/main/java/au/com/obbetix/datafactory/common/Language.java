package au.com.obbetix.datafactory.common;

/**
 * The languages of the lexicon descriptions. The iso code is the language code of the lexicon
 * files and the suffix of the language-specific description field (Description_en ...).
 */
public enum Language
{
	/**
	 * The code is used as the field suffix: German gives Description_de.
	 */
	English ("en"), Dutch ("nl"), German ("de"), Spanish ("es"), French ("fr"), Japanese ("ja"),
	/** The lexicon files and the Description_cn field use "cn", not the ISO 639 "zh". */
	ChineseSimplified ("cn"),
	Russian ("ru"), Portuguese ("pt"), Italian ("it");

	private final String isoCode;

	private Language (String isoCode)
	{
		this.isoCode = isoCode;
	}

	public String getIsoCode ()
	{
		return isoCode;
	}
}
