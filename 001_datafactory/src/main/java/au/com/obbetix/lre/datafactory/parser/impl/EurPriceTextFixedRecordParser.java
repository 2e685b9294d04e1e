/*
 * Reads fixed-width price file lines into records. A line with "FILE HEADER" anywhere in it
 * becomes a header record, whatever its length. Any other line becomes a price record only when
 * the given recordLength is at least 279; shorter lines are logged and give null. Both kinds look
 * up an ISO country code, keyed by sales org plus distribution channel, in a map that each
 * instance builds once.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.lre.datafactory.data.impl.EurPriceDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.EurPriceHeaderDataRecord;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.util.Map;

import org.apache.log4j.Logger;

public class EurPriceTextFixedRecordParser extends TextFixedRecordParser
{
	private static final Logger logger = Logger.getLogger(EurPriceTextFixedRecordParser.class);
	
	/**
	 * Equals the end of the last price field, which starts at 239 and is 40 wide (239 + 40 = 279).
	 */
	private static final int MIN_RECORD_LENGTH = 279;
	
	private static final String PRICE_HEADER = "FILE HEADER";
	private static final String DOCUMENT_TYPE_PRICE = "EURPRICE";
	private static final String DOCUMENT_TYPE_HEADER = "EURPRICEHEADER";
	private Map<String,String> priceCountryCodesMap = Utils.createPriceCountryCodesMap();	

	public EurPriceTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
	{
		super(metaData, parentDirectory,sourceProcessMonitor);
	}
	
	public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException 
	{
		IDataRecord record = null;
		// The header check comes before the length check, so header lines shorter than 279 are
		// still parsed.
		if (line.contains(PRICE_HEADER)) {
			record = parsePriceHeaderRecord(line);
		}
		else if (recordLength >= MIN_RECORD_LENGTH) {
			record = parsePriceRecord(line);
		}
		else {
			// Skipped lines return null, and nothing is thrown.
			logger.error("Wrong length: "+recordLength+": Record is skipped -> "+line);
			record = null;
		}
		
		return record;
	}

	private EurPriceDataRecord parsePriceRecord(String line) 
	{
		EurPriceDataRecord record = new EurPriceDataRecord(super.metaData);
		
		record.setMetaDocumentType(DOCUMENT_TYPE_PRICE);
		// Each call takes an offset and a width; the fields follow one another, so each offset is
		// the previous offset plus its width (0+4=4, 4+2=6, 6+2=8).
		record.setSalesOrg(parseString(line, 0, 4));
		record.setDistChannel(parseString(line, 4, 2));
		record.setPriceListNo(parseString(line, 6, 2));
		record.setPartNumber(parseString(line, 8, 18));
		record.setDiscountCode(parseString(line, 26, 2));
		record.setClientPartNo(parseString(line, 28, 18));
		record.setRetailPrice(parseString(line, 46, 11));
		record.setSurcharge(parseString(line, 57, 11));
		record.setVATCode(parseString(line, 68, 1));
		record.setEffectiveDate(parseString(line, 69, 8));
		record.setCorePartInd(parseString(line, 77, 1));
		record.setFranchise(parseString(line, 78, 2));
		record.setPartDesc(parseString(line, 80, 40));
		record.setSuperPartNo(parseString(line, 120, 18));
		record.setSuperPartStatus(parseString(line, 138, 3));
		record.setUnitSale(parseString(line, 141, 6));
		record.setCountryOrigin(parseString(line, 147, 3));
		record.setDfsInd(parseString(line, 150, 1));
		record.setWeight(parseString(line, 151, 16));
		record.setHeight(parseString(line, 167, 16));
		record.setWidth(parseString(line, 183, 16));
		record.setLength(parseString(line, 199, 16));
		record.setHazardousCode(parseString(line, 215, 3));
		record.setProductLevel(parseString(line, 218, 18));
		record.setSalesAnalysis(parseString(line, 236, 3));
		record.setPriceChange(parseString(line, 239, 40));
		
		// get CountryCode
		String priceCountryCode = record.getSalesOrg() + record.getDistChannel();
		if (!Utils.isNullAndEmpty(priceCountryCode)) {
			String isoCountryCode = priceCountryCodesMap.get(priceCountryCode);
			if (isoCountryCode != null) {
				record.setCountryCode(isoCountryCode);
			}
		}
		
		record.setId(super.generateId());
		return record;
	} 
	
	private EurPriceHeaderDataRecord parsePriceHeaderRecord(String line) 
	{
		EurPriceHeaderDataRecord record = new EurPriceHeaderDataRecord(super.metaData);
		// In the header the sales org sits at 29 and the channel at 33, unlike 0 and 4 in price
		// lines; both are read first to build the lookup key.
		String salesOrg = parseString(line, 29, 4);
		String distChannel = parseString(line, 33, 2);
		String priceCountryCode = salesOrg + distChannel;
		
		record.setMetaDocumentType(DOCUMENT_TYPE_HEADER);
		// The header id takes the first 18 characters, and the fields up to the effective date end
		// at character 48.
		record.setHeaderID(parseString(line, 0, 18));
		record.setFileType(parseString(line, 18, 1));
		record.setClientCode(parseString(line, 19, 2));
		record.setFileCreation(parseString(line, 21, 8));
		record.setSalesOrg(salesOrg);
		record.setDistChannel(distChannel);
		record.setPriceListNo(parseString(line, 35, 2));
		record.setCurrency(parseString(line, 37, 3));
		record.setEffectiveDate(parseString(line, 40, 8));
		
		// get CountryCode 		
		if (!Utils.isNullAndEmpty(priceCountryCode)) {
			String isoCountryCode = priceCountryCodesMap.get(priceCountryCode);
			if (isoCountryCode != null) {
				record.setCountryCode(isoCountryCode);
			}
		}
		
		record.setId(super.generateId());
		return record;
	}
}
