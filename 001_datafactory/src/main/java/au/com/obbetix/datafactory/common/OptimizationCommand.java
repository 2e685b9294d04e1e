package au.com.obbetix.datafactory.common;

/**
 * Whether the Solr cores a build wrote to are optimized when the build has finished.
 */
public enum OptimizationCommand
{
	/**
	 * OPTIMIZE_SKIP leaves the cores unmerged after the build.
	 */
	OPTIMIZE_SKIP, OPTIMIZE_AFTER_JOB_COMPLETED
}
