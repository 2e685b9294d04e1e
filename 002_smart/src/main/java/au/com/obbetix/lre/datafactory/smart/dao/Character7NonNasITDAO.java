/*
 * Reads every row of the Character 7 non-NAS table from an Access database opened through DBTools.
 * The constructor opens the connection and runs the query at once, so the object is a live cursor.
 * Callers loop on next(), and each time it returns true they call readNextRecord to copy the
 * current row into a transfer object. They then call close() once to release the result set,
 * statement and connection.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character7NonNasTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * DAO for Character7 Table (NonNAS)
 */
public final class Character7NonNasITDAO implements ITDAO {

	/**
	 * Square brackets quote the table name, which contains spaces.
	 */
	private static final String SQL = "select * from [Character 7 NoN NAS]";
	
	/**
	 * Each label is looked up by name with getString, so it must match the table heading exactly.
	 * A missing label makes getString throw SQLException.
	 */
	private final String identityColumnName = "ID";
	private final String pos1to5ColumnName = "Pos1-5";
	private final String vin7ColumnName = "VIN7";
	private final String nasIndColumnName = "NAS_Ind";
	private final String bodyStyleColumnName = "Body_Style";
	private final String caColumnName = "CA";
	
	private Connection connection;
    private Statement statement;
    private ResultSet resultSet;
    
    public Character7NonNasITDAO(String subDirectory, File source) throws Exception {

        connection = DBTools.createAccessDBConnection(subDirectory, source);
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(SQL);
        } catch (Exception e) {
            // Releases the connection that was already opened before rethrowing. closeQuietly
            // ignores the statement or result set that is still null.
            close();
            throw e;
        }
    }
    
    @Override
    public boolean next() throws Exception {
    	
    	return resultSet.next();
    }

    public Character7NonNasTO readNextRecord(Character7NonNasTO recordToFillIn) throws Exception {
    	
    	// Passing the same object for every row avoids one allocation per row. All six columns
    	// read below are overwritten each time, so none of them keeps a value from the previous
    	// row.
    	if (recordToFillIn == null) {
    		
    		recordToFillIn = new Character7NonNasTO();
    	}

    	recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
    	recordToFillIn.setPos1to5(resultSet.getString(pos1to5ColumnName));
    	recordToFillIn.setVin7(resultSet.getString(vin7ColumnName));
    	recordToFillIn.setNasInd(resultSet.getString(nasIndColumnName));
    	recordToFillIn.setBodyStyle(resultSet.getString(bodyStyleColumnName));
    	recordToFillIn.setCa(resultSet.getString(caColumnName));
    	
    	return recordToFillIn;
    }
    
    @Override
    public void close() {
    	
    	// Closes in reverse order of opening. closeQuietly swallows each SQLException, so a
    	// failure on one object does not leave the others open.
    	DbUtils.closeQuietly(resultSet);
    	DbUtils.closeQuietly(statement);
    	DbUtils.closeQuietly(connection);
    }
}
