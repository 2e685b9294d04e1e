package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.monitor.StatusMonitor;

/**
 * Processes auxiliary data of a module beside its sources.
 */
public interface AuxiliaryDataProcessor
{
	/**
	 * Any exception is thrown on to the caller.
	 */
	void processAuxiliaryData (StatusMonitor statusMonitor) throws Exception;
}
