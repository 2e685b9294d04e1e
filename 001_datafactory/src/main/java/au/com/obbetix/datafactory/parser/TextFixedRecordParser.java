package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.File;

/**
 * Hands each line of a text file, with its length, to the subclass. Lines are read as
 * ISO-8859-1, so every byte comes through unchanged.
 */
public abstract class TextFixedRecordParser extends AbstractRecordParser
{
	public TextFixedRecordParser (MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
	{
		super (metaData, parentDirectory, sourceProcessMonitor);
	}

	public abstract IDataRecord parseTextFixedRecord (String line, int recordLength) throws RecordParseException;

	@Override
	protected void parseFile (File file) throws Exception
	{
		// The record length is the line's own length, so short lines come through and the subclass
		// must check it.
		parseLines (file, line -> parseTextFixedRecord (line, line.length ()));
	}

	/**
	 * The trimmed field of the given length at the offset; the part past the end of the line is
	 * empty.
	 */
	protected String parseString (String line, int offset, int length)
	{
		// For example, with the line "AB  CD", offset 4 and length 5 give "CD", and offset 6 gives
		// "". A negative offset throws.
		if (offset >= line.length ())
			return "";
		return line.substring (offset, Math.min (offset + length, line.length ())).trim ();
	}
}
