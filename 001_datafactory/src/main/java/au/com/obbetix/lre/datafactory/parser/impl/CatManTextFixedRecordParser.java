/*
 * Turns space-separated catalogue lines into records, using the first token as the record type:
 * catalogue "10", major group "15", group "20", sub-group "25", illustration "32", callout "35",
 * part "50", comments "AC"/"SC" and AVS lines "AV"/"AA". Each level's most recent code is kept in
 * fields, so every record is stamped with the codes of the lines read before it. Lines must
 * therefore be fed in file order through one instance. A line whose first token matches none of
 * these yields null, but still advances the line counter.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.lre.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManCalloutDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManCommentDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManGroupDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManIllustrationDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManMajorGroupDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManPartDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManSubGroupDataRecord;
import au.com.obbetix.lre.datafactory.utils.Utils;

import org.apache.log4j.Logger;

public class CatManTextFixedRecordParser extends TextFixedRecordParser
{

	/**
	 * Overwritten by every catalogue line, even with an empty value, so after a catalogue line
	 * with no code the later records carry no catalogue code.
	 */
	private String catalogueCode = "";
	private String majorGroupCode = "";
	private String groupCode = "";
	private String subGroupCode = "";
	/**
	 * Holds the raw second token of the last callout line; it is cleared when a new sub-group
	 * starts.
	 */
	private String calloutCode = "";
	private String illustrationCode = "";
	/**
	 * A non-empty value makes comment and AVS lines take part "50" as their parent type; it is
	 * cleared on each sub-group line.
	 */
	private String partNumber = "";
	/**
	 * Sequence of the most recent part line; zero means no part has been read in this sub-group.
	 */
	private int partSequence = 0;

	/**
	 * Counts every line passed in, including unrecognised ones, so the first line gets 1; callout,
	 * part, comment and AVS records take this as their sequence number.
	 */
	private int sequenceNumber = 0;
	private final static Logger logger = Logger.getLogger(CatManTextFixedRecordParser.class);
	
	public CatManTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
	{
		super(metaData, parentDirectory, sourceProcessMonitor);		
	}
	
	public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException
	{
		// Splitting on one space means two spaces in a row give an empty token, which shifts the
		// indexes and lengths checked below; Java drops trailing empty tokens.
		String[] lineArray = line.split(" ");
		IDataRecord record = null;
		// Incremented before dispatch so that the record built below sees the number of its own
		// line.
		sequenceNumber++;
		
		if ("10".equals(lineArray[0])){
			record = getCatalogueRecord(lineArray);
		}
		else if ("15".equals(lineArray[0])) {
			record = getMajorGroupRecord(lineArray);
		}
		else if ("20".equals(lineArray[0])){
			record = getGroupRecord(lineArray);
		}
		else if ("25".equals(lineArray[0])){
			record = getSubGroupRecord(lineArray);
		}
		else if ("32".equals(lineArray[0])) {
			record = getIllustrationRecord(lineArray);
		}
		else if ("35".equals(lineArray[0])) {
			record = getCalloutRecord(lineArray);
		}
		else if ("50".equals(lineArray[0])) {
			record = getPartRecord(lineArray);
		}
		else if ("AC".equals(lineArray[0])) {
			record = getCommentRecord(lineArray);
		}
		else if ("SC".equals(lineArray[0])) {
			record = getCommentRecord(lineArray);
		}
		else if ("AV".equals(lineArray[0])) {
			// AVS lines get the whole line, not the tokens, because their codes are cut from
			// character 2 onward.
			record = getAVSRecord(line);
		}
		else if ("AA".equals(lineArray[0])) {
			record = getAVSRecord(line);
		}
		return record;
	}

	private IDataRecord getCatalogueRecord(String[] lineArray) {
		CatManCatalogueDataRecord record = new CatManCatalogueDataRecord(super.metaData);
		
		record.setRecordTypeCode(lineArray[0]);
		// A non-empty code marks the catalogue as BODY; an empty one marks it AUX and leaves the
		// record's catalogue code unset.
		catalogueCode = Utils.parseString(lineArray[1]);
		if(catalogueCode.length()>0){
			record.setCatalogueCode(catalogueCode);
			record.setCatalogueType(SourceType.BODY.name());
		}
		else {
			record.setCatalogueType(SourceType.AUX.name());
		}
		record.setLexiconCode(Utils.parseString(lineArray[2]));
		// A publication code is read only when the line has exactly four tokens.
		if(lineArray.length ==4){
			record.setPublicationCode(Utils.parseString(lineArray[3]));
		}
		record.setMetaDocumentType(DocumentType.CATMAN_CATALOGUE.name());
		record.setId(super.generateId());
		return record;
	}

	private IDataRecord getMajorGroupRecord(String[] lineArray) {
		CatManMajorGroupDataRecord record = new CatManMajorGroupDataRecord(super.metaData);
		majorGroupCode = Utils.parseString(lineArray[1]);
		record.setRecordTypeCode(lineArray[0]);
		if(catalogueCode.length()>0){
			record.setCatalogueCode(catalogueCode);
		}
		record.setMajorGroupCode(lineArray[1]);
		record.setLexiconCode(Utils.parseString(lineArray[2]));
		if(lineArray.length == 4){
			record.setPublicationCode(Utils.parseString(lineArray[3]));
		}
		record.setMetaDocumentType(DocumentType.CATMAN_MAJOR_GROUP.name());
		record.setId(super.generateId());
		return record;
	}

	private IDataRecord getGroupRecord(String[] lineArray) {
		CatManGroupDataRecord record = new CatManGroupDataRecord(super.metaData);
		groupCode = Utils.parseString(lineArray[1]);
		// The group record copies only the parent codes that are already non-empty, so a group
		// seen before any catalogue or major group has no parent codes set.
		if(!Utils.isNullAndEmpty(lineArray[0])){
			record.setRecordTypeCode(lineArray[0]);
		}
		if(!Utils.isNullAndEmpty(catalogueCode)){
			record.setCatalogueCode(catalogueCode);
		}
		if(!Utils.isNullAndEmpty(majorGroupCode)){
			record.setMajorGroupCode(majorGroupCode);	
		}
		record.setGroupCode(lineArray[1]);
		record.setLexiconCode(Utils.parseString(lineArray[2]));
		if(lineArray.length == 4){
			record.setPublicationCode(Utils.parseString(lineArray[3]));
		}
		record.setMetaDocumentType(DocumentType.CATMAN_GROUP.name());
		record.setId(super.generateId());
		return record;
	}

	private IDataRecord getSubGroupRecord(String[] lineArray) {
		CatManSubGroupDataRecord record = new CatManSubGroupDataRecord(super.metaData);
		// Lower levels are cleared on a new sub-group, so callout, part and illustration codes
		// from the previous sub-group do not carry over.
		subGroupCode = Utils.parseString(lineArray[1]);
		calloutCode = "";
		illustrationCode = "";
		partNumber = "";
		partSequence = 0;
		record.setRecordTypeCode(lineArray[0]);
		if(!Utils.isNullAndEmpty(catalogueCode)){
			record.setCatalogueCode(catalogueCode);
		}
		if(!Utils.isNullAndEmpty(majorGroupCode)){
			record.setMajorGroupCode(majorGroupCode);	
		}
		
		if(!Utils.isNullAndEmpty(groupCode)){
			record.setGroupCode(groupCode);
		}
		record.setSubGroupCode(lineArray[1]);
		record.setLexiconCode(Utils.parseString(lineArray[2]));
		if(lineArray.length == 4){
			record.setPublicationCode(Utils.parseString(lineArray[3]));
		}
		else if(lineArray.length == 5)
		{
			record.setPublicationCode(Utils.parseString(lineArray[4]));
		}
		record.setMetaDocumentType(DocumentType.CATMAN_SUB_GROUP.name());
		record.setId(super.generateId());
		return record;
	}

	private IDataRecord getIllustrationRecord(String[] lineArray) {
		CatManIllustrationDataRecord record = new CatManIllustrationDataRecord(super.metaData);
		if(!Utils.isNullAndEmpty(catalogueCode)){
			record.setCatalogueCode(catalogueCode);
		}
		if(!Utils.isNullAndEmpty(majorGroupCode)){
			record.setMajorGroup(majorGroupCode);
		}
		if(!Utils.isNullAndEmpty(groupCode)){
			record.setGroupCode(groupCode);
		}
		if(!Utils.isNullAndEmpty(subGroupCode)){
			record.setSubGroupCode(subGroupCode);
		}
		record.setRecordTypeCode(lineArray[0]);
		// The illustration code is the raw second token; the plate id is the third token.
		record.setIllustrationCode(lineArray[1]);
		record.setPlateId(Utils.parseString(lineArray[2]));
		// Read back from the record so AVS lines can use it as parent "32" when no part has been
		// read since the last sub-group.
		illustrationCode = record.getIllustrationCode();
		record.setMetaDocumentType(DocumentType.CATMAN_ILLUSTRATION.name());
		record.setId(super.generateId());
		return record;
	}

	private IDataRecord getCalloutRecord(String[] lineArray) {
		CatManCalloutDataRecord record = new CatManCalloutDataRecord(super.metaData);

		// Stored before the parent codes are copied, so the record below also gets its own callout
		// code through the check on calloutCode.
		calloutCode = lineArray[1];
		record.setSequenceNumber(sequenceNumber);
		if(!Utils.isNullAndEmpty(catalogueCode)){
			record.setCatalogueCode(catalogueCode);
		}
		if(!Utils.isNullAndEmpty(majorGroupCode)){
			record.setMajorGroup(majorGroupCode);
		}
		if(!Utils.isNullAndEmpty(groupCode)){
			record.setGroupCode(groupCode);
		}
		if(!Utils.isNullAndEmpty(subGroupCode)){
			record.setSubGroupCode(subGroupCode);
		}
		if(!Utils.isNullAndEmpty(calloutCode)){
			record.setCalloutCode(calloutCode);
		}
		record.setRecordTypeCode(lineArray[0]);
		record.setLexiconCode(Utils.parseString(lineArray[2]));
		// A callout line needs at least six tokens, because index 5 holds the illustrated flag.
		record.setIllustratedFlag(lineArray[5]);
		record.setMetaDocumentType(DocumentType.CATMAN_CALLOUT.name());
		record.setId(super.generateId());
		return record;
	}

	private IDataRecord getPartRecord(String[] lineArray) {
		CatManPartDataRecord record = new CatManPartDataRecord(super.metaData);
		// A part line needs at least eleven tokens; the part number is the token at index 10.
		partNumber = Utils.parseString(lineArray[10]);
		partSequence = sequenceNumber;
		
		record.setSequenceNumber(sequenceNumber);
		if(!Utils.isNullAndEmpty(catalogueCode)){
			record.setCatalogueCode(catalogueCode);
		}
		if(!Utils.isNullAndEmpty(majorGroupCode)){
			record.setMajorGroup(majorGroupCode);
		}
		if(!Utils.isNullAndEmpty(groupCode)){
			record.setGroupCode(groupCode);
		}
		if(!Utils.isNullAndEmpty(subGroupCode)){
			record.setSubGroupCode(subGroupCode);
		}
		if(!Utils.isNullAndEmpty(calloutCode)){
			record.setCalloutCode(calloutCode);
		}
		if( 0 !=partSequence){
			record.setPartSequence(partSequence);
		}
		record.setRecordTypeCode(lineArray[0]);
		// The second token is kept as the part's own sequence number, separate from the line
		// counter set above.
		record.setPartSequenceNo(lineArray[1]);
		record.setQuantity(lineArray[3]);
		record.setPartNumber(Utils.parseString(lineArray[10]));
		record.setMetaDocumentType(DocumentType.CATMAN_PART.name());
		record.setId(super.generateId());
		return record;
	}

	private IDataRecord getCommentRecord(String[] lineArray) {
		CatManCommentDataRecord record = new CatManCommentDataRecord(super.metaData);
		
		record.setSequenceNumber(sequenceNumber);
		if(!Utils.isNullAndEmpty(catalogueCode)){
			record.setCatalogueCode(catalogueCode);
		}
		if(!Utils.isNullAndEmpty(majorGroupCode)){
			record.setMajorGroup(majorGroupCode);
		}
		if(!Utils.isNullAndEmpty(groupCode)){
			record.setGroupCode(groupCode);
		}
		if(!Utils.isNullAndEmpty(subGroupCode)){
			record.setSubGroupCode(subGroupCode);
		}
		if(!Utils.isNullAndEmpty(calloutCode)){
			record.setCalloutCode(calloutCode);
		}
		if(!Utils.isNullAndEmpty(partNumber)){
			record.setPartNumber(partNumber);
		}
		if(0 != partSequence){
			record.setPartSequence(partSequence);
		}
		record.setRecordTypeCode(lineArray[0]);
		record.setCommentCode(Utils.parseString(lineArray[1]));
		record.setAlignmentIndicator(lineArray[2]);
		// Takes part "50" as the parent when a part has been read since the last sub-group, else
		// "25" if a sub-group code is known; with neither, no parent type is set.
		if(!Utils.isNullAndEmpty(partNumber)){
			record.setParentRecordType("50");
		}else if(!Utils.isNullAndEmpty(subGroupCode)){
			record.setParentRecordType("25");
		}
		// The test ignores case, but dispatch only sends exactly "AC" or "SC", so any "SC" line
		// gets the SC type.
		if("AC".equalsIgnoreCase(lineArray[0])){
			record.setMetaDocumentType(DocumentType.CATMAN_AC.name());
		}
		else{
			record.setMetaDocumentType(DocumentType.CATMAN_SC.name());	
		}
		record.setId(super.generateId());
		return record;
	}

	private IDataRecord getAVSRecord(String line) {
		CatManAVSDataRecord record = new CatManAVSDataRecord(super.metaData);
		record.setSequenceNumber(sequenceNumber);
		if(!Utils.isNullAndEmpty(catalogueCode)){
			record.setCatalogueCode(catalogueCode);
		}
		if(!Utils.isNullAndEmpty(majorGroupCode)){
			record.setMajorGroupCode(majorGroupCode);
		}
		if(!Utils.isNullAndEmpty(groupCode)){
			record.setGroupCode(groupCode);
		}
		if(!Utils.isNullAndEmpty(subGroupCode)){
			record.setSubGroupCode(subGroupCode);
		}
		if(!Utils.isNullAndEmpty(calloutCode)){
			record.setCalloutCode(calloutCode);
		}
		if(!Utils.isNullAndEmpty(partNumber)){
			record.setPartNumber(partNumber);
		}
		if(!Utils.isNullAndEmpty(illustrationCode)){
			record.setIllustrationCode(illustrationCode);
		}
		if( 0 !=partSequence){
			record.setPartSequence(partSequence);
		}
		// Parent lookup runs from the deepest level to the catalogue.
		if(!Utils.isNullAndEmpty(partNumber)){
			record.setParentRecordType("50");			
		}else if(!Utils.isNullAndEmpty(illustrationCode)){
			record.setParentRecordType("32");			
		}else if(!Utils.isNullAndEmpty(subGroupCode)){
			record.setParentRecordType("25");			
		}
		else if(!Utils.isNullAndEmpty(groupCode)){
			record.setParentRecordType("20");			
		}
		else if(!Utils.isNullAndEmpty(majorGroupCode)){
			record.setParentRecordType("15");			
		}
		else if(!Utils.isNullAndEmpty(catalogueCode)){
			record.setParentRecordType("10");			
		}
		
		// The type code is the first two characters. For "AV 12 34" the AVS codes come from " 12
		// 34", leading space included, before parseString runs.
		record.setRecordTypeCode(line.substring(0, 2));
		record.setAvsCodes(Utils.parseString(line.substring(2)));
		record.setMetaDocumentType(DocumentType.CATMAN_AVS.name());
		record.setId(super.generateId());
		return record;
	}
}
