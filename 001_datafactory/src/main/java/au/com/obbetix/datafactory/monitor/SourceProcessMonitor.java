package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.monitor.status.Status;

import org.apache.log4j.Logger;

/**
 * The status of one source of a run, with the number of records it stored and the errors the
 * parsers reported for it.
 */
public class SourceProcessMonitor
{
	private static final Logger logger = Logger.getLogger (SourceProcessMonitor.class);

	private final String sourceName;

	private Status status = Status.RUNNING;

	private String message;

	private int recordCount;

	private int errorCount;

	/**
	 * Instances are made only through ProcessMonitor.
	 */
	SourceProcessMonitor (String sourceName)
	{
		this.sourceName = sourceName;
	}

	public synchronized void recordStored ()
	{
		recordCount++;
	}

	/**
	 * Reports a record that could not be parsed; the source goes on with the next one.
	 */
	public synchronized void recordFailed (String error)
	{
		// A failed record is counted as an error, never as a stored record.
		errorCount++;
		logger.error (sourceName + ": " + error);
	}

	/**
	 * Ends the source; a source that did not crash is completed.
	 */
	public synchronized void complete ()
	{
		// A status set before this, such as CRASHED, is kept. Each call logs again.
		if (status == Status.RUNNING)
			status = Status.COMPLETED;
		logger.info (sourceName + " " + status + ": " + recordCount + " records, " + errorCount + " errors");
	}

	public synchronized Status getStatus ()
	{
		return status;
	}

	/**
	 * This overwrites any status, including back to RUNNING.
	 */
	public synchronized void setStatus (Status status)
	{
		this.status = status;
	}

	public synchronized String getMessage ()
	{
		return message;
	}

	public synchronized void setMessage (String message)
	{
		this.message = message;
	}

	public synchronized int getRecordCount ()
	{
		return recordCount;
	}

	public synchronized int getErrorCount ()
	{
		return errorCount;
	}
}
