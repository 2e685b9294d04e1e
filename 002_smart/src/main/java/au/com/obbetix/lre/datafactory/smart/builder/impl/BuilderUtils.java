/*
 * Turns lists of loaded data records into in-memory lookup maps, and works out which body
 * catalogue codes apply to the AVS strings of a section hierarchy record. Each map builder walks
 * one record list, casts every element to a concrete record type and keys it by one field. For
 * catalogue resolution, getCatalogueCodesForVehicleLine and
 * getCatalogueCodesWithChangePointsFromGcatSection pick AVS strings from the record and pass them
 * to checkAvsStringWithChangePoints. That method expands vehicle lines, splits change-point ranges
 * and keeps only catalogues whose type is body. Helpers called without a qualifier, such as
 * checkForVehicleLine and stringToArrayList, come from the parent class.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.KeyBean2Strings;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.lre.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.LreCDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.SupersessionDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.VINRegoDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.VINSpecCodesDataRecord;
import au.com.obbetix.lre.datafactory.smart.dao.FeatureAVSDAO;
import au.com.obbetix.lre.datafactory.smart.data.impl.FeatureAVSSmartRecord;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Inherits the shared builder helpers from the parent class of the same simple name, and adds the
 * map builders and catalogue resolution used by this data factory.
 */
public class BuilderUtils extends au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderUtils {
    private static final Logger logger = Logger.getLogger(BuilderUtils.class);
    /**
     * A plain static HashMap with no synchronisation, so one mutable instance is shared by every
     * caller in the class loader.
     */
    public static Map<String, String> shCatCodesMap = new HashMap<String, String>();
    public static Map<String, ArrayList<String>> shCatCodesMapAllValues = new HashMap<String, ArrayList<String>>();
    /**
     * Package-private, unlike the two public maps above, but it has the same shared,
     * unsynchronised static lifetime.
     */
    static Map<String, ArrayList<String>> psCatCodesMapAllValues = new HashMap<String, ArrayList<String>>();
    
    /**
     * Reads the feature AVS auxiliary source and adds its AVS codes to the given map, keyed by catalogue type and feature code.
     *
     * @param conf
     * @param FEATURE_AVS_DATA_AUX_SOURCE_NAME
     * @param catType
     * @param featureAVSMap
     * @return
     * @throws Exception 
     */
    public static Map<KeyBean2Strings, ArrayList<String>> addFeatureAVSToMap(Configuration conf, String FEATURE_AVS_DATA_AUX_SOURCE_NAME, String catType, 
            Map<KeyBean2Strings, ArrayList<String>> featureAVSMap) throws Exception{
        // The subdirectory and the single source file are both resolved from the configuration by
        // the same auxiliary source name, and both are handed to the DAO.
        String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(conf, FEATURE_AVS_DATA_AUX_SOURCE_NAME);
        File featureAVSAuxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(conf, FEATURE_AVS_DATA_AUX_SOURCE_NAME, null);
        FeatureAVSDAO featureAVSDAO = new FeatureAVSDAO();
        List<FeatureAVSSmartRecord> featureAVSList = featureAVSDAO.getFeatureAVSList(auxiliarySourceSubDir, featureAVSAuxiliarySource);
        for (FeatureAVSSmartRecord featureAVSDataRecord : featureAVSList) {
            // A fresh list is created for every record, but it is only stored when the key is new;
            // otherwise it is replaced by the existing list.
            ArrayList<String> AVSCodes = new ArrayList<String>();
            // A new key object is built per record, so containsKey finds an earlier entry only if
            // KeyBean2Strings compares by its two strings.
            KeyBean2Strings keyRecord = new KeyBean2Strings();
            keyRecord.string1 = catType;
            keyRecord.string2 = featureAVSDataRecord.getFeatureCode();
            String AVSCode = featureAVSDataRecord.getAVSCode();
            // Repeated AVS codes for the same key are dropped while first-seen order is kept, so
            // rows (F1,A), (F1,B), (F1,A) give F1 -> [A, B].
            if (featureAVSMap.containsKey(keyRecord)) {
                AVSCodes = featureAVSMap.get(keyRecord);
                if(!AVSCodes.contains(AVSCode)){
                    AVSCodes.add(AVSCode);
                    // The list is already mutated in place, so this put only re-stores the same
                    // list object under the key.
                    featureAVSMap.put(keyRecord, AVSCodes);
                }
            } else {
                AVSCodes.add(AVSCode);
                featureAVSMap.put(keyRecord, AVSCodes);
            }
        }
        // The caller's map is filled in place and also returned, which lets one map collect
        // features for several catalogue types across calls.
        return featureAVSMap;
    }
     /**
     * This method creates an internal Map for all VIN records (in-memory) which, is faster for subsequent lookups based on VIN.
     *
     * @return
     * @throws Exception
     */
    public static HashMap<String, VINSpecCodesDataRecord> createVinMap(List<VINSpecCodesDataRecord> vinDataRecords) throws Exception {
        // Each source record is copied into a new record that carries only build date, spec codes,
        // USA VIN and VIN.
        HashMap<String, VINSpecCodesDataRecord> vinMap = new HashMap<String, VINSpecCodesDataRecord>();
        for(VINSpecCodesDataRecord dataRecord : vinDataRecords){
            String keyVIN = dataRecord.getVin();
             VINSpecCodesDataRecord newRecord = new VINSpecCodesDataRecord();
             newRecord.setBuildDate(dataRecord.getBuildDate());
             newRecord.setSpecCodes(dataRecord.getSpecCodes());
             newRecord.setUSAVIN(dataRecord.getUSAVIN());
             newRecord.setVin(dataRecord.getVin());
             // When two records share a VIN, the later one silently replaces the earlier one.
             vinMap.put(keyVIN, newRecord);
        }
        return vinMap;
    }
    
