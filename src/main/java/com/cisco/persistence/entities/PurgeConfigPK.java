/*
 * Embeddable composite key of three int columns that serves as the id of PurgeConfig_7x. Two keys
 * are equal only when all three values match, and hashCode adds the values together, which stays
 * consistent with that rule.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PurgeConfigPK implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * All three default to 0, so a key made with the no-arg constructor equals any other key that
	 * was never set.
	 */
	@Column(name = "hrDbSize", nullable = false)
	private int hrDbSize = 0;
	@Column(name = "hrDbMaxSize", nullable = false)
	private int hrDbMaxSize = 0;
	@Column(name = "hrDbDays", nullable = false)
	private int hrDbDays = 0;

	public PurgeConfigPK() {
	}
	
	public PurgeConfigPK(int hrDbSize, int hrDbMaxSize, int hrDbDays) {
		super();
		this.hrDbSize = hrDbSize;
		this.hrDbMaxSize = hrDbMaxSize;
		this.hrDbDays = hrDbDays;
	}

	public int getHrDbSize() {
		return hrDbSize;
	}

	public void setHrDbSize(int hrDbSize) {
		this.hrDbSize = hrDbSize;
	}

	public int getHrDbMaxSize() {
		return hrDbMaxSize;
	}

	public void setHrDbMaxSize(int hrDbMaxSize) {
		this.hrDbMaxSize = hrDbMaxSize;
	}

	public int getHrDbDays() {
		return hrDbDays;
	}

	public void setHrDbDays(int hrDbDays) {
		this.hrDbDays = hrDbDays;
	}

	/**
	 * Adds the three fields, so (10, 20, 30) hashes to 60, the same as (30, 20, 10), although the
	 * two keys are unequal. Very large sums wrap silently under int overflow.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += hrDbSize;
		hash += hrDbMaxSize;
		hash += hrDbDays;
		return hash;
	}

	/**
	 * Compares field by field and returns false at the first mismatch.
	 */
	@Override
	public boolean equals(Object object) {
	    if (!(object instanceof PurgeConfigPK)) {
	        return false;
	    }
	    PurgeConfigPK other = (PurgeConfigPK) object;
	    if (this.hrDbSize != other.hrDbSize) {
	        return false;
	    }
	    if (this.hrDbMaxSize != other.hrDbMaxSize) {
	        return false;
	    }
	    if (this.hrDbDays != other.hrDbDays) {
	        return false;
	    }
	    return true;
	}

	@Override
	public String toString() {
	    return "com.cisco.persistence.entities.PurgeConfigPK[hrDbSize=" + hrDbSize + ", hrDbMaxSize=" + hrDbMaxSize + ", hrDbDays=" + hrDbDays + "]";
	}
}
