/*
 * Reads the Character 8 NAS table row by row from an Access database opened through DBTools.
 * Construction opens the connection and executes the query. next() then advances the shared result
 * set, readNextRecord copies nine columns of the current row into a Character8NasTO, and close()
 * releases all three JDBC objects. readNextRecord is only valid after next() has returned true,
 * because JDBC throws SQLException when a value is read before the first row or after the last.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character8NasTO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * SQL : "select * from [Character 8 NAS]";
 */
public final class Character8NasITDAO implements ITDAO {

	/**
	 * Bracket quoting lets the table name, which contains spaces, reach the driver intact.
	 */
	private static final String SQL = "select * from [Character 8 NAS]";

	/**
	 * Column labels are matched by name, so they must equal the table's headings exactly. A label
	 * that is not found makes getString throw SQLException.
	 */
	private final String identityColumnName = "ID";
	private final String pos1to5ColumnName = "Pos1-5";
	private final String vin8ColumnName = "VIN8";
	private final String nasIndColumnName = "NAS_Ind";
	private final String transmissionSteeringColumnName = "Tranmission_Steering";
	private final String driveColumnName = "Drive";
	private final String drColumnName = "DR";
	private final String transmissionColumnName = "Transmission";
	private final String TRColumnName = "TR";
	
	private Connection connection;
    private Statement statement;
    private ResultSet resultSet;
    
    public Character8NasITDAO(String subDirectory, File source) throws Exception {

        connection = DBTools.createAccessDBConnection(subDirectory, source);
        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(SQL);
        } catch (Exception e) {
            // On failure the opened connection is closed before the exception propagates, so a
            // constructor that fails leaves nothing for the caller to close.
            close();
            throw e;
        }
    }

    @Override
    public boolean next() throws Exception {
    	
    	return resultSet.next();
    }
    
    public Character8NasTO readNextRecord(Character8NasTO recordToFillIn) throws Exception {
    	
    	// A null argument yields a fresh record; otherwise the caller's object is filled in place
    	// and returned.
    	if (recordToFillIn == null) {
    		
    		recordToFillIn = new Character8NasTO();	
    	}
    	
    	// Values come from the row the cursor is on now; two calls without next() in between fill
    	// the record with the same values.
    	recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
    	recordToFillIn.setPos1to5(resultSet.getString(pos1to5ColumnName));
    	recordToFillIn.setVin8(resultSet.getString(vin8ColumnName));
    	recordToFillIn.setNasInd(resultSet.getString(nasIndColumnName));
    	recordToFillIn.setTransmissionSteering(resultSet.getString(transmissionSteeringColumnName));
    	recordToFillIn.setDrive(resultSet.getString(driveColumnName));
    	recordToFillIn.setDr(resultSet.getString(drColumnName));
    	recordToFillIn.setTransmission(resultSet.getString(transmissionColumnName));
    	recordToFillIn.setTr(resultSet.getString(TRColumnName));
    	
    	return recordToFillIn;
    }
    
    @Override
    public void close() {
    	
    	// Closes in reverse order of opening, and each close error is swallowed so the remaining
    	// objects are still closed.
    	DbUtils.closeQuietly(resultSet);
    	DbUtils.closeQuietly(statement);
    	DbUtils.closeQuietly(connection);
    }
}
