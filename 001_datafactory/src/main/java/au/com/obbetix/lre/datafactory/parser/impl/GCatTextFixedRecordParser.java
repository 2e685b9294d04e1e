/*
 * Turns each line of a space-separated GCAT text source into a catalogue, section, illustration,
 * commodity, part, comment or AVS record, chosen by the line's first token. It returns null for
 * "50" lines and for any token it does not handle. The instance fields carry context downward:
 * "10" sets catalogue and product type, "27" sets the section and clears commodity and part, "35"
 * sets the commodity, "50" stores quantity and part sequence, and "PN" sets the part number, and
 * later records copy whatever is current. Lines must therefore reach one parser instance per
 * source in file order, and setCatalogueCPMap must be called before the catalogue line for change
 * points to apply.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.lre.datafactory.data.Consts;
import au.com.obbetix.lre.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.GCatCommentDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.GCatCommodityDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.GCatIllustrationDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.GCatPartDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.GcatSectionDataRecord;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * The GCatTextFixedRecordParser parses content of GCAT source content into record data.
 */
public class GCatTextFixedRecordParser extends TextFixedRecordParser {

	private static final Logger logger = Logger.getLogger(GCatTextFixedRecordParser.class);
	
	/**
	 * Context shared by every builder below; builders copy only non-empty values, so records read
	 * before a "10" or "27" line simply lack catalogue or section fields.
	 */
	private String catalogueCode = "";
	private String productType = "";
	private String sectionCode = "";
	private String suffix = "";
	private String commodityCode = "";
	private String commoditySuffix = "";
	private String partNumber = "";
	/**
	 * partSequence holds the sequence number of the latest "50" line, or 0 when none has been seen
	 * since the last section line, and builders treat 0 as unset; sequenceNumber counts every line
	 * passed in.
	 */
	private int partSequence = 0;
	private int sequenceNumber = 0;
	private String partQty = "";
	/**
	 * Optional change-point settings keyed by the Consts RULE1 field names; while this is null,
	 * catalogue records get neither a begin nor an end change point.
	 */
	private HashMap<String, String> catalogueCPMap = null;
	 
