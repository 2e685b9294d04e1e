package au.com.obbetix.helper.datafactory.smart.data;

/**
 * Base of the constant holders of the smart records.
 */
public class SmartConsts {
}
