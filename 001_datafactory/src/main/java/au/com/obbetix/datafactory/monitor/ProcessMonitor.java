/*
 * Tracks one run against a repository. It hands out one source monitor per source and, on
 * complete, derives and logs the run status from them.
 */
package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.monitor.status.Status;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The status of one run against a repository. It crashes when one of its sources crashed.
 */
public class ProcessMonitor
{
	private static final Logger logger = Logger.getLogger (ProcessMonitor.class);

	private final RepositoryType repositoryType;

	private final List<SourceProcessMonitor> sourceMonitors = new ArrayList<SourceProcessMonitor> ();

	private Status status = Status.RUNNING;

	/**
	 * Only StatusMonitor.startNewProcessMonitor makes these, as the constructor is
	 * package-private.
	 */
	ProcessMonitor (RepositoryType repositoryType)
	{
		this.repositoryType = repositoryType;
	}

	public synchronized SourceProcessMonitor startNewSourceProcessMonitor (String sourceName)
	{
		SourceProcessMonitor monitor = new SourceProcessMonitor (sourceName);
		sourceMonitors.add (monitor);
		return monitor;
	}

	public synchronized void complete ()
	{
		// Starts at COMPLETED, and any CRASHED source turns the run CRASHED; a source still
		// RUNNING does not.
		status = Status.COMPLETED;
		for (SourceProcessMonitor monitor : sourceMonitors)
		{
			if (monitor.getStatus () == Status.CRASHED)
				status = Status.CRASHED;
		}
		logger.info (repositoryType + " run " + status + ", sources: " + sourceMonitors.size ());
	}

	public synchronized Status getStatus ()
	{
		return status;
	}

	public synchronized List<SourceProcessMonitor> getSourceProcessMonitors ()
	{
		// A copy, so callers can iterate while sources are still being added.
		return new ArrayList<SourceProcessMonitor> (sourceMonitors);
	}
}
