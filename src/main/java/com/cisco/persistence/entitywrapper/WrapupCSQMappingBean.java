/*
 * Carries a single csq id.
 */
package com.cisco.persistence.entitywrapper;

public class WrapupCSQMappingBean {

	private int csqId;

	public int getCsqId() {
		return csqId;
	}

	public void setCsqId(int csqId) {
		this.csqId = csqId;
	}

}
