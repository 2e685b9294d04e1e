package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.common.RepositoryType;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the status of a run: one process monitor per repository run, each with one source
 * monitor per source.
 */
public class StatusMonitor
{
	private final IDataExchanger dataExchanger;

	private final List<ProcessMonitor> processMonitors = new ArrayList<ProcessMonitor> ();

	public StatusMonitor (IDataExchanger dataExchanger)
	{
		this.dataExchanger = dataExchanger;
	}

	/**
	 * Each call adds a monitor, and the list grows for the life of this object.
	 */
	public synchronized ProcessMonitor startNewProcessMonitor (RepositoryType repositoryType)
	{
		ProcessMonitor monitor = new ProcessMonitor (repositoryType);
		processMonitors.add (monitor);
		return monitor;
	}

	public synchronized List<ProcessMonitor> getProcessMonitors ()
	{
		// A copy is returned, so the list can change while callers iterate.
		return new ArrayList<ProcessMonitor> (processMonitors);
	}
}
