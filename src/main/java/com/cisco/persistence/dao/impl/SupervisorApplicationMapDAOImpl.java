/*
 * Records which applications a supervisor, identified by resource login id, manages, with one row
 * per mapping. Rows are switched off with an active flag and an inactive date instead of being
 * removed. Each public method opens a session, delegates to a private helper, logs at debug,
 * rethrows any exception unchanged after logging it, and releases the session in finally. txUpdate
 * replaces a supervisor's whole set: it deactivates every active mapping for the login and then
 * creates one new row per application id. Writes go to the primary and, when present, the
 * secondary entity manager.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.SupervisorApplicationMapDAO;
import com.cisco.persistence.entities.SupervisorApplicationMapEntity;
import com.cisco.persistence.entities.SupervisorApplicationMapEntityPK;
import com.cisco.persistence.util.ConfigSeedService;

import java.util.Calendar;
import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;

public class SupervisorApplicationMapDAOImpl extends AbstractEntityDAOImpl implements SupervisorApplicationMapDAO{

    private static final Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.SupervisorApplicationMapDAOImpl");

    /**
     * Parameter names shared by the named queries used below. Each must match a name declared in
     * the query that receives it.
     */
    private static final String ACTIVE = "active";
    private static final String RESOURCE_LOGINID = "resourceloginid";
    private static final String APPLICATIONID = "applicationid";
    private static final String F_ACTIVE = "fActive";
    private static final String T_ACTIVE = "tActive";
    private static final String DATE_INACTIVE = "dateinactive";

    /**
     * Adds one mapping without checking for an existing active row, so calling it twice with the
     * same pair runs the insert twice.
     */
    @Override
    public void txCreate(String resourceloginid, int applicationid) throws Exception {

        int sid = createEntityManagers();
        try {
            doCreate(resourceloginid, applicationid, sid);

            log.debug(String.format("Successfully created SupervisorApplicationMapEntity with resourceloginid %s and applicationid %s in database",resourceloginid,applicationid));

        } catch (Exception e) {
            log.debug(String.format("An Exception occurred while creating SupervisorApplicationMapEntity with resourceloginid %s and applicationid %s in database",resourceloginid,applicationid));
            throw e;
        }
        finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Record ids come from the ConfigSeedService singleton rather than from getConfigSeedID(sid,
     * ...). The key pairs that id with the current profile. The new entity is persisted and
     * flushed on the primary before the same object is persisted on the secondary.
     */
    private void doCreate(String resourceloginid, int applicationid, int sid){
        final int recordId = ConfigSeedService.getInstance().getConfigSeedID("SupervisorApplicationMap");
        final int profileID = getProfileID();

        SupervisorApplicationMapEntity supervisorApplicationMapEntity = new SupervisorApplicationMapEntity();
        SupervisorApplicationMapEntityPK supervisorApplicationMapEntityPK = new SupervisorApplicationMapEntityPK(recordId, profileID);
        supervisorApplicationMapEntity.setSupervisorApplicationMapEntityPK(supervisorApplicationMapEntityPK);
        supervisorApplicationMapEntity.setResourceloginid(resourceloginid);
        supervisorApplicationMapEntity.setApplicationid(applicationid);
        supervisorApplicationMapEntity.setActive(true);

        getPrimaryEm(sid).persist(supervisorApplicationMapEntity);
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).persist(supervisorApplicationMapEntity);
            getSecondaryEm(sid).flush();
        }
        log.debug(String.format("Successfully created SupervisorApplicationMapEntity with resourceloginid %s and applicationid %s in database",resourceloginid,applicationid));
    }

    /**
     * Returns only the active mappings of the given login, or an empty list when there are none.
     * The unchecked cast relies on the named query returning SupervisorApplicationMapEntity rows.
     */
    @Override
    public List<SupervisorApplicationMapEntity> readAll(String resourceloginid){

        int sid = createEntityManagers();
        try {
            Query query =  getPrimaryEm(sid).createNamedQuery("SupervisorApplicationMapEntity.findApplicationsByresourceloginid");
            query.setParameter(ACTIVE, true);
            query.setParameter(RESOURCE_LOGINID, resourceloginid);

            @SuppressWarnings("unchecked")
            List<SupervisorApplicationMapEntity> list = query.getResultList();

            return list;
        }
        finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * The order matters. Deactivating first means the rows created in the loop stay active. For
     * example, with active mappings {1, 2} and a list [2, 3], rows 1 and 2 are switched off and
     * new rows are created for 2 and 3, so application 2 gets a new record id. An empty list
     * leaves the login with no active mappings.
     */
    @Override
    public void txUpdate(String resourceLoginId, List<Integer> applicationIdList) throws Exception {
        int sid = createEntityManagers();
        try {
            deActivateExistingRecord(resourceLoginId, null, sid);

            log.debug(String.format("Successfully updated SupervisorApplicationMapEntities with resourceloginid %s in database",resourceLoginId));

            for (int applicationId : applicationIdList) {

                doCreate(resourceLoginId, applicationId, sid);

                log.debug(String.format("Successfully created SupervisorApplicationMapEntity with resourceloginid %s and applicationid %s in database",resourceLoginId,applicationId));
            }
        }
        catch (Exception e) {
            log.debug("An Exception occurred while updating SupervisorApplicationMapEntity with resourceloginid " + resourceLoginId);
            throw e;
        }
        finally {
            destroyEntityManagers(sid);
        }
    }

    // A null applicationId deactivates all of the supervisor's mappings, else only that one.
    private void deActivateExistingRecord(String resourceLoginId, Integer applicationId, int sid) {
        boolean active = false;
        // One Calendar is used for both stores, so the primary and the secondary record the same
        // inactive date.
        Calendar date = getCurrentCalendar();
        String queryName = applicationId == null ? "SupervisorApplicationMapEntity.deactiveApplicationsManagedBySupervisor"
                : "SupervisorApplicationMapEntity.deactiveApplicationManagedBySupervisor";

        Query query = getPrimaryEm(sid).createNamedQuery(queryName)
                .setParameter(RESOURCE_LOGINID, resourceLoginId)
                .setParameter(F_ACTIVE, active)
                .setParameter(DATE_INACTIVE, date)
                .setParameter(T_ACTIVE, true);
        // APPLICATIONID is bound only for the single-mapping query. JPA throws
        // IllegalArgumentException when a name is set that the query does not declare.
        if (applicationId != null) query.setParameter(APPLICATIONID, applicationId);
        query.executeUpdate();
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            query = getSecondaryEm(sid).
                    createNamedQuery(queryName)
                    .setParameter(RESOURCE_LOGINID, resourceLoginId)
                    .setParameter(F_ACTIVE, active)
                    .setParameter(DATE_INACTIVE, date)
                    .setParameter(T_ACTIVE, true);
            if (applicationId != null) query.setParameter(APPLICATIONID, applicationId);
            query.executeUpdate();
            getSecondaryEm(sid).flush();
        }
        log.debug(String.format("Successfully made active=false for SupervisorApplicationMapEntity with resourceloginid %s in database",resourceLoginId));
    }

    /**
     * The int applicationId is boxed to a non-null Integer, so deActivateExistingRecord picks the
     * single-mapping query.
     */
    @Override
    public void txDelete(String resourceLoginId, int applicationId) throws Exception{
        int sid = createEntityManagers();
        try {
            deActivateExistingRecord(resourceLoginId, applicationId, sid);

            log.debug(String.format("Successfully updated SupervisorApplicationMapEntity with resourceloginid %s and applicationid %s in database",resourceLoginId,applicationId));

        } catch (Exception e) {
            log.debug(String.format("An Exception occurred while updating SupervisorApplicationMapEntity with resourceloginid %s and applicationid %s in database",resourceLoginId,applicationId));
            throw e;
        }
        finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Deactivates the mappings of this application for every supervisor at once. Unlike the other
     * methods, the failure log here includes the exception itself.
     */
    @Override
    public void txDelete(int applicationId) throws Exception {

        int sid = createEntityManagers();
        try {
            deActivateExistingRecordByApplicationId(applicationId, sid);

            log.debug(String.format("Successfully updated SupervisorApplicationMapEntity with applicationid %s in database",applicationId));

        } catch (Exception e) {
            log.debug(String.format("An Exception occurred while updating SupervisorApplicationMapEntity with applicationid %s in database",applicationId), e);
            throw e;
        }
        finally {
            destroyEntityManagers(sid);
        }

    }

    /**
     * Same pattern as deActivateExistingRecord, but filtered by application id alone. The date is
     * taken once and used for both stores, and each update is flushed right after it runs.
     */
    private void deActivateExistingRecordByApplicationId(int applicationId, int sid) {
        boolean active = false;
        Calendar date = getCurrentCalendar();

        getPrimaryEm(sid).
                createNamedQuery("SupervisorApplicationMapEntity.updateApplicationManagedBySupervisorByApplicationId")
                .setParameter(APPLICATIONID, applicationId)
                .setParameter(F_ACTIVE, active)
                .setParameter(DATE_INACTIVE, date)
                .setParameter(T_ACTIVE, true).executeUpdate();
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).
                    createNamedQuery("SupervisorApplicationMapEntity.updateApplicationManagedBySupervisorByApplicationId")
                    .setParameter(APPLICATIONID, applicationId)
                    .setParameter(F_ACTIVE, active)
                    .setParameter(DATE_INACTIVE, date)
                    .setParameter(T_ACTIVE, true).executeUpdate();
            getSecondaryEm(sid).flush();
        }
        log.debug(String.format("Successfully made active=false for SupervisorApplicationMapEntity with applicationid %s in database",applicationId));
    }
}
