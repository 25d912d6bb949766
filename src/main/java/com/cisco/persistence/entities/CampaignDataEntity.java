/*
 * JPA entity for one row of the campaigndata table, keyed by the embedded CampaignDataEntityPK
 * pair of record id and campaign id. A row holds a start and end timestamp, three call counters, a
 * decimal lines-per-port value, and an active flag with the time the row went inactive. Each named
 * query filters on one column and reaches the key columns through the campaignDataEntityPK path.
 * Identity rests only on the key: hashCode and equals delegate to CampaignDataEntityPK, so two
 * instances with equal keys are equal whatever their other fields hold.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.math.BigDecimal;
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

@Entity
@Table(name = "campaigndata")
@NamedQueries({
	// Key columns are addressed as c.campaignDataEntityPK.recordid and
	// c.campaignDataEntityPK.campaignid, so renaming a field in CampaignDataEntityPK means
	// changing these query strings as well.
	@NamedQuery(name = "CampaignDataEntity.findAll", query = "SELECT c FROM CampaignDataEntity c"),
	@NamedQuery(name = "CampaignDataEntity.findByRecordid", query = "SELECT c FROM CampaignDataEntity c WHERE c.campaignDataEntityPK.recordid = :recordid"),
	@NamedQuery(name = "CampaignDataEntity.findByCampaignid", query = "SELECT c FROM CampaignDataEntity c WHERE c.campaignDataEntityPK.campaignid = :campaignid"),
	@NamedQuery(name = "CampaignDataEntity.findByStartdate", query = "SELECT c FROM CampaignDataEntity c WHERE c.startdate = :startdate"),
	@NamedQuery(name = "CampaignDataEntity.findByEnddate", query = "SELECT c FROM CampaignDataEntity c WHERE c.enddate = :enddate"),
	@NamedQuery(name = "CampaignDataEntity.findByAttemptedcalls", query = "SELECT c FROM CampaignDataEntity c WHERE c.attemptedcalls = :attemptedcalls"),
	@NamedQuery(name = "CampaignDataEntity.findByAbandonedcalls", query = "SELECT c FROM CampaignDataEntity c WHERE c.abandonedcalls = :abandonedcalls"),
	@NamedQuery(name = "CampaignDataEntity.findByVoicecalls", query = "SELECT c FROM CampaignDataEntity c WHERE c.voicecalls = :voicecalls"),
	@NamedQuery(name = "CampaignDataEntity.findByLinesperport", query = "SELECT c FROM CampaignDataEntity c WHERE c.linesperport = :linesperport"),
	@NamedQuery(name = "CampaignDataEntity.findByActive", query = "SELECT c FROM CampaignDataEntity c WHERE c.active = :active"),
	@NamedQuery(name = "CampaignDataEntity.findByDateinactive", query = "SELECT c FROM CampaignDataEntity c WHERE c.dateinactive = :dateinactive") })
public class CampaignDataEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@EmbeddedId
	protected CampaignDataEntityPK campaignDataEntityPK;
	@Column(name = "startdate", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date startdate;
	@Column(name = "enddate", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date enddate;
	@Column(name = "attemptedcalls", nullable = false)
	private int attemptedcalls;
	@Column(name = "abandonedcalls", nullable = false)
	private int abandonedcalls;
	@Column(name = "voicecalls", nullable = false)
	private int voicecalls;
	@Column(name = "linesperport", nullable = false)
	private BigDecimal linesperport;
	@Column(name = "active", nullable = false)
	private boolean active;
	// Held as a Calendar while the accessors expose a Date: the setter stores what
	// Util.convertToGMTCalendar returns, and the getter converts back with getTime.
	private Calendar dateinactive;

	public CampaignDataEntity() {
	}

	public CampaignDataEntity(CampaignDataEntityPK campaignDataEntityPK) {
		this.campaignDataEntityPK = campaignDataEntityPK;
	}

	public CampaignDataEntity(CampaignDataEntityPK campaignDataEntityPK, Date startdate, Date enddate, int attemptedcalls, int abandonedcalls, int voicecalls,
			BigDecimal linesperport, boolean active) {
		this.campaignDataEntityPK = campaignDataEntityPK;
		this.startdate = startdate;
		this.enddate = enddate;
		this.attemptedcalls = attemptedcalls;
		this.abandonedcalls = abandonedcalls;
		this.voicecalls = voicecalls;
		this.linesperport = linesperport;
		this.active = active;
	}

	// Builds the composite key from its two parts and leaves every other field at its Java default
	// until it is set.
	public CampaignDataEntity(int recordid, int campaignid) {
		this.campaignDataEntityPK = new CampaignDataEntityPK(recordid, campaignid);
	}

	public CampaignDataEntityPK getCampaignDataEntityPK() {
		return campaignDataEntityPK;
	}

	public void setCampaignDataEntityPK(CampaignDataEntityPK campaignDataEntityPK) {
		this.campaignDataEntityPK = campaignDataEntityPK;
	}

	public Date getStartdate() {
		return startdate;
	}

	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}

	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public int getAttemptedcalls() {
		return attemptedcalls;
	}

	public void setAttemptedcalls(int attemptedcalls) {
		this.attemptedcalls = attemptedcalls;
	}

	public int getAbandonedcalls() {
		return abandonedcalls;
	}

	public void setAbandonedcalls(int abandonedcalls) {
		this.abandonedcalls = abandonedcalls;
	}

	public int getVoicecalls() {
		return voicecalls;
	}

	public void setVoicecalls(int voicecalls) {
		this.voicecalls = voicecalls;
	}

	public BigDecimal getLinesperport() {
		return linesperport;
	}

	public void setLinesperport(BigDecimal linesperport) {
		this.linesperport = linesperport;
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Column(name = "dateinactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateinactive() {
		// Returns null when no inactive time has been stored; otherwise returns the instant held
		// by the stored Calendar.
		Date objRet = null;
		if (this.dateinactive != null) {
			objRet = this.dateinactive.getTime();
		}
		return objRet;
	}

	public void setDateinactive(Date dateinactive) {
		// Every write goes through Util.convertToGMTCalendar, and the argument is passed on even
		// when it is null.
		this.dateinactive = Util.convertToGMTCalendar(dateinactive);
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A null key hashes to 0, which matches equals treating two null keys as equal.
		hash += (campaignDataEntityPK != null ? campaignDataEntityPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof CampaignDataEntity)) {
			return false;
		}
		CampaignDataEntity other = (CampaignDataEntity) object;
		// Equal when both keys are null or when this key equals the other's. A non-null key
		// against a null one is unequal because CampaignDataEntityPK.equals rejects null through
		// instanceof.
		return !((this.campaignDataEntityPK == null && other.campaignDataEntityPK != null) || (this.campaignDataEntityPK != null && !this.campaignDataEntityPK
				.equals(other.campaignDataEntityPK)));
	}

	@Override
	public String toString() {
		return "com.cisco.persistence.entities.CampaignDataEntity[campaignDataEntityPK=" + campaignDataEntityPK + "]";
	}
}
