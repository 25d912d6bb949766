package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SkillEntityPK implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * These are primitive ints, so a key from the no-arg constructor is (0, 0) rather than holding
	 * nulls.
	 */
	@Column(name="skillid", nullable=false)
	private int skillid;

	@Column(name="profileid", nullable=false)
	private int profileid;

	/**
	 * Default constructor for skill PK
	 */
	public SkillEntityPK()
	{
	}

	/**
	 * @param skillid
	 * @param profileid
	 */
	public SkillEntityPK(int skillid, int profileid)
	{
		this.skillid = skillid;
		this.profileid = profileid;
	}

	/**
	 * @return the skillid
	 */
	public int getSkillid()
	{
		return skillid;
	}

	/**
	 * @param skillid the skillid to set
	 */
	public void setSkillid(int skillid)
	{
		this.skillid = skillid;
	}

	/**
	 * @return the profileid
	 */
	public int getProfileid()
	{
		return profileid;
	}

	/**
	 * @param profileid the profileid to set
	 */
	public void setProfileid(int profileid)
	{
		this.profileid = profileid;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		int hash = 0;
		// This is a plain sum, so swapped values collide: (1, 2) and (2, 1) both hash to 3 while
		// equals keeps them apart. Overflow wraps silently.
		hash += skillid;
		hash += profileid;
		return hash;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof SkillEntityPK))
			return false;
		SkillEntityPK other = (SkillEntityPK)object;

		if (this.skillid != other.skillid)
			return false;

		if (this.profileid != other.profileid)
			return false;

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "com.cisco.wf.admin.iaq.SkillEntityPK[skillid=" + skillid + ", profileid=" + profileid + ']';
	}
}
