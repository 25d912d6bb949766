/*
 * Maps a row of the EEMContactEmailDetail table to a JPA entity keyed by an integer
 * ContactEmailDetailId. It records an email's mail-server UID, addresses, subject, queue ID and
 * agent, local and GMT timestamps for receipt and final disposition, and integer codes for the
 * received reason and the final disposition type. It is the inverse side of a one-to-many link to
 * EEMQueueAgentDetailEntity, whose contactEmailDetailFK field owns the join. Equality and hashing
 * rest only on the key. No writeObject or readObject is defined, so default Java serialization
 * covers every field, including the detail collection.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;

@Entity
@Table(name = "EEMContactEmailDetail")
public class EEMContactEmailDetailEntity implements Serializable 
{
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "ContactEmailDetailId", nullable = false)
	private Integer contactEmailDetailId = 0;
	@Column(name = "emailUIDOnMailServer")
	private String emailUIDOnMailServer = "";
	@Column(name = "fromAddress")
	private String fromAddress = "";
	@Column(name = "toAddress")
	private String toAddress = "";
	@Column(name = "emailSubject")
	private String emailSubject = "";
	/**
	 * This is a plain integer column, not an association, so no queue entity is loaded or
	 * validated through it.
	 */
	@Column(name = "EEMQueueId")
	private Integer eEMQueueId = 0;
	@Column(name = "receivedDateTime")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date receivedDateTime = null;
	@Column(name = "receivedDateTimeGmt")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date receivedDateTimeGmt = null;
	/**
	 * Despite the FK suffix, this is stored as a raw integer with no relationship mapping or
	 * entity lookup.
	 */
	@Column(name = "receivedReasonFK")
	private Integer receivedReasonFK = 0;
	@Column(name = "agent")
	private String agent = "";
	/**
	 * Like receivedReasonFK, this is a plain integer column rather than a mapped association.
	 */
	@Column(name = "finalDispositionTypeFK")
	private Integer finalDispositionTypeFK = 0;
	@Column(name = "finalDispositionDateTime")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date finalDispositionDateTime = null;
	@Column(name = "finalDispositionDateTimeGmt")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date finalDispositionDateTimeGmt = null;
	/**
	 * No cascade is set, so persisting or removing this record leaves the linked queue-agent
	 * details untouched. The link is stored from the other side's contactEmailDetailFK field, so
	 * adding to this collection alone is not saved.
	 */
	@OneToMany(mappedBy = "contactEmailDetailFK")
	private Collection<EEMQueueAgentDetailEntity> eEMQueueAgentDetailCollection = null;

	public EEMContactEmailDetailEntity() 
	{
	}

	/**
	 * Sets only the key. The other fields keep their defaults of empty strings, zeros and nulls.
	 */
	public EEMContactEmailDetailEntity(Integer contactEmailDetailId) 
	{
		this.contactEmailDetailId = contactEmailDetailId;
	}

	public Integer getContactEmailDetailId() 
	{
		return contactEmailDetailId;
	}

	public void setContactEmailDetailId(Integer contactEmailDetailId) 
	{
		this.contactEmailDetailId = contactEmailDetailId;
	}

	public String getEmailUIDOnMailServer() 
	{
		return emailUIDOnMailServer;
	}

	public void setEmailUIDOnMailServer(String emailUIDOnMailServer) 
	{
		this.emailUIDOnMailServer = emailUIDOnMailServer;
	}

	public String getFromAddress()
	{
		return fromAddress;
	}

	public void setFromAddress(String fromAddress)
	{
		this.fromAddress = fromAddress;
	}

	public String getToAddress() 
	{
		return toAddress;
	}

	public void setToAddress(String toAddress) 
	{
		this.toAddress = toAddress;
	}

	public String getEmailSubject() 
	{
		return emailSubject;
	}

	public void setEmailSubject(String emailSubject) 
	{
		this.emailSubject = emailSubject;
	}

	public Integer getEEMQueueId() 
	{
		return eEMQueueId;
	}

	public void setEEMQueueId(Integer eEMQueueId) 
	{
		this.eEMQueueId = eEMQueueId;
	}

	public Date getReceivedDateTime() 
	{
		return receivedDateTime;
	}

	public void setReceivedDateTime(Date receivedDateTime) 
	{
		this.receivedDateTime = receivedDateTime;
	}

	public Date getReceivedDateTimeGmt() 
	{
		return receivedDateTimeGmt;
	}

	public void setReceivedDateTimeGmt(Date receivedDateTimeGmt) 
	{
		this.receivedDateTimeGmt = receivedDateTimeGmt;
	}

	public Integer getReceivedReasonFK() 
	{
		return receivedReasonFK;
	}

	public void setReceivedReasonFK(Integer receivedReasonFK) 
	{
		this.receivedReasonFK = receivedReasonFK;
	}

	public String getAgent() 
	{
		return agent;
	}

	public void setAgent(String agent) 
	{
		this.agent = agent;
	}

	public Integer getFinalDispositionTypeFK() 
	{
		return finalDispositionTypeFK;
	}

	public void setFinalDispositionTypeFK(Integer finalDispositionTypeFK) 
	{
		this.finalDispositionTypeFK = finalDispositionTypeFK;
	}

	public Date getFinalDispositionDateTime()
	{
		return finalDispositionDateTime;
	}

	public void setFinalDispositionDateTime(Date finalDispositionDateTime) 
	{
		this.finalDispositionDateTime = finalDispositionDateTime;
	}

	public Date getFinalDispositionDateTimeGmt() 
	{
		return finalDispositionDateTimeGmt;
	}

	public void setFinalDispositionDateTimeGmt(Date finalDispositionDateTimeGmt) 
	{
		this.finalDispositionDateTimeGmt = finalDispositionDateTimeGmt;
	}

	public Collection<EEMQueueAgentDetailEntity> getEEMQueueAgentDetailCollection() 
	{
		return eEMQueueAgentDetailCollection;
	}

	/**
	 * Stores the given collection reference as-is, without copying it.
	 */
	public void setEEMQueueAgentDetailCollection(Collection<EEMQueueAgentDetailEntity> eEMQueueAgentDetailCollection) 
	{
		this.eEMQueueAgentDetailCollection = eEMQueueAgentDetailCollection;
	}

	@Override
	public int hashCode() 
	{
		int hash = 0;
		// With ID 0 the hash is 0, the same as for a null ID, but equals still tells those two
		// apart.
		hash += (contactEmailDetailId != null ? contactEmailDetailId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof EEMContactEmailDetailEntity)) 
		{
			return false;
		}
		
		EEMContactEmailDetailEntity other = (EEMContactEmailDetailEntity) object;
		// Null IDs match only each other. For example, IDs 5 and 5 are equal, but 5 and null are
		// not, in either order.
		if ((this.contactEmailDetailId == null && other.contactEmailDetailId != null) || (this.contactEmailDetailId != null && !this.contactEmailDetailId.equals(other.contactEmailDetailId))) 
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString() 
	{
		// Shows only the key after a fixed prefix, ending for example in
		// "[contactEmailDetailId=7]".
		return "com.cisco.uccx.w1upgrade.entities.EEMContactEmailDetail[contactEmailDetailId=" + contactEmailDetailId + "]";
	}
}
