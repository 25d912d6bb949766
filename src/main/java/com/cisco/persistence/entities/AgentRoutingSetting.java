/*
 * JPA entity holding one routing setting row per profile: whether work is automatic or manual, and
 * a wrap-up time. Identity rests on profileID alone, since equals and hashCode ignore autoWork and
 * wrapUpTime.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "AgentRoutingSetting")
public class AgentRoutingSetting implements Serializable {

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "profileID", nullable = false)
    private Integer profileID = 0;

    // 1 - Auto Work, 0 - Manual Work
    @Column(name = "autoWork", nullable = false)
    private boolean autoWork = false;

    /**
     * Defaults to 0 when the no-argument or profile-only constructor is used.
     */
    @Column(name = "wrapUpTime", nullable = false)
    private short wrapUpTime = 0;

    public AgentRoutingSetting() {
    }

    public AgentRoutingSetting(Integer profileID) {
        this.profileID = profileID;
    }

    public AgentRoutingSetting(Integer profileID, boolean autoWork,
            short wrapUpTime) {
        this.profileID = profileID;
        this.autoWork = autoWork;
        this.wrapUpTime = wrapUpTime;
    }

    public Integer getProfileID() {
        return this.profileID;
    }

    public void setProfileID(Integer profileID) {
        this.profileID = profileID;
    }

    public boolean getAutoWork() {
        return this.autoWork;
    }

    public void setAutoWork(boolean autoWork) {
        this.autoWork = autoWork;
    }

    public short getWrapUpTime() {
        return this.wrapUpTime;
    }

    public void setWrapUpTime(short wrapUpTime) {
        this.wrapUpTime = wrapUpTime;
    }

    @Override
    public int hashCode() {
        // Hashes profileID alone, giving 0 when it is null, so that it stays consistent with
        // equals.
        int hash = 0;
        hash += (this.profileID != null ? this.profileID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Two settings are equal when their profile IDs are equal, including when both are null. A
        // null argument or an object of another type gives false. Settings for profile 5 with
        // different autoWork values still compare equal.
        if (!(object instanceof AgentRoutingSetting)) {
            return false;
        }
        AgentRoutingSetting other = (AgentRoutingSetting) object;
        if ((this.profileID == null && other.profileID != null)
                || (this.profileID != null && !this.profileID
                        .equals(other.profileID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.uccx.w1upgrade.entities.AgentRoutingSetting[profileID="
                + this.profileID + ']';
    }

}
