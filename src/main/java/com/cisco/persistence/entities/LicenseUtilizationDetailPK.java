/*
 * A single-column key that identifies a license utilization sample by its timestamp, embedded by
 * JPA as the entity's id. The timestamp may be null, and equals, hashCode and toString each handle
 * that case instead of throwing.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Primary key for License Utilization Detail Records: the time of the sample
 *
 */
@Embeddable
public class LicenseUtilizationDetailPK implements Serializable {

    private static final long serialVersionUID = 1L;

    @Column(name = "timestamp", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Calendar timestamp = null;

    public LicenseUtilizationDetailPK() {
    }

    public LicenseUtilizationDetailPK(Calendar timestamp) {
        this.timestamp = timestamp;
    }

    public Calendar getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Calendar timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int hashCode() {
        // A null timestamp hashes to 0, which matches equals, where two null timestamps count as
        // equal.
        return (timestamp != null ? timestamp.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof LicenseUtilizationDetailPK)) {
            return false;
        }
        LicenseUtilizationDetailPK other = (LicenseUtilizationDetailPK) object;
        // Calendar.equals compares calendar parameters such as the time zone as well as the
        // instant, so two keys for the same moment built with different settings are not equal
        // here.
        return this.timestamp == null ? other.timestamp == null : this.timestamp.equals(other.timestamp);
    }

    @Override
    public String toString() {
        // Prints the epoch instant through getTime, or null, rather than the long Calendar dump.
        return "com.cisco.persistence.entities.LicenseUtilizationDetailPK[timestamp="
                + (timestamp != null ? timestamp.getTime() : null) + "]";
    }
}
