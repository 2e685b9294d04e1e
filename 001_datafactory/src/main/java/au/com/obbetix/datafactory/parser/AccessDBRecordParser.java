/*
 * Opens an Access file through DBTools, selects every row of the first table that
 * Utils.getTableNames lists, and passes each row to the subclass's parseResultSetRecord. A row
 * that throws ParseException or RuntimeException is reported with its row number and skipped. Any
 * other row goes to storeRecord. The connection is closed in every case.
 */
package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.common.DBTools;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.ParseException;

import org.apache.commons.dbutils.DbUtils;

/**
 * Hands each row of the first table of an MS Access file to the subclass.
 */
public abstract class AccessDBRecordParser extends AbstractRecordParser
{
	public AccessDBRecordParser (MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
	{
		super (metaData, parentDirectory, sourceProcessMonitor);
	}

	public abstract IDataRecord parseResultSetRecord (ResultSet resultSet) throws ParseException;

	@Override
	protected void parseFile (File file) throws Exception
	{
		Connection connection = DBTools.createAccessDBConnection (parentDirectory, file);
		try
		{
			// If the file has no table, this index fails outside the row catch, so the exception
			// leaves parseFile. The finally block still closes the connection.
			String table = Utils.getTableNames (connection)[0];
			ResultSet resultSet = connection.createStatement ().executeQuery ("select * from [" + table + "]");
			while (resultSet.next ())
			{
				IDataRecord record;
				try
				{
					record = parseResultSetRecord (resultSet);
				}
				catch (ParseException | RuntimeException e)
				{
					reportError ("row " + resultSet.getRow (), e);
					continue;
				}
				storeRecord (record);
			}
		}
		finally
		{
			DbUtils.closeQuietly (connection);
		}
	}
}
