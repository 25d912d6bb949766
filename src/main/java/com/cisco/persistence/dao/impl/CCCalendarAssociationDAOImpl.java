/*
 * Maintains association rows between calendars and entities. Each write goes to the primary entity
 * manager and is repeated on the secondary one whenever getSecondaryEm returns non-null for the
 * session. Nothing is deleted here: deactivation runs bulk named updates that carry active flags
 * and a date from getCurrentCalendar, and reads ask for active rows only. Each public method opens
 * a session with createEntityManagers and destroys it in finally. The private helpers take the
 * caller's sid and run inside that session.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.CCCalendarAssociationDAO;
import com.cisco.persistence.entities.CCCalendarAssociationEntity;
import com.cisco.persistence.util.CalendarAssociatedEntityType;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class CCCalendarAssociationDAOImpl extends AbstractEntityDAOImpl implements CCCalendarAssociationDAO {

    /**
     * The logger is looked up by this literal name rather than by the class, so log configuration
     * must use exactly this string.
     */
    private static final Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.CCCalendarAssociationDAOImpl");

    @Override
    public void txCreate(Set<Integer> calendarList, String entity, CalendarAssociatedEntityType entityType) {
        int sid = createEntityManagers();
        try {
            for (int calendarId : calendarList ) {
                doCreate(calendarId, entity, entityType.getType(), sid);
                log.debug(String.format(
                        "Successfully created CCCalendarAssociationEntity with calendarid %d and entity %s in database",
                        calendarId, entity));
            }
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public void txReplace(int calendarId, List<String> entityList, CalendarAssociatedEntityType entityType) {
        int sid = createEntityManagers();
        try {
            for (String entity : entityList) {
                txdeactiveCalendarsAssociatedWithEntity(entity, entityType);                
                doCreate(calendarId, entity, entityType.getType(), sid);
                log.debug(String.format(
                        "Successfully updated CCCalendarAssociationEntity with calendarId %d and entity %s in database",
                        calendarId, entity));
            }
        }finally{
            destroyEntityManagers(sid);
        }

    }

    @Override
    public List<CCCalendarAssociationEntity> getAssociatedEnitityList(int calendarId) {
        int sid = createEntityManagers();
        try {
            EntityManager em = getPrimaryEm(sid);
            Query query = em.createNamedQuery("CCCalendarAssociationEntity.getEntitiesAssociatedWithCalendar");
            query.setParameter("active", true);
            query.setParameter("calendarid", calendarId);
            return query.getResultList();
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public void txdeactiveCalendarsAssociatedWithEntity(String entity, CalendarAssociatedEntityType entityType) {
        // The date is read once, so the primary and secondary updates stamp the same deactivation
        // time.
        Calendar date = getCurrentCalendar();
        int sid = createEntityManagers();
        try {
            getPrimaryEm(sid)
                    .createNamedQuery("CCCalendarAssociationEntity.deactivateCalendarsAssociatedWithEntity")
                    .setParameter("entity", entity).setParameter("entitytype", entityType.getType())
                    .setParameter("fActive", false).setParameter("dateinactive", date).setParameter("tActive", true)
                    .executeUpdate();
            // The same bulk update and parameters are sent to the secondary manager only when one
            // exists for this session, which keeps the two stores in step.
            if (getSecondaryEm(sid) != null) {
                getSecondaryEm(sid)
                        .createNamedQuery("CCCalendarAssociationEntity.deactivateCalendarsAssociatedWithEntity")
                        .setParameter("entity", entity).setParameter("entitytype", entityType.getType())
                        .setParameter("fActive", false).setParameter("dateinactive", date).setParameter("tActive", true)
                        .executeUpdate();
            }
            log.debug(String.format(
                    "Successfully made active=false for CCCalendarAssociationEntity with entity %s in database", entity));
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public void txdeactiveCalendarsAssociatedWithApplicationForCalendar(int calendarid) {
        int sid = createEntityManagers();
        try {
            deactiveExistingCalendarAssociationEntry(sid, calendarid);
        }finally{
            destroyEntityManagers(sid);
        }

    }

    @Override
    public void txdeactiveCalendarAssociationEntity(Set<Integer> calendarList, String entity){
        int sid = createEntityManagers();
        try {
            for (int calendarId : calendarList) {
                deactiveExistingCalendarAssociationEntry(sid, calendarId, entity);
            }
        } finally {
            destroyEntityManagers(sid);
        }
    }
    @Override
    public List<CCCalendarAssociationEntity> getCalendarsAssociatedWithEntity(String entity,
            CalendarAssociatedEntityType entityType) {
        int sid = createEntityManagers();
        try {
            EntityManager em = getPrimaryEm(sid);
            Query query = em.createNamedQuery("CCCalendarAssociationEntity.getCalendarsAssociatedWithEntity");
            query.setParameter("active", true);
            query.setParameter("entity", entity);
            query.setParameter("entitytype", entityType.getType());
            return query.getResultList();
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Calendar-wide deactivation inside the caller's session, run on the primary manager and then
     * on the secondary one when present, both with the same date.
     */
    private void deactiveExistingCalendarAssociationEntry(int sid, int calendarId){
        Calendar date = getCurrentCalendar();
        getPrimaryEm(sid).createNamedQuery("CCCalendarAssociationEntity.deactivateEntitiesAssociatedWithCalendar")
                .setParameter("calendarid", calendarId).setParameter("fActive", false)
                .setParameter("dateinactive", date).setParameter("tActive", true).executeUpdate();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).createNamedQuery("CCCalendarAssociationEntity.deactivateEntitiesAssociatedWithCalendar")
                    .setParameter("calendarid", calendarId).setParameter("fActive", false)
                    .setParameter("dateinactive", date).setParameter("tActive", true).executeUpdate();
        }
        log.debug(String.format("Successfully deactivated CCCalendarAssociationEntities for calendar id: %d ",
                calendarId));
    }

    /**
     * Same as the calendar-wide helper but narrowed by entity, using a separate named query that
     * also binds the entity.
     */
    private void deactiveExistingCalendarAssociationEntry(int sid, int calendarId, String entity) {
        Calendar date = getCurrentCalendar();
        getPrimaryEm(sid)
                .createNamedQuery("CCCalendarAssociationEntity.deactivateEntityAssociatedWithCalendar")
                .setParameter("calendarid", calendarId).setParameter("entity", entity).setParameter("fActive", false)
                .setParameter("dateinactive", date).setParameter("tActive", true).executeUpdate();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid)
                    .createNamedQuery("CCCalendarAssociationEntity.deactivateEntityAssociatedWithCalendar")
                    .setParameter("calendarid", calendarId).setParameter("entity", entity)
                    .setParameter("fActive", false).setParameter("dateinactive", date).setParameter("tActive", true)
                    .executeUpdate();
        }
        log.debug(String
                .format("Successfully deactivated CCCalendarAssociationEntity with calendar id: %d and entity: %s in database",
                        calendarId, entity));
    }

    /**
     * Uses merge rather than persist, so the same new object can be handed to both managers; each
     * manager makes its own managed copy, and the passed object stays unmanaged.
     */
    private void doCreate(int calendarid, String entity, short entityType, int sid){
        CCCalendarAssociationEntity calendarAssociation = new CCCalendarAssociationEntity(calendarid, entity, entityType,
                true);
        getPrimaryEm(sid).merge(calendarAssociation);
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).merge(calendarAssociation);
        }
        log.debug(String.format(
                "Successfully created CCCalendarAssociationEntity with calendarid %s and entity %s in database",
                calendarid, entity));
    }

    @Override
    public List<CCCalendarAssociationEntity> getAssociatedEntitiesByType(CalendarAssociatedEntityType entityType) {
        int sid = createEntityManagers();
        try {
            EntityManager em = getPrimaryEm(sid);
            Query query = em.createNamedQuery("CCCalendarAssociationEntity.getAssociatedEntitiesByType");
            query.setParameter("active", true);
            query.setParameter("entitytype", entityType.getType());
            return query.getResultList();
        } finally {
            destroyEntityManagers(sid);
        }
    }
}
