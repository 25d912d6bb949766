/*
 * Stores the fields of a chat user form, grouped by widget id (wdID) and sorted by an order
 * column. The active flag and lastModifiedDate are part of the composite key chatUserFormEntityPK.
 * Reads run on the primary store and return only active fields. txAdd takes a new field id from
 * the config seed and writes to the primary and then, if present, the secondary. txDelete
 * deactivates all fields of one widget on both stores. Managers come from createEntityManagers and
 * are released by destroyEntityManagers in finally.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ChatUserFormDAO;
import com.cisco.persistence.entities.ChatUserFormEntity;
import com.cisco.persistence.util.Util;

import java.util.Calendar;
import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ChatUserFormDAOImpl extends AbstractEntityDAOImpl
        implements ChatUserFormDAO {

    private final static Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.ChatUserFormDAOImpl");

    public ChatUserFormDAOImpl() {
        // default constructor
    }

    @Override
    public List<ChatUserFormEntity> readAll() {

        List<ChatUserFormEntity> result = null;
        int sid = createEntityManagers();
        try {

            // Sorting by wdID and then by order keeps each widget's fields together. For example,
            // rows (wdID 1, order 2), (wdID 2, order 1) and (wdID 1, order 1) come back as 1/1,
            // 1/2, 2/1.
            Query q = this.getPrimaryEm(sid).createQuery("SELECT t FROM ChatUserFormEntity AS t WHERE t.chatUserFormEntityPK.active = :active order by t.chatUserFormEntityPK.wdID, t.order");

            q.setParameter("active", true);

            result = Util.fetchAll(q.getResultList());

        } finally {

            destroyEntityManagers(sid);
        }
        return result;
    }

    @Override
    public List<ChatUserFormEntity> readById(int wdID) {

        List<ChatUserFormEntity> result = null;

        int sid = createEntityManagers();
        try {

            Query q = this.getPrimaryEm(sid).createQuery("SELECT t FROM ChatUserFormEntity AS t WHERE t.chatUserFormEntityPK.active = :active AND t.chatUserFormEntityPK.wdID= :wdID order by t.order");
            q.setParameter("active", true);
            q.setParameter("wdID", wdID);
            result = Util.fetchAll(q.getResultList());

        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * assigns a new field id from the config seed and persists the form field
     * 
     */
    @Override
    public int txAdd(ChatUserFormEntity chatUserFormEntity) {
        int fieldId;
        
        int sid = createEntityManagers();

        // The seed id is fetched with the same sid as the inserts and before the try block. It is
        // set on the entity, stored on both stores, and returned so the caller learns the new
        // field id.
        fieldId = getConfigSeedID(sid, "ChatUserForm");

        try {
            chatUserFormEntity.setFieldId(fieldId);
            this.getPrimaryEm(sid).persist(chatUserFormEntity);
            this.getPrimaryEm(sid).flush();

            if (this.getSecondaryEm(sid) != null) {
                this.getSecondaryEm(sid).persist(chatUserFormEntity);
                this.getSecondaryEm(sid).flush();

            }
        } finally {
            destroyEntityManagers(sid);
        }

        return fieldId;
    }

    @Override
    public void txDelete(int wdID) {
        int sid = createEntityManagers();
        Calendar currdate = getCurrentCalendar();
        try {
            // Deactivates every active field of the widget in one bulk update and stamps
            // lastModifiedDate with a single timestamp that both stores share. Fields that are
            // already inactive keep their stored values.
            Query q = this.getPrimaryEm(sid).createQuery("UPDATE ChatUserFormEntity t SET t.chatUserFormEntityPK.active = :active1, t.chatUserFormEntityPK.lastModifiedDate = :inactivedate WHERE t.chatUserFormEntityPK.active = :active2 and t.chatUserFormEntityPK.wdID= :wdID");
            q.setParameter("inactivedate", currdate);
            q.setParameter("wdID", wdID);
            q.setParameter("active1", false);
            q.setParameter("active2", true);
            q.executeUpdate();
            this.getPrimaryEm(sid).flush();

            if (this.getSecondaryEm(sid) != null) {
                q = this.getSecondaryEm(sid).createQuery("UPDATE ChatUserFormEntity t SET t.chatUserFormEntityPK.active = :active1, t.chatUserFormEntityPK.lastModifiedDate = :inactivedate WHERE t.chatUserFormEntityPK.active = :active2 and t.chatUserFormEntityPK.wdID= :wdID");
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

}//end of class
