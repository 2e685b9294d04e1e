/*
 * Holds only string constants that name record types by a "Character" label and a number or a
 * range such as 1to5; the class has no methods and no state.
 */
package au.com.obbetix.lre.datafactory.smart.data;

public class SmartRecordType
{
  public static final String RECORDTYPE_CHARACTER_9 = "Character9";
  public static final String RECORDTYPE_CHARACTER_10 = "Character10";
  public static final String RECORDTYPE_CHARACTER_1TO5 = "Character1to5";
  
  public static final String RECORDTYPE_CHARACTER_11 = "Character11";
  public static final String RECORDTYPE_CHARACTER_5 = "Character5";
  public static final String RECORDTYPE_CHARACTER_6 = "Character6";
  public static final String RECORDTYPE_CHARACTER_7 = "Character7";
  public static final String RECORDTYPE_CHARACTER_8 = "Character8";
}
