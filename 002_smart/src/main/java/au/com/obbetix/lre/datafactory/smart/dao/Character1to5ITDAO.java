/*
 * Reads the "Character 1-5" table of an Access file into Character1to5TO objects, eight string
 * columns per row. Construction opens the connection and runs the query. After that, each next()
 * that returns true makes one row current for readNextRecord. close() releases everything once the
 * caller is done, including when the loop stops early.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character1to5TO;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;

/**
 * Reads in the data from the Character 1-5 tab of the SMART Access datafile
 * 
 *
 */
public final class Character1to5ITDAO implements ITDAO {
	
	/**
	 * The brackets are needed because the table name contains a space and a hyphen.
	 */
	private static final String SQL = "select * from [Character 1-5]";
	private final String identityColumnName ="ID";
	/**
	 * Labels must match the table's column headers exactly, hyphens included, so this table uses
	 * "Pos1-3" where other tables use "Pos1-5".
	 */
	private final String pos1to3ColumnName ="Pos1-3";
	private final String vin4ColumnName ="VIN4";
	private final String vin5ColumnName ="VIN5";
	private final String nasIndColumnName ="NAS_Ind";
	private final String vehicleTypeDescriptionColumnName ="Vehicle_Type_Description";
	private final String vlColumnName ="VL";
	private final String catalogueVinChange ="Catalogue_VIN_Change";

	private Connection connection;
	private Statement statement;
	private ResultSet resultSet;

	/**
	 * The query runs in the constructor, so any failure surfaces here; what was opened so far is
	 * closed before it is rethrown.
	 */
	public Character1to5ITDAO(final String subDirectory, final File source) throws Exception {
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
	 * The record argument may be null, in which case a fresh one is created. Either way all eight
	 * fields are overwritten, so nothing from a previous row survives in a reused object.
	 */
	public Character1to5TO readNextRecord(Character1to5TO recordToFillIn) throws Exception {
		if (recordToFillIn == null) {
			recordToFillIn = new Character1to5TO();
		}
		
		recordToFillIn.setIdentity(resultSet.getString(identityColumnName));
		recordToFillIn.setPos1to3(resultSet.getString(pos1to3ColumnName));
		recordToFillIn.setVin4(resultSet.getString(vin4ColumnName));
		recordToFillIn.setVin5(resultSet.getString(vin5ColumnName));
		recordToFillIn.setNasInd(resultSet.getString(nasIndColumnName));
		recordToFillIn.setVehicleTypeDescription(resultSet.getString(vehicleTypeDescriptionColumnName));
		recordToFillIn.setVl(resultSet.getString(vlColumnName));
		recordToFillIn.setCatalogueVinChange(resultSet.getString(catalogueVinChange));
		
		return recordToFillIn;
	}

	@Override
	public void close() {
		// closeQuietly ignores nulls and swallows close errors, so close() works after a failed
		// constructor and can be called more than once.
		DbUtils.closeQuietly(resultSet);
		DbUtils.closeQuietly(statement);
		DbUtils.closeQuietly(connection);
	}
}