    /**
    * Creates a map of LreC records keyed by catalogue code.
    *
    * @return
    * @throws Exception
    */
    public static Map<String, LreCDataRecord> createLreCMap(List<BaseAbstractDataRecord> lreCDataRecords) throws Exception {
        // The map is sized to the input list, since at most one entry per record is added.
        Map<String, LreCDataRecord> lreCMap = new HashMap<String, LreCDataRecord>(lreCDataRecords.size());
        for (BaseAbstractDataRecord rec : lreCDataRecords) {
            // Every element must be an LreCDataRecord, or the cast throws ClassCastException.
            LreCDataRecord lreCDataRecord = (LreCDataRecord) rec;
            String[] catModelStrs = lreCDataRecord.getCatModelStrs();
            // Records without catalogue model strings are skipped and never reach the map.
            if (catModelStrs != null) {
                // The third element is taken as the catalogue code, so the array needs at least
                // three entries.
                String catCode = catModelStrs[2];
                // put returns the replaced value, so a duplicate catalogue code keeps the later
                // record and only logs a warning.
                LreCDataRecord previousRecord = lreCMap.put(catCode, lreCDataRecord);
                if (previousRecord != null) {
                    logger.warn("Two " + LreCDataRecord.class.getName() + " for same catalogue..: " + catCode);
                }
            }
        }
        return lreCMap;
    }
    
    /**
     * Creates a map of catalogues.
     *
     * @param gcatCatalogueList
     * @param catmanCatalogueList
     * @return map of catalogue code to its product type and change points
     */
    public static Map<String, HashMap<String, String>> createCataloguesMap(List<BaseAbstractDataRecord> gcatCatalogueList, List<BaseAbstractDataRecord> catmanCatalogueList) throws Exception {
    	Map<String, HashMap<String, String>> cataloguesMap = new HashMap<String, HashMap<String, String>>();
        for (BaseAbstractDataRecord rec : gcatCatalogueList) {
            GcatCatalogueDataRecord gcatCatalogue = (GcatCatalogueDataRecord) rec;
            HashMap<String, String> mapValues = new HashMap<String, String>();
            // Starts empty, so a catalogue with neither change point is stored with an empty
            // ChangePoints value.
            String changepoint = "";
            String key = gcatCatalogue.getCatalogueCode();
            if(gcatCatalogue != null) {
                mapValues.put("ProductType", gcatCatalogue.getProductType());
                // The begin change point wins when it is present. The end change point is used
                // only as a fallback, so begin "" with end "X" stores "X".
                if(!Utils.isNullAndEmpty(gcatCatalogue.getBeginChangePoint())) {
                    changepoint = gcatCatalogue.getBeginChangePoint();
                } else if(!Utils.isNullAndEmpty(gcatCatalogue.getEndChangePoint())) {
                	changepoint = gcatCatalogue.getEndChangePoint();
                }
                mapValues.put("ChangePoints", changepoint);
                // A later GCat record with the same catalogue code overwrites the earlier entry.
                cataloguesMap.put(key, mapValues);
            }
        }
        // One empty map instance is shared by every CatMan-only entry, so a write through any of
        // those entries shows in all of them.
        HashMap<String, String> mapValues = new HashMap<String, String>();
        for (BaseAbstractDataRecord catManCatalogueDataRecord : catmanCatalogueList) {
        	// GCat entries take precedence: a CatMan catalogue is added only when its code is not
        	// already a key.
        	if(catManCatalogueDataRecord != null && !cataloguesMap.containsKey(((CatManCatalogueDataRecord) catManCatalogueDataRecord).getCatalogueCode())) {
        		cataloguesMap.put(((CatManCatalogueDataRecord) catManCatalogueDataRecord).getCatalogueCode(), mapValues);
        	}
        }
        return cataloguesMap;
    }
    
