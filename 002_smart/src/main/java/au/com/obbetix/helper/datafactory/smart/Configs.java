package au.com.obbetix.helper.datafactory.smart;

/**
 * Base of the holders of smart build config file names.
 */
public class Configs {
}
