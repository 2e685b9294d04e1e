package au.com.obbetix.lre.datafactory.utils;

import au.com.obbetix.datafactory.common.Countries;
import au.com.obbetix.datafactory.common.CountryInfo;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Language;
import au.com.obbetix.datafactory.common.Locations;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.lre.datafactory.data.Consts;
import au.com.obbetix.lre.datafactory.data.PriceCountryCodes;
import au.com.obbetix.lre.datafactory.data.impl.LxDataRecord;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.skife.csv.CSVReader;
import org.skife.csv.SimpleReader;

/**
 * Shared helpers for parsing AVS and catalogue lines and for deciding which catalogues apply to a
 * VIN range. Static methods only. Helpers not defined here, such as isNullAndEmpty, parseString
 * and getStringArrayFromString, come from the parent Utils.
 */
public class Utils extends au.com.obbetix.helper.datafactory.util.Utils{
	/**
	 * Checks validity of the AVS Line (the idea is based on the catalogue begin codes)
	 * @param avsLine AVS Line
	 * @param configBeginCode begin code from the config
	 * @return boolean value
	 */
	public static boolean checkAvsBegin(String avsLine, String configBeginCode) {
		boolean check = false;
		//check if begin code contains in the catalog lines
		check = avsLine.contains(configBeginCode);
		if (!check) {
			//if not check one more time
			String[] avsLineArr = avsLine.split(" ");
			for (int i = 0; i < avsLineArr.length; i++) {
				if (avsLineArr[i].startsWith("CPVB")) {
					check = isNewCatalogue(avsLineArr[i].replace("CPVB", ""), configBeginCode.replace("CPVB", ""));
				}
			}
		}
		
		return check;
	}

	// Checks change point begin code
	private static boolean isNewCatalogue(String avsChangePoint, String configBeginCode) {
		boolean cpBegin = false;
		if (avsChangePoint.charAt(0) >= configBeginCode.charAt(0)) {
			cpBegin = true;
		}
		return cpBegin;
	}

	public static boolean isCatalogue(String line) {
		String [] lineArr = line.split(" ");
		return lineArr[0].equalsIgnoreCase("10");
	}

	
	
	/**
	 * Returns update catalog line (with the diffrent first argument) 
	 * @param catLine 10 HeaderCodeText TAGCode StartFIN EndFIN APPLVINs
	 * @param alias new catalog name
	 * @return updated catalog line
	 */
	
	public static String getCatalogueLine(String catLine,String alias){
		String[] catLineArray = catLine.split(" ");
		StringBuilder catalogueLine = new StringBuilder();
		catLineArray[1] = alias;
		for (int i = 0; i < catLineArray.length; i++) {
			catalogueLine.append(catLineArray[i] + " ");
		}
		return catalogueLine.toString().trim();
	}
	
	/**
	 * Looks up keys 0 to size-1 in order, so keys must be contiguous from 0. When several lines
	 * start with "10", the last one wins.
	 */
	public static String getMainCatalogueCode(HashMap<Integer, String> recordLines){
		String mainCatalogueCode = "";
		for (int i = 0; i < recordLines.size(); i++) {
			if (recordLines.get(i).startsWith("10")) {
				String[] lineArr = recordLines.get(i).split(" ");
				mainCatalogueCode = parseString(lineArr[1]);
			}
		}
		return mainCatalogueCode;
	}
	
	/**
	 * Unknown, null or empty types give "".
	 */
	public static String mapApplicationLexicondId(String avsType) {
		String applicationLex = "";
		if (avsType != null && !"".equals(avsType)) {
			if ("EN".equals(avsType)) {
				applicationLex = "82";
			} else if ("TR".equals(avsType)) {
				applicationLex = "348";
			} else if ("EM".equals(avsType)) {
				applicationLex = "617";
			} else if ("AC".equals(avsType)) {
				applicationLex = "584";
			} else if ("CA".equals(avsType)) {
				applicationLex = "598";
			} else if ("DR".equals(avsType)) {
				applicationLex = "615";
			} else if ("WB".equals(avsType)) {
				applicationLex = "688";
			} else if ("000".equals(avsType)) {
				applicationLex = "623";
			} else if ("P".equals(avsType)) {
				applicationLex = "620";
			} else if ("T".equals(avsType)) {
				applicationLex = "624";
			} else if ("W".equals(avsType)) {
				applicationLex = "670";
			}
		}

		return applicationLex;
	}
	
	public static boolean isComments(String line) {
		return line.startsWith("//");
	}

	public static boolean isVehicleLine(String line) {
		return line.startsWith("VL");
	}
	
	/**
	 * Returns only vehicle lines with unique data
	 */
	public static String getUniqueVehicleLines(String[] values) {
		String returnedValue = "";
		if(values != null && values.length > 0) {
			// Ensuring uniqueness of data added
			for (int i = 0; i < values.length; i++) {
				String value = values[i];
				
				if (isVehicleLine(value) && !(" " + returnedValue).contains(" " + value + " ")) {
					returnedValue += value + " ";
				}
			}
		
		}
		
		return returnedValue;
	}
	
