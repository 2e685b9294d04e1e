package au.com.obbetix.helper.datafactory.data;

/**
 * The document types of infostore records: the name is the meta_documenttype value the parsers
 * set and the builders query.
 */
public enum DocumentType
{
	/**
	 * The names are stored in records and used in queries, so renaming a constant stops existing
	 * records from matching.
	 */
	CATMAN_CATALOGUE,
	CATMAN_MAJOR_GROUP,
	CATMAN_GROUP,
	CATMAN_SUB_GROUP,
	CATMAN_ILLUSTRATION,
	CATMAN_CALLOUT,
	CATMAN_PART,
	/** CatMan "AC" comment. */
	CATMAN_AC,
	/** CatMan "SC" comment. */
	CATMAN_SC,
	/** CatMan "AV" and "AA" lines. */
	CATMAN_AVS,
	GCAT_CATALOGUE,
	GCAT_SECTION,
	GCAT_ILLUSTRATION,
	GCAT_COMMODITY,
	GCAT_PART,
	/** GCat "AC" comment. */
	GCAT_AC,
	/** GCat "SC" comment. */
	GCAT_SC,
	/** GCat "AV" line. */
	GCAT_AVS,
	/** GCat "AA" line. */
	GCAT_AA,
	/** Lexicon description; also the document type of the lexicon smart build. */
	LX,
	/** Lexicon "!OSI" description. */
	LX_OSI,
	/** Lexicon AVS group. */
	LX_AVS_GROUP,
	EURPRICE,
	EURPRICEHEADER,
	/** Summary of the source versions a smart build used. */
	VERSIONSUMMARY
}
