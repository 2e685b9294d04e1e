/*
 * Reads a lexicon text source line by line: the first counted line that is not an OSI line only
 * sets the dictionary group, lines containing "!OSI" or a double quote, single quote or hash
 * become description records, and all others become AVS group records. The dictionary group and
 * line count live in the parser, so one instance must read one source in order.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.lre.datafactory.data.impl.LxAVSGroupDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.LxDataRecord;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * The LexiconTextFixedRecordParser parses content of LX source content into record data.
 */
public class LexiconTextFixedRecordParser extends TextFixedRecordParser {

	private int sequenceNumber = 0;
	private String dictionaryGroup;
	private static final Logger logger = Logger.getLogger(LexiconTextFixedRecordParser.class);
	
	public LexiconTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException {
		String[] lineArray = line.split(" ");
		IDataRecord record = null;
		boolean isOSI = line.contains("!OSI");
		boolean isLexicon = line.contains("\"") || line.contains("'") || line.contains("#");
		
		try{			 
			// A line of only spaces splits into an empty array, so it is skipped like a comment
			// line and is not counted.
			if (lineArray.length > 0 && !Utils.isComments(line)) {
				// If the first counted line is an OSI line, no group is captured and the group
				// stays null for every later record.
				if (sequenceNumber == 0 && !isOSI) {	
					// first line is dictionary group.
					dictionaryGroup = lineArray[0];
				}
				else{
					if (!isOSI && !isLexicon) {	
						record = getAVSGroupRecord(lineArray);						
					} 
					else{
						// OSI or lexicon description record
						record = getLexiconRecord(lineArray, isOSI);
					}
				}
				
				sequenceNumber++;
			}
		}
		catch(UnsupportedEncodingException uee){
			logger.error(uee.getMessage(), uee);
			// An unsupported language encoding in a description aborts the line with
			// RecordParseException after logging the cause.
			throw new RecordParseException(uee.getMessage());
		}
		
		return record;
	}
	
	/**
	 * Get single Lexicon Record
	 * 
	 * @param lineArray
	 * @param isOSI
	 * @return IDataRecord
	 */
	private IDataRecord getLexiconRecord(String[] lineArray, boolean isOSI) throws UnsupportedEncodingException {
		LxDataRecord record = new LxDataRecord(super.metaData);

		// Fields 0 to 2 are dictionary, lexicon and language code; every field from index 3 is
		// rejoined with spaces, converted using that language code and trimmed to form the
		// description.
		record.setDictionaryCode(lineArray[0]);
		record.setLexiconCode(Utils.parseString(lineArray[1]));
		record.setLanguageCode(lineArray[2]);

		if (!Utils.isNullAndEmpty(dictionaryGroup)) {
			record.setDictionaryGroup(dictionaryGroup);
		}
		ArrayList<String> listCodes = Utils.addValuesToArray(lineArray, 3);
		String strCodes = Utils.concatArrayValuesToString(listCodes, " ");
		String encodedDescription = Utils.convertStringToLanguage(strCodes, lineArray[2]);
		encodedDescription = encodedDescription.trim();
		record.setDescription(Utils.parseString(encodedDescription));

		// Non-OSI description records get no document type set in this method.
		if (isOSI){
			record.setMetaDocumentType(DocumentType.LX_OSI.name());
		}
		record.setId(super.generateId());
		return record;
	}
	
	/**
	 * Get AVS Group Record
	 * 
	 * @param lineArray
	 * @return IDataRecord
	 */
	private IDataRecord getAVSGroupRecord(String[] lineArray) {
		LxAVSGroupDataRecord record = new LxAVSGroupDataRecord(super.metaData);
		// Only field 0 is required, so a one-field line yields a record with just its list type;
		// codes from index 2 are gathered by Utils.addUniqueValuesToArray and joined with spaces.
		int fldCounter = lineArray.length;
		
		record.setListType(lineArray[0]);
		if(fldCounter > 1){
			record.setAvsGroupCode(lineArray[1]);
		}
		if(fldCounter > 2){
			ArrayList<String> listCodes = Utils.addUniqueValuesToArray(lineArray, 2);
			String strCodes = Utils.concatArrayValuesToString(listCodes, " ");
			record.setSingleCodes(strCodes);
		}
		record.setMetaDocumentType(DocumentType.LX_AVS_GROUP.name());
		record.setId(super.generateId());
		return record;
	}
}
