/*
 * Stores, queries and deactivates scheduled reskill records, each tying a resource login id to a
 * CSQ id, an operation and a schedule time. Every public method opens a manager set with
 * createEntityManagers and releases it in finally. Reads run named queries on the primary manager
 * only, filtered on active. Writes go to the primary and, when present, the secondary manager.
 * Records inserted together share one schedule id assigned in createScheduleReskillEntities, and
 * deactivation marks rows inactive with a timestamp either by resource, CSQ and operation or by
 * schedule id. txReplaceScheduleReskillEntities combines both paths, deactivating first and
 * inserting afterwards in one manager set.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ScheduleReskillDAO;
import com.cisco.persistence.entities.ScheduleReskillEntity;
import com.google.common.base.Optional;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 *  @see ScheduleReskillDAO
 */
public class ScheduleReskillDAOImpl extends AbstractEntityDAOImpl implements ScheduleReskillDAO {

    /**
     * Debug logging only.
     */
    private static final Logger log = Logger.getLogger(ScheduleReskillDAOImpl.class.getName());

    /**
     * {@inheritDoc}
     */
    @Override
    public int txAddScheduleReskillEntities(final List<ScheduleReskillEntity> ScheduleReskillEntityList) {
        // Inserts the whole list inside one manager set and returns the schedule id that all of
        // the inserted records now share. An empty list inserts nothing and returns 0.
        log.debug("Creating ScheduleReskill Record");
        int sid = createEntityManagers();
        int scheduleId;
        try {
            scheduleId = createScheduleReskillEntities(ScheduleReskillEntityList, sid);
            log.debug("ScheduleReskill Records are created succesfully");

        } finally {
            destroyEntityManagers(sid);

        }
        return scheduleId;
    }

