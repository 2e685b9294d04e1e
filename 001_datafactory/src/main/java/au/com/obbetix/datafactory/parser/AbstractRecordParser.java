package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.StorageBuilder;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;

import java.io.BufferedReader;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Reads one source file, the one its metadata names in the parent directory, and hands every
 * record its subclass makes to the storage builder. A record that fails is reported to the
 * source's monitor and the file goes on; a fatal error stops the file.
 */
public abstract class AbstractRecordParser
{
	protected MetaData metaData;

	protected String parentDirectory;

	protected SourceProcessMonitor sourceProcessMonitor;

	protected RepositoryType repositoryType;

	/**
	 * This must be set before parse, because storeRecord uses it unchecked.
	 */
	private StorageBuilder storageBuilder;

	public AbstractRecordParser (MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor)
	{
		this.metaData = metaData;
		this.parentDirectory = parentDirectory;
		this.sourceProcessMonitor = sourceProcessMonitor;
	}

	public void setRepositoryType (RepositoryType repositoryType)
	{
		this.repositoryType = repositoryType;
	}

	public StorageBuilder getStorageBuilder ()
	{
		return storageBuilder;
	}

	public void setStorageBuilder (StorageBuilder storageBuilder)
	{
		this.storageBuilder = storageBuilder;
	}

	/**
	 * A new id for each record.
	 */
	protected String generateId ()
	{
		// The UUID is random, so parsing the same file twice gives different ids, unlike the
		// natural record id.
		return UUID.randomUUID ().toString ();
	}

	public void parse () throws Exception
	{
		// The file is the name in the metadata, resolved under parentDirectory.
		parseFile (new File (parentDirectory, metaData.getMetaSourcename ()));
	}

	protected abstract void parseFile (File file) throws Exception;

	/**
	 * Turns one line of a text source into a record.
	 */
	protected interface LineParser
	{
		IDataRecord parse (String line) throws Exception;
	}

	/**
	 * Reads a text file line by line as ISO-8859-1, so every byte comes through unchanged, and
	 * stores the record each line gives. A line that fails is reported and skipped; a
	 * ParseFatalException stops the file.
	 */
	protected void parseLines (File file, LineParser lineParser) throws Exception
	{
		// ISO-8859-1 maps every byte to one char, so decoding never fails. readLine splits at \n,
		// \r or \r\n.
		try (BufferedReader reader = Files.newBufferedReader (file.toPath (), StandardCharsets.ISO_8859_1))
		{
			String line;
			// Lines are numbered from 1 for the messages.
			int lineNumber = 0;
			while ((line = reader.readLine ()) != null)
			{
				lineNumber++;
				IDataRecord record;
				try
				{
					record = lineParser.parse (line);
				}
				catch (ParseFatalException e)
				{
					// This returns normally, so the caller goes on with the next file while the
					// monitor marks the source crashed.
					reportFatalError ("line " + lineNumber, e);
					return;
				}
				catch (Exception e)
				{
					// Any other exception counts one error, and the line is skipped.
					reportError ("line " + lineNumber, e);
					continue;
				}
				// A null record is skipped by addRecord. An exception while storing is not caught
				// here and stops the file.
				storeRecord (record);
			}
		}
	}

	/**
	 * Stores a parsed record; null means there is no record to store.
	 */
	protected void storeRecord (IDataRecord record) throws Exception
	{
		storageBuilder.addRecord (record);
	}

	protected void reportError (String position, Exception e)
	{
		sourceProcessMonitor.recordFailed (metaData.getMetaSourcename () + ", " + position + ": " + e);
	}

	/**
	 * Reports a fatal error; the caller stops the file.
	 */
	protected void reportFatalError (String position, Exception e)
	{
		reportError (position, e);
		// CRASHED stays through SourceProcessMonitor.complete, so the whole run reports a crash.
		sourceProcessMonitor.setStatus (Status.CRASHED);
		sourceProcessMonitor.setMessage ("Stopped " + metaData.getMetaSourcename () + " at " + position + ": " + e.getMessage ());
	}
}
