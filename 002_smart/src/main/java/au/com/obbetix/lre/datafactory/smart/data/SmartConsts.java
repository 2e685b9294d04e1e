/*
 * Re-exposes the helper package's SmartConsts under this package, adding nothing.
 */
package au.com.obbetix.lre.datafactory.smart.data;

public class SmartConsts extends au.com.obbetix.helper.datafactory.smart.data.SmartConsts {
}
