/*
 * Copies rows of the "Character 10" table of an Access file into Character10TO objects, one row
 * per readNextRecord call. The constructor runs the query, and next() advances the shared result
 * set. readNextRecord reads whatever row next() last landed on, so the two calls must alternate,
 * and close() must follow the last row.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character10TO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Reads in the data from the Character 10 tab of the SMART Access datafile
 * 
 *
 */
public final class Character10ITDAO implements ITDAO {
	
	private static final String SQL = "select * from [Character 10]";
	private final String identityColumnName = "ID";
	private final String vin10NonNasColumnName = "VIN10_Non_NAS";
	private final String vin10NasColumnName = "VIN10_NAS";
	private final String modelYearColumnName = "Model_Year";

	private Connection connection;
	private Statement statement;
	private ResultSet resultSet;

	/**
	 * Throws if the file cannot be opened or the table is missing; in the latter case the connection
	 * opened so far is closed first.
	 */
	public Character10ITDAO(final String subDirectory, final File source) throws Exception {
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
	 * A null argument yields a new record; otherwise the given one is filled in place and
	 * returned. In that case the same object comes back on each call and holds only the latest
	 * row.
	 */
	public Character10TO readNextRecord(Character10TO recordToFillIn) throws Exception {
		if (recordToFillIn == null) {
			recordToFillIn = new Character10TO();
		}
		
		// getString returns null for an SQL NULL cell, and a label not present in the table raises
		// an SQLException.
		recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
		recordToFillIn.setVin10NonNas(resultSet.getString(vin10NonNasColumnName));
		recordToFillIn.setVin10Nas(resultSet.getString(vin10NasColumnName));
		recordToFillIn.setModelYear(resultSet.getString(modelYearColumnName));
		
		return recordToFillIn;
	}


	@Override
	public void close() {
		DbUtils.closeQuietly(resultSet);
		DbUtils.closeQuietly(statement);
		DbUtils.closeQuietly(connection);
	}
}
