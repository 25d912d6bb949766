/*
 * Inserts, deactivates and reads residual-skills audit rows with JPA. Each method opens entity
 * managers with createEntityManagers and releases them in a finally block. A new row takes a
 * record id drawn from ConfigSeedService under the audit_residualskills key. Deactivation finds
 * the row again by that record id and clears its active flag.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.AuditResidualSkillsDAO;
import com.cisco.persistence.entities.AuditResidualSkillsEntity;
import com.cisco.persistence.util.ConfigSeedService;
import com.cisco.persistence.util.Util;

import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class AuditResidualSkillsDAOImpl extends AbstractEntityDAOImpl implements AuditResidualSkillsDAO{

    private static final Logger log = Logger.getLogger(AuditResidualSkillsDAOImpl.class);
    private static final String AUDIT_RESIDUAL_SKILLS_TABLE = "audit_residualskills";

    @Override
    public void txAddResidualSkillsRecords(List<AuditResidualSkillsEntity> auditResidualSkillsEntities) {
        log.debug("Creating audit residual skills records");
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            for (AuditResidualSkillsEntity residualSkills : auditResidualSkillsEntities) {
                // One seed id is drawn per row, so n entities use n ids; an empty list draws none
                // and persists nothing. The id is set on the caller's object in place.
                int recordId = ConfigSeedService.getInstance().getConfigSeedID(AUDIT_RESIDUAL_SKILLS_TABLE);
                residualSkills.setRecordId(recordId);
                em.persist(residualSkills);
            }
            em.flush();
            em.clear();
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public void txDeactivateResidualSkillsRecord(AuditResidualSkillsEntity auditResidualSkillsEntity) {
        log.debug("Deactivating audit residual skills record ");
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            Query query = em.createNamedQuery("AuditResidualSkillsEntity.findResidualSkillRecord");
            query.setParameter("recordId", auditResidualSkillsEntity.getRecordId());
            List<AuditResidualSkillsEntity> result = query.setMaxResults(1).getResultList();
            AuditResidualSkillsEntity residualSkillsEntity = (result.size() > 0) ? result.get(0) : null;
            if (residualSkillsEntity != null) {
                residualSkillsEntity.setActive(false);
                // Flush pushes the cleared active flag before the session is destroyed, and clear
                // detaches the row.
                em.merge(residualSkillsEntity);
                em.flush();
                em.clear();
            }
        } finally {
            destroyEntityManagers(sid);
        }
        
    }

    @Override
    public List<AuditResidualSkillsEntity> txGetActiveResidualSkillsForResource(
            String resourceLoginId) {
        log.debug("Retrieving audit residual skills records");
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        List<AuditResidualSkillsEntity> residualSkills = Collections.emptyList();
        try {
            Query query = em.createNamedQuery("AuditResidualSkillsEntity.findResidualSkillsForResource");
            query.setParameter("resourceLoginId", resourceLoginId);
            query.setParameter("active", true);
            residualSkills = Util.fetchAll(query.getResultList());
            em.flush();
            em.clear();
        } finally {
            destroyEntityManagers(sid);
        }
        return residualSkills;
    }

}
