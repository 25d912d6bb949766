/*
 * Composite key for a reason-code row: a short code plus a category string, both mapped as
 * non-null columns. equals and hashCode both go through java.util.Objects on the same two values,
 * so a null category is tolerated. Two keys match only when both code and category are equal.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite Primary Key for ReasonCodeEntity
 *
 *
 */
@Embeddable
public class ReasonCodeEntityPK implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * The code is 0 until set through the setter or the two-argument constructor.
	 */
	@Column(name="code", nullable=false)
	private short code = 0;
	
	@Column(name="category", nullable=false)
	private String category;
	
	public short getCode()
	{
		return code;
	}

	public void setCode(short code)
	{
		this.code = code;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public ReasonCodeEntityPK()
	{
	}

	public ReasonCodeEntityPK(short code, String category)
	{
		this.code = code;
		this.category = category;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof ReasonCodeEntityPK))
		{
			return false;
		}
		ReasonCodeEntityPK other = (ReasonCodeEntityPK) obj;
		return code == other.code && Objects.equals(category, other.category);
	}

	@Override
	public int hashCode()
	{
		// Objects.hash boxes the code, so a key such as code 5 with a null category still hashes
		// without error.
		return Objects.hash(code, category);
	}

	@Override
	public String toString()
	{
		return "com.cisco.persistence.entities.ReasonCodeEntityPK[reasonCode=" + getCode() + ", category=" + getCategory() + "  ']'";
	}
	
}
