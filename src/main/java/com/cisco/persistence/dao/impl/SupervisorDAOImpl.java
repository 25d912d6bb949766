/*
 * Creates supervisor records and answers which teams, CSQs and resources a supervisor manages.
 * Each method obtains a session id from createEntityManagers and releases it with
 * destroyEntityManagers in finally; the create mirrors the insert to the secondary entity manager
 * when present, while both lookups run named queries on the primary only. Query rows are copied
 * into SupervisorTeamCSQBean objects or returned as login ID strings.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.SupervisorDAO;
import com.cisco.persistence.entities.SupervisorEntity;
import com.cisco.persistence.entities.SupervisorEntityPK;
import com.cisco.persistence.entitywrapper.SupervisorTeamCSQBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;

public class SupervisorDAOImpl extends AbstractEntityDAOImpl implements SupervisorDAO {

    private static final Logger log = Logger.getLogger("com.cisco.persistence.dao.impl.SupervisorDAOImpl");

	@Override
	public void txCreateSupervisor(SupervisorEntity supervisorEntity) {
                int sid = createEntityManagers();               
                // The resource ID is read from the NextSupervisorID seed through the sid, which is
                // why managers are opened before the try; it is paired with the profile ID as the
                // key, and active is set to true whatever the caller passed.
                int nextResourceID = getConfigSeedID(sid, "NextSupervisorID");                
                SupervisorEntityPK supervisorEntityPK = new SupervisorEntityPK(nextResourceID, getProfileID());
                supervisorEntity.setSupervisorEntityPK(supervisorEntityPK);
                supervisorEntity.setActive(true);
		try {
			
                        getPrimaryEm(sid).persist(supervisorEntity);
			if(getSecondaryEm(sid)!=null){
				getSecondaryEm(sid).persist(supervisorEntity);
			}
		} finally {
			destroyEntityManagers(sid);
		}
	}

    @Override
    public List<SupervisorTeamCSQBean> getTeamCsqDetails(String supervisor, int queueType) {
        log.debug("Fetching list of team(s) and csq(s) managed by " + supervisor);
        int sid = createEntityManagers();
        List<SupervisorTeamCSQBean> teamCsqDetailsList = Collections.emptyList();
        try {
            Query query = getPrimaryEm(sid).createNamedQuery("Supervisor.findManagedCsqs");
            query.setParameter("queuetype", queueType);
            query.setParameter("resourceloginid", supervisor);
            // Each row is an Object[] whose column order is fixed by the named query: index 0 CSQ
            // ID, 1 team name, 2 supervisor type.
            List<Object[]> teamCsqMappingForSupervisor = query.getResultList();
            teamCsqDetailsList = new ArrayList<SupervisorTeamCSQBean>(teamCsqMappingForSupervisor.size());
            for(Object[] obj : teamCsqMappingForSupervisor){
                SupervisorTeamCSQBean bean = new SupervisorTeamCSQBean();
                // Values are parsed from toString, so numeric or string columns both work, e.g. a
                // row {12, "Sales", 1} yields csqId 12, team Sales, type 1; a null column throws
                // NullPointerException here.
                bean.setCsqId(Integer.valueOf(obj[0].toString()));
                bean.setTeamName(obj[1].toString());
                bean.setSupervisorType(Short.valueOf(obj[2].toString()));
                // The query row carries no login, so the requested supervisor is copied into every
                // bean.
                bean.setResourceloginid(supervisor);
                teamCsqDetailsList.add(bean);
            }               

            log.debug("Team(s) and csq(s) managed by " + supervisor + " is " + teamCsqDetailsList);
        } finally{
            destroyEntityManagers(sid);
        }
        return teamCsqDetailsList;
    }

    @Override
    public List<String> getManagedResources(String supervisor) {
        log.debug("Fetching list of resources managed by " + supervisor);
        int sid = createEntityManagers();
        List<String> resourceLoginIdList = Collections.emptyList();
        try {
            Query query = getPrimaryEm(sid).createNamedQuery("Supervisor.findManagedResources");
            query.setParameter("resourceloginid", supervisor);
            // The query's list is returned as is; when the supervisor manages no resources it is
            // empty, not null.
            resourceLoginIdList = query.getResultList();
            log.debug("Resources managed by " + supervisor + " are " + resourceLoginIdList);
        } finally {
            destroyEntityManagers(sid);
        }
        return resourceLoginIdList;
    }
}
