/*
 * Builds section-parts smart documents, plus separate new-parts documents, from GCAT and CatMan
 * catalogue data. buildDocuments loads the new-parts and reman-parts auxiliary lists and pulls
 * many record sets through BuilderRetrievalUtils, indexing each one into a lookup map with
 * BuilderUtils. It then runs the GCAT pass and after it the CatMan pass. Each GCAT part group or
 * CatMan part becomes either one record or one copy per AVS change point, and each is handed to
 * addRecord. The productType field is shared state: the GCAT record factory writes it and the
 * catalogue-code resolution reads it. cleanStorage deletes both document types that this builder
 * emits, and retrieveSmartstoreDocument requests the PS documents.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCalloutDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatCommodityDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.lre.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.data.impl.LightAvsSmartRecord;
import au.com.obbetix.lre.datafactory.smart.data.impl.NewPartsSmartRecord;
import au.com.obbetix.lre.datafactory.smart.data.impl.SectionPartsSmartRecord;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Smartstore builder for the PS document type; the superclass drives the lifecycle and calls
 * buildDocuments, cleanStorage and retrieveSmartstoreDocument.
 */
public class SectionPartsSmartstoreBuilder extends SmartstoreBuilder
{
    /**
     * Name of the auxiliary source, read from conf, that may resolve to several files of new part
     * numbers.
     */
    private static final String NEW_PARTS_DATA_AUX_SOURCE_NAME = "NEWPARTS";
    /**
     * Name of the auxiliary source, read from conf, that resolves to a single reman-parts file.
     */
    private static final String REMAN_PARTS_DATA_AUX_SOURCE_NAME = "REMANPARTS";
    /**
     * Shared mutable state. createGcatSmartSectionPartDocument overwrites it whenever a part's
     * catalogue is found, and catalogue-code resolution reads it later. For a GCAT group it
     * therefore holds the product type of the last part whose catalogue was found, or a value left
     * over from an earlier group.
     */
    private String productType = "";
    
    
    private static final Logger LOG = Logger.getLogger(SectionPartsSmartstoreBuilder.class);
    
    /**
     * The PS document type is passed to the superclass, and it is the same type that
     * getVersionDocumentType and retrieveSmartstoreDocument use.
     */
    public SectionPartsSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception
    {
        super(context, configFileName, SmartDocumentType.PS.name(), doPost);
    }
    
    @Override
    protected String[] getInfostoreSourceTypes()
    {
        // Only catalogue records are taken from the infostore for this document type.
        return new String[] { SourceType.CATALOGUE.name() };
    }
    
    @Override
    protected String getVersionDocumentType()
    {
        return SmartDocumentType.PS.name();
    } 
    
