/*
 * Embeddable composite key for agent state rows in the 7x layout, with agent, event time, event
 * type, reason code and profile mapped as columns on the fields. Unlike AgentStateDetailPK, it
 * keeps the event time as a plain Date exactly as given, with no conversion. equals and hashCode
 * compare all five fields by reflection. Changing any field after the key is placed in a
 * hash-based collection therefore changes its hash.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Embeddable
public class AgentStateDetailPK_7x implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Column(name = "agentid", nullable = false)
	private int agentID = 0;

	@Column(name = "eventdatetime", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)	
	private java.util.Date eventDateTime = null;

	@Column(name = "eventtype", nullable = false)
	private short eventType = 0;

	@Column(name = "reasonCode", nullable = false)
	private short reasonCode = 0;

	@Column(name = "profileid", nullable = false)
	private int profileID = 0;

	public AgentStateDetailPK_7x() {
	}

	public AgentStateDetailPK_7x(int agentID, Date eventDateTime,
			short eventType, short reasonCode, int profileID) {
		this.agentID = agentID;
		this.eventDateTime = eventDateTime;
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

	public java.util.Date getEventDateTime() {
		return this.eventDateTime;
	}

	public void setEventDateTime(java.util.Date eventDateTime) {
		this.eventDateTime = eventDateTime;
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
		return "hrdatamanager.entity.AgentStateDetailPK_7x[agentID=" + agentID
				+ ", eventDateTime=" + eventDateTime + ", eventType="
				+ eventType + ", reasonCode=" + reasonCode + ", profileID="
				+ profileID + ']';
	}

	@Override
	public boolean equals(Object obj) {
		// Reflective comparison calls equals on each field. Two keys holding different Date
		// instances with the same time still match.
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
