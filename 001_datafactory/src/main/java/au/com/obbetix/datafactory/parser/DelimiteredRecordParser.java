package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.File;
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

	/**
	 * The line comes unsplit. Throwing ParseFatalException rather than ParseException stops the
	 * rest of the file.
	 */
	public abstract IDataRecord parseDelimiteredRecord (String line) throws ParseException;

	@Override
	protected void parseFile (File file) throws Exception
	{
		// Reading the lines and handling the errors are left to parseLines.
		parseLines (file, line -> parseDelimiteredRecord (line));
	}
}