    /**
     * Loads every input before any record is built, because both passes read from the same maps.
     * Each raw list is dropped as soon as it has been indexed, so that only the maps stay
     * reachable while the next data set loads.
     */
    @Override
    protected void buildDocuments() throws Exception
    {
        //Get new parts and reman parts aux sources.
        File[] newPartsAuxiliarySource = DataSourcePropertiesReader.getAuxDataMultipleSource(conf, NEW_PARTS_DATA_AUX_SOURCE_NAME, null);
        // New parts may come from several files, whereas the reman source is read as a single
        // file.
        File remanPartsAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(conf, REMAN_PARTS_DATA_AUX_SOURCE_NAME, null);
        
        // Entries are compared whole against a CatMan part number or against a GCAT record's
        // joined partner-parts string.
        List<String> newPartsList = Utils.createNewPartsListLre(newPartsAuxiliarySource);
        // Each entry is a String array. getExchangePartDetails matches element 0 against a part
        // number and returns element 1 as the exchange part number.
        List<String[]> remanPartsList = Utils.createRemanPartsList(remanPartsAuxiliarySource); 
        
        //Get CatMan Parts. This is current list of parts.
        List<BaseAbstractDataRecord> catmanParts = BuilderRetrievalUtils.retrieveCatmanParts(builderContext, CatManPartDataRecord.class);         
        
        //Gcat callout
        List<BaseAbstractDataRecord> gcatDataRecords = BuilderRetrievalUtils.retrieveGcatCommodity(builderContext, GCatCommodityDataRecord.class);
        Map<String, GCatCommodityDataRecord> gcatCalloutMap = BuilderUtils.createGcatCommodityMap(gcatDataRecords);
        // Released once indexed; the same pattern repeats for every data set below.
        gcatDataRecords = null;
        
        //Catman Callout
        List<BaseAbstractDataRecord> catmanDataRecords = BuilderRetrievalUtils.retrieveCatmanCallouts(builderContext, CatManCalloutDataRecord.class);
        Map<String, CatManCalloutDataRecord> catmanCalloutMap = BuilderUtils.createCatmanCalloutMapTrx(catmanDataRecords);
        catmanDataRecords = null;
        
        //GCAT catalogues
        List<BaseAbstractDataRecord> gcatCatList = BuilderRetrievalUtils.retrieveGcatCatalogues(builderContext, GcatCatalogueDataRecord.class);
        Map<String, GcatCatalogueDataRecord> gcatCatMap = BuilderUtils.createGcatCatMap(gcatCatList);
        gcatCatList = null;
        
        //Catman catalogues
        List<BaseAbstractDataRecord> catmanCatList = BuilderRetrievalUtils.retrieveCatmanCatalogues(builderContext, CatManCatalogueDataRecord.class);
        Map<String, CatManCatalogueDataRecord> catmanCatMap = BuilderUtils.createCatmanCatMap(catmanCatList);
        catmanCatList = null;
        
        //Gcat Parts list
        List<BaseAbstractDataRecord> gcatParts = BuilderRetrievalUtils.retrieveGCatParts(builderContext, GCatPartDataRecord.class);
        Map<String, List<GCatPartDataRecord>> gcatPartsMap = BuilderUtils.createGcatPartsMap(gcatParts);
        gcatParts = null;
        
        //GCat AVS
        List<BaseAbstractDataRecord> gcatAvsDataRecords = BuilderRetrievalUtils.retrieveGcatPartsAvs(builderContext, GCatAVSDataRecord.class);
        Map<String, List<GCatAVSDataRecord>> gcatAvsMap = BuilderUtils.createGcatPartsAvsMap(gcatAvsDataRecords);
        gcatAvsDataRecords = null;
        
        //Catman AVS
        List<BaseAbstractDataRecord> catmanAvsDataRecords = BuilderRetrievalUtils.retrieveCatmanPartsAvs(builderContext, CatManAVSDataRecord.class);
        Map<String, List<CatManAVSDataRecord>> catmanAvsMap = BuilderUtils.createCatmanPartsAvsMap(catmanAvsDataRecords);
        catmanAvsDataRecords = null;
        
        //Gcat AC Codes
        List<BaseAbstractDataRecord> gcatACDataRecords = BuilderRetrievalUtils.retrieveGcatPartsAC(builderContext, GCatCommentDataRecord.class);
        Map<String, List<GCatCommentDataRecord>> gcatACMap = BuilderUtils.createGcatCommentsMap(gcatACDataRecords);
        gcatACDataRecords = null;
        
        //CatMan AC Codes
        List<BaseAbstractDataRecord> catmanACDataRecords = BuilderRetrievalUtils.retrieveCatmanPartsAC(builderContext, CatManCommentDataRecord.class);
        Map<String, List<CatManCommentDataRecord>> catmanACMap = BuilderUtils.createCatmanCommentsMap(catmanACDataRecords);
        catmanACDataRecords = null;
        
        //GCat SC Codes
        List<BaseAbstractDataRecord> gcatSCDataRecords = BuilderRetrievalUtils.retrieveGcatPartsSC(builderContext, GCatCommentDataRecord.class);
        Map<String, List<GCatCommentDataRecord>> gcatSCMap = BuilderUtils.createGcatCommentsMap(gcatSCDataRecords);
        gcatSCDataRecords = null;
        
        //CatMan SC Codes
        List<BaseAbstractDataRecord> catmanSCDataRecords = BuilderRetrievalUtils.retrieveCatmanPartsSC(builderContext, CatManCommentDataRecord.class);
        Map<String, List<CatManCommentDataRecord>> catmanSCMap = BuilderUtils.createCatmanCommentsMap(catmanSCDataRecords);
        catmanSCDataRecords = null;
        
        //Section Hierarchy
        List<AbstractSmartRecord> sectionHierarchyList = BuilderRetrievalUtils.retrieveSectionHierarchy(builderContext, SectionHierarchySmartRecord.class);
        // createGcatSmartParts looks entries up with a key built from source type, original
        // section suffix, section code and catalogue code, so this map has to be keyed in that
        // same form.
        HashMap<String,List<SectionHierarchySmartRecord>> sectionHierarchyMap = BuilderUtils.createSectionHierachyMapCatCodes(sectionHierarchyList);  
        sectionHierarchyList = null;
        
        // This second GCAT AVS set serves only catalogue-code resolution for AUX catalogues and is
        // separate from gcatAvsMap, which drives change points.
        List<BaseAbstractDataRecord> abstractGCatAvsListForCatCodes = BuilderRetrievalUtils.retrieveGcatAvsSection(builderContext, GCatAVSDataRecord.class);
        Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes =    
        	BuilderUtils.createGCatAvsMapSectionPartsForCatCodes(abstractGCatAvsListForCatCodes);
        abstractGCatAvsListForCatCodes = null;
        
        // GCAT catalogues are retrieved a second time and grouped into lists per key; this
        // grouping feeds only catalogue-code resolution, while gcatCatMap serves the per-part
        // lookup.
        List<BaseAbstractDataRecord> abstractGCatCatalogueList = BuilderRetrievalUtils.retrieveGcatCatalogues(builderContext, GcatCatalogueDataRecord.class);
        Map<String, List<GcatCatalogueDataRecord>> abstractGCatCatalogueMap = BuilderUtils.createGCatCatalogueMap(abstractGCatCatalogueList);
        abstractGCatCatalogueList = null;
        
        List<LexiconAVSGroupDataRecord> vehicleLineGroups = BuilderRetrievalUtils.retrieveAvsGroupVehicleLines(builderContext);
        // Maps vehicle lines to their AVS group; it is passed through to the BuilderUtils
        // catalogue-code helpers.
        HashMap<String, String> vehicleLinesMap = BuilderUtils.createVehicleLinesToGroupAvs(vehicleLineGroups);
        vehicleLineGroups = null;
        
        // Change-point settings are read from the catalogue configuration file, and the result
        // holds one inner map per catalogue source.
        Configuration config = DataSourcePropertiesReader.readDataSourceConfig("catalogue-config.xml");
    	HashMap<String, HashMap<String, String>> cpConfigMap = Utils.getAllCatChangePoints(config);	//Map will contain map for each catalogue source
    	
        // The GCAT pass runs first and is the only pass that sets productType. GCAT documents are
        // therefore added before any CatMan document.
        createGcatSmartParts( gcatCalloutMap, gcatPartsMap, gcatCatMap, gcatACMap, gcatSCMap,
                gcatAvsMap, newPartsList, remanPartsList, sectionHierarchyMap, abstractGCatAvsMapForCatCodes, 
                abstractGCatCatalogueMap, vehicleLinesMap, cpConfigMap);
        
        createCatmanPartSmartRecords(newPartsList, remanPartsList, catmanParts, catmanCalloutMap,
                catmanCatMap, catmanAvsMap, catmanACMap, catmanSCMap);        
    }
    
