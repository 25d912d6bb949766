/*
 * Maps a row of the contactwrapupdata table. The row is identified by the embedded composite key
 * ContactWrapupDataRecordEntityPK and also carries a wrap-up index and a contact id. equals and
 * hashCode both delegate to that key, so two records are the same exactly when their keys are
 * equal.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Entity
@Table(name = "contactwrapupdata")
public class ContactWrapupDataRecordEntity extends AbstractHistoricalRecord implements Serializable {

    private static final long serialVersionUID = 9105963315802657864L;

    /**
     * Defaults to 1 when not set. It sits outside the key, so it plays no part in equality.
     */
    @Column(name = "wrapupindex", nullable = false)
    private short wrapupIndex = 1;

    public short getWrapupIndex() {
	return wrapupIndex;
    }

    public void setWrapupIndex(final short wrapupIndex) {
	this.wrapupIndex = wrapupIndex;
    }

    public String getStitchingContactID() {
	return stitchingContactID;
    }

    public void setStitchingContactID(final String stitchingContactID) {
	this.stitchingContactID = stitchingContactID;
    }

    /**
     * The Java name differs from the mapped column, which is contactid.
     */
    @Column(name = "contactid")
    private String stitchingContactID;

    /**
     * There is no setter, so only the two-argument constructor or the JPA provider fills the key.
     * A record made with the no-argument constructor keeps a null key.
     */
    @EmbeddedId
    private ContactWrapupDataRecordEntityPK contactWrapupDataRecordEntityPK = null;

    public ContactWrapupDataRecordEntity() {

    }

    public ContactWrapupDataRecordEntity(final ContactWrapupDataRecordEntityPK contactWrapupDataRecordEntityPK,
	    final String stitchingContactID) {
	this.contactWrapupDataRecordEntityPK = contactWrapupDataRecordEntityPK;
	this.stitchingContactID = stitchingContactID;

    }

    @Override
    public boolean equals(final Object obj) {
	if (!(obj instanceof ContactWrapupDataRecordEntity)) {
	    return false;
	}
	final ContactWrapupDataRecordEntity other = (ContactWrapupDataRecordEntity) obj;
	return Objects.equals(contactWrapupDataRecordEntityPK, other.contactWrapupDataRecordEntityPK);
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	// Needs the key to be set: with a null key this call throws NullPointerException, whereas
	// equals handles a null key.
	return prime + contactWrapupDataRecordEntityPK.hashCode();
    }

    @Override
    public String toString() {
	return ReflectionToStringBuilder.toString(this);

    }

}
