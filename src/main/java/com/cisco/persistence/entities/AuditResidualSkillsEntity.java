/*
 * Maps one row of audit_residualskills, keyed by a single int recordId, that records a change of
 * one skill for a resource login from fromCompetency to toCompetency. Each row also carries an
 * operation code, a residualParentId link and an active flag. One named query fetches a login's
 * rows with a given active value, the other a single row by record id. equals, hashCode and
 * toString all work by reflection over the fields, and the inactivation time is handed out wrapped
 * in a Guava Optional.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;
import com.google.common.base.Optional;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * The persistent class for the audit table.
 *
 */

@Entity
@Table(name = "audit_residualskills")
@NamedQueries(
        { 
                @NamedQuery(
                        name = "AuditResidualSkillsEntity.findResidualSkillsForResource", 
                        query = "SELECT a FROM AuditResidualSkillsEntity a WHERE a.resourceLoginId = "
                                + ":resourceLoginId AND a.active= :active"),
                 @NamedQuery(
                        name = "AuditResidualSkillsEntity.findResidualSkillRecord", 
                        query = "SELECT a FROM AuditResidualSkillsEntity a WHERE a.recordId = "
                                + ":recordId")})
public class AuditResidualSkillsEntity implements Serializable {
    private static final long serialVersionUID = -1880460529500303603L;

    // No generation strategy is declared, so recordId has to be assigned before persist.
    @Column(name = "recordId", nullable = false)
    @Id
    private int recordId;

    @Column(name = "resourceloginid", nullable = false)
    private String resourceLoginId;

    @Column(name = "skillid", nullable = false)
    private int skillId;

    @Column(name = "residualparentid", nullable = false)
    private int residualParentId;

    @Column(name = "fromcompetency", nullable = false)
    private int fromCompetency;

    @Column(name = "tocompetency", nullable = false)
    private int toCompetency;

    @Column(name = "operation", nullable = false)
    private short operation;

    @Column(name = "active", nullable = false)
    private boolean active;

    // Null until setDateinactive is called.
    private Date dateinactive;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getResourceLoginId() {
        return resourceLoginId;
    }

    public void setResourceLoginId(String resourceLoginId) {
        this.resourceLoginId = resourceLoginId;
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public int getResidualParentId() {
        return residualParentId;
    }

    public void setResidualParentId(int residualParentId) {
        this.residualParentId = residualParentId;
    }

    public int getFromCompetency() {
        return fromCompetency;
    }

    public void setFromCompetency(int fromCompetency) {
        this.fromCompetency = fromCompetency;
    }

    public int getToCompetency() {
        return toCompetency;
    }

    public void setToCompetency(int toCompetency) {
        this.toCompetency = toCompetency;
    }

    public short getOperation() {
        return operation;
    }

    public void setOperation(short operation) {
        this.operation = operation;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    // Returns Optional.absent() while no time is set; calling get() on that throws
    // IllegalStateException, so check isPresent() first.
    @Column(name = "dateinactive", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    public Optional<Date> getDateinactive() {
        return Optional.fromNullable(dateinactive);
    }

    // Takes a long, not a Date, hands it to Util.convertToGMTCalendar and keeps only the Date of
    // the returned Calendar.
    public void setDateinactive(long dateinactive) {
        this.dateinactive = Util.convertToGMTCalendar(dateinactive).getTime();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares every non-static, non-transient field, including mutable ones such as active
        // and dateinactive, so setting any field changes equality. An instance changed while held
        // in a HashSet or used as a map key may no longer be found.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, keeping the two consistent.
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
