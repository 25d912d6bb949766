/*
 * Maps the PurgeConfig table to a JPA entity whose identity is a PurgeConfigPK built from size,
 * maximum size and days. The email is its only non-key column. equals and hashCode delegate
 * entirely to that key, so two instances with equal keys are equal regardless of email.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="PurgeConfig")
public class PurgeConfig_7x implements Serializable {
	private static final long serialVersionUID = 1L;
	
    /**
     * Null after the no-arg constructor until setPurgeConfigPK or the JPA provider sets it.
     */
    @EmbeddedId
	protected PurgeConfigPK purgeConfigPK = null;

	@Column(name="hrDbEmail")
	private String hrDbEmail = "";

    public PurgeConfig_7x() {
    }

    public PurgeConfig_7x(PurgeConfigPK purgeConfigPK) {
        this.purgeConfigPK = purgeConfigPK;
    }
    
    /**
     * Builds the embedded key from the three values and leaves hrDbEmail as the empty string.
     */
    public PurgeConfig_7x(int hrDbSize, int hrDbMaxSize, int hrDbDays) {
    	
    	this.purgeConfigPK = new PurgeConfigPK(hrDbSize, hrDbMaxSize, hrDbDays);
    }

	public PurgeConfigPK getPurgeConfigPK() {
		return purgeConfigPK;
	}

	public void setPurgeConfigPK(PurgeConfigPK purgeConfigPK) {
		this.purgeConfigPK = purgeConfigPK;
	}

	public String getHrDbEmail() {
		return hrDbEmail;
	}

	public void setHrDbEmail(String hrDbEmail) {
		this.hrDbEmail = hrDbEmail;
	}

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0; otherwise this returns the key's summed hash.
        hash += (purgeConfigPK != null ? purgeConfigPK.hashCode() : 0);
        return hash;
    }

    @Override
	public boolean equals(Object object) {
	    if (!(object instanceof PurgeConfig_7x)) {
	        return false;
	    }
	    
	    PurgeConfig_7x other = (PurgeConfig_7x) object;
	    // A null key equals only another null key, and a non-null key compares all three of its
	    // fields through PurgeConfigPK.equals.
	    if ((this.purgeConfigPK == null && other.purgeConfigPK != null) || (this.purgeConfigPK != null && !this.purgeConfigPK.equals(other.purgeConfigPK))) {
	        return false;
	    }
	    return true;
	}

	@Override
	public String toString() {
	    return "com.cisco.persistence.entities.PurgeConfig[purgeConfigPK=" + purgeConfigPK + "]";
	}
}
