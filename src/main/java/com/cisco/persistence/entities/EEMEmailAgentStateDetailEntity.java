/*
 * Maps a row of the EEMEmailAgentStateDetail table to a JPA entity keyed by an integer ID. Each
 * row records an agent state event tied to an email: the mail-server UID, start and end timestamps
 * in local and GMT form, a reason code, and a queue ID. The state itself is a many-to-one
 * reference to EEMStateDescriptionEntity, joined through the stateFK column to that entity's
 * stateId. Equality, hashing and toString use only the key, and default Java serialization
 * applies.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;

@Entity
@Table(name = "EEMEmailAgentStateDetail")
public class EEMEmailAgentStateDetailEntity implements Serializable 
{
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "EEMEmailAgentStateDetailId", nullable = false)
	private Integer eEMEmailAgentStateDetailId = 0;
	@Column(name = "emailUIDOnMailServer")
	private String emailUIDOnMailServer = "";
	@Column(name = "agent")
	private String agent = "";
	@Column(name = "eventStartDateTime")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date eventStartDateTime = null;
	@Column(name = "eventStartDateTimeGmt")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date eventStartDateTimeGmt = null;
	@Column(name = "eventEndDateTime")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date eventEndDateTime = null;
	@Column(name = "eventEndDateTimeGmt")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date eventEndDateTimeGmt = null;
	/**
	 * This is a plain integer code, not an association to another entity.
	 */
	@Column(name = "reasonCodeFK")
	private Integer reasonCodeFK = 0;
	/**
	 * The queue is held as a bare integer ID, with no join to a queue entity.
	 */
	@Column(name = "EEMQueueId")
	private Integer eEMQueueId = 0;
	/**
	 * This is the owning side of the join, so saving writes the referenced state's stateId into
	 * the stateFK column. No cascade is set, so the state is not persisted along with this row.
	 */
	@JoinColumn(name = "stateFK", referencedColumnName = "stateId")
	@ManyToOne
	private EEMStateDescriptionEntity stateFK = null;

	public EEMEmailAgentStateDetailEntity() 
	{
	}

	/**
	 * Sets only the key. The strings stay empty, the integers stay 0 and the timestamps stay null.
	 */
	public EEMEmailAgentStateDetailEntity(Integer eEMEmailAgentStateDetailId) 
	{
		this.eEMEmailAgentStateDetailId = eEMEmailAgentStateDetailId;
	}

	public Integer getEEMEmailAgentStateDetailId()
	{
		return eEMEmailAgentStateDetailId;
	}

	public void setEEMEmailAgentStateDetailId(Integer eEMEmailAgentStateDetailId) 
	{
		this.eEMEmailAgentStateDetailId = eEMEmailAgentStateDetailId;
	}

	public String getEmailUIDOnMailServer() 
	{
		return emailUIDOnMailServer;
	}

	public void setEmailUIDOnMailServer(String emailUIDOnMailServer) 
	{
		this.emailUIDOnMailServer = emailUIDOnMailServer;
	}

	public String getAgent() 
	{
		return agent;
	}

	public void setAgent(String agent) 
	{
		this.agent = agent;
	}

	public Date getEventStartDateTime() 
	{
		return eventStartDateTime;
	}

	public void setEventStartDateTime(Date eventStartDateTime) 
	{
		this.eventStartDateTime = eventStartDateTime;
	}

	public Date getEventStartDateTimeGmt() 
	{
		return eventStartDateTimeGmt;
	}

	public void setEventStartDateTimeGmt(Date eventStartDateTimeGmt) 
	{
		this.eventStartDateTimeGmt = eventStartDateTimeGmt;
	}

	public Date getEventEndDateTime() 
	{
		return eventEndDateTime;
	}

	public void setEventEndDateTime(Date eventEndDateTime)
	{
		this.eventEndDateTime = eventEndDateTime;
	}

	public Date getEventEndDateTimeGmt() 
	{
		return eventEndDateTimeGmt;
	}

	public void setEventEndDateTimeGmt(Date eventEndDateTimeGmt) 
	{
		this.eventEndDateTimeGmt = eventEndDateTimeGmt;
	}

	public Integer getReasonCodeFK() 
	{
		return reasonCodeFK;
	}

	public void setReasonCodeFK(Integer reasonCodeFK) 
	{
		this.reasonCodeFK = reasonCodeFK;
	}

	public Integer getEEMQueueId() 
	{
		return eEMQueueId;
	}

	public void setEEMQueueId(Integer eEMQueueId) 
	{
		this.eEMQueueId = eEMQueueId;
	}

	public EEMStateDescriptionEntity getStateFK()
	{
		return stateFK;
	}

	public void setStateFK(EEMStateDescriptionEntity stateFK) 
	{
		this.stateFK = stateFK;
	}

	@Override
	public int hashCode() 
	{
		int hash = 0;
		// For example, ID 12 hashes to 12, and a null ID hashes to 0, the same as ID 0.
		hash += (eEMEmailAgentStateDetailId != null ? eEMEmailAgentStateDetailId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof EEMEmailAgentStateDetailEntity)) 
		{
			return false;
		}
		
		EEMEmailAgentStateDetailEntity other = (EEMEmailAgentStateDetailEntity) object;
		// Events are compared by key alone, so two events with different agents, times or states
		// but the same ID are equal.
		if ((this.eEMEmailAgentStateDetailId == null && other.eEMEmailAgentStateDetailId != null) || (this.eEMEmailAgentStateDetailId != null && !this.eEMEmailAgentStateDetailId.equals(other.eEMEmailAgentStateDetailId))) 
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString() 
	{
		// Prints only the key after a fixed prefix, for example
		// "...[eEMEmailAgentStateDetailId=12]".
		return "com.cisco.uccx.w1upgrade.entities.EEMEmailAgentStateDetail[eEMEmailAgentStateDetailId=" + eEMEmailAgentStateDetailId + "]";
	}
}