	/**
	 * Returns a concataned string of unique values from the array separated by a space
	 * @return concataned string 
	 * 
	 */
	public static String createDelimitedStringFromArrayList(ArrayList<String> values) {
		String returnedValue = "";
		if(values != null && values.size() > 0) {
			// Ensuring uniqueness of data added
			for (int i = 0; i < values.size(); i++) {
				String value = values.get(i);
				if (!(" " + returnedValue).contains(" " + value + " ")) {
					returnedValue += value + " ";
				}
			}
		
		}
		
		return returnedValue;
	}
	
	/**
	 * Adds a value to a specific key in the Map (if the key already exists, it appends
	 * the new value to the existing value stored)
	 * @return updated map 
	 * 
	 */
	public static HashMap<String, String> addValuesToMap(HashMap<String, String> map, String key, String newValue) {
		if(map == null) {
			return map;
		}
		String oldValue = map.get(key);
		String returnedValue = newValue;
		if(oldValue != null) {
			if((" " + oldValue + " ").contains(" " + newValue.trim() + " ")) {
				returnedValue = oldValue;
			} else {
				returnedValue = oldValue + " " + newValue;
			}
		}
		map.put(key, returnedValue);
		return map;
	}

	/**
	 * Returns a Map of hardcoded VIN Prefixes where the value is either GCAT,
	 * CATMAN or a catalogue code.
	 * 
	 * @return Map<String, String> containing the available VIN prefixes
	 */
	public static Map<String, String> getVINPrefixCatTypeMap() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("93RLD", "CATMAN" );
		map.put("SALA", "GCAT" );
		map.put("SALD", "CATMAN" );
		map.put("SALF", "L359" );
		map.put("SALG", "CATMAN" );
		map.put("SALH", "CATMAN" );
		map.put("SALJ", "CATMAN" );
		map.put("SALLA", "GCAT" );
		map.put("SALLD", "CATMAN" );
		map.put("SALLH", "CATMAN" );
		map.put("SALLJ", "CATMAN" );
		map.put("SALLM", "GCAT" );
		map.put("SALLN", "CATMAN" );
		map.put("SALLP", "CATMAN" );
		map.put("SALLS", "GCAT" );
		map.put("SALLT", "CATMAN" );
		map.put("SALM", "GCAT" );
		map.put("SALN", "CATMAN" );
		map.put("SALS", "GCAT" );
		map.put("SALT", "CATMAN" );
		map.put("SALV", "L538" );
	