    /**
	 * Returns the body catalogue codes applicable to the AVS string by change points.
	 *
	 * @param avsStringToCheck
	 * @param abstractGCatAvsMapForCatCodes
	 * @param abstractCatManAvsMapForCatCodes
	 * @param abstractGCatCatalogueMap
	 * @param abstractCatManCatalogueMap
	 * @param productType
	 * @param vehicleLinesMap
	 * @param cpConfigMap
	 * @return
	 */
	public static String checkAvsStringWithChangePoints(String avsStringToCheck,
			Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes,
			Map<String, List<CatManAVSDataRecord>> abstractCatManAvsMapForCatCodes,
			Map<String, List<au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord>> abstractGCatCatalogueMap,
			Map<String, CatManCatalogueDataRecord> abstractCatManCatalogueMap, String productType,
			HashMap<String, String> vehicleLinesMap, HashMap<String, HashMap<String, String>> cpConfigMap) {
		// Stays null when the input AVS string is null or empty, or when the parsed map has no
		// entries.
		String returnString = null;
			if (!Utils.isNullAndEmpty(avsStringToCheck)) {
				// Vehicle line names are expanded through vehicleLinesMap before parsing, so the
				// change-point map is keyed by the expanded names.
				avsStringToCheck = expandVehicleLine(avsStringToCheck, vehicleLinesMap);
				// Maps each vehicle line in the string to its list of change-point strings.
				HashMap<String, ArrayList<String>> sectionCpMap = Utils.createChangePointsMapForVehicleLine(avsStringToCheck );
				String applicableCatalogsString = "";
				// The applicable catalogue string is declared outside this loop, so it accumulates
				// over all vehicle lines. returnString is reassigned each pass, and after the last
				// pass it holds every code found.
				for(Map.Entry<String, ArrayList<String>>  mapEntry : sectionCpMap.entrySet()) {
						ArrayList<String> values = mapEntry.getValue();	
						ArrayList<String> applicableCatalogs = new ArrayList<String>();
						HashMap<String, ArrayList<String>> catCpMap = null;
						// Each value is "begin:end" or just "begin". The catalogues of every value
						// are collected, so each range of the vehicle line counts.
						for(String string : values) {
							// Splitting "B1:E2" gives begin B1 and end E2, while a bare "B1"
							// leaves the end as null in the lookup below.
							String[] cpArray = string.split(":");
							String vehicleLineFromAvsStringToCheck = mapEntry.getKey().trim();
							
							if(!Utils.isNullAndEmpty(vehicleLineFromAvsStringToCheck)){
							    	// A null CatMan AVS map selects the GCat source for both the
							    	// change-point data and the body check below; otherwise CatMan
							    	// is used throughout.
							    	if(abstractCatManAvsMapForCatCodes == null){
								    	List<GCatAVSDataRecord> gCatAVSForCatCodes = abstractGCatAvsMapForCatCodes.get(vehicleLineFromAvsStringToCheck);
								        catCpMap = Utils.createSectionBeginDataFromAvsCodeListForGCatCatCodes(vehicleLineFromAvsStringToCheck, gCatAVSForCatCodes, cpConfigMap);
							    	} else {
							    		List<CatManAVSDataRecord> catMandAVSForCatCodes = abstractCatManAvsMapForCatCodes.get(vehicleLineFromAvsStringToCheck);
							    		catCpMap = Utils.createSectionBeginDataFromAvsCodeListForCatmanCatCodes(vehicleLineFromAvsStringToCheck ,catMandAVSForCatCodes, cpConfigMap);
							    	}
							        if(cpArray.length > 1) {
							        	applicableCatalogs.addAll(Utils.getApplicableCataloguesByChangePoints(cpArray[0], cpArray[1], catCpMap, cpConfigMap));
							        } else {
							        	applicableCatalogs.addAll(Utils.getApplicableCataloguesByChangePoints(cpArray[0], null, catCpMap, cpConfigMap));
							        }
							}
						}
						
						// Only catalogues whose type matches SourceType.BODY, compared ignoring
						// case, are kept from the change-point matches.
						for(int i=0; i<applicableCatalogs.size(); i++) {
							String catalogueCode = applicableCatalogs.get(i);
							boolean isBodyCatalogue = false;
							if(abstractCatManAvsMapForCatCodes == null){
								// The GCat catalogue map is keyed by product type plus code. With
								// product type "PT" and code "123", it looks up "PT123" and emits
								// "PT123" when that catalogue is a body catalogue.
								List<au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord>  compareToCatalogueType = abstractGCatCatalogueMap.get(productType +catalogueCode);
								// Only the first record in the list is checked for the catalogue
								// type.
								if(compareToCatalogueType != null && 0 < compareToCatalogueType.size()&& (SourceType.BODY.name()).equalsIgnoreCase(compareToCatalogueType.get(0).getCatalogueType())){
									isBodyCatalogue = true;
									catalogueCode = (productType +catalogueCode);
								}
							}else if (abstractCatManCatalogueMap.get(catalogueCode) != null && (SourceType.BODY.name()).equalsIgnoreCase(abstractCatManCatalogueMap.get(catalogueCode).getCatalogueType())){
								isBodyCatalogue = true;
							}
							// A code already added is skipped.
							if(isBodyCatalogue && !(" " + applicableCatalogsString).contains(" " + catalogueCode + " ")) {
								applicableCatalogsString += (catalogueCode +" ");
							}
							
						}
						// Trims the trailing space left by appending each code with a following
						// space.
						returnString = applicableCatalogsString.trim();
				}
				
		}
		return returnString;
	}

