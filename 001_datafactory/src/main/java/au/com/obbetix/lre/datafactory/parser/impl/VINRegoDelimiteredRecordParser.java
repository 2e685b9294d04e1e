/*
 * Parses one tab-separated line into a VINRegoDataRecord of VIN and registration, each passed
 * through Utils.ridOffWhitespaces. A line containing "Full Vin" is taken as the header and returns
 * null, and a line with fewer than two columns aborts with ParseFatalException.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.datafactory.parser.ParseFatalException;
import au.com.obbetix.lre.datafactory.data.impl.VINRegoDataRecord;

import java.text.ParseException;

import org.apache.log4j.Logger;

public class VINRegoDelimiteredRecordParser extends DelimiteredRecordParser {
	private static final int				RECORD_LENGTH	= 2;
	private static final Logger				logger			= Logger.getLogger(VINRegoDelimiteredRecordParser.class);

	/** Creates a new instance of VINRegoDelimiteredRecordParser */
	public VINRegoDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseDelimiteredRecord(String line) throws ParseException {
		VINRegoDataRecord record = new VINRegoDataRecord(super.metaData);

		// Skip the header line
		if (line.contains("Full Vin")) {
			record = null;
		}
		else {
			// split drops trailing empty tokens, so a line of only tabs gives no values and
			// returns null, while "ABC" followed by a tab and a blank registration gives one value
			// and throws.
			String values[] = line.split("\t");

			if (values.length > 0) {
				if (values.length < RECORD_LENGTH) {
					throw new ParseFatalException("Record must contain at least " + RECORD_LENGTH + " records. Actual record is: " + line, 0);
				}
				record.setVin(Utils.ridOffWhitespaces(values[0]));
				record.setRego(Utils.ridOffWhitespaces(values[1]));

				record.setId(super.generateId());
			}
			else {
				record = null;
			}
		}
		return record;
	}

}