    /**
     * For each CatMan part, builds one base record. When change points exist it emits one copy per
     * change point that has non-empty AVS codes and does not emit the base record itself.
     * Otherwise it emits the base record with its combined AVS codes. A new-parts record is added
     * whenever the part number is in newPartsList.
     */
    private void createCatmanPartSmartRecords( List<String> newPartsList, List<String[]> remanPartsList,
            List<BaseAbstractDataRecord> catmanParts, Map<String, CatManCalloutDataRecord> catmanCalloutMap,
            Map<String, CatManCatalogueDataRecord> catmanCatMap, Map<String, List<CatManAVSDataRecord>> catmanAvsMap,
            Map<String, List<CatManCommentDataRecord>> catmanACMap, Map<String, List<CatManCommentDataRecord>> catmanSCMap) throws Exception
    {
        for(BaseAbstractDataRecord rec : catmanParts)
        {
            // The cast assumes every element of catmanParts is a CatManPartDataRecord; null
            // elements are skipped.
            CatManPartDataRecord catManPartDataRecord = (CatManPartDataRecord) rec; 
            if(catManPartDataRecord != null)
            {
                SectionPartsSmartRecord record = createCatmanSmartSectionPartDocument(catManPartDataRecord, catmanCalloutMap, catmanCatMap, catmanACMap, catmanSCMap, catmanAvsMap, remanPartsList);
                //Find change points
                String avsKey = BuilderUtils.generateCatmanPartsAVSKey(catManPartDataRecord);
                // A null result means no AVS row for this key carried a CPVB or CPVE token, which
                // sends the part to the single-record branch.
                List<LightAvsSmartRecord> changePoints = getCatmanChangePointList(avsKey, catmanAvsMap);
                String avsCodes = "";
                if(changePoints != null)
                {
                    for(LightAvsSmartRecord cpRec : changePoints)
                    {
                        avsCodes = cpRec.getAvsCodes();
                        // A change point with empty AVS codes produces no document at all.
                        if(!Utils.isNullAndEmpty(avsCodes))
                        {
                            // BeanUtils.copyProperties takes the destination first, so each copy
                            // starts from the base record's properties and then gets its own AVS
                            // string and counter.
                            SectionPartsSmartRecord newRecord = new SectionPartsSmartRecord();
                            BeanUtils.copyProperties(newRecord, record);
                            newRecord.setAvsPart(avsCodes);
                            // The counter is the sequence of the AVS row behind this change point;
                            // for the merged plain-AVS entry it is the sequence of the last of
                            // those rows.
                            newRecord.setCounter(Integer.toString(cpRec.getSequence()));
                            newRecord.getRecordId();
                            // The copied record id is cleared so that the copy does not carry the
                            // base record's id.
                            newRecord.setRecordId(null);
                            newRecord.getRecordId();
                            addRecord(newRecord);
                        }
                    }
                }
                else
                {
                    // Without change points, every AVS row for the key is combined by BuilderUtils
                    // into the single record's AVS string.
                    avsCodes = BuilderUtils.buildCatmanAvsCodes(avsKey, catmanAvsMap);
                    if(!Utils.isNullAndEmpty(avsCodes))
                    {
                        record.setAvsPart(avsCodes);
                    }
                    addRecord(record);
                }
                // In the change-point branch this is the base record, which is never given an AVS
                // string here, so the new-parts record built from it carries none.
                String partNumber = record.getPartNumber(); 
                // Matching is exact against the whole part number string.
                if(newPartsList.contains(partNumber)){
                    NewPartsSmartRecord newPartSmartRecord = createCatmanNewPartSmartSectionPartDocument(record);
                    addRecord(newPartSmartRecord);
                }
                
            }
        
        }
    }

    
    /**
     * Each map entry is a list of GCAT parts that are merged into a single section-parts record.
     * After that merge the record goes through reman lookup and change-point expansion, and then
     * through the new-parts check. Apart from the joined OSI and part-number fields, the merged
     * record keeps the fields of the last part's record, uses the first part for the AVS key, and
     * takes section data from the last part.
     */
    private void createGcatSmartParts(Map<String, GCatCommodityDataRecord> gcatCalloutMap, 
            Map<String, List<GCatPartDataRecord>> gcatPartsMap, Map<String, GcatCatalogueDataRecord> gcatCatMap,
            Map<String, List<GCatCommentDataRecord>> gcatACMap, Map<String, List<GCatCommentDataRecord>> gcatSCMap,
            Map<String, List<GCatAVSDataRecord>> gcatAvsMap, List<String> newPartsList,
            List<String[]> remanPartsList, HashMap<String,List<SectionHierarchySmartRecord>> sectionHierarchyMap,
            Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes,
            Map<String, List<GcatCatalogueDataRecord>> abstractGCatCatalogueMap,
            HashMap<String, String> vehicleLinesMap,HashMap<String, HashMap<String, String>> cpConfigMap) throws Exception
    {
        // Reassigned on every entry; the initial empty list is never read.
        List<GCatPartDataRecord> partsList = new ArrayList<>();
        //Iterate each part
        for (Map.Entry<String, List<GCatPartDataRecord>> entry : gcatPartsMap.entrySet())
        {
            String key = entry.getKey();
            partsList = gcatPartsMap.get(key);
            //Create one smart record for all partners and engineers in same section in same model
            StringBuilder pParts = new StringBuilder();
            StringBuilder eParts = new StringBuilder();
            StringBuilder pOsi = new StringBuilder();
            StringBuilder eOsi = new StringBuilder();
            String calloutLex = "";
            String partKey = "";
            String origSectionSuffix = "";//to denote the original section suffix if any present in the parts list 
            String suffix = "";
            
            
            // The record is replaced on each iteration. After the loop it is the last part's
            // record, so its AC/SC codes, quantity, catalogue code and smart source type are what
            // survive into the merged document.
            SectionPartsSmartRecord record = new SectionPartsSmartRecord();
            for(GCatPartDataRecord gcatRecord : partsList)
            {
                record = createGcatSmartSectionPartDocument(gcatRecord, gcatCatMap, gcatACMap, gcatSCMap, gcatAvsMap, remanPartsList);
                // createGcatSmartSectionPartDocument fills only one side, partner or engineering,
                // and sets the other side to "". Each part therefore adds to just one pair of
                // builders. For example, a PRPN part A and another part B give partnerParts "A"
                // and engineeringParts "B".
                if (!Utils.isNullAndEmpty(record.getPartnerPartOSI())) {
                    pOsi.append(record.getPartnerPartOSI()).append(" ");
                }
                if (!Utils.isNullAndEmpty(record.getEngineeringPartOSI())) {
                    eOsi.append(record.getEngineeringPartOSI()).append(" ");
                }
                if (!Utils.isNullAndEmpty(record.getPartnerParts())) {
                    pParts.append(record.getPartnerParts()).append(" ");
                }
                if (!Utils.isNullAndEmpty(record.getEngineeringParts())) {
                    eParts.append(record.getEngineeringParts()).append(" ");
                }
                
                //Get Callout Lex
                String calloutKey = BuilderUtils.generateGcatCommodityKey(gcatRecord);
                GCatCommodityDataRecord calloutRec = gcatCalloutMap.get(calloutKey);
                if(calloutRec != null)
                {
                    calloutLex = calloutRec.getLexiconCode();
                }
                
                // The AVS lookup key comes only from the first part in the group.
                if (Utils.isNullAndEmpty(partKey)) {
                    //Generate key
                    partKey = BuilderUtils.generateGCatPartKey(gcatRecord);
                }
                
                //Get the section suffix 
                origSectionSuffix = gcatRecord.getSectionSuffix();
                // The AUX suffix, as opposed to the original section suffix, is what gets appended
                // to the section code; the original suffix goes into the hierarchy key and the
                // record ids.
                suffix = SectionHierarchySmartstoreBuilder.getAuxSuffix(origSectionSuffix);
                
                // Only the last part's section code and suffix remain on the merged record.
                record.setSectionCode(gcatRecord.getSectionCode() + Utils.notNull(suffix));//Section code carries the AUX suffix, if any
            }
            if (!Utils.isNullAndEmpty(calloutLex)) {
                record.setCalloutLex(calloutLex);
            }
            
            // Each joined string ends in a space, which trim removes. When a builder stayed empty,
            // the last part's own value (for example "") is kept.
            if (!Utils.isNullAndEmpty(pOsi.toString())) {
                record.setPartnerPartOSI(pOsi.toString().trim());
            }
            if (!Utils.isNullAndEmpty(eOsi.toString())) {
                record.setEngineeringPartOSI(eOsi.toString().trim());
            }
            if (!Utils.isNullAndEmpty(pParts.toString())) {
                record.setPartnerParts(pParts.toString().trim());
            }
            if (!Utils.isNullAndEmpty(eParts.toString())) {
                record.setEngineeringParts(eParts.toString().trim());
            }
            // The source type is set only after the merge, and it forms the first part of the
            // hierarchy key built below.
            record.setSourceType(SourceType.GCAT.name());
            //Re-man parts
            if (record.getPartnerParts() != null) {
                String[] remanPartsDetails = getExchangePartDetails(record.getPartnerParts(), remanPartsList);
                if (remanPartsDetails[0] != null) {
                    record.setExchangePartNumber(remanPartsDetails[0]);
                }
                if (remanPartsDetails[1] != null) {
                    record.setPartTypeCode(remanPartsDetails[1]);
                }
            }
            
            //Find change points
            List<LightAvsSmartRecord> changePoints = getGcatChangePointsList(partKey, gcatAvsMap);
            String avsCodes = "";
            // The entry key variable is reused here for the section hierarchy lookup, and it must
            // match the key form used when sectionHierarchyMap was built.
            key = record.getSourceType()+Utils.notNull(origSectionSuffix)+ record.getSectionCode() + record.getCatalogueCode();
            List<SectionHierarchySmartRecord> shRecords = sectionHierarchyMap.get(key);
            // In this branch only the per-change-point copies are added; the merged record itself
            // is not stored.
            if (changePoints != null) 
            {
                
                for (LightAvsSmartRecord cpRec: changePoints) 
                {
                    avsCodes = cpRec.getAvsCodes();
                    // Catalogue codes are only resolved for AUX catalogues that have a hierarchy
                    // entry. They are cleared and recomputed on the shared record for each change
                    // point before it is copied.
                    if(SourceType.AUX.name().equalsIgnoreCase(record.getSmartSourceType()) && shRecords != null && shRecords.size()>0)
                    {
                    	//set catalogue codes if available - aux data
                    	SectionHierarchySmartRecord shRecord = shRecords.get(0);
                    	record.setCatalogueCodes(null);
                    	getCatalogueCodes(abstractGCatAvsMapForCatCodes, abstractGCatCatalogueMap,  vehicleLinesMap,
    							cpConfigMap, record, avsCodes, shRecord);
                    }
                    // The catalogue codes computed above stay on the shared record even when this
                    // change point is skipped for having empty AVS codes.
                    if (!Utils.isNullAndEmpty(avsCodes))
                    {
                        SectionPartsSmartRecord newRecord = new SectionPartsSmartRecord();
                        BeanUtils.copyProperties(newRecord, record);
                        newRecord.setAvsPart(avsCodes);
                        newRecord.setCounter(Integer.toString(cpRec.getSequence()));
                        // The id is cleared and then rebuilt with the original section suffix
                        // appended, so every copy gets its own suffixed id.
                        newRecord.getRecordId();
                        newRecord.setRecordId(null); //Reset record ID 
                        newRecord.setRecordId(newRecord.getRecordId()+Utils.notNull(origSectionSuffix));
                        addRecord(newRecord);
                    }
                }
            } 
            else
            {
                avsCodes = BuilderUtils.buildGcatAvsCodes(partKey, gcatAvsMap);   
                if(!Utils.isNullAndEmpty(avsCodes))
                {
                    record.setAvsPart(avsCodes);
                }
                // A record on this path has had no catalogue codes set yet, so no clearing is
                // needed before resolution.
                if(SourceType.AUX.name().equalsIgnoreCase(record.getSmartSourceType()) && shRecords != null && shRecords.size()>0)
                {
                	//set catalogue codes if available - aux data
                	SectionHierarchySmartRecord shRecord = shRecords.get(0);
                	getCatalogueCodes(abstractGCatAvsMapForCatCodes, abstractGCatCatalogueMap,  vehicleLinesMap,
							cpConfigMap, record, avsCodes, shRecord);
                }
                //Ok now store the document
                record.setRecordId(record.getRecordId()+Utils.notNull(origSectionSuffix));//recordId gets the original section suffix appended
                addRecord(record);
            }
          //New Parts Records
            String partnerParts = record.getPartnerParts();
            
            // The whole joined string has to equal one entry. A single partner part "ABC" matches
            // the entry "ABC", but a group joined as "ABC DEF" does not.
            if(newPartsList.contains(partnerParts)){
                NewPartsSmartRecord newPartSmartRecord = createGcatNewPartSmartSectionPartDocument(record, origSectionSuffix, shRecords, abstractGCatAvsMapForCatCodes, abstractGCatCatalogueMap,  vehicleLinesMap,
    					cpConfigMap);
                addRecord(newPartSmartRecord);
            }
        }
    }


