/*
 * Maps each row of the rticdstatistics table to an object through JPA, keyed by the string column
 * type. The persistence provider fills the fields straight from the annotated columns, and each
 * getter and setter only reads or writes its matching field, with no conversion or check. The
 * named queries give one equality lookup per column, each run by name with a parameter named after
 * that column. equals and hashCode compare only type, so two instances with the same type count as
 * the same row whatever their other values hold.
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
 * The named queries below are registered under the names given and looked up by those exact
 * strings, so renaming one means updating every caller that creates it by name.
 */
@Entity
@Table(name = "rticdstatistics")
@NamedQueries({
    // Each query matches rows where one column equals the bound parameter, and the parameter
    // carries the field's name, so a caller sets :type for findByType, :totalcalls for
    // findByTotalcalls and so on. Because type is the id, findByType returns at most one row,
    // while the other queries may return many rows or none. Binding null and comparing with =
    // matches no row under SQL comparison rules.
    @NamedQuery(name = "RticdstatisticsEntity.findByType", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.type = :type"),
    @NamedQuery(name = "RticdstatisticsEntity.findByTotalcsqs", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.totalcsqs = :totalcsqs"),
    @NamedQuery(name = "RticdstatisticsEntity.findByLoggedinagents", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.loggedinagents = :loggedinagents"),
    @NamedQuery(name = "RticdstatisticsEntity.findByWorkingagents", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.workingagents = :workingagents"),
    @NamedQuery(name = "RticdstatisticsEntity.findByReservedagents", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.reservedagents = :reservedagents"),
    @NamedQuery(name = "RticdstatisticsEntity.findByTalkingagents", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.talkingagents = :talkingagents"),
    @NamedQuery(name = "RticdstatisticsEntity.findByAvailableagents", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.availableagents = :availableagents"),
    @NamedQuery(name = "RticdstatisticsEntity.findByUnavailableagents", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.unavailableagents = :unavailableagents"),
    @NamedQuery(name = "RticdstatisticsEntity.findByTotalcalls", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.totalcalls = :totalcalls"),
    @NamedQuery(name = "RticdstatisticsEntity.findByCallswaiting", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.callswaiting = :callswaiting"),
    @NamedQuery(name = "RticdstatisticsEntity.findByCallshandled", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.callshandled = :callshandled"),
    @NamedQuery(name = "RticdstatisticsEntity.findByCallsabandoned", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.callsabandoned = :callsabandoned"),
    @NamedQuery(name = "RticdstatisticsEntity.findByAvgtalkduration", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.avgtalkduration = :avgtalkduration"),
    @NamedQuery(name = "RticdstatisticsEntity.findByAvgwaitduration", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.avgwaitduration = :avgwaitduration"),
    @NamedQuery(name = "RticdstatisticsEntity.findByLongesttalkduration", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.longesttalkduration = :longesttalkduration"),
    @NamedQuery(name = "RticdstatisticsEntity.findByLongestwaitduration", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.longestwaitduration = :longestwaitduration"),
    @NamedQuery(name = "RticdstatisticsEntity.findByOldestcontact", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.oldestcontact = :oldestcontact"),
    @NamedQuery(name = "RticdstatisticsEntity.findByStartdatetime", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.startdatetime = :startdatetime"),
    @NamedQuery(name = "RticdstatisticsEntity.findByEnddatetime", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.enddatetime = :enddatetime"),
    @NamedQuery(name = "RticdstatisticsEntity.findByConvavgtalkduration", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.convavgtalkduration = :convavgtalkduration"),
    @NamedQuery(name = "RticdstatisticsEntity.findByConvavgwaitduration", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.convavgwaitduration = :convavgwaitduration"),
    @NamedQuery(name = "RticdstatisticsEntity.findByConvlongesttalkduration", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.convlongesttalkduration = :convlongesttalkduration"),
    @NamedQuery(name = "RticdstatisticsEntity.findByConvlongestwaitduration", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.convlongestwaitduration = :convlongestwaitduration"),
    @NamedQuery(name = "RticdstatisticsEntity.findByConvoldestcontact", query = "SELECT r FROM RticdstatisticsEntity r WHERE r.convoldestcontact = :convoldestcontact")})
public class RticdstatisticsEntity implements Serializable {
    
	// The serial form is the default one built from the fields below, tagged with this fixed
	// version number.
	private static final long serialVersionUID = 1L;
    // type is the primary key and the only field used by equals, hashCode and toString. It has no
    // generation strategy, so the caller must set it, through the one-argument constructor or
    // setType, before the entity is persisted.
    @Id
    @Column(name = "type")
    private String type;
    // The counters from here to oldestcontact are boxed Integer, so a NULL column loads as null
    // rather than 0, and code that unboxes them into int must check for null first or it throws
    // NullPointerException.
    @Column(name = "totalcsqs")
    private Integer totalcsqs;
    @Column(name = "loggedinagents")
    private Integer loggedinagents;
    @Column(name = "workingagents")
    private Integer workingagents;
    @Column(name = "reservedagents")
    private Integer reservedagents;
    @Column(name = "talkingagents")
    private Integer talkingagents;
    @Column(name = "availableagents")
    private Integer availableagents;
    @Column(name = "unavailableagents")
    private Integer unavailableagents;
    @Column(name = "totalcalls")
    private Integer totalcalls;
    @Column(name = "callswaiting")
    private Integer callswaiting;
    @Column(name = "callshandled")
    private Integer callshandled;
    @Column(name = "callsabandoned")
    private Integer callsabandoned;
    // avgtalkduration through oldestcontact hold five numeric values as integers. Each has a
    // conv-prefixed String column further down, and this class never derives one from the other,
    // so whoever writes a row sets both forms and keeps them consistent.
    @Column(name = "avgtalkduration")
    private Integer avgtalkduration;
    @Column(name = "avgwaitduration")
    private Integer avgwaitduration;
    @Column(name = "longesttalkduration")
    private Integer longesttalkduration;
    @Column(name = "longestwaitduration")
    private Integer longestwaitduration;
    @Column(name = "oldestcontact")
    private Integer oldestcontact;
    // TemporalType.TIMESTAMP stores both the date and the time of day of these java.util.Date
    // fields, rather than only one of them.
    @Column(name = "startdatetime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date startdatetime;
    @Column(name = "enddatetime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date enddatetime;
    // The five conv-prefixed strings are stored exactly as given, with no parsing and no format
    // check on either write or read.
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

    // The persistence provider uses this public no-argument constructor to create instances when
    // it loads rows; it leaves every field null, including the key.
    public RticdstatisticsEntity() {
    }

    // Sets only the key; every statistic stays null until its own setter is called.
    public RticdstatisticsEntity(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    // Changing type changes the instance's identity for equals and hashCode, so an instance
    // already stored in a HashSet or used as a HashMap key would no longer be found after this
    // call.
    public void setType(String type) {
        this.type = type;
    }

    public Integer getTotalcsqs() {
        return totalcsqs;
    }

    public void setTotalcsqs(Integer totalcsqs) {
        this.totalcsqs = totalcsqs;
    }

    public Integer getLoggedinagents() {
        return loggedinagents;
    }

    public void setLoggedinagents(Integer loggedinagents) {
        this.loggedinagents = loggedinagents;
    }

    public Integer getWorkingagents() {
        return workingagents;
    }

    public void setWorkingagents(Integer workingagents) {
        this.workingagents = workingagents;
    }

    public Integer getReservedagents() {
        return reservedagents;
    }

    public void setReservedagents(Integer reservedagents) {
        this.reservedagents = reservedagents;
    }

    public Integer getTalkingagents() {
        return talkingagents;
    }

    public void setTalkingagents(Integer talkingagents) {
        this.talkingagents = talkingagents;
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

    public Integer getCallswaiting() {
        return callswaiting;
    }

    public void setCallswaiting(Integer callswaiting) {
        this.callswaiting = callswaiting;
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

    public Integer getOldestcontact() {
        return oldestcontact;
    }

    public void setOldestcontact(Integer oldestcontact) {
        this.oldestcontact = oldestcontact;
    }

    // Returns the stored Date object itself, so a caller that changes it with setTime also changes
    // the entity's field.
    public Date getStartdatetime() {
        return startdatetime;
    }

    public void setStartdatetime(Date startdatetime) {
        this.startdatetime = startdatetime;
    }

    public Date getEnddatetime() {
        return enddatetime;
    }

    public void setEnddatetime(Date enddatetime) {
        this.enddatetime = enddatetime;
    }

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
        // The hash depends only on type, or is 0 when type is null, which matches equals. For
        // example, two instances with type "X" and totalcalls 5 and 9 give the same hash and
        // compare equal.
        int hash = 0;
        hash += (type != null ? type.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RticdstatisticsEntity)) {
            // Also reached for a null argument, because instanceof is false for null.
            return false;
        }
        RticdstatisticsEntity other = (RticdstatisticsEntity) object;
        // Two instances are equal when both types are null or both types are equal strings. With
        // types "A" and "B" this returns false, while with both null it falls through to true, so
        // any two instances whose key has not been set count as equal.
        if ((this.type == null && other.type != null) || (this.type != null && !this.type.equals(other.type))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, so log output from this method carries none of the statistic values.
        return "com.cisco.persistence.entities.RticdstatisticsEntity[type=" + type + " ]";
    }

}
