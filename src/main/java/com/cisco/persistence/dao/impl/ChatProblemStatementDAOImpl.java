/*
 * Reads and writes problem statement rows that belong to a widget id (wdID) and carry an order
 * value (psOrder); rows can also be looked up by tagID. Each method calls createEntityManagers and
 * uses the returned sid to reach the primary manager and, if there is one, the secondary manager.
 * It then calls destroyEntityManagers(sid) in a finally block, so the managers are released even
 * when a query throws. Reads use only the primary store. Writes go to the primary first and are
 * flushed, then repeated on the secondary when getSecondaryEm returns non-null.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ChatProblemStatementDAO;
import com.cisco.persistence.entities.ChatProblemStatementEntity;
import com.cisco.persistence.util.Util;

import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;

public class  ChatProblemStatementDAOImpl extends AbstractEntityDAOImpl
implements ChatProblemStatementDAO{
    private final static Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.ChatProblemStatementDAOImpl");
    
    public ChatProblemStatementDAOImpl() {
        // default constructor
    }
    
    @Override
    public List<ChatProblemStatementEntity> readAll() {
        
        List<ChatProblemStatementEntity> result = null ;
        int sid = createEntityManagers();
        try{
            
            Query q = this.getPrimaryEm(sid).createQuery("SELECT t FROM ChatProblemStatementEntity AS t");
            result = Util.fetchAll(q.getResultList());
        }finally {
            destroyEntityManagers(sid);
        } 
        return result;
        
    }
    
    @Override
    public List<ChatProblemStatementEntity> readByWdId(int wdID) {
        
        List<ChatProblemStatementEntity> result = null ;
        int sid = createEntityManagers();
        try{
            
            // Rows for one widget come back in ascending psOrder. For example, stored rows with
            // psOrder 2, 0 and 1 are returned as 0, 1, 2.
            Query q = this.getPrimaryEm(sid).createQuery("SELECT t FROM ChatProblemStatementEntity AS t WHERE t.chatProblemStatementEntityPK.wdID= :wdID order by t.chatProblemStatementEntityPK.psOrder");
            q.setParameter("wdID",wdID);
            result = Util.fetchAll(q.getResultList());
        }finally {
            destroyEntityManagers(sid);
        }
        return result;
        
    }
    
    @Override
    public void txAdd(ChatProblemStatementEntity entity) {
        
        int sid = createEntityManagers();
        try{
            // Flushing right after persist sends the insert to the primary database at once. A
            // failure such as a duplicate key therefore surfaces here, before anything is written
            // to the secondary.
            this.getPrimaryEm(sid).persist(entity);
            this.getPrimaryEm(sid).flush();
            
            if(this.getSecondaryEm(sid) != null)
            {
                this.getSecondaryEm(sid).persist(entity);
                this.getSecondaryEm(sid).flush();  
            }            
        }finally {
            destroyEntityManagers(sid);
        }
    }
    
    @Override
    public void txDelete(int wdID) {
        int sid = createEntityManagers();
        try{
            // This is a hard delete of every statement for the widget, not a flag change. The same
            // bulk query is built again for the secondary because a Query belongs to the manager
            // that created it.
            Query q = this.getPrimaryEm(sid).createQuery("DELETE from ChatProblemStatementEntity t WHERE t.chatProblemStatementEntityPK.wdID= :wdID");
            q.setParameter("wdID",wdID);
            q.executeUpdate();
            this.getPrimaryEm(sid).flush();
            
            if(this.getSecondaryEm(sid) != null)
            {
                q = this.getSecondaryEm(sid).createQuery("DELETE from ChatProblemStatementEntity t WHERE t.chatProblemStatementEntityPK.wdID= :wdID");
                q.setParameter("wdID",wdID);
                q.executeUpdate();
                this.getSecondaryEm(sid).flush();
            }
        }finally {
            destroyEntityManagers(sid);
        }
    }
    
    /**
     * reads problem statement for tag id
     * 
     */
    
    @Override
    public List<ChatProblemStatementEntity> readByTagId(String tagID) {
        
        List<ChatProblemStatementEntity> result = null ;
        int sid = createEntityManagers();
        try{
            
            // Matches tagID exactly and has no ORDER BY, so the list comes back in whatever order
            // the database returns.
            Query q = this.getPrimaryEm(sid).createQuery("SELECT t FROM ChatProblemStatementEntity AS t WHERE t.tagID= :tagID");
            q.setParameter("tagID",tagID);
            result = Util.fetchAll(q.getResultList());
        }finally {
            destroyEntityManagers(sid);
        } 
        return result;
        
    }
    
    
    
}
