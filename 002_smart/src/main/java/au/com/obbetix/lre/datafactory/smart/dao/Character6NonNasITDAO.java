/*
 * Reads the "Character 6 Non NAS" table of an Access file row by row into Character6NonNasTO
 * objects. It reads the same class and wheel base columns as Character5NasITDAO, but keyed on
 * "Pos1-5" and "VIN6". The constructor runs the query, next() and readNextRecord then alternate
 * over that one result set, and close() ends it.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character6NonNasTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Reads in the data from the Character 6 Non NAS tab of the SMART Access datafile
 * 
 *
 */
public final class Character6NonNasITDAO implements ITDAO {
	
	/**
	 * The brackets are needed because the table name contains spaces.
	 */
	private static final String SQL = "select * from [Character 6 Non NAS]";
	private final String identityColumnName = "ID";
	private final String pos1to5ColumnName = "Pos1-5";
	private final String vin6ColumnName = "VIN6";
	private final String nasIndColumnName = "NAS_Ind";
	private final String vehicleClassColumnName = "Class";
	private final String wheelBaseColumnName = "Wheel_Base";
	private final String wbColumnName = "WB";

	private Connection connection;
	private Statement statement;
	private ResultSet resultSet;

	/**
	 * An exception from opening the connection propagates with nothing yet to close. An exception
	 * from creating the statement or running the query triggers close() first.
	 */
	public Character6NonNasITDAO(final String subDirectory, final File source) throws Exception {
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
		return resultSet.next();
		
	}

	/**
	 * Each call overwrites all seven fields of the given record, or of a new one if null is
	 * passed, from whatever row next() last moved to.
	 */
	public Character6NonNasTO readNextRecord(Character6NonNasTO recordToFillIn) throws Exception {
		if (recordToFillIn == null) {
			recordToFillIn = new Character6NonNasTO();
		}
		
		recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
		recordToFillIn.setPos1to5(resultSet.getString(pos1to5ColumnName));
		recordToFillIn.setVin6(resultSet.getString(vin6ColumnName));
		recordToFillIn.setNasInd(resultSet.getString(nasIndColumnName));
		recordToFillIn.setVehicleClass(resultSet.getString(vehicleClassColumnName));
		recordToFillIn.setWheelBase(resultSet.getString(wheelBaseColumnName));
		recordToFillIn.setWb(resultSet.getString(wbColumnName));
		
		return recordToFillIn;
	}

	@Override
	public void close() {
		DbUtils.closeQuietly(resultSet);
		DbUtils.closeQuietly(statement);
		DbUtils.closeQuietly(connection);
	}
}
