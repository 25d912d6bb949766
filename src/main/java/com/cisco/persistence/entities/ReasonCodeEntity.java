/*
 * Maps a row of the reasoncodelabelmap table, keyed by a ReasonCodeEntityPK made of a short code
 * plus a category. Each row carries a label, an active flag and an optional inactive date. The
 * inactive date is kept internally as a Calendar and exposed as a Date through a property getter
 * that carries the column mapping; the Date setter converts its argument with
 * Util.convertToGMTCalendar. The named queries load every reason code or rewrite the label,
 * inactive date and active flag of the row matching a code and category. Identity rests only on
 * the composite key, while compareTo orders entities by inactive date.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the reasoncodelabelmap database table.
 * 
 */
@Entity
@Table(name = "reasoncodelabelmap")
@NamedQueries(
{
	// Callers must bind label, dateinactive, active, code and pCategory. The category parameter
	// name differs from the key's field name.
	@NamedQuery(name= "ReasonCodeEntity.updateByReasonCodeAndCategory", 
				query = "UPDATE ReasonCodeEntity a SET a.label = :label, a.dateInactive = :dateinactive, a.active = :active" + 
								" WHERE a.reasonCodeEntityPK.code = :code" +
								" AND a.reasonCodeEntityPK.category = :pCategory"),
	@NamedQuery(name="ReasonCodeEntity.getAllReasonCodes", query="select a from ReasonCodeEntity a")
})
public class ReasonCodeEntity extends AbstractHistoricalRecord implements Serializable, Comparable<ReasonCodeEntity>
{
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected ReasonCodeEntityPK reasonCodeEntityPK = null;
	
	@Column(name = "label")
	private String label = "";
	
	@Column(name = "active")
	private boolean active;

	// null means no inactive date is set, and getDateInactive then returns null.
	private Calendar dateInactive = null;
	
	/**
	 * Returns the inactive date as a Date, or null when none is set.
	 */
	@Column(name = "dateinactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateInactive()
	{
		Date objRet = null;
		if (dateInactive != null)
		{
			objRet = dateInactive.getTime();
		}
		return objRet;
	}

	public void setDateInactive(Date dateInactive)
	{
		// Passes through Util.convertToGMTCalendar, whereas the five-argument constructor stores
		// its Calendar as given, without conversion.
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}	
	
	public ReasonCodeEntityPK getReasonCodeEntityPK()
	{
		return reasonCodeEntityPK;
	}

	public void setReasonCodeEntityPK(ReasonCodeEntityPK reasonCodeEntityPK)
	{
		this.reasonCodeEntityPK = reasonCodeEntityPK;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public ReasonCodeEntity()
	{    }

	public ReasonCodeEntity(short code, String label, String category, boolean active, Calendar dateinactive)
	{
		super();
		this.reasonCodeEntityPK = new ReasonCodeEntityPK(code, category);
		this.active		= active;
		this.dateInactive	= dateinactive;
		this.label = label;
	}

	@Override
	public String toString()
	{
		StringBuilder rcEntity = new StringBuilder();
		rcEntity.append("ReasonCode: code=").append(this.reasonCodeEntityPK.getCode());
		rcEntity.append(", label=").append(this.getLabel()).append(", category=");
		rcEntity.append(this.reasonCodeEntityPK.getCategory()).append(", active=");
		rcEntity.append(this.isActive()).append(", dateInactive=").append(this.getDateInactive());
		return rcEntity.toString();
	}
	
	@Override
	public int compareTo(ReasonCodeEntity entity)
	{
		// Orders entities ascending by inactive date in milliseconds; for example, 1000 against
		// 2000 gives a negative result. Both entities need an inactive date, because
		// getDateInactive returns null when none is set.
		return Long.compare(this.getDateInactive().getTime(), entity.getDateInactive().getTime());
	}
	
	// Equality depends on the composite key, code plus category, matching hashCode. An entity
	// without a key is equal only to itself.
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if (obj == null)
			return false;

		if (!(obj instanceof ReasonCodeEntity))
		{
			return false;
		}

		ReasonCodeEntity other = (ReasonCodeEntity) obj;
		return reasonCodeEntityPK != null && reasonCodeEntityPK.equals(other.reasonCodeEntityPK);
	}
	
	@Override
	public int hashCode()
	{
		int hash = 0;
		// Uses only the key's hash, so any two entities whose keys are equal hash alike. Every
		// keyless entity hashes to 0.
		hash += (reasonCodeEntityPK != null ? reasonCodeEntityPK.hashCode() : 0);
		return hash;
	}
}
