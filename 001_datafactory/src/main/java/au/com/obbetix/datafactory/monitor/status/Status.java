package au.com.obbetix.datafactory.monitor.status;

/**
 * The state of a run or of one of its sources.
 */
public enum Status
{
	/**
	 * RUNNING lasts until complete. CRASHED survives complete.
	 */
	RUNNING, COMPLETED, CRASHED
}
