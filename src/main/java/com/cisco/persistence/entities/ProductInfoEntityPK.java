/*
 * Composite key of a ProductInfo row, pairing a product ID with a date-and-time stamp. equals and
 * hashCode use both parts, which lets the key act as the entity's identifier and as a hash key.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class ProductInfoEntityPK implements Serializable {
	private static final long serialVersionUID = 1L;
	@Column(name = "productID", nullable = false)
	private int productID = 0;
	/**
	 * TIMESTAMP keeps both date and time of day. The null default means a key made with the
	 * no-argument constructor has no timestamp until one is set.
	 */
	@Column(name = "timestamp", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date timestamp = null;

	public ProductInfoEntityPK() {
	}

	public ProductInfoEntityPK(int productID, Date timestamp) {
		this.productID = productID;
		this.timestamp = timestamp;
	}

	public int getProductID() {
		return productID;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Adds the parts together. For example, product 5 with a null timestamp hashes to 5 + 0 =
		// 5.
		hash += productID;
		hash += (timestamp != null ? timestamp.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the
		// id fields are not set
		if (!(object instanceof ProductInfoEntityPK)) {
			return false;
		}
		ProductInfoEntityPK other = (ProductInfoEntityPK) object;
		if (this.productID != other.productID) {
			return false;
		}
		// Two null timestamps match. Keys with the same productID and no timestamp are therefore
		// equal.
		if ((this.timestamp == null && other.timestamp != null)
				|| (this.timestamp != null && !this.timestamp
						.equals(other.timestamp))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.persistence.entities.ProductInfoEntityPK[productID="
				+ productID + ", timestamp=" + timestamp + ']';
	}

}
