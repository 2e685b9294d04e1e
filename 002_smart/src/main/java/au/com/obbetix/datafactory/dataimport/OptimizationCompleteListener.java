/*
 * Reports the end of an optimization: the monitor, command, core URLs and runner given at
 * construction are kept unchanged, and optimizationComplete writes them as one info log line. It
 * changes no state and calls nothing else.
 */
package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.smart.BuildRunner;

import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Told when the cores of a run have been optimized; it reports them with the run's status.
 */
public class OptimizationCompleteListener
{
	private static final Logger logger = Logger.getLogger (OptimizationCompleteListener.class);

	private final ProcessMonitor processMonitor;

	private final OptimizationCommand command;

	private final Set<String> urls;

	private final BuildRunner runner;

	public OptimizationCompleteListener (ProcessMonitor processMonitor, OptimizationCommand command, Set<String> urls, BuildRunner runner)
	{
		this.processMonitor = processMonitor;
		this.command = command;
		this.urls = urls;
		this.runner = runner;
	}

	public void optimizationComplete ()
	{
		// The status is read from the monitor at the moment of the call, so it shows the run's
		// state when optimization ends, not when the listener was made.
		logger.info (runner.getClass ().getSimpleName () + " " + command + ": optimized " + urls + ", run " + processMonitor.getStatus ());
	}
}
