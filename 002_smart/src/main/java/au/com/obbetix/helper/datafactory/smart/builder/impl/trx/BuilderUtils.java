package au.com.obbetix.helper.datafactory.smart.builder.impl.trx;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCalloutDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManIllustrationDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManMajorGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManSubGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatCommodityDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatIllustrationDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatSectionDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchyLexSmartRecord;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.helper.datafactory.util.Utils;

import java.io.File;
import java.io.FileFilter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Static helpers of the smart builders: maps of the infostore records grouped by section, part or
 * catalogue key, the key generators those maps are looked up with, and joiners and helpers for
 * AVS, comment and part number strings.
 *
 * Keys built here join their codes with KEY_SEPARATOR (a null code adds an empty part), so the key
 * of a section, part or commodity is the same whichever record type it is built from. Keys that
 * builders also build inline (catalogue key productType+catalogueCode, the LX lexicon keys, the
 * section hierarchy keys) are built here by the same plain concatenation.
 */
public class BuilderUtils {
    private static final Logger logger = Logger.getLogger(BuilderUtils.class);

    /** Joins the codes of the keys built here. */
    private static final String KEY_SEPARATOR = "_";

    /** Separator of the joined AVS and comment code strings. */
    private static final String CODES_SEPARATOR = "|";

    /** The prefix of vehicle line (and vehicle line group) AVS codes. */
    private static final String VEHICLE_LINE_PREFIX = "VL";

    /** A code of an AVS string: anything between spaces, commas and "|". */
    private static final Pattern AVS_CODE = Pattern.compile("[^\\s,|]+");

    /** The section hierarchy lexicon columns. */
    private static final String COLUMN_MAJOR_GROUP_INDEX = "MajorGroupIndex";
    private static final String COLUMN_GROUP_INDEX = "GroupIndex";
    private static final String COLUMN_SUB_GROUP_INDEX = "SubGroupIndex";
    private static final String COLUMN_MAJOR_GROUP_LEX = "MajorGroupLex";
    private static final String COLUMN_GROUP_LEX = "GroupLex";
    private static final String COLUMN_SUB_GROUP_LEX = "SubGroupLex";

    public BuilderUtils() {
    }

    /* ************************************ Key generators ************************************ */

    /**
     * The CatMan key of the sub-group at the given depth: 0 catalogue and major group, 1 plus the
     * group, any other depth (4 as used) plus the sub-group.
     */
    public static String buildCatmanKey(CatManSubGroupDataRecord subGroup, int depth) {
        // Depths 2, 3 and 4 all give the full sub-group key. Catalogue C1, major group A, group 01
        // and sub-group 3 give "C1_A" at 0, "C1_A_01" at 1 and "C1_A_01_3" otherwise.
        switch (depth) {
        case 0:
            return catmanMajorGroupKey(subGroup.getCatalogueCode(), subGroup.getMajorGroupCode());
        case 1:
            return catmanGroupKey(subGroup.getCatalogueCode(), subGroup.getMajorGroupCode(), subGroup.getGroupCode());
        default:
            return catmanSubGroupKey(subGroup.getCatalogueCode(), subGroup.getMajorGroupCode(), subGroup.getGroupCode(),
                    subGroup.getSubGroupCode());
        }
    }

    /**
     * The key of the CatMan section (catalogue, major group, group, sub-group) of the sub-group, as
     * listed by getCatManSectionsWithParts.
     */
    public static String generateCatmanSectionWithCatalogueKey(CatManSubGroupDataRecord subGroup) {
        // Depth 4 falls to the default case, so this is the full sub-group key, e.g. "C1_A_01_3".
        return buildCatmanKey(subGroup, 4);
    }

    /**
     * The key of the callout of the CatMan part: its section key and callout code.
     */
    public static String generateCatmanCalloutKey(CatManPartDataRecord part) {
        // Callout 12 of that sub-group gives "C1_A_01_3_12". It must match
        // createCatmanCalloutMapTrx, which builds the key from the callout record's own fields.
        return join(catmanSubGroupKey(part.getCatalogueCode(), part.getMajorGroup(), part.getGroupCode(), part.getSubGroupCode()),
                part.getCalloutCode());
    }

    /**
     * The key of the CatMan part that its AVS and comment records share: its callout key and part
     * sequence (the line of the part).
     */
    public static String generateCatmanPartsAVSKey(CatManPartDataRecord part) {
        // The key adds the part sequence, e.g. "C1_A_01_3_12_5". It must equal the keys
        // createCatmanPartsAvsMap and createCatmanCommentsMap build from their records' fields.
        return catmanPartKey(part.getCatalogueCode(), part.getMajorGroup(), part.getGroupCode(), part.getSubGroupCode(),
                part.getCalloutCode(), part.getPartSequence());
    }

    /**
     * The key of the GCat catalogue of the section: product type and catalogue code.
     */
    public static String generateGcatCatalogueCode(GcatSectionDataRecord section) {
        // Plain concatenation with no separator or trim, as createGcatCatMap builds it: "P" and
        // "123" give "P123", and a null code adds "null".
        return section.getProductType() + section.getCatalogueCode();
    }

    /**
     * The key of the GCat section: product type, catalogue, section code and suffix.
     */
    public static String generateGcatSectionKey(GcatSectionDataRecord section) {
        // join trims each code, and a null suffix leaves an empty last part, e.g. "P_123_A01_".
        return gcatSectionKey(section.getProductType(), section.getCatalogueCode(), section.getSectionCode(), section.getSuffix());
    }

    /**
     * The key of the GCat section within its catalogue, as listed by getGCatSectionsWithParts.
     */
    public static String generateGcatSectionKeyWithCatalogue(GcatSectionDataRecord section) {
        // The same key as generateGcatSectionKey, so the list of getGCatSectionsWithParts can be
        // looked up with either.
        return generateGcatSectionKey(section);
    }

    /**
     * The key of the commodity (callout) of the GCat part: its section key, commodity code and
     * suffix.
     */
    public static String generateGcatCommodityKey(GCatPartDataRecord part) {
        // With no section suffix, commodity 77 and suffix B give "P_123_A01__77_B".
        // createGcatCommodityMap builds the same key from the commodity record.
        return join(gcatSectionKey(part.getProductType(), part.getCatalogueCode(), part.getSectionCode(), part.getSectionSuffix()),
                part.getCommodityCode(), part.getCommoditySuffix());
    }

