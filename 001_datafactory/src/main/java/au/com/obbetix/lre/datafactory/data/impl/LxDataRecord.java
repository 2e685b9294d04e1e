/*
 * Extends LexiconDataRecord as a JPA-annotated type with a database-generated pgId key and a
 * repositoryType text field that can be set but has no getter here.
 */
package au.com.obbetix.lre.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.impl.LexiconDataRecord;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

@Entity
@MappedSuperclass
public class LxDataRecord extends LexiconDataRecord {

    private static final long serialVersionUID = 1L;

    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name="pgId", nullable=false, unique=true)
	private int pgId;
    
    private String repositoryType;

    public LxDataRecord() {}
    
    public LxDataRecord(MetaData metaData) {
        super(metaData);
    }
    
    public void setRepositoryType(String repositoryType) {
        this.repositoryType = repositoryType;
    }
}
