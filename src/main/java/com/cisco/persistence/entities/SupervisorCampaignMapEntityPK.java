/*
 * Composite key of the supervisor campaign map rows, made of two int columns, recordid and
 * profileid, embedded as the entity's identifier. Equality and hashing go through commons-lang
 * reflection over the instance fields, so both columns take part and the static serialVersionUID
 * does not.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 *
 * This class represents a composite Primary key for supervisor campaign map table
 *
 */
@Embeddable
public class SupervisorCampaignMapEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both ids are primitives, so a key made with the no-argument constructor holds 0 for each
     * until it is set.
     */
    @Column(name = "recordid", nullable = false)
    private int recordid;

    @Column(name = "profileid", nullable = false)
    private int profileid;

    /**
     * @return the recordid
     */
    public int getRecordid() {
        return recordid;
    }

    /**
     * @param recordid
     *            the recordid to set
     */
    public void setRecordid(int recordid) {
        this.recordid = recordid;
    }

    /**
     * @return the profileid
     */
    public int getProfileid() {
        return profileid;
    }

    /**
     * @param profileid
     *            the profileid to set
     */
    public void setProfileid(int profileid) {
        this.profileid = profileid;
    }

    public SupervisorCampaignMapEntityPK() {
    }

    /**
     * Takes the record id first and the profile id second; SupervisorCampaignMapEntity's
     * constructor passes its arguments in that order.
     */
    public SupervisorCampaignMapEntityPK(int recordId, int profileID) {
        this.profileid = profileID;
        this.recordid = recordId;
    }

    @Override
    public String toString() {
        return "com.cisco.persistence.entities.SupervisorCampaignMapEntityPK[profileid=" + profileid + ", recordid=" + recordid + "  ']'";
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
