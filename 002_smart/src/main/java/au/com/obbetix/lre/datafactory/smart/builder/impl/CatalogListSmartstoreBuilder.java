/*
 * Builds the catalogue-list (CL) smartstore documents by joining LREC catalogue records with GCAT
 * and CatMan catalogue data, keyed by catalogue code. buildDocuments fetches the three record
 * sets, turns them into lookup maps, and emits one CatalogListSmartRecord for each LREC code found
 * in the combined catalogue map. cleanStorage deletes existing CL documents of the BODY smart
 * source type before a rebuild. retrieveSmartstoreDocument requests the stored CL documents
 * through the base builder's messaging with the shared Solr query for CL.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.helper.datafactory.util.Utils;
import au.com.obbetix.lre.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.LreCDataRecord;
import au.com.obbetix.lre.datafactory.smart.SmartSourceType;
import au.com.obbetix.lre.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.data.impl.CatalogListSmartRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Responsible for creating the smartstore for catalog list.
 */
public class CatalogListSmartstoreBuilder extends SmartstoreBuilder {

    /**
     * Logger.
     */
    private static final Logger logger = Logger
            .getLogger(CatalogListSmartstoreBuilder.class);
    
    /**
     * Holds builder context.
     */
    private BuilderContext context;

    /**
     * Constructor.
     * @param builderContext the context
     * @param configFileName the configuration file name
     * @param doPost passed on to the base builder
     * @throws Exception if an error occurs
     */
    public CatalogListSmartstoreBuilder(final BuilderContext builderContext,
            final String configFileName, final boolean doPost) 
    throws Exception {
        // The base builder is tied to the CL document type here, and the same context is also kept
        // locally for the LREC retrieval in buildDocuments.
        super(builderContext, configFileName, 
                SmartDocumentType.CL.name(), doPost);
        context = builderContext;
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        // Only LREC and CATALOGUE source types feed this builder, matching the LREC and catalogue
        // retrievals in buildDocuments.
        return new String[]{SourceType.LREC.name(),
                SourceType.CATALOGUE.name()};
    }

    @Override
    protected String getVersionDocumentType() {
        // Versioning uses the same CL type that the constructor passed to the base builder.
        return SmartDocumentType.CL.name();
    }

