/*
 * Reads the "Character 11" table of an Access file one row at a time into Character11TO objects,
 * copying all four columns as strings. The query is executed once in the constructor. next() and
 * readNextRecord then walk that single result set, and close() ends it.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character11TO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Reads in the data from the Character 11 tab of the SMART Access datafile
 * 
 *
 */
public final class Character11ITDAO implements ITDAO {
	
	/**
	 * The brackets are needed because the table name contains a space.
	 */
	private static final String SQL = "select * from [Character 11]";
	private final String identityColumnName ="ID"; 
	private final String vin11ColumnName ="VIN11"; 
	private final String plantColumnName ="Plant"; 
	private final String aagColumnName ="AAG"; 


	private Connection connection;
	private Statement statement;
	private ResultSet resultSet;

	public Character11ITDAO(final String subDirectory, final File source) throws Exception {
		this.connection = DBTools.createAccessDBConnection(subDirectory, source);
		try {
			this.statement = connection.createStatement();
			this.resultSet = this.statement.executeQuery(SQL);
		} catch (Exception e) {
			// close() can run here before the statement or result set exists, because closeQuietly
			// ignores the null fields.
			close();
			throw e;
		}
	}

	
	/**
	 * Returns false on the first call for an empty table. Once it has returned false,
	 * readNextRecord has no current row to read.
	 */
	@Override
	public boolean next() throws Exception {
		return resultSet.next();
		
	}

	public Character11TO readNextRecord(Character11TO recordToFillIn) throws Exception {
		if (recordToFillIn == null) {
			recordToFillIn = new Character11TO();
		}
		
		recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
		recordToFillIn.setVin11(resultSet.getString(vin11ColumnName));
		recordToFillIn.setPlant(resultSet.getString(plantColumnName));
		recordToFillIn.setAag(resultSet.getString(aagColumnName));

		return recordToFillIn;
	}
	
	
	@Override
	public void close() {
		DbUtils.closeQuietly(resultSet);
		DbUtils.closeQuietly(statement);
		DbUtils.closeQuietly(connection);
	}
}
