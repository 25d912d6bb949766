/*
 * Maps one row of the MediaCustomerDataMapping table: a composite key plus a field name and an
 * integer column ID. Unlike the other entities, equality and hashing cover all three members
 * rather than the key alone, and equals demands the exact same runtime class. The no-argument
 * constructor fills in a fresh empty key, an empty field name and -1 as the column ID.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The persistent class for the MediaCustomerDataMapping database table.
 *
 */
@Entity
@Table(name = "MediaCustomerDataMapping")
public class MediaCustomerDataMappingEntity implements Serializable {

	private static final long serialVersionUID = 4873000633817499852L;

	@EmbeddedId
	protected MediaCustomerDataMappingEntityPK mediaCustomerDataMappingEntityPK;
	@Column(name = "fieldName", nullable = false)
	private String fieldName;
	@Column(name = "columnId", nullable = false)
	private int columnId;

	public MediaCustomerDataMappingEntity() {

		// Delegating gives an instance made this way a non-null key; -1 stays the column ID until
		// one is set.
		this(new MediaCustomerDataMappingEntityPK(), "", -1);
	}

	public MediaCustomerDataMappingEntity(
			final MediaCustomerDataMappingEntityPK mediaCustomerDataMappingEntityPK,
			final String fieldName, final int columnId) {
		super();
		this.mediaCustomerDataMappingEntityPK = mediaCustomerDataMappingEntityPK;
		this.fieldName = fieldName;
		this.columnId = columnId;
	}

	/**
	 * @return the mediaCustomerDataMappingEntityPK
	 */
	public MediaCustomerDataMappingEntityPK getMediaCustomerDataMappingEntityPK() {
		return this.mediaCustomerDataMappingEntityPK;
	}

	/**
	 * @param mediaCustomerDataMappingEntityPK
	 *            the mediaCustomerDataMappingEntityPK to set
	 */
	public void setMediaCustomerDataMappingEntityPK(
			final MediaCustomerDataMappingEntityPK mediaCustomerDataMappingEntityPK) {
		this.mediaCustomerDataMappingEntityPK = mediaCustomerDataMappingEntityPK;
	}

	/**
	 * @return the fieldName
	 */
	public String getFieldName() {
		return this.fieldName;
	}

	/**
	 * @param fieldName
	 *            the fieldName to set
	 */
	public void setFieldName(final String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * @return the columnId
	 */
	public int getColumnId() {
		return this.columnId;
	}

	/**
	 * @param columnId
	 *            the columnId to set
	 */
	public void setColumnId(final int columnId) {
		this.columnId = columnId;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Folds columnId, fieldName and the key with multiplier 31, with null members contributing
		// 0, e.g. columnId 2 with both others null: 31*1+2=33, 31*33=1023, 31*1023=31713.
		final int prime = 31;
		int result = 1;
		result = prime * result + this.columnId;
		result = prime * result
				+ (this.fieldName == null ? 0 : this.fieldName.hashCode());
		result = prime
				* result
				+ (this.mediaCustomerDataMappingEntityPK == null ? 0
						: this.mediaCustomerDataMappingEntityPK.hashCode());
		return result;
	}

	/**
	 * Null-safe comparison: true when both are null or o1.equals(o2) holds, false when only o1 is
	 * null.
	 */
	private boolean isEqual(final Object o1, final Object o2) {
		if (o1 == null) {
			if (o2 != null) {
				return false;
			}
		} else if (!o1.equals(o2)) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The getClass comparison rejects subclasses, so an instance never equals a subclass
		// instance even when all values match.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final MediaCustomerDataMappingEntity other = (MediaCustomerDataMappingEntity) obj;
		// The int is compared first, then the field name and key through isEqual.
		if (this.columnId != other.columnId) {
			return false;
		}
		if (!this.isEqual(this.fieldName, other.fieldName)) {
			return false;
		}
		if (!this.isEqual(this.mediaCustomerDataMappingEntityPK,
				other.mediaCustomerDataMappingEntityPK)) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "MediaCustomerDataMappingEntity [mediaCustomerDataMappingEntityPK="
				+ this.mediaCustomerDataMappingEntityPK
				+ ", fieldName="
				+ this.fieldName
				+ ", columnId=" + this.columnId + "]";
	}

}
