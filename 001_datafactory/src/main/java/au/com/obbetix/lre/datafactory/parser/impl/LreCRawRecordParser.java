/*
 * Maps one fixed 2048-byte binary catalogue record to an LreCDataRecord by reading strings, short
 * values and integer arrays at fixed byte offsets. Any other length is rejected before a byte is
 * read.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.helper.datafactory.util.Utils;
import au.com.obbetix.lre.datafactory.data.impl.LreCDataRecord;

import org.apache.log4j.Logger;

/**
 * The LreCRawRecordParser converts raw LRE catalogue records into record data.
 */
public class LreCRawRecordParser extends RawRecordParser {

	public LreCRawRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	private static final Logger logger = Logger.getLogger(LreCRawRecordParser.class);

	@Override
	protected IDataRecord parseRawRecord(byte[] array, int recordLength) throws RecordParseException {
		
		final int expectedRecordLength = 2048;
		
		if (recordLength != expectedRecordLength) {
			throw new RecordParseException("Wrong length: " + recordLength + ", expected " + expectedRecordLength);
		}

	
		LreCDataRecord record = new LreCDataRecord(super.metaData);
		// Each read uses an absolute offset, so the order of these calls does not matter and
		// changing one field's position moves no other field.
		record.setCatName(Utils.parseString(array, 0, 99));
		record.setCatNumber(Utils.arr2short(array, 100));
		record.setCatMenuStr(Utils.parseString(array, 102, 100));
		record.setCatModelStrs(Utils.parseStringArray(array, 202, 462, 21));
		record.setCatModelStrsShort(Utils.parseStringArray(array, 664, 210, 21));
		record.setCatSearchableModels(Utils.parseStringArray(array, 874, 108, 9));

		// These calls take the value count before the start offset: 21 values start at byte 982,
		// and the next block starts 42 bytes later at 1024, so each value spans two bytes.
		String[] strArr = Utils.createStringArrayOfIntFromByteArray(array, 21, 982);
		record.setPubDateFrom(strArr);

		strArr = Utils.createStringArrayOfIntFromByteArray(array, 21, 1024);
		record.setPubDateTo(strArr);

		record.setMenuCategory(Utils.arr2short(array, 1066));
		record.setCatFranchise(Utils.arr2short(array, 1068));
		record.setCatDataType(Utils.arr2short(array, 1070));
		record.setCatIsFinal(Utils.arr2short(array, 1072));
		record.setCatNoModels(Utils.arr2short(array, 1074));

		strArr = Utils.createStringArrayOfIntFromByteArray(array, 6, 1124);
		record.setRectsRef(strArr);

		strArr = Utils.createStringArrayOfIntFromByteArray(array, 3, 1136);
		record.setFlags(strArr);

		record.setCatalogueStyle(Utils.arr2short(array, 1142));
		record.setCatSource(Utils.arr2short(array, 1144));

		return record;
	}

	@Override
	public RecordLengthRestriction getRecordLengthRestriction() {
		// Returns null rather than a restriction; the exact-length check in parseRawRecord is this
		// class's only length rule.
		return null;
	}
}
