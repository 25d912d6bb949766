/*
 * Maps one row of the agentroutingsetting table to an entity keyed by profileid, with two short
 * settings, autowork and wrapuptime. The named queries look up rows by any one column, or return
 * just autowork, or autowork with wrapuptime, for a given profile. Callers use the
 * Agentroutingsetting.* query names, while the JPQL itself uses the entity name ABRSEntity. equals
 * and hashCode rest on profileid alone, so the two settings never affect set or map membership.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "agentroutingsetting")
@NamedQueries({
    @NamedQuery(name = "Agentroutingsetting.findByProfileid", query = "SELECT a FROM ABRSEntity a WHERE a.profileid = :profileid"),
    @NamedQuery(name = "Agentroutingsetting.findByAutowork", query = "SELECT a FROM ABRSEntity a WHERE a.autowork = :autowork"),
    @NamedQuery(name = "Agentroutingsetting.findByWrapuptime", query = "SELECT a FROM ABRSEntity a WHERE a.wrapuptime = :wrapuptime"),
    @NamedQuery(name = "Agentroutingsetting.selectAutoWrapByProf", query = "SELECT a.autowork, a.wrapuptime FROM ABRSEntity a WHERE a.profileid = :profileid"),
    @NamedQuery(name = "Agentroutingsetting.selectAutoByProf", query = "SELECT a.autowork FROM ABRSEntity a WHERE a.profileid = :profileid")
    })
public class ABRSEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "profileid", nullable = false)
    private Integer profileid;
    @Column(name = "autowork", nullable = false)
    private short autowork;
    @Column(name = "wrapuptime", nullable = false)
    private short wrapuptime;

    public ABRSEntity() {
    }

    // autowork and wrapuptime stay at the primitive default 0, and that is what gets written to
    // their non-null columns unless they are set first.
    public ABRSEntity(Integer profileid) {
        this.profileid = profileid;
    }

    public ABRSEntity(Integer profileid, short autowork, short wrapuptime) {
        this.profileid = profileid;
        this.autowork = autowork;
        this.wrapuptime = wrapuptime;
    }

    public Integer getProfileid() {
        return profileid;
    }

    public void setProfileid(Integer profileid) {
        this.profileid = profileid;
    }

    public short getAutowork() {
        return autowork;
    }

    public void setAutowork(short autowork) {
        this.autowork = autowork;
    }

    public short getWrapuptime() {
        return wrapuptime;
    }

    public void setWrapuptime(short wrapuptime) {
        this.wrapuptime = wrapuptime;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (profileid != null ? profileid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ABRSEntity)) {
            return false;
        }
        ABRSEntity other = (ABRSEntity) object;
        // Two instances whose profileid is null count as equal, and a null id never equals a set
        // one. For example, ids 7 and 7 match whatever their settings are.
        if ((this.profileid == null && other.profileid != null) || (this.profileid != null && !this.profileid.equals(other.profileid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.persistence.entities.Agentroutingsetting[profileid=" + profileid + ",autowork="+ autowork +",wrapuptime=" + wrapuptime +" ]";
    }
    
}
