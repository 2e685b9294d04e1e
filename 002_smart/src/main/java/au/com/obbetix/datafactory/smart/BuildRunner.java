package au.com.obbetix.datafactory.smart;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Runs smart builds. The sends of a build are synchronous, so a runner has nothing to wait for
 * and the wait flag changes nothing.
 */
public abstract class BuildRunner
{
	private static final Logger logger = Logger.getLogger (BuildRunner.class);

	/**
	 * wait is ignored; see the class comment.
	 */
	public BuildRunner (boolean wait)
	{
	}

	public abstract void runBuild (String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode) throws Exception;

	public abstract void runBuildDbProcess (String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode, List<IBuildersFactory> repositoryToProcess) throws Exception;

	public abstract Region[] getRegions ();

	/**
	 * Checks that the Solr server of the infostore and smartstore answers, so that a run stops
	 * before its first build when what it depends on is down.
	 */
	protected void resolveDependenceStatus () throws Exception
	{
		// A status request against the Solr base URL, not against a core.
		String url = ApplicationPropertiesReader.getSolrUrl () + "/admin/info/system";
		HttpURLConnection connection = (HttpURLConnection) new URL (url).openConnection ();
		try
		{
			if (connection.getResponseCode () != HttpURLConnection.HTTP_OK)
				throw new Exception ("Solr at " + url + " answers HTTP " + connection.getResponseCode ());
		}
		catch (IOException e)
		{
			throw new Exception ("Solr at " + url + " does not answer", e);
		}
		finally
		{
			connection.disconnect ();
		}
		logger.info ("Solr answers at " + url);
	}

	/**
	 * Runs one builder's full build.
	 */
	protected void build (SmartstoreBuilder builder, SourceProcessMonitor monitor) throws Exception
	{
		builder.build (getRegions (), monitor);
	}
}
