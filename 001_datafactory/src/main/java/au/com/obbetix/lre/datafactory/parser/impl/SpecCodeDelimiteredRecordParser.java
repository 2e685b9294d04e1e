/*
 * Parses one tab-separated line into a SpecCodeDataRecord of spec code, family code and their
 * descriptions, throwing ParseException with offset 0 when fewer than four columns are present.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.lre.datafactory.data.impl.SpecCodeDataRecord;

import java.text.ParseException;

import org.apache.log4j.Logger;

public class SpecCodeDelimiteredRecordParser extends DelimiteredRecordParser {
	private static final Logger	logger			= Logger.getLogger(SpecCodeDelimiteredRecordParser.class);
	private static final int	RECORD_LENGTH	= 4;

	/** Creates a new instance of SpecCodeDelimiteredRecordParser */
	public SpecCodeDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseDelimiteredRecord(String line) throws ParseException {
		SpecCodeDataRecord record = new SpecCodeDataRecord(super.metaData);
		// String.split drops trailing empty tokens, so a line of only tabs gives no values and
		// returns null, while a line with blank trailing columns can fall below four and throw; an
		// empty line yields one empty value and also throws.
		String values[] = line.split("\t");

		if (values.length > 0) {
			if (values.length < RECORD_LENGTH) {
				throw new ParseException("Record must contain at least " + RECORD_LENGTH + " records. Actual record is: " + line, 0);
			}
			record.setSpecCode(values[0]);
			record.setSpecCodeDesc(values[1]);
			// Column 2 is the family description and column 3 the family code.
			record.setFamilyCode(values[3]);
			record.setFamilyCodeDesc(values[2]);

			record.setId(super.generateId());
		}
		else {
			record = null;
		}
		return record;
	}
}
