/*
 * Manages chat trigger points, identified by csqID, with a soft-delete scheme: each row has an
 * active flag and a dateinactive timestamp. Every read and update here filters on active = true.
 * Each method gets an sid from createEntityManagers and works through getPrimaryEm(sid). When
 * getSecondaryEm(sid) is non-null, each write is repeated there after the primary is flushed, and
 * destroyEntityManagers(sid) runs in finally. Deleting only clears the flag, so a deactivated
 * csqID stays in the table but no longer appears in readAll or readById and is ignored by
 * txUpdate.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ChatTriggerPointDAO;
import com.cisco.persistence.entities.ChatTriggerPointEntity;
import com.cisco.persistence.util.Util;

import java.util.Calendar;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ChatTriggerPointDAOImpl extends AbstractEntityDAOImpl
        implements ChatTriggerPointDAO {

    private final static Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.ChatTriggerPointDAOImpl");

    public ChatTriggerPointDAOImpl() {
        // default constructor
    }

    @Override
    public List<ChatTriggerPointEntity> readAll() {

        List<ChatTriggerPointEntity> result = null;

        int sid = createEntityManagers();

        try {

            // Only active trigger points are returned; rows deactivated by txDelete are left out.
            Query q = this.getPrimaryEm(sid).createQuery(
                    "SELECT t FROM ChatTriggerPointEntity AS t WHERE t.active = :active");

            q.setParameter("active", true);
            result = Util.fetchAll(q.getResultList());

        } finally {
            destroyEntityManagers(sid);
        }
        return result;

    }

    @Override
    public ChatTriggerPointEntity readById(int csqID) {

        int sid = createEntityManagers();
        ChatTriggerPointEntity result = null;

        try {

            Query q = this.getPrimaryEm(sid).createQuery(
                    "SELECT t FROM ChatTriggerPointEntity AS t WHERE t.active = :active and t.chatTriggerPointEntityPK.csqID= :csqID");

            q.setParameter("csqID", csqID);
            q.setParameter("active", true);
            // getSingleResult throws when there is no match or more than one. The catch turns
            // either case into a null return that is logged only at debug level. Any other
            // exception is logged as an error and rethrown.
            result = (ChatTriggerPointEntity) q.getSingleResult();

        } catch (RuntimeException e) {
            if (!(e instanceof NoResultException) && !(e instanceof NonUniqueResultException)) {
                log.error("ChatTriggerPointEntity.readById() - exception: " + e);
                throw e;
            }
            // The level check avoids building the message string when debug logging is off.
            if (log.isDebugEnabled()) {
                log.debug(
                        "ChatTriggerPointEntity.readById() - exception: " + e);
            }
        } finally {
            destroyEntityManagers(sid);
        }

        return result;

    }

    /**
     * Adds a new trigger point, and marks it active
     */
    @Override
    public void txAdd(ChatTriggerPointEntity chatTriggerPointEntity) {

        
        int sid = createEntityManagers();
        try {
            // Setting active to true and clearing dateinactive before the persist means any entity
            // passed in is stored as a live row. The same state reaches the secondary because the
            // same object is persisted there.
            chatTriggerPointEntity.setActive(true);
            chatTriggerPointEntity.setDateinactive(null);
            this.getPrimaryEm(sid).persist(chatTriggerPointEntity);
            this.getPrimaryEm(sid).flush();

            if (this.getSecondaryEm(sid) != null) {
                this.getSecondaryEm(sid).persist(chatTriggerPointEntity);
                this.getSecondaryEm(sid).flush();
            }
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public void txDelete(int csqID) {

        int sid = createEntityManagers();
        // The time is taken once, so the primary and secondary rows get the same dateinactive
        // value.
        Calendar currdate = getCurrentCalendar();
        try {
            // The active2 = true condition makes repeat calls harmless: a csqID that is already
            // inactive matches no row, so its first dateinactive is kept. For example, deleting
            // csqID 7 twice leaves the timestamp from the first call.
            Query q = this.getPrimaryEm(sid).createQuery("UPDATE ChatTriggerPointEntity t SET t.active = :active1, t.dateinactive = :inactivedate WHERE t.active = :active2 and t.chatTriggerPointEntityPK.csqID= :csqID");
            q.setParameter("inactivedate", currdate);
            q.setParameter("csqID", csqID);
            q.setParameter("active1", false);
            q.setParameter("active2", true);

            q.executeUpdate();
            this.getPrimaryEm(sid).flush();
            if (this.getSecondaryEm(sid) != null) {
                q = this.getSecondaryEm(sid).createQuery("UPDATE ChatTriggerPointEntity t SET t.active = :active1, t.dateinactive = :inactivedate WHERE t.active = :active2 and t.chatTriggerPointEntityPK.csqID= :csqID");
                q.setParameter("inactivedate", currdate);
                q.setParameter("csqID", csqID);
                q.setParameter("active1", false);
                q.setParameter("active2", true);

                q.executeUpdate();
                this.getSecondaryEm(sid).flush();
            }
        }finally {
            destroyEntityManagers(sid);
        }
    }
    
/**
 * updates the chat trigger point name
 * @param chatTriggerPointEntity 
 */
    
    @Override
    public void txUpdate(ChatTriggerPointEntity chatTriggerPointEntity){
        int sid = createEntityManagers();
        try{
            // Only the name column changes, and an inactive row is left as it is because the WHERE
            // requires active = true. The entity's primary key object must be non-null, since
            // getCsqID is called on it.
            Query q = this.getPrimaryEm(sid).createQuery("UPDATE ChatTriggerPointEntity t SET t.chatTriggerPointName = :chatTriggerPointName WHERE t.active = :active and t.chatTriggerPointEntityPK.csqID= :csqID");
            q.setParameter("chatTriggerPointName", chatTriggerPointEntity.getChatTriggerPointName());
            q.setParameter("active", true);
            q.setParameter("csqID", chatTriggerPointEntity.getChatTriggerPointEntityPK().getCsqID());

            q.executeUpdate();
            this.getPrimaryEm(sid).flush();
            if(this.getSecondaryEm(sid) != null)
            {
                q = this.getSecondaryEm(sid).createQuery("UPDATE ChatTriggerPointEntity t SET t.chatTriggerPointName = :chatTriggerPointName WHERE t.active = :active and t.chatTriggerPointEntityPK.csqID= :csqID");
                q.setParameter("chatTriggerPointName", chatTriggerPointEntity.getChatTriggerPointName());
                q.setParameter("active", true);
                q.setParameter("csqID", chatTriggerPointEntity.getChatTriggerPointEntityPK().getCsqID());

                q.executeUpdate();
                this.getSecondaryEm(sid).flush();  
            }
        }finally {
            destroyEntityManagers(sid);
        }
    }
}//end of class
