/*
 * Subclasses RecordType without adding members, giving this package its own record type.
 */
package au.com.obbetix.lre.datafactory.data;

import au.com.obbetix.helper.datafactory.data.RecordType;

public class LreRecordType extends RecordType {

}
