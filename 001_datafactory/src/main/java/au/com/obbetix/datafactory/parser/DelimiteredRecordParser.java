package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;

/**
 * Hands each line of a delimited text file to the subclass, which splits it. A ParseFatalException
 * stops the file.
 */
public abstract class DelimiteredRecordParser extends AbstractRecordParser
{
	public DelimiteredRecordParser (MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
	{
		super (metaData, parentDirectory, sourceProcessMonitor);
	}

	public abstract IDataRecord parseDelimiteredRecord (String line) throws ParseException;

	@Override
	protected void parseFile (File file) throws Exception
	{
		try (BufferedReader reader = Files.newBufferedReader (file.toPath (), StandardCharsets.ISO_8859_1))
		{
			String line;
			int lineNumber = 0;
			while ((line = reader.readLine ()) != null)
			{
				lineNumber++;
				IDataRecord record;
				try
				{
					record = parseDelimiteredRecord (line);
				}
				catch (ParseFatalException e)
				{
					reportFatalError ("line " + lineNumber, e);
					return;
				}
				catch (ParseException | RuntimeException e)
				{
					reportError ("line " + lineNumber, e);
					continue;
				}
				storeRecord (record);
			}
		}
	}
}
