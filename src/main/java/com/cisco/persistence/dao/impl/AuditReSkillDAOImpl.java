/*
 * Writes and reads reskill audit rows and their skill-group audit rows through JPA. Most public
 * methods open a session with createEntityManagers and work on its primary entity manager. They
 * release the session in a finally block; deactiveAuditRecords instead runs on a sid that the
 * caller already holds. Inserts take record ids from ConfigSeedService and a profile id from
 * getProfileID before persisting. Reads and updates go through named queries, and several are
 * capped at one row so only the first match counts. In txAddAuditRecords the skill-group rows are
 * written before the reskill rows, and each reskill row stores the skill-group record id.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.AuditReSkillDAO;
import com.cisco.persistence.entities.AuditReSkillEntity;
import com.cisco.persistence.entities.AuditSkillGroupEntity;
import com.cisco.persistence.util.ConfigSeedService;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

public class AuditReSkillDAOImpl extends AbstractEntityDAOImpl implements AuditReSkillDAO {

    private static final Logger log = Logger.getLogger(AuditReSkillDAOImpl.class);
    
    @Override
    public void txAddAuditRecords(List<AuditReSkillEntity> auditReSkillEntityList,
            List<AuditSkillGroupEntity> auditSkillGroupEntityList) {
        log.debug("Creating Audit Records");
        // The sid handle links getPrimaryEm here to destroyEntityManagers in the finally block, so
        // it must stay in scope until the end.
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        // With COMMIT flush mode, queries are not required to trigger a flush, so the inserts
        // below reach the database through the explicit em.flush() at the end.
        em.setFlushMode(FlushModeType.COMMIT);
        try {
            // One skill-group id is drawn for the whole call and shared: every skill-group row
            // gets it as its record id, and every reskill row stores it as its link. Example: 3
            // skill groups and 2 reskill entries draw one audit_skillgroup id and two
            // audit_reskill ids.
            int skillGroupRecordID = ConfigSeedService.getInstance().getConfigSeedID("audit_skillgroup");
            int profileID = getProfileID();

            // Skill-group rows are persisted first, so the id the reskill rows point to is already
            // in the persistence context when they are added.
            createAuditSkillGroupEntries(em, auditSkillGroupEntityList, skillGroupRecordID, profileID);
            createAuditReSkillEntries(em, auditReSkillEntityList, sid, profileID, skillGroupRecordID);

            // The flush pushes the pending inserts. The clear then detaches every persisted
            // entity, so later changes to the caller's objects are not tracked.
            em.flush();
            em.clear();
            log.debug("Audit Records are created succesfully");
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Follows the same flow as txAddAuditRecords but writes only skill-group rows, using a record
     * id supplied by the caller instead of one drawn from the seed service.
     */
    @Override
    public void txAddAuditSkillGroupRecords(List<AuditSkillGroupEntity> auditSkillGroupEntityList,
    		int skillGroupRecordID) {
        log.debug("Creating Audit Skill group records Records");
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        em.setFlushMode(FlushModeType.COMMIT);
        try {
            int profileID = getProfileID();
            createAuditSkillGroupEntries(em, auditSkillGroupEntityList, skillGroupRecordID, profileID);

            em.flush();
            em.clear();
            log.debug("Audit Skill Group Records are written succesfully");
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Each entity gets a fresh audit_reskill id, so n entries use n seeds, plus the shared profile
     * and skill-group ids. The caller's objects are changed in place and carry these ids
     * afterwards. An empty list draws no ids and persists nothing.
     */
    private void createAuditReSkillEntries(EntityManager em, List<AuditReSkillEntity> auditReSkillEntityList, int sid,
            int profileID, int skillGroupRecordID) {
        for (AuditReSkillEntity auditReSkillEntity : auditReSkillEntityList) {
            int reSkillRecordID = ConfigSeedService.getInstance().getConfigSeedID("audit_reskill");
            auditReSkillEntity.setSkillGroupRecordID(skillGroupRecordID);
            auditReSkillEntity.getAuditReSkillEntityPK().setRecordID(reSkillRecordID);
            auditReSkillEntity.getAuditReSkillEntityPK().setProfileID(profileID);
            em.persist(auditReSkillEntity);
        }
    }

	/**
	 * Every entity in the list gets the same profile id and record id on its embedded key. An
	 * empty list persists nothing.
	 */
	private void createAuditSkillGroupEntries(EntityManager em, List<AuditSkillGroupEntity> auditSkillGroupEntityList,
			int skillGroupRecordID, int profileID) {
		for (AuditSkillGroupEntity auditSkillGroupEntity : auditSkillGroupEntityList) {
            auditSkillGroupEntity.getSkillChangesAuditEntityPK().setProfileID(profileID);
            auditSkillGroupEntity.getSkillChangesAuditEntityPK().setRecordID(skillGroupRecordID);
            em.persist(auditSkillGroupEntity);
        }
	}

    /**
     * Only the resource login and csq id of the argument are used. The newest active row they
     * match is flagged inactive, and when no row matches nothing is written.
     */
    @Override
    public void txDeActivateAuditRecord(AuditReSkillEntity auditReSkillEntity) {
        // Get the record for which remove is being done
    	int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        em.setFlushMode(FlushModeType.COMMIT);
        try {
            AuditReSkillEntity latestRecord = readLatestActiveRecordForResource(em,
                    auditReSkillEntity.getResourceloginid(), auditReSkillEntity.getCsqid());
            if (latestRecord != null) {
                latestRecord.setActive(false);
                log.debug("Deactivating audit record " + latestRecord);
                // Merge and flush push the changed active flag, and clear detaches the row before
                // the session is destroyed.
                em.merge(latestRecord);
                em.flush();
                em.clear();
            }
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Which row counts as "latest" depends on the named query's ordering. setMaxResults(1) keeps
     * only that first row, and an empty result yields null.
     */
    private AuditReSkillEntity readLatestActiveRecordForResource(EntityManager em, String resourceLoginId, int csqId) {
		Query query = em.createNamedQuery("AuditReSkillEntity.findLatestRecordForResource");
		query.setParameter("active", true);
		query.setParameter("resourceloginid", resourceLoginId);
		query.setParameter("csqid", csqId);
		List<AuditReSkillEntity> result = query.setMaxResults(1).getResultList();
        log.debug("Record read for " + resourceLoginId + " is " + result);
		return (result.size() > 0) ? result.get(0) : null;
	}

	@Override
    public List<AuditReSkillEntity> getAuditReskillList(int csqId){
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            Query query = em.createNamedQuery("AuditReSkillEntity.findLatestRecordForCsq");
    		query.setParameter("csqid", csqId);
    		List<AuditReSkillEntity> result = query.getResultList();
            log.debug("AuditReskill List for csqId: " + csqId);
    		return result;
        } finally { 
            destroyEntityManagers(sid);
        }
    }
    
    /**
     * Binds the active flag, resource, csq, operation and the collection of acceptable result
     * codes. Returns the first matching row wrapped in a Guava Optional, or absent when nothing
     * matches.
     */
    @Override
    public Optional<AuditReSkillEntity> getLatestActiveAuditRecord(String resourceLoginId, int csqId, short operation,
            Collection<Short> results) {
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        Optional<AuditReSkillEntity> auditRecord = Optional.absent();
        try {
            Query query = em.createNamedQuery("AuditReSkillEntity.findResourceAddedToCsqRecord");
            query.setParameter("active", true);
            query.setParameter("resourceloginid", resourceLoginId);
            query.setParameter("csqid", csqId);
            query.setParameter("results", results);
            query.setParameter("operation", operation);
            // With setMaxResults(1) the list holds at most one row, so the size check chooses
            // between present and absent.
            List<AuditReSkillEntity> recordList = query.setMaxResults(1).getResultList();
            if (recordList.size() > 0) {
                auditRecord = Optional.of(recordList.get(0));
            }
            log.debug("Record read for resourcce " + resourceLoginId + " and csq " + csqId + " is " + auditRecord);
        } catch (NoResultException e){
            log.debug(String.format("Audit Record not found for resource %s csq %s", resourceLoginId, csqId));
            return auditRecord;
        } finally {
            destroyEntityManagers(sid);
        }
        return auditRecord;
    }

    /**
     * Returns all active rows for the resource across the given csq ids that match the operation,
     * result and reskiller type. An empty csq collection is passed to the query as it is.
     */
    @Override
    public List<AuditReSkillEntity> getAuditRecordsForCsqs(String resourceLoginId, Collection<Integer> csqIds,
            short operation, short result, short reSkillerType) {
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        List<AuditReSkillEntity> auditRecords = Lists.newArrayList();
        try {
            Query query = em.createNamedQuery("AuditReSkillEntity.findResourceAddedToCsqsRecords");
            query.setParameter("active", true);
            query.setParameter("resourceloginid", resourceLoginId);
            query.setParameter("csqids", csqIds);
            query.setParameter("reSkillerType",reSkillerType);
            query.setParameter("result", result);
            query.setParameter("operation", operation);
            auditRecords = query.getResultList();
            log.debug(String.format("Total Number of audit records read for %s for Csqs %s are %d", resourceLoginId,
                    csqIds, auditRecords.size()));
        } finally {
            destroyEntityManagers(sid);
        }
        return auditRecords;
    }

	@Override
	public List<AuditSkillGroupEntity> getAuditSkillGroupRecords(int auditSkillGroupId) {
		int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
	        Query query = em.createNamedQuery("AuditSkillGroupEntity.findAuditSkillGroupRecords");
	        query.setParameter("skillGroupId", auditSkillGroupId);
	        List<AuditSkillGroupEntity> result = query.getResultList();
	        if (CollectionUtils.isEmpty(result)) {
	            log.debug(String.format("Query for auditSkillGroupRecords return zero records for auditskillGroupId %s", auditSkillGroupId));
	            return Collections.emptyList();
	        }
	        log.debug(String.format("Found %s auditSkillGroupRecord for auditSkillGroupId %s: ", result.size(),
	                auditSkillGroupId));
	        return result;
        } finally {
            destroyEntityManagers(sid);
        }
	}
	/**
	 * Changes the result code of the first row that the remove-record query finds for the
	 * resource, csq and oldResult. Example: oldResult 1 and newResult 2 turn that row's 1 into 2.
	 * When no row matches, a RuntimeException is thrown, so the call fails instead of doing
	 * nothing.
	 */
	@Override
    public void txUpdateAuditRecordsResult(String resourceLoginId, int csqId, short oldResult, short newResult){
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            Query query = em.createNamedQuery("AuditReSkillEntity.findLatestRemoveRecord");
            query.setParameter("resourceloginid", resourceLoginId);
            query.setParameter("csqid", csqId);
            query.setParameter("result", oldResult);
            List<AuditReSkillEntity> recordList = query.setMaxResults(1).getResultList();
            if(recordList.size() > 0){
                AuditReSkillEntity auditRecord = recordList.get(0);
                auditRecord.setResult(newResult);
                // Unlike the other writers, this one sets no flush mode and does no clear; the
                // explicit flush alone pushes the change.
                em.merge(auditRecord);
                em.flush();
                log.debug(String.format("Record result updated for recordId %s having resource %s and csq %s",
                        auditRecord.getAuditReSkillEntityPK().getRecordID(), resourceLoginId, csqId));
            } else {
                throw new RuntimeException(String.format("Audit Record not found for resource %s and csq %s with result %d",
                        resourceLoginId, csqId, oldResult));
            }
        } catch (NoResultException e) {
            log.debug(String.format("Audit Record not found for resource %s csq %s", resourceLoginId, csqId));
            return;
        } finally {
            destroyEntityManagers(sid);
        }
	}

    /**
     * Runs a bulk update on the caller's sid and neither creates nor destroys entity managers, so
     * the caller must open that session beforehand and release it afterwards. The updated row
     * count appears only in the log.
     */
    @Override
    public void deactiveAuditRecords(String resourceLoginId, int sid) {
        EntityManager em = getPrimaryEm(sid);
        Query query = em.createNamedQuery("AuditReSkillEntity.deactivateAuditRecords");
        query.setParameter("resourceloginid", resourceLoginId);
        int rowsUpdated = query.executeUpdate();
        log.debug(String.format("Number of Audit Records deactivated for resource %s are %d", resourceLoginId,
                rowsUpdated));
        
    }
}
