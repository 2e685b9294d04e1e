/*
 * Reuses the helper hierarchy lexicon record as it is, declaring only its own "SHL" type constant.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

public class SectionHierarchyLexSmartRecord extends au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchyLexSmartRecord {
	
	private static final long serialVersionUID = 1L;
	
	public static final String SMART_RECORD_TYPE_ID = "SHL";

}
