/*
 * Reads a CSV file as ISO-8859-1 with the default format. Record 1 goes to setHeaders, and each
 * later row goes to parseRecord. A ParseException or RuntimeException there is reported with the
 * record number and the row is skipped; otherwise the record is stored. The try-with-resources
 * closes the parser whether the loop ends or throws.
 */
package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * Reads a CSV file whose first row is a header: the header goes to setHeaders, every further row
 * to parseRecord.
 */
public abstract class CSVRecordParser extends AbstractRecordParser
{
	public CSVRecordParser (MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
	{
		super (metaData, parentDirectory, sourceProcessMonitor);
	}

	public abstract IDataRecord parseRecord (String[] values) throws ParseException;

	public void setHeaders (String[] headers)
	{
	}

	@Override
	protected void parseFile (File file) throws Exception
	{
		try (CSVParser parser = CSVParser.parse (file, StandardCharsets.ISO_8859_1, CSVFormat.DEFAULT))
		{
			for (CSVRecord row : parser)
			{
				// Record numbers start at 1, so only the first row is taken as the header. A file
				// holding just that row stores nothing.
				if (row.getRecordNumber () == 1)
				{
					setHeaders (row.values ());
					continue;
				}
				IDataRecord record;
				try
				{
					record = parseRecord (row.values ());
				}
				catch (ParseException | RuntimeException e)
				{
					reportError ("row " + row.getRecordNumber (), e);
					continue;
				}
				storeRecord (record);
			}
		}
	}
}
