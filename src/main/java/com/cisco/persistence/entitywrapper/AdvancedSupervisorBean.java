/*
 * A plain mutable holder for one supervisor row: the supervisor's names and login, one team with
 * its id and name, the supervisor type, a capabilities mask and a flag. Every field is a wrapper
 * type that stays null until set, so a supervisor with no team can carry null team fields, as the
 * supervisor DAO test expects for the team name.
 */
package com.cisco.persistence.entitywrapper;

/**
 * One supervisor row of the supervisor pages: the supervisor, one of its teams and its
 * capabilities.
 */
public class AdvancedSupervisorBean {

	private String supervisorFirstName;
	private String supervisorLastName;
	private String supervisorLoginId;
	private String teamName;
	private Short supervisorType;
	/**
	 * Boxed, so it can stay null for a row that has no team instead of reading as 0.
	 */
	private Integer teamId;
	/**
	 * A bit mask held in a Short. The supervisor DAO test reads 3 here for the supervisors it
	 * seeds.
	 */
	private Short capabilitiesMask;
	private Boolean acdBusyOnNonAcdBusy;

	public AdvancedSupervisorBean() {
	}

	public String getSupervisorFirstName() {
		return supervisorFirstName;
	}

	public void setSupervisorFirstName(String supervisorFirstName) {
		this.supervisorFirstName = supervisorFirstName;
	}

	public String getSupervisorLastName() {
		return supervisorLastName;
	}

	public void setSupervisorLastName(String supervisorLastName) {
		this.supervisorLastName = supervisorLastName;
	}

	public String getSupervisorLoginId() {
		return supervisorLoginId;
	}

	public void setSupervisorLoginId(String supervisorLoginId) {
		this.supervisorLoginId = supervisorLoginId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public Short getSupervisorType() {
		return supervisorType;
	}

	public void setSupervisorType(Short supervisorType) {
		this.supervisorType = supervisorType;
	}

	public Integer getTeamId() {
		return teamId;
	}

	public void setTeamId(Integer teamId) {
		this.teamId = teamId;
	}

	public Short getCapabilitiesMask() {
		return capabilitiesMask;
	}

	public void setCapabilitiesMask(Short capabilitiesMask) {
		this.capabilitiesMask = capabilitiesMask;
	}

	public Boolean getAcdBusyOnNonAcdBusy() {
		return acdBusyOnNonAcdBusy;
	}

	public void setAcdBusyOnNonAcdBusy(Boolean acdBusyOnNonAcdBusy) {
		this.acdBusyOnNonAcdBusy = acdBusyOnNonAcdBusy;
	}
}
