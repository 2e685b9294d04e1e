/*
 * Loads the Feature-to-AVS mapping as a list of FeatureAVSSmartRecord, one record per row of the
 * first table in an Access database opened through DBTools. Unlike the character DAOs, it reads
 * the whole table in one call. It opens and closes its own connection, statement and result set
 * within the method.
 */
package au.com.obbetix.lre.datafactory.smart.dao;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.lre.datafactory.smart.data.impl.FeatureAVSSmartRecord;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Read relevant fields from Features to AVS DB
 */
public class FeatureAVSDAO {

	private static final Logger LOG = Logger.getLogger(FeatureAVSDAO.class);
	
	public List<FeatureAVSSmartRecord> getFeatureAVSList(String subDirectory, File source) throws Exception {
		
		// The list is created before the try, so a SQLException in the middle of the scan still
		// returns the rows already added.
		List<FeatureAVSSmartRecord> list = new ArrayList<>();
		
	    Connection connection = null;
	    Statement statement = null;
	    ResultSet resultSet = null;
	    
	    try {

	        connection = DBTools.createAccessDBConnection(subDirectory, source);
	        
	        String[] tableNames = Utils.getTableNames(connection);
	        // An empty table list makes this index throw ArrayIndexOutOfBoundsException. That is
	        // not a SQLException, so it is not caught below and leaves the method once the finally
	        // block has run.
	        String tableName = tableNames[0];
	        String SQL = "select * from " + tableName;
	        
	        statement = connection.createStatement();
	        resultSet = statement.executeQuery(SQL);
	        
	        while (resultSet.next()) {
	    		
	    		FeatureAVSSmartRecord record = new FeatureAVSSmartRecord();
	    		
	    		// Feature code is the 3rd column, AVS code the 7th
	    		record.setFeatureCode(StringUtils.trimToNull(resultSet.getString(3)));
				// trimToNull turns " A12 " into "A12" and turns a blank or null cell into null.
				record.setAVSCode(StringUtils.trimToNull(resultSet.getString(7)));
				
				list.add(record);
	        }
	    }
	    catch (SQLException sqle) {
	    	
	    	// Logged only; the records read so far are returned
	    	LOG.error("Failed to read Feature to AVS mapping data", sqle); 
	    }
	    finally {

			// Runs on success, after a logged SQLException and when any other exception
			// propagates.
			DbUtils.closeQuietly(resultSet);
			DbUtils.closeQuietly(statement);
	    	DbUtils.closeQuietly(connection);
	    }

		return list;
	}
}
