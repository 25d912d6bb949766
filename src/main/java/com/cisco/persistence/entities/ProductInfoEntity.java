/*
 * Maps a ProductInfo row keyed by an embedded pair of product ID and timestamp, carrying a product
 * name, a version, and active and reporting flags. Hashing and equality come only from that
 * embedded key. Two instances with the same product ID and timestamp are therefore equal whatever
 * their name, version or flags hold.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "ProductInfo")
public class ProductInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until a constructor or setter supplies it. While it is null, hashCode returns 0.
	 */
	@EmbeddedId
	protected ProductInfoEntityPK productInfoEntityPK = null;
	/**
	 * New instances get empty strings for name and version rather than null.
	 */
	@Column(name = "productName")
	private String productName = "";
	@Column(name = "version")
	private String version = "";
	@Column(name = "active", nullable = false)
	private boolean active = false;
	@Column(name = "reportingEnabled", nullable = false)
	private boolean reportingEnabled = false;

	public ProductInfoEntity() {
	}

	public ProductInfoEntity(ProductInfoEntityPK productInfoEntityPK) {
		this.productInfoEntityPK = productInfoEntityPK;
	}

	/**
	 * Leaves productName and version at their empty-string defaults.
	 */
	public ProductInfoEntity(ProductInfoEntityPK productInfoEntityPK,
			boolean active, boolean reportingEnabled) {
		this.productInfoEntityPK = productInfoEntityPK;
		this.active = active;
		this.reportingEnabled = reportingEnabled;
	}

	/**
	 * Builds the key from its two parts. Both flags stay false and the strings stay empty.
	 */
	public ProductInfoEntity(int productID, Date timestamp) {
		this.productInfoEntityPK = new ProductInfoEntityPK(productID, timestamp);
	}

	public ProductInfoEntityPK getProductInfoEntityPK() {
		return productInfoEntityPK;
	}

	public void setProductInfoEntityPK(
			ProductInfoEntityPK productInfoEntityPK) {
		this.productInfoEntityPK = productInfoEntityPK;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean getReportingEnabled() {
		return reportingEnabled;
	}

	public void setReportingEnabled(boolean reportingEnabled) {
		this.reportingEnabled = reportingEnabled;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Delegates to the key, so hashCode agrees with equals. If the key is changed after the
		// entity goes into a hash-based collection, the entity sits in the wrong bucket.
		hash += (productInfoEntityPK != null ? productInfoEntityPK.hashCode()
				: 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the
		// id fields are not set
		if (!(object instanceof ProductInfoEntity)) {
			return false;
		}
		ProductInfoEntity other = (ProductInfoEntity) object;
		// Two null keys compare equal, and a null key against a set key gives false. Otherwise the
		// key's own equals decides; it returns false for a null argument, so a set key against a
		// null key also gives false.
		if ((this.productInfoEntityPK == null && other.productInfoEntityPK != null)
				|| (this.productInfoEntityPK != null && !this.productInfoEntityPK
						.equals(other.productInfoEntityPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.persistence.entities.ProductInfoEntity[productInfoEntityPK="
				+ productInfoEntityPK + ']';
	}

}
