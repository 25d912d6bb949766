/*
 * Maps one row of audit_reskill, logging a single reskill action taken by a reskiller against a
 * resource login and csqid, with its operation, result, skill group record id and a numeric
 * timestamp. The embedded AuditReSkillEntityPK identifies each row. Every named select orders by
 * reSkilledTimeStamp descending, so the newest record comes first. deactivateAuditRecords retires
 * all active rows of one login in a single bulk update.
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
@Table(name = "audit_reskill")
@NamedQueries(
        { 
                // The findLatest queries return every matching row; callers get the latest one by
                // taking the first result or capping the result count at one.
                // findLatestRecordForCsq fixes active to 't' instead of binding it.
                // findLatestRemoveRecord does not filter on active, so it also sees rows already
                // retired. deactivateAuditRecords is a bulk JPQL update that needs a transaction
                // and leaves already loaded instances stale until refreshed.
                @NamedQuery(
                        name = "AuditReSkillEntity.findLatestRecordForResource", 
                        query = "SELECT a FROM AuditReSkillEntity a WHERE a.active= :active and a.resourceloginid= "
                                + ":resourceloginid and a.csqid = :csqid order by a.reSkilledTimeStamp desc"),
                @NamedQuery(
                        name = "AuditReSkillEntity.findLatestRecordForCsq", 
                        query = "SELECT a FROM AuditReSkillEntity a WHERE a.active= 't' and a.csqid = :csqid order by a.reSkilledTimeStamp desc"), 
                @NamedQuery(
                        name = "AuditReSkillEntity.findResourceAddedToCsqsRecords", 
                        query = "SELECT a FROM AuditReSkillEntity a WHERE a.active= :active and a.resourceloginid= "
                                + ":resourceloginid and a.csqid in (:csqids) and a.reSkillerType = :reSkillerType and"
                                + " a.result = :result and a.operation =:operation order by a.reSkilledTimeStamp desc"),
                @NamedQuery(
                        name = "AuditReSkillEntity.findResourceAddedToCsqRecord", 
                        query = "SELECT a FROM AuditReSkillEntity a WHERE a.active= :active and a.resourceloginid= "
                                + ":resourceloginid and a.csqid = :csqid and a.result in (:results) and a.operation"
                                + " =:operation order by a.reSkilledTimeStamp desc"),
                @NamedQuery(
                        name = "AuditReSkillEntity.findLatestRemoveRecord", 
                        query = "SELECT a FROM AuditReSkillEntity a Where a.resourceloginid= :resourceloginid and"
                                + " a.csqid= :csqid and a.result= :result order by a.reSkilledTimeStamp desc"),
                @NamedQuery(
                        name = "AuditReSkillEntity.deactivateAuditRecords",
                        query = "Update AuditReSkillEntity a SET a.active = 'f' Where a.resourceloginid = "
                                + ":resourceloginid and a.active='t'") })
public class AuditReSkillEntity implements Serializable {

    private static final long serialVersionUID = -7120183822317449412L;

    @EmbeddedId
    protected AuditReSkillEntityPK auditReSkillEntityPK = null;

    @Column(name = "resourceloginid", nullable = false)
    private String resourceloginid;

    // Most queries match a single csqid, while findResourceAddedToCsqsRecords matches against a
    // bound list.
    @Column(name = "csqid", nullable = false)
    private int csqid;

    @Column(name = "operation", nullable = false)
    private short operation;

    @Column(name = "result", nullable = false)
    private short result;

    @Column(name = "skillgrouprecordid", nullable = false)
    private int skillGroupRecordID;

    @Column(name = "reskiller", nullable = false)
    private String reSkiller;

    @Column(name = "reskiller_type", nullable = false)
    private short reSkillerType;

    @Column(name = "reskilledtimestamp", nullable = false)
    private long reSkilledTimeStamp;

    @Column(name = "active", nullable = false)
    private boolean active = false;

    public AuditReSkillEntityPK getAuditReSkillEntityPK() {
        return auditReSkillEntityPK;
    }

    public void setAuditReSkillEntityPK(AuditReSkillEntityPK auditReSkillEntityPK) {
        this.auditReSkillEntityPK = auditReSkillEntityPK;
    }

    public String getResourceloginid() {
        return resourceloginid;
    }

    public void setResourceloginid(String resourceloginid) {
        this.resourceloginid = resourceloginid;
    }

    public int getCsqid() {
        return csqid;
    }

    public void setCsqid(int csqid) {
        this.csqid = csqid;
    }

    public short getOperation() {
        return operation;
    }

    public void setOperation(short operation) {
        this.operation = operation;
    }

    public short getResult() {
        return result;
    }

    public void setResult(short result) {
        this.result = result;
    }

    public int getSkillGroupRecordID() {
        return skillGroupRecordID;
    }

    public void setSkillGroupRecordID(int skillGroupRecordID) {
        this.skillGroupRecordID = skillGroupRecordID;
    }

    public String getReSkiller() {
        return reSkiller;
    }

    public void setReSkiller(String reSkiller) {
        this.reSkiller = reSkiller;
    }

    public short getReSkillerType() {
        return reSkillerType;
    }

    public void setReSkillerType(short reSkillerType) {
        this.reSkillerType = reSkillerType;
    }

    public long getReSkilledTimeStamp() {
        return reSkilledTimeStamp;
    }

    public void setReSkilledTimeStamp(long reSkilledTime) {
        this.reSkilledTimeStamp = reSkilledTime;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        // Builds the string by hand, so a field added to the entity shows up in logs only if it is
        // added here too; result is not among the printed fields.
        return "AuditReSkillEntity [auditReSkillEntityPK=" + auditReSkillEntityPK + ", resourceloginid=" + resourceloginid + ", reSkiller=" + reSkiller
                + ", reSkillerType=" + reSkillerType + ", reSkilledTimeStamp=" + reSkilledTimeStamp + ", csqid=" + csqid + ", operation=" + operation + ","
                + "skillGroupRecordID=" + skillGroupRecordID + " ," + "active=" + active + "]";
    }
}
