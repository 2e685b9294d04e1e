/*
 * Adds the lexicon, supersession and spec-codes config names that BuildRunner.getBuilder matches.
 */
package au.com.obbetix.lre.datafactory.smart;

public class Configs extends au.com.obbetix.helper.datafactory.smart.Configs {

    public static final String SS_CONF = "ss-config.xml";
    public static final String LEXICON_SMART_CONF = "lxsmart-config.xml";
    public static final String SMART_SPECCODES = "smartspeccodes-config.xml";
}
