/*
 * Turns one comma-separated line into a RectsDataRecord of catalogue and illustration codes,
 * callout type, four edge values and a callout code, or returns null for lines that
 * Utils.isComments flags. The source type comes from the metadata source name and the id from the
 * base class generator.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.lre.datafactory.data.impl.RectsDataRecord;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RectsDelimiteredRecordParser extends DelimiteredRecordParser {

	private static final Logger	logger	= Logger.getLogger(RectsDelimiteredRecordParser.class);

	/** Creates a new instance of RectsDelimiteredRecordParser */
	public RectsDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseDelimiteredRecord(String line) throws ParseException {
		RectsDataRecord record = new RectsDataRecord(super.metaData);
		String sourceFile = super.metaData.getMetaSourcename();

		// Skip comment lines
		if (Utils.isComments(line)) {
			record = null;
		} else {
			StringBuilder sb = null;

			// splitPreserveAllTokens keeps empty tokens, so "a,,b" gives three values and the
			// column positions never shift when a field is blank.
			String values[] = StringUtils.splitPreserveAllTokens(line, ",");
			record.setCatalogueCode(values[0]);
			record.setIllustrationCode(values[1]);
			record.setCalloutType(values[2]);
			// Column 3 holds top and column 4 left; likewise column 5 is bottom and column 6
			// right.
			record.setLeft(values[4]);
			record.setTop(values[3]);
			record.setRight(values[6]);
			record.setBottom(values[5]);

			// A callout code containing commas spans the remaining tokens
			if (values.length == 8) {
				record.setCalloutCode(values[7]);
			} else if (values.length > 8) {
				sb = new StringBuilder();
				for (int i = 7; i < values.length; i++) {
					sb.append(values[i]);
					if (i < values.length - 1)
						sb.append(",");
				}
				record.setCalloutCode(sb.toString());
			}

			// Set the Source Type
			if (sourceFile.contains(SourceType.GCAT.name())) {
				record.setSourceType(SourceType.GCAT.name());
			} else {
				record.setSourceType(SourceType.CATMAN.name());
			}

			record.setId(super.generateId());
		}

		return record;
	}
}
