/*
 * Declares creation of a SupervisorEntity and two queries keyed by a String argument: team and CSQ
 * beans within a resource group, and resource strings.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.SupervisorEntity;
import com.cisco.persistence.entitywrapper.SupervisorTeamCSQBean;

import java.util.List;

/**
 * Supervisor DAO
 */
public interface SupervisorDAO extends AbstractEntityDAO {

    public void txCreateSupervisor(SupervisorEntity supervisor);

    public List<SupervisorTeamCSQBean> getTeamCsqDetails(String tsv, int resGroupId);

    public List<String> getManagedResources(String tsv);
}