	/**
	 * Picks one of three BuilderUtils resolutions based on the form of the AVS string. The result
	 * goes onto the record only when it is non-empty, so earlier codes survive an empty result. It
	 * relies on the productType field that the GCAT record factory set most recently.
	 */
	private void getCatalogueCodes(Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes,
			Map<String, List<GcatCatalogueDataRecord>> abstractGCatCatalogueMap,
			HashMap<String, String> vehicleLinesMap, HashMap<String, HashMap<String, String>> changePointsMap,
			SectionPartsSmartRecord record,
			String avsCodes, SectionHierarchySmartRecord shRecord) {
		// With no hierarchy record, the record's catalogue codes are left untouched.
		if(shRecord != null)
		{
			// This check comes first, so an AVS string that qualifies both for vehicle-line
			// resolution and for section change points is always handled by the vehicle-line path.
			if(Utils.isCatalogueCodesReqForVehicleLine(avsCodes))
			{
				String applicableCatalogueCodes = BuilderUtils.getCatalogueCodesForVehicleLine(shRecord, null, abstractGCatCatalogueMap, null, 
						abstractGCatAvsMapForCatCodes, productType, vehicleLinesMap, changePointsMap);
				if(!Utils.isNullAndEmpty(applicableCatalogueCodes))
				{
					record.setCatalogueCodes(applicableCatalogueCodes);
				}
			}
			else if(Utils.isChangePointFromSectionRequired(avsCodes))
			{
				String applicableCatalogueCodes = BuilderUtils.getCatalogueCodesWithChangePointsFromGcatSection(shRecord, null, abstractGCatCatalogueMap, null, 
						abstractGCatAvsMapForCatCodes, productType, vehicleLinesMap, changePointsMap, avsCodes);
				if(!Utils.isNullAndEmpty(applicableCatalogueCodes))
				{
					record.setCatalogueCodes(applicableCatalogueCodes);
				}
			}
			else
			{
				String applicableCatalogueCodes = BuilderUtils.checkAvsStringWithChangePoints(avsCodes, 
						abstractGCatAvsMapForCatCodes, null, abstractGCatCatalogueMap, null, productType, vehicleLinesMap, changePointsMap);
				if(!Utils.isNullAndEmpty(applicableCatalogueCodes))
				{
					record.setCatalogueCodes(applicableCatalogueCodes);
				}
			}
		}
	}


