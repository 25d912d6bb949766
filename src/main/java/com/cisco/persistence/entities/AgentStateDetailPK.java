/*
 * Embeddable composite key for agent state detail rows, made of agent, event time, event type,
 * reason code and profile. The event time is stored as a Calendar and passes through
 * Util.convertToGMTCalendar in the constructor, the setter and the getter. The JPA column mapping
 * for the event time sits on getEventDateTime rather than on the field. equals, hashCode and
 * toString are reflective over the fields, so the Calendar takes part in key identity.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Primary key for State Detail Records
 *
 */
@Embeddable
public class AgentStateDetailPK implements Serializable {

    private static final long serialVersionUID = 1L;

    @Column(name = "agentid", nullable = false)
    private int agentID = 0;

    /**
     * Carries no annotation; the eventdatetime column is declared on getEventDateTime instead.
     */
    private Calendar eventDateTime = null;

    @Column(name = "eventtype", nullable = false)
    private short eventType = 0;

    @Column(name = "reasonCode", nullable = false)
    private short reasonCode = 0;

    @Column(name = "profileid", nullable = false)
    private int profileID = 0;

    public AgentStateDetailPK() {
    }

    /**
     * The Date is turned into a Calendar on the way in. The other four values are stored as given.
     */
    public AgentStateDetailPK(int agentID, Date eventDateTime, short eventType,
            short reasonCode, int profileID) {
        this.agentID = agentID;
        this.eventDateTime = Util.convertToGMTCalendar(eventDateTime);
        this.eventType = eventType;
        this.reasonCode = reasonCode;
        this.profileID = profileID;
    }

    public int getAgentID() {
        return this.agentID;
    }

    public void setAgentID(int agentID) {
        this.agentID = agentID;
    }

    /**
     * On each call, reassigns the stored Calendar with the result of Util.convertToGMTCalendar,
     * then returns its Date, or null when no time is set. Reading the time therefore rewrites a
     * field that the reflective equals and hashCode also inspect.
     */
    @Column(name = "eventdatetime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    public Date getEventDateTime() {
        // GMT
        this.eventDateTime = Util.convertToGMTCalendar(this.eventDateTime);

        return this.eventDateTime != null ? this.eventDateTime.getTime() : null;
    }

    public void setEventDateTime(Date eventDateTime) {
        // GMT
        this.eventDateTime = Util.convertToGMTCalendar(eventDateTime);
    }

    public short getEventType() {
        return this.eventType;
    }

    public void setEventType(short eventType) {
        this.eventType = eventType;
    }

    public short getReasonCode() {
        return this.reasonCode;
    }

    public void setReasonCode(short reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getProfileID() {
        return this.profileID;
    }

    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the fields by reflection, so two keys differ as soon as any of the five values
        // differs.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
