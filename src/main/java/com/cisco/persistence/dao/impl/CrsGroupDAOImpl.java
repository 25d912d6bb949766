package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ConfigSeedInitValueGenerator;
import com.cisco.persistence.dao.CrsGroupDAO;
import com.cisco.persistence.entities.CrsGroupEntity;
import com.cisco.persistence.entities.CrsGroupEntityPK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * An implementation for the CrsGroupDAO
 * 
 */
public class CrsGroupDAOImpl extends AbstractEntityDAOImpl implements CrsGroupDAO, ConfigSeedInitValueGenerator {
    
    private static final Logger log =
            Logger.getLogger("com.cisco.persistence.dao.impl.CrsGroupDAOImpl");
    
    /**
     * @see com.cisco.persistence.dao.CrsGroupDAO#txCreate(com.cisco.persistence.entities.CrsGroupEntity)
     */
    @Override
    public void txCreate(CrsGroupEntity entity) {
        // Create entity manager for this transaction.
        int sid = createEntityManagers();
        
        // The finally block releases the entity managers even when the create throws. The debug
        // line after it is reached only when the create succeeds.
        try {
            // Do the create.
            doCreate(sid, entity);
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        
        log.debug("Created CrsGroup");
    }
    
    /**
     * @deprecated 
     * @see com.cisco.persistence.dao.CrsGroupDAO#txDelete(int, int, java.lang.String)
     */
    @Override
    @Deprecated
    public Date txDelete(int recordID, int groupID, String groupClass) {
        // Create the entity manager for this transaction.
        int sid  = createEntityManagers();
        
        // Get the date for our inactive date.
        Calendar date = getCurrentCalendar();
        
        // Passing -1 as the record ID makes deactivate() match on group class and group ID. The
        // recordID argument of this method is never used in the update; it is only logged.
        try {
            // Deactivate.
            deactivate(sid, groupID, groupClass, -1, date);
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        
        // Log the fact that the group has been deleted.
        StringBuffer msg = new StringBuffer(20);
        msg.append("Deleted CrsGroup with group ID ");
        msg.append(groupID);
        msg.append(" and groupClass ");
        msg.append(" ");
        msg.append(groupClass);
        log.debug(msg.toString());
        // recordID appears only in this log line and has no effect on which rows are deactivated.
        log.debug("Ignored record ID for deleting CRS group - recordID : "+recordID);
        // Return the inactive date.
        return date.getTime();
    }
    
    /**
     * @see com.cisco.persistence.dao.CrsGroupDAO#txDelete(int, java.lang.String)
     */
    @Override
    public Date txDelete(int groupID, String groupClass) {
        // Create the entity manager for this transaction.
        int sid  = createEntityManagers();
        
        // Get the date for our inactive date.
        Calendar date = getCurrentCalendar();
        
        // Every active row with this group class and ID is marked inactive, with the same
        // timestamp that is returned to the caller.
        try {
            // Deactivate.
            deactivate(sid, groupID, groupClass, -1, date);
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        
        // Log the fact that the group has been deleted.
        StringBuffer msg = new StringBuffer(20);
        msg.append("Deleted CrsGroup with group ID ");
        msg.append(groupID);
        msg.append(" and groupClass ");
        msg.append(" ");
        msg.append(groupClass);
        log.debug(msg.toString());
        // Return the inactive date.
        return date.getTime();
    }
    
    
    
    /**
     * @see com.cisco.persistence.dao.CrsGroupDAO#txReplace(com.cisco.persistence.entities.CrsGroupEntity)
     */
    @Override
    public void txReplace(CrsGroupEntity entity) {
        // Create the entity managers.
        int sid = createEntityManagers();
        // These are declared before the try so the log message after the finally block can read
        // them. The log is reached only when deactivate and create both succeed.
        int groupID = -1;
        String groupClass = null;
        try {
            // Inactive the old record.
            Calendar date = getCurrentCalendar();
            groupID = entity.getGroupID();
            groupClass = entity.getGroupClass();
            // The old rows are deactivated before the new one is created, under the same entity
            // managers. That leaves the new record as the only active row for this class and ID.
            deactivate(sid, groupID, groupClass, -1, date);
            // Create the new record.
            doCreate(sid, entity);
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        
        StringBuffer msg = new StringBuffer(20);
        msg.append("Replaced CrsGroup with group ID ");
        msg.append(groupID);
        msg.append(" and groupClass ");
        msg.append(" ");
        msg.append(groupClass);
        log.debug(msg.toString());
    }
    
    /**
     * @deprecated 
     * @see com.cisco.persistence.dao.CrsGroupDAO#txReplace(com.cisco.persistence.entities.CrsGroupEntity,
     *      int)
     */
    @Override
    @Deprecated
    public void txReplace(CrsGroupEntity entity, int recordID) {
        // Create the entity managers.
        int sid = createEntityManagers();
        // Declared outside the try so the log after the finally block can read them. The recordID
        // argument is never used to select rows.
        int groupID = -1;
        String groupClass = null;
        try {
            // Inactive the old record.
            Calendar date = getCurrentCalendar();
            groupID = entity.getGroupID();
            groupClass = entity.getGroupClass();
            // -1 selects the class-and-ID deactivation, the same as the one-argument txReplace.
            deactivate(sid, groupID, groupClass, -1, date);
            // Create the new record.
            doCreate(sid, entity);
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        
        StringBuffer msg = new StringBuffer(20);
        msg.append("Replaced CrsGroup with group ID ");
        msg.append(groupID);
        msg.append(" and groupClass ");
        msg.append(" ");
        msg.append(groupClass);
        log.debug(msg.toString());
        
        log.debug("Replaced CrsGroupEntity ignoring the  recordID "+recordID);
    }
    
    /**
     * @see com.cisco.persistence.dao.CrsGroupDAO#txDelete(java.lang.Integer,
     *      java.lang.String, java.lang.String, java.lang.Integer, java.lang.String,
     *      java.lang.Boolean, java.lang.Integer)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void txDelete(Integer version, String configImplClass, String groupClass,
            Integer groupID, String groupType, Boolean groupEnabled, Integer numOfChannels) {
        // Create the entity managers for this transaction.
        int sid = createEntityManagers();
        // createQuery appends filter clauses to queryStr and binds "active" and "version". This
        // method binds only the SET-clause values "cactive" and "date".
        try {
            // Create the sb query string.
            StringBuffer queryStr = new StringBuffer(200);
            // Get the current date.
            Calendar date = getCurrentCalendar();
            // Create the init query
            queryStr.append("UPDATE CrsGroupEntity AS g ")
            .append("SET g.active = :cactive, g.dateInactive = :date ")
            .append("WHERE g.active = :active AND version = :version ");
            // Create the query, populate it.
            Query query = createQuery(getPrimaryEm(sid), version, configImplClass, groupType,
                    groupID, groupEnabled, groupClass, numOfChannels, queryStr);
            // Set the rest of the params.
            query.setParameter("cactive", Boolean.FALSE);
            // The same Calendar is written to the primary and the secondary store, so both record
            // an identical inactive date.
            query.setParameter("date", date);
            // Execute this sucker.
            query.executeUpdate();
            // If there is a secondary, do the same thing there.
            if (getSecondaryEm(sid) != null) {
                // queryStr already holds the filter clauses from the primary call, so this call
                // appends them a second time. Each repeated clause reuses the same named parameter
                // and value, so it matches the same rows.
                query = createQuery(getSecondaryEm(sid), version, configImplClass, groupType,
                        groupID, groupEnabled, groupClass, numOfChannels, queryStr);
                query.setParameter("cactive", Boolean.FALSE);
                query.setParameter("date", date);
                query.executeUpdate();
            }
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        
        log.debug("Deleted CrsGroupEntity from query");
    }
    
    /**
     * @see com.cisco.persistence.dao.CrsGroupDAO#readCrsGroup(java.lang.Integer,
     *      java.lang.String, java.lang.String, java.lang.Integer, java.lang.String,
     *      java.lang.Boolean, java.lang.Integer)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<CrsGroupEntity> readCrsGroup(Integer version, String configImplClass,
            String groupClass, Integer groupID, String groupType, Boolean groupEnabled,
            Integer numOfChannels) {
        // Create an array list.
        List<CrsGroupEntity> result = new ArrayList<CrsGroupEntity>(20);
        // Create the entity managers for this transaction.
        int sid = createEntityManagers();
        
        try {
            // Create the sb query string.
            StringBuffer queryStr = new StringBuffer(200);
            // Create the init query
            queryStr.append("SELECT g FROM CrsGroupEntity AS g ").append(
                    "WHERE g.active = :active AND version = :version ");
            // Create the query, populate it.
            Query query = createQuery(getPrimaryEm(sid), version, configImplClass, groupType,
                    groupID, groupEnabled, groupClass, numOfChannels, queryStr);
            // Get the result list and iterate over it.
            List list = query.getResultList();
            // The raw result list is copied into a typed list. The caller gets an empty list, not
            // null, when nothing matches.
            for (Object obj : list) {
                result.add((CrsGroupEntity) obj);
            }
            if (log.isDebugEnabled()) {
                log.debug("Found " + result.size() + " CrsGroupEntities from query");
            }
        } finally {
            // Destroy the entity managers.
            destroyEntityManagers(sid);
        }
        return result;
    }
    
    /**
     * Helper method, sets up a query for multiple searching.
     * 
     * @param em
     *          The entity manager that this query will use.
     * @param version
     *          The version of this object instance or profile.
     * @param configImplClass
     *          The configImplClass of the object instance.
     * @param groupType
     *          The groupType of the object.
     * @param groupID
     *          The groupID of the object.
     * @param groupEnabled
     *          The groupEnabled of the object.
     * @param groupClass
     *          The groupClass of the object.
     * @param numOfChannels
     *          The numOfChannels of the object.
     * @param queryStr
     *          A stringbuffer which we append with if's depending
     *          on if the search attributes are not null.
     * @return
     *          A populated query object.
     */
    private Query createQuery(EntityManager em, Integer version, String configImplClass,
            String groupType, Integer groupID, Boolean groupEnabled, String groupClass,
            Integer numOfChannels, StringBuffer queryStr) {
        // A null argument means "do not filter on this field". Each clause appended here must have
        // a matching setParameter below, and the reverse, or the JPA provider rejects the query.
        if (configImplClass != null) {
            queryStr.append("AND g.configImplClass = :configImplClass ");
        }
        if (groupClass != null) {
            queryStr.append("AND g.groupClass = :groupClass ");
        }
        if (groupID != null) {
            queryStr.append("AND g.groupID = :groupID ");
        }
        if (groupType != null) {
            queryStr.append("AND g.groupType = :groupType ");
        }
        if (groupEnabled != null) {
            queryStr.append("AND g.groupEnabled = :groupEnabled ");
        }
        if (numOfChannels != null) {
            queryStr.append("AND g.numOfChannels = :numOfChannels ");
        }
        if (log.isDebugEnabled()) {
            log.debug("QUERY :: " + queryStr);
        }
        // Create the query.
        Query query = em.createQuery(queryStr.toString());
        // "active" is always TRUE here. Reads return only active rows, and updates touch only rows
        // that are still active.
        query.setParameter("active", Boolean.TRUE);
        query.setParameter("version", version);
        if (configImplClass != null) {
            query.setParameter("configImplClass", configImplClass);
        }
        if (groupClass != null) {
            query.setParameter("groupClass", groupClass);
        }
        if (groupID != null) {
            query.setParameter("groupID", groupID);
        }
        if (groupType != null) {
            query.setParameter("groupType", groupType);
        }
        if (groupEnabled != null) {
            query.setParameter("groupEnabled", groupEnabled);
        }
        if (numOfChannels != null) {
            query.setParameter("numOfChannels", numOfChannels);
        }
        // Return our query.
        return query;
    }
    
    /**
     * Helper function that actually performs the deactivation of this entity.
     * 
     * @param sid
     *          The transaction SID.
     * @param groupID
     *          Key field of the entity.
     * @param groupClass
     *          Key field of the entity.
     * @param recordID
     *          This is the recordID we are using to deactivate our records
     *          if we have one..if not, this -1.
     * @param date
     *          This is the date we are setting to inactive.
     */
    private void deactivate(int sid, int groupID, String groupClass, int recordID, Calendar date) {
        // Do the deactivate.
        if(-1!=recordID){
            // Marks matching rows inactive (cActive) with the given date, limited to rows that are
            // currently active (pActive).
            getPrimaryEm(sid).createNamedQuery(
                    "CrsGroupEntity.deactivateByRecordID").
                    setParameter("recordID", recordID).
                    setParameter("date", date).setParameter("cActive", Boolean.FALSE). 
                    setParameter("pActive", Boolean.TRUE).executeUpdate();
            
            // Do the same thing for a secondary, if one exists.
            if (getSecondaryEm(sid) != null) {
                getSecondaryEm(sid).createNamedQuery(
                        "CrsGroupEntity.deactivateByRecordID").
                        setParameter("recordID", recordID).
                        setParameter("date", date).setParameter("cActive", Boolean.FALSE).
                        setParameter("pActive", Boolean.TRUE).executeUpdate();
            }
        }else{ // Deactivate by class And ID
            // -1 is the no-record-ID value, so rows are matched by group class and group ID.
            getPrimaryEm(sid).createNamedQuery(
            "CrsGroupEntity.deactivateByClassAndID").
            setParameter("groupClass", groupClass).
            setParameter("groupID", groupID).
            setParameter("date", date).setParameter("cActive", Boolean.FALSE).
            setParameter("pActive", Boolean.TRUE).executeUpdate();
            
            // Do the same thing for a secondary, if one exists.
            if (getSecondaryEm(sid) != null) {
                // The secondary store gets the same deactivation with the same date, when a
                // secondary entity manager exists for this SID.
                getSecondaryEm(sid).createNamedQuery(
                        "CrsGroupEntity.deactivateByClassAndID").
                        setParameter("groupClass", groupClass).
                        setParameter("groupID", groupID).
                        setParameter("date", date).setParameter("cActive", Boolean.FALSE).
                        setParameter("pActive", Boolean.TRUE).executeUpdate();
            }
        }
    }
    
    /**
     * Helper function to do the actual create.
     * 
     * @param sid
     *          The transaction SID.
     * @param entity
     *          The entity we are persisting.
     */
    private void doCreate(int sid, CrsGroupEntity entity) {
        int profileID = getProfileID();
        // A new config seed ID for the primary key is drawn on every create, whether or not a
        // group ID is also generated.
        int seedId = getConfigSeedID(sid, "CrsGroup");
        int groupID = entity.getGroupID();
        // A negative group ID asks for a new one. It comes from a per-class seed keyed
        // "CrsGroup_<groupClass>", for example "CrsGroup_Agent". This class supplies the seed's
        // starting value through getCSInitValue.
        if(groupID<0) {
            // Get the new GroupId using the ConfigSeed mechanism
            StringBuffer entityGroupIDKeyBuf = new StringBuffer(20);
            entityGroupIDKeyBuf.append("CrsGroup");
            entityGroupIDKeyBuf.append('_');
            entityGroupIDKeyBuf.append(entity.getGroupClass());
            groupID = getConfigSeedID(sid, entityGroupIDKeyBuf.toString(), this);
            entity.setGroupID(groupID);
        }
        
        entity.setActive(true);
        entity.setCreateDateTime(getCurrentDate());
        // The key is always replaced with the new seed ID and the current profile ID, so any key
        // already on the entity is overwritten.
        entity.setCrsGroupPK(new CrsGroupEntityPK(seedId, profileID));
        getPrimaryEm(sid).persist(entity);
        // Flushing here sends the insert while the entity managers are still open, so a database
        // failure surfaces inside the caller's try block.
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            // The same entity instance is persisted into the secondary store when one exists.
            getSecondaryEm(sid).persist(entity);
            getSecondaryEm(sid).flush();
        }
    }
    /**
     * Looks up the highest active group ID of a group class.
     * 
     * @param sid
     *          The transaction SID.
     * @param groupClass
     *          The group class to look up.
     * @return
     *          The highest group ID, or 0 if none was found.
     */
    private int getCurrentMaxGroupID(int sid, String groupClass) {
        // Stays 0 when the query returns no rows or a null maximum, so a class with no active
        // groups starts from 0.
        int retVal = 0;
        List results = getPrimaryEm(sid).createNamedQuery(
                "CrsGroupEntity.getmaxGroupIDByClass").setParameter("groupClass",
                groupClass).setParameter("cActive", Boolean.TRUE).getResultList();
        if (results != null && results.size() > 0) {
            Object resObj = results.get(0);
            if (resObj != null) {
                // Assumes the named query's single result is an Integer.
                retVal = (Integer)resObj;
            }
        }
        log.debug("getCurrentMaxGroupID for "+groupClass+" is :: "+retVal);
        return retVal;
    }
    
    @Override
    public int txGetNextGroupId(String tableName) {
        int sid  = createEntityManagers();
        int groupId = -1;
        try {
            // tableName is used as the seed key. If getConfigSeedID throws, the exception
            // propagates and -1 is never returned.
            groupId = getConfigSeedID(sid,tableName, this);
        }
        finally {
            destroyEntityManagers(sid);
        }
        return groupId;
    }
    
    /**
     * @see com.cisco.persistence.dao.ConfigSeedInitValueGenerator#getCSInitValue(int, java.lang.String)
     */
    @Override
    public int getCSInitValue(int sid, String tableName) {
        // Everything after the first '_' is taken as the group class. For example,
        // "CrsGroup_Agent" gives "Agent" and "CrsGroup_a_b" gives "a_b". A name without '_' is
        // used whole, because indexOf returns -1 and substring(0) is the full string.
        return getCurrentMaxGroupID(sid, (tableName.substring(tableName.indexOf('_')+1)));
    }

	/**
	 *  queries for a given description
	 */
	@Override
	public List<CrsGroupEntity> readCrsGroupByDescription(String description) {
		// Create the entity managers for this transaction.
        int sid = createEntityManagers();
        try {
            // The parameter name must match the one declared in the named query exactly, or
            // setParameter fails.
            List results = getPrimaryEm(sid).createNamedQuery(
            "CrsGroupEntity.findByDescription")
            .setParameter("pDescrition", description)
            .getResultList();
            
            // This check only controls logging. The list is returned even when it is empty.
            if(null != results && results.size() > 0) {
            	if (log.isDebugEnabled()) {
                    log.debug("Found " + results.size() + " CrsGroupEntities from query");
                }
            }
            // The finally block still destroys the entity managers before this value reaches the
            // caller.
            return results;
        } finally {
            // Close the entity manager.
            destroyEntityManagers(sid);
        }
	}
}
