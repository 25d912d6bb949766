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
 * Entity class for Skill
 */
@Entity
@Table(name="skill")
@NamedQueries(
{
	// Conditions on key parts go through the embedded key path skillEntityPK.
	@NamedQuery(name = "SkillEntity.findBySkillid", query = "SELECT s FROM SkillEntity s WHERE s.skillEntityPK.skillid = :skillid"),
	@NamedQuery(name = "SkillEntity.findByProfileid", query = "SELECT s FROM SkillEntity s WHERE s.skillEntityPK.profileid = :profileid"),
	@NamedQuery(name = "SkillEntity.findBySkillname", query = "SELECT s FROM SkillEntity s WHERE s.skillname = :skillname"),
	@NamedQuery(name = "SkillEntity.findByActive", query = "SELECT s FROM SkillEntity s WHERE s.active = :active"),
	@NamedQuery(name = "SkillEntity.findByDateinactive", query = "SELECT s FROM SkillEntity s WHERE s.dateinactive = :dateinactive")
})
public class SkillEntity implements Serializable
{
	private static final long serialVersionUID = 1L;

	// Equality and hashing use only this key, and two instances with null keys compare equal.
	@EmbeddedId
	protected SkillEntityPK skillEntityPK;

	@Column(name="skillname", nullable=false)
	private String skillname;

	@Column(name="active", nullable=false)
	private boolean active;

	// The field itself carries no annotation; the column mapping for this value sits on
	// getDateinactive. The value is kept as a Calendar passed through Util.convertToGMTCalendar.
	private Calendar dateinactive;

	/**
	 * Default constructor
	 */
	public SkillEntity()
	{
		//Default constructor
	}

	/**
	 * Constructor with primary key
	 * 
	 * @param skillEntityPK
	 */
	public SkillEntity(SkillEntityPK skillEntityPK)
	{
		this.skillEntityPK = skillEntityPK;
	}

	/**
	 * @param skillEntityPK
	 * @param skillname
	 * @param active
	 */
	public SkillEntity(SkillEntityPK skillEntityPK, String skillname, boolean active)
	{
		this.skillEntityPK = skillEntityPK;
		this.skillname = skillname;
		this.active = active;
	}

	/**
	 * Constructor with primary key attributes
	 * 
	 * @param skillid
	 * @param profileid
	 */
	public SkillEntity(int skillid, int profileid)
	{
		this.skillEntityPK = new SkillEntityPK(skillid, profileid);
	}

	/**
	 * @return the skillEntityPK
	 */
	public SkillEntityPK getSkillEntityPK()
	{
		return skillEntityPK;
	}

	/**
	 * @param skillEntityPK the skillEntityPK to set
	 */
	public void setSkillEntityPK(SkillEntityPK skillEntityPK)
	{
		this.skillEntityPK = skillEntityPK;
	}

	/**
	 * @return the skillname
	 */
	public String getSkillname()
	{
		return skillname;
	}

	/**
	 * @param skillname the skillname to set
	 */
	public void setSkillname(String skillname)
	{
		this.skillname = skillname;
	}

	/**
	 * @return the active
	 */
	public boolean getActive()
	{
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active)
	{
		this.active = active;
	}

	/**
	 * @return the dateinactive
	 */
	@Column(name="dateinactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateinactive()
	{
		// The converted calendar is stored back into the field, so calling this getter changes the
		// object's state. A null calendar after conversion gives a null Date.
		dateinactive = Util.convertToGMTCalendar(dateinactive);
		return dateinactive != null ? dateinactive.getTime() : null;
	}

	/**
	 * @param dateinactive the dateinactive to set
	 */
	public void setDateinactive(Date dateinactive)
	{
		// Conversion also runs on the way in, so any change to Util.convertToGMTCalendar affects
		// both the setter and the getter.
		this.dateinactive = Util.convertToGMTCalendar(dateinactive);
	}

	/**
	 * @return the hashcode
	 */
	@Override
	public int hashCode()
	{
		int hash = 0;
		hash += (skillEntityPK != null ? skillEntityPK.hashCode() : 0);
		return hash;
	}

	/**
	 * @param object the object to compare with
	 * @return true if they have equal primary keys
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof SkillEntity))
			return false;
		SkillEntity other = (SkillEntity)object;

		if ((this.skillEntityPK == null && other.skillEntityPK != null) 
				|| (this.skillEntityPK != null && !this.skillEntityPK.equals(other.skillEntityPK)))
			return false;

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "com.cisco.wf.admin.iaq.SkillEntity[skillEntityPK=" + skillEntityPK + ']';
	}
}