    /**
     * The key of the GCat part that its AVS and comment records share: its section key, commodity
     * code and part sequence (the line of its "50" line, common to the partner and engineering
     * parts listed under it).
     */
    public static String generateGCatPartKey(GCatPartDataRecord part) {
        // It must equal the keys createGcatPartsAvsMap and createGcatCommentsMap build from the
        // AVS and comment record fields; a change to one must be made to all.
        return gcatPartKey(part.getProductType(), part.getCatalogueCode(), part.getSectionCode(), part.getSectionSuffix(),
                part.getCommodityCode(), part.getPartSequence());
    }

    /* ************************************ CatMan maps ************************************ */

    /**
     * The CatMan major groups by buildCatmanKey(subGroup, 0) key.
     */
    public static Map<String, List<CatManMajorGroupDataRecord>> createCatManMGMap(List<BaseAbstractDataRecord> records) {
        // LinkedHashMap keeps keys in the order they were first met.
        Map<String, List<CatManMajorGroupDataRecord>> map = new LinkedHashMap<String, List<CatManMajorGroupDataRecord>>();
        // cast drops null records, so nulls in the input never reach the map.
        for (CatManMajorGroupDataRecord record : BuilderUtils.<CatManMajorGroupDataRecord>cast(records)) {
            addToMap(map, catmanMajorGroupKey(record.getCatalogueCode(), record.getMajorGroupCode()), record);
        }
        return map;
    }

