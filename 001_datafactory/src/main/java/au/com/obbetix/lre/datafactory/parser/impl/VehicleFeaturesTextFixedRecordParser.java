/*
 * Parses tab-separated vehicle feature lines into VehicleFeaturesDataRecord objects, choosing GCAT
 * or CATMAN by the first column and building the catalogue code from the product and catalogue
 * columns. Territory-code rules, loaded once from the storage builder's data configuration, can
 * replace the catalogue part with an alias depending on the line's territory column. The AVS type
 * also drives the application lexicon id through Utils.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.lre.datafactory.data.Consts;
import au.com.obbetix.lre.datafactory.data.impl.VehicleFeaturesDataRecord;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.util.HashMap;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

public class VehicleFeaturesTextFixedRecordParser extends TextFixedRecordParser {

	/**
	 * Counts every call to parseTextFixedRecord, including lines that produce no record.
	 */
	private int											sequenceNumber		= 0;

	private static final Logger							logger				= Logger.getLogger(VehicleFeaturesTextFixedRecordParser.class);

	private HashMap<String, HashMap<String, String>>	territoryCodesMap	= new HashMap<String, HashMap<String, String>>();

	/**
	 * Set after the first record so the territory codes are read from configuration just once per
	 * parser; getStorageBuilder must be usable by the time the first line is parsed.
	 */
	protected boolean									initialized			= false;

	private Configuration								conf;

	public VehicleFeaturesTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException {
		String[] lineArray = line.split("\t");
		IDataRecord record = null;

		if (lineArray.length > 0) {
			record = getVehicleFeaturesRecord(lineArray);
		}

		sequenceNumber++;
		return record;
	}

	private IDataRecord getVehicleFeaturesRecord(String[] lineArray) {
		// Load the territory codes once, on first use
		if (!initialized) {
			conf = getStorageBuilder().getDataConfiguration();
			territoryCodesMap = Utils.getTerritoryCodes(conf);
			initialized = true;
		}

		VehicleFeaturesDataRecord record = new VehicleFeaturesDataRecord(super.metaData);
		String catCode = "";
		String endCode = "";
		String alias = "";

		record.setAvsCode(lineArray[6]);
		record.setAvsType(lineArray[5]);
		record.setProductType(Utils.parseString(lineArray[1]));

		// "G" rows are GCAT, all others CATMAN
		if ("G".equals(lineArray[0])) {
			record.setSourceType(SourceType.GCAT.name());
			record.setCatalogueCode(lineArray[1] + lineArray[3]);
			// Only G rows set catCode, which is the key for the territory map lookup below.
			catCode = lineArray[3];

		} else {

			record.setSourceType(SourceType.CATMAN.name());
			record.setCatalogueCode(lineArray[2]);
		}

		HashMap<String, String> catalogueTCMap = territoryCodesMap.get(catCode);

		if (catalogueTCMap != null) {
			endCode = catalogueTCMap.get(Consts.RULE1_FIELDS_END_CODE);
			alias = catalogueTCMap.get(Consts.RULE1_FIELDS_CATALOGUE_ALIAS);
		}

		// For example a G row with product "P", catalogue "AB" and a map entry with end code "X"
		// and alias "CD": territory "Y" gives catalogue code "PCD", territory "x" keeps "PAB"
		// since the comparison ignores case, and a missing territory gives "PCD".
		if (lineArray.length > 7 && !Utils.isNullAndEmpty(lineArray[7])) {
			record.setTerritoryCode(lineArray[7]);
			if (!Utils.isNullAndEmpty(endCode) && !Utils.isNullAndEmpty(alias) && !lineArray[7].equalsIgnoreCase(endCode)) {
				// Override the catalogue code with the alias catalogue code
				record.setCatalogueCode(lineArray[1] + alias);
			}
		} else {
			if (!Utils.isNullAndEmpty(alias)) {
				// Override the catalogue code with the alias catalogue code
				record.setCatalogueCode(lineArray[1] + alias);
			}
		}

		record.setApplicationlex(Utils.mapApplicationLexicondId(record.getAvsType()));

		record.setId(super.generateId());

		return record;
	}
}
