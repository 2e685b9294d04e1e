/*
 * Extends the inherited field names with string names for a begin and end change point, five
 * numbered text fields, CasNumber, CasDesc and Svhc.
 */
package au.com.obbetix.lre.datafactory.data;

public class Fields extends au.com.obbetix.helper.datafactory.data.Fields {

    public static final String NAME_BEGIN_CHANGE_POINT = "BeginChangePoint";
    public static final String NAME_END_CHANGE_POINT = "EndChangePoint";
    /**
     * The five text names differ only by their trailing digit, running from Text1 to Text5.
     */
    public static final String NAME_TEXT1 = "Text1";
    public static final String NAME_TEXT2 = "Text2";
    public static final String NAME_TEXT3 = "Text3";
    public static final String NAME_TEXT4 = "Text4";
    public static final String NAME_TEXT5 = "Text5";
    public static final String NAME_CAS_NUMBER = "CasNumber";
    public static final String NAME_CAS_DESC = "CasDesc";
    public static final String NAME_SVHC = "Svhc";
}
