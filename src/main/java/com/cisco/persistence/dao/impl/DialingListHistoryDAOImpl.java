/*
 * Stores and reads dialing list history records. Creation and bulk deletion use stateless
 * sessions, which write straight to the database without a persistence context. The two lookups
 * run named queries on the primary entity manager only. txCreate inserts into the primary session
 * only, while txRemoveAll deletes from the primary and, when one exists, the secondary session.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.DialingListHistoryDAO;
import com.cisco.persistence.entities.DialingListHistoryEntity;

import java.util.List;

import javax.persistence.PersistenceException;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.StatelessSession;

/**
 * This class implements the create, read and delete actions specific to 
 * DialingListHistoryEntity. It also extends the base class containing all the 
 * generic methods for DML actions.
 */
public class DialingListHistoryDAOImpl extends AbstractEntityDAOImpl 
	implements DialingListHistoryDAO {
	private static final Logger log = Logger.getLogger("com.cisco.persistence.dao.impl.DialingListHistoryDAOImpl");

	/**
	 * Creates the given DialingListHistory entity.
	 * @param entity
	 */
	@Override
	public void txCreate(DialingListHistoryEntity entity) {
		//Create a stateless session.
		int sid = createStatelessSession();
		try {
			// Any Throwable from the insert is logged and rethrown wrapped in a
			// PersistenceException. The finally block still destroys the session.
			doCreate(sid, entity);			
		}
		catch(Throwable th) {
			log.error("DialingListHistoryDAOImpl::txCreate " +
					"Error while creating DialingListHistory Entity.", th);
			throw new PersistenceException(
					"Error while creating DialingListHistory Entity.", th);
		}
		finally {
      		//Destroy the stateless session.
      		destroyStatelessSession(sid);
		}
	}

	/**
	 * The caller owns the session named by sid; this method neither opens nor closes it and writes
	 * only to the primary session.
	 */
	@Override
	public void doCreate(int sid, DialingListHistoryEntity entity) {
		StatelessSession priSession = getPrimaryStatelessSession(sid);
		if (log.isDebugEnabled()) {
			log.debug("DialingListHistoryDAOImpl::doCreate: " +
					" Creating dialing list history entity with DL ID: " + 
					entity.getDialingListPK().getDialingListID());
		}
		// A stateless insert runs immediately, with no later flush involved.
		priSession.insert(entity);
	}
	
	@Override
	public List<DialingListHistoryEntity> getDialingListHistoryForCampaign(int campID){
		int sid =  createEntityManagers();
		try {
			// The campaign id is bound to the named query's "icampID" parameter.
			List<DialingListHistoryEntity> resultList = getPrimaryEm(sid).createNamedQuery("DialingListHistoryEntity.getDialingListHistoryForCampaign")
				.setParameter("icampID", campID)
				.getResultList();
			// The list is returned before the finally block releases the managers.
			return resultList;
		}
		finally {
			destroyEntityManagers(sid);		
		}
	}
	
	@Override
	public List<DialingListHistoryEntity> getDialingListHistoryByID(int dialinglistID){
		int sid =  createEntityManagers();
		try {
			List<DialingListHistoryEntity> resultList = getPrimaryEm(sid).createNamedQuery("DialingListHistoryEntity.getDialingListHistoryByID")
				.setParameter("idialinglistID", dialinglistID)
				.getResultList();
			return resultList;
		}
		finally {
			destroyEntityManagers(sid);		
		}
	}
	
	@Override
	public void txRemoveAll() {
		//Deletes every dialing list history record.
		final String hql = "delete from DialingListHistoryEntity as d where d.dialingListPK.dialingListID > 0";
		int sid =  createStatelessSession();
		try {
			StatelessSession pSession = getPrimaryStatelessSession(sid);
			StatelessSession sSession = getSecondaryStatelessSession(sid);
			Query delQueryPri = pSession.createQuery(hql);
			delQueryPri.executeUpdate();
			// The secondary store is cleared only when a secondary session exists.
			if(sSession != null){
				Query delQuerySec = sSession.createQuery(hql);
				delQuerySec.executeUpdate();
			}
		}
		finally {
			destroyStatelessSession(sid);
		}
	}
}