    /**
     * Returns the catalogue codes common to the AVS strings of the section hierarchy record.
     *
     * @param shRecord
     * @param abstractCatManAvsMapForCatCodes
     * @param abstractGCatCatalogueMap
     * @param abstractCatManCatalogueMap
     * @param abstractGCatAvsMapForCatCodes
     * @param productType 
     * @param vehicleLinesMap 
     * @param changePointsMap 
     * @return
     */
    public static String getCatalogueCodesForVehicleLine(SectionHierarchySmartRecord shRecord, 
			Map<String, List<CatManAVSDataRecord>> abstractCatManAvsMapForCatCodes,
			Map<String, List<au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord>> abstractGCatCatalogueMap,
			Map<String, CatManCatalogueDataRecord> abstractCatManCatalogueMap, Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes, String productType, HashMap<String, String> vehicleLinesMap, HashMap<String, HashMap<String, String>> changePointsMap) {
    	// Stays null only when no record is given; otherwise the space-joined result built at the
    	// end replaces it.
    	String returnString = null;
		boolean vehicleLineExist = false;
		if (shRecord != null) {
			String avsStringToCheck = null;
			ArrayList<String> objArraySubGroup = new ArrayList<String>();
			ArrayList<String> objArrayGroup = new ArrayList<String>();
			ArrayList<String> objArrayMajorGroup = new ArrayList<String>();
			ArrayList<String> objArrayCatalogue = new ArrayList<String>();
			ArrayList<String> commonCatalogueCodes = new ArrayList<String>();
			
			// The levels are visited in the order subgroup, group, major group, catalogue. A level
			// contributes only when checkForVehicleLine finds something in it, and then its full
			// AVS string is resolved, not the checked result.
			if (!Utils.isNullAndEmpty(shRecord.getAvsSubGroup())) {
				avsStringToCheck = checkForVehicleLine(shRecord.getAvsSubGroup());
				if (!avsStringToCheck.isEmpty()) {
					vehicleLineExist = true;
					avsStringToCheck = shRecord.getAvsSubGroup() ;
					returnString = checkAvsStringWithChangePoints(avsStringToCheck, abstractGCatAvsMapForCatCodes,
							abstractCatManAvsMapForCatCodes, abstractGCatCatalogueMap, abstractCatManCatalogueMap, productType, vehicleLinesMap, changePointsMap);
					objArraySubGroup = stringToArrayList(returnString);
					// Aliases the subgroup list, so the retainAll calls below modify that list in
					// place.
					commonCatalogueCodes = objArraySubGroup;
				}
			}
			
			if (!Utils.isNullAndEmpty(shRecord.getAvsGroup())) {
				avsStringToCheck = checkForVehicleLine(shRecord.getAvsGroup());
				if (!avsStringToCheck.isEmpty()) {
					vehicleLineExist = true;
					avsStringToCheck = shRecord.getAvsGroup();
					returnString = checkAvsStringWithChangePoints(avsStringToCheck, abstractGCatAvsMapForCatCodes,
							abstractCatManAvsMapForCatCodes, abstractGCatCatalogueMap, abstractCatManCatalogueMap, productType, vehicleLinesMap, changePointsMap);
					objArrayGroup = stringToArrayList(returnString);
					
					// Codes are intersected level by level, but an empty intersection is not kept.
					// With subgroup {A} and group {B}, the result becomes {}, and a major group of
					// {C} then replaces it with {C}.
					if (commonCatalogueCodes.size() > 0) {
						commonCatalogueCodes.retainAll(objArrayGroup);
					} else {
						commonCatalogueCodes = objArrayGroup;
					}
				}
			}

			if (!Utils.isNullAndEmpty(shRecord.getAvsMajorGroup())) {
				avsStringToCheck = checkForVehicleLine(shRecord.getAvsMajorGroup());
				if (!avsStringToCheck.isEmpty()) {
					vehicleLineExist = true;
					avsStringToCheck = shRecord.getAvsMajorGroup();
					returnString = checkAvsStringWithChangePoints(avsStringToCheck, abstractGCatAvsMapForCatCodes,
							abstractCatManAvsMapForCatCodes, abstractGCatCatalogueMap, abstractCatManCatalogueMap, productType, vehicleLinesMap, changePointsMap);
					objArrayMajorGroup = stringToArrayList(returnString);
					if (commonCatalogueCodes.size() > 0) {
						commonCatalogueCodes.retainAll(objArrayMajorGroup);
					} else {
						commonCatalogueCodes = objArrayMajorGroup;
					}
				}
			}

			if (!Utils.isNullAndEmpty(shRecord.getAvsCatalogue())) {
				avsStringToCheck = checkForVehicleLine(shRecord.getAvsCatalogue());
				// The catalogue level does not set vehicleLineExist. Its codes replace an empty
				// result only when no earlier level contained a vehicle line; otherwise they can
				// only narrow a non-empty result.
				if (!avsStringToCheck.isEmpty()) {
					avsStringToCheck = shRecord.getAvsCatalogue();
					returnString = checkAvsStringWithChangePoints(avsStringToCheck, abstractGCatAvsMapForCatCodes,
							abstractCatManAvsMapForCatCodes, abstractGCatCatalogueMap, abstractCatManCatalogueMap, productType, vehicleLinesMap, changePointsMap);
					objArrayCatalogue = stringToArrayList(returnString);
					if (commonCatalogueCodes.size() > 0) {
						commonCatalogueCodes.retainAll(objArrayCatalogue);
					} else if(!vehicleLineExist) {
						commonCatalogueCodes = objArrayCatalogue;
					}
				}
			}
			// Every code is prefixed with a space, so [A1, B2] gives " A1 B2", and an empty list
			// gives "".
			returnString = "";
			for(int i=0; i<commonCatalogueCodes.size(); i++) {
				returnString += " "+commonCatalogueCodes.get(i);
			}
		}
		return returnString;
	}
    
