/*
 * Maps a row of the EEMActiveEmail table to a JPA entity keyed by an integer email ID. It holds
 * mail-server UIDs, addresses, subject, a queue ID, the assigned agent, an in-process time in
 * seconds, and paired local and GMT timestamps for the received, queued and get events. The status
 * is a many-to-one reference to EEMEmailStatusDescriptionEntity, joined through the emailStatusFK
 * column. Identity for equals and hashCode rests only on emailID. Two private helpers define a
 * length-prefixed string encoding, and write and read must be applied to fields in the same order
 * for a stream to decode.
 */
package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
@Table(name = "EEMActiveEmail")
public class EEMActiveEmailEntity implements Serializable 
{
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "emailID", nullable = false)
	private Integer emailID = 1;
	@Column(name = "emailUIDOnMailServer")
	private String emailUIDOnMailServer = "";
	@Column(name = "fromAddress")
	private String fromAddress = "";
	@Column(name = "toAddress")
	private String toAddress = "";
	@Column(name = "emailSubject")
	private String emailSubject = "";
	@Column(name = "receivedDateTime")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date receivedDateTime = null;
	@Column(name = "receivedDateTimeGmt")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date receivedDateTimeGmt = null;
	@Column(name = "EEMQueueId")
	private Integer eEMQueueId = 0;
	@Column(name = "queuedDateTime")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date queuedDateTime = null;
	@Column(name = "queuedDateTimeGmt")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date queuedDateTimeGmt = null;
	@Column(name = "draftUIDOnMailServer")
	private String draftUIDOnMailServer = "";
	@Column(name = "agent")
	private String agent = "";
	@Column(name = "getDateTime")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date getDateTime = null;
	@Column(name = "getDateTimeGmt")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date getDateTimeGmt = null;
	@Column(name = "inProcessTimeSeconds")
	private Integer inProcessTimeSeconds = 0;
	/**
	 * This is the owning side of the status relation. On save, the emailStatusFK column receives
	 * the referenced status row's emailStatusId. No cascade is set, so the status entity is not
	 * persisted along with the email.
	 */
	@JoinColumn(name = "emailStatusFK", referencedColumnName = "emailStatusId")
	@ManyToOne
	private EEMEmailStatusDescriptionEntity emailStatusFK = null;

	public EEMActiveEmailEntity() 
	{
	}

	/**
	 * Sets only the key. The strings stay empty, the integers stay 0 and the timestamps stay null.
	 */
	public EEMActiveEmailEntity(Integer emailID) 
	{
		this.emailID = emailID;
	}

	public Integer getEmailID() 
	{
		return emailID;
	}

	public void setEmailID(Integer emailID)
	{
		this.emailID = emailID;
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
	
	public Integer getEEMQueueId()
	{
		return eEMQueueId;
	}

	public void setEEMQueueId(Integer eEMQueueId)
	{
		this.eEMQueueId = eEMQueueId;
	}

	public Date getQueuedDateTime() 
	{
		return queuedDateTime;
	}

	public void setQueuedDateTime(Date queuedDateTime) 
	{
		this.queuedDateTime = queuedDateTime;
	}

	public Date getQueuedDateTimeGmt() 
	{
		return queuedDateTimeGmt;
	}

	public void setQueuedDateTimeGmt(Date queuedDateTimeGmt) 
	{
		this.queuedDateTimeGmt = queuedDateTimeGmt;
	}

	public String getDraftUIDOnMailServer() 
	{
		return draftUIDOnMailServer;
	}

	public void setDraftUIDOnMailServer(String draftUIDOnMailServer) 
	{
		this.draftUIDOnMailServer = draftUIDOnMailServer;
	}

	public String getAgent() 
	{
		return agent;
	}

	public void setAgent(String agent)
	{
		this.agent = agent;
	}

	public Date getGetDateTime() 
	{
		return getDateTime;
	}

	public void setGetDateTime(Date getDateTime) 
	{
		this.getDateTime = getDateTime;
	}

	public Date getGetDateTimeGmt()
	{
		return getDateTimeGmt;
	}

	public void setGetDateTimeGmt(Date getDateTimeGmt)
	{
		this.getDateTimeGmt = getDateTimeGmt;
	}

	public Integer getInProcessTimeSeconds() 
	{
		return inProcessTimeSeconds;
	}

	public void setInProcessTimeSeconds(Integer inProcessTimeSeconds) 
	{
		this.inProcessTimeSeconds = inProcessTimeSeconds;
	}
	
	public EEMEmailStatusDescriptionEntity getEmailStatusFK() 
	{
		return emailStatusFK;
	}

	public void setEmailStatusFK(EEMEmailStatusDescriptionEntity emailStatusFK) 
	{
		this.emailStatusFK = emailStatusFK;
	}	

	@Override
	public int hashCode() 
	{
		int hash = 0;
		// An Integer hashes to its own int value. For example, emailID 42 hashes to 42, while a
		// null ID gives 0.
		hash += (emailID != null ? emailID.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof EEMActiveEmailEntity)) 
		{
			return false;
		}
		
		EEMActiveEmailEntity other = (EEMActiveEmailEntity) object;
		// The entities are unequal unless both IDs are null or Integer.equals matches. A null or
		// foreign-typed argument has already failed the instanceof check.
		if ((this.emailID == null && other.emailID != null) || (this.emailID != null && !this.emailID.equals(other.emailID))) 
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString() 
	{
		return "com.cisco.uccx.w1upgrade.entities.EEMActiveEmail[emailID=" + emailID + "]";
	}
	
	// Writes a length prefix (-1 for null) followed by the string if it is not empty.
	private void write(ObjectOutputStream out, String value) throws IOException
	{
		if (value == null)
		{
			out.writeInt(-1);
		}
		else
		{
			// The prefix is the character count from length(), not a byte count. writeUTF adds its
			// own byte-length header, so the prefix only distinguishes null, empty and non-empty
			// values. For example, "abc" writes int 3 followed by writeUTF's header and bytes.
			int size = value.length();
			out.writeInt(size);
			// An empty string skips writeUTF, so it costs only the four-byte prefix.
			if (size > 0)
			{
				out.writeUTF(value);				
			}
		}
	}
	
	// Reads a string written by write(), restoring null and empty values.
	private String read(ObjectInputStream in) throws IOException
	{
		// Any prefix other than -1 or 0 means a writeUTF payload follows. The payload's own
		// header, not this prefix, decides how many bytes are read.
		int size = in.readInt();
		if (size == -1)
		{
			return null;
		}
		else if (size == 0)
		{
			return "";
		}
		else
		{
			return in.readUTF();
		}
	}	
}
