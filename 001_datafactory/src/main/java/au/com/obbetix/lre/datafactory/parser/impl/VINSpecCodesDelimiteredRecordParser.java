/*
 * Builds a VINSpecCodesDataRecord from one already-split CSV row: VIN, USA VIN and build date from
 * the first three columns, and the spec codes from column 4 onward joined into one comma-separated
 * string. Column 3 is not read. The row length reported to the base class through
 * getExpectedRecordLength is the constant below.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.CsvDelimiteredRecordParser;
import au.com.obbetix.lre.datafactory.data.impl.VINSpecCodesDataRecord;

import java.text.ParseException;
import java.util.ArrayList;

public class VINSpecCodesDelimiteredRecordParser extends CsvDelimiteredRecordParser {

    private static final int MAX_RECORD_LENGTH = -176;
    

    /** Creates a new instance of VINSpecCodesDelimiteredRecordParser */
    public VINSpecCodesDelimiteredRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectory, sourceProcessMonitor);
    }
    
    @Override
    public IDataRecord parseRecord(String[] line) throws ParseException {
        VINSpecCodesDataRecord record = new VINSpecCodesDataRecord(super.metaData);
        
        record.setVin( line[0] );
        
        record.setUSAVIN( line[1] );

        record.setBuildDate( line[2] );
        
        // Spec codes start at column 4; duplicates are dropped
        ArrayList<String> listSpecCodes = Utils.addUniqueValuesToArray(line, 4);
        
        // Because duplicates were removed first, columns 4 to 6 holding "A", "B" and "A" produce a
        // string with only two codes.
        String strSpecCodes = Utils.concatArrayValuesToString(listSpecCodes, ",");
        
        record.setSpecCodes( strSpecCodes );

        record.setId( super.generateId() );

        
        return record;
    }


    @Override
    protected int getExpectedRecordLength() {
        return MAX_RECORD_LENGTH;
    }

}
