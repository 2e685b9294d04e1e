/*
 * Reads the "Character 7 NAS" table of an Access file into Character7NasTO objects, copying
 * thirty-three columns of each row as strings. The constructor opens the connection and runs the
 * query. The caller then pairs each next() that returns true with one readNextRecord call, and
 * calls close() to release the result set, statement and connection. Many attributes appear as a
 * long-named column followed by a short-named one, and both are copied unchanged into separate
 * fields.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character7NasTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Reads in the data from the Character 7 NAS tab of the SMART Access datafile
 * 
 *
 */
public final class Character7NasITDAO implements ITDAO {
	
	/**
	 * Brackets quote the table name because it contains spaces. select * returns every column, and
	 * readNextRecord picks the ones it needs by label.
	 */
	private static final String SQL = "select * from [Character 7 NAS]";
	private final String identityColumnName = "ID";
	private final String pos1to5ColumnName = "Pos1-5";
	private final String vin7ColumnName = "VIN7";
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
	 * "IN" is used only as a column label passed to getString, never inside the SQL text, so it
	 * needs no quoting even though IN is an SQL keyword.
	 */
	private final String inColumnName = "IN";
	private final String manufacturerColumnName = "Manufacturer";
	private final String mfColumnName = "MF";
	private final String cylindersColumnName = "Cylinders";
	private final String ncColumnName = "NC";
	private final String valvesColumnName = "Valves";
	private final String nvColumnName = "NV";
	private final String performRatingColumnName = "Perform_Rating";
	private final String prColumnName = "PR";
	private final String valveGearColumnName = "Valve_Gear";
	private final String vgColumnName = "VG";
	private final String catalystColumnName = "Catalyst";
	private final String f4aColumnName = "F4A";
	private final String emissionColumnName = "Emission";
	private final String emColumnName = "EM";
	
	/**
	 * These three fields are shared by every method. The constructor sets them, next() and
	 * readNextRecord use the result set, and close() releases all three.
	 */
	private Connection connection;
	private Statement statement;
	private ResultSet resultSet;

	/**
	 * Opens the connection and runs the query at once; if the query fails, what was
	 * opened so far is closed before it is rethrown.
	 */
	public Character7NasITDAO(final String subDirectory, final File source) throws Exception {
		this.connection = DBTools.createAccessDBConnection(subDirectory, source);
		try {
			this.statement = connection.createStatement();
			this.resultSet = this.statement.executeQuery(SQL);
		} catch (Exception e) {
			close();
			throw e;
		}
	}

	
	@Override
	public boolean next() throws Exception {
		// Returns false once the rows are exhausted, and on the first call for an empty table. The
		// loop must stop there, because readNextRecord needs a current row.
		return resultSet.next();
		
	}

	/**
	 * Returns the record it was given, filled in place, or a new one when given null. A caller
	 * that keeps results across rows must pass null or a fresh object each time, because reuse
	 * overwrites every field.
	 */
	public Character7NasTO readNextRecord(Character7NasTO recordToFillIn) throws Exception {
		if (recordToFillIn == null) {
			recordToFillIn = new Character7NasTO();
		}
		
		// Each getString looks its column up by label, so a renamed or missing column raises an
		// SQLException part-way through filling the record. The fields set before that point keep
		// their new values.
		recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
		recordToFillIn.setPos1to5(resultSet.getString(pos1to5ColumnName));
		recordToFillIn.setVin7(resultSet.getString(vin7ColumnName));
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
		// closeQuietly skips null fields and swallows SQLExceptions, so this works even after a
		// failed constructor and never throws.
		DbUtils.closeQuietly(resultSet);
		DbUtils.closeQuietly(statement);
		DbUtils.closeQuietly(connection);
	}
}
