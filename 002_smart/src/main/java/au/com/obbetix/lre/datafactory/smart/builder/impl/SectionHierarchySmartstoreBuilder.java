/*
 * Builds section hierarchy documents from two catalogue sources: GCAT sections and CatMan sub
 * groups. buildDocuments first loads every lookup map it needs. It then turns each GCAT section,
 * and each CatMan sub group with its matching group and major group, into a
 * SectionHierarchySmartRecord that it passes to addRecord. Helper methods join illustration,
 * comment and AVS codes into "|"-separated strings. The avsIllustrations field is state shared
 * between calls: buildCatmanIllustrationCodes writes it and createCatmanSmartDocument reads it, so
 * for a given sub group they must run in that order. cleanStorage and retrieveSmartstoreDocument
 * both work on documents of type SH.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManIllustrationDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManMajorGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManSubGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatIllustrationDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatSectionDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchyLexSmartRecord;
import au.com.obbetix.lre.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * The builder is bound to document type SH; the constructor, getVersionDocumentType, cleanStorage
 * and retrieveSmartstoreDocument all use that name.
 */
public class SectionHierarchySmartstoreBuilder extends SmartstoreBuilder {

	private static final Logger logger = Logger
			.getLogger(SectionHierarchySmartstoreBuilder.class);

	/**
	 * Joined AVS codes of the current CatMan sub group's illustrations. It carries a value from
	 * buildCatmanIllustrationCodes into the createCatmanSmartDocument calls for the same sub
	 * group, so the builder keeps per-sub-group state between those calls.
	 */
	private String avsIllustrations;

	/**
	 * Row count passed to both the CatMan and the GCAT sections-with-parts lookups.
	 */
	private static final int SOLRJ_QUERY_ROWS = 10000;

	public SectionHierarchySmartstoreBuilder(BuilderContext context,
			String configFileName, boolean doPost)
			throws Exception {
		// Passes SH as the document type, so the base class files the records under that type.
		super(context, configFileName,
				SmartDocumentType.SH.name(), doPost);
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		// Only the CATALOGUE source type is reported, even though records are built from both GCAT
		// and CatMan data.
		return new String[] { SourceType.CATALOGUE.name() };
	}

	@Override
	protected String getVersionDocumentType() {
		return SmartDocumentType.SH.name();
	}