	/**
     * GCAT AVS changepoints.
     * 
     * @param key
     * @param gcatAvsMap
     * @return
     * @throws Exception
     */
    private List<LightAvsSmartRecord> getGcatChangePointsList(String key, Map<String, List<GCatAVSDataRecord>> gcatAvsMap) throws Exception
    {
        // Splits each AVS row for the key into tokens on spaces or commas. A CPVB token sets the
        // begin value and a CPVE token appends ":end", so "A1 CPVB10,CPVE20" yields the key
        // "10:20". A row with only CPVE20 yields "null:20", because concatenating a null String
        // gives "null". Rows with a key become change-point entries, and rows without one are
        // collected separately. Returns null when the key has no rows or no row has a key, even if
        // plain rows exist.
        List<GCatAVSDataRecord> origList = gcatAvsMap.get(key);
        List<LightAvsSmartRecord> changePointsList = new ArrayList<>();
        List<LightAvsSmartRecord> avsList = new ArrayList<>(); 
        String cpBegin  = null;
        String cpEnd    = null;
        
        Set<String> cps = new HashSet<>();
        
        if(origList != null)
        {
            for (int dataIndex = 0; dataIndex < origList.size(); dataIndex++) 
            {
                GCatAVSDataRecord dataRecord = origList.get(dataIndex);
                String avsCodes = dataRecord.getAvsCodes();
                String[] avsCodesArray = avsCodes.split("[ ,]");

                String changePoints = null;
                // Reset for each row so that one row's tokens never leak into the next row's key.
                cpBegin = null;
                cpEnd = null;
                for (int i = 0; i < avsCodesArray.length; i++) {
                    String avsCode = avsCodesArray[i];
                    if (avsCode.startsWith("CPVB")) {
                        // Drops the four-character prefix, so "CPVB10" becomes "10".
                        cpBegin = avsCode.substring(4, avsCode.length());
                        changePoints = cpBegin;
                    }
                    if (avsCode.startsWith("CPVE")) {
                        cpEnd = avsCode.substring(4, avsCode.length());
                        changePoints = changePoints + ":" + cpEnd;
                    }
                }
                
                if (changePoints != null) {
                    // A repeated change point key does not add a new entry. Instead, this AVS
                    // string is "|"-joined onto each existing entry that carries this string's own
                    // CPVB or CPVE token and is not already identical to it.
                    if (cps.contains(changePoints)) {
                        for (LightAvsSmartRecord cp : changePointsList) {
                            String avs = cp.getAvsCodes();
                            if (((cpBegin != null && avs.contains("CPVB" + cpBegin)) || (cpEnd != null && avs.contains("CPVE" + cpEnd)))
                                    && (avs.compareTo(avsCodes) != 0)  ) {
                                cp.setAvsCodes(avs+"|"+avsCodes);
                            }
                        }
                    } else {
                        // The first row with a given key creates the entry and fixes its sequence;
                        // later rows with that key can only extend its AVS string.
                        cps.add(changePoints);
                        LightAvsSmartRecord avs = new LightAvsSmartRecord();
                        avs.setAvsCodes(avsCodes);
                        avs.setSequence(dataRecord.getSequenceNumber());
                        changePointsList.add(avs);
                    }
                }
                // Rows without change-point tokens are kept aside and only appear in the result
                // when at least one change-point entry exists.
                if (changePoints == null) 
                {
                    LightAvsSmartRecord avs = new LightAvsSmartRecord();
                    avs.setAvsCodes(avsCodes);
                    avs.setSequence(dataRecord.getSequenceNumber());
                    avsList.add(avs);
                }
            }
            //changePoints list is not empty and avs list also not empty.Need to add the avs codes into a single record
            if(changePointsList.size() > 0 && avsList.size() > 0)
            {
                // Several plain rows are merged into one trailing entry. For example, rows "A"
                // with sequence 1 and "B" with sequence 2 become "A|B|" with sequence 2, trailing
                // bar included. A single plain row is added unchanged.
                if(avsList.size() > 1)
                {
                    LightAvsSmartRecord avsRec = new LightAvsSmartRecord();
                    StringBuilder sb = new StringBuilder();
                    for(LightAvsSmartRecord rec : avsList)
                    {
                        sb.append(rec.getAvsCodes()).append("|");
                        avsRec.setSequence(rec.getSequence());
                    }
                    avsRec.setAvsCodes(sb.toString());
                    changePointsList.add(avsRec);
                }
                else
                    changePointsList.add(avsList.get(0));
            }
        }
        // Callers treat null as "no change points" and fall back to combined AVS codes.
        return (changePointsList.size() == 0) ? null : changePointsList;    
    }
    
