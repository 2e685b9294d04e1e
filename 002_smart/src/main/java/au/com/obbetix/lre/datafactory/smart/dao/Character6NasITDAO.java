/*
 * Reads the "Character 6 NAS" table of an Access file into Character6NasTO objects, one row per
 * call. After construction, the caller moves through the rows with next() and copies each current
 * row with readNextRecord. The caller must call close() at the end, because the constructor leaves
 * the connection, statement and result set open.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character6NasTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Reads in the data from the Character 6 NAS tab of the SMART Access datafile
 * 
 *
 */
public final class Character6NasITDAO implements ITDAO {
	
	private static final String SQL = "select * from [Character 6 NAS]";
	private final String identityColumnName = "ID";
	private final String pos1to5ColumnName = "Pos1-5";
	private final String vin6ColumnName = "VIN6";
	private final String nasIndColumnName = "NAS_Ind";
	/**
	 * "Body_Style" and "CA" are read as two separate columns and kept as two fields.
	 */
	private final String bodyStyleColumnName = "Body_Style";
	private final String caColumnName = "CA";

	private Connection connection;
	private Statement statement;
	private ResultSet resultSet;

	public Character6NasITDAO(final String subDirectory, final File source) throws Exception {
		this.connection = DBTools.createAccessDBConnection(subDirectory, source);
		try {
			this.statement = connection.createStatement();
			this.resultSet = this.statement.executeQuery(SQL);
		} catch (Exception e) {
			close();
			throw e;
		}
	}

	
	/**
	 * The cursor starts before the first row, so next() must be called once before the first
	 * readNextRecord.
	 */
	@Override
	public boolean next() throws Exception {
		return resultSet.next();
		
	}

	public Character6NasTO readNextRecord(Character6NasTO recordToFillIn) throws Exception {
		if (recordToFillIn == null) {
			recordToFillIn = new Character6NasTO();
		}
		
		recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
		recordToFillIn.setPos1to5(resultSet.getString(pos1to5ColumnName));
		recordToFillIn.setVin6(resultSet.getString(vin6ColumnName));
		recordToFillIn.setNasInd(resultSet.getString(nasIndColumnName));
		recordToFillIn.setBodyStyle(resultSet.getString(bodyStyleColumnName));
		recordToFillIn.setCa(resultSet.getString(caColumnName));
		
		return recordToFillIn;
	}

	@Override
	public void close() {
		// The result set is closed first, then the statement, then the connection: the reverse of
		// the order in which they were opened.
		DbUtils.closeQuietly(resultSet);
		DbUtils.closeQuietly(statement);
		DbUtils.closeQuietly(connection);
	}
}
