package au.com.obbetix.lre.datafactory.smart;

/**
 * Different types of smartstore sources
 */
public enum SmartSourceType {

    /** Standard smartstore sources used to generate documents */
    BODY,

    /** Documents used to augment the body documents */
    AUX
}
