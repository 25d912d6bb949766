/*
 * Composite key for ApplicationPromptMapEntity, made of a record id and a profile id and embedded
 * in that entity. Equality on both ints, with a matching hash, lets the persistence context and
 * hash-based collections treat two key objects holding the same pair as one row.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Embeddable
public class ApplicationPromptMapEntityPK implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "recordid", nullable = false)
    private int recordid = -1;

    @Column(nullable = false)
    private int profileid;

    public ApplicationPromptMapEntityPK() {
    }

    /**
     * Constructor.
     * 
     * @param recordid
     *            record id of the row.
     * @param profileid
     *            The profile id of the row.
     */
    public ApplicationPromptMapEntityPK(int recordid, int profileid) {
        this.recordid = recordid;
        this.profileid = profileid;
    }

    /**
     * Copies both ids into a new, separate key. A null argument throws NullPointerException at the
     * first getter call.
     */
    public ApplicationPromptMapEntityPK(ApplicationPromptMapEntityPK applicationPromptMapEntityPK) {
        this.recordid = applicationPromptMapEntityPK.getRecordid();
        this.profileid = applicationPromptMapEntityPK.getProfileid();
    }

    public int getRecordid() {
        return recordid;
    }

    public void setRecordid(int recordid) {
        this.recordid = recordid;
    }

    public int getProfileid() {
        return profileid;
    }

    public void setProfileid(int profileid) {
        this.profileid = profileid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof ApplicationPromptMapEntityPK)) {
            return false;
        }
        ApplicationPromptMapEntityPK that = (ApplicationPromptMapEntityPK) other;
        return this.recordid == that.recordid && this.profileid == that.profileid;
    }

    @Override
    public int hashCode() {
        // For example, recordid 2 and profileid 5 give 31*2+5 = 67. Large values wrap in int
        // arithmetic, which is harmless because only equal keys must hash alike.
        return 31 * recordid + profileid;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