    /**
     * Returns the catalogue codes applicable to the section AVS string for the vehicle line of the given AVS codes,
     * falling back to the catalogue AVS string.
     *
     * @param shRecord
     * @param abstractCatManAvsMapForCatCodes
     * @param abstractGCatCatalogueMap
     * @param abstractCatManCatalogueMap
     * @param abstractGCatAvsMapForCatCodes
     * @param productType
     * @param vehicleLinesMap
     * @param changePointsMap
     * @param avsCodes
     * @return
     */
	public static String getCatalogueCodesWithChangePointsFromGcatSection(SectionHierarchySmartRecord shRecord,
			Map<String, List<CatManAVSDataRecord>> abstractCatManAvsMapForCatCodes,
			Map<String, List<au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord>> abstractGCatCatalogueMap,
			Map<String, CatManCatalogueDataRecord> abstractCatManCatalogueMap,
			Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes, String productType,
			HashMap<String, String> vehicleLinesMap, HashMap<String, HashMap<String, String>> changePointsMap, String avsCodes) {
    	String returnString = null;
    	if (shRecord != null) {
			String avsStringToCheck = null, vehicleLine = null, matchingAvsPerVehicleLine = null;
			ArrayList<String> objArraySection = new ArrayList<String>();
			ArrayList<String> objArrayCatalogue = new ArrayList<String>();
			ArrayList<String> commonCatalogueCodes = new ArrayList<String>();
			
			if (!Utils.isNullAndEmpty(shRecord.getAvsSection())) {
				// The vehicle line is taken from the avsCodes argument, not from the record, and
				// it selects which part of the section string is resolved.
				vehicleLine = checkForVehicleLine(avsCodes);
				avsStringToCheck = checkForVehicleLine(shRecord.getAvsSection());
				if (!avsStringToCheck.isEmpty()) {
					avsStringToCheck = shRecord.getAvsSection();
					// Narrows the section AVS string to the part for that vehicle line before
					// change points are applied.
					matchingAvsPerVehicleLine = getAvsForVehicleLine(avsStringToCheck, vehicleLine);
					returnString = checkAvsStringWithChangePoints(matchingAvsPerVehicleLine, abstractGCatAvsMapForCatCodes,
							abstractCatManAvsMapForCatCodes, abstractGCatCatalogueMap, abstractCatManCatalogueMap, productType, vehicleLinesMap, changePointsMap);
					objArraySection = stringToArrayList(returnString);
					commonCatalogueCodes = objArraySection;
				}
			} 
			
			// The catalogue AVS string is a fallback used only when the section gave no codes.
			if (commonCatalogueCodes.size() == 0 && !Utils.isNullAndEmpty(shRecord.getAvsCatalogue())) {
				avsStringToCheck = checkForVehicleLine(shRecord.getAvsCatalogue());
				if (!avsStringToCheck.isEmpty()) {
					avsStringToCheck = shRecord.getAvsCatalogue();
					returnString = checkAvsStringWithChangePoints(avsStringToCheck, abstractGCatAvsMapForCatCodes,
							abstractCatManAvsMapForCatCodes, abstractGCatCatalogueMap, abstractCatManCatalogueMap, productType, vehicleLinesMap, changePointsMap);
					objArrayCatalogue = stringToArrayList(returnString);
					if (commonCatalogueCodes.size() > 0) {
						commonCatalogueCodes.retainAll(objArrayCatalogue);
					} else {
						commonCatalogueCodes = objArrayCatalogue;
					}
				}
			}
			// Uses the same output format as the vehicle-line method: each code is preceded by a
			// space, or the result is "" when nothing matched.
			returnString = "";
			for(int i=0; i<commonCatalogueCodes.size(); i++) {
				returnString += " "+commonCatalogueCodes.get(i);
			}
    	}
    	return returnString;
    }
    
    
    /**
     * This method creates an internal Map for all Super session records (in-memory) which, is faster for subsequent lookups based on replaced part.
     *
     * @return
     * @throws Exception
     */
    public static Map<String, List<SupersessionDataRecord>> createSuperSessionMapForward(List<BaseAbstractDataRecord> superSessionDataRecords) throws Exception {
        // Records are grouped under the replaced part. Each list keeps input order and can hold
        // several records for the same part.
        HashMap<String, List<SupersessionDataRecord>> superSessionMap = new HashMap<String, List<SupersessionDataRecord>>();
        for (BaseAbstractDataRecord rec : superSessionDataRecords) {
            SupersessionDataRecord dataRecord = (SupersessionDataRecord) rec;
            String keyReplacedPart = dataRecord.getReplacedPart();
            List<SupersessionDataRecord> values = superSessionMap.get(keyReplacedPart);
            if (values == null) {
                values = new ArrayList<SupersessionDataRecord>();
                superSessionMap.put(keyReplacedPart, values);
            }
            values.add(dataRecord);
        }
        return superSessionMap;
    }
    
