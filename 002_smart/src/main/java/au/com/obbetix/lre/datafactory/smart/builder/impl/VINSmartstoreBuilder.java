/*
 * Builds the VIN documents for the smart store in two passes. The first pass turns each entry of a
 * VIN-to-rego map into a record holding only the VIN, its reverse and the rego, then calls
 * mediateCommit. The second pass reads VIN data records in segments of up to SOLRJ_QUERY_ROWS rows
 * and adds full records with spec codes, build date, USA VIN and AVS codes. AVS codes are looked
 * up in a map keyed by category type and spec code, filled from eight auxiliary sources. The
 * category type comes from VIN prefixes and tenth characters.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.KeyBean2Strings;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.builder.impl.SharedBuilderRetrievalUtils;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.lre.datafactory.data.impl.VINRegoDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.VINSpecCodesDataRecord;
import au.com.obbetix.lre.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.data.impl.VINSmartRecord;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.log4j.Logger;

public class VINSmartstoreBuilder extends SmartstoreBuilder {
    /**
     * Auxiliary source names, each paired in buildDocuments with the category label under which
     * its codes are stored.
     */
    private static final String FEATURE_AVS_CATMAN_DATA_AUX_SOURCE_NAME = "FEATUREAVSCATMAN";
    private static final String FEATURE_AVS_GCAT_DATA_AUX_SOURCE_NAME = "FEATUREAVSGCAT";
    private static final String FEATURE_AVS_L359_DATA_AUX_SOURCE_NAME = "FEATUREAVSL359";
    private static final String FEATURE_AVS_L8_DATA_AUX_SOURCE_NAME = "FEATUREAVSL8";
    private static final String FEATURE_AVS_L31910_DATA_AUX_SOURCE_NAME = "FEATUREAVSL31910";
    private static final String FEATURE_AVS_L32010_DATA_AUX_SOURCE_NAME = "FEATUREAVSL32010";
    private static final String FEATURE_AVS_L32210_2_DATA_AUX_SOURCE_NAME = "FEATUREAVSL32210_2";
    private static final String FEATURE_AVS_L538_DATA_AUX_SOURCE_NAME = "FEATUREAVSL538";

    /**
     * Page size for the segmented VIN read, and also its stop test: 120000 rows give pages of
     * 50000, 50000 and 20000, and the short third page ends the loop.
     */
    private static final int SOLRJ_QUERY_ROWS = 50000;

    private static final Logger logger = Logger.getLogger(VINSmartstoreBuilder.class);

    /**
     * Appended by addAVSCode when any code from AVS_CODE_LIST_CHECK is present and this code is
     * not.
     */
    private static final String AVS_CODE_ADD = "WAEGB0";
    private static final String AVS_CODE_LIST_CHECK = "A2XAQ0,AEAA20,AEDAZ0,AEDB90,CPYAK0,IBSAL0";

    public VINSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, SmartDocumentType.VIN.name(), doPost);
    }

     @Override
     protected String getVersionDocumentType(){
         return SmartDocumentType.VIN.name();
     }

    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[]{SourceType.VIN.name()};
    }

    @Override
    protected void buildDocuments() throws Exception {
        // The rego records are reduced to a VIN-to-rego map, and the list is then dropped so it
        // can be reclaimed before the large VIN read.
        List<BaseAbstractDataRecord> regoDataRecords = au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderRetrievalUtils.retrieveRego(builderContext,
                VINRegoDataRecord.class);
        HashMap<String, String> regoMap = BuilderUtils.createRegoMap(regoDataRecords);
        regoDataRecords = null;
        if (logger.isInfoEnabled())
            logger.info("regoMap " + regoMap.size());
        // Rego-only records are added and mediateCommit is called before the feature map is built
        // or any VIN page is read.
        createSmartRecordsFromVinRego(regoMap);
        super.mediateCommit(null);
        Map<KeyBean2Strings, ArrayList<String>> featureAVSMap = new HashMap<KeyBean2Strings, ArrayList<String>>();
        // The labels passed here must equal the strings getCatType returns for lookups in
        // getAVSCodes to find anything.
        featureAVSMap = BuilderUtils.addFeatureAVSToMap(conf, FEATURE_AVS_CATMAN_DATA_AUX_SOURCE_NAME, "CATMAN", featureAVSMap);
        featureAVSMap = BuilderUtils.addFeatureAVSToMap(conf, FEATURE_AVS_GCAT_DATA_AUX_SOURCE_NAME, "GCAT", featureAVSMap);
        featureAVSMap = BuilderUtils.addFeatureAVSToMap(conf, FEATURE_AVS_L359_DATA_AUX_SOURCE_NAME, "L359", featureAVSMap);
        featureAVSMap = BuilderUtils.addFeatureAVSToMap(conf, FEATURE_AVS_L8_DATA_AUX_SOURCE_NAME, "L8", featureAVSMap);
        featureAVSMap = BuilderUtils.addFeatureAVSToMap(conf, FEATURE_AVS_L31910_DATA_AUX_SOURCE_NAME, "L31910MY",
                featureAVSMap);
        featureAVSMap = BuilderUtils.addFeatureAVSToMap(conf, FEATURE_AVS_L32010_DATA_AUX_SOURCE_NAME, "L32010MY",
                featureAVSMap);
        featureAVSMap = BuilderUtils.addFeatureAVSToMap(conf, FEATURE_AVS_L32210_2_DATA_AUX_SOURCE_NAME, "L32210MY",
                featureAVSMap);
        featureAVSMap = BuilderUtils.addFeatureAVSToMap(conf, FEATURE_AVS_L538_DATA_AUX_SOURCE_NAME, "L538",
                featureAVSMap);
        if (logger.isInfoEnabled())
            logger.info("featureAVSMap " + featureAVSMap.size());
        Map<String, String> vinPrefixCatTypeMap = Utils.getVINPrefixCatTypeMap();
        // Only these fields are fetched, which are the ones createSmartRecord reads.
        String[] fields = { "VIN", "USAVIN", "BuildDate", "SpecCodes" };

        List<BaseAbstractDataRecord> vins = null;
        int startFrom = 0;

        do {
            vins = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFieldsSegmented(
                    builderContext,
                    SourceType.VIN.name(),
                    SmartQueries.getSolrQuery(SourceType.VIN.name()),
                    VINSpecCodesDataRecord.class,
                    fields,
                    SOLRJ_QUERY_ROWS,
                    startFrom,
                    SourceType.VIN.name());
            // The offset advances by the rows actually received, so the next segment starts right
            // after this one.
            startFrom = startFrom + vins.size();
            createSmartRecordsFromVin(vins, regoMap, vinPrefixCatTypeMap, featureAVSMap);

        } while (vins.size() == SOLRJ_QUERY_ROWS);

        // The total number of VIN rows read goes to standard output, not the logger.
        System.out.println("vins total:" + Integer.toString(startFrom));

    }

    /**
     * Builds a record for each map entry whose VIN is not flagged by Utils.isNullAndEmpty, setting
     * only the VIN, the reverse VIN and the rego.
     */
    private void createSmartRecordsFromVinRego(HashMap<String, String> regoMap) throws Exception {
        Iterator<Entry<String, String>> it = regoMap.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, String> entry = it.next();
            String vin = entry.getKey();
            String rego = entry.getValue();
            if (!Utils.isNullAndEmpty(vin)) {
                VINSmartRecord smartRecord = new VINSmartRecord();
                smartRecord = createSmartVinRecord(smartRecord, vin, rego);
                super.addRecord(smartRecord);
            }
        }
    }

    /**
     * Records with a null VIN or one shorter than ten characters are skipped, because getCatType
     * needs at least ten VIN characters.
     */
    private void createSmartRecordsFromVin(List<BaseAbstractDataRecord> vinRecords,
            HashMap<String, String> regoMap,
            Map<String, String> vinPrefixCatTypeMap,
            Map<KeyBean2Strings, ArrayList<String>> featureAVSMap) throws Exception {
        for (BaseAbstractDataRecord rec : vinRecords) {
            // The cast holds because the segmented read is asked for VINSpecCodesDataRecord
            // instances.
            VINSpecCodesDataRecord record = (VINSpecCodesDataRecord) rec;
            if (record.getVin() != null && record.getVin().length() >= 10) {
                VINSmartRecord smartRecord = createSmartRecord(record, regoMap, vinPrefixCatTypeMap, featureAVSMap);
                super.addRecord(smartRecord);
            }
        }
    }

    /**
     * Copies the VIN row's fields and derives the AVS codes; the rego is looked up in regoMap by
     * VIN and passed through Utils.notNull, which covers VINs that have no rego.
     */
    private VINSmartRecord createSmartRecord(VINSpecCodesDataRecord vinRecord, HashMap<String, String> regoMap,
            Map<String, String> vinPrefixCatTypeMap,
            Map<KeyBean2Strings, ArrayList<String>> featureAVSMap) throws Exception {

        VINSmartRecord smartRecord = new VINSmartRecord();
        smartRecord.setSpecCodes(vinRecord.getSpecCodes());
        smartRecord.setAVSCodes(
                getAVSCodes(vinRecord.getVin(),
                        vinRecord.getSpecCodes(),
                        vinRecord.getUSAVIN(),
                        vinPrefixCatTypeMap,
                        featureAVSMap));
        smartRecord.setBuildDate(vinRecord.getBuildDate());
        smartRecord.setUSAVIN(vinRecord.getUSAVIN());
        smartRecord.setUSAVINReverse(Utils.getVINReverse(vinRecord.getUSAVIN()));
        smartRecord = createSmartVinRecord(smartRecord, vinRecord.getVin(),
                Utils.notNull(regoMap.get(vinRecord.getVin())));
        return smartRecord;
    }

    private VINSmartRecord createSmartVinRecord(VINSmartRecord smartRecord, String vin, String rego) {
        smartRecord.setVIN(vin);
        smartRecord.setVINReverse(Utils.getVINReverse(vin));
        smartRecord.setRego(rego);
        return smartRecord;
    }

    /**
     * Collects the AVS codes of every spec code under the VIN's category type, keeping first-seen
     * order without duplicates. For example, with (L8,X) mapped to [A,B] and (L8,Y) mapped to
     * [B,C], the spec codes "X,Y" give "A,B,C".
     */
    private String getAVSCodes(String VIN, String specCodes, String UsaVin,
            Map<String, String> vinPrefixCatTypeMap,
            Map<KeyBean2Strings, ArrayList<String>> featureAVSMap)
            throws Exception {
        String[] arrSpecCodes = specCodes.split(",");
        ArrayList<String> listAVSCodes = new ArrayList<String>();
        // This can be null when no rule or prefix matches; the keys are then built with a null
        // category.
        String catType = getCatType(VIN, UsaVin, vinPrefixCatTypeMap);
        for (int i = 0; i < arrSpecCodes.length; i++) {
            String specCode = arrSpecCodes[i];
            KeyBean2Strings keyRecord = new KeyBean2Strings();
            keyRecord.string1 = catType;
            keyRecord.string2 = specCode;
            ArrayList<String> featureAVSCodes = featureAVSMap.get(keyRecord);
            if (featureAVSCodes != null) {
                for (String element : featureAVSCodes) {
                    if (!listAVSCodes.contains(element)) {
                        listAVSCodes.add(element);
                    }
                }
            }
        }
        // The appended code, if any, is placed after all mapped codes.
        listAVSCodes = addAVSCode(listAVSCodes);
        return Utils.concatArrayValuesToString(listAVSCodes, ",");
    }

    /**
     * The VIN must have at least ten characters, or substring throws; a USA VIN shorter than ten
     * is not read. Position ten is index 9. The result is null when no rule matches and neither prefix
     * is in the map.
     */
    private String getCatType(String VIN, String usaVin, Map<String, String> VINPrefixCatTypeMap) {
        String catType = "";

        String prefix4 = VIN.substring(0, 4);
        String prefix5 = VIN.substring(0, 5);

        String vinPositionTen = VIN.substring(9, 10);

        String usaVinPositionTen = "";
        String usaVinPrefix4 = "";

        // matches tests the whole string, so a single character passes only if it is 7, 8, 9 or A
        // to D.
        String regEx7To9OrAToD = "[7-9]|[A-D]";
        String regExAToD = "[A-D]";

        // only read the USA VIN parts when a USA VIN is present
        if (usaVin.length() >= 10)
        {
            usaVinPositionTen = usaVin.substring(9, 10);
            usaVinPrefix4 = usaVin.substring(0, 4);
        }

        // These four rules read only the VIN's own tenth character and are tried first. For
        // example, a VIN starting "SALLD" with tenth character '9' becomes L8.
        if (((prefix4.equals("SALD")) || (prefix5.equals("SALLD")) || (prefix5.equals("93RLD")))
                && (vinPositionTen.matches(regEx7To9OrAToD))) {
            catType = "L8";
        } else if (((prefix5.equals("SALLM")) || (prefix4.equals("SALM"))) && (vinPositionTen.matches(regExAToD))) {
            catType = "L32210MY";
        } else if (((prefix5.equals("SALLA")) || (prefix4.equals("SALA"))) && (vinPositionTen.matches(regExAToD))) {
            catType = "L31910MY";
        } else if (((prefix5.equals("SALLS")) || (prefix4.equals("SALS"))) && (vinPositionTen.matches(regExAToD))) {
            catType = "L32010MY";
        }
        else if (prefix5.equals("SALLM")) {
            if (((usaVinPrefix4.equals("SALM")) || (usaVinPrefix4.equals("SALA")) || (usaVinPrefix4.equals("SALS")))
                    && (usaVinPositionTen.compareTo("A") >= 0)) {
                catType = "L32210MY";
            } else {
                catType = "GCAT";
            }
        } else if (prefix5.equals("SALLA")) {
            if (((usaVinPrefix4.equals("SALM")) || (usaVinPrefix4.equals("SALA")) || (usaVinPrefix4.equals("SALS")))
                    && (usaVinPositionTen.compareTo("A") >= 0)) {
                catType = "L31910MY";
            } else {
                catType = "GCAT";
            }
        } else if (prefix5.equals("SALLS")) {
            if (((usaVinPrefix4.equals("SALM")) || (usaVinPrefix4.equals("SALA")) || (usaVinPrefix4.equals("SALS")))
                    && (usaVinPositionTen.compareTo("A") >= 0)) {
                catType = "L32010MY";
            } else {
                catType = "GCAT";
            }
        } else {
            // The five-character prefix takes precedence, and the four-character prefix is tried
            // only when it is absent.
            String aux = VINPrefixCatTypeMap.get(prefix5);
            if (aux == null) {
                aux = VINPrefixCatTypeMap.get(prefix4);
            }
            catType = aux;
        }
        return catType;
    }

    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // The query produced is "(meta_documenttype:VIN) ", which deletes every VIN document.
        query.append("(meta_documenttype:").append(SmartDocumentType.VIN.name()).append(") ");
        if (logger.isInfoEnabled())
            logger.info("delete smart storage for " + query.toString());
        super.sendDeleteQuery(query.toString(), VINSmartRecord.class.getSimpleName());
    }

    /**
     * Changes the given list in place and returns it. The list is unchanged if it already holds
     * AVS_CODE_ADD. Otherwise the code is added once, on the first check code found, because the
     * loop stops at that point.
     */
    private ArrayList<String> addAVSCode(ArrayList<String> listAVSCodes) {
        if (listAVSCodes.contains(AVS_CODE_ADD)) {
            return listAVSCodes;
        }
        String[] avsCodeListCheck = AVS_CODE_LIST_CHECK.split(",");
        boolean found = false;
        for (int i = 0; i < avsCodeListCheck.length && !found; i++) {
            if (listAVSCodes.contains(avsCodeListCheck[i])) {
                listAVSCodes.add(AVS_CODE_ADD);
                found = true;
            }
        }
        return listAVSCodes;
    }

    @SuppressWarnings("unchecked")
    protected void retrieveSmartstoreDocument() throws Exception {
        // The VIN document type and its query are sent with SOLRJ_QUERY_ROWS as the row count.
        super.sendMessage(Utils.convertDelimitedStringToStringArray(SmartDocumentType.VIN.name()),
                SmartQueries.getSolrQuery(SmartDocumentType.VIN.name()), VINSmartRecord.class, SOLRJ_QUERY_ROWS);
    }
}
