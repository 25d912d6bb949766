/*
 * Read-only queries for supervisor data, covering the supervisor list, team CSQs, campaign data
 * keyed by string, and calendar and application details. Several return raw Object[] rows whose
 * column layout the implementation decides.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entitywrapper.AdvancedSupervisorBean;
import com.cisco.persistence.entitywrapper.SupervisorCampaignDataBean;

import java.util.List;
import java.util.Map;

public interface AdvancedSupervisorDAO extends AbstractEntityDAO
{
    public List<AdvancedSupervisorBean> getSupervisors();

    public List<String> getCsqsAssignedToTeam(int userId);

    public List<Object[]> getSupervisorTeamData(String supervisorId);

    public Map<String, SupervisorCampaignDataBean> getSupervisorCampaignData();

    public List<Object[]> getSupervisorCalendarDetails();

    public short getSupervisorCapabilities(String supervisorId);

    List<Object[]> getSupervisorApplicationDetails();

}
