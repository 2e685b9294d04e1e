package au.com.obbetix.datafactory.monitor;

/**
 * Lookup data that a run shares between its sources through the status monitor.
 */
public interface IDataExchanger
{
}
