package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps the same skill table and key as SkillEntity, but keeps dateinactive as a plain Date with no
 * Util.convertToGMTCalendar step.
 */
@Entity
@Table(name="skill")
public class SkillEntity_7x implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Shares SkillEntityPK with SkillEntity. Instances of the two classes never compare equal,
	 * because each equals checks its own class with instanceof.
	 */
	@EmbeddedId
	protected SkillEntityPK skillEntityPK;

	@Column(name="skillname", nullable=false)
	private String skillname;

	@Column(name="active", nullable=false)
	private boolean active;

	/**
	 * The mapping is on the field here, while SkillEntity maps this column on its getter.
	 */
	@Column(name="dateinactive")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateinactive;

	/**
	 * Default constructor
	 */
	public SkillEntity_7x()
	{
		//Default constructor
	}

	/**
	 * Constructor with primary key
	 * 
	 * @param skillEntityPK
	 */
	public SkillEntity_7x(SkillEntityPK skillEntityPK)
	{
		this.skillEntityPK = skillEntityPK;
	}

	/**
	 * @param skillEntityPK
	 * @param skillname
	 * @param active
	 */
	public SkillEntity_7x(SkillEntityPK skillEntityPK, String skillname, boolean active)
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
	public SkillEntity_7x(int skillid, int profileid)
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
	public Date getDateinactive()
	{
		// Returns the stored Date itself, so a caller that modifies it changes this entity.
		return dateinactive;
	}

	/**
	 * @param dateinactive the dateinactive to set
	 */
	public void setDateinactive(Date dateinactive)
	{
		this.dateinactive = dateinactive;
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
		if (!(object instanceof SkillEntity_7x))
			return false;
		SkillEntity_7x other = (SkillEntity_7x)object;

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
		return "com.cisco.wf.admin.iaq.SkillEntity_7x[skillEntityPK=" + skillEntityPK + ']';
	}
}
