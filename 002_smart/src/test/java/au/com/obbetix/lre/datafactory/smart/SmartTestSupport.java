package au.com.obbetix.lre.datafactory.smart;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.lre.datafactory.SolrTestSupport;
import au.com.obbetix.lre.datafactory.dataimport.DataExchanger;

import java.util.List;

/**
 * Runs smart builds the way BuildRunner.main does, against the in-process Solr.
 */
public abstract class SmartTestSupport extends SolrTestSupport
{
	/**
	 * Builds the configs in order and returns the monitors of their sources.
	 */
	protected static List<SourceProcessMonitor> build (String... configs) throws Exception
	{
		// Each call gets a fresh monitor, so earlier builds never show up in the result.
		StatusMonitor statusMonitor = new StatusMonitor (new DataExchanger ());
		new BuildRunner ().runBuild (configs, statusMonitor, OptimizationCommand.OPTIMIZE_SKIP, Mode.UPDATE, null);
		// Only the first process monitor's sources are returned; if the run registered none,
		// get(0) throws.
		return statusMonitor.getProcessMonitors ().get (0).getSourceProcessMonitors ();
	}
}