	public GCatTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}
	
	/**
	 * Set Map containing CatalogueCode change points.
	 * @param catalogueCPMap
	 */
	public void setCatalogueCPMap(HashMap<String, String> catalogueCPMap) {
		this.catalogueCPMap = catalogueCPMap;
	}

	@Override
	public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException {
		// Splitting on single spaces means two adjacent spaces give an empty field and trailing
		// empty fields are dropped; every builder reads fields by fixed index.
		String[] lineArray = line.split(" ");
		IDataRecord record = null;
		// Incremented before dispatch for every line, recognised or not, so the first line is
		// number 1 and commodity, part, comment and AVS records carry their line's position in the
		// source.
		sequenceNumber++;
		if ("10".equals(lineArray[0])) {
			// For Catalogue
			record = getCatalogueRecord(lineArray, line);
		}
		else if ("27".equals(lineArray[0])) {
			// For Section
			record = getSectionRecord(lineArray);
		}

		else if ("32".equals(lineArray[0])) {
			// For Illustration Number
			record = getIllustrationRecord(lineArray);
		}

		else if ("35".equals(lineArray[0])) {
			// For Commodity
			record = getCommodityRecord(lineArray);
		}

		else if ("50".equals(lineArray[0])) {
			// A "50" line only records state: its second field becomes the quantity and its own
			// sequence number the part sequence for the PN lines that follow.
			partQty = lineArray[1];
			partSequence = sequenceNumber;
		}
		else if ("PN".equals(lineArray[0])) {
			// For Parts; blank trailing fields are kept
			record = getPartRecord(line.split(" ", -1));
		}
		else if ("AC".equals(lineArray[0])) {
			// For Comments
			record = getCommentRecord(lineArray);
		}
		else if ("SC".equals(lineArray[0])) {
			// For Comments
			record = getCommentRecord(lineArray);
		}
		else if ("AV".equals(lineArray[0])) {
			// For AVS
			record = getAVSRecord(line);
		}
		else if ("AA".equals(lineArray[0])) {
			// For AVS
			record = getAVSRecord(line);
		}
		// Null for "50" lines and for any leading token not listed above.
		return record;
	}

	/**
	 * A second field that Utils.parseString reduces to empty, as when "10  X" leaves lineArray[1]
	 * blank between two spaces, marks an AUX catalogue coded by the third field; otherwise it is a
	 * BODY catalogue coded by the second.
	 */
	private IDataRecord getCatalogueRecord(String[] lineArray, String line) {
		GcatCatalogueDataRecord record = new GcatCatalogueDataRecord(super.metaData);
		productType = lineArray[4];
		if (Utils.parseString(lineArray[1]).length() == 0) {
			catalogueCode = lineArray[2];
			record.setCatalogueType(SourceType.AUX.name());
		}
		else {
			catalogueCode = lineArray[1];
			record.setCatalogueType(SourceType.BODY.name());
		}
		if (!Utils.isNullAndEmpty(catalogueCode)) {
			record.setCatalogueCode(catalogueCode);
		}
		if (!Utils.isNullAndEmpty(productType)) {
			record.setProductType(productType);
		}
		// At most one change point is set: the end code when the catalogue code matches the
		// configured original catalogue, otherwise the begin code when it matches the alias, both
		// compared ignoring case.
		if (catalogueCPMap != null) {
			String configOrigCatalog = catalogueCPMap.get(Consts.RULE1_FIELDS_ORIGINAL_CATALOGUE);
			String configCatalogAlias = catalogueCPMap.get(Consts.RULE1_FIELDS_CATALOGUE_ALIAS);
			if (!Utils.isNullAndEmpty(configOrigCatalog) && configOrigCatalog.equalsIgnoreCase(catalogueCode)) {
				String configEndChangePoint = catalogueCPMap.get(Consts.RULE1_FIELDS_END_CODE);
				record.setEndChangePoint(configEndChangePoint);
			}
			else if (!Utils.isNullAndEmpty(configCatalogAlias) && configCatalogAlias.equalsIgnoreCase(catalogueCode)) {
				String configBeginChangePoint = catalogueCPMap.get(Consts.RULE1_FIELDS_BEGIN_CODE);
				record.setBeginChangePoint(configBeginChangePoint);
			}
		}
		record.setRecordTypeCode(lineArray[0]);
		record.setVehicleLine(Utils.parseString(lineArray[1]));
		record.setSectionPrefix(Utils.parseString(lineArray[2]));
		record.setLexiconCode(Utils.parseString(lineArray[3]));

		record.setMetaDocumentType(DocumentType.GCAT_CATALOGUE.name());
		record.setId(super.generateId());
		return record;
	}

	private IDataRecord getSectionRecord(String[] lineArray) {
		GcatSectionDataRecord record = new GcatSectionDataRecord(super.metaData);

		// Later illustration, commodity, part, comment and AVS records take this section code
		// until the next "27" line; the commodity and part of an earlier section are cleared.
		sectionCode = lineArray[1];
		commodityCode = "";
		commoditySuffix = "";
		partNumber = "";
		partSequence = 0;
		if (!Utils.isNullAndEmpty(catalogueCode)) {
			record.setCatalogueCode(catalogueCode);
		}
		if (!Utils.isNullAndEmpty(productType)) {
			record.setProductType(productType);
		}
		record.setRecordTypeCode(lineArray[0]);
		record.setSectionCode(lineArray[1]);
		// Suffix and lexicon code sit one field further on in longer section lines
		if (lineArray.length > 4) {
			// The suffix is stored even when empty, so a section without one stops the previous
			// section's suffix reaching later records.
			suffix = Utils.parseString(lineArray[3]);
			if (!Utils.isNullAndEmpty(suffix)) {
				record.setSuffix(Utils.parseString(lineArray[3]));
			}
			record.setLexiconCode(Utils.parseString(lineArray[4]));
		}
		else {
			suffix = Utils.parseString(lineArray[2]);
			if (!Utils.isNullAndEmpty(suffix)) {
				record.setSuffix(Utils.parseString(lineArray[2]));
			}
			record.setLexiconCode(Utils.parseString(lineArray[3]));
		}
		record.setMetaDocumentType(DocumentType.GCAT_SECTION.name());
		record.setId(super.generateId());
		return record;
	}

	/**
	 * Illustration records only read the current context and leave it unchanged.
	 */
	private IDataRecord getIllustrationRecord(String[] lineArray) {
		GCatIllustrationDataRecord record = new GCatIllustrationDataRecord(super.metaData);

		if (!Utils.isNullAndEmpty(catalogueCode)) {
			record.setCatalogueCode(catalogueCode);
		}
		if (!Utils.isNullAndEmpty(productType)) {
			record.setProductType(productType);
		}
		if (!Utils.isNullAndEmpty(sectionCode)) {
			record.setSectionCode(sectionCode);
		}
		if (!Utils.isNullAndEmpty(suffix)) {
			record.setSectionSuffix(suffix);
		}
		record.setRecordTypeCode(lineArray[0]);
		record.setIllustrationCode(lineArray[1]);

		record.setMetaDocumentType(DocumentType.GCAT_ILLUSTRATION.name());
		record.setId(super.generateId());
		return record;
	}

	private IDataRecord getCommodityRecord(String[] lineArray) {
		GCatCommodityDataRecord record = new GCatCommodityDataRecord(super.metaData);

		// The commodity code and suffix stay current for later part records, and the code for
		// comment and AVS records, until the next commodity or section line.
		commoditySuffix = Utils.parseString(lineArray[2]);
		commodityCode = lineArray[1];
		record.setSequenceNumber(sequenceNumber);
		if (!Utils.isNullAndEmpty(catalogueCode)) {
			record.setCatalogueCode(catalogueCode);
		}
		if (!Utils.isNullAndEmpty(productType)) {
			record.setProductType(productType);
		}
		if (!Utils.isNullAndEmpty(sectionCode)) {
			record.setSectionCode(sectionCode);
		}
		if (!Utils.isNullAndEmpty(suffix)) {
			record.setSectionSuffix(suffix);
		}
		if (!Utils.isNullAndEmpty(commodityCode)) {
			record.setCommodityCode(commodityCode);
		}
		if (!Utils.isNullAndEmpty(commoditySuffix)) {
			record.setCommoditySuffix(commoditySuffix);
		}
		record.setRecordTypeCode(lineArray[0]);
		record.setLexiconCode(Utils.parseString(lineArray[3]));
		record.setIllustratedFlag(lineArray[4]);

		record.setMetaDocumentType(DocumentType.GCAT_COMMODITY.name());
		record.setId(super.generateId());
		return record;
	}

	/**
	 * PN lines arrive split with limit -1: "PN 1 ABC  " gives ["PN","1","ABC","",""] rather than
	 * three fields, so indexes 3 and 4 exist when the trailing fields are blank.
	 */
	private IDataRecord getPartRecord(String[] lineArray) {
		GCatPartDataRecord record = new GCatPartDataRecord(super.metaData);

		// Quantity is never cleared and part sequence only by a section line, so a PN line with no
		// "50" of its own since the last one reuses the previous values.
		partNumber = Utils.parseString(lineArray[2]);
		// The part number just read stays current, so following AC, SC, AA and AV lines attach to
		// this part until the next PN or section line.
		record.setSequenceNumber(sequenceNumber);
		if (!Utils.isNullAndEmpty(catalogueCode)) {
			record.setCatalogueCode(catalogueCode);
		}
		if (!Utils.isNullAndEmpty(productType)) {
			record.setProductType(productType);
		}
		if (!Utils.isNullAndEmpty(sectionCode)) {
			record.setSectionCode(sectionCode);
		}
		if (!Utils.isNullAndEmpty(suffix)) {
			record.setSectionSuffix(suffix);
		}
		if (!Utils.isNullAndEmpty(commodityCode)) {
			record.setCommodityCode(commodityCode);
		}
		if (!Utils.isNullAndEmpty(commoditySuffix)) {
			record.setCommoditySuffix(commoditySuffix);
		}
		if (!Utils.isNullAndEmpty(partQty)) {
			record.setQuantity(partQty);
		}
		if (!Utils.isNullAndEmpty(partNumber)) {
			record.setPartNumber(partNumber);
		}
		if (partSequence > 0) {
			record.setPartSequence(partSequence);
		}
		record.setRecordTypeCode(lineArray[0]);
		record.setPartTypeCode(lineArray[1]);
		record.setMotorcraftPartNumber(Utils.parseString(lineArray[3]));
		record.setOsiCode(Utils.parseString(lineArray[4]));

		record.setMetaDocumentType(DocumentType.GCAT_PART.name());
		record.setId(super.generateId());
		return record;
	}

	/**
	 * Comment records take catalogue, section, commodity code and part context but not the
	 * commodity suffix; AC and SC differ only in document type.
	 */
	private IDataRecord getCommentRecord(String[] lineArray) {
		GCatCommentDataRecord record = new GCatCommentDataRecord(super.metaData);

		record.setSequenceNumber(sequenceNumber);
		if (!Utils.isNullAndEmpty(catalogueCode)) {
			record.setCatalogueCode(catalogueCode);
		}
		if (!Utils.isNullAndEmpty(productType)) {
			record.setProductType(productType);
		}
		if (!Utils.isNullAndEmpty(sectionCode)) {
			record.setSectionCode(sectionCode);
		}
		if (!Utils.isNullAndEmpty(suffix)) {
			record.setSectionSuffix(suffix);
		}
		if (!Utils.isNullAndEmpty(commodityCode)) {
			record.setCommodityCode(commodityCode);
		}
		if (!Utils.isNullAndEmpty(partNumber)) {
			record.setPartNumber(partNumber);
		}
		if (partSequence > 0) {
			record.setPartSequence(partSequence);
		}
		record.setRecordTypeCode(lineArray[0]);
		record.setLexiconCode(Utils.parseString(lineArray[1]));
		// Parent type is "50" while a part number is current, otherwise "27" while a section is,
		// otherwise left unset.
		if (!Utils.isNullAndEmpty(partNumber)) {
			record.setParentRecordType("50");
		}
		else if (!Utils.isNullAndEmpty(sectionCode)) {
			record.setParentRecordType("27");
		}

		if ("AC".equalsIgnoreCase(lineArray[0])) {
			// For AC Comment
			record.setMetaDocumentType(DocumentType.GCAT_AC.name());
		}
		else {
			// For SC Comment
			record.setMetaDocumentType(DocumentType.GCAT_SC.name());
		}
		record.setId(super.generateId());
		return record;
	}

	/**
	 * AVS lines are read from the raw line, not split fields: the first two characters become the
	 * record type and everything after them, leading space included, becomes the AVS codes, so "AV
	 * 12 34" gives "AV" and " 12 34".
	 */
	private IDataRecord getAVSRecord(String line) {
		GCatAVSDataRecord record = new GCatAVSDataRecord(super.metaData);

		record.setSequenceNumber(sequenceNumber);
		if (!Utils.isNullAndEmpty(catalogueCode)) {
			record.setCatalogueCode(catalogueCode);
		}
		if (!Utils.isNullAndEmpty(productType)) {
			record.setProductType(productType);
		}
		if (!Utils.isNullAndEmpty(sectionCode)) {
			record.setSectionCode(sectionCode);
		}
		if (!Utils.isNullAndEmpty(suffix)) {
			record.setSectionSuffix(suffix);
		}
		if (!Utils.isNullAndEmpty(commodityCode)) {
			record.setCommodityCode(commodityCode);
		}

		if (!Utils.isNullAndEmpty(partNumber)) {
			record.setPartNumber(partNumber);
		}
		if (partSequence > 0) {
			record.setPartSequence(partSequence);
		}
		if (!Utils.isNullAndEmpty(partNumber)) {
			record.setParentRecordType("50");
		}
		else if (!Utils.isNullAndEmpty(sectionCode)) {
			record.setParentRecordType("27");
		}	
		record.setRecordTypeCode(line.substring(0, 2));
		record.setAvsCodes(line.substring(2));

		if ("AA".equalsIgnoreCase(line.substring(0, 2))) {
			// For AA AVS
			record.setMetaDocumentType(DocumentType.GCAT_AA.name());
		}
		else {
			// For AV AVS
			record.setMetaDocumentType(DocumentType.GCAT_AVS.name());
		}
		record.setId(super.generateId());
		return record;
	}
}
