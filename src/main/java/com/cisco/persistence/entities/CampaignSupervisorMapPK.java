/*
 * Embeddable composite key for the campaign-supervisor mapping, made of a record id, a campaign id
 * and a supervisor id, with value-based equals and hashCode.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CampaignSupervisorMapPK implements Serializable 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Both int ids start at -1 until the constructor or a setter assigns them.
	 */
	@Column(name = "recordID", nullable = false)
	private int recordID = -1;

	@Column(name = "campaignID", nullable = false)
	private int campaignID = -1;

	@Column(name = "supervisorID", nullable = false)
	private String supervisorID = null;

	public CampaignSupervisorMapPK() 
	{
	}

	public CampaignSupervisorMapPK(int recordID, int campaignID, String supervisorID) 
	{
		this.recordID = recordID;
		this.campaignID = campaignID;
		this.supervisorID = supervisorID;
	}

	public int getRecordID() 
	{
		return recordID;
	}

	public void setRecordID(int recordID) 
	{
		this.recordID = recordID;
	}

	public int getCampaignID() 
	{
		return campaignID;
	}

	public void setCampaignID(int campaignID) 
	{
		this.campaignID = campaignID;
	}

	public String getSupervisorID() 
	{
		return supervisorID;
	}

	public void setSupervisorID(String supervisorID) 
	{
		this.supervisorID = supervisorID;
	}

	@Override
	public int hashCode() 
	{
		int hash = 0;
        
		// Adds the three parts in int arithmetic, which wraps on overflow. For example, recordID 1
		// and campaignID 2 give 3 plus the string hash of supervisorID, which must be non-null
		// here.
		hash += this.recordID;
		hash += this.campaignID;
		hash += this.supervisorID.hashCode();

		return hash;
	}

	@Override
	public boolean equals(Object object) 
	{
		if ((null == object) || !(object instanceof CampaignSupervisorMapPK)) 
		{
			return false;
		}

		CampaignSupervisorMapPK other = (CampaignSupervisorMapPK) object;

		// Calls equals on the other key's supervisorID, so that value must be non-null.
		return (other.recordID == this.recordID) && (other.campaignID == this.campaignID) &&
				other.supervisorID.equals(this.supervisorID);
	}

	@Override
	public String toString() 
	{
		return "com.cisco.persistence.entities.CampaignSupervisorMapPk[recordID=" + this.recordID + ", campaignID=" +
				this.campaignID + ", supervisorID=" + supervisorID + "]";
	}
}