    /**
     * inactivate existing entries for all resourceid,csqid combinations
     * create new entries
     * @param scheduleReskillEntityList
     */
    @Override
    public int txReplaceScheduleReskillEntities(final List<ScheduleReskillEntity> scheduleReskillEntityList) {
        // For each entity, first deactivates the rows that the named update matches for the same
        // resource login id, CSQ id and operation, on the primary and then on the secondary. Every
        // deactivation uses one Calendar, so all replaced rows share one inactive timestamp.
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            Calendar date = getCurrentCalendar();
            for (ScheduleReskillEntity scheduleReskillEntity : scheduleReskillEntityList) {
                String resourceId = scheduleReskillEntity.getResourceloginid();
                int csqId = scheduleReskillEntity.getCsqId();
                short operation = scheduleReskillEntity.getOperation();
                log.debug(MessageFormat.format(
                    "deactivating ScheduleReskill record for resourceId[{0}], csqId[{1}] and operation[{2}]",
                    resourceId, csqId, operation));
                deactivateScheduleReskillEntry(resourceId, csqId, date, operation, em);

                // The secondary manager is looked up again on each iteration. When it is absent,
                // only the primary is deactivated.
                Optional<EntityManager> secondaryEm = Optional.fromNullable(getSecondaryEm(sid));
                if (secondaryEm.isPresent()) {
                    deactivateScheduleReskillEntry(resourceId, csqId, date, operation, secondaryEm.get());
                }
            }

            // Inserting after the loop keeps the new records out of the deactivation updates
            // above; it returns their shared schedule id.
            return createScheduleReskillEntities(scheduleReskillEntityList, sid);

        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ScheduleReskillEntity> getAllScheduleReskillList() {
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            // The entities are returned after the manager set that loaded them has been destroyed
            // in finally.
            Query query = em.createNamedQuery("ScheduleReskillEntity.getAllActiveScheduleReskillEntiries");
            query.setParameter("active", Boolean.valueOf(true));
            @SuppressWarnings("unchecked")
            List<ScheduleReskillEntity> result = query.getResultList();
            log.debug("getAllScheduleReskillList: " + result);
            return result;
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ScheduleReskillEntity> getScheduleReskillList(final int csqId) {
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            // Binds only active and csqId; which rows count as the latest is decided by the named
            // query.
            Query query = em.createNamedQuery("ScheduleReskillEntity.findLatestRecordForCsq");
            query.setParameter("active", Boolean.valueOf(true));
            query.setParameter("csqId", csqId);
            @SuppressWarnings("unchecked")
            List<ScheduleReskillEntity> result = query.getResultList();
            log.debug("ScheduleReskill List for csq " + csqId + "is " + result);
            return result;
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public List<ScheduleReskillEntity> getScheduleReskillList(final List<Integer> scheduleList) {
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            Query query = em.createNamedQuery("ScheduleReskillEntity.findActiveSchedules");
            query.setParameter("active", Boolean.valueOf(true));
            // The whole list is bound as one collection parameter of the named query.
            query.setParameter("scheduleIds", scheduleList);
            @SuppressWarnings("unchecked")
            List<ScheduleReskillEntity> result = query.getResultList();
            log.debug("ScheduleReskill List for scheduleList " + scheduleList + " is " + result);
            return result;
        } finally {
            destroyEntityManagers(sid);

        }
    }

    /**
     * Each entity gets a fresh record id from the schedule_reskill seed. The schedule id is fixed
     * by the first entity and then copied to every later one, overwriting their own values. For
     * example, three entities with schedule id 0 and record ids 101, 102 and 103 all end up with
     * schedule id 101. If the first entity instead carried schedule id 55, all three would get 55.
     */
    private int createScheduleReskillEntities(List<ScheduleReskillEntity> ScheduleReskillEntityList, int sid) {
        EntityManager primaryEm = getPrimaryEm(sid);
        Optional<EntityManager> secondaryEm = Optional.fromNullable(getSecondaryEm(sid));
        int scheduleId = 0;
        for (ScheduleReskillEntity scheduleReskillEntity : ScheduleReskillEntityList) {
            int recordId = getConfigSeedID(sid, "schedule_reskill");
            scheduleReskillEntity.setRecordId(recordId);
            // All entities share the schedule id of the first one, or its record id if it had none
            scheduleId =
                    (scheduleId == 0 ? (scheduleReskillEntity.getScheduleId() == 0 ? recordId
                            : scheduleReskillEntity.getScheduleId()) : scheduleId);
            scheduleReskillEntity.setScheduleId(scheduleId);

            // The same instance is persisted into both managers, and unlike the resource group
            // insert there is no explicit flush here.
            primaryEm.persist(scheduleReskillEntity);
            if (secondaryEm.isPresent()) {
                secondaryEm.get().persist(scheduleReskillEntity);
            }

        }
        return scheduleId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ScheduleReskillEntity> getScheduleReskillList(final String resourceId, final long scheduledBeforeTimeStamp) {
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            // Binds the resource login id and a long timestamp; the comparison against
            // scheduletime is defined in the named query.
            Query query = em.createNamedQuery("ScheduleReskillEntity.findRecordsLessThanScheduledTime");
            query.setParameter("active", Boolean.valueOf(true));
            query.setParameter("resourceloginid", resourceId);
            query.setParameter("scheduletime", scheduledBeforeTimeStamp);
            @SuppressWarnings("unchecked")
            List<ScheduleReskillEntity> result = query.getResultList();
            log.debug("ScheduleReskill List for resource " + resourceId + " less than scheduledTime " + scheduledBeforeTimeStamp
                    + " is " + result);
            return result;
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public List<ScheduleReskillEntity> getScheduleReskillList(final String resourceId) {
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            Query query = em.createNamedQuery("ScheduleReskillEntity.findActiveRecordsForResource");
            query.setParameter("active", Boolean.valueOf(true));
            query.setParameter("resourceloginid", resourceId);
            @SuppressWarnings("unchecked")
            List<ScheduleReskillEntity> result = query.getResultList();
            log.debug("ScheduleReskill List for resource " + resourceId + " is " + result);
            return result;
        } finally {
            destroyEntityManagers(sid);

        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void txDeactivateScheduleReskillEntry(final String resourceId, final int csqId, final short operation) {
        log.debug(MessageFormat.format(
            "deactivating ScheduleReskill record for resourceId[{0}], csqId[{1}] and operation[{2}]", resourceId,
            csqId, operation));
        // Deactivates by resource, CSQ and operation, using one timestamp for both the primary and
        // the secondary update.
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            Calendar dateInActive = getCurrentCalendar();
            deactivateScheduleReskillEntry(resourceId, csqId, dateInActive, operation, em);
            log.debug("ScheduleReskill Record updated for deactivation succesfully");

            Optional<EntityManager> secondaryEm = Optional.fromNullable(getSecondaryEm(sid));
            if (secondaryEm.isPresent()) {
                deactivateScheduleReskillEntry(resourceId, csqId, dateInActive, operation, secondaryEm.get());
                log.debug("ScheduleReskill Record updated for deactivation in subscriber succesfully");
            }

        } finally {
            destroyEntityManagers(sid);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void txDeactivateScheduleReskillEntry(final int scheduleId, final short operation) {
        log.debug(MessageFormat.format("deactivating ScheduleReskill record for scheduleId[{0}] and operation[{1}]",
            scheduleId, operation));
        // Same flow as the resource and CSQ overload, but selects the rows to deactivate by
        // schedule id.
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        try {
            Calendar dateInActive = getCurrentCalendar();
            deactivateScheduleReskillEntry(scheduleId, dateInActive, operation, em);
            log.debug("ScheduleReskill Record updated for deactivation succesfully");

            Optional<EntityManager> secondaryEm = Optional.fromNullable(getSecondaryEm(sid));
            if (secondaryEm.isPresent()) {
                deactivateScheduleReskillEntry(scheduleId, dateInActive, operation, secondaryEm.get());
                log.debug("ScheduleReskill Record updated for deactivation in subscriber succesfully");
            }

        } finally {
            destroyEntityManagers(sid);
        }

    }

    /**
     * Runs the named bulk update with active set to false and the given inactive time. The
     * affected-row count is discarded, so matching no rows is silent.
     */
    private void deactivateScheduleReskillEntry(final String resourceId, final int csqId, final Calendar dateInActive,
            short operation, EntityManager em) {
        Query query = em.createNamedQuery("ScheduleReskillEntity.deActivateScheduleReskillEntry");
        query.setParameter("pActive", false);
        query.setParameter("pResourceloginId", resourceId);
        query.setParameter("pCsqId", csqId);
        query.setParameter("pDateInactive", dateInActive);
        query.setParameter("pOperation", operation);
        query.executeUpdate();
    }

    /**
     * Schedule-id variant of the bulk deactivation; it also ignores the row count.
     */
    private void deactivateScheduleReskillEntry(final int scheduleId, final Calendar dateInActive, short operation,
            EntityManager em) {
        Query query = em.createNamedQuery("ScheduleReskillEntity.deActivateSchedule");
        query.setParameter("pActive", false);
        query.setParameter("pScheduleId", scheduleId);
        query.setParameter("pDateInactive", dateInActive);
        query.setParameter("pOperation", operation);
        query.executeUpdate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getScheduleId(final String resourceId, final int csqId, final short operation, final long scheduleTime) {
        // Returns -1 when getSingleResult throws NoResultException. Other JPA failures, such as
        // NonUniqueResultException when several rows match, propagate to the caller. The cast
        // requires the named query to select an Integer.
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        int scheduleId = -1;
        try {

            Query query = em.createNamedQuery("ScheduleReskillEntity.findScheduleIdForResourceCsq");
            query.setParameter("active", Boolean.valueOf(true));
            query.setParameter("csqId", csqId);
            query.setParameter("resourceloginid", resourceId);
            query.setParameter("operation", operation);
            query.setParameter("scheduletime", scheduleTime);
            scheduleId = (Integer) query.getSingleResult();
            log.debug("ScheduleReskill ScheduleId for resource " + resourceId + " and csq " + csqId
                    + " is " + scheduleId);
        } catch (NoResultException e) {
            log.debug("No ScheduleReskill ScheduleId for resource " + resourceId + " and csq " + csqId);
        } finally {
            destroyEntityManagers(sid);
        }

        return scheduleId;
    }

    @Override
    public int getScheduleId(final String resourceId, final int csqId, final short operation) {
        // Same lookup without a schedule time, using the named query for active schedules. It also
        // falls back to -1 when there is no match.
        int sid = createEntityManagers();
        EntityManager em = getPrimaryEm(sid);
        int scheduleId = -1;
        try {

            Query query = em.createNamedQuery("ScheduleReskillEntity.findActiveScheduleIdForResourceCsq");
            query.setParameter("active", Boolean.valueOf(true));
            query.setParameter("csqId", csqId);
            query.setParameter("resourceloginid", resourceId);
            query.setParameter("operation", operation);
            scheduleId = (Integer) query.getSingleResult();
            log.debug("ScheduleReskill ScheduleId for resource " + resourceId + " and csq " + csqId
                    + " is " + scheduleId);
        } catch (NoResultException e) {
            log.debug("No active ScheduleReskill ScheduleId for resource " + resourceId + " and csq " + csqId);
        } finally {
            destroyEntityManagers(sid);
        }

        return scheduleId;
    }

}
