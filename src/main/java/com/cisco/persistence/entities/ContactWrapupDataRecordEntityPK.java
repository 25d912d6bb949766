/*
 * Composite primary key for contactwrapupdata rows, made of session id, sequence number, resource
 * id, wrap-up text, qindex, node id and start time. The start time is held as a Calendar that has
 * passed through Util.convertToGMTCalendar. This happens on construction, on every set and again
 * on every read, and the getter hands it back as a Date. equals compares all seven parts, while
 * hashCode sums all of them except the start time.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Embeddable
public class ContactWrapupDataRecordEntityPK implements Serializable {

    private static final long serialVersionUID = -5437292989077774284L;

    /**
     * The numeric key parts default to 0, and nodeID defaults to 1, when they are not given to the
     * constructor.
     */
    @Column(name = "sessionid", nullable = false)
    private long sessionID = 0;

    @Column(name = "sessionseqnum", nullable = false)
    private short sessionSeqNum = 0;
    @Column(name = "resourceid", nullable = false)
    private int resourceID = 0;
    @Column(name = "wrapupdata", nullable = false)
    private String wrapupData;

    public String getWrapupData() {
	return wrapupData;
    }

    public void setWrapupData(final String wrapupData) {
	this.wrapupData = wrapupData;
    }

    public short getQindex() {
	return qindex;
    }

    public void setQindex(final short qindex) {
	this.qindex = qindex;
    }

    public short getNodeId() {
	return nodeID;
    }

    public void setNodeId(final short nodeId) {
	nodeID = nodeId;
    }

    @Column(name = "qindex", nullable = false)
    private short qindex;
    @Column(name = "nodeid", nullable = false)
    private short nodeID = 1;
    /**
     * There is no field mapping here. The startdatetime column is declared on getStartDateTime,
     * and the value is kept as a Calendar so that equals can compare it.
     */
    private Calendar startDateTime = null;

    public ContactWrapupDataRecordEntityPK() {

    }

    public long getSessionID() {
	return sessionID;
    }

    public void setSessionID(final long sessionID) {
	this.sessionID = sessionID;
    }

    public short getSessionSeqNum() {
	return sessionSeqNum;
    }

    public void setSessionSeqNum(final short sessionSeqNum) {
	this.sessionSeqNum = sessionSeqNum;
    }

    public int getResourceID() {
	return resourceID;
    }

    public void setResourceID(final int resourceID) {
	this.resourceID = resourceID;
    }

    @Column(name = "startdatetime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    public Date getStartDateTime() {
	// Each read re-runs the conversion and writes the result back into the field before returning
	// it as a Date. Reading the start time can therefore replace the Calendar that equals later
	// compares.
	startDateTime = Util.convertToGMTCalendar(startDateTime);
	return startDateTime.getTime();
    }

    public void setStartDateTime(final Date startDateTime) {
	this.startDateTime = Util.convertToGMTCalendar(startDateTime);
    }

    public ContactWrapupDataRecordEntityPK(final long sessionID, final short sessionSeqNum, final int resourceID,
	    final String wrapupData, final short qindex, final short nodeId, final Date startDateTime) {
	this.sessionID = sessionID;
	this.sessionSeqNum = sessionSeqNum;
	this.resourceID = resourceID;
	this.wrapupData = wrapupData;
	this.qindex = qindex;
	// The Date is converted in the same way as in setStartDateTime, so constructed and set keys
	// hold comparable Calendars.
	this.startDateTime = Util.convertToGMTCalendar(startDateTime);
	nodeID = nodeId;

    }

    @Override
    public int hashCode() {
	// A plain sum of the key parts. The long sessionID is added first and then cast to int, which
	// keeps only its low 32 bits. For example, session 5, seq 1, resource 10, qindex 1 and node 1
	// give 18 plus wrapupData's hash. wrapupData must be non-null here, and startDateTime is left
	// out, which still lets equal keys hash alike.
	int hash = 0;
	hash = (int) (hash + sessionID);
	hash += sessionSeqNum;
	hash += resourceID;
	hash += wrapupData.hashCode();
	hash += qindex;
	hash += nodeID;
	return hash;
    }

    @Override
    public boolean equals(final Object obj) {
	if (this == obj) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	if (!(obj instanceof ContactWrapupDataRecordEntityPK)) {
	    return false;
	}
	final ContactWrapupDataRecordEntityPK other = (ContactWrapupDataRecordEntityPK) obj;
	// All seven parts must match. The start times are compared with Calendar.equals, which checks
	// the time zone and calendar settings as well as the instant. wrapupData must be non-null on
	// this side.
	return resourceID == other.resourceID && sessionID == other.sessionID
		&& sessionSeqNum == other.sessionSeqNum && wrapupData.equals(other.wrapupData)
		&& qindex == other.qindex && nodeID == other.nodeID
		&& Objects.equals(startDateTime, other.startDateTime);
    }

    @Override
    public String toString() {
	// Lists every field by reflection, including the start-time Calendar.
	return ReflectionToStringBuilder.toString(this);

    }

}
