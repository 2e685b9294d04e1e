/*
 * Maps the current row of an Access DB result set onto a SupersessionDataRecord, reading the
 * replaced and replacing part, category, quantity and comments by column name. Any failure while
 * reading or generating the id is logged and rethrown as a ParseException carrying the row number.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AccessDBRecordParser;
import au.com.obbetix.lre.datafactory.data.impl.SupersessionDataRecord;

import java.sql.ResultSet;
import java.text.ParseException;

import org.apache.log4j.Logger;

/**
 * Parser to extract supersession records from an Access DB result set
 */
public class SupersessionAccessDBRecordParser extends AccessDBRecordParser {

	private static final Logger	logger	= Logger.getLogger(SupersessionAccessDBRecordParser.class);

	/**
	 * Creates a new instance of SupersessionAccessDBRecordParser
	 */
	public SupersessionAccessDBRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseResultSetRecord(ResultSet rsRecord) throws ParseException {
		SupersessionDataRecord record = new SupersessionDataRecord(super.metaData);
		// Stays 0 if getRow itself throws, so the exception then reports offset 0.
		int offset = 0;

		try {
			// The caller must have positioned the result set on a row; only that row is read and
			// the cursor is not moved here.
			offset = rsRecord.getRow();

			record.setReplacedPart(rsRecord.getString("ReplacedPart"));
			record.setReplacingPart(rsRecord.getString("ReplacingPart"));
			record.setSsCategory(rsRecord.getString("SSCategory"));
			record.setSsQty(rsRecord.getString("SSQty"));
			record.setComments(rsRecord.getString("Comments"));

			record.setId(super.generateId());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
			throw new ParseException(e.getMessage(), offset);
		}

		return record;
	}
}
