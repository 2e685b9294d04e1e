/*
 * Command-line entry point that posts one configured source into the INFOSTORE repository and logs
 * how long the run took. It wires a DataPoster with this module's ObjectFactory and a
 * StatusMonitor holding a DataExchanger, then calls post and complete in that order.
 */
package au.com.obbetix.lre.datafactory.dataimport;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.monitor.StatusMonitor;

import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * The Class InfostorePoster.
 */
public class InfostorePoster
{
	/** The logger. */
	private static final Logger logger = Logger.getLogger (InfostorePoster.class);

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main (String[] args)
	{
		long start = System.currentTimeMillis ();

		DataPoster poster = new DataPoster ();
		poster.doPost = true;
		ObjectFactory objectFactory = new ObjectFactory ();
		StatusMonitor statusMonitor = new StatusMonitor (new DataExchanger ());
		String[] arguments;
		// Only the first argument is used, trimmed; with no arguments the default config file name
		// is used instead.
		if (args.length > 0)
			arguments = new String[] { args[0].trim () };
		else
			arguments = new String[] { "addvehinfo-config.xml" };
		try
		{
			poster.post (arguments, RepositoryType.INFOSTORE, objectFactory, statusMonitor);
			poster.complete ();
		}
		catch (Exception e)
		{
			// The failure is logged and not rethrown, so the source list and timing below are
			// still logged.
			logger.error ("Infostore Posting failure", e);
		}
		long finish = System.currentTimeMillis ();

		logger.info ("Sources: " + Arrays.toString (arguments));
		TimeUtils.printTime (start, finish, logger);
	}

}
