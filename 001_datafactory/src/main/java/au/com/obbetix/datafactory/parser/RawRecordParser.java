package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Cuts a binary file into blocks of the record length its config sets and hands each block, with
 * its length, to the subclass. A last block that is cut short is handed on with its own length.
 */
public abstract class RawRecordParser extends AbstractRecordParser
{
	/**
	 * The record lengths a parser accepts; blocks of another length are reported and skipped.
	 */
	public static class RecordLengthRestriction
	{
		private final int minimum;

		private final int maximum;

		public RecordLengthRestriction (int minimum, int maximum)
		{
			this.minimum = minimum;
			this.maximum = maximum;
		}

		public boolean allows (int length)
		{
			// Both bounds are inclusive: (10, 20) allows 10 and 20.
			return length >= minimum && length <= maximum;
		}
	}

	public RawRecordParser (MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
	{
		super (metaData, parentDirectory, sourceProcessMonitor);
	}

	protected abstract IDataRecord parseRawRecord (byte[] array, int recordLength) throws RecordParseException;

	/**
	 * Null accepts every record length.
	 */
	public abstract RecordLengthRestriction getRecordLengthRestriction ();

	@Override
	protected void parseFile (File file) throws Exception
	{
		// The length must be positive. With 0 the first read returns 0 and the file yields no
		// records. A negative length throws when the array is made.
		int length = DataSourcePropertiesReader.getRecordLength (getStorageBuilder ().getDataConfiguration ());
		RecordLengthRestriction restriction = getRecordLengthRestriction ();
		try (InputStream in = new BufferedInputStream (new FileInputStream (file)))
		{
			byte[] block = new byte[length];
			int read;
			int number = 0;
			// readNBytes fills the block unless the stream ends, so only the last block can be
			// short, and 0 means end of file. For example, length 100 and a 250-byte file give
			// 100, 100, 50.
			while ((read = in.readNBytes (block, 0, length)) > 0)
			{
				// Counts every block from 1, rejected ones included, so the number in a report
				// matches the block's position.
				number++;
				IDataRecord record;
				try
				{
					if (restriction != null && !restriction.allows (read))
						throw new RecordParseException ("Record length " + read + " is not allowed");
					// The copy is exactly read bytes long and is not touched by later reads, so
					// the subclass may keep it while block is reused.
					record = parseRawRecord (Arrays.copyOf (block, read), read);
				}
				catch (RecordParseException | RuntimeException e)
				{
					reportError ("record " + number, e);
					continue;
				}
				storeRecord (record);
			}
		}
	}
}
