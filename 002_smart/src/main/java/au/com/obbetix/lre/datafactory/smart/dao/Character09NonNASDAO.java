/*
 * Reads the "Character 9 Non NAS" table of an Access file row by row into Character09NonNAS
 * objects. The query runs in the constructor. A caller then alternates next() with readNextRecord:
 * next() moves to the following row and returns false once rows run out or the table is empty, and
 * readNextRecord copies the current row. The caller finishes with close().
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character09NonNAS;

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
public final class Character09NonNASDAO implements ITDAO {
	
	private static final String SQL = "select * from [Character 9 Non NAS]";
	private final String identityColumnName = "ID";
	private final String pos1to5ColumnName = "Pos1-5";
	/**
	 * The same "VIN9" label that Character09NASDAO reads feeds setVin09NonNAS here; only the table
	 * differs.
	 */
	private final String vin09ColumnName = "VIN9";
	private final String nasIndColumnName = "NAS_Ind";
	private final String transmissionSteeringColumnName = "Transmission_Steering";
	private final String driveColumnName = "Drive";
	private final String dRColumnName = "DR";
	private final String transmissionColumnName = "Transmission";
	private final String tRColumnName = "TR";

	private Connection connection;
	private Statement statement;
	private ResultSet resultSet;

	public Character09NonNASDAO(final String subDirectory, final File source) throws Exception {
		this.connection = DBTools.createAccessDBConnection(subDirectory, source);
		try {
			this.statement = connection.createStatement();
			this.resultSet = this.statement.executeQuery(SQL);
		} catch (Exception e) {
			// Closing here releases the connection opened above. Otherwise it would stay open,
			// because the caller never receives this object to close it.
			close();
			throw e;
		}
	}

	
	@Override
	public boolean next() throws Exception {
		return resultSet.next();
		
	}

	public Character09NonNAS readNextRecord(Character09NonNAS recordToFillIn) throws Exception {
		if (recordToFillIn == null) {
			recordToFillIn = new Character09NonNAS();
		}
		
		recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
		recordToFillIn.setPos1to5(resultSet.getString(pos1to5ColumnName));
		recordToFillIn.setVin09NonNAS(resultSet.getString(vin09ColumnName));
		recordToFillIn.setNas_ind(resultSet.getString(nasIndColumnName));
		recordToFillIn.setTransmissionSteering(resultSet.getString(transmissionSteeringColumnName));
		recordToFillIn.setDrive(resultSet.getString(driveColumnName));
		recordToFillIn.setDR(resultSet.getString(dRColumnName));
		recordToFillIn.setTransmission(resultSet.getString(transmissionColumnName));
		recordToFillIn.setTR(resultSet.getString(tRColumnName));
		
		return recordToFillIn;
	}

	@Override
	public void close() {
		// Resources are closed in the reverse order of opening. closeQuietly skips nulls and
		// swallows SQLExceptions, so a failed close of one resource does not stop the others.
		DbUtils.closeQuietly(resultSet);
		DbUtils.closeQuietly(statement);
		DbUtils.closeQuietly(connection);
	}
}