    /***
     * Catman AVS changepoints.
     * @param key
     * @param catmanAvsMap
     * @return
     * @throws Exception
     */
    private List<LightAvsSmartRecord> getCatmanChangePointList(String key, Map<String, List<CatManAVSDataRecord>> catmanAvsMap) throws Exception
    {
        // Applies the same rules as getGcatChangePointsList to CatMan AVS rows: the same CPVB/CPVE
        // token parsing, "begin:end" key, "|" merging and trailing plain-row entry. It likewise
        // returns null when no row carries a change-point token.
        List<CatManAVSDataRecord> origList = catmanAvsMap.get(key);
        List<LightAvsSmartRecord> changePointsList = new ArrayList<>();
        List<LightAvsSmartRecord> avsList = new ArrayList<>(); 
        String cpBegin  = null;
        String cpEnd    = null;
        
        Set<String> cps = new HashSet<>();
        
        if(origList != null)
        {
            for (int dataIndex = 0; dataIndex < origList.size(); dataIndex++) 
            {
                CatManAVSDataRecord dataRecord = origList.get(dataIndex);
                String avsCodes = dataRecord.getAvsCodes();
                String[] avsCodesArray = avsCodes.split("[ ,]");

                String changePoints = null;
                cpBegin = null;
                cpEnd = null;
                for (int i = 0; i < avsCodesArray.length; i++) {
                    String avsCode = avsCodesArray[i];
                    if (avsCode.startsWith("CPVB")) {
                        cpBegin = avsCode.substring(4, avsCode.length());
                        changePoints = cpBegin;
                    }
                    if (avsCode.startsWith("CPVE")) {
                        cpEnd = avsCode.substring(4, avsCode.length());
                        changePoints = changePoints + ":" + cpEnd;
                    }
                }
                
                if (changePoints != null) {
                    
                    // Same handling of a repeated key as in the GCAT version: the row's AVS string
                    // is appended with "|" to each matching entry that is not already identical to
                    // it.
                    if (cps.contains(changePoints)) {
                        for (LightAvsSmartRecord cp : changePointsList) {
                            String avs = cp.getAvsCodes();
                            if (((cpBegin != null && avs.contains("CPVB" + cpBegin)) || (cpEnd != null && avs.contains("CPVE" + cpEnd)))
                                    && (avs.compareTo(avsCodes) != 0)  ) {
                                cp.setAvsCodes(avs+"|"+avsCodes);
                            }
                        }
                    } else {
                        cps.add(changePoints);
                        LightAvsSmartRecord avs = new LightAvsSmartRecord();
                        avs.setAvsCodes(avsCodes);
                        avs.setSequence(dataRecord.getSequenceNumber());
                        changePointsList.add(avs);
                    }
                }
                if (changePoints == null) 
                {
                    LightAvsSmartRecord avs = new LightAvsSmartRecord();
                    avs.setAvsCodes(avsCodes);
                    avs.setSequence(dataRecord.getSequenceNumber());
                    avsList.add(avs);
                }
            }
            
            //changePoints list is not empty and avs list also not empty.Need to add the avs codes into a single record
            if(changePointsList.size() > 0 && avsList.size() > 0)
            {
                // Plain rows are merged the same way as in the GCAT version, with the last row's
                // sequence and a trailing "|".
                if(avsList.size() > 1)
                {
                    LightAvsSmartRecord avsRec = new LightAvsSmartRecord();
                    StringBuilder sb = new StringBuilder();
                    for(LightAvsSmartRecord rec : avsList)
                    {
                        sb.append(rec.getAvsCodes()).append("|");
                        avsRec.setSequence(rec.getSequence());
                    }
                    avsRec.setAvsCodes(sb.toString());
                    changePointsList.add(avsRec);
                }
                else
                    changePointsList.add(avsList.get(0));
            }
        }
        return (changePointsList.size() == 0) ? null : changePointsList;    
    }
    
    
    
    /**
     * Creates Section part document from GCAT parts list.
     * @param gcatRecord
     * @return
     * @throws Exception
     */
    protected SectionPartsSmartRecord createGcatSmartSectionPartDocument(GCatPartDataRecord gcatRecord, Map<String, GcatCatalogueDataRecord> gcatCatMap, Map<String, List<GCatCommentDataRecord>> gcatACMap, 
            Map<String, List<GCatCommentDataRecord>> gcatSCMap, Map<String, List<GCatAVSDataRecord>> gcatAvsMap, List<String[]> remanPartsList) throws Exception
    {
        // Builds a per-part record. When the catalogue is found it also updates the shared
        // productType field, which later catalogue-code resolution reads.
        SectionPartsSmartRecord record = new SectionPartsSmartRecord();
        //catalogue code
        String catalogueCode = gcatRecord.getProductType() + gcatRecord.getCatalogueCode();
        GcatCatalogueDataRecord catRec = gcatCatMap.get(catalogueCode);
        if(catRec != null)
        {
            productType = catRec.getProductType();
            record.setSmartSourceType(catRec.getCatalogueType());
            record.setCatalogueCode(catalogueCode);
        }
        else
        {
            record.setCatalogueCode(gcatRecord.getCatalogueCode());
        }
        
        // AC codes and SC codes are built by the same helper, using different comment maps.
        String codes = BuilderUtils.buildGcatPartsCommentCodes(gcatRecord, gcatACMap);
        if (!Utils.isNullAndEmpty(codes)) {
            record.setAcCodes(codes);
        }
        
        codes = BuilderUtils.buildGcatPartsCommentCodes(gcatRecord, gcatSCMap);
        if (!Utils.isNullAndEmpty(codes)) {
            record.setScCodes(codes);
        }
        
        // The callout code is the commodity code followed by the commodity suffix.
        record.setCalloutCode(gcatRecord.getCommodityCode()+Utils.notNull(gcatRecord.getCommoditySuffix()));
        // Only PRPN, compared without regard to case, counts as a partner part; any other value,
        // null included, goes to the engineering side. The unused side is set to "" so that the
        // merge in createGcatSmartParts skips it.
        if("PRPN".equalsIgnoreCase(gcatRecord.getPartTypeCode()))
        {
        	record.setPartnerPartOSI(gcatRecord.getOsiCode());
            record.setPartnerParts(gcatRecord.getPartNumber());
            record.setEngineeringPartOSI("");
            record.setEngineeringParts("");
        }
        else
        {
        	record.setEngineeringPartOSI(gcatRecord.getOsiCode());
            record.setEngineeringParts(gcatRecord.getPartNumber());
            record.setPartnerPartOSI("");
            record.setPartnerParts("");
        }
        if(!Utils.isNullAndEmpty(gcatRecord.getMotorcraftPartNumber()))
        {
        	record.setMotorcraftPartNumber(gcatRecord.getMotorcraftPartNumber());
        }
        // Quantity and part sequence are taken from this part only; in a merged group the last
        // part's values win.
        record.setQuantity(gcatRecord.getQuantity());
        record.setPartSequence(gcatRecord.getPartSequence());
        
        return record;
    }
    
