package au.com.obbetix.datafactory.sender;

import au.com.obbetix.datafactory.dataimport.OptimizationCompleteListener;
import au.com.obbetix.datafactory.dataimport.StorageBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Keeps one sender per smartstore core for a run, so that every builder that writes to a core
 * goes through the same one, and finishes them all at the end of the run.
 */
public class SenderFactory
{
	private static final Logger logger = Logger.getLogger (SenderFactory.class);

	/**
	 * Static, so all builders of the process share it. Insertion order makes finishAll go through
	 * senders in creation order.
	 */
	private static final Map<String, StorageBuilder> senders = new LinkedHashMap<String, StorageBuilder> ();

	public static synchronized StorageBuilder getSender (String url, boolean doPost)
	{
		// doPost of the first caller for a URL holds; later calls get that sender whatever they
		// pass.
		return senders.computeIfAbsent (url, key -> new StorageBuilder (key, null, doPost, null));
	}

	/**
	 * Optimizes each core, then tells the listener.
	 */
	public static void optimize (Set<String> urls, OptimizationCompleteListener listener) throws Exception
	{
		for (String url : urls)
		{
			logger.info ("Optimizing " + url);
			// Makes a sender with posting on if the core has none yet.
			getSender (url, true).optimize ();
		}
		listener.optimizationComplete ();
	}

	/**
	 * Sends and commits what is pending on every sender and closes them; with wait each commit
	 * returns when its documents can be searched.
	 */
	public static synchronized void finishAll (boolean wait) throws Exception
	{
		for (StorageBuilder sender : senders.values ())
		{
			sender.commit (wait);
			sender.close ();
		}
		// Cleared, so the next run makes new senders.
		senders.clear ();
	}
}