    /**
     * The CatMan groups by buildCatmanKey(subGroup, 1) key.
     */
    public static Map<String, List<CatManGroupDataRecord>> createCatManGMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<CatManGroupDataRecord>> map = new LinkedHashMap<String, List<CatManGroupDataRecord>>();
        for (CatManGroupDataRecord record : BuilderUtils.<CatManGroupDataRecord>cast(records)) {
            addToMap(map, catmanGroupKey(record.getCatalogueCode(), record.getMajorGroupCode(), record.getGroupCode()), record);
        }
        return map;
    }

    /**
     * The CatMan illustrations by sub-group key (buildCatmanKey(subGroup, 4)).
     */
    public static Map<String, List<CatManIllustrationDataRecord>> createCatmanIllustMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<CatManIllustrationDataRecord>> map = new LinkedHashMap<String, List<CatManIllustrationDataRecord>>();
        for (CatManIllustrationDataRecord record : BuilderUtils.<CatManIllustrationDataRecord>cast(records)) {
            addToMap(map, catmanSubGroupKey(record.getCatalogueCode(), record.getMajorGroup(), record.getGroupCode(),
                    record.getSubGroupCode()), record);
        }
        return map;
    }

    /**
     * The CatMan section AVS records by the key of their level (parent record type): the bare
     * catalogue code (10), the major group (15), group (20) or sub-group (25) key of buildCatmanKey,
     * and the sub-group key followed by the illustration code (32). Each list is in file order.
     */
    public static Map<String, List<CatManAVSDataRecord>> createCatmanSectionAvsMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<CatManAVSDataRecord>> map = new LinkedHashMap<String, List<CatManAVSDataRecord>>();
        for (CatManAVSDataRecord record : BuilderUtils.<CatManAVSDataRecord>cast(records)) {
            String subGroupKey = catmanSubGroupKey(record.getCatalogueCode(), record.getMajorGroupCode(), record.getGroupCode(),
                    record.getSubGroupCode());
            // The trim lets a padded type such as "25 " still match its level.
            String parentRecordType = Utils.notNull(record.getParentRecordType()).trim();
            String key;
            if ("10".equals(parentRecordType)) {
                // Level 10 is keyed by the bare catalogue code, e.g. "C1", the same as a one-code
                // join.
                key = record.getCatalogueCode();
            } else if ("15".equals(parentRecordType)) {
                key = catmanMajorGroupKey(record.getCatalogueCode(), record.getMajorGroupCode());
            } else if ("20".equals(parentRecordType)) {
                key = catmanGroupKey(record.getCatalogueCode(), record.getMajorGroupCode(), record.getGroupCode());
            } else if ("25".equals(parentRecordType)) {
                key = subGroupKey;
            } else if ("32".equals(parentRecordType)) {
                // The illustration code is appended with no separator: "C1_A_01_3" and I7 give
                // "C1_A_01_3I7". Lookups must build the key the same way.
                key = subGroupKey + record.getIllustrationCode();
            } else {
                // Part level (50) or no level: not a section AVS.
                continue;
            }
            addToMap(map, key, record);
        }
        // Sorting by sequence number after grouping puts each list in file order, whatever order
        // Solr returned.
        sortLists(map, Comparator.comparingInt(CatManAVSDataRecord::getSequenceNumber));
        return map;
    }

    /**
     * The CatMan section SC comments by sub-group key (buildCatmanKey(subGroup, 4)).
     */
    public static Map<String, List<CatManCommentDataRecord>> createCatmanSectionSCMap(List<BaseAbstractDataRecord> records) {
        // The SC and AC maps are built alike; which comments they hold comes only from the records
        // passed in.
        return createCatmanSectionCommentsMap(records);
    }

    /**
     * The CatMan section AC comments by sub-group key (buildCatmanKey(subGroup, 4)).
     */
    public static Map<String, List<CatManCommentDataRecord>> createCatmanSectionACMap(List<BaseAbstractDataRecord> records) {
        return createCatmanSectionCommentsMap(records);
    }

    /**
     * The CatMan catalogues by catalogue code.
     */
    public static Map<String, CatManCatalogueDataRecord> createCatmanCatMap(List<BaseAbstractDataRecord> records) {
        // A later catalogue with the same code replaces the earlier one. The raw, untrimmed code
        // is the key.
        Map<String, CatManCatalogueDataRecord> map = new HashMap<String, CatManCatalogueDataRecord>();
        for (CatManCatalogueDataRecord record : BuilderUtils.<CatManCatalogueDataRecord>cast(records)) {
            map.put(record.getCatalogueCode(), record);
        }
        return map;
    }

    /**
     * The CatMan callouts by generateCatmanCalloutKey key.
     */
    public static Map<String, CatManCalloutDataRecord> createCatmanCalloutMapTrx(List<BaseAbstractDataRecord> records) {
        Map<String, CatManCalloutDataRecord> map = new HashMap<String, CatManCalloutDataRecord>();
        for (CatManCalloutDataRecord record : BuilderUtils.<CatManCalloutDataRecord>cast(records)) {
            // A later callout with the same key replaces the earlier one.
            map.put(join(catmanSubGroupKey(record.getCatalogueCode(), record.getMajorGroup(), record.getGroupCode(),
                    record.getSubGroupCode()), record.getCalloutCode()), record);
        }
        return map;
    }

    /**
     * The CatMan part AVS records by generateCatmanPartsAVSKey key, each list in file order.
     */
    public static Map<String, List<CatManAVSDataRecord>> createCatmanPartsAvsMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<CatManAVSDataRecord>> map = new LinkedHashMap<String, List<CatManAVSDataRecord>>();
        for (CatManAVSDataRecord record : BuilderUtils.<CatManAVSDataRecord>cast(records)) {
            addToMap(map, catmanPartKey(record.getCatalogueCode(), record.getMajorGroupCode(), record.getGroupCode(),
                    record.getSubGroupCode(), record.getCalloutCode(), record.getPartSequence()), record);
        }
        sortLists(map, Comparator.comparingInt(CatManAVSDataRecord::getSequenceNumber));
        return map;
    }

    /**
     * The CatMan part comments by generateCatmanPartsAVSKey key, each list in file order.
     */
    public static Map<String, List<CatManCommentDataRecord>> createCatmanCommentsMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<CatManCommentDataRecord>> map = new LinkedHashMap<String, List<CatManCommentDataRecord>>();
        for (CatManCommentDataRecord record : BuilderUtils.<CatManCommentDataRecord>cast(records)) {
            addToMap(map, catmanPartKey(record.getCatalogueCode(), record.getMajorGroup(), record.getGroupCode(),
                    record.getSubGroupCode(), record.getCalloutCode(), record.getPartSequence()), record);
        }
        sortLists(map, Comparator.comparingInt(CatManCommentDataRecord::getSequenceNumber));
        return map;
    }

    /**
     * The CatMan major group lexicon codes by catalogue code + major group code.
     */
    public static HashMap<String, String> createCatManMajorGroup(List<BaseAbstractDataRecord> records) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (CatManMajorGroupDataRecord record : BuilderUtils.<CatManMajorGroupDataRecord>cast(records)) {
            // Plain concatenation, not join: no separator and no trim, so "C1" and "A" give "C1A".
            map.put(record.getCatalogueCode() + record.getMajorGroupCode(), record.getLexiconCode());
        }
        return map;
    }

    /**
     * The CatMan group lexicon codes by catalogue code + major group code + group code.
     */
    public static HashMap<String, String> createCatManGroup(List<BaseAbstractDataRecord> records) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (CatManGroupDataRecord record : BuilderUtils.<CatManGroupDataRecord>cast(records)) {
            // Keyed by plain concatenation, the same way as createCatManMajorGroup.
            map.put(record.getCatalogueCode() + record.getMajorGroupCode() + record.getGroupCode(), record.getLexiconCode());
        }
        return map;
    }

    /**
     * The CatMan sub-group lexicon codes by catalogue code + major group code + group code +
     * sub-group code.
     */
    public static HashMap<String, String> createCatManSubGroup(List<BaseAbstractDataRecord> records) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (CatManSubGroupDataRecord record : BuilderUtils.<CatManSubGroupDataRecord>cast(records)) {
            map.put(record.getCatalogueCode() + record.getMajorGroupCode() + record.getGroupCode() + record.getSubGroupCode(),
                    record.getLexiconCode());
        }
        return map;
    }

    /**
     * The vehicle lines of the catalogue-level CatMan AVS records by catalogue code.
     */
    public static HashMap<String, ArrayList<String>> createCatManCatalogForVehicleLine(List<BaseAbstractDataRecord> records) {
        HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
        for (CatManAVSDataRecord record : BuilderUtils.<CatManAVSDataRecord>cast(records)) {
            // Records of every level passed in merge under their catalogue code. Each vehicle line
            // is kept once, in first-seen order.
            addUniqueToMap(map, record.getCatalogueCode(), vehicleLines(record.getAvsCodes()));
        }
        return map;
    }

    /* ************************************ GCat maps ************************************ */

    /**
     * The GCat catalogues by product type + catalogue code (generateGcatCatalogueCode).
     */
    public static Map<String, GcatCatalogueDataRecord> createGcatCatMap(List<BaseAbstractDataRecord> records) {
        Map<String, GcatCatalogueDataRecord> map = new HashMap<String, GcatCatalogueDataRecord>();
        for (GcatCatalogueDataRecord record : BuilderUtils.<GcatCatalogueDataRecord>cast(records)) {
            // A later catalogue with the same key replaces the earlier one; createGCatCatalogueMap
            // keeps them all.
            map.put(record.getProductType() + record.getCatalogueCode(), record);
        }
        return map;
    }

    /**
     * The GCat catalogues grouped by product type + catalogue code.
     */
    public static Map<String, List<GcatCatalogueDataRecord>> createGCatCatalogueMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<GcatCatalogueDataRecord>> map = new LinkedHashMap<String, List<GcatCatalogueDataRecord>>();
        for (GcatCatalogueDataRecord record : BuilderUtils.<GcatCatalogueDataRecord>cast(records)) {
            addToMap(map, record.getProductType() + record.getCatalogueCode(), record);
        }
        return map;
    }

    /**
     * The GCat section AVS records by generateGcatSectionKey key, each list in file order.
     */
    public static Map<String, List<GCatAVSDataRecord>> createGcatSectionAvsMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<GCatAVSDataRecord>> map = new LinkedHashMap<String, List<GCatAVSDataRecord>>();
        for (GCatAVSDataRecord record : BuilderUtils.<GCatAVSDataRecord>cast(records)) {
            addToMap(map, gcatSectionKey(record.getProductType(), record.getCatalogueCode(), record.getSectionCode(),
                    record.getSectionSuffix()), record);
        }
        sortLists(map, Comparator.comparingInt(GCatAVSDataRecord::getSequenceNumber));
        return map;
    }

    /**
     * The GCat illustrations by generateGcatSectionKey key.
     */
    public static Map<String, List<GCatIllustrationDataRecord>> createGcatIllustMap(List<BaseAbstractDataRecord> records) {
        // Illustration lists stay in retrieval order; they are not sorted by sequence number.
        Map<String, List<GCatIllustrationDataRecord>> map = new LinkedHashMap<String, List<GCatIllustrationDataRecord>>();
        for (GCatIllustrationDataRecord record : BuilderUtils.<GCatIllustrationDataRecord>cast(records)) {
            addToMap(map, gcatSectionKey(record.getProductType(), record.getCatalogueCode(), record.getSectionCode(),
                    record.getSectionSuffix()), record);
        }
        return map;
    }

    /**
     * The GCat section SC comments by generateGcatSectionKey key.
     */
    public static Map<String, List<GCatCommentDataRecord>> creategcatSectionSCMap(List<BaseAbstractDataRecord> records) {
        return createGcatSectionCommentsMap(records);
    }

    /**
     * The GCat section AC comments by generateGcatSectionKey key.
     */
    public static Map<String, List<GCatCommentDataRecord>> creategcatSectionACMap(List<BaseAbstractDataRecord> records) {
        return createGcatSectionCommentsMap(records);
    }

    /**
     * The GCat commodities by generateGcatCommodityKey key.
     */
    public static Map<String, GCatCommodityDataRecord> createGcatCommodityMap(List<BaseAbstractDataRecord> records) {
        // A later commodity with the same key replaces the earlier one.
        Map<String, GCatCommodityDataRecord> map = new HashMap<String, GCatCommodityDataRecord>();
        for (GCatCommodityDataRecord record : BuilderUtils.<GCatCommodityDataRecord>cast(records)) {
            map.put(join(gcatSectionKey(record.getProductType(), record.getCatalogueCode(), record.getSectionCode(),
                    record.getSectionSuffix()), record.getCommodityCode(), record.getCommoditySuffix()), record);
        }
        return map;
    }

    /**
     * The GCat parts grouped by generateGCatPartKey key: the partner and engineering parts of one
     * part entry of a section and commodity, each group in file order.
     */
    public static Map<String, List<GCatPartDataRecord>> createGcatPartsMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<GCatPartDataRecord>> map = new LinkedHashMap<String, List<GCatPartDataRecord>>();
        for (GCatPartDataRecord record : BuilderUtils.<GCatPartDataRecord>cast(records)) {
            // Built with generateGCatPartKey itself, so this map cannot drift from the lookup key.
            addToMap(map, generateGCatPartKey(record), record);
        }
        sortLists(map, Comparator.comparingInt(GCatPartDataRecord::getSequenceNumber));
        return map;
    }

    /**
     * The GCat part AVS records by generateGCatPartKey key, each list in file order.
     */
    public static Map<String, List<GCatAVSDataRecord>> createGcatPartsAvsMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<GCatAVSDataRecord>> map = new LinkedHashMap<String, List<GCatAVSDataRecord>>();
        for (GCatAVSDataRecord record : BuilderUtils.<GCatAVSDataRecord>cast(records)) {
            // Built from the AVS record's fields; it must stay equal to generateGCatPartKey of the
            // part.
            addToMap(map, gcatPartKey(record.getProductType(), record.getCatalogueCode(), record.getSectionCode(),
                    record.getSectionSuffix(), record.getCommodityCode(), record.getPartSequence()), record);
        }
        sortLists(map, Comparator.comparingInt(GCatAVSDataRecord::getSequenceNumber));
        return map;
    }

    /**
     * The GCat part comments by generateGCatPartKey key, each list in file order.
     */
    public static Map<String, List<GCatCommentDataRecord>> createGcatCommentsMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<GCatCommentDataRecord>> map = new LinkedHashMap<String, List<GCatCommentDataRecord>>();
        for (GCatCommentDataRecord record : BuilderUtils.<GCatCommentDataRecord>cast(records)) {
            addToMap(map, gcatPartKey(record.getProductType(), record.getCatalogueCode(), record.getSectionCode(),
                    record.getSectionSuffix(), record.getCommodityCode(), record.getPartSequence()), record);
        }
        sortLists(map, Comparator.comparingInt(GCatCommentDataRecord::getSequenceNumber));
        return map;
    }

    /**
     * The GCat AVS records by each vehicle line (VL code) their AVS codes name, for the change
     * point catalogue lookups.
     */
    public static Map<String, List<GCatAVSDataRecord>> createGCatAvsMapSectionPartsForCatCodes(List<BaseAbstractDataRecord> records) {
        Map<String, List<GCatAVSDataRecord>> map = new LinkedHashMap<String, List<GCatAVSDataRecord>>();
        for (GCatAVSDataRecord record : BuilderUtils.<GCatAVSDataRecord>cast(records)) {
            // A record naming two vehicle lines is listed under both. One naming none is in no
            // list.
            for (String vehicleLine : vehicleLines(record.getAvsCodes())) {
                addToMap(map, vehicleLine, record);
            }
        }
        // A record listed under several keys is sorted within each of those lists.
        sortLists(map, Comparator.comparingInt(GCatAVSDataRecord::getSequenceNumber));
        return map;
    }

    /**
     * The AVS codes of the section-level (parent 27) GCat AVS records by generateGcatSectionKey key.
     */
    public static HashMap<String, ArrayList<String>> createGcatAvsMapForAvsFromSection(List<BaseAbstractDataRecord> records) {
        HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
        for (GCatAVSDataRecord record : BuilderUtils.<GCatAVSDataRecord>cast(records)) {
            // Section-level ("27") records only, and their AVS codes are kept whole, not just the
            // VL codes.
            if ("27".equals(Utils.notNull(record.getParentRecordType()).trim())) {
                addUniqueToMap(map, gcatSectionKey(record.getProductType(), record.getCatalogueCode(), record.getSectionCode(),
                        record.getSectionSuffix()), Arrays.asList(Utils.getStringArrayFromString(record.getAvsCodes())));
            }
        }
        return map;
    }

    /**
     * The vehicle lines of the GCat AVS records by section code. A record naming no vehicle line
     * takes those of its section's AVS codes (from createGcatAvsMapForAvsFromSection).
     */
    public static HashMap<String, ArrayList<String>> createGcatAvsMapForVehicleLine(List<BaseAbstractDataRecord> records,
            HashMap<String, ArrayList<String>> sectionAvsMap) {
        HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
        for (GCatAVSDataRecord record : BuilderUtils.<GCatAVSDataRecord>cast(records)) {
            // Records with no section code cannot be keyed and are skipped.
            if (Utils.isNullAndEmpty(record.getSectionCode())) {
                continue;
            }
            List<String> vehicleLines = vehicleLines(record.getAvsCodes());
            // Fallback to the section's AVS codes. A record with only "ABC", in a section listing
            // VL12 and XYZ, gets VL12.
            if (vehicleLines.isEmpty() && sectionAvsMap != null) {
                ArrayList<String> sectionAvsCodes = sectionAvsMap.get(gcatSectionKey(record.getProductType(),
                        record.getCatalogueCode(), record.getSectionCode(), record.getSectionSuffix()));
                if (sectionAvsCodes != null) {
                    // The section codes are joined with spaces and parsed again, so only their VL
                    // codes are kept.
                    vehicleLines = vehicleLines(StringUtils.join(sectionAvsCodes, " "));
                }
            }
            if (!vehicleLines.isEmpty()) {
                // Keyed by the bare section code, so the same section code in different catalogues
                // merges into one list.
                addUniqueToMap(map, record.getSectionCode(), vehicleLines);
            }
        }
        return map;
    }

    /* ************************************ Smart record maps ************************************ */

    /**
     * The section hierarchy records by sourceType + sectionCode + catalogueCode.
     */
    public static HashMap<String, List<SectionHierarchySmartRecord>> createSectionHierachyMap(List<AbstractSmartRecord> records) {
        HashMap<String, List<SectionHierarchySmartRecord>> map = new HashMap<String, List<SectionHierarchySmartRecord>>();
        if (records != null) {
            for (AbstractSmartRecord rec : records) {
                // A record of another type throws a ClassCastException here; null records are
                // skipped after the cast.
                SectionHierarchySmartRecord record = (SectionHierarchySmartRecord) rec;
                if (record != null) {
                    // Plain concatenation, so a null field adds "null" to the key.
                    addToMap(map, record.getSourceType() + record.getSectionCode() + record.getCatalogueCode(), record);
                }
            }
        }
        return map;
    }

    /**
     * The section hierarchy records by sourceType + suffix (empty when none) + sectionCode +
     * catalogueCode.
     */
    public static HashMap<String, List<SectionHierarchySmartRecord>> createSectionHierachyMapCatCodes(List<AbstractSmartRecord> records) {
        HashMap<String, List<SectionHierarchySmartRecord>> map = new HashMap<String, List<SectionHierarchySmartRecord>>();
        if (records != null) {
            for (AbstractSmartRecord rec : records) {
                SectionHierarchySmartRecord record = (SectionHierarchySmartRecord) rec;
                if (record != null) {
                    // Unlike createSectionHierachyMap, the suffix sits between source type and
                    // section code.
                    addToMap(map, record.getSourceType() + Utils.notNull(record.getSuffix()) + record.getSectionCode()
                            + record.getCatalogueCode(), record);
                }
            }
        }
        return map;
    }

    /* ************************************ Section hierarchy lexicon ************************************ */

    /**
     * The rows of the section hierarchy lexicon auxiliary source (an Access DB) by the GCat
     * section code they stand for: their major group, group and sub-group indexes joined, as the
     * LX build joins them ("A", "0" and "1" give "A01").
     */
    public static Map<String, SectionHierarchyLexSmartRecord> createSectionHierarchyLexMap(Configuration conf, String auxSourceName,
            FileFilter filter) throws Exception {
        Map<String, SectionHierarchyLexSmartRecord> map = new HashMap<String, SectionHierarchyLexSmartRecord>();
        // Duplicate section codes are logged, and the later row replaces the earlier one.
        readSectionHierarchyLex(conf, auxSourceName, filter, map);
        return map;
    }

    /**
     * The rows of the section hierarchy lexicon auxiliary source (an Access DB).
     */
    public static List<SectionHierarchyLexSmartRecord> retriveSectionHierarchyLexListFromDB(Configuration conf, String auxSourceName)
            throws Exception {
        // With no map, the rows are only listed, not indexed by section code.
        return readSectionHierarchyLex(conf, auxSourceName, null, null);
    }

    /* ************************************ Sections with parts ************************************ */

    /**
     * The generateCatmanSectionWithCatalogueKey keys of the CatMan sections that have parts, read
     * from the catalogue infostore rows parts at a time.
     */
    public static ArrayList<String> getCatManSectionsWithParts(BuilderContext context, int rows) throws Exception {
        // Only CatMan part documents are matched, and only the four key fields are asked for,
        // which keeps each page small.
        SolrJSegmentedStorageRetrieval<CatManPartDataRecord> retrieval = new SolrJSegmentedStorageRetrieval<CatManPartDataRecord>(
                RequestHelper.resolveURL(SourceType.CATALOGUE.name(), context), "meta_documenttype:" + DocumentType.CATMAN_PART.name());
        // A LinkedHashSet keeps each section once, in the order its first part was read.
        Set<String> keys = new LinkedHashSet<String>();
        int start = 0;
        List<CatManPartDataRecord> segment;
        // The first page is always read, and a short page ends the loop. With rows 1000, 2500
        // parts take three requests (1000, 1000, 500). 2000 parts take four, the last one empty.
        do {
            segment = retrieval.getSegment(CatManPartDataRecord.class, start, rows, "CatalogueCode", "MajorGroup", "GroupCode",
                    "SubGroupCode");
            for (CatManPartDataRecord part : segment) {
                keys.add(catmanSubGroupKey(part.getCatalogueCode(), part.getMajorGroup(), part.getGroupCode(), part.getSubGroupCode()));
            }
            start += rows;
        } while (rows > 0 && segment.size() == rows);
        return new ArrayList<String>(keys);
    }

    /**
     * The generateGcatSectionKeyWithCatalogue keys of the GCat sections that have parts, read from
     * the catalogue infostore rows parts at a time.
     */
    public static ArrayList<String> getGCatSectionsWithParts(BuilderContext context, int rows) throws Exception {
        // Same scheme as getCatManSectionsWithParts, for GCat parts and their section key fields.
        SolrJSegmentedStorageRetrieval<GCatPartDataRecord> retrieval = new SolrJSegmentedStorageRetrieval<GCatPartDataRecord>(
                RequestHelper.resolveURL(SourceType.CATALOGUE.name(), context), "meta_documenttype:" + DocumentType.GCAT_PART.name());
        Set<String> keys = new LinkedHashSet<String>();
        int start = 0;
        List<GCatPartDataRecord> segment;
        do {
            segment = retrieval.getSegment(GCatPartDataRecord.class, start, rows, "ProductType", "CatalogueCode", "SectionCode",
                    "SectionSuffix");
            for (GCatPartDataRecord part : segment) {
                keys.add(gcatSectionKey(part.getProductType(), part.getCatalogueCode(), part.getSectionCode(), part.getSectionSuffix()));
            }
            start += rows;
        } while (rows > 0 && segment.size() == rows);
        return new ArrayList<String>(keys);
    }

    /* ************************************ Code strings ************************************ */

    /**
     * The distinct AVS codes of the records, "|"-joined in list order; "" for none.
     */
    public static String buildGcatAvsCodes(List<GCatAVSDataRecord> avsRecords) {
        Set<String> codes = new LinkedHashSet<String>();
        if (avsRecords != null) {
            for (GCatAVSDataRecord record : avsRecords) {
                // Each record's AVS string is kept as one unit, trimmed, not split into codes.
                // Records "VL1 A", "VL1 A" and "B" give "VL1 A|B".
                if (record != null && !Utils.isNullAndEmpty(record.getAvsCodes()) && !record.getAvsCodes().trim().isEmpty()) {
                    codes.add(record.getAvsCodes().trim());
                }
            }
        }
        // StringUtils.join of an empty set gives "".
        return StringUtils.join(codes, CODES_SEPARATOR);
    }

    /**
     * The distinct AVS codes of the GCat AVS records under the key, "|"-joined.
     */
    public static String buildGcatAvsCodes(String key, Map<String, List<GCatAVSDataRecord>> avsMap) {
        // avsMap must not be null. A key with no list gives "".
        return buildGcatAvsCodes(avsMap.get(key));
    }

    /**
     * The distinct AVS codes of the CatMan AVS records under the key, "|"-joined in list order; ""
     * for none.
     */
    public static String buildCatmanAvsCodes(String key, Map<String, List<CatManAVSDataRecord>> avsMap) {
        Set<String> codes = new LinkedHashSet<String>();
        // avsMap must not be null. A missing key gives "".
        List<CatManAVSDataRecord> avsRecords = avsMap.get(key);
        if (avsRecords != null) {
            for (CatManAVSDataRecord record : avsRecords) {
                if (record != null && !Utils.isNullAndEmpty(record.getAvsCodes()) && !record.getAvsCodes().trim().isEmpty()) {
                    codes.add(record.getAvsCodes().trim());
                }
            }
        }
        return StringUtils.join(codes, CODES_SEPARATOR);
    }

    /**
     * The lexicon codes of the comments of the GCat section, "|"-joined in file order.
     */
    public static String buildGcatCommentCodes(GcatSectionDataRecord section, Map<String, List<GCatCommentDataRecord>> commentsMap) {
        return joinGcatCommentCodes(commentsMap.get(generateGcatSectionKey(section)));
    }

    /**
     * The lexicon codes of the comments of the GCat part, "|"-joined in file order.
     */
    public static String buildGcatPartsCommentCodes(GCatPartDataRecord part, Map<String, List<GCatCommentDataRecord>> commentsMap) {
        return joinGcatCommentCodes(commentsMap.get(generateGCatPartKey(part)));
    }

    /**
     * The comment codes of the comments of the CatMan part, "|"-joined in file order.
     */
    public static String buildCatmanPartsCommentCodes(CatManPartDataRecord part, Map<String, List<CatManCommentDataRecord>> commentsMap) {
        // sortedCopy leaves the map's list untouched, drops null comments and gives an empty list
        // for a missing key.
        List<CatManCommentDataRecord> comments = sortedCopy(commentsMap.get(generateCatmanPartsAVSKey(part)),
                Comparator.comparingInt(CatManCommentDataRecord::getSequenceNumber));
        List<String> codes = new ArrayList<String>();
        for (CatManCommentDataRecord comment : comments) {
            if (comment != null && !Utils.isNullAndEmpty(comment.getCommentCode())) {
                // Comment codes are trimmed; unlike AVS codes, duplicates are kept.
                codes.add(comment.getCommentCode().trim());
            }
        }
        return StringUtils.join(codes, CODES_SEPARATOR);
    }

    /**
     * The part numbers of a supersession chain, sorted and space-joined; empty part numbers are left
     * out.
     */
    public static String getSupersession(Set<String> partNumbers) {
        // A TreeSet sorts in String order and drops duplicates after the trim: " B2", "A1" and
        // "B2" give "A1 B2". The order is by character, so "10" comes before "9".
        Set<String> sorted = new TreeSet<String>();
        if (partNumbers != null) {
            for (String partNumber : partNumbers) {
                if (!Utils.isNullAndEmpty(partNumber) && !partNumber.trim().isEmpty()) {
                    sorted.add(partNumber.trim());
                }
            }
        }
        return StringUtils.join(sorted, " ");
    }

    /* ************************************ AVS strings ************************************ */

    /**
     * The distinct vehicle lines (VL codes) of the AVS string, space-joined; "" (never null) when it
     * names none.
     */
    public static String checkForVehicleLine(String avsString) {
        // "VL1 ABC VL2 VL1" gives "VL1 VL2".
        return StringUtils.join(vehicleLines(avsString), " ");
    }

    /**
     * The "|"-separated rows of the AVS string that name one of the vehicle lines (space-separated);
     * the whole string when no vehicle line is given, "" when no row matches.
     */
    public static String getAvsForVehicleLine(String avsString, String vehicleLine) {
        if (avsString == null) {
            return "";
        }
        // The vehicle line argument is split into codes too, so several lines can be asked for at
        // once.
        List<String> vehicleLines = Arrays.asList(Utils.getStringArrayFromString(vehicleLine));
        if (vehicleLines.isEmpty()) {
            return avsString;
        }
        List<String> rows = new ArrayList<String>();
        // "|" is escaped because split takes a regex. Rows are kept as in the input: "VL1 A|VL2
        // B|VL1 C" with VL1 gives "VL1 A|VL1 C".
        for (String row : avsString.split("\\|")) {
            for (String code : Utils.getStringArrayFromString(row)) {
                // Codes must match exactly, so VL10 does not match VL1.
                if (vehicleLines.contains(code)) {
                    rows.add(row);
                    break;
                }
            }
        }
        return StringUtils.join(rows, CODES_SEPARATOR);
    }

    /**
     * The AVS string with each AVS group code replaced by the vehicle lines (single codes) the group
     * stands for; separators and other codes are kept.
     */
    public static String expandVehicleLine(String avsString, HashMap<String, String> vehicleLinesMap) {
        if (avsString == null || vehicleLinesMap == null || vehicleLinesMap.isEmpty()) {
            return avsString;
        }
        // AVS_CODE matches runs of characters other than whitespace, commas and "|".
        // appendReplacement and appendTail copy the separators between them unchanged.
        Matcher matcher = AVS_CODE.matcher(avsString);
        StringBuffer expanded = new StringBuffer();
        while (matcher.find()) {
            String singleCodes = vehicleLinesMap.get(matcher.group());
            // Codes not in the map are kept as they are. With G1 mapped to "VL1 VL2", "G1,X|Y"
            // gives "VL1 VL2,X|Y".
            String replacement = Utils.isNullAndEmpty(singleCodes) ? matcher.group() : singleCodes.trim();
            // quoteReplacement is needed because appendReplacement reads "$" and "\" in the
            // replacement as group references and escapes.
            matcher.appendReplacement(expanded, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(expanded);
        return expanded.toString();
    }

    /**
     * The space-separated codes as a new (modifiable) list; empty for null.
     */
    public static ArrayList<String> stringToArrayList(String codes) {
        // Copied because Arrays.asList is fixed-size and callers get a list they can add to.
        return new ArrayList<String>(Arrays.asList(Utils.getStringArrayFromString(codes)));
    }

    /**
     * The single codes (space-joined) of each LX AVS group by AVS group code.
     */
    public static HashMap<String, String> createVehicleLinesToGroupAvs(List<LexiconAVSGroupDataRecord> avsGroups) {
        HashMap<String, ArrayList<String>> codesMap = new HashMap<String, ArrayList<String>>();
        if (avsGroups != null) {
            for (LexiconAVSGroupDataRecord avsGroup : avsGroups) {
                // The trimmed group code is the key. A group found in several records merges their
                // single codes, each kept once.
                if (avsGroup != null && !Utils.isNullAndEmpty(avsGroup.getAvsGroupCode())) {
                    addUniqueToMap(codesMap, avsGroup.getAvsGroupCode().trim(),
                            Arrays.asList(Utils.getStringArrayFromString(avsGroup.getSingleCodes())));
                }
            }
        }
        HashMap<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, ArrayList<String>> entry : codesMap.entrySet()) {
            // Space-joined, the form expandVehicleLine puts in place of the group code.
            map.put(entry.getKey(), StringUtils.join(entry.getValue(), " "));
        }
        return map;
    }

    /**
     * createVehicleLinesToGroupAvs for LX AVS group records read as BaseAbstractDataRecord.
     */
    public static HashMap<String, String> createAbstractVehicleLinesToGroupAvs(List<BaseAbstractDataRecord> avsGroups) {
        // An element that is not a LexiconAVSGroupDataRecord throws a ClassCastException in the
        // loop of createVehicleLinesToGroupAvs.
        return createVehicleLinesToGroupAvs(BuilderUtils.<LexiconAVSGroupDataRecord>cast(avsGroups));
    }

    /* ************************************ Private ************************************ */

    private static String join(Object... codes) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < codes.length; i++) {
            // The separator is added even before a null code, so each code keeps its place:
            // join("C1", null, "01") gives "C1__01".
            if (i > 0) {
                key.append(KEY_SEPARATOR);
            }
            if (codes[i] != null) {
                // Codes are trimmed, and an int part sequence is written by toString, e.g. 5 gives
                // "5".
                key.append(codes[i].toString().trim());
            }
        }
        return key.toString();
    }

    private static String catmanMajorGroupKey(String catalogueCode, String majorGroupCode) {
        return join(catalogueCode, majorGroupCode);
    }

    private static String catmanGroupKey(String catalogueCode, String majorGroupCode, String groupCode) {
        return join(catalogueCode, majorGroupCode, groupCode);
    }

    private static String catmanSubGroupKey(String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode) {
        return join(catalogueCode, majorGroupCode, groupCode, subGroupCode);
    }

    private static String catmanPartKey(String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode,
            String calloutCode, int partSequence) {
        return join(catmanSubGroupKey(catalogueCode, majorGroupCode, groupCode, subGroupCode), calloutCode, partSequence);
    }

    private static String gcatSectionKey(String productType, String catalogueCode, String sectionCode, String sectionSuffix) {
        return join(productType, catalogueCode, sectionCode, sectionSuffix);
    }

    private static String gcatPartKey(String productType, String catalogueCode, String sectionCode, String sectionSuffix,
            String commodityCode, int partSequence) {
        return join(gcatSectionKey(productType, catalogueCode, sectionCode, sectionSuffix), commodityCode, partSequence);
    }

    private static Map<String, List<CatManCommentDataRecord>> createCatmanSectionCommentsMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<CatManCommentDataRecord>> map = new LinkedHashMap<String, List<CatManCommentDataRecord>>();
        for (CatManCommentDataRecord record : BuilderUtils.<CatManCommentDataRecord>cast(records)) {
            addToMap(map, catmanSubGroupKey(record.getCatalogueCode(), record.getMajorGroup(), record.getGroupCode(),
                    record.getSubGroupCode()), record);
        }
        return map;
    }

    private static Map<String, List<GCatCommentDataRecord>> createGcatSectionCommentsMap(List<BaseAbstractDataRecord> records) {
        Map<String, List<GCatCommentDataRecord>> map = new LinkedHashMap<String, List<GCatCommentDataRecord>>();
        for (GCatCommentDataRecord record : BuilderUtils.<GCatCommentDataRecord>cast(records)) {
            addToMap(map, gcatSectionKey(record.getProductType(), record.getCatalogueCode(), record.getSectionCode(),
                    record.getSectionSuffix()), record);
        }
        // GCat section comments are sorted by sequence number; the CatMan section comment lists
        // are not.
        sortLists(map, Comparator.comparingInt(GCatCommentDataRecord::getSequenceNumber));
        return map;
    }

    private static String joinGcatCommentCodes(List<GCatCommentDataRecord> comments) {
        List<String> codes = new ArrayList<String>();
        // sortedCopy drops null comments; a null list gives "".
        for (GCatCommentDataRecord comment : sortedCopy(comments, Comparator.comparingInt(GCatCommentDataRecord::getSequenceNumber))) {
            if (comment != null && !Utils.isNullAndEmpty(comment.getLexiconCode())) {
                codes.add(comment.getLexiconCode().trim());
            }
        }
        return StringUtils.join(codes, CODES_SEPARATOR);
    }

    /**
     * The distinct VL codes of the AVS string, in order.
     */
    private static List<String> vehicleLines(String avsString) {
        Set<String> vehicleLines = new LinkedHashSet<String>();
        for (String code : Utils.getStringArrayFromString(avsString)) {
            // The prefix check is case-sensitive, so "vl1" is not taken.
            if (code.startsWith(VEHICLE_LINE_PREFIX)) {
                vehicleLines.add(code);
            }
        }
        return new ArrayList<String>(vehicleLines);
    }

    /**
     * The non-null records of the list cast to the record type; none for null.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> cast(List<? extends Object> records) {
        // The cast is unchecked. A wrong element type fails only where the caller's loop uses the
        // element.
        List<T> result = new ArrayList<T>();
        if (records != null) {
            for (Object record : records) {
                if (record != null) {
                    result.add((T) record);
                }
            }
        }
        return result;
    }

    private static <T> void addToMap(Map<String, List<T>> map, String key, T value) {
        List<T> values = map.get(key);
        if (values == null) {
            values = new ArrayList<T>();
            map.put(key, values);
        }
        values.add(value);
    }

    private static void addUniqueToMap(Map<String, ArrayList<String>> map, String key, List<String> values) {
        ArrayList<String> existing = map.get(key);
        if (existing == null) {
            existing = new ArrayList<String>();
            map.put(key, existing);
        }
        for (String value : values) {
            // contains keeps each value once per key, in first-seen order, across every call for
            // that key.
            if (!existing.contains(value)) {
                existing.add(value);
            }
        }
    }

    private static <T> void sortLists(Map<String, List<T>> map, Comparator<T> comparator) {
        for (List<T> values : map.values()) {
            // List.sort is stable, so records with equal sequence numbers keep their retrieval
            // order.
            values.sort(comparator);
        }
    }

    private static <T> List<T> sortedCopy(List<T> values, Comparator<T> comparator) {
        List<T> copy = new ArrayList<T>();
        if (values != null) {
            for (T value : values) {
                if (value != null) {
                    copy.add(value);
                }
            }
            // A null list gives an empty copy without sorting.
            copy.sort(comparator);
        }
        return copy;
    }

    /**
     * Reads the first table of the section hierarchy lexicon DB; with a map, each row is also put
     * under its section code (the joined indexes).
     */
    private static List<SectionHierarchyLexSmartRecord> readSectionHierarchyLex(Configuration conf, String auxSourceName,
            FileFilter filter, Map<String, SectionHierarchyLexSmartRecord> bySectionCode) throws Exception {
        List<SectionHierarchyLexSmartRecord> list = new ArrayList<SectionHierarchyLexSmartRecord>();
        File source = DataSourcePropertiesReader.getAuxDataSingleSource(conf, auxSourceName, filter);
        Connection connection = null;
        Statement statement = null;
        ResultSet resultSet = null;
        try {
            connection = DBTools.createAccessDBConnection(DataSourcePropertiesReader.getAuxSubdirectory(conf, auxSourceName), source);
            // Only the first table is read. A DB with no tables throws
            // ArrayIndexOutOfBoundsException, which is not caught below and leaves the method.
            String tableName = au.com.obbetix.datafactory.common.Utils.getTableNames(connection)[0];
            statement = connection.createStatement();
            // The brackets quote the table name in Access SQL, so a name with spaces still works.
            resultSet = statement.executeQuery("select * from [" + tableName + "]");
            while (resultSet.next()) {
                SectionHierarchyLexSmartRecord record = new SectionHierarchyLexSmartRecord();
                // Columns are read by name, so their order in the table does not matter. Blank
                // cells become null.
                record.setMajorGroupIndex(StringUtils.trimToNull(resultSet.getString(COLUMN_MAJOR_GROUP_INDEX)));
                record.setGroupIndex(StringUtils.trimToNull(resultSet.getString(COLUMN_GROUP_INDEX)));
                record.setSubGroupIndex(StringUtils.trimToNull(resultSet.getString(COLUMN_SUB_GROUP_INDEX)));
                record.setMajorGroupLex(StringUtils.trimToNull(resultSet.getString(COLUMN_MAJOR_GROUP_LEX)));
                record.setGroupLex(StringUtils.trimToNull(resultSet.getString(COLUMN_GROUP_LEX)));
                record.setSubGroupLex(StringUtils.trimToNull(resultSet.getString(COLUMN_SUB_GROUP_LEX)));
                list.add(record);
                if (bySectionCode != null) {
                    // A null index adds nothing: "A", null and "1" give "A1".
                    String sectionCode = Utils.notNull(record.getMajorGroupIndex()) + Utils.notNull(record.getGroupIndex())
                            + Utils.notNull(record.getSubGroupIndex());
                    // put returns the row already under that code, which marks a duplicate; the
                    // later row stays.
                    if (bySectionCode.put(sectionCode, record) != null) {
                        logger.warn("Two " + auxSourceName + " rows for section " + sectionCode + ", the later one is used");
                    }
                }
            }
        } catch (SQLException sqle) {
            // Logged only; the rows read so far are returned.
            logger.error("Failed to read the " + auxSourceName + " data", sqle);
        } finally {
            // The handles close in reverse order of opening, quietly, so a close failure neither
            // throws nor hides the read.
            DbUtils.closeQuietly(resultSet);
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(connection);
        }
        // After an SQLException, the map, when given, also holds just the rows read before it.
        return list;
    }
}