    @Override
    protected void buildDocuments() throws Exception {
        List<BaseAbstractDataRecord> lreCDataRecords;
        // LREC records come through the locally held context, while both catalogue retrievals
        // below use the inherited builderContext.
        lreCDataRecords = BuilderRetrievalUtils.retrieveLrec(context,
                LreCDataRecord.class);
        List<BaseAbstractDataRecord> gcatCatalogueList;
        gcatCatalogueList = BuilderRetrievalUtils.retrieveGcatCatalogues(
                builderContext, GcatCatalogueDataRecord.class);
        List<BaseAbstractDataRecord> catmanCatalogueList;
        catmanCatalogueList = BuilderRetrievalUtils.retrieveCatmanCatalogues(
                builderContext, CatManCatalogueDataRecord.class);
        
        // The LREC map's keys drive the main loop, so only catalogue codes present in LREC can
        // ever produce a record.
        Map<String, LreCDataRecord> lreCMap = 
                BuilderUtils.createLreCMap(
                lreCDataRecords);
        Map<String, au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord> 
            gCatCataloguesMap = BuilderUtils.createGCatCataloguesBasicMap(
                gcatCatalogueList);
        
        // Merges GCAT and CatMan catalogues into per-code string maps, read below under the keys
        // "ProductType" and "ChangePoints".
        Map<String, HashMap<String, String>> cataloguesMap = BuilderUtils.createCataloguesMap(
                gcatCatalogueList, catmanCatalogueList);
        
        //Release.
        lreCDataRecords = null;
        // Drops the local references once the maps are built; the GCAT list is still reachable
        // through gCatCataloguesMap's entries only if that map holds them.
        gcatCatalogueList = null;
        
        // These holders are reused across loop iterations rather than recreated per entry.
        String[] vehicleLine = new String[21];        
        String prodType = "";
        String changePoint = "";
        String cCatCode = "";
        HashMap<String, String> valuesMap = new HashMap<>();
        
        for (Map.Entry<String, LreCDataRecord> entry : lreCMap.entrySet()) {
 
            cCatCode = entry.getKey();            
            // A code missing from cataloguesMap gives null here, and prodType and changePoint then
            // keep their values from the previous iteration.
            valuesMap = cataloguesMap.get(cCatCode);     
            if (valuesMap != null) {
                prodType = valuesMap.get("ProductType");
                changePoint = valuesMap.get("ChangePoints");
            }
            
            // Codes absent from the combined catalogue map are skipped with a warning instead of
            // producing a record.
            if (cataloguesMap.containsKey(cCatCode)) {
                
                CatalogListSmartRecord record = new CatalogListSmartRecord();
                record.setSourceType(SourceType.LREC.name());
                
                // Change points are set only when present, so an empty or null value leaves the
                // record's field unset.
                if (!Utils.isNullAndEmpty(changePoint)) {
                    record.setChangePoints(changePoint);
                }
                
                record.setSmartSourceType(SmartSourceType.BODY.name());
                LreCDataRecord lreCDataRecord = lreCMap.get(cCatCode);
                
                // The catalogue code is derived from the LREC number and data type, resolved
                // against the GCAT basic map.
                String catCode = BuilderUtils.prepareCatalogueCode(
                        lreCDataRecord.getCatNumber(), 
                        lreCDataRecord.getCatDataType(), 
                        gCatCataloguesMap);
                record.setCatalogueCode(catCode);
             
                if (lreCDataRecord != null) {
                    // The vehicle line is taken from the first model string, and the per-catalogue
                    // model string from index 3.
                    vehicleLine = lreCDataRecord.getCatModelStrs();
                    record.setVehicleLine(vehicleLine[0]);
                  
                    //Fall back to the catalogue code when the model string is empty.
                    String catModelStrs = lreCDataRecord.getCatModelStrs()[3];
                    // A null or whitespace-only model string, for example "   ", falls back to the
                    // map key, so the record gets cCatCode instead.
                    record.setCatModelStrs(hasNoValue(catModelStrs) ? cCatCode : catModelStrs);
                    
                    record.setCatModelStrsShort(Utils
                            .getArrayValues(lreCDataRecord
                                    .getCatModelStrsShort()));
                    record.setCatSearchableModels(Utils
                            .getArrayValues(lreCDataRecord
                                    .getCatSearchableModels()));
                    
                    record.setPubDateFrom(Utils.getArrayValues(lreCDataRecord
                            .getPubDateFrom()));
                    record.setPubDateTo(Utils
                            .getArrayValues(lreCDataRecord.getPubDateTo()));
                    
                    record.setCatName(lreCDataRecord.getCatName());
                    record.setCatMenuStr(lreCDataRecord.getCatMenuStr());
                    record.setCatNumber(lreCDataRecord.getCatNumber());
                    record.setMenuCategory(lreCDataRecord.getMenuCategory());
                    record.setCatFranchise(lreCDataRecord.getCatFranchise());
                    record.setCatDataType(lreCDataRecord.getCatDataType());
                    record.setCatIsFinal(lreCDataRecord.getCatIsFinal());
                    
                    // Data type 0 marks the catalogue as "PartNumber" and 3 as "PartnerParts"; any
                    // other value leaves catNoModels unset.
                    switch (lreCDataRecord.getCatDataType()) {
                    case 0:
                        record.setCatNoModels("PartNumber");
                        break;
                    case 3:
                        record.setCatNoModels("PartnerParts");
                        break;
                    }
                    
                    // The base builder collects each finished record; nothing is added for a
                    // skipped code.
                    super.addRecord(record);
                }
            } else {
                // Logs at warn level so unmatched LREC codes stay visible without stopping the
                // build.
                logger.warn("Ignored CatCode:" + cCatCode + 
                        " as it was not in source data.");                
            }
        }
    }
    
    /**
     * Check whether a String has no value.
     * @param str value to check.
     * @return true if there is no value.
     */
    protected boolean hasNoValue(String str) {
        // Treats null and whitespace-only strings alike; " x " has a value, "  " does not.
        return str == null ? true : str.trim().equals("");       
    }

    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // The query limits deletion to CL documents whose source type is BODY, the same type each
        // built record is given.
        query.append("(meta_documenttype:")
        .append(SmartDocumentType.CL.name())
        .append(" AND meta_sourcetype:")
        .append(SmartSourceType.BODY)
        .append(") ");
        // The guard avoids building the log message when info logging is off.
        if (logger.isInfoEnabled()) {
            logger.info("delete smart storage for " + query.toString());
        }
        // The record class's simple name is passed along with the query so the base builder can
        // identify what is deleted.
        super.sendDeleteQuery(query.toString(), CatalogListSmartRecord.class
                .getSimpleName());
    }

    protected void retrieveSmartstoreDocument() throws Exception {

        // The CL type name is split into an array of document types and paired with the shared
        // Solr query for CL, with CatalogListSmartRecord as the record class.
        super.sendMessage(Utils.convertDelimitedStringToStringArray(
                SmartDocumentType.CL.name()), SmartQueries.getSolrQuery(
                        SmartDocumentType.CL.name()), 
                        CatalogListSmartRecord.class);
  
    }
}
