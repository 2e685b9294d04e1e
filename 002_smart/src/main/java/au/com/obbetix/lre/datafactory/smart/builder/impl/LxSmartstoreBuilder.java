/*
 * Builds LX lexicon records and sets each one's vehicle lines from AVS codes gathered from several
 * sources. buildDocuments fills lexicon-code-to-AVS maps from GCAT AVS data (through
 * section-hierarchy-lex rows), from CatMan AVS data at major group, group and sub-group level,
 * from section parts and from the section hierarchy. createLexiconRecords then loads the lexicons
 * for six dictionary codes, merges the AVS strings from the maps that belong to each code, and
 * passes every record to super.addRecord. The instance maps are shared state: they must be filled
 * before createLexiconRecords reads them, and buildDocuments nulls six of them afterwards.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.CatManGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManMajorGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManSubGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LexiconDataRecord;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchyLexSmartRecord;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionPartsSmartRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.LxDataRecord;
import au.com.obbetix.lre.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class LxSmartstoreBuilder extends SmartstoreBuilder {
	/**
	 * The dictionary codes loaded by createLexiconRecords, in this order. Each code has its own
	 * branch there that picks which maps feed the vehicle lines.
	 */
	private static final String[] DICTIONARY_CODES_TO_PROCESS = { "PMJG", "PGRP", "PSBG", "PAPC", "PSPC", "PCOT" };
	private final Set<String> dictionaryCodeSet;

	/**
	 * GCAT maps keyed by major group, group and sub-group lexicon code. The value is the delimited
	 * AVS string for that lexicon. createGroupLexiconMaps fills them, and the PMJG, PGRP and PSBG
	 * branches read them.
	 */
	HashMap<String, String> gcatMajorGroupLexiconToAvsCodes = new HashMap<String, String>();
	HashMap<String, String> gcatGroupLexiconToAvsCodes = new HashMap<String, String>();
	HashMap<String, String> gcatSubGroupLexiconToAvsCodes = new HashMap<String, String>();

	/**
	 * Section-parts maps keyed by the lexicon codes found in a part's application comment,
	 * specification comment and callout fields. The value is the part's vehicle-line string. They
	 * are read for PAPC, PSPC and PCOT.
	 */
	HashMap<String, String> sectionPartsAcLexiconToAvsCodes = new HashMap<String, String>();
	HashMap<String, String> sectionPartsScLexiconToAvsCodes = new HashMap<String, String>();
	HashMap<String, String> sectionPartsCallOutLexiconToAvsCodes = new HashMap<String, String>();

	/**
	 * Keyed by the group and sub-group lexicon codes of section hierarchy records and read for
	 * PGRP and PSBG. Unlike the other instance maps, buildDocuments does not null these.
	 */
	HashMap<String, String> sectionHierarchyGroupLexiconToAvsCodes = new HashMap<String, String>();
	HashMap<String, String> sectionHierarchySubGroupLexiconToAvsCodes = new HashMap<String, String>();

	/**
	 * Passes the LX document type name to the parent builder, then copies the dictionary code
	 * array into dictionaryCodeSet.
	 */
	public LxSmartstoreBuilder(BuilderContext context, String configFileName,
			boolean doPost) throws Exception {
		super(context, configFileName, DocumentType.LX.name(), doPost);
		dictionaryCodeSet = new HashSet<String>(DICTIONARY_CODES_TO_PROCESS.length);
		for (int i = 0; i < DICTIONARY_CODES_TO_PROCESS.length; i++) {
			dictionaryCodeSet.add(DICTIONARY_CODES_TO_PROCESS[i]);
		}
	}

	private static final Logger logger = Logger
			.getLogger(LxSmartstoreBuilder.class);

	/**
	 * Both the infostore source type and the version document type are the single LX document
	 * type.
	 */
	@Override
	protected String[] getInfostoreSourceTypes() {
		return new String[] { DocumentType.LX.name() };
	}

	@Override
	protected String getVersionDocumentType() {
		return DocumentType.LX.name();
	}

	/**
	 * The order matters: the GCAT maps, the three CatMan maps and the section maps must all be
	 * built before createLexiconRecords, which only reads them.
	 */
	@Override
	protected void buildDocuments() throws Exception {
		List<BaseAbstractDataRecord> gCatAvsList = BuilderRetrievalUtils
				.retrieveAllGcatAvs(builderContext, GCatAVSDataRecord.class);
		// The section-keyed map is an input to the vehicle-line map. createGroupLexiconMaps looks
		// up gCatAvsMap by the concatenated major group, group and sub-group indexes.
		HashMap<String, ArrayList<String>> sectionAvsMap = BuilderUtils
				.createGcatAvsMapForAvsFromSection(gCatAvsList);
		HashMap<String, ArrayList<String>> gCatAvsMap = BuilderUtils
				.createGcatAvsMapForVehicleLine(gCatAvsList, sectionAvsMap);
		// Drops this method's reference to the raw record list, so it is not held by this local
		// for the rest of this long method.
		gCatAvsList = null;
		createGroupLexiconMaps(gCatAvsMap);

		// Catalogue-level CatMan AVS records are fetched with the argument "10". catManAvsMap is
		// keyed by catalogue code, and the three blocks below look up each of their records'
		// catalogue code in it.
		List<BaseAbstractDataRecord> catManAvsCatalogueList = BuilderRetrievalUtils
				.retrieveCatmanCatAvs("10", builderContext,
						CatManAVSDataRecord.class);
		HashMap<String, ArrayList<String>> catManAvsMap = BuilderUtils
				.createCatManCatalogForVehicleLine(catManAvsCatalogueList);

		catManAvsCatalogueList = null;

		/***************************** Catman Major Group Start *****************************************************************************/
		List<BaseAbstractDataRecord> catManMajorGroupList = BuilderRetrievalUtils
				.retrieveCatManMajorGroup(builderContext,
						CatManMajorGroupDataRecord.class);
		// Maps the concatenated catalogue and major group codes to a lexicon code. The loop below
		// builds its keys the same way.
		HashMap<String, String> catManMajorGroupMap = BuilderUtils
				.createCatManMajorGroup(catManMajorGroupList);
		catManMajorGroupList = null;
		HashMap<String, String> catManMajorGroupLexiconToAvsCodes = new HashMap<String, String>();
		List<BaseAbstractDataRecord> catManAvsMajorGroupList = BuilderRetrievalUtils
				.retrieveCatmanCatAvs("15", builderContext,
						CatManAVSDataRecord.class);
		// The AVS codes come only from the record's catalogue code, not from the record itself.
		// For a record with catalogue C1 and major group M2, the key is "C1M2" and the stored
		// value is the delimited form of catManAvsMap's list for C1. If C1 has no entry, an empty
		// string is stored instead.
		for (int i = 0; i < catManAvsMajorGroupList.size(); i++) {
			CatManAVSDataRecord catManAVSDataRecord = (CatManAVSDataRecord) catManAvsMajorGroupList
					.get(i);
			String avsCodes = "";
			ArrayList<String> avsCodesArrayList = catManAvsMap
					.get(catManAVSDataRecord.getCatalogueCode());
			if (avsCodesArrayList != null) {
				avsCodes = Utils
						.createDelimitedStringFromArrayList(avsCodesArrayList);
			}
			String key = catManAVSDataRecord.getCatalogueCode() + catManAVSDataRecord.getMajorGroupCode();
			// When no major group record produced this key, lexiconCode is null, and it is still
			// passed to addValuesToMap.
			String lexiconCode = catManMajorGroupMap.get(key);
			Utils.addValuesToMap(catManMajorGroupLexiconToAvsCodes, lexiconCode,
					avsCodes);
		}
		catManAvsMajorGroupList = null;
		/***************************** Catman Major Group END *****************************************************************************/

		/***************************** Catman Group Start *****************************************************************************/
		List<BaseAbstractDataRecord> catManGroupList = BuilderRetrievalUtils
				.retrieveCatManGroup(builderContext,
						CatManGroupDataRecord.class);
		HashMap<String, String> catManGroupMap = BuilderUtils
				.createCatManGroup(catManGroupList);
		catManGroupList = null;
		HashMap<String, String> catManGroupLexiconToAvsCodes = new HashMap<String, String>();
		List<BaseAbstractDataRecord> catManAvsGroupList = BuilderRetrievalUtils
				.retrieveCatmanCatAvs("20", builderContext,
						CatManAVSDataRecord.class);
		// Same pattern as the major group loop, with records fetched with "20" and the group code
		// added to the key.
		for (int i = 0; i < catManAvsGroupList.size(); i++) {
			CatManAVSDataRecord catManAVSDataRecord = (CatManAVSDataRecord) catManAvsGroupList
					.get(i);
			String avsCodes = "";
			ArrayList<String> avsCodesArrayList = catManAvsMap
					.get(catManAVSDataRecord.getCatalogueCode());
			if (avsCodesArrayList != null) {
				avsCodes = Utils
						.createDelimitedStringFromArrayList(avsCodesArrayList);
			}
			// The group key is the catalogue, major group and group codes, with nothing between
			// them. It has to match the key form used by createCatManGroup, or the lookup returns
			// null.
			String key = catManAVSDataRecord.getCatalogueCode() + catManAVSDataRecord.getMajorGroupCode()
					+ catManAVSDataRecord.getGroupCode();
			String lexiconCode = catManGroupMap.get(key);
			Utils.addValuesToMap(catManGroupLexiconToAvsCodes, lexiconCode,
					avsCodes);
		}
		catManAvsGroupList = null;
		/***************************** Catman Group End *****************************************************************************/

		/***************************** Catman Sub Group Start *****************************************************************************/
		List<BaseAbstractDataRecord> catManSubGroupList = BuilderRetrievalUtils
				.retrieveCatManSubGroup(builderContext,
						CatManSubGroupDataRecord.class);
		HashMap<String, String> catManSubGroupMap = BuilderUtils
				.createCatManSubGroup(catManSubGroupList);
		catManSubGroupList = null;
		HashMap<String, String> catManSubGroupLexiconToAvsCodes = new HashMap<String, String>();
		List<BaseAbstractDataRecord> catManAvsSubGroupList = BuilderRetrievalUtils
				.retrieveCatmanCatAvs("25", builderContext,
						CatManAVSDataRecord.class);
		// Same pattern again for sub-groups, fetched with "25", with the sub-group code appended
		// last.
		for (int i = 0; i < catManAvsSubGroupList.size(); i++) {
			CatManAVSDataRecord catManAVSDataRecord = (CatManAVSDataRecord) catManAvsSubGroupList
					.get(i);
			String avsCodes = "";
			ArrayList<String> avsCodesArrayList = catManAvsMap
					.get(catManAVSDataRecord.getCatalogueCode());
			if (avsCodesArrayList != null) {
				avsCodes = Utils
						.createDelimitedStringFromArrayList(avsCodesArrayList);
			}
			// The sub-group key is the catalogue, major group, group and sub-group codes joined with
			// no separator. It has to match the key form used by createCatManSubGroup.
			String key = catManAVSDataRecord.getCatalogueCode() + catManAVSDataRecord.getMajorGroupCode()
					+ catManAVSDataRecord.getGroupCode()
					+ catManAVSDataRecord.getSubGroupCode();
			String lexiconCode = catManSubGroupMap.get(key);
			Utils.addValuesToMap(catManSubGroupLexiconToAvsCodes, lexiconCode,
					avsCodes);
		}
		catManAvsSubGroupList = null;
		/***************************** Catman Sub Group END *****************************************************************************/

		List<AbstractSmartRecord> sectionPartsList = BuilderRetrievalUtils
				.retrieveSectionParts(builderContext,
						SectionPartsSmartRecord.class);
		List<AbstractSmartRecord> sectionHierarchyList = BuilderRetrievalUtils
				.retrieveSectionHierarchy(builderContext,
						SectionHierarchySmartRecord.class);
		HashMap<String, List<SectionHierarchySmartRecord>> sectionHierarchyMap = BuilderUtils
				.createSectionHierachyMap(sectionHierarchyList);

		createSectionPartsLexiconMaps(sectionPartsList, sectionHierarchyMap);
		createSectionHierarchyMaps(sectionHierarchyList);
		// The CatMan maps are locals, so they are passed in as arguments. The GCAT and section
		// maps are read from fields.
		createLexiconRecords(catManMajorGroupLexiconToAvsCodes,
				catManGroupLexiconToAvsCodes, catManSubGroupLexiconToAvsCodes);
		// These run after all records have been added, so the lexicon step has finished with these
		// maps. The two section hierarchy maps stay populated.
		gcatMajorGroupLexiconToAvsCodes = null;
		gcatGroupLexiconToAvsCodes = null;
		gcatSubGroupLexiconToAvsCodes = null;
		sectionPartsAcLexiconToAvsCodes = null;
		sectionPartsScLexiconToAvsCodes = null;
		sectionPartsCallOutLexiconToAvsCodes = null;

		sectionPartsList = null;
		sectionHierarchyList = null;

	}
	
	/**
	 * Nothing is removed from storage for this builder. It only logs at info level.
	 */
	@Override
	  protected void cleanStorage() throws Exception
	  {
	    if (logger.isInfoEnabled())
	    {
	      logger.info("not implemented for LX Smart");
	    }
	  }

	/**
	 * Logs the size of the given map, and only when info logging is enabled.
	 */
	private void printMap(HashMap<String, ArrayList<String>> map) {
		if (logger.isInfoEnabled()) {
			logger.info("GCAT_AVS map size " + map.size());
			Iterator<Map.Entry<String, ArrayList<String>>> gCatAvsMapItr = map
					.entrySet().iterator();
			while (gCatAvsMapItr.hasNext()) {
				Map.Entry<String, ArrayList<String>> entry = gCatAvsMapItr.next();
				String sectionCodeKey = entry.getKey();
				ArrayList<String> avsCodes = entry.getValue();
				for (int i = 0; i < avsCodes.size(); i++) {
				}
			}
		}

	}

	/**
	 * The section-hierarchy-lex rows are read through conf using the name "SECTIONHIERARCHYLEX".
	 * Each row's key is the concatenation of its three indexes, so indexes "01", "02" and "03"
	 * give "010203". When gCatAvsMap has that key, the same AVS string is recorded under the row's
	 * major group, group and sub-group lexicon codes. Rows with no match add nothing.
	 */
	private void createGroupLexiconMaps(
			HashMap<String, ArrayList<String>> gCatAvsMap) throws Exception {
		List<SectionHierarchyLexSmartRecord> sectionHierarchyLexicons = BuilderUtils
				.retriveSectionHierarchyLexListFromDB(conf,
						"SECTIONHIERARCHYLEX");
		for (SectionHierarchyLexSmartRecord shLexicon : sectionHierarchyLexicons) {
			String sectionCodeFromSectionHierarchyLex = shLexicon
					.getMajorGroupIndex() + shLexicon.getGroupIndex()
					+ shLexicon.getSubGroupIndex();
			ArrayList<String> avsCodesArrayList = gCatAvsMap
					.get(sectionCodeFromSectionHierarchyLex);
			String avsCodes = "";
			if (avsCodesArrayList != null) {
				avsCodes = Utils
						.createDelimitedStringFromArrayList(avsCodesArrayList);
				Utils.addValuesToMap(gcatMajorGroupLexiconToAvsCodes,
						shLexicon.getMajorGroupLex(), avsCodes);
				Utils.addValuesToMap(gcatGroupLexiconToAvsCodes,
						shLexicon.getGroupLex(), avsCodes);
				Utils.addValuesToMap(gcatSubGroupLexiconToAvsCodes,
						shLexicon.getSubGroupLex(), avsCodes);
			}
		}
	}

	/**
	 * For each part, this splits the three lexicon-code fields into lists and works out the part's
	 * vehicle lines. If the part has none, it falls back to the section hierarchy. It then records
	 * the vehicle lines under every lexicon code in the three lists. Parts that end with no
	 * vehicle lines add nothing to any map.
	 */
	private void createSectionPartsLexiconMaps(
			List<AbstractSmartRecord> sectionPartsList,
			HashMap<String, List<SectionHierarchySmartRecord>> sectionHierarchyMap) {
		for (int i = 0; i < sectionPartsList.size(); i++) {
			ArrayList<String> lexiconCodesAcArray = new ArrayList<String>();
			ArrayList<String> lexiconCodesScArray = new ArrayList<String>();
			ArrayList<String> lexiconCodesCallOutArray = new ArrayList<String>();
			SectionPartsSmartRecord sectionPartSmartRecord = (SectionPartsSmartRecord) sectionPartsList
					.get(i);
			String applicationComments = sectionPartSmartRecord.getAcCodes();
			// A null field leaves its list empty, so that kind of lexicon gets no entry from this
			// part.
			if (applicationComments != null) {
				String[] lexiconCodes = Utils
						.getStringArrayFromString(applicationComments);
				lexiconCodesAcArray = Utils.getArrayListFromStringArray(
						lexiconCodesAcArray, lexiconCodes);

			}

			String specificationComments = sectionPartSmartRecord.getScCodes();
			if (specificationComments != null) {
				String[] lexiconCodes = Utils
						.getStringArrayFromString(specificationComments);
				lexiconCodesScArray = Utils.getArrayListFromStringArray(
						lexiconCodesScArray, lexiconCodes);
			}

			String calloutLex = sectionPartSmartRecord.getCalloutLex();
			if (calloutLex != null) {
				String[] lexiconCodes = Utils
						.getStringArrayFromString(calloutLex);
				lexiconCodesCallOutArray = Utils.getArrayListFromStringArray(
						lexiconCodesCallOutArray, lexiconCodes);
			}

			String avsCode = sectionPartSmartRecord.getAvsPart();
			String avsCodeSingleString = "";
			// A null AVS part is treated as an empty string, so the split and
			// getUniqueVehicleLines always get a non-null input. This normally leads to the
			// hierarchy fallback below.
			if (avsCode == null) {
				avsCode = "";
			}
			String[] avsCodes = Utils.getStringArrayFromString(avsCode);
			avsCodeSingleString = Utils.getUniqueVehicleLines(avsCodes);
			// If Vehicle line not found for the avsCodeSingleString then get
			// the vehicle line from the SectionHierarchy for the section code
			String keyForSectionHierarchyMaps = sectionPartSmartRecord
					.getSourceType() + sectionPartSmartRecord.getSectionCode()
					+ sectionPartSmartRecord.getCatalogueCode();
			List<SectionHierarchySmartRecord> sectionHierarchySmartRecordList = sectionHierarchyMap
					.get(keyForSectionHierarchyMaps);

			// The section hierarchy is consulted only when the part's own AVS codes gave no
			// vehicle line. The last record in the list that gives a vehicle line decides; a
			// record that gives none keeps what an earlier one found.
			if (sectionHierarchySmartRecordList != null
					&& (Utils.isNullAndEmpty(avsCodeSingleString))) {
				// GCAT parts take vehicle lines from the hierarchy's AVS section field, and CATMAN
				// parts from its AVS catalogue field. Any other source type keeps the empty result
				// and is skipped at the gate below.
				if (SourceType.GCAT.name().equals(
						sectionPartSmartRecord.getSourceType())) {

					for (int k = 0; k < sectionHierarchySmartRecordList.size(); k++) {
						SectionHierarchySmartRecord record = sectionHierarchySmartRecordList
								.get(k);
						String avsSection = record.getAvsSection();
						String[] avsSections = Utils
								.getStringArrayFromString(avsSection);
						String vehicleLines = Utils.getUniqueVehicleLines(avsSections);
						if (!Utils.isNullAndEmpty(vehicleLines)) {
							avsCodeSingleString = vehicleLines;
						}
					}
				} else if (SourceType.CATMAN.name().equals(
						sectionPartSmartRecord.getSourceType())) {
					for (int k = 0; k < sectionHierarchySmartRecordList.size(); k++) {
						SectionHierarchySmartRecord record = sectionHierarchySmartRecordList
								.get(k);
						String avsCatalogue = record.getAvsCatalogue();
						String[] avsCatalogues = Utils
								.getStringArrayFromString(avsCatalogue);
						String vehicleLines = Utils
								.getUniqueVehicleLines(avsCatalogues);
						if (!Utils.isNullAndEmpty(vehicleLines)) {
							avsCodeSingleString = vehicleLines;
						}
					}
				}
			}
			// This is the only point where section-parts data enters the maps, and only a
			// non-empty vehicle-line string gets through.
			if (avsCodeSingleString != null && !avsCodeSingleString.equals("")) {
				for (int j = 0; j < lexiconCodesAcArray.size(); j++) {
					Utils.addValuesToMap(sectionPartsAcLexiconToAvsCodes,
							lexiconCodesAcArray.get(j), avsCodeSingleString);
				}
				for (int j = 0; j < lexiconCodesScArray.size(); j++) {
					Utils.addValuesToMap(sectionPartsScLexiconToAvsCodes,
							lexiconCodesScArray.get(j), avsCodeSingleString);
				}
				for (int j = 0; j < lexiconCodesCallOutArray.size(); j++) {
					Utils.addValuesToMap(sectionPartsCallOutLexiconToAvsCodes,
							lexiconCodesCallOutArray.get(j), avsCodeSingleString);

				}
			}
			avsCodes = null;

			lexiconCodesAcArray = null;
			lexiconCodesScArray = null;
			lexiconCodesCallOutArray = null;
			avsCodeSingleString = null;
		}
	}

	/**
	 * Only GCAT and CATMAN hierarchy records are used. GCAT records take vehicle lines from the
	 * AVS section field and CATMAN records from the AVS catalogue field. The result is stored
	 * under both the group and sub-group lexicon codes. Records with other source types are
	 * ignored.
	 */
	private void createSectionHierarchyMaps(
			List<AbstractSmartRecord> sectionHierarchyList) {
		for (int i = 0; i < sectionHierarchyList.size(); i++) {
			SectionHierarchySmartRecord smartRecord = (SectionHierarchySmartRecord) sectionHierarchyList
					.get(i);
			// match with GCAT
			if (SourceType.GCAT.name().equals((smartRecord.getSourceType()))) {
				String avsCode = smartRecord.getAvsSection();
				if (avsCode == null) {
					avsCode = "";
				}

				String[] avsCodes = Utils.getStringArrayFromString(avsCode);
				String avsCodeSingleString = Utils.getUniqueVehicleLines(avsCodes);
				// The result of getUniqueVehicleLines is stored even when it is empty, so empty strings
				// can reach these maps. Those entries are later removed by the trim check in
				// createLexiconRecords.
				Utils.addValuesToMap(sectionHierarchyGroupLexiconToAvsCodes,
						smartRecord.getGroupLex(), avsCodeSingleString);
				Utils.addValuesToMap(sectionHierarchySubGroupLexiconToAvsCodes,
						smartRecord.getSubGroupLex(), avsCodeSingleString);
			}
			// match with CatMan
			else if (SourceType.CATMAN.name()
					.equals((smartRecord.getSourceType()))) {
				String avsCode = smartRecord.getAvsCatalogue();

				if (avsCode == null) {
					avsCode = "";
				}
				String[] avsCodes = Utils.getStringArrayFromString(avsCode);
				String avsCodeSingleString = Utils.getUniqueVehicleLines(avsCodes);
				Utils.addValuesToMap(sectionHierarchyGroupLexiconToAvsCodes,
						smartRecord.getGroupLex(), avsCodeSingleString);
				Utils.addValuesToMap(sectionHierarchySubGroupLexiconToAvsCodes,
						smartRecord.getSubGroupLex(), avsCodeSingleString);
			}
		}
	}

	/**
	 * Loads the lexicons one dictionary code at a time. For each lexicon it concatenates the AVS
	 * strings from the maps for its dictionary code, sets vehicle lines only if the result is not
	 * blank, applies the language-specific field and adds the record. Every retrieved lexicon is
	 * added, with or without vehicle lines.
	 */
	private void createLexiconRecords(
			HashMap<String, String> catManMajorGroupLexiconToAvsCodes,
			HashMap<String, String> catManGroupLexiconToAvsCodes,
			HashMap<String, String> catManSubGroupLexiconToAvsCodes)
			throws Exception {

		for (int i = 0; i < DICTIONARY_CODES_TO_PROCESS.length; i++) {
			List<LxDataRecord> lexicons = BuilderRetrievalUtils
					.retrieveLexiconsByDictCode(DICTIONARY_CODES_TO_PROCESS[i],
							builderContext);
			Iterator lexiconIterator = lexicons.iterator();
			while (lexiconIterator.hasNext()) {
				LexiconDataRecord lexicon = (LxDataRecord) lexiconIterator
						.next();

				StringBuilder avsCodes = new StringBuilder();
				String lexiconCode = lexicon.getLexiconCode();

				// The branch is chosen by the lexicon's own dictionary code, not by the code it
				// was retrieved with.
				if ("PAPC".equals(lexicon.getDictionaryCode())) {
					String avsCode = sectionPartsAcLexiconToAvsCodes
							.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(avsCode);
					}
				} else if ("PSPC".equals(lexicon.getDictionaryCode())) {
					String avsCode = sectionPartsScLexiconToAvsCodes
							.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(avsCode);
					}
				} else if ("PCOT".equals(lexicon.getDictionaryCode())) {
					String avsCode = sectionPartsCallOutLexiconToAvsCodes
							.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(avsCode);
					}
				} else if ("PMJG".equals(lexicon.getDictionaryCode())) {
					// copy the code from gcat lexiconToAvs and from catman
					// lexiconToAvs
					String avsCode = gcatMajorGroupLexiconToAvsCodes
							.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(avsCode);
					}
					// A space is written before each later source even when nothing came before
					// it. If GCAT has nothing and CatMan has "A B", the builder holds " A B",
					// which the trim below turns into "A B".
					avsCode = catManMajorGroupLexiconToAvsCodes
							.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(" ");
						avsCodes.append(avsCode);
					}
				} else if ("PGRP".equals(lexicon.getDictionaryCode())) {
					// copy the code from gcat lexiconToAvs and from catman
					// lexiconToAvs and from sectionhierarchy
					// lexiconToAvs
					String avsCode = gcatGroupLexiconToAvsCodes
							.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(avsCode);
					}
					avsCode = catManGroupLexiconToAvsCodes.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(" ");
						avsCodes.append(avsCode);
					}
					avsCode = sectionHierarchyGroupLexiconToAvsCodes
							.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(" ");
						avsCodes.append(avsCode);

					}

				} else if ("PSBG".equals(lexicon.getDictionaryCode())) {
					// copy the code from gcat lexiconToAvs and from catman
					// lexiconToAvs and sectionHierarchy
					// lexiconToAvs
					String avsCode = gcatSubGroupLexiconToAvsCodes
							.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(avsCode);
					}
					avsCode = catManSubGroupLexiconToAvsCodes.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(" ");
						avsCodes.append(avsCode);
					}
					avsCode = sectionHierarchySubGroupLexiconToAvsCodes
							.get(lexiconCode);
					if (avsCode != null) {
						avsCodes.append(" ");
						avsCodes.append(avsCode);
					}

				}
				// Trimming removes any leading space from the separators. A result that is empty
				// or only spaces leaves the lexicon's vehicle lines unset.
				if ((!Utils.isNullAndEmpty(avsCodes.toString().trim()))) {
					lexicon.setVehicleLines(avsCodes.toString().trim());
				}

				// The record that gets added is whatever setLanguageSpecificField returns for the
				// lexicon's language code, not necessarily the one retrieved.
				lexicon = Utils.setLanguageSpecificField((LxDataRecord) lexicon,
						lexicon.getLanguageCode());
				super.addRecord(lexicon);
			}
		}
	}

	protected void retrieveSmartstoreDocument() throws Exception {
		// lexicon records are built in buildDocuments
	}
}
