/*
 * Implements the framework's auxiliary-data hook with an empty body, so processAuxiliaryData does
 * nothing and throws nothing.
 */
package au.com.obbetix.lre.datafactory.dataimport;

import au.com.obbetix.datafactory.monitor.StatusMonitor;

import org.apache.log4j.Logger;

public class AuxiliaryDataProcessor implements au.com.obbetix.datafactory.dataimport.AuxiliaryDataProcessor
{
	/** The logger. */
	private static final Logger logger = Logger.getLogger (AuxiliaryDataProcessor.class);

	@Override
	public void processAuxiliaryData (StatusMonitor statusMonitor) throws Exception
	{

	}
}
