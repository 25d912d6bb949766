/*
 * Stores, replaces and retires system configuration records, each with child column rows, keeping
 * a primary store and an optional secondary store in step. Each public method opens a session with
 * createEntityManagers, works through getPrimaryEm and getSecondaryEm for that id, and releases it
 * in a finally block. Records are not removed but deactivated by deactivateByKey: a record is
 * retired when it is active, has the same class and version, and its key columns (those whose
 * schema keySequence is not -1) match the new entity. A schema without keys retires every active
 * record of the class instead.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.SystemConfigDAO;
import com.cisco.persistence.entities.ConfigSchemaColumnEntity;
import com.cisco.persistence.entities.ConfigSchemaEntity;
import com.cisco.persistence.entities.SystemConfigColumnEntity;
import com.cisco.persistence.entities.SystemConfigEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Implementation of the System Configuration DAO.
 */
public class SystemConfigDAOImpl extends AbstractEntityDAOImpl implements
		SystemConfigDAO {

 /**
  * Log4j logger used only for isDebugEnabled checks; messages themselves go to standard output
  * through log(String).
  */
 private static final Logger                                    log = Logger.getLogger("com.cisco.persistence.dao.impl.SystemConfigDAOImpl");

  private final SimpleDateFormat sdf      = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");

  /**
   * SimpleDateFormat is not thread-safe, so formatting is serialised on the shared sdf instance;
   * the line is then printed to System.out.
   */
  private void log(String msg) {
      String date;
      synchronized (sdf) {
          date = sdf.format(new Date());
      }
      System.out.println(date + " :: " + msg);
  }
  
  /**
   * Physically removes rows already marked inactive, and only for the ACMIAutoConfig class; every
   * other class keeps its inactive history.
   */
  private static final String DELETE_DEACTIVATED_ENTRIES_QUERY = 
      "DELETE FROM SystemConfigEntity as sce where sce.className='com.cisco.crs.rmcm.ACMIAutoConfig' and sce.active = 'f'";

	/**
	 * Create a system configuration entry.
	 *  
	 * @param entity
	 */
	public void txCreate(SystemConfigEntity entity) {
		
        // The session id returned here must be passed to every later call and released in finally,
        // even if doCreate throws.
        int sid = createEntityManagers();
        
        try {
        	doCreate(sid, entity);
        
        } finally {
        	destroyEntityManagers(sid);
        }
        
        // Sits after the finally block, so it is skipped when creation throws.
        log("Created SystemConfigEntity for class = "+entity.getClassName());
	}

	/**
	 * Deletes on the primary first, then repeats the same bulk statement on the secondary only
	 * when one exists for this session.
	 */
	public void txDeleteDeactivatedAutoConfigEntries() {
	    Query query;
	    int sid = createEntityManagers();
	    
	    try {
	        query = getPrimaryEm(sid).createQuery(DELETE_DEACTIVATED_ENTRIES_QUERY);
	        query.executeUpdate();
	        log("txDeleteDeactivatedAutoConfigEntries completed DELETE query on primary node");
	            
	        if (getSecondaryEm(sid) != null) {
	            query = getSecondaryEm(sid).createQuery(DELETE_DEACTIVATED_ENTRIES_QUERY);
	            query.executeUpdate();
	            
	            log("txDeleteDeactivatedAutoConfigEntries completed DELETE query on secondary node");
	        } 
	    } finally {
	        destroyEntityManagers(sid);
	    }
	}

	public List<SystemConfigEntity> txGetInactiveRecords() {
		int sid = createEntityManagers();
		EntityManager em = getPrimaryEm(sid);

		List<SystemConfigEntity> configs;
		try {
			// Reads only from the primary. Unlike txReadSystemConfig, it does not walk the child
			// column collections before the managers are destroyed.
			configs = em.createQuery("Select e from SystemConfigEntity e where e.active = 'f'").getResultList();
		} finally {
			destroyEntityManagers(sid);
		}
		return configs;
	}

	/**
	 * Replace a system configuration.
	 * 
	 * @param entity
	 */
	public void txReplace(SystemConfigEntity entity) {
			
        int sid = createEntityManagers();
        
        try {
            // Deactivation must run before doCreate. If the new record were inserted first, it
            // would be active with matching keys and would be retired along with the old one.
            Calendar date = getCurrentCalendar();
            deactivate(sid, entity, date);
            doCreate(sid, entity);
        
        } finally {
        	destroyEntityManagers(sid);
        }
        
        log("Replaced SystemConfigEntity = "+entity.getClassName());		

	}
	
    /**
     * Decides which records to retire from the schema's key columns, then applies the same update
     * to primary and secondary. On the secondary, rows are targeted by the record ids found on the
     * primary.
     */
    private void deactivateByKey(int sid, SystemConfigEntity entity, Calendar currdate) {
       
        log("in deactivateByKey");
        EntityManager em = getPrimaryEm(sid);
        
        List<Integer> keys = new ArrayList<Integer>(3);
        // getSingleResult requires exactly one schema row for this class and version; JPA throws
        // if there are none or several.
        ConfigSchemaEntity schema = (ConfigSchemaEntity)em.createQuery(
            "Select e from ConfigSchemaEntity e  where e.className = :className and e.version = :version").
                setParameter("className", entity.getClassName()).
                setParameter("version",new Integer(entity.getVersion())).getSingleResult();
        
        log("Got schema cols = "+schema.getConfigSchemaColumnEntities().size());
        
        for (ConfigSchemaColumnEntity e : schema.getConfigSchemaColumnEntities()) {
            log("index = "+e.getConfigSchemaColumnEntityPK().getColumnIndex()+
                    " keySequence = "+e.getKeySequence());
            // A keySequence of -1 marks a non-key column; every other column's index joins the key
            // set.
            if (e.getKeySequence()!=-1) {
                keys.add(e.getConfigSchemaColumnEntityPK().getColumnIndex());
            }
            log("deactivateByKey :: Added key = "+e.getColumnName()+" index = "
                    +e.getConfigSchemaColumnEntityPK().getColumnIndex());
        }
        
        EntityManager sem = getSecondaryEm(sid);
        
        boolean active = false;
        
        // If the config does not have keys then we deactivate all active records of the class.
        if (keys.size()==0) {
            
            // The keyless update filters on class name only, so active records of every version of
            // the class are retired.
            log("No keys found deactivating all records of "+entity.getClassName());
            String queryStr =
                "UPDATE SystemConfigEntity s SET s.active = :active, s.dateInactive = :date " +
                " where s.className = :className and s.active = :currActive";
            
            em.createQuery(queryStr).setParameter("active", active).
                setParameter("date", currdate).
                    setParameter("className", entity.getClassName()).setParameter("currActive", true).
                        executeUpdate();

            if (sem!=null) {
                
                sem.createQuery(queryStr).setParameter("active", active).
                    setParameter("date", currdate).
                        setParameter("className", entity.getClassName()).setParameter("currActive", true).
                            executeUpdate();
            }
        
        
        // Otherwise we match based on keys
        } else {
            
            // The same flag is reused: true to select the currently active records, then false at
            // 209 as the value written by the update.
            active = true;
            List<SystemConfigEntity> configs
                = em.createQuery(
                    "Select e from SystemConfigEntity e where e.active = :active and " +
                    "e.className = :className and e.version = :version").
                        setParameter("active",active).
                        setParameter("className",entity.getClassName()).
                        setParameter("version",entity.getVersion()).
                        getResultList();
            
            // The candidate's columns are looked up by position, so the entity's collection must
            // iterate in column-index order starting at 1. Index 3 reads entityCols[2].
            Object[] entityCols = entity.getSystemConfigColumnEntityCollection().toArray();
            List<Integer> recordIds = new ArrayList<Integer>(3);
            int index = 0;
            for (SystemConfigEntity cfg : configs) {
                
                log("Comparing record id = "+cfg.getRecordID());
                int matched = 0;
                for (SystemConfigColumnEntity col : cfg.getSystemConfigColumnEntityCollection()) {
                    
                    index = col.getSystemConfigColumnEntityPK().getColumnIndex();
                    // A record column whose index exceeds the entity's column count would index
                    // past the array.
                    SystemConfigColumnEntity col1= (SystemConfigColumnEntity)entityCols[index-1];
                    
                    log("Comparing index = "+index+" content = "+col.getColumnContent() +
                            " with = "+col1.getColumnContent());
                    // Each matching key column is counted, and the record is marked only once
                    // every key column has matched.
                    if (keys.contains(index) &&
                            col.getColumnContent().equals(col1.getColumnContent())) {
                        log("Comparing index = "+index+" content = "+col.getColumnContent() +
                                " with = "+entityCols[index-1]);
                        matched++;
                    }
                }
                // A record matches only if every key column is equal; non-key columns are ignored.
                // Example: keys {1,3}, stored record contents A,x,B and new entity A,y,B gives
                // matched = 2 = keys.size(), so the record is retired.
                if (matched == keys.size()) {
                    recordIds.add(cfg.getRecordID());
                    log("making for deletion recordid = "+cfg.getRecordID());
                }
            }
            
            active = false;
            
            // Now we use the record ids to deactivate with.
            log("deleting total records = "+recordIds.size());
            
            // Each matched record is updated separately by recordID, all with the same currdate.
            for (Integer i : recordIds) {
                String queryStr =
                    "UPDATE SystemConfigEntity s SET s.active = :active, s.dateInactive = :date " +
                    " where s.recordID = :recordID";
                em.createQuery(queryStr).setParameter("active", active).
                setParameter("date", currdate).setParameter("recordID", i).
                    executeUpdate();
                if (sem!=null) {
                    sem.createQuery(queryStr).setParameter("active", active).
                    setParameter("date", currdate).setParameter("recordID", i).
                        executeUpdate();
                }
            }
       }
    }


	public Date txDelete(SystemConfigEntity entity) {
				
        int sid = createEntityManagers();
        // The timestamp is taken once and written as dateInactive, so the returned Date equals
        // what was stored.
        Calendar date = getCurrentCalendar();
        
        try {
        	Integer recordID = entity.getRecordID();
        	log("txDelete recordID = "+recordID+" className = "+entity.getClassName());
        	deactivate(sid, entity, date);
        } finally {
        	destroyEntityManagers(sid);
        }
        
        // Returns the deactivation time even when no record matched the keys.
        return date.getTime();
        
	}

	/**
	 * Delete list of configurations.
	 *  
	 * @param entities
	 */
	public Date txDelete(List<SystemConfigEntity> entities) {
			
		int sid = createEntityManagers();
        // A single timestamp is shared by the whole list, so every row retired in this call has
        // the same dateInactive. An empty list changes nothing but still returns the current time.
        Calendar date = getCurrentCalendar();
        
        try {
        	for (SystemConfigEntity entity : entities) {
	        	Integer recordID = entity.getRecordID();
	        	log("txDelete List<SystemConfigEntity> recordID = "+recordID+" className = "+entity.getClassName());
	        	deactivate(sid, entity, date);
        	}
        } finally {
        	destroyEntityManagers(sid);
        }
        
        return date.getTime();
	        
	}	

	/**
	 * A null version, class or impl name means no filter on that field; only active records are
	 * returned.
	 */
	public List<SystemConfigEntity> txReadSystemConfig(Integer version, String configClassName, String configImplClass) {
		List<SystemConfigEntity> result = new ArrayList<SystemConfigEntity>(20);
		int sid = createEntityManagers();
		
		 try {
	            Query query = createQuery(sid, version, configClassName, configImplClass, false);
	            
	            List list = query.getResultList();
	            
	            // Needs to touch all child info
	            Iterator iter = list.iterator();
	            
	            // Each child collection is iterated while the session is still open, so the
	            // columns are loaded before destroyEntityManagers runs and the entities can be
	            // used afterwards.
	            while(iter.hasNext()) {
	                
	                SystemConfigEntity e = (SystemConfigEntity)iter.next();
	                for (SystemConfigColumnEntity c : 
	                    e.getSystemConfigColumnEntityCollection()){
	                    c.getSystemConfigColumnEntityPK();
	                }
	                result.add(e);
	            }
	            
	            // The debug check is on the log4j logger, but the message itself is printed by
	            // log(String).
	            if (log.isDebugEnabled()) {
	                log("Found " + result.size() +
	                       " SystemConfigEntities for class " + configClassName + 
	                       " impl " + configImplClass + " version " + version);
	            }
	        } finally {
	        	destroyEntityManagers(sid);
	        }

		    return result;
	}	
	
	
    public void txDeleteSystemConfig(int version, 
                                         String configClassName, String configImplClass) {
        
    	List result = null;
    	int sid = createEntityManagers();
        try {
            // Each active match is retired through key matching. For a keyless schema, the first
            // call already retires every active record of the class, and later calls find nothing
            // active.
            Query query = createQuery(sid, version, configClassName, configImplClass, false);
            
            result = query.getResultList();
            
            Calendar date = getCurrentCalendar();

            if (result!=null) {
                for (Object entity : result) {
                    deactivate(sid, (SystemConfigEntity)entity, date);
                }
            }
        } finally {
        	destroyEntityManagers(sid);
        }
        log("Delete SystemConfigEntity from query");		

        
    }
	
	
	/**
	 * Builds JPQL from only the non-null filters and binds exactly the same set of parameters, so
	 * the two null checks must stay paired. Example: version 2, class null, impl "X" gives WHERE
	 * c.active = :active AND c.version = :version AND c.implClassName = :configImplClass.
	 */
	private Query createQuery(
            int sid, Integer version,
            String configClassName, String configImplClass, boolean eager) {
        
        StringBuffer queryStr = new StringBuffer(200);
        
        queryStr.append("SELECT c FROM SystemConfigEntity AS c ");
        if (eager) {
            queryStr.append("JOIN FETCH c.systemConfigColumnEntityCollection ");
        }

        queryStr.append("WHERE c.active = :active ");

        if ( version != null)
            queryStr.append("AND c.version = :version ");
        if ( configClassName != null)
            queryStr.append("AND c.className = :className ");
        if ( configImplClass != null)
            queryStr.append("AND c.implClassName = :configImplClass");
        
        if (log.isDebugEnabled()) {
            log("QUERY :: " + queryStr);
        }

        Query query = getPrimaryEm(sid).createQuery(queryStr.toString());
        query.setParameter("active", true);
        
        if ( version != null)
            query.setParameter("version", version);
        if ( configClassName != null)
            query.setParameter("className", configClassName);
        if ( configImplClass != null)
            query.setParameter("configImplClass", configImplClass);

        return query;
	
	}

	/**
	 * All deactivation paths go through key matching; there is no deactivation by recordID alone.
	 */
	private void deactivate(int sid, SystemConfigEntity entity, Calendar date) {
		deactivateByKey(sid, entity, date);
	}
	
	
	private void doCreate(int sid, SystemConfigEntity entity) {

        int profileID = getProfileID();
        entity.setProfileID(profileID);
        
        // The record id comes from the "SystemConfig" seed and is copied into every column's
        // primary key before persisting, so the children point to the new parent.
        int recID = getConfigSeedID(sid, "SystemConfig");
        entity.setRecordID(recID);
        
        Collection<SystemConfigColumnEntity> cols = entity.getSystemConfigColumnEntityCollection();
        if (cols != null) {
        	for (SystemConfigColumnEntity c : cols) {
        		c.getSystemConfigColumnEntityPK().setRecordID(recID);
        	}
        }
        
        // New records are always created active, whatever flag the caller set.
        entity.setActive(true);
        entity.setCreateDateTime(getCurrentDate());	
        
        // Flushed on the primary before the secondary copy is written. The secondary gets a new
        // SystemConfigEntity built from this entity rather than the managed instance itself.
        getPrimaryEm(sid).persist(entity);
		getPrimaryEm(sid).flush();
		
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).persist(new SystemConfigEntity(entity));
			getSecondaryEm(sid).flush();
		}
		
	}
	
}
