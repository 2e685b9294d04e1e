/*
 * Extends the inherited constants with four string keys naming a rule's original catalogue,
 * catalogue alias, begin code and end code.
 */
package au.com.obbetix.lre.datafactory.data;

public class Consts extends au.com.obbetix.helper.datafactory.data.Consts {
    
    public static final String RULE1_FIELDS_ORIGINAL_CATALOGUE = "originalCat";
    public static final String RULE1_FIELDS_CATALOGUE_ALIAS = "aliasCat";
    public static final String RULE1_FIELDS_BEGIN_CODE = "beginCode";
    public static final String RULE1_FIELDS_END_CODE = "endCode";
}
