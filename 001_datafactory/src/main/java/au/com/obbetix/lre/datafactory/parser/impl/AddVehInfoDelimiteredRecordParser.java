/*
 * Turns one comma-separated line of additional vehicle information into an AddVehInfoDataRecord.
 * The line is split with empty fields kept, checked for at least 46 fields, and each of the first
 * 46 is copied by position into a setter; any extra fields are ignored. A line that splits into no
 * fields yields null, and a short line raises a ParseException. Each record built gets its id from
 * the parent parser's generateId.
 */
package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.lre.datafactory.data.impl.AddVehInfoDataRecord;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class AddVehInfoDelimiteredRecordParser extends DelimiteredRecordParser
{
	private static final Logger logger = Logger.getLogger (AddVehInfoDelimiteredRecordParser.class);
	/**
	 * Positions 0 to 45 are read below, so this must equal the highest index read plus one.
	 */
	private static final int RECORD_LENGTH = 46;
	
	public AddVehInfoDelimiteredRecordParser (MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
	{
		super (metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseDelimiteredRecord (String record) throws ParseException
    {
        // The record is built before the field check and discarded if the line turns out to be
        // empty.
        AddVehInfoDataRecord addVehInfoDataRecord = new AddVehInfoDataRecord (super.metaData);
        // splitPreserveAllTokens keeps empty tokens, so "A,,B" gives three fields "A", "" and "B"
        // and positions stay aligned when values are blank; an empty string gives an empty array.
        String[] fields = StringUtils.splitPreserveAllTokens (record, ",");
        
        // Only a zero-length split takes the null branch; a line of only commas still has fields,
        // e.g. 45 commas give 46 empty fields and pass the check.
        if(fields.length > 0)
        {
        	// E.g. a line with 44 commas splits into 45 fields and is rejected; the error offset
        	// is always 0.
        	if(fields.length < RECORD_LENGTH)
        	{
        		throw new ParseException ("Record must contain at least " + RECORD_LENGTH + " records. Actual record is: " + record, 0);
        	}
        	
        	// Field order is fixed by position, from VIN at index 0 and off-assembly date at 1
        	// through vehicle type description at 45; values are stored as raw strings with no
        	// trimming or conversion.
        	addVehInfoDataRecord.setVIN (fields[0]);
        	addVehInfoDataRecord.setOffAssemblyDate (fields[1]);
        	addVehInfoDataRecord.setActualEngineCapacity (fields[2]);
        	addVehInfoDataRecord.setAirInletGeometryDesc (fields[3]);
        	addVehInfoDataRecord.setAspirationDescription (fields[4]);
        	addVehInfoDataRecord.setAxleFrontIdentifierPrefix (fields[5]);
        	addVehInfoDataRecord.setAxleRearIdentifierPrefix (fields[6]);
        	addVehInfoDataRecord.setCatalystDescription (fields[7]);
        	addVehInfoDataRecord.setClassCodeDescription (fields[8]);
        	addVehInfoDataRecord.setColourDescription (fields[9]);
        	addVehInfoDataRecord.setCylinderConfigurationDesc (fields[10]);
        	addVehInfoDataRecord.setEngineCapacity (fields[11]);
        	addVehInfoDataRecord.setEngineCodeDescription (fields[12]);
        	addVehInfoDataRecord.setEngineComment (fields[13]);
        	addVehInfoDataRecord.setEngineIdentifierSuffix (fields[14]);
        	addVehInfoDataRecord.setEnginePrefixNumber (fields[15]);
        	addVehInfoDataRecord.setEngineSeries (fields[16]);
        	addVehInfoDataRecord.setExteriorColour (fields[17]);
        	addVehInfoDataRecord.setFactoryOfBuildDescription (fields[18]);
        	addVehInfoDataRecord.setFinalDriveRatio (fields[19]);
        	addVehInfoDataRecord.setFuelingMethodDescription (fields[20]);
        	addVehInfoDataRecord.setFuelingSystemDescription (fields[21]);
        	addVehInfoDataRecord.setGearboxIdentifierPrefix (fields[22]);
        	addVehInfoDataRecord.setGearboxSeries (fields[23]);
        	addVehInfoDataRecord.setHandOfDrive (fields[24]);
        	addVehInfoDataRecord.setManualAutoTransmissionDesc (fields[25]);
        	addVehInfoDataRecord.setManufacturingReferenceNumber (fields[26]);
        	addVehInfoDataRecord.setMarqueModel (fields[27]);
        	addVehInfoDataRecord.setModelCodeDescription (fields[28]);
        	addVehInfoDataRecord.setModelIdentifier (fields[29]);
        	addVehInfoDataRecord.setModuleBuildSpecCodeDesc (fields[30]);
        	addVehInfoDataRecord.setModuleSalesModelCode (fields[31]);
        	addVehInfoDataRecord.setModuleSalesModelCodeDesc (fields[32]);
        	addVehInfoDataRecord.setNumberOfCylinders (fields[33]);
        	addVehInfoDataRecord.setNumberOfDoors (fields[34]);
        	addVehInfoDataRecord.setNumberOfFuelDeliveryPoints (fields[35]);
        	addVehInfoDataRecord.setNumberOfGears (fields[36]);
        	addVehInfoDataRecord.setNumberOfValves (fields[37]);
        	addVehInfoDataRecord.setTransferBoxIdentifierPrefix (fields[38]);
        	addVehInfoDataRecord.setTrimLevel (fields[39]);
        	addVehInfoDataRecord.setTypeOfBody (fields[40]);
        	addVehInfoDataRecord.setTypeOfFuelDescription (fields[41]);
        	addVehInfoDataRecord.setValveTimingDescription (fields[42]);
        	addVehInfoDataRecord.setVehicleBodyIdentifier (fields[43]);
        	addVehInfoDataRecord.setVehicleSerialNumber (fields[44]);
        	addVehInfoDataRecord.setVehicleTypeDescription (fields[45]);

            // Only lines that passed the length check get an id, and it is set after all fields
            // are filled.
            addVehInfoDataRecord.setId (super.generateId ());
        }
        else
        {
        	addVehInfoDataRecord = null;
        }

        return addVehInfoDataRecord;
    }
}
