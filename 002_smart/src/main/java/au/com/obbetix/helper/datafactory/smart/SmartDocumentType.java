package au.com.obbetix.helper.datafactory.smart;

/**
 * The document types of smartstore documents: the name is the meta_documenttype value of the
 * documents a smart build writes and the document type the builder is created with.
 */
public enum SmartDocumentType {
	/** Catalogue list. */
	CL,
	/** Discount codes of a price country. */
	DISCOUNTCODES,
	PRICE,
	/** Section parts. */
	PS,
	/** Section hierarchy. */
	SH,
	/** Supersessions. */
	SS,
	/** Tax codes of a price country. */
	TAXCODES,
	/**
	 * Same name as VersionSummaryRecord.SMART_RECORD_TYPE_ID, the type of the version summary
	 * document.
	 */
	VERSIONSUMMARY,
	VIN,
	/** VIN prefix to AVS. */
	VPAVS
}
