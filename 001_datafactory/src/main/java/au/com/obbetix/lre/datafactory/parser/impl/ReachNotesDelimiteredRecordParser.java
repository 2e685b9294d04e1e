/*
 * Converts one split CSV row of reach notes into a ReachNotesDataRecord from nine trimmed columns:
 * part number, five text fields, CAS number, CAS description and SVHC value. Null or empty rows
 * and the header row give null, and short rows raise ParseException.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.CSVRecordParser;
import au.com.obbetix.helper.datafactory.util.Utils;
import au.com.obbetix.lre.datafactory.data.impl.ReachNotesDataRecord;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The ReachNotesDelimiteredRecordParser converts a reach notes delimited line to a ReachNotesDataRecord.
 */
public class ReachNotesDelimiteredRecordParser extends CSVRecordParser {

	private static final Logger logger = Logger.getLogger(ReachNotesDelimiteredRecordParser.class);
	private static final int RECORD_LENGTH = 9;

	public ReachNotesDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseRecord(String[] values) throws ParseException {
		if (values == null || values.length == 0) {
			return null;
		}

		ReachNotesDataRecord record = new ReachNotesDataRecord(super.metaData);
		int fldCounter = values.length;
		
		if(fldCounter > 0){
			// Fewer than nine columns fails the whole row, reporting the comma-joined values with
			// error offset 0; columns past the ninth are ignored.
			if (fldCounter < RECORD_LENGTH) {
				String valuesMsg = Utils.concatArrayValuesToString(values, ",");
				throw new ParseException("Record must contain at least " + RECORD_LENGTH + " records. Actual record is: "
						+ valuesMsg, 0);
			}
			
			// the header row yields no record
			if(!values[0].contains("LR Part Number"))
			{
				// The header test is a substring match, so any first column containing "LR Part
				// Number" is treated as the header; every other row gets trimmed values and a
				// fresh id.
				record.setPartNumber(StringUtils.trim(values[0]));
				record.setText1(StringUtils.trim(values[1]));
				record.setText2(StringUtils.trim(values[2]));
				record.setText3(StringUtils.trim(values[3]));
				record.setText4(StringUtils.trim(values[4]));
				record.setText5(StringUtils.trim(values[5]));
				record.setCasNumber(StringUtils.trim(values[6]));
				record.setCasDesc(StringUtils.trim(values[7]));
				record.setSvhc(StringUtils.trim(values[8]));
				record.setId(super.generateId());
			}
			else{
				record = null;
			}
		}
		else{
			record = null;
		}

		return record;
	}

	/**
	 * Headers are ignored because columns are read only by position.
	 */
	@Override
	public void setHeaders(String[] headers) {
	}
}
