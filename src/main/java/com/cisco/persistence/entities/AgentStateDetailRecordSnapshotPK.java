/*
 * Embeddable composite key for agent state snapshot rows, made of agent, event time, event type
 * and reason code, with no profile. The event time is a raw long that is stored and returned
 * unchanged, and the eventdatetime column is declared on both the field and its getter. equals and
 * hashCode compare the four fields by reflection.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Embeddable
public class AgentStateDetailRecordSnapshotPK implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Column(name = "agentid", nullable = false)	
	private int agentID = 0;

	@Column(name = "eventdatetime", nullable = false)	
	private long eventDateTime = 0;

	@Column(name = "eventtype", nullable = false)	
	private short eventType = 0;

	@Column(name = "reasonCode", nullable = false)	
	private short reasonCode = 0;

	public AgentStateDetailRecordSnapshotPK() {
	}

	public AgentStateDetailRecordSnapshotPK(int agentID, long eventDateTime, short eventType, short reasonCode) {
		this.agentID = agentID;
		this.eventDateTime = eventDateTime;
		this.eventType = eventType;
		this.reasonCode = reasonCode;
	}

	public int getAgentID() {
		return this.agentID;
	}

	public void setAgentID(int agentID) {
		this.agentID = agentID;
	}

	@Column(name = "eventdatetime", nullable = false)
	public long getEventDateTime() {
		return this.eventDateTime;
	}

	public void setEventDateTime(long eventDateTime) {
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

	@Override
	public String toString() {
		return "hrdatamanager.entity.AgentStateDetailRecordSnapshotPK[agentID="
				+ agentID + ", eventDateTime=" + eventDateTime + ", eventType="
				+ eventType + ", reasonCode=" + reasonCode + "  ']'";
	}

	@Override
	public boolean equals(Object obj) {
		// Two keys match only when all four fields are equal. With no profile in the key, rows for
		// the same agent, time, type and reason share one identity.
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