	@Override
	protected void buildDocuments() throws Exception {

		// Every lookup map is built before either build loop starts, so each per-record call is a
		// map lookup and not a fresh retrieval.
		List<BaseAbstractDataRecord> catManMGDataRecords = BuilderRetrievalUtils
				.retrieveCatManMajorGroup(builderContext, CatManMajorGroupDataRecord.class);
		Map<String, List<CatManMajorGroupDataRecord>> catmanMGMap = BuilderUtils
				.createCatManMGMap(catManMGDataRecords);
		// Drops the local reference to the raw list once its map is built, so the list need not
		// stay reachable while the remaining sources load.
		catManMGDataRecords = null;
		List<BaseAbstractDataRecord> catManGDataRecords = BuilderRetrievalUtils
				.retrieveCatManGroup(builderContext, CatManGroupDataRecord.class);
		Map<String, List<CatManGroupDataRecord>> catmanGMap = BuilderUtils
				.createCatManGMap(catManGDataRecords);
		catManGDataRecords = null;
		// The sub group list is kept as a list and not turned into a map, because the CatMan loop
		// below iterates it directly.
		List<BaseAbstractDataRecord> catManSGList = BuilderRetrievalUtils
				.retrieveCatManSubGroup(builderContext, CatManSubGroupDataRecord.class);
		List<BaseAbstractDataRecord> catmanAvsDataRecords = BuilderRetrievalUtils
				.retrieveCatmanSectionAvs(builderContext, CatManAVSDataRecord.class);
		Map<String, List<CatManAVSDataRecord>> catmanAvsMap = BuilderUtils
				.createCatmanSectionAvsMap(catmanAvsDataRecords);
		catmanAvsDataRecords = null;
		List<BaseAbstractDataRecord> catmanIllustDataRecords = BuilderRetrievalUtils
				.retrieveCatmanIllust(builderContext, CatManIllustrationDataRecord.class);
		Map<String, List<CatManIllustrationDataRecord>> catmanIllustMap = BuilderUtils
				.createCatmanIllustMap(catmanIllustDataRecords);
		catmanIllustDataRecords = null;
		List<BaseAbstractDataRecord> catmanSCDataRecords = BuilderRetrievalUtils
				.retrieveCatmanSectionSC(builderContext, CatManCommentDataRecord.class);
		// Starts as an empty map, so that when retrieval returns null the later comment lookups
		// get null entries and not a null map.
		Map<String, List<CatManCommentDataRecord>> catmanSCMap = new HashMap<String, List<CatManCommentDataRecord>>();
		if (catmanSCDataRecords != null) {
			catmanSCMap = BuilderUtils
					.createCatmanSectionSCMap(catmanSCDataRecords);
			catmanSCDataRecords = null;
		}
		List<BaseAbstractDataRecord> catmanACDataRecords = BuilderRetrievalUtils
				.retrieveCatmanSectionAC(builderContext, CatManCommentDataRecord.class);
		// Same null handling as the SC comments above: an empty map stays in place when no AC
		// records come back.
		Map<String, List<CatManCommentDataRecord>> catmanACMap = new HashMap<String, List<CatManCommentDataRecord>>();
		if (catmanACDataRecords != null) {
			catmanACMap = BuilderUtils
					.createCatmanSectionACMap(catmanACDataRecords);
			catmanACDataRecords = null;
		}
		List<BaseAbstractDataRecord> catmanCatList = BuilderRetrievalUtils
				.retrieveCatmanCatalogues(builderContext, CatManCatalogueDataRecord.class);
		Map<String, CatManCatalogueDataRecord> catmanCatMap = BuilderUtils
				.createCatmanCatMap(catmanCatList);
		catmanCatList = null;
		ArrayList<String> sectionsCatManWithPartsList = BuilderUtils
				.getCatManSectionsWithParts(builderContext, SOLRJ_QUERY_ROWS);

		// Lexicon records are looked up by the section's raw section code, not by the generated
		// GCAT section key that the AVS and illustration maps use.
		Map<String, SectionHierarchyLexSmartRecord> sectionHLMap = BuilderUtils
				.createSectionHierarchyLexMap(conf, "SECTIONHIERARCHYLEX", null);

		List<BaseAbstractDataRecord> gcatSectionList = BuilderRetrievalUtils
				.retrieveGCatSections(builderContext, GcatSectionDataRecord.class);
		List<BaseAbstractDataRecord> gcatAvsDataRecords = BuilderRetrievalUtils
				.retrieveGcatAvs(builderContext, GCatAVSDataRecord.class);
		Map<String, List<GCatAVSDataRecord>> gcatAvsMap = BuilderUtils
				.createGcatSectionAvsMap(gcatAvsDataRecords);
		gcatAvsDataRecords = null;
		List<BaseAbstractDataRecord> gcatIllustDataRecords = BuilderRetrievalUtils
				.retrieveGcatIllust(builderContext, GCatIllustrationDataRecord.class);
		Map<String, List<GCatIllustrationDataRecord>> gcatIllustMap = BuilderUtils
				.createGcatIllustMap(gcatIllustDataRecords);
		gcatIllustDataRecords = null;
		List<BaseAbstractDataRecord> gcatSCDataRecords = BuilderRetrievalUtils
				.retrieveGcatSectionSC(builderContext, GCatCommentDataRecord.class);
		Map<String, List<GCatCommentDataRecord>> gcatSCMap = BuilderUtils
				.creategcatSectionSCMap(gcatSCDataRecords);
		gcatSCDataRecords = null;
		List<BaseAbstractDataRecord> gcatACDataRecords = BuilderRetrievalUtils
				.retrieveGcatSectionAC(builderContext, GCatCommentDataRecord.class);
		Map<String, List<GCatCommentDataRecord>> gcatACMap = BuilderUtils
				.creategcatSectionACMap(gcatACDataRecords);
		gcatACDataRecords = null;
		// GCAT catalogues are retrieved twice. One copy becomes a map of single records used for
		// the catalogue lookup; the other becomes a map of lists that is used only in the
		// change-point check for AUX catalogues.
		List<BaseAbstractDataRecord> gcatCatList = BuilderRetrievalUtils
				.retrieveGcatCatalogues(builderContext, GcatCatalogueDataRecord.class);
		Map<String, GcatCatalogueDataRecord> gcatCatMap = BuilderUtils
				.createGcatCatMap(gcatCatList);
		gcatCatList = null;

		List<BaseAbstractDataRecord> abstractGCatCatalogueList = BuilderRetrievalUtils
				.retrieveGcatCatalogues(builderContext, GcatCatalogueDataRecord.class);
		Map<String, List<GcatCatalogueDataRecord>> abstractGCatCatalogueMap = BuilderUtils
				.createGCatCatalogueMap(abstractGCatCatalogueList);
		abstractGCatCatalogueList = null;

		List<BaseAbstractDataRecord> abstractGCatAvsListForCatCodes = BuilderRetrievalUtils
				.retrieveGcatAvsSection(builderContext, GCatAVSDataRecord.class);
		Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes = BuilderUtils
				.createGCatAvsMapSectionPartsForCatCodes(abstractGCatAvsListForCatCodes);
		abstractGCatAvsListForCatCodes = null;

		// Read the catalogue-config.xml and thus in getAllCatChangePoints()
		// function read the Cat ref data and build the map
		Configuration config = DataSourcePropertiesReader
				.readDataSourceConfig("catalogue-config.xml");
		// Change points come from catalogue-config.xml and are only consulted for AUX catalogue
		// sections in createGcatSmartDocument.
		HashMap<String, HashMap<String, String>> changePointsMap = Utils
				.getAllCatChangePoints(config);
		// Read the Avs Group documents to build the vehicle line map
		List<BaseAbstractDataRecord> vehicleLineGroups = BuilderRetrievalUtils
				.retrieveAvsGroupVehicleLines(builderContext, LexiconAVSGroupDataRecord.class);
		HashMap<String, String> vehicleLinesMap = BuilderUtils
				.createAbstractVehicleLinesToGroupAvs(vehicleLineGroups);
		vehicleLineGroups = null;
		ArrayList<String> sectionsGCatWithPartsList = BuilderUtils
				.getGCatSectionsWithParts(builderContext, SOLRJ_QUERY_ROWS);
		// One record is built per non-null GCAT section. Missing lexicon, AVS or illustration data
		// leaves the matching fields unset instead of skipping the section.
		for (BaseAbstractDataRecord rec : gcatSectionList) {
			GcatSectionDataRecord gcatSectionDataRecord = (GcatSectionDataRecord) rec;
			if (gcatSectionDataRecord != null) {
				SectionHierarchyLexSmartRecord sectionLexRecord = sectionHLMap
						.get((gcatSectionDataRecord
								.getSectionCode())
								);
				String illustrationCodes = buildGcatIllustrationCodes(
						gcatSectionDataRecord, gcatIllustMap);
				String sectionCode = BuilderUtils
						.generateGcatSectionKey(gcatSectionDataRecord);
				List<GCatAVSDataRecord> gcatAvsList = gcatAvsMap
						.get(sectionCode);
				SectionHierarchySmartRecord record = createGcatSmartDocument(
						illustrationCodes, gcatAvsList, gcatSectionDataRecord,
						sectionLexRecord, gcatCatMap, gcatACMap, gcatSCMap,
						abstractGCatCatalogueMap, vehicleLinesMap, abstractGCatAvsMapForCatCodes, 
						changePointsMap, sectionsGCatWithPartsList);
				super.addRecord(record);
			}
		}

		// Each sub group yields one record per pair of matching group and major group. For
		// example, 2 groups and 3 major groups give 6 records. If either lookup returns null, the
		// sub group yields no record.
		for (BaseAbstractDataRecord rec : catManSGList) {
			if (catManSGList != null) {
				CatManSubGroupDataRecord catManSubGroupDataRecord = (CatManSubGroupDataRecord) rec;
				// recordId is the sub group key used for illustrations, sub group AVS and both
				// comment maps; grpRecId finds the groups and mgrpRecId the major groups.
				String recordId = BuilderUtils.buildCatmanKey(
						catManSubGroupDataRecord, 4);
				// Computed once, before the loops, so that every record for this sub group shares
				// these illustration codes and the avsIllustrations value this call leaves behind.
				String illustrationCodes = buildCatmanIllustrationCodes(
						recordId, catmanIllustMap, catmanAvsMap);
				String grpRecId = BuilderUtils.buildCatmanKey(
						catManSubGroupDataRecord, 1);
				List<CatManGroupDataRecord> catmanGList = catmanGMap
						.get(grpRecId);

				if (catmanGList != null) {
					for (CatManGroupDataRecord catManGroupDataRecord : catmanGList) {

						// The major group key comes from the sub group record and not from the
						// current group, so it is the same on every pass of the group loop.
						String mgrpRecId = BuilderUtils.buildCatmanKey(
								catManSubGroupDataRecord, 0);
						List<CatManMajorGroupDataRecord> catmanMGList = catmanMGMap
								.get(mgrpRecId);
						if (catmanMGList != null) {
							for (CatManMajorGroupDataRecord catManMajorGroupDataRecord : catmanMGList) {
								SectionHierarchySmartRecord record = createCatmanSmartDocument(
										illustrationCodes, recordId,
										grpRecId, mgrpRecId,
										catManSubGroupDataRecord,
										catManGroupDataRecord,
										catManMajorGroupDataRecord,
										catmanCatMap, catmanACMap,
										catmanSCMap, catmanAvsMap,
										sectionsCatManWithPartsList);
								super.addRecord(record);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Fills a record from one GCAT section. The catalogue record sets the source type and
	 * catalogue code, the lexicon record sets the group names and indexes, and the comment maps
	 * supply the AC and SC codes. Only catalogues of type AUX get the extra lexicon code and the
	 * change-point catalogue codes.
	 */
	private SectionHierarchySmartRecord createGcatSmartDocument(
			String illustrationCodes, List<GCatAVSDataRecord> avsList,
			GcatSectionDataRecord gcatSectionDataRecord,
			SectionHierarchyLexSmartRecord sectionLexRecord,
			Map<String, GcatCatalogueDataRecord> gcatCatMap,
			Map<String, List<GCatCommentDataRecord>> gcatACMap,
			Map<String, List<GCatCommentDataRecord>> gcatSCMap,
			Map<String, List<GcatCatalogueDataRecord>> abstractGCatCatalogueMap,
			HashMap<String, String> vehicleLinesMap,
			Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes, 
			HashMap<String, HashMap<String, String>> changePointsMap,
			ArrayList<String> sectionsGCatWithPartsList) {

		SectionHierarchySmartRecord record = new SectionHierarchySmartRecord();
		String listElement = BuilderUtils
				.generateGcatSectionKeyWithCatalogue(gcatSectionDataRecord);
		// anyPart is true only when the section's catalogue-qualified key appears in the parts
		// list; contains scans the ArrayList on each call.
		record.setAnyPart(sectionsGCatWithPartsList.contains(listElement));
		String catalogueCode = BuilderUtils
				.generateGcatCatalogueCode(gcatSectionDataRecord);
		GcatCatalogueDataRecord catRec = gcatCatMap.get(catalogueCode);

		String avsCodes = "";
		// A failed concatenation is logged, and avsCodes stays empty. The record is still built,
		// just without an AVS section.
		try {
			avsCodes = BuilderUtils.buildGcatAvsCodes(avsList);
		} catch (Exception e) {
			logger.info("avs codes concatenation failed for section "
					+ BuilderUtils
							.generateGcatSectionKey(gcatSectionDataRecord) + e);
		}

		// Without a catalogue record the code falls back to the section's own catalogue code, and
		// the smart source type is left unset.
		if (catRec != null) {
			record.setSmartSourceType(catRec.getCatalogueType());
			record.setCatalogueCode(catalogueCode);
		} else {
			record.setCatalogueCode(gcatSectionDataRecord.getCatalogueCode());
		}
		record.setSourceType(SourceType.GCAT.name());
		if (!Utils.isNullAndEmpty(avsCodes)) {
			record.setAvsSection(avsCodes);
		}
		// The section code is the raw code plus the stripped suffix. For example, "A10" with
		// suffix "LX2" gives "A102", with "L5" gives "A105", and with "B" gives "A10B". setSuffix
		// below stores the unstripped suffix.
		String suffix = getAuxSuffix(gcatSectionDataRecord.getSuffix());
		record.setSectionCode(gcatSectionDataRecord.getSectionCode()
				+ Utils.notNull(suffix));
		record.setIllustrationCode(illustrationCodes);
		if (!Utils.isNullAndEmpty(gcatSectionDataRecord.getSuffix())) {
			record.setSuffix(gcatSectionDataRecord.getSuffix());
		}
		String accomments = BuilderUtils.buildGcatCommentCodes(
				gcatSectionDataRecord, gcatACMap);
		if (!Utils.isNullAndEmpty(accomments)) {
			record.setAcCodes(accomments);
		}
		String sccomments = BuilderUtils.buildGcatCommentCodes(
				gcatSectionDataRecord, gcatSCMap);
		if (!Utils.isNullAndEmpty(sccomments)) {
			record.setScCodes(sccomments);
		}

		// If no lexicon record exists, all six group index and lexicon fields stay unset.
		if (sectionLexRecord != null) {
			record.setGroupIndex(sectionLexRecord.getGroupIndex());
			record.setGroupLex(sectionLexRecord.getGroupLex());
			record.setMajorGroupIndex(sectionLexRecord.getMajorGroupIndex());
			record.setMajorGroupLex(sectionLexRecord.getMajorGroupLex());
			record.setSubGroupIndex(sectionLexRecord.getSubGroupIndex());
			record.setSubGroupLex(sectionLexRecord.getSubGroupLex());
		}
		// If catalogue type is AUX then calculate catalogue codes and lexicon
		// code
		if (catRec != null
				&& catRec.getCatalogueType() != null
				&& catRec.getCatalogueType().equalsIgnoreCase(
						SourceType.AUX.name())) {

			// The AUX lexicon code is copied only from catalogue records whose record type code is
			// "10", compared ignoring case.
			if (catRec.getRecordTypeCode() != null
					&& catRec.getRecordTypeCode().equalsIgnoreCase("10")) {
				record.setAuxCatLex(catRec.getLexiconCode());
			}

			// The test is on avsList, not on avsCodes, so a failed concatenation above still
			// reaches this block with an empty avsCodes.
			if (avsList != null) {
				// Work out the catalogue codes applicable to this section's
				// avs string from the change points
				if (!(Utils.isCatalogueCodesReqForVehicleLine(avsCodes))) {
					String applicableCatalogueCodes = BuilderUtils
							.checkAvsStringWithChangePoints(avsCodes,
									abstractGCatAvsMapForCatCodes, null,
									abstractGCatCatalogueMap, null,
									gcatSectionDataRecord.getProductType(),
									vehicleLinesMap, changePointsMap);
					// The change-point result is stored only when it is non-empty, so
					// catalogueCodes stays unset otherwise.
					if (!Utils.isNullAndEmpty(applicableCatalogueCodes)) {
						record.setCatalogueCodes(applicableCatalogueCodes);
					}
				}

			}
		}
		return record;
	}

	// Strips a leading "LX" or "L" marker from suffixes starting with L
	public static String getAuxSuffix(String suffix) {
		String sx = "";
		// "L.+" needs at least one character after the L, so "L" alone is returned as it is. The
		// test uses upper case, so "lx3" gives "3", and "LX" gives "". A null or empty suffix is
		// returned unchanged.
		if (!Utils.isNullAndEmpty(suffix)
				&& suffix.toUpperCase().matches("L.+")) {
			if (suffix.toUpperCase().startsWith("LX")) {
				sx = suffix.substring(2);
			} else {
				sx = suffix.substring(1);
			}
		} else {
			sx = suffix;
		}
		return sx;
	}

	/**
	 * Fills a record from one CatMan sub group, group and major group triple. AVS codes are
	 * gathered at catalogue, group, major group and sub group level, each stored only when
	 * non-empty. Unlike the GCAT path, there is no lexicon map here: the lexicon codes come
	 * straight from the three records.
	 */
	private SectionHierarchySmartRecord createCatmanSmartDocument(
			String illustrationCodes, String recordId, String grpRecId,
			String mgrpRecId, CatManSubGroupDataRecord catManSubGroupDataRecord,
			CatManGroupDataRecord catManGroupDataRecord,
			CatManMajorGroupDataRecord catManMajorGroupDataRecord,
			Map<String, CatManCatalogueDataRecord> catmanCatMap,
			Map<String, List<CatManCommentDataRecord>> catmanACMap,
			Map<String, List<CatManCommentDataRecord>> catmanSCMap,
			Map<String, List<CatManAVSDataRecord>> catmanAvsMap,
			ArrayList<String> sectionsCatManWithPartsList) {

		SectionHierarchySmartRecord record = new SectionHierarchySmartRecord();
		String listElement = BuilderUtils
				.generateCatmanSectionWithCatalogueKey(catManSubGroupDataRecord);
		// anyPart is true only when the sub group's catalogue-qualified key is in the CatMan parts
		// list.
		record.setAnyPart(sectionsCatManWithPartsList.contains(listElement));
		CatManCatalogueDataRecord catRec = catmanCatMap
				.get(catManSubGroupDataRecord.getCatalogueCode());
		record.setSourceType(SourceType.CATMAN.name());
		// Stays empty in the calls below, because buildCatmanAvsCodes never adds to the list it
		// receives.
		List<CatManAVSDataRecord> avsList = new ArrayList<CatManAVSDataRecord>();
		if (catRec != null) {
			record.setCatalogueCode(catRec.getCatalogueCode());
			record.setSmartSourceType(catRec.getCatalogueType());
		}

		record.setMajorGroupIndex(catManMajorGroupDataRecord.getMajorGroupCode());
		record.setSubGroupIndex(catManSubGroupDataRecord.getSubGroupCode());
		record.setGroupIndex(catManGroupDataRecord.getGroupCode());
		// Section code is the plain concatenation of the three indexes. For example, major "A",
		// group "01" and sub group "02" give "A0102".
		String key = record.getMajorGroupIndex() + record.getGroupIndex()
				+ record.getSubGroupIndex();
		record.setSectionCode(key);
		// AVS codes at catalogue level are keyed by the major group record's catalogue code, not
		// by the sub group's catalogue code used for catRec.
		String avsCatCodes = buildCatmanAvsCodes(
				catManMajorGroupDataRecord.getCatalogueCode(), catmanAvsMap,
				avsList);
		if (!Utils.isNullAndEmpty(avsCatCodes)) {
			record.setAvsCatalogue(avsCatCodes);
		}

		String avsGrpCodes = buildCatmanAvsCodes(grpRecId, catmanAvsMap,
				avsList);
		if (!Utils.isNullAndEmpty(avsGrpCodes)) {
			record.setAvsGroup(avsGrpCodes);
		}

		record.setGroupLex( catManGroupDataRecord.getLexiconCode() );
		String avsMjGrpCodes = buildCatmanAvsCodes(mgrpRecId, catmanAvsMap,
				avsList);
		if (!Utils.isNullAndEmpty(avsMjGrpCodes)) {
			record.setAvsMajorGroup(avsMjGrpCodes);
		}
		record.setMajorGroupLex(catManMajorGroupDataRecord.getLexiconCode());
		String avsSubGrpCodes = buildCatmanAvsCodes(recordId, catmanAvsMap,
				avsList);
		if (!Utils.isNullAndEmpty(avsSubGrpCodes)) {
			record.setAvsSubGroup(avsSubGrpCodes);
		}

		record.setSubGroupLex(catManSubGroupDataRecord.getLexiconCode());

		if (!Utils.isNullAndEmpty(illustrationCodes)) {
			record.setIllustrationCode(illustrationCodes);
		}
		// Reads the field set by the buildCatmanIllustrationCodes call for this sub group in
		// buildDocuments, so it must not be called before that.
		if (!Utils.isNullAndEmpty(avsIllustrations)) {
			record.setAvsIllustration(avsIllustrations);
		}
		// AC and SC comments are both keyed by the sub group key, so group and major group
		// comments are not included.
		String acCodes = buildCatmanCommentCodes(recordId, catmanACMap);
		if (!Utils.isNullAndEmpty(acCodes)) {
			record.setAcCodes(acCodes);
		}
		String scCodes = buildCatmanCommentCodes(recordId, catmanSCMap);
		if (!Utils.isNullAndEmpty(scCodes)) {
			record.setScCodes(scCodes);
		}
		// If catalogue type is AUX then set the lexicon code
		if (catRec != null
				&& catRec.getCatalogueType() != null
				&& catRec.getCatalogueType().equalsIgnoreCase(
						SourceType.AUX.name())) {
			if (catRec.getRecordTypeCode() != null
					&& catRec.getRecordTypeCode().equalsIgnoreCase("10")) {
				record.setAuxCatLex(catRec.getLexiconCode());
			}

		}

		return record;
	}

	/**
	 * Joins the sub group's plate ids with "|" after removing angle brackets. For example, "<P1>"
	 * and "P2" give "P1|P2". As a side effect, it also sets avsIllustrations from the AVS rows
	 * keyed by the sub group key plus each illustration code.
	 */
	private String buildCatmanIllustrationCodes(
			String sectionCode,
			Map<String, List<CatManIllustrationDataRecord>> catmanIllustMap,
			Map<String, List<CatManAVSDataRecord>> catmanAvsMap) {

		List<CatManIllustrationDataRecord> catmanIllustList = catmanIllustMap
				.get(sectionCode);
		StringBuilder illustCodes = new StringBuilder();
		StringBuilder avsCodes = new StringBuilder();
		List<CatManAVSDataRecord> avsList = new ArrayList<CatManAVSDataRecord>();
		// Cleared first, so a value left over from an earlier sub group never leaks into this
		// one's record.
		avsIllustrations = "";

		if (catmanIllustList != null) {
			// Each illustration with AVS rows sets the avsIllustrations field to the codes of the
			// illustrations so far, and createCatmanSmartDocument reads that field straight after
			// this call for the same sub group.
			for (CatManIllustrationDataRecord catmanIllustrationDataRecord : catmanIllustList) {

				if ((catmanIllustrationDataRecord != null)
						&& (!Utils.isNullAndEmpty(catmanIllustrationDataRecord
								.getPlateId()))) {
					String illustration = catmanIllustrationDataRecord
							.getPlateId().replaceAll("<|>", "");
					illustCodes.append(illustration).append("|");
				}

				// AVS rows for an illustration are keyed by the section code joined to the
				// illustration code, not by the plate id used above.
				avsList = catmanAvsMap.get(sectionCode
						+ catmanIllustrationDataRecord.getIllustrationCode());
				// An illustration with no AVS rows keeps the codes of the earlier ones.
				if (avsList != null) {
					for (CatManAVSDataRecord catAVSDataRecord : avsList) {
						if ((catAVSDataRecord != null)
								&& (!Utils.isNullAndEmpty(catAVSDataRecord
										.getAvsCodes()))) {
							avsCodes.append(
									catAVSDataRecord
											.getAvsCodes()).append("|");
						}
					}
					// Drops the trailing "|" left by the last append.
					if (avsCodes.length() > 0) {
						avsIllustrations = avsCodes.substring(0,
								avsCodes.length() - 1);
					} else {
						avsIllustrations = "";
					}
				}
			}

		}
		// Trims the final separator. No usable plate ids gives "", never null.
		if (illustCodes.length() > 0) {
			return illustCodes.substring(0, illustCodes.length() - 1);
		} else {
			return "";
		}
	}

	/**
	 * Joins the GCAT section's illustration codes with "|" after removing angle brackets. It looks
	 * them up by the generated section key, the same key buildDocuments uses for AVS. For example,
	 * "<I1>", an empty code and "I2" give "I1|I2".
	 */
	private String buildGcatIllustrationCodes(
			GcatSectionDataRecord gcatSectionDataRecord,
			Map<String, List<GCatIllustrationDataRecord>> gcatIllustMap)
			throws Exception {

		String sectionCode = BuilderUtils.generateGcatSectionKey(gcatSectionDataRecord);

		List<GCatIllustrationDataRecord> gcatIllustList = gcatIllustMap.get(sectionCode);

		StringBuilder illustCodes = new StringBuilder();

		if (gcatIllustList != null) {
			for (GCatIllustrationDataRecord catIllustrationDataRecord : gcatIllustList) {
				if (catIllustrationDataRecord != null
						&& !Utils.isNullAndEmpty(catIllustrationDataRecord
								.getIllustrationCode())) {

					String illustration = catIllustrationDataRecord
							.getIllustrationCode().replaceAll("<|>", "");
					illustCodes.append(illustration).append("|");
				}
			}
		}
		if (illustCodes.length() > 0) {
			return illustCodes.substring(0, illustCodes.length() - 1);
		} else {
			return "";
		}

	}

	private String buildCatmanCommentCodes(
			String sectionCode,
			Map<String, List<CatManCommentDataRecord>> catmanMap) {

		// Comments are looked up by the sub group key; a missing key gives "".
		List<CatManCommentDataRecord> catmanList = catmanMap.get(sectionCode);

		StringBuilder codes = new StringBuilder();

		if (catmanList != null) {
			// The sort compares sequence numbers as numbers. The list held in the map is sorted in
			// place, so the same list looks reordered to any later reader.
			Collections.sort(catmanList, new Comparator<CatManCommentDataRecord>() {
				@Override
				public int compare(CatManCommentDataRecord o1,
						CatManCommentDataRecord o2) {

					// Integer.compare avoids the overflow that subtracting two large sequence
					// numbers could cause.
					return Integer.compare(o1.getSequenceNumber(), o2.getSequenceNumber());
				}

			});
			for (int i = 0; i < catmanList.size(); i++) {
				CatManCommentDataRecord catmanRec = catmanList
						.get(i);
				// Null records and empty codes are skipped, and the rest are trimmed. For example,
				// sequence 2 "B " and sequence 1 "A" give "A|B".
				if (catmanRec != null
						&& !Utils.isNullAndEmpty(catmanRec.getCommentCode())) {
					String code = catmanRec
							.getCommentCode().trim();
					codes.append(code).append("|");
				}
			}
		}
		if (codes.toString().length() > 0) {
			return codes.toString().substring(0, codes.length() - 1);
		} else {
			return "";
		}
	}

	private String buildCatmanAvsCodes(
			String code,
			Map<String, List<CatManAVSDataRecord>> catmanAvsMap,
			List<CatManAVSDataRecord> catmanAvs) {

		// Any records in catmanAvs are added to the list held in the map itself, so they stay in
		// that list for later lookups of the same key.
		List<CatManAVSDataRecord> avsList = catmanAvsMap.get(code);
		if (catmanAvs == null) {
			catmanAvs = new ArrayList<CatManAVSDataRecord>();
		}
		if (avsList != null) {
			avsList.addAll(catmanAvs);
		}
		StringBuilder codes = new StringBuilder();
		// Each code string is kept only once, in first-seen order. For example, rows "X", "Y" and
		// "X" give "X|Y". The match is exact, so codes that differ only in case both stay.
		Set<String> avsCodes = new HashSet<String>();

		if (avsList != null) {
			for (CatManAVSDataRecord catmanAvsRec : avsList) {
				if (catmanAvsRec != null
						&& !Utils.isNullAndEmpty(catmanAvsRec.getAvsCodes())) {
					String avsCode = catmanAvsRec.getAvsCodes();
					if (avsCodes.add(avsCode)) {
						codes.append(avsCode).append("|");
					}
				}
			}

		}
		// A missing key, or rows with only empty codes, give "".
		if (codes.toString().length() > 0) {
			return codes.toString().substring(0, codes.length() - 1);
		} else {
			return "";
		}
	}

	@Override
	protected void cleanStorage() throws Exception {
		// The query matches every document whose meta_documenttype is SH and is sent with the
		// record class's simple name.
		StringBuilder query = new StringBuilder();
		query.append("(meta_documenttype:").append(SmartDocumentType.SH.name())
				.append(") ");
		if (logger.isInfoEnabled()) {
			logger.info("delete smart storage for " + query.toString());
		}
		super.sendDeleteQuery(query.toString(),
				SectionHierarchySmartRecord.class.getSimpleName());
	}

	protected void retrieveSmartstoreDocument() throws Exception {
		// Sends the SH type name, split into an array, together with the Solr query that
		// SmartQueries holds for SH, and names SectionHierarchySmartRecord as the record class.
		super.sendMessage(
				Utils.convertDelimitedStringToStringArray(SmartDocumentType.SH
						.name()), SmartQueries.getSolrQuery(SmartDocumentType.SH
						.name()), SectionHierarchySmartRecord.class);
	}

}