    /**
     * This method creates an internal Map for all Super session records (in-memory) which, is faster for subsequent lookups based on replacing part.
     *
     * @return
     * @throws Exception
     */
    public static Map<String, List<SupersessionDataRecord>> createSuperSessionMapBackward(List<BaseAbstractDataRecord> superSessionDataRecords) throws Exception {
        // Mirrors the forward map but groups by the replacing part, so the two maps together allow
        // lookup in both directions of a supersession.
        HashMap<String, List<SupersessionDataRecord>> superSessionMap = new HashMap<String, List<SupersessionDataRecord>>();
        for (BaseAbstractDataRecord rec : superSessionDataRecords) {
            SupersessionDataRecord dataRecord = (SupersessionDataRecord) rec;
            String keyReplacingPart = dataRecord.getReplacingPart();
            List<SupersessionDataRecord> values = superSessionMap.get(keyReplacingPart);
            if (values == null) {
                values = new ArrayList<SupersessionDataRecord>();
                superSessionMap.put(keyReplacingPart, values);
            }
            values.add(dataRecord);
        }
        return superSessionMap;
    }

    /**
     * Creates a map of GCat catalogues keyed by catalogue code.
     *
     * @param gCatCatalogues
     * @return
     */
    public static Map<String, au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord> createGCatCataloguesBasicMap(List<BaseAbstractDataRecord> gCatCatalogues) {
	// Every element must be the helper GCat catalogue type, and a repeated catalogue code keeps
	// the last record.
	HashMap<String, au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord> map = new HashMap<String, au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord>();
	for (BaseAbstractDataRecord rec : gCatCatalogues) {
	    au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord gCatCatalogueRecord = (au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord) rec;
	    map.put(gCatCatalogueRecord.getCatalogueCode(), gCatCatalogueRecord);
	}
	return map;
    }
    