		return map;
	}
	
	/**
	 * Returns a map of all catalogue change points for all GCAT and CATMAN catalogues 
	 * referenced in the ChangePointsList     
	 * @return HashMap<String,HashMap<String, String>> - most outer map key is a String 
	 * 	containing the original catalogue name - 
	 * the inner map has a key consisting of the change point type, and its value
	 * 	is the key's corresponding field from the configuration 
	 */
	public static HashMap<String, HashMap<String, String>> getCatChangePoints(Configuration conf) {
		
		HashMap<String, HashMap<String, String>> catChangePointsMap = new HashMap<String, HashMap<String, String>>();
		
		String fields = DataSourcePropertiesReader.getRule1FieldList(conf);
		String changePoints = DataSourcePropertiesReader.getRule1ValueList(conf);
		int mapKeyPos = 0;
		
		if (!(isNullAndEmpty(fields)) && !(isNullAndEmpty(changePoints))) {
			
			String[] fieldsArr = fields.split(";");
			String[] changePointsArr = getStringArrayFromString(changePoints);
			
			// Setting catalogue of Original Catalogue initially, use this value as the key into the map to
			// retrieve the specific data
			for (int i = 0; i < fieldsArr.length; i++) {
				if (fieldsArr[i].equalsIgnoreCase(Consts.RULE1_FIELDS_ORIGINAL_CATALOGUE)) {
					mapKeyPos = i;
					break;
				}	
			}
			
			for (int j = 0; j < changePointsArr.length; j++) {
				String[] cpValues = changePointsArr[j].split(";");
				HashMap<String, String> valuesMap = new HashMap<String, String>();
				
				for (int i = 0; i < cpValues.length; i++) {
					valuesMap.put(fieldsArr[i], cpValues[i]);
					
					// catalogue is used as the key for the map to retrieve the specific catalogue data
					catChangePointsMap.put(cpValues[mapKeyPos], valuesMap);
				}
			}
		}
		
		return catChangePointsMap;
		
	}

	/**
	 * Returns a map of all territory codes for all GCAT and CATMAN catalogues 
	 * referenced in the ChangePointsList     
	 * @return HashMap<String,HashMap<String, String>> - most outer map key is a String 
	 * 	containing the original catalogue name - 
	 * the inner map has a key consisting of the field name, and its value
	 * 	is the key's corresponding field from the configuration
	 */
	public static HashMap<String, HashMap<String, String>> getTerritoryCodes(Configuration conf) {
		
		HashMap<String, HashMap<String, String>> catTerritoryCodesMap = new HashMap<String, HashMap<String, String>>();
		
		String fields = DataSourcePropertiesReader.getRule1FieldList(conf);
		String territoryCodes = DataSourcePropertiesReader.getRule1ValueList(conf);
		int mapKeyPos = 0;
		
		if (!(isNullAndEmpty(fields)) && !(isNullAndEmpty(territoryCodes))) {
			
			String[] fieldsArr = fields.split(";");
			String[] territoryCodeArr = getStringArrayFromString(territoryCodes);
			
			// Setting catalogue of Original Catalogue initially, use this value as the key into the map to
			// retrieve the specific data
			for (int i = 0; i < fieldsArr.length; i++) {
				if (fieldsArr[i].equalsIgnoreCase(Consts.RULE1_FIELDS_ORIGINAL_CATALOGUE)) {
					mapKeyPos = i;
					break;
				}	
			}
			
			for (int j = 0; j < territoryCodeArr.length; j++) {
				String[] tcValues = territoryCodeArr[j].split(";");
				HashMap<String, String> valuesMap = new HashMap<String, String>();
				
				for (int i = 0; i < tcValues.length; i++) {
					valuesMap.put(fieldsArr[i], tcValues[i]);
					
					// catalogue is used as the key for the map to retrieve the specific catalogue data
					catTerritoryCodesMap.put(tcValues[mapKeyPos], valuesMap);
				}
			}
		}
		
		return catTerritoryCodesMap;
		
	}

	public static void main(String[] args) {
		String test = "VLLS0 SOP CPVE9A999999 ENQ10,ADEAC6| VLLT0 SOP CPVE9A999999 ENQ10,ADEAC6";
		System.out.println("size"+getStringArrayFromString(test).length);
		String[] values = getStringArrayFromString(test);
		for (int i = 0; i < values.length; i++) {
			System.out.println("value "+values[i]);
		}
	}


	/**
	 * Left-pads one or two digits to three: "7" gives "007" and "42" gives "042". Any other input
	 * is returned as it is.
	 */
	public static String convertTo3Digits(String calloutCode) {
		String regexOneDigit = "\\d{1}";
		String regexTwoDigit = "\\d{2}";
		if (calloutCode.matches(regexOneDigit)) {
			calloutCode = "00" + calloutCode;
		} else if (calloutCode.matches(regexTwoDigit)) {
			calloutCode = "0" + calloutCode;
		}
		return calloutCode;
	}
	
	/**
	 * Takes the files representing the NewParts CSV files and returns a list of unique part numbers
	 * @param newParts - File objects containing New Parts CSV file data
	 * @return List<String> of unique New Part part numbers
	 * @throws Exception
	 */
	
	public static List<String> createNewPartsListLre(File[] newParts) throws Exception {
		CSVReader csvReader = new  SimpleReader();
		List<String> newPartsList = new ArrayList<String>();
		for (File file : newParts) {
			List<String[]> fieldsList = csvReader.parse(file);
			for (String[] fields : fieldsList) {
				if(fields.length > 2 ) {
					String partNumber = "";	
					String ammendDelCode = fields.length > 3 ? StringUtils.trimToEmpty(fields[3]) : "";
					if (!ammendDelCode.equalsIgnoreCase("del"))
					{
						partNumber = StringUtils.trimToEmpty(fields[2]);
					}
					if (!partNumber.isEmpty() && !newPartsList.contains(partNumber)) {
						newPartsList.add(partNumber);
					}
				}
			}
		}
		return newPartsList;
	}
	
	public static List<String[]> createRemanPartsList(File remanParts) throws Exception{
		CSVReader csvReader = new SimpleReader();
		List<String[]> fieldsList = csvReader.parse(remanParts);
		List<String[]> initialRemanPartsList = new ArrayList<String[]>();
		for(String[] fields : fieldsList){
			// fields.length is read before the null check, so a null row would throw before that
			// check runs.
			if(fields.length>1 && fields != null){
				initialRemanPartsList.add(fields);
			}
		}
		
		return initialRemanPartsList;
	}
	
	
	/** Set the language-specific field based on the provided languageCode param
	 * 
	 * @param record LxDataRecord containing the record to set the language-specific value on
	 * @param languageCode ISO code of the description's language
	 * @return LxDataRecord with the language-specific field set
	 * @throws UnsupportedEncodingException
	 */
	 
	public static LxDataRecord setLanguageSpecificField(LxDataRecord record, String languageCode) throws UnsupportedEncodingException {
		// The record is changed in place and returned. An unmatched language code leaves it as it
		// was.
		LxDataRecord lxRecord = record;
		String description = record.getDescription();
		
		if (languageCode.equalsIgnoreCase(Language.Russian.getIsoCode())) {
			lxRecord.setDescription_ru(description);
		} else if (languageCode.equalsIgnoreCase(Language.German.getIsoCode())) {
			lxRecord.setDescription_de(description);
		} else if (languageCode.equalsIgnoreCase(Language.Italian.getIsoCode())) {
			lxRecord.setDescription_it(description);
		} else if (languageCode.equalsIgnoreCase(Language.Spanish.getIsoCode())) {
			lxRecord.setDescription_es(description);
		} else if (languageCode.equalsIgnoreCase(Language.Portuguese.getIsoCode())) {
			lxRecord.setDescription_pt(description);
		} else if (languageCode.equalsIgnoreCase(Language.Japanese.getIsoCode())) {
			lxRecord.setDescription_ja(description);
		} else if (languageCode.equalsIgnoreCase(Language.ChineseSimplified.getIsoCode())) {
			lxRecord.setDescription_cn(description);
		} else if (languageCode.equalsIgnoreCase(Language.Dutch.getIsoCode())) {
			lxRecord.setDescription_nl(description);
		} else if (languageCode.equalsIgnoreCase(Language.French.getIsoCode())) {
			lxRecord.setDescription_fr(description);
		} else if (languageCode.equalsIgnoreCase(Language.English.getIsoCode())) {
			lxRecord.setDescription_en(description);
		}  
		
		return lxRecord;
	}
		
	/**
	 * Maps a model year code letter to a year from 1980 to 2000. The letters I, O, Q, U and Z have
	 * no case. Any unmapped char returns -1.
	 */
	private static int mapModelYearCodesToYear(char modelYearCode) {
		
		int baseYear = -1;
		
		switch (modelYearCode) {
		case 'A':
			baseYear = 1980;
			break;
		case 'B':
			baseYear = 1981;
			break;
		case 'C':
			baseYear = 1982;
			break;
		case 'D':
			baseYear = 1983;
			break;
		case 'E':
			baseYear = 1984;
			break;
		case 'F':
			baseYear = 1985;
			break;
		case 'G':
			baseYear = 1986;
			break;
		case 'H':
			baseYear = 1987;
			break;
		case 'J':
			baseYear = 1988;
			break;
		case 'K':
			baseYear = 1989;
			break;
		case 'L':
			baseYear = 1990;
			break;
		case 'M':
			baseYear = 1991;
			break;
		case 'N':
			baseYear = 1992;
			break;
		case 'P':
			baseYear = 1993;
			break;
		case 'R':
			baseYear = 1994;
			break;
		case 'S':
			baseYear = 1995;
			break;
		case 'T':
			baseYear = 1996;
			break;
		case 'V':
			baseYear = 1997;
			break;
		case 'W':
			baseYear = 1998;
			break;
		case 'X':
			baseYear = 1999;
			break;
		case 'Y':
			baseYear = 2000;
			break;
		default:
			break;
		}
		
		return baseYear;
	}
		
	/**
	 * Orders two serial numbers. A leading digit is read as a year in the 2000s ("7" gives 2007).
	 * A leading letter is read as a model year code, which may mean its base year or that year
	 * plus 30. When only one side starts with a digit, the letter side takes whichever of its two
	 * years is nearer. Example: "9..." against "S...": 2009 is compared with 1995 and 2025, and
	 * |14| < |16| gives 1. On a tie, such as "5..." against "L..." (1990 or 2020, both 15 years
	 * away), the numeric side sorts first.
	 */
	public static int compareSerialNumbers(String serial1, String serial2) {
		
		int compareSerial = 0;
		String serial1FirstChar = "";
		String serial2FirstChar = "";
		
		if (serial1.length() > 0) {
			serial1FirstChar = serial1.substring(0, 1);
		} 
			
		if (serial2.length() > 0) {
			serial2FirstChar = serial2.substring(0, 1);
		} 
		
		boolean isNumericSerial1FirstChar = false;
		if (StringUtils.isNumeric(serial1FirstChar) && (serial1FirstChar.length() > 0)) {
			isNumericSerial1FirstChar = true;
		}
		boolean isNumericSerial2FirstChar = false;
		if (StringUtils.isNumeric(serial2FirstChar) && (serial2FirstChar.length() > 0)) {
			isNumericSerial2FirstChar = true;
		}
	
		// Case where serial1 begins with a numeric year and serial2 does not
		if (isNumericSerial1FirstChar && !isNumericSerial2FirstChar) {
			
			if (serial2FirstChar.length() > 0) {			
				int yearSerial1FirstChar = (2000 + convertToInt(serial1FirstChar));
				// Get the earliest year
				int firstYearSerial2FirstChar = mapModelYearCodesToYear(serial2FirstChar.charAt(0));
				// Get the latest year
				int secondYearSerial2FirstChar = (firstYearSerial2FirstChar + 30);
				boolean isValidSecond = true;
				int currentYear = Calendar.getInstance().get(Calendar.YEAR);
				// The later reading counts only if it is no more than two years ahead of the
				// current year. Otherwise 0 is used in its place, which puts it about 2000 years
				// away, so the base year is always the nearer one.
				if (currentYear < secondYearSerial2FirstChar - 2) {
					// Second year lies in the future, disregard it
					isValidSecond = false;
				}
				// A letter outside the code table maps to -1, so its two candidate years are -1
				// and 29.
				if (Math.abs(yearSerial1FirstChar - firstYearSerial2FirstChar) < Math.abs(yearSerial1FirstChar - (isValidSecond ? secondYearSerial2FirstChar : 0))) {
					compareSerial = 1;
				} else {
					compareSerial = -1;
				}	
				
			} else {
				// serial2 is empty, so serial1 is greater
				compareSerial = 1;
			}
			
		// Case where serial2 begins with a numeric year and serial1 does not
		} else if (!isNumericSerial1FirstChar && isNumericSerial2FirstChar) {
		
			if (serial1FirstChar.length() > 0) {				
				int yearSerial2FirstChar = 2000 + convertToInt(serial2FirstChar);
				// Get the earliest year
				int firstYearSerial1FirstChar = mapModelYearCodesToYear(serial1FirstChar.charAt(0));
				// Get the latest year
				int secondYearSerial1FirstChar = (firstYearSerial1FirstChar + 30);
				boolean isValidSecond = true;	
				int currentYear = Calendar.getInstance().get(Calendar.YEAR);
				if (currentYear < secondYearSerial1FirstChar - 2) {
					// Second year lies in the future, disregard it
					isValidSecond = false;					
				}
				if (Math.abs(yearSerial2FirstChar - firstYearSerial1FirstChar) < Math.abs(yearSerial2FirstChar - (isValidSecond ? secondYearSerial1FirstChar : 0))) {
					// serial1 is earlier than serial2
					compareSerial = -1;	
				} else {
					// serial1 is later than serial2
					compareSerial = 1;
				}
				
			} else {
				// serial1 is empty, so serial2 is greater
				compareSerial = -1;
			}	
		
		} else {
			
			// When both sides start with a digit, both start with a letter, or either side is
			// empty, the result is a plain lexicographic String comparison. In that case the
			// result can be any int, not just -1 or 1.
			compareSerial = serial1.compareTo(serial2);
			
		}
		
		return compareSerial;
	}

	/**
	 * An empty or null string gives 0. Non-digit input makes parseInt throw NumberFormatException.
	 */
	private static int convertToInt(String serialFirstChar) {
		int conv = 0;
		if (!(isNullAndEmpty(serialFirstChar))){
			conv = Integer.parseInt(serialFirstChar);
		}
		return conv;
		
	}
	
		
	/**
	 * Returns true when either value is missing, so a missing bound never excludes a catalogue.
	 * Otherwise it requires begin <= end under compareSerialNumbers.
	 */
	private static boolean testApplicableForChangePointBegin(String avsChangePointVinBegin, String changePointPointVinEnd) {
		
		boolean applicable = false;
		
		if ((!isNullAndEmpty(avsChangePointVinBegin)) && (!isNullAndEmpty(changePointPointVinEnd))) {
			if (compareSerialNumbers(avsChangePointVinBegin, changePointPointVinEnd) <= 0) {
				applicable = true;
			}
		} else {
			applicable = true;
		}
		
		return applicable;
		
	}

	/**
	 * Mirror of the begin test: returns true when either value is missing, otherwise it requires
	 * end >= begin.
	 */
	private static boolean testApplicableForChangePointEnd(String avsChangePointVinEnd, String changePointPointVinBegin) {

		boolean applicable = false;
		
		if ((!isNullAndEmpty(avsChangePointVinEnd)) && (!isNullAndEmpty(changePointPointVinBegin))) {
			if (compareSerialNumbers(avsChangePointVinEnd, changePointPointVinBegin) >= 0) {
				applicable = true;
			} 
    	} else {
			applicable = true;
		}
		
		return applicable;
		
	}
	
	/**
	 * Returns a list of Catalogues which are applicable to the TRIDs Vin Begin and End
	 * @param sectionBegin TRID's begin VIN
	 * @param sectionEnd TRID's end VIN
	 * @param catDatesMap Catalogue Dates from the Catalogue Parser
	 * @param changePointsMap change point configuration per catalogue
	 * @return List<String> catalogs applicable to the current TRID.
	 */
	
	public static ArrayList<String> getApplicableCataloguesByChangePoints(
			String sectionBegin, String sectionEnd,
			HashMap<String, ArrayList<String>> catDatesMap, HashMap<String, HashMap<String, String>> changePointsMap) {
		
		ArrayList<String> applicableCatalogs = new ArrayList<String>();
	
		if (catDatesMap != null) {
		
			for (Map.Entry<String, ArrayList<String>> mapEntry : catDatesMap.entrySet()) {
				
				// Example key = VIXXX2010-17:ENQ  Date = [01010170721:20151031 ,01010170723:20151031 ,01010170727:20151031, null:null]
			    ArrayList<String> values = mapEntry.getValue();
			    String catalogueCode = mapEntry.getKey().split(":")[1];
			    String configBeginChangePoint = "";
			    String configEndChangePoint = "";
			    String configOrigCatalog = "";
				String configCatalogAlias = "";
				
				HashMap<String, String> catalogueCPMap = changePointsMap.get(catalogueCode);
				
				if (catalogueCPMap != null) {
					
					configOrigCatalog = catalogueCPMap.get(Consts.RULE1_FIELDS_ORIGINAL_CATALOGUE);
					configCatalogAlias = catalogueCPMap.get(Consts.RULE1_FIELDS_CATALOGUE_ALIAS);
	
					if (!isNullAndEmpty(configOrigCatalog)) {
						// substring(4) removes the four-character change point prefix, such as
						// "CPVE". A configured code shorter than four characters throws.
						configEndChangePoint = catalogueCPMap.get(Consts.RULE1_FIELDS_END_CODE).substring(4);
					}
					if (!isNullAndEmpty(configCatalogAlias)) {
						configBeginChangePoint = catalogueCPMap.get(Consts.RULE1_FIELDS_BEGIN_CODE).substring(4);
					}
				}
				
				for (int j = 0; j < values.size(); j++) {
					
					String catCps = values.get(j);
					String[] catChangePointsArray = catCps.split(":");
					String catBegin = catChangePointsArray[0];
					String catEnd = null;
					
				    if (catChangePointsArray.length > 1) {
				    	catEnd = catChangePointsArray[1];
				    } 
				    
				    // sectionBegin and sectionEnd are parameters reassigned in place. Once
				    // blanked, they stay blank for all later entries and catalogues. Values
				    // shorter than six characters, "null" or "SOP" count as an open begin.
				    if ((isNullAndEmpty(sectionBegin) || sectionBegin.equalsIgnoreCase("null") || 
				    	sectionBegin.length() < 6)	|| sectionBegin.equalsIgnoreCase("SOP")) {
						sectionBegin = "";
					}
					if (isNullAndEmpty(sectionEnd) || sectionEnd.equalsIgnoreCase("null") || 
						sectionEnd.length() < 6) {
						sectionEnd = "";	 
						
						if (catalogueCode.equalsIgnoreCase(configCatalogAlias)) {
							// For the alias catalogue, an open end becomes "ZZ999999" so that it
							// sorts after real serials.
							sectionEnd = "ZZ999999";
						}
					}
					if ((isNullAndEmpty(catBegin)) || catBegin.equalsIgnoreCase("null") || catBegin.equalsIgnoreCase("SOP")) {
						catBegin = "";
						if (catalogueCode.equalsIgnoreCase(configCatalogAlias)) {
							catBegin = configBeginChangePoint;
						}	
					} 
					if (isNullAndEmpty(catEnd) || catEnd.equalsIgnoreCase("null")) {
						catEnd = "";
						if (catalogueCode.equalsIgnoreCase(configCatalogAlias)) {
							catEnd = "ZZ999999";
						}	
						// When a catalogue is both original and alias, this check runs second, so
						// the configured end code wins over "ZZ999999".
						if (catalogueCode.equalsIgnoreCase(configOrigCatalog)) {
								catEnd = configEndChangePoint;
						}	
					} 
		    	
					try {
						// The alias catalogue is excluded when the section begins at or before the
						// original catalogue's configured end. For any other catalogue, the
						// section and the catalogue range only need to overlap.
						if (!(catalogueCode.equalsIgnoreCase(configCatalogAlias) &&
						 	testApplicableForChangePointBegin(sectionBegin, configEndChangePoint)) &&
						 	(testApplicableForChangePointBegin(sectionBegin, catEnd) &&
						 	testApplicableForChangePointEnd(sectionEnd, catBegin) &&
						 	!applicableCatalogs.contains(catalogueCode))) {
							applicableCatalogs.add(catalogueCode);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
			    }
			}
		}
		
		return applicableCatalogs;
	}
	
	/**
	 * Creates a map of change points with applicable catalogue and Vin Begin and End obtained
	 * from the GCAT AVS records
	 * @param key key prefix for the map entries
	 * @param gCatAvsList - input GCAT AVS records
	 * @param changePointsMap - map containing the change point configuration per catalogue
	 * @return map containing all avs code section begin data records for this selected TRID
	 */
	
	public static HashMap<String, ArrayList<String>> createSectionBeginDataFromAvsCodeListForGCatCatCodes(String key, 
			List<GCatAVSDataRecord> gCatAvsList, HashMap<String, HashMap<String, String>> changePointsMap) {
		
		String sectionBegin = null;
		String sectionEnd = null;
		HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
		Map<String, String> ym2010ChangePoints = new HashMap<String, String>();
		
		if(gCatAvsList != null){
			for (int i = 0; i < gCatAvsList.size(); i++) {
				
				GCatAVSDataRecord dataRecord = gCatAvsList.get(i);
				String avsCodes = dataRecord.getAvsCodes();	
				StringTokenizer st = new StringTokenizer(avsCodes, "[ ,]");
				String changePoints = "";
		
				String keyVal = key;
				String catCode = dataRecord.getCatalogueCode(); 
				keyVal += ":"+ catCode;
				
				HashMap<String, String> catalogueCPMap = changePointsMap.get(catCode);
				
				if (catalogueCPMap != null) {
					// When a record's catalogue is not configured, ym2010ChangePoints keeps the
					// map from the previous record. The checks below also require catalogueCPMap
					// to be non-null, so that stale map is not used.
					ym2010ChangePoints = getChangePoints(catalogueCPMap);
				} 
				while (st.hasMoreTokens()) {
					String avsCode = st.nextToken();
					if (!isNullAndEmpty(avsCode)) {
						if (avsCode.startsWith("CPVB")) {
							sectionBegin = avsCode.substring(4);
							changePoints = sectionBegin;
						}
						if (avsCode.equalsIgnoreCase("SOP")) {
							sectionBegin = "SOP";
							changePoints = sectionBegin;
						}
						if (avsCode.startsWith("CPVE")) {
							sectionEnd = avsCode.substring(4);
							changePoints = (" : ".equals(changePoints) ? "" : changePoints) + ":" + sectionEnd; 
						}	
						// A record with no CPVB, CPVE or SOP token still contributes " : ", so it
						// is listed with both bounds empty; an end found later replaces it.
						if (changePoints.isEmpty()) {
							changePoints = " : ";
						}
					}
				}
				if (isNullAndEmpty(sectionBegin) && catalogueCPMap != null &&
					!isNullAndEmpty(ym2010ChangePoints.get(catCode)) && 
					ym2010ChangePoints.get(catCode).endsWith(":")) {
					// Get the begin Change Point - drop the trailing : and the preceding 4 characters
					sectionBegin = ym2010ChangePoints.get(catCode).substring(0, ym2010ChangePoints.get(catCode).length() - 1);
					changePoints = sectionBegin.substring(4) + ":" + sectionEnd;
				}
				if (isNullAndEmpty(sectionEnd) && catalogueCPMap != null &&
					!isNullAndEmpty(ym2010ChangePoints.get(catCode)) && 
					ym2010ChangePoints.get(catCode).startsWith(":")) {
					// Get the end Change Point - ignore preceding : plus the following 4 characters 
					sectionEnd = ym2010ChangePoints.get(catCode).substring(5);
					changePoints = (" : ".equals(changePoints) ? "" : changePoints) + ":" + sectionEnd;
				}
				if (changePoints != null) {
					
					ArrayList<String> values = map.get(keyVal);
				    if (values == null) {
				    	values = new ArrayList<String>();
				    	map.put(keyVal, values);
				    }
				    if (!values.contains(changePoints)) {
				    	values.add(changePoints);
				    }
				    // Begin and end are reset once a record is stored, so values do not leak into
				    // the next record.
				    sectionEnd = "";
				    sectionBegin = "";
				}	
			}
		}
			
		return map;

	}
	
	/**
	 * Creates a map of change points with applicable catalogue and Vin Begin and End obtained
	 * from the CATMAN AVS records
	 * @param key key prefix for the map entries
	 * @param avsList - input CATMAN AVS records
	 * @param changePointsMap - map containing the change point configuration per catalogue
	 * @return map containing all avs code section begin data records for this selected TRID
	 */
	
	public static HashMap<String, ArrayList<String>> createSectionBeginDataFromAvsCodeListForCatmanCatCodes(String key, 
			List<CatManAVSDataRecord> avsList, HashMap<String, HashMap<String, String>> changePointsMap) {
		
		String sectionBegin = null;
		String sectionEnd = null;
		HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
		Map<String, String> ym2010ChangePoints = new HashMap<String, String>();
		
		if(avsList != null){
			for (int i = 0; i < avsList.size(); i++) {
				
				CatManAVSDataRecord dataRecord = avsList.get(i);
				String avsCodes = dataRecord.getAvsCodes();	
				StringTokenizer st = new StringTokenizer(avsCodes, "[ ,]");
				String changePoints = "";
		
				String keyVal = key;
				String catCode = dataRecord.getCatalogueCode(); 
				keyVal += ":"+ catCode;
				
				HashMap<String, String> catalogueCPMap = changePointsMap.get(catCode);
				
				if (catalogueCPMap != null) {
					ym2010ChangePoints = getChangePoints(catalogueCPMap);
				} 
				while (st.hasMoreTokens()) {
					String avsCode = st.nextToken();
					
					if (!isNullAndEmpty(avsCode)) {
						if (avsCode.startsWith("CPVB")) {
							sectionBegin = avsCode.substring(4);
							changePoints = sectionBegin;
						}
						if (avsCode.equalsIgnoreCase("SOP")) {
							sectionBegin = "SOP";
							changePoints = sectionBegin;
						}
						if (avsCode.startsWith("CPVE")) {
							sectionEnd = avsCode.substring(4);
							changePoints = (" : ".equals(changePoints) ? "" : changePoints) + ":" + sectionEnd; 
						}	
						if (changePoints.isEmpty()) {
							changePoints = " : ";
						}
					}
				}
				
				if (isNullAndEmpty(sectionBegin) && catalogueCPMap != null &&
					!isNullAndEmpty(ym2010ChangePoints.get(catCode)) && 
					ym2010ChangePoints.get(catCode).endsWith(":")) {
					// Get the begin Change Point - drop the trailing : and the preceding 4 characters
					sectionBegin = ym2010ChangePoints.get(catCode).substring(0, ym2010ChangePoints.get(catCode).length() - 1);
					changePoints = sectionBegin.substring(4) + ":" + sectionEnd;
				}
				
				if (isNullAndEmpty(sectionEnd) && catalogueCPMap != null &&
					!isNullAndEmpty(ym2010ChangePoints.get(catCode)) && 
					ym2010ChangePoints.get(catCode).startsWith(":")) {
					// Get the end Change Point - ignore preceding : plus the following 4 characters 
					sectionEnd = ym2010ChangePoints.get(catCode).substring(5);
					changePoints = (" : ".equals(changePoints) ? "" : changePoints) + ":" + sectionEnd;
				}
				
				if (changePoints != null) {
					
					ArrayList<String> values = map.get(keyVal);
				    if (values == null) {
				    	values = new ArrayList<String>();
				    	map.put(keyVal, values);
				    }
				    if (!values.contains(changePoints)) {
				    	values.add(changePoints);
				    }
				    sectionEnd = "";
				    sectionBegin = "";
				}	
			}
		}
			
		return map;

	}
	
	/**
	 * Returns a map of all change points for all GCAT and CATMAN catalogues 
	 * referenced in the ChangePointsList, indexed by both the original and the alias Catalogue Codes      
	 * @return HashMap<String,HashMap<String, String>> - most outer map key is a String 
	 * 	containing the original or alias catalogue name - 
	 * the inner map has a key consisting of the change point type, and its value
	 * 	is the key's corresponding field from the configuration 
	 */
	public static HashMap<String, HashMap<String, String>> getAllCatChangePoints(Configuration conf) {
		
		HashMap<String, HashMap<String, String>> catChangePointsMap = new HashMap<String, HashMap<String, String>>();
		
		String fields = DataSourcePropertiesReader.getRule1FieldList(conf);
		String changePoints = DataSourcePropertiesReader.getRule1ValueList(conf);
		int mapOldKeyPos = 0;
		int mapNewKeyPos = 0;
		
		if (!(isNullAndEmpty(fields)) && !(isNullAndEmpty(changePoints))) {
			
			String[] fieldsArr = fields.split(";");
			String[] changePointsArr = getStringArrayFromString(changePoints);
			
			// Setting catalogue of Original Catalogue initially, use this value as the key into the map to
			// retrieve the specific data
			for (int i = 0; i < fieldsArr.length; i++) {
				if (fieldsArr[i].equalsIgnoreCase(Consts.RULE1_FIELDS_ORIGINAL_CATALOGUE)) {
					mapOldKeyPos = i;
					break;
				}	
			}
			for (int i = 0; i < fieldsArr.length; i++) {
				if (fieldsArr[i].equalsIgnoreCase(Consts.RULE1_FIELDS_CATALOGUE_ALIAS)) {
					mapNewKeyPos = i;
					break;
				}	
			}
			for (int j = 0; j < changePointsArr.length; j++) {
				String[] cpValues = changePointsArr[j].split(";");
				HashMap<String, String> valuesMap = new HashMap<String, String>();
				
				// Values are matched to field names by position. A row with more values than field
				// names throws ArrayIndexOutOfBoundsException. A row whose key position is past
				// its end also throws. A later row with the same catalogue code replaces the
				// earlier one.
				for (int i = 0; i < cpValues.length; i++) {
					valuesMap.put(fieldsArr[i], cpValues[i]);
					
					// catalogue is used as the key for the map to retrieve the specific catalogue data
					catChangePointsMap.put(cpValues[mapOldKeyPos], valuesMap);
					catChangePointsMap.put(cpValues[mapNewKeyPos], valuesMap);
				}
			}
		}
		
		return catChangePointsMap;
		
	}

	/**
	 * Returns the configured change points of a catalogue entry: the original catalogue
	 * maps to ":" plus its end code, the alias catalogue to its begin code plus ":"
	 * @param catalogueCPMap change point configuration of one catalogue
	 * @return Map<String, String> keyed by catalogue code
	 */
	private static Map<String, String> getChangePoints(HashMap<String, String> catalogueCPMap) {
		
		Map<String, String> cps = new HashMap<String, String> ();
		
		if (catalogueCPMap != null) {
			
			String configOrigCatalog = catalogueCPMap.get(Consts.RULE1_FIELDS_ORIGINAL_CATALOGUE);
			String configCatalogAlias = catalogueCPMap.get(Consts.RULE1_FIELDS_CATALOGUE_ALIAS);

			if (!isNullAndEmpty(configOrigCatalog)) {
				String configEndChangePoint = catalogueCPMap.get(Consts.RULE1_FIELDS_END_CODE);
				cps.put(configOrigCatalog, ":" + configEndChangePoint);
			}
			if (!isNullAndEmpty(configCatalogAlias)) {
				String configBeginChangePoint = catalogueCPMap.get(Consts.RULE1_FIELDS_BEGIN_CODE);
				cps.put(configCatalogAlias, configBeginChangePoint + ":");
			}
		}
		
		return cps;
	
	}

	/**
	 * Keys are numeric price country codes and values are ISO codes, one entry per listed country.
	 */
	public static Map<String, String> createPriceCountryCodesMap() {
		
		Map<String, String> map = new HashMap<String, String>();
		
		CountryInfo italy = Locations.getCountryInfo(Countries.ITALY);
		CountryInfo spain = Locations.getCountryInfo(Countries.SPAIN);
		CountryInfo portugal = Locations.getCountryInfo(Countries.PORTUGAL);
		CountryInfo france = Locations.getCountryInfo(Countries.FRANCE);
		CountryInfo germany = Locations.getCountryInfo(Countries.GERMANY);
		CountryInfo belgium = Locations.getCountryInfo(Countries.BELGIUM);
		CountryInfo holland = Locations.getCountryInfo(Countries.NETHERLANDS);
		CountryInfo austria = Locations.getCountryInfo(Countries.AUSTRIA);
		CountryInfo uk = Locations.getCountryInfo(Countries.UNITEDKINGDOM);
		CountryInfo ireland = Locations.getCountryInfo(Countries.IRELAND);		
		
		map.put(PriceCountryCodes.Italy.getNumericCode(), italy.isoCode());
		map.put(PriceCountryCodes.Spain.getNumericCode(), spain.isoCode());
		map.put(PriceCountryCodes.Portugal.getNumericCode(), portugal.isoCode());
		map.put(PriceCountryCodes.France.getNumericCode(), france.isoCode());
		map.put(PriceCountryCodes.Germany.getNumericCode(), germany.isoCode());
		map.put(PriceCountryCodes.Belgium.getNumericCode(), belgium.isoCode());
		map.put(PriceCountryCodes.Netherlands.getNumericCode(), holland.isoCode());
		map.put(PriceCountryCodes.Austria.getNumericCode(), austria.isoCode());
		map.put(PriceCountryCodes.UK.getNumericCode(), uk.isoCode());
		map.put(PriceCountryCodes.Ireland.getNumericCode(), ireland.isoCode());
	
		return map;
	}
	
}
