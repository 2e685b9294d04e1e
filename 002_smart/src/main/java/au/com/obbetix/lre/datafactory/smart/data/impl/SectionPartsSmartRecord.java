/*
 * Makes the helper section-parts record a JPA entity keyed by a database-generated pgId and
 * declares "PS" as its type id. It overrides no methods, so all other behaviour is inherited.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class SectionPartsSmartRecord extends au.com.obbetix.helper.datafactory.smart.data.impl.SectionPartsSmartRecord {

  private static final long serialVersionUID = 1L;

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "pgId", nullable = false, unique = true)
  private int pgId;

  public static final String SMART_RECORD_TYPE_ID = "PS";
}
