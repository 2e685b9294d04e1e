package au.com.obbetix.lre.datafactory.dataimport;

import au.com.obbetix.datafactory.common.KeyBean2Strings;
import au.com.obbetix.datafactory.monitor.IDataExchanger;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds two lookup maps that are passed to the StatusMonitor. Both are null until set, and the
 * setters and getters keep the caller's map references as they are.
 */
public class DataExchanger implements IDataExchanger
{
	private Map<String, String> vinPrefixCatTypeMap;
	/**
	 * Keyed by a KeyBean2Strings pair, so that class's equals and hashCode decide which keys
	 * match.
	 */
	private Map<KeyBean2Strings, ArrayList<String>> featureAVSMap;

	/**
	 * Gets the vin prefix cat type map.
	 * 
	 * @return the vin prefix cat type map
	 */
	public Map<String, String> getVinPrefixCatTypeMap ()
	{
		return vinPrefixCatTypeMap;
	}

	/**
	 * Sets the vin prefix cat type map.
	 * 
	 * @param vinPrefixCatTypeMap
	 *            the vin prefix cat type map
	 */
	public void setVinPrefixCatTypeMap (Map<String, String> vinPrefixCatTypeMap)
	{
		this.vinPrefixCatTypeMap = vinPrefixCatTypeMap;
	}

	/**
	 * Gets the feature avs map.
	 * 
	 * @return the feature avs map
	 */
	public Map<KeyBean2Strings, ArrayList<String>> getFeatureAVSMap ()
	{
		return featureAVSMap;
	}

	/**
	 * Sets the feature avs map.
	 * 
	 * @param featureAVSMap
	 *            the feature avs map
	 */
	public void setFeatureAVSMap (Map<KeyBean2Strings, ArrayList<String>> featureAVSMap)
	{
		this.featureAVSMap = featureAVSMap;
	}

}
