/*
 * Maps one row of audit_skillgroup that records an operation code and a from and to competency for
 * one skill, keyed by the three-part AuditSkillGroupEntityPK. Its one named query reaches into the
 * embedded key's recordID and binds it to :skillGroupId. It returns every skill row stored under
 * that record id, for any profile.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "audit_skillgroup")
@NamedQueries({ @NamedQuery(name = "AuditSkillGroupEntity.findAuditSkillGroupRecords", query = "SELECT a FROM AuditSkillGroupEntity a WHERE a"
        + ".skillChangesAuditEntityPK.recordID = :skillGroupId") })
public class AuditSkillGroupEntity implements Serializable {

    private static final long serialVersionUID = 7375157683509518356L;

    @EmbeddedId
    protected AuditSkillGroupEntityPK skillChangesAuditEntityPK;

    @Column(name = "fromcompetency", nullable = false)
    private int fromCompetency;

    @Column(name = "tocompetency", nullable = false)
    private int toCompetency;

    @Column(name = "operation", nullable = false)
    private short operation;

    public AuditSkillGroupEntityPK getSkillChangesAuditEntityPK() {
        return skillChangesAuditEntityPK;
    }

    public void setSkillChangesAuditEntityPK(AuditSkillGroupEntityPK skillChangesAuditEntityPK) {
        this.skillChangesAuditEntityPK = skillChangesAuditEntityPK;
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

    @Override
    public String toString() {
        // Hand-built string; new fields appear here only when added by hand.
        return "AuditSkillGroupEntity [skillChangesAuditEntityPK=" + skillChangesAuditEntityPK + ", operation=" + operation + ", fromCompetency="
                + fromCompetency + ", toCompetency=" + toCompetency + "]";
    }

}
