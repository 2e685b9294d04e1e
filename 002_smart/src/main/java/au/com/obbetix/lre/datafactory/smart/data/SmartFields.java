/*
 * Extends the helper SmartFields with one extra field name, ChangePoints.
 */
package au.com.obbetix.lre.datafactory.smart.data;

public class SmartFields extends au.com.obbetix.helper.datafactory.smart.data.SmartFields
{
  public static final String NAME_CHANGE_POINTS = "ChangePoints";
}