    /**
     * Builds the catalogue code for the catalogue number; for data type 3 the first two characters are
     * replaced by the product type of the matching GCat catalogue.
     *
     * @param catNumber
     * @param catDataType
     * @param gCatCataloguesMap
     * @return
     */
    public static String prepareCatalogueCode(int catNumber, int catDataType, Map<String, au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord> gCatCataloguesMap) {
	StringBuilder catCode = new StringBuilder();
	// Starts from the name that Utils.catNumToNameFord builds from the catalogue number.
	catCode.append(Utils.catNumToNameFord(catNumber));
	switch (catDataType) {
	// Only data type 3 is rewritten; every other data type returns the name unchanged.
	case 3:
	    // Drops the first two characters and looks the remainder up. If the name "XY123" becomes
	    // "123" and the matching catalogue has product type "PT", the result is "PT123". Without a
	    // match the shortened "123" is returned.
	    catCode.delete(0, 2);
	    // lookup in map.
	    au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord gCatRec = gCatCataloguesMap.get(catCode.toString());
	    if (gCatRec != null) {
		catCode.insert(0, gCatRec.getProductType());
	    }
	    break;
	}
	return catCode.toString();
    }
    
    /**
     * This method creates an internal Map for all Rego records (in-memory) which, is faster for subsequent lookups based on VIN.
     *
     * @return
     * @throws Exception
     */
    public static HashMap<String, String> createRegoMap(List<BaseAbstractDataRecord> regoDataRecords) throws Exception {
        // Maps each VIN to its registration; a repeated VIN keeps the last record's value.
        HashMap<String, String> regoMap = new HashMap<String, String>();
        for (BaseAbstractDataRecord rec : regoDataRecords) {
            VINRegoDataRecord dataRecord = (VINRegoDataRecord) rec;
            String keyVIN = dataRecord.getVin();
            String rego = dataRecord.getRego();
            regoMap.put(keyVIN, rego);
        }
        return regoMap;
    }
}
