/*
 * Reads the "Character 5 NAS" table of an Access file row by row into Character5NasTO objects. The
 * constructor runs the query, and next() advances the one shared result set. readNextRecord copies
 * the current row's seven columns as strings, and close() releases the result set, statement and
 * connection.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character5NasTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Reads in the data from the Character 5 NAS tab of the SMART Access datafile
 * 
 *
 */
public final class Character5NasITDAO implements ITDAO {
	
	private static final String SQL = "select * from [Character 5 NAS]";
	private final String identityColumnName = "ID";
	private final String pos1to4ColumnName = "Pos1-4";
	private final String vin5ColumnName = "VIN5";
	private final String nasIndColumnName = "NAS_Ind";
	private final String vehicleClassColumnName = "Class";
	/**
	 * "Wheel_Base" and "WB" are separate columns, and each is copied unchanged to its own field.
	 */
	private final String wheelBaseColumnName = "Wheel_Base";
	private final String wbColumnName = "WB";

	private Connection connection;
	private Statement statement;
	private ResultSet resultSet;

	public Character5NasITDAO(final String subDirectory, final File source) throws Exception {
		this.connection = DBTools.createAccessDBConnection(subDirectory, source);
		try {
			this.statement = connection.createStatement();
			this.resultSet = this.statement.executeQuery(SQL);
		} catch (Exception e) {
			// If statement creation or the query fails, the connection opened on the line above is
			// closed before the exception reaches the caller, who never gets an object to close.
			close();
			throw e;
		}
	}

	
	@Override
	public boolean next() throws Exception {
		return resultSet.next();
		
	}

	/**
	 * Reuses the given record, or creates one when given null. Values come straight from
	 * getString, so an SQL NULL cell leaves that field null.
	 */
	public Character5NasTO readNextRecord(Character5NasTO recordToFillIn) throws Exception {
		if (recordToFillIn == null) {
			recordToFillIn = new Character5NasTO();
		}
		
		recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
		recordToFillIn.setPos1to4(resultSet.getString(pos1to4ColumnName));
		recordToFillIn.setVin5(resultSet.getString(vin5ColumnName));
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
