package au.com.obbetix.helper.datafactory.data;

/**
 * The data sources. The configured source type names one of them; the name also keys the Solr
 * infostore core and the smart queries of the source, and serves as the source type of smart
 * records (GCAT, CATMAN, LREC) and as the catalogue type (BODY, AUX).
 */
public enum SourceType
{
	/** Catalogue type of an auxiliary catalogue, one without a catalogue code of its own. */
	AUX,
	/** Additional vehicle information. */
	AVI,
	/** Catalogue type of a body catalogue. */
	BODY,
	/** The GCat and CatMan catalogue files. */
	CATALOGUE,
	/** Records of CatMan catalogues. */
	CATMAN,
	/** European part prices. */
	EURPRICE,
	/** Records of GCat catalogues. */
	GCAT,
	/** The catalogue list. */
	LREC,
	/** The lexicon. */
	LX,
	/** Illustration rectangles. */
	RCT,
	/** Reach notes. */
	REACHNOTES,
	/** Spec codes. */
	SPECCODE,
	/** Part supersessions. */
	SUPERSESSION,
	/** Vehicle features. */
	VFC,
	/** VIN spec codes. */
	VIN,
	/** VIN registrations. */
	VINREGO
}
