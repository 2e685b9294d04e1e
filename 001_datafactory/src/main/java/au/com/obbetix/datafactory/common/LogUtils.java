package au.com.obbetix.datafactory.common;

import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import org.apache.log4j.Logger;

/**
 * The processing log, which gets one line per source of a run.
 */
public class LogUtils
{
	/**
	 * The logger is named "processing" and not by class, so the log4j settings can send it to its
	 * own file.
	 */
	private static final Logger processingLog = Logger.getLogger ("processing");

	public static Logger getLoggerProc ()
	{
		return processingLog;
	}

	/**
	 * One processing log line: the source, its status, its record and error counts and how long
	 * it took.
	 */
	public static String prepreMessage (long start, long end, String configName, SourceProcessMonitor monitor)
	{
		// Example: "prices.xml: COMPLETED, records 1200, errors 3, time 0:01:05.250".
		StringBuilder message = new StringBuilder ();
		message.append (configName).append (": ").append (monitor.getStatus ());
		message.append (", records ").append (monitor.getRecordCount ());
		message.append (", errors ").append (monitor.getErrorCount ());
		message.append (", time ").append (TimeUtils.formatTime (end - start));
		// The message is only present when one was set, for example after a crash.
		if (monitor.getMessage () != null)
			message.append (", ").append (monitor.getMessage ());
		return message.toString ();
	}
}
