/*
 * Reads and maintains chat widgets, identified by wdID, with an active flag plus lastModifiedDate
 * as a soft-delete scheme. readAll, readAllByIDs, readById, readByName and txUpdate all act only
 * on active rows. Each method gets an sid from createEntityManagers and reads or writes through
 * getPrimaryEm(sid). Writes are repeated on getSecondaryEm(sid) when it is non-null, after the
 * primary is flushed, and the managers are released in finally. New widgets get their wdID from
 * the "ChatWidget" config seed. txDelete only clears the flag, so deleted ids drop out of those
 * reads and updates.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ChatWidgetDAO;
import com.cisco.persistence.entities.ChatWidgetEntity;
import com.cisco.persistence.util.Util;

import java.util.Calendar;
import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ChatWidgetDAOImpl extends AbstractEntityDAOImpl
        implements ChatWidgetDAO {

    private final static Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.ChatWidgetDAOImpl");

    public ChatWidgetDAOImpl() {
        // default constructor
    }

    @Override
    public List<ChatWidgetEntity> readAll() {

        List<ChatWidgetEntity> result = null;
        int sid = createEntityManagers();

        try {

            Query q = this.getPrimaryEm(sid).createQuery(
                    "SELECT t FROM ChatWidgetEntity AS t WHERE t.active = :active");
            q.setParameter("active", true);

            result = Util.fetchAll(q.getResultList());

        } finally {
            destroyEntityManagers(sid);
        }
        return result;

    }

    @Override
    public List<ChatWidgetEntity> readAllByIDs(List<Integer> wdIDs) {

        List<ChatWidgetEntity> result = null;
        int sid = createEntityManagers();
        try {

            // Returns the active widgets whose wdID is in the given list. Ids with no active
            // widget are simply missing, so the result can be shorter than wdIDs.
            Query q = this.getPrimaryEm(sid).createQuery("SELECT t FROM ChatWidgetEntity AS t WHERE t.active = :active AND t.chatWidgetPK.wdID IN (:wdIDs)");
            q.setParameter("active", true);
            q.setParameter("wdIDs", wdIDs);
            result = Util.fetchAll(q.getResultList());

        } finally {
            destroyEntityManagers(sid);
        }
        return result;

    }

    @Override
    public ChatWidgetEntity readById(int wdID) {

        ChatWidgetEntity result = null;
        int sid = createEntityManagers();
        try {
            Query q = this.getPrimaryEm(sid).createQuery(
                    "SELECT t FROM ChatWidgetEntity AS t WHERE t.active = :active and t.chatWidgetPK.wdID= :wdID");
            q.setParameter("wdID", wdID);
            q.setParameter("active", true);
            // Nothing is caught here: getSingleResult throws NoResultException when no active
            // widget has this wdID and NonUniqueResultException when more than one does. The
            // exception reaches the caller after the managers are released.
            result = (ChatWidgetEntity) q.getSingleResult();
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    @Override
    public ChatWidgetEntity readByName(String wdName) {

        ChatWidgetEntity result = null;
        int sid = createEntityManagers();

        try {

            // Applying upper() to both sides makes the match case-insensitive, so "Support" and
            // "SUPPORT" find the same widget.
            Query q = this.getPrimaryEm(sid).createQuery(
                    "SELECT t FROM ChatWidgetEntity AS t WHERE t.active = :active and upper(t.wdName) = upper(:wdName)");

            q.setParameter("wdName", wdName);
            q.setParameter("active", true);
            List<ChatWidgetEntity> qyresults = q.getResultList();
            List<ChatWidgetEntity> resultList = Util.fetchAll(qyresults);
            // A null or empty list yields null instead of an exception. With several matches the
            // first is returned, and because the query has no ORDER BY, that is whichever row the
            // database lists first.
            if (resultList == null || resultList.size() == 0) {

                result = null;

            } else {
                result = resultList.get(0);
            }

        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * sets current date as last modified date and marks the widget active
     */
    @Override
    public void txAdd(ChatWidgetEntity chatWidgetEntity) {

        int sid = createEntityManagers();

        // The seed id is drawn before the try block with the same sid. It replaces any wdID the
        // caller set on the entity, so both stores get the seeded id.
        int wdId = getConfigSeedID(sid, "ChatWidget");

        try {
            chatWidgetEntity.setWdID(wdId);

            chatWidgetEntity.setActive(true);
            chatWidgetEntity.setLastModifiedDate(getCurrentDate());
            this.getPrimaryEm(sid).persist(chatWidgetEntity);
            this.getPrimaryEm(sid).flush();

            if (this.getSecondaryEm(sid) != null) {
                this.getSecondaryEm(sid).persist(chatWidgetEntity);
                this.getSecondaryEm(sid).flush();

            }
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Marks the widget inactive on soft delete
     */
    @Override
    public void txDelete(int wdID) {

        int sid = createEntityManagers();
        Calendar currdate = getCurrentCalendar();
        try {

            // The active2 = true condition means an already deleted widget matches nothing, so a
            // second call changes neither its flag nor its lastModifiedDate.
            Query q = this.getPrimaryEm(sid).createQuery("UPDATE ChatWidgetEntity t SET t.active = :active1, t.lastModifiedDate = :inactivedate WHERE t.active = :active2 and t.chatWidgetPK.wdID= :wdID");

            q.setParameter("inactivedate", currdate);
            q.setParameter("wdID", wdID);
            q.setParameter("active1", false);
            q.setParameter("active2", true);

            q.executeUpdate();
            this.getPrimaryEm(sid).flush();

            if (this.getSecondaryEm(sid) != null) {
                q = this.getSecondaryEm(sid).createQuery("UPDATE ChatWidgetEntity t SET t.active = :active1, t.lastModifiedDate = :inactivedate WHERE t.active = :active2 and t.chatWidgetPK.wdID= :wdID");

                q.setParameter("inactivedate", currdate);
                q.setParameter("wdID", wdID);
                q.setParameter("active1", false);
                q.setParameter("active2", true);
                q.executeUpdate();
                this.getSecondaryEm(sid).flush();
            }
        } finally {
            destroyEntityManagers(sid);
        }

    }

    /**
     * updates the chat widget details for given wdID
     */
    @Override
    public void txUpdate(ChatWidgetEntity chatWidgetEntity) {
        int sid = createEntityManagers();
        Calendar currdate = getCurrentCalendar();
        try {

            // Every listed column is overwritten from the entity, so a getter that returns null,
            // such as an unset wdLogo, writes null to the table. lastModifiedDate gets the time
            // taken once above, so both stores agree. The entity's wdID selects the row, and an
            // inactive widget is not changed.
            Query q = this.getPrimaryEm(sid).createQuery("UPDATE ChatWidgetEntity t SET t.wdName = :chatWidgetName, t.wdDescription = :description,t.wdWelcome=:wdWelcome,t.wdLogo=:wdLogo,t.wdError=:wdError,t.wdJoinTimeout=:wdJoinTimeout, t.lastModifiedDate = :modifieddate, t.offHoursMessage = :wdOffHoursMessage, t.wdType = :wdType WHERE t.active = :active and t.chatWidgetPK.wdID= :wdID");
            q.setParameter("chatWidgetName", chatWidgetEntity.getWdName());
            q.setParameter("active", true);
            q.setParameter("modifieddate", currdate);
            q.setParameter("description", chatWidgetEntity.getWdDescription());
            q.setParameter("wdID", chatWidgetEntity.getWdID());
            q.setParameter("wdWelcome", chatWidgetEntity.getWdWelcome());
            q.setParameter("wdLogo", chatWidgetEntity.getWdLogo());
            q.setParameter("wdError", chatWidgetEntity.getWdError());
            q.setParameter("wdJoinTimeout", chatWidgetEntity.getWdJoinTimeout());
            q.setParameter("wdOffHoursMessage", chatWidgetEntity.getOffHoursMessage());
            q.setParameter("wdType", chatWidgetEntity.getWdType());

            q.executeUpdate();
            this.getPrimaryEm(sid).flush();
            if (this.getSecondaryEm(sid) != null) {
                q = this.getSecondaryEm(sid).createQuery("UPDATE ChatWidgetEntity t SET t.wdName = :chatWidgetName, t.wdDescription = :description, t.wdWelcome=:wdWelcome,t.wdLogo=:wdLogo,t.wdError=:wdError,t.wdJoinTimeout=:wdJoinTimeout, t.lastModifiedDate = :modifieddate, t.offHoursMessage = :wdOffHoursMessage, t.wdType =:wdType WHERE t.active = :active and t.chatWidgetPK.wdID= :wdID");
                q.setParameter("chatWidgetName", chatWidgetEntity.getWdName());
                q.setParameter("active", true);
                q.setParameter("modifieddate", currdate);
                q.setParameter("description", chatWidgetEntity.getWdDescription());
                q.setParameter("wdID", chatWidgetEntity.getWdID());
                q.setParameter("wdWelcome", chatWidgetEntity.getWdWelcome());
                q.setParameter("wdLogo", chatWidgetEntity.getWdLogo());
                q.setParameter("wdError", chatWidgetEntity.getWdError());
                q.setParameter("wdJoinTimeout", chatWidgetEntity.getWdJoinTimeout());
                q.setParameter("wdOffHoursMessage", chatWidgetEntity.getOffHoursMessage());
                q.setParameter("wdType", chatWidgetEntity.getWdType());
                q.executeUpdate();
                this.getSecondaryEm(sid).flush();
            }
        } finally {
            destroyEntityManagers(sid);
        }

    }

    /**
     * Using NamedQuery for fetching the chat widget names for the given wdIds
     */
    @Override
    public List<ChatWidgetEntity> readForIds(List<Integer> wdIds) {

        int sid = createEntityManagers();
        List<ChatWidgetEntity> chatWidgetEntities;

        try {

            // The query is looked up by name rather than written here. It is given the wdIds list
            // and active = true, and its raw result list is passed through Util.filterList with
            // ChatWidgetEntity.class before being returned.
            Query q = this.getPrimaryEm(sid).createNamedQuery("ChatWidgetEntity.findChatWidgetsWithIds");
            q.setParameter("wdIds", wdIds);
            q.setParameter("active", true);
            chatWidgetEntities = Util.filterList(q.getResultList(), ChatWidgetEntity.class);

        } finally {
            destroyEntityManagers(sid);
        }
        return chatWidgetEntities;
    }
}
