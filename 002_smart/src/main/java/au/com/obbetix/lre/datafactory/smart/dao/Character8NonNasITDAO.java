/*
 * Reads the Character 8 non-NAS table, the widest table read here, from an Access database opened
 * through DBTools. The constructor opens the connection and executes the query immediately.
 * Callers then alternate next() and readNextRecord, which copies thirty-three columns of the
 * current row into a Character8NonNasTO, and finish with close(). Every column is read with
 * getString, so typed columns arrive in their string form and SQL NULL arrives as null.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character8NonNasTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * SQL : "select * from [Character 8 Non NAS]";
 */
public final class Character8NonNasITDAO implements ITDAO {
	
	/**
	 * Bracket quoting lets the table name, which contains spaces, pass to the driver. Because of
	 * select *, the column order in the table does not matter: readNextRecord looks up every value
	 * by label.
	 */
	private static final String SQL = "select * from [Character 8 Non NAS]";

	/**
	 * There are thirty-three labels, one for each setter call in readNextRecord. Adding a column
	 * needs a label here, a matching setter on Character8NonNasTO and one more line in
	 * readNextRecord.
	 */
	private final String identityColumnName = "ID";
	private final String pos1to5ColumnName = "Pos1-5";
	private final String vin8ColumnName = "VIN8";
	private final String nasIndColumnName = "NAS_Ind";
	private final String engineColumnName = "Engine";
	private final String enColumnName = "EN";
	private final String enDescriptionColumnName = "EN_Description";
	private final String engineCapacityColumnName = "Engine_Capacity";
	private final String ccColumnName = "CC";
	private final String cylinderFormationColumnName = "Cylinder_Formation";
	private final String cfColumnName = "CF";
	private final String engineFamilyColumnName = "Engine_Family";
	private final String efColumnName = "EF";
	private final String fuelSystemColumnName = "Fuel_System";
	private final String fsColumnName = "FS";
	private final String fuelTypeColumnName = "Fuel_Type";
	private final String ftColumnName = "FT";
	private final String inductionTypeColumnName = "Induction_Type";
	/**
	 * "IN" is used only as a result-set label and never inside SQL text, so its clash with the SQL
	 * keyword does not affect the query.
	 */
	private final String inColumnName = "IN";
	private final String manufacturerColumnName = "Manufacturer";
	private final String mfColumnName = "MF";
	private final String cylindersColumnName = "Cylinders";
	private final String ncColumnName = "NC";
	/**
	 * The label is "Num_Valves" while the constant and the setter say valves; getString must match
	 * the table heading, not the Java name.
	 */
	private final String valvesColumnName = "Num_Valves";
	private final String nvColumnName = "NV";
	private final String performRatingColumnName = "Perform_Rating";
	private final String prColumnName = "PR";
	private final String valveGearColumnName = "Valve_Gear";
	private final String vgColumnName = "VG";
	private final String catalystColumnName = "Catalyst";
	private final String f4aColumnName = "F4A";
	private final String emissionColumnName = "Emission";
	private final String emColumnName = "EM";
	
	private Connection connection;
    private Statement statement;
    private ResultSet resultSet;
    
    /**
     * The connection is created outside the try, so if DBTools fails nothing has been opened and
     * the exception passes straight out. Later failures go through close().
     */
    public Character8NonNasITDAO(String subDirectory, File source) throws Exception {

        connection = DBTools.createAccessDBConnection(subDirectory, source);
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(SQL);
        } catch (Exception e) {
            close();
            throw e;
        }
    }
    
    @Override
    public boolean next() throws Exception {
    	
    	// Moves the shared cursor. It returns false once it passes the last row, and
    	// readNextRecord must not be called after that.
    	return resultSet.next();
    }
    
    public Character8NonNasTO readNextRecord(Character8NonNasTO recordToFillIn) throws Exception {
    	
    	// A null argument means a new record is allocated; reusing one object keeps a single
    	// allocation for the whole scan.
    	if (recordToFillIn == null) {
    		
    		recordToFillIn = new Character8NonNasTO();	
    	}
    	
    	// Each call reads only the current row, so calling twice without next() in between copies
    	// the same values again.
    	recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
    	recordToFillIn.setPos1to5(resultSet.getString(pos1to5ColumnName));
    	recordToFillIn.setVin8(resultSet.getString(vin8ColumnName));
    	recordToFillIn.setNasInd(resultSet.getString(nasIndColumnName));
    	recordToFillIn.setEngine(resultSet.getString(engineColumnName));
    	recordToFillIn.setEn(resultSet.getString(enColumnName));
    	recordToFillIn.setEnDescription(resultSet.getString(enDescriptionColumnName));
    	recordToFillIn.setEngineCapacity(resultSet.getString(engineCapacityColumnName));
    	recordToFillIn.setCc(resultSet.getString(ccColumnName));
    	recordToFillIn.setCylinderFormation(resultSet.getString(cylinderFormationColumnName));
    	recordToFillIn.setCf(resultSet.getString(cfColumnName));
    	recordToFillIn.setEngineFamily(resultSet.getString(engineFamilyColumnName));
    	recordToFillIn.setEf(resultSet.getString(efColumnName));
    	recordToFillIn.setFuelSystem(resultSet.getString(fuelSystemColumnName));
    	recordToFillIn.setFs(resultSet.getString(fsColumnName));
    	recordToFillIn.setFuelType(resultSet.getString(fuelTypeColumnName));
    	recordToFillIn.setFt(resultSet.getString(ftColumnName));
    	recordToFillIn.setInductionType(resultSet.getString(inductionTypeColumnName));
    	recordToFillIn.setIn(resultSet.getString(inColumnName));
    	recordToFillIn.setManufacturer(resultSet.getString(manufacturerColumnName));
    	recordToFillIn.setMf(resultSet.getString(mfColumnName));
    	recordToFillIn.setCylinders(resultSet.getString(cylindersColumnName));
    	recordToFillIn.setNc(resultSet.getString(ncColumnName));
    	recordToFillIn.setValves(resultSet.getString(valvesColumnName));
    	recordToFillIn.setNv(resultSet.getString(nvColumnName));
    	recordToFillIn.setPerformRating(resultSet.getString(performRatingColumnName));
    	recordToFillIn.setPr(resultSet.getString(prColumnName));
    	recordToFillIn.setValveGear(resultSet.getString(valveGearColumnName));
    	recordToFillIn.setVg(resultSet.getString(vgColumnName));
    	recordToFillIn.setCatalyst(resultSet.getString(catalystColumnName));
    	recordToFillIn.setF4a(resultSet.getString(f4aColumnName));
    	recordToFillIn.setEmission(resultSet.getString(emissionColumnName));
    	recordToFillIn.setEm(resultSet.getString(emColumnName));
    	
    	return recordToFillIn;
    }
    
    @Override
    public void close() {
    	
    	// Closes in reverse order of opening; closeQuietly swallows each error so later objects
    	// are still released.
    	DbUtils.closeQuietly(resultSet);
    	DbUtils.closeQuietly(statement);
    	DbUtils.closeQuietly(connection);
    }
}
