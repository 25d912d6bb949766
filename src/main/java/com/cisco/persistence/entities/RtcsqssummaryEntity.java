/*
 * Maps the rtcsqssummary table as a JPA entity keyed by the csqname string, so each name has one
 * row. The other columns are held as nullable types: sixteen Integer counts or durations, two
 * timestamps and five strings. Each has a plain getter and setter with no checks or derived
 * values. The 24 named queries, one per field, each select rows where that field equals a
 * parameter. Hashing and equality rest on csqname alone, so separately loaded instances with the
 * same name compare equal whatever their other values.
 */
package com.cisco.persistence.entities;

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

/**
 * Callers look up queries by these string names. Each JPQL path names a Java field, not a column,
 * so renaming a field means editing its query here. Matching is exact equality, so the two
 * timestamp queries return a row only when the parameter equals the stored timestamp exactly.
 */
@Entity
@Table(name = "rtcsqssummary")
@NamedQueries({
    @NamedQuery(name = "RtcsqssummaryEntity.findByCsqname", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.csqname = :csqname"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByLoggedinagents", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.loggedinagents = :loggedinagents"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByAvailableagents", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.availableagents = :availableagents"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByUnavailableagents", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.unavailableagents = :unavailableagents"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByTotalcalls", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.totalcalls = :totalcalls"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByOldestcontact", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.oldestcontact = :oldestcontact"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByCallshandled", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.callshandled = :callshandled"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByCallsabandoned", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.callsabandoned = :callsabandoned"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByCallsdequeued", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.callsdequeued = :callsdequeued"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByAvgtalkduration", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.avgtalkduration = :avgtalkduration"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByAvgwaitduration", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.avgwaitduration = :avgwaitduration"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByLongesttalkduration", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.longesttalkduration = :longesttalkduration"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByLongestwaitduration", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.longestwaitduration = :longestwaitduration"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByCallswaiting", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.callswaiting = :callswaiting"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByEnddatetime", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.enddatetime = :enddatetime"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByWorkingagents", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.workingagents = :workingagents"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByTalkingagents", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.talkingagents = :talkingagents"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByReservedagents", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.reservedagents = :reservedagents"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByStartdatetime", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.startdatetime = :startdatetime"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByConvavgtalkduration", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.convavgtalkduration = :convavgtalkduration"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByConvavgwaitduration", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.convavgwaitduration = :convavgwaitduration"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByConvlongesttalkduration", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.convlongesttalkduration = :convlongesttalkduration"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByConvlongestwaitduration", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.convlongestwaitduration = :convlongestwaitduration"),
    @NamedQuery(name = "RtcsqssummaryEntity.findByConvoldestcontact", query = "SELECT r FROM RtcsqssummaryEntity r WHERE r.convoldestcontact = :convoldestcontact")})
public class RtcsqssummaryEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // The caller supplies this key, since no generation strategy is declared. It must be set
    // before the entity is persisted, and findByCsqname can return at most one row because it
    // matches the key.
    @Id
    @Column(name = "csqname")
    private String csqname;
    // These fields are Integer rather than int, so a NULL column loads as null instead of 0. Code
    // that unboxes a getter result into an int gets a NullPointerException on such a row.
    @Column(name = "loggedinagents")
    private Integer loggedinagents;
    @Column(name = "availableagents")
    private Integer availableagents;
    @Column(name = "unavailableagents")
    private Integer unavailableagents;
    @Column(name = "totalcalls")
    private Integer totalcalls;
    @Column(name = "oldestcontact")
    private Integer oldestcontact;
    @Column(name = "callshandled")
    private Integer callshandled;
    @Column(name = "callsabandoned")
    private Integer callsabandoned;
    @Column(name = "callsdequeued")
    private Integer callsdequeued;
    @Column(name = "avgtalkduration")
    private Integer avgtalkduration;
    @Column(name = "avgwaitduration")
    private Integer avgwaitduration;
    @Column(name = "longesttalkduration")
    private Integer longesttalkduration;
    @Column(name = "longestwaitduration")
    private Integer longestwaitduration;
    @Column(name = "callswaiting")
    private Integer callswaiting;
    // TIMESTAMP mapping keeps both the date and the time of day when the column is read or
    // written.
    @Column(name = "enddatetime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date enddatetime;
    @Column(name = "workingagents")
    private Integer workingagents;
    @Column(name = "talkingagents")
    private Integer talkingagents;
    @Column(name = "reservedagents")
    private Integer reservedagents;
    @Column(name = "startdatetime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date startdatetime;
    // The five conv columns are plain strings, stored and loaded as they are. Nothing here
    // computes them from the Integer column with the matching name, so the two agree only if
    // whoever writes the row sets both.
    @Column(name = "convavgtalkduration")
    private String convavgtalkduration;
    @Column(name = "convavgwaitduration")
    private String convavgwaitduration;
    @Column(name = "convlongesttalkduration")
    private String convlongesttalkduration;
    @Column(name = "convlongestwaitduration")
    private String convlongestwaitduration;
    @Column(name = "convoldestcontact")
    private String convoldestcontact;

    // JPA uses this constructor when it loads rows and then fills every field. Before that, all
    // fields are null.
    public RtcsqssummaryEntity() {
    }

    // Sets only the key. Every other column stays null until its setter is called, and is written
    // as NULL if persisted that way.
    public RtcsqssummaryEntity(String csqname) {
        this.csqname = csqname;
    }

    public String getCsqname() {
        return csqname;
    }

    public void setCsqname(String csqname) {
        this.csqname = csqname;
    }

    // Returns the loaded value, which can be null. The same holds for every Integer getter below.
    public Integer getLoggedinagents() {
        return loggedinagents;
    }

    public void setLoggedinagents(Integer loggedinagents) {
        this.loggedinagents = loggedinagents;
    }

    public Integer getAvailableagents() {
        return availableagents;
    }

    public void setAvailableagents(Integer availableagents) {
        this.availableagents = availableagents;
    }

    public Integer getUnavailableagents() {
        return unavailableagents;
    }

    public void setUnavailableagents(Integer unavailableagents) {
        this.unavailableagents = unavailableagents;
    }

    public Integer getTotalcalls() {
        return totalcalls;
    }

    public void setTotalcalls(Integer totalcalls) {
        this.totalcalls = totalcalls;
    }

    public Integer getOldestcontact() {
        return oldestcontact;
    }

    public void setOldestcontact(Integer oldestcontact) {
        this.oldestcontact = oldestcontact;
    }

    public Integer getCallshandled() {
        return callshandled;
    }

    public void setCallshandled(Integer callshandled) {
        this.callshandled = callshandled;
    }

    public Integer getCallsabandoned() {
        return callsabandoned;
    }

    public void setCallsabandoned(Integer callsabandoned) {
        this.callsabandoned = callsabandoned;
    }

    public Integer getCallsdequeued() {
        return callsdequeued;
    }

    public void setCallsdequeued(Integer callsdequeued) {
        this.callsdequeued = callsdequeued;
    }

    public Integer getAvgtalkduration() {
        return avgtalkduration;
    }

    public void setAvgtalkduration(Integer avgtalkduration) {
        this.avgtalkduration = avgtalkduration;
    }

    public Integer getAvgwaitduration() {
        return avgwaitduration;
    }

    public void setAvgwaitduration(Integer avgwaitduration) {
        this.avgwaitduration = avgwaitduration;
    }

    public Integer getLongesttalkduration() {
        return longesttalkduration;
    }

    public void setLongesttalkduration(Integer longesttalkduration) {
        this.longesttalkduration = longesttalkduration;
    }

    public Integer getLongestwaitduration() {
        return longestwaitduration;
    }

    public void setLongestwaitduration(Integer longestwaitduration) {
        this.longestwaitduration = longestwaitduration;
    }

    public Integer getCallswaiting() {
        return callswaiting;
    }

    public void setCallswaiting(Integer callswaiting) {
        this.callswaiting = callswaiting;
    }

    // Returns the stored Date object itself, not a copy, so changing it through the returned
    // reference changes this entity's value.
    public Date getEnddatetime() {
        return enddatetime;
    }

    // Keeps the caller's Date reference as given, so later changes to that object also change this
    // field.
    public void setEnddatetime(Date enddatetime) {
        this.enddatetime = enddatetime;
    }

    public Integer getWorkingagents() {
        return workingagents;
    }

    public void setWorkingagents(Integer workingagents) {
        this.workingagents = workingagents;
    }

    public Integer getTalkingagents() {
        return talkingagents;
    }

    public void setTalkingagents(Integer talkingagents) {
        this.talkingagents = talkingagents;
    }

    public Integer getReservedagents() {
        return reservedagents;
    }

    public void setReservedagents(Integer reservedagents) {
        this.reservedagents = reservedagents;
    }

    // Shares the Date reference with callers, in both this getter and its setter, the same way
    // enddatetime does.
    public Date getStartdatetime() {
        return startdatetime;
    }

    public void setStartdatetime(Date startdatetime) {
        this.startdatetime = startdatetime;
    }

    // These getters return the strings exactly as stored, and null when the column is empty.
    public String getConvavgtalkduration() {
        return convavgtalkduration;
    }

    public void setConvavgtalkduration(String convavgtalkduration) {
        this.convavgtalkduration = convavgtalkduration;
    }

    public String getConvavgwaitduration() {
        return convavgwaitduration;
    }

    public void setConvavgwaitduration(String convavgwaitduration) {
        this.convavgwaitduration = convavgwaitduration;
    }

    public String getConvlongesttalkduration() {
        return convlongesttalkduration;
    }

    public void setConvlongesttalkduration(String convlongesttalkduration) {
        this.convlongesttalkduration = convlongesttalkduration;
    }

    public String getConvlongestwaitduration() {
        return convlongestwaitduration;
    }

    public void setConvlongestwaitduration(String convlongestwaitduration) {
        this.convlongestwaitduration = convlongestwaitduration;
    }

    public String getConvoldestcontact() {
        return convoldestcontact;
    }

    public void setConvoldestcontact(String convoldestcontact) {
        this.convoldestcontact = convoldestcontact;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash comes from the name alone, and is 0 when the name is null. Because setCsqname
        // can change the name, renaming an instance already held in a HashSet or HashMap leaves it
        // filed under its old hash.
        hash += (csqname != null ? csqname.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof RtcsqssummaryEntity)) {
            return false;
        }
        RtcsqssummaryEntity other = (RtcsqssummaryEntity) object;
        // A null name equals only another null name. Otherwise String.equals decides
        // case-sensitively, so "Sales" and "sales" are different entities.
        if ((this.csqname == null && other.csqname != null) || (this.csqname != null && !this.csqname.equals(other.csqname))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key appears in the output. A csqname of Support prints as
        // RtcsqssummaryEntity[csqname=Support ] after the package prefix.
        return "com.cisco.persistence.entities.RtcsqssummaryEntity[csqname=" + csqname + " ]";
    }

}
