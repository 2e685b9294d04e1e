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
 * Hands each row of a CSV file to the subclass as its values. The expected record length checks
 * the number of values: a positive one must be met exactly, a negative one is the most a row may
 * have, and 0 checks nothing.
 */
public abstract class CsvDelimiteredRecordParser extends AbstractRecordParser
{
	public CsvDelimiteredRecordParser (MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
	{
		super (metaData, parentDirectory, sourceProcessMonitor);
	}

	public abstract IDataRecord parseRecord (String[] line) throws ParseException;

	protected abstract int getExpectedRecordLength ();

	@Override
	protected void parseFile (File file) throws Exception
	{
		// Read once per file, not per row.
		int expected = getExpectedRecordLength ();
		try (CSVParser parser = CSVParser.parse (file, StandardCharsets.ISO_8859_1, CSVFormat.DEFAULT))
		{
			// There is no header handling here: the first row is parsed as data.
			for (CSVRecord row : parser)
			{
				String[] values = row.values ();
				IDataRecord record;
				try
				{
					// For example, expected 5 needs exactly 5 values, expected -5 allows up to 5,
					// and 0 passes all. A wrong count is reported and skipped like a parse
					// failure.
					if (expected > 0 && values.length != expected || expected < 0 && values.length > -expected)
						throw new ParseException ("Wrong number of values: " + values.length, 0);
					record = parseRecord (values);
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
