/*
 * Formats millisecond durations as h:mm:ss.mmm and logs elapsed times with them.
 */
package au.com.obbetix.datafactory.common;

import org.apache.log4j.Logger;

/**
 * Logs elapsed times.
 */
public class TimeUtils
{
	public static void printTime (long start, long finish, Logger logger)
	{
		logger.info ("Elapsed time: " + formatTime (finish - start));
	}

	static String formatTime (long millis)
	{
		long seconds = millis / 1000;
		// Example: 3723456 ms is 3723 seconds, giving 1:02:03.456; hours are never wrapped.
		return String.format ("%d:%02d:%02d.%03d", seconds / 3600, seconds / 60 % 60, seconds % 60, millis % 1000);
	}
}