    /**
     * creates catman section parts document.
     * @param catmanPart
     * @param catmanCalloutMap
     * @return
     * @throws Exception
     */
    protected SectionPartsSmartRecord createCatmanSmartSectionPartDocument(CatManPartDataRecord catmanPart, Map<String, CatManCalloutDataRecord> catmanCalloutMap,
            Map<String, CatManCatalogueDataRecord> catmanCatMap, Map<String, List<CatManCommentDataRecord>> catmanACMap,
            Map<String, List<CatManCommentDataRecord>> catmanSCMap, Map<String, List<CatManAVSDataRecord>> catmanAvsMap, List<String[]> remanPartsList ) throws Exception
    {
        // Builds one record per CatMan part. Unlike the GCAT version it sets the part number,
        // group indexes and reman details directly.
        SectionPartsSmartRecord record = new SectionPartsSmartRecord();
        // The lookup uses the bare catalogue code, and the record stores that code whether or not
        // the catalogue is found.
        CatManCatalogueDataRecord catRec = catmanCatMap.get(catmanPart.getCatalogueCode());
        if(catRec != null){
            record.setSmartSourceType(catRec.getCatalogueType());
        }
        record.setCatalogueCode(catmanPart.getCatalogueCode());
        
        String codes = BuilderUtils.buildCatmanPartsCommentCodes(catmanPart, catmanACMap);
        if (!Utils.isNullAndEmpty(codes)) {
            record.setAcCodes(codes);
        }
        
        codes = BuilderUtils.buildCatmanPartsCommentCodes(catmanPart, catmanSCMap);
        if (!Utils.isNullAndEmpty(codes)) {
            record.setScCodes(codes);
        }
        
        record.setCalloutCode(catmanPart.getCalloutCode());
        
        //Get Callout Lex
        String calloutKey = BuilderUtils.generateCatmanCalloutKey(catmanPart);
        // The callout lexicon is set only when a matching callout exists and its code is
        // non-empty.
        CatManCalloutDataRecord callout = catmanCalloutMap.get(calloutKey);
        if(callout != null)
        {
            String calloutLex = callout.getLexiconCode();
            if(!Utils.isNullAndEmpty(calloutLex)){
                record.setCalloutLex(calloutLex);
            }
        }
        record.setMajorGroupIndex(catmanPart.getMajorGroup());
        record.setGroupIndex(catmanPart.getGroupCode());
        record.setSubGroupIndex(catmanPart.getSubGroupCode());
        record.setPartNumber(catmanPart.getPartNumber());
        record.setQuantity(catmanPart.getQuantity());
        record.setPartSequenceNo(catmanPart.getPartSequenceNo());
        record.setSourceType(SourceType.CATMAN.name());
        record.setPartSequence(catmanPart.getSequenceNumber());
        // Section code is major group + group + sub group
        String sectionKey = catmanPart.getMajorGroup() + catmanPart.getGroupCode() + catmanPart.getSubGroupCode();
        record.setSectionCode(sectionKey);
        
        //Reman parts > set Exchange part number and part type code
        String[] remanPartsDetails = getExchangePartDetails(catmanPart.getPartNumber(), remanPartsList);
        if (remanPartsDetails[0] != null) {
            record.setExchangePartNumber(remanPartsDetails[0]);
        }
        if (remanPartsDetails[1] != null) {
            record.setPartTypeCode(remanPartsDetails[1]);
        }   
        
        return record;
    }
    
