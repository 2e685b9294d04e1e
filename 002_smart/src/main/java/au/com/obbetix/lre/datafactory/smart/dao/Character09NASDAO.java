/*
 * Streams the rows of the "Character 9 NAS" table of an Access file into Character09NAS objects,
 * one row at a time. The constructor opens the connection and runs the query straight away. A
 * caller then loops on next(), calls readNextRecord for each row it reports, and finally calls
 * close() to release the result set, statement and connection.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character09NAS;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Reads in the data from the Character 9 tab of the SMART Access datafile
 * 
 *
 */
public final class Character09NASDAO implements ITDAO {
	
	/**
	 * The square brackets quote the table name, which contains spaces. Because the query uses
	 * select *, readNextRecord picks the columns it needs by label.
	 */
	private static final String SQL = "select * from [Character 9 NAS]";
	private final String identityColumnName = "ID";
	private final String pos1to5ColumnName = "Pos1-5";
	private final String vin09ColumnName = "VIN9";
	private final String nasIndColumnName = "NAS_Ind";

	private Connection connection;
	private Statement statement;
	private ResultSet resultSet;

	public Character09NASDAO(final String subDirectory, final File source) throws Exception {
		this.connection = DBTools.createAccessDBConnection(subDirectory, source);
		try {
			this.statement = connection.createStatement();
			this.resultSet = this.statement.executeQuery(SQL);
		} catch (Exception e) {
			// If statement creation or the query fails, the connection opened above is closed
			// before the exception is rethrown, since the caller never gets an object to close.
			close();
			throw e;
		}
	}

	
	@Override
	public boolean next() throws Exception {
		return resultSet.next();
		
	}

	/**
	 * Passing a record in lets the caller reuse one object across rows. All four of its fields are
	 * overwritten from the current row.
	 */
	public Character09NAS readNextRecord(Character09NAS recordToFillIn) throws Exception {
		if (recordToFillIn == null) {
			recordToFillIn = new Character09NAS();
		}
		
		recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
		recordToFillIn.setPos1to5(resultSet.getString(pos1to5ColumnName));
		recordToFillIn.setVin09NAS(resultSet.getString(vin09ColumnName));
		recordToFillIn.setNas_ind(resultSet.getString(nasIndColumnName));
		
		return recordToFillIn;
	}

	@Override
	public void close() {
		DbUtils.closeQuietly(resultSet);
		DbUtils.closeQuietly(statement);
		DbUtils.closeQuietly(connection);
	}
}
