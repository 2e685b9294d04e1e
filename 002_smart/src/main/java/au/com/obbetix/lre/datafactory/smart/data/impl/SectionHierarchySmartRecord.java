/*
 * Makes the helper section hierarchy record a JPA entity whose key, pgId, is generated by the
 * database on insert, and declares "SH" as its type id; it overrides no methods.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class SectionHierarchySmartRecord extends au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord {
	
    private static final long serialVersionUID = 1L;
    
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "pgId", nullable = false, unique = true)
    private int pgId;    
    
	public static final String SMART_RECORD_TYPE_ID = "SH";

}
