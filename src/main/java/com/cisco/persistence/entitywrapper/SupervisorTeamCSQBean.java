/*
 * Flat holder for one row joining a supervisor's login id and type code with a team name and a csq
 * id.
 */
package com.cisco.persistence.entitywrapper;

public class SupervisorTeamCSQBean {

	/**
	 * No equals or hashCode is defined, so two beans with the same values count as different
	 * objects in sets and maps.
	 */
	private String resourceloginid;
	private short supervisorType;
	private String teamName;
	private int csqId;

	public String getResourceloginid() {
		return resourceloginid;
	}

	public void setResourceloginid(String resourceloginid) {
		this.resourceloginid = resourceloginid;
	}

	public short getSupervisorType() {
		return supervisorType;
	}

	public void setSupervisorType(short supervisorType) {
		this.supervisorType = supervisorType;
	}

	public String getTeamName() { 
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public int getCsqId() {
		return csqId;
	}

	public void setCsqId(int csqId) {
		this.csqId = csqId;
	}

}