    /**
     * new parts records for GCAT
     * @param record
     * @return
     */
    protected NewPartsSmartRecord createGcatNewPartSmartSectionPartDocument(SectionPartsSmartRecord record, String origSectionSuffix, List<SectionHierarchySmartRecord> shRecords,
    		Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes, Map<String, List<GcatCatalogueDataRecord>> abstractGCatCatalogueMap, 
            HashMap<String, String> vehicleLinesMap, HashMap<String,HashMap<String, String>> cpConfigMap)
    {
        // Copies display fields from a GCAT section-parts record into a new-parts record.
        // Catalogue codes are resolved only for AUX catalogues that have a hierarchy entry.
        NewPartsSmartRecord newPartRecord = new NewPartsSmartRecord();
        newPartRecord.setSmartSourceType(record.getSmartSourceType());
        newPartRecord.setGroupIndex(record.getGroupIndex());
        newPartRecord.setCalloutLex(record.getCalloutLex());
        newPartRecord.setPartnerPartOSI(record.getPartnerPartOSI());
        newPartRecord.setEngineeringPartOSI(record.getEngineeringPartOSI());
        newPartRecord.setEngineeringParts(record.getEngineeringParts());
        newPartRecord.setCatalogueCode(record.getCatalogueCode());
        newPartRecord.setMajorGroupIndex(record.getMajorGroupIndex());
        newPartRecord.setSubGroupIndex(record.getSubGroupIndex());
        newPartRecord.setAcCodes(record.getAcCodes());
        newPartRecord.setScCodes(record.getScCodes());
        newPartRecord.setPartSequenceNo(record.getPartSequenceNo());
        newPartRecord.setQuantity(record.getQuantity());
        newPartRecord.setIllustratedFlag(record.getIllustratedFlag());
        newPartRecord.setAvsPart(record.getAvsPart());
        newPartRecord.setPartNumber(record.getPartNumber());
        newPartRecord.setCalloutCode(record.getCalloutCode());
        newPartRecord.setPartnerParts(record.getPartnerParts());
        newPartRecord.setSourceType(record.getSourceType());
        newPartRecord.setSectionCode(record.getSectionCode());
        // The suffix is appended to the id the new record derives for itself, matching how the
        // section-parts record ids are suffixed.
        newPartRecord.setRecordId(newPartRecord.getRecordId()+Utils.notNull(origSectionSuffix));//recordId gets the original section suffix appended
        
        if(SourceType.AUX.name().equalsIgnoreCase(record.getSmartSourceType()) && shRecords != null && !shRecords.isEmpty())
        {
        	SectionHierarchySmartRecord shRecord = shRecords.get(0);
        	String avsCodes = record.getAvsPart();
        	if(shRecord != null)
        	{
	        	// This has one branch fewer than getCatalogueCodes. If the AVS string is present
	        	// and not of the vehicle-line form, codes come from it. Otherwise, including when
	        	// there is no AVS string, they come from the hierarchy record's section AVS
	        	// string.
	        	if(avsCodes != null && !Utils.isCatalogueCodesReqForVehicleLine(avsCodes) )
	        	{	        	
	        		String applicableCatalogueCodes = BuilderUtils.checkAvsStringWithChangePoints(avsCodes,
	    					abstractGCatAvsMapForCatCodes, null, abstractGCatCatalogueMap, null, productType, vehicleLinesMap, cpConfigMap);
	    			if(!Utils.isNullAndEmpty(applicableCatalogueCodes))
	    			{
	        			newPartRecord.setCatalogueCodes(applicableCatalogueCodes);
	    			}
	        	}
	        	else
	        	{
	        		String applicableCatalogueCodes = BuilderUtils.checkAvsStringWithChangePoints(shRecord.getAvsSection(),
	    					abstractGCatAvsMapForCatCodes, null, abstractGCatCatalogueMap, null, productType, vehicleLinesMap, cpConfigMap);
	    			if(!Utils.isNullAndEmpty(applicableCatalogueCodes))
	    			{
	        			newPartRecord.setCatalogueCodes(applicableCatalogueCodes);
	    			}
	        	}
        	}
        }
        return newPartRecord;
    }
   /**
    * new parts record for CATMAN
    * @param record
    * @return
    */
    protected NewPartsSmartRecord createCatmanNewPartSmartSectionPartDocument(SectionPartsSmartRecord record)
    {
        // Copies the same display fields as the GCAT version, except that the record id gets no
        // suffix and no catalogue codes are resolved.
        NewPartsSmartRecord newPartRecord = new NewPartsSmartRecord();
        newPartRecord.setSmartSourceType(record.getSmartSourceType());
        newPartRecord.setGroupIndex(record.getGroupIndex());
        newPartRecord.setCalloutLex(record.getCalloutLex());
        newPartRecord.setPartnerPartOSI(record.getPartnerPartOSI());
        newPartRecord.setEngineeringPartOSI(record.getEngineeringPartOSI());
        newPartRecord.setEngineeringParts(record.getEngineeringParts());
        newPartRecord.setCatalogueCode(record.getCatalogueCode());
        newPartRecord.setSectionCode(record.getSectionCode());
        newPartRecord.setMajorGroupIndex(record.getMajorGroupIndex());
        newPartRecord.setSubGroupIndex(record.getSubGroupIndex());
        newPartRecord.setAcCodes(record.getAcCodes());
        newPartRecord.setScCodes(record.getScCodes());
        newPartRecord.setPartSequenceNo(record.getPartSequenceNo());
        newPartRecord.setQuantity(record.getQuantity());
        newPartRecord.setIllustratedFlag(record.getIllustratedFlag());
        newPartRecord.setAvsPart(record.getAvsPart());
        newPartRecord.setPartNumber(record.getPartNumber());
        newPartRecord.setCalloutCode(record.getCalloutCode());
        newPartRecord.setPartnerParts(record.getPartnerParts());
        newPartRecord.setSourceType(record.getSourceType());
        return newPartRecord;
    }
    
    /**
     * Method to retrieve Re-man part number and part type code
     * @param partNumber one part number, or several space-separated
     * @param remanPartsList
     * @return String[0] - ExchangePartNumber, String[1] - PartTypeCode
     */
    protected String[] getExchangePartDetails(String partNumber, List<String[]> remanPartsList) {

        // Scans every reman row. A row whose element 0 is among the space-separated part numbers
        // adds element 1 to the exchange numbers, joined with spaces, and sets the type to "S". A
        // row whose element 1 is among them sets the type to "E". For "A B" with rows [A,X],
        // [B,Y], [Z,A] the result is ["X Y", "E"], because the last matching row decides the type.
        // partNumber must be non-null; an empty reman list gives [null, null].
        String[] exchangePartDetails = new String[2];
        String partTypeCode = null;
        String exchangePartNumber = null;
        StringBuilder sb = new StringBuilder();

        int counter = 0;
        List<String> partNumbers = Arrays.asList(partNumber.split(" "));
        String[] remanFilePartNums;
        for (int i = 0; i < remanPartsList.size(); i++) {
            remanFilePartNums = remanPartsList.get(i);
            if (partNumbers.contains(remanFilePartNums[0])) {
                if (counter == 0) {
                    exchangePartNumber = remanFilePartNums[1];
                    counter++;
                } else if (counter > 0 && exchangePartNumber != null) {
                    sb.setLength(0);
                    sb.append(exchangePartNumber).append(" ").append(remanFilePartNums[1]);
                    exchangePartNumber = sb.toString();
                }
                
				//Even if there is only 1 exchangePartNumber, the partTypeCode should be set as 'S', if found in the remanPartsList
				partTypeCode = "S";                
                
            } else if (partNumbers.contains(remanFilePartNums[1])) {
                    partTypeCode = "E";
            }
            // Written on every row, so the array reflects the state after the last row.
            exchangePartDetails[0] = exchangePartNumber;
            exchangePartDetails[1] = partTypeCode;
        }
        return exchangePartDetails;
    }
    
    @Override
    protected void cleanStorage() throws Exception
    {
        StringBuilder query = new StringBuilder();
        // Deletes both document types this builder emits, e.g. "(meta_documenttype:<PS id>) OR
        // (meta_documenttype:<new-parts id>) ".
        query.append("(meta_documenttype:").append(SectionPartsSmartRecord.SMART_RECORD_TYPE_ID).append(") OR "
                + "(meta_documenttype:").append(NewPartsSmartRecord.SMART_RECORD_TYPE_ID).append(") ");
        
        if (LOG.isInfoEnabled() )
        {
            LOG.info("delete smart storage for " + query.toString());
        }
        
        sendDeleteQuery(query.toString(), SectionPartsSmartRecord.class.getSimpleName());
    }

    /*retrieve smartstorage section parts Smart data*/
    protected void retrieveSmartstoreDocument() throws Exception
    {
        // Requests the stored PS documents, using the query that SmartQueries builds for that
        // type, mapped to SectionPartsSmartRecord.
        sendMessage(Utils.convertDelimitedStringToStringArray(SmartDocumentType.PS.name()), 
                SmartQueries.getSolrQuery(SmartDocumentType.PS.name()), SectionPartsSmartRecord.class);
    }

}
