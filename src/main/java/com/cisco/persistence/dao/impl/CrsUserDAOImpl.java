/*
 * Keeps user records in a primary store and, when one is configured, a secondary store, and
 * deletes them softly by clearing their active flag and stamping a deactivation time instead of
 * removing rows. Each public tx method opens entity managers under a session id (sid), passes that
 * sid to private helpers, and releases it in a finally block. Each helper runs the same statement
 * on getPrimaryEm and then on getSecondaryEm when that is non-null. New users go through doCreate,
 * which rejects a login that already has an active row. Replacement deactivates the current user,
 * creates a new row, and then adds, refreshes or deactivates the linked resource, skill-mapping
 * and supervisor rows, depending on how the agent capability bit changed. Reads query only the
 * primary manager.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.CrsUserDAO;
import com.cisco.persistence.entities.CrsUserEntity;
import com.cisco.persistence.entities.CrsUserEntityPK;
import com.cisco.persistence.entities.ResourceEntity;
import com.cisco.persistence.entities.ResourceEntityPK;
import com.cisco.persistence.entities.ResourceSkillMappingEntity;
import com.cisco.persistence.entities.ResourceSkillMappingEntityPK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * The data access object for CrsUserEntity.
 * 
 */
public class CrsUserDAOImpl extends AbstractEntityDAOImpl implements CrsUserDAO {
	//logger
	private final static Logger log = Logger.getLogger("com.cisco.persistence.dao.impl.CrsUserDAOImpl");
	
	/**
	 * Create an CRS User.
	 * @param entity Reference to the entity object
	 */
	@Override
	public void txCreate(CrsUserEntity entity) {
		// The sid names the managers opened here, and doCreate works on them through it. The
		// finally block releases them even when doCreate throws, for example on a duplicate login.
		int sid = createEntityManagers();		
		try {
			doCreate(sid,entity);
		}
		finally {
			destroyEntityManagers(sid);
		}
		// Reached only when doCreate returned without throwing.
		log.debug("Created CrsUserEntity");
	}
	

	/**
	 * Delete the CRS User, deactivate the user,
	 * associated resource and resourceskillmap records.
	 */
	@Override
	public Date txDelete(String resourceLoginID) {
		// A single Calendar is taken before any update, so the user, resource and supervisor rows
		// all get the same inactive time, and that same instant is returned.
		Calendar date = getCurrentCalendar();
		int sid =  createEntityManagers();		
		try {
			deactivateUser(sid,resourceLoginID,date);
			// This must run before deactivateResource. It finds the skill map id through the
			// active resource row, so if that row were already inactive the lookup would find
			// nothing and return early.
			deactivateResourceSkillMapping(sid,resourceLoginID);
			deactivateResource(sid,resourceLoginID, date);
			// Like the resource and skill-mapping calls, this overload uses the profile from
			// getProfileID.
			deactivateSupervisor(sid,resourceLoginID, date);
		}
		finally {
			destroyEntityManagers(sid);		
		}
		log.debug("Deleted CrsUserEntity " + resourceLoginID);
		// The caller gets the exact deactivation time written to the rows.
		return date.getTime();
	}
	

	/**
	 * Replace the specified CRS User. This is done by deactivating and creating new record.
	 */	
	@Override
	public void txReplace(CrsUserEntity entity) {
		log.debug("Replace CrsUserEntity");		
		int sid =  createEntityManagers();	
		try {
			Calendar date = getCurrentCalendar();
			// bit 1 of the capabilities is the agent capability
			boolean newAgentCapFlag = ((entity.getCapabilities().intValue()&1) == 1);
			// getSingleResult throws when there is no active row for the login or when there are
			// several, so a replace needs exactly one active user with that login.
			Integer oldAgentCap = (Integer)getPrimaryEm(sid)
				.createQuery("SELECT u.capabilities FROM CrsUserEntity as u" +
						" WHERE u.active = :active and u.resourceLoginID = :resourceID")
				.setParameter("active", true)
				.setParameter("resourceID", entity.getResourceLoginID()).getSingleResult();
			boolean oldAgentCapFlag = ((oldAgentCap.intValue()&1) == 1);		
			// The old row has to be inactive before doCreate runs, because doCreate throws if an
			// active row with this login still exists.
			deactivateUser(sid,entity.getResourceLoginID(),date);
			// Clearing the key makes doCreate build a fresh one from the "Crsuser" seed and the
			// current profile instead of reusing the old row's key.
			entity.setCrsUserPK(null);
			doCreate(sid,entity);
			int profileID = getProfileID();

			// The branches cover three of the four flag combinations. When neither the old nor the
			// new capabilities have the agent bit, only the user row is replaced.
			if ((!oldAgentCapFlag) && newAgentCapFlag) {
				//agent cap does not exists in old role and added in new role
				log.debug("Agent cap added");
				// Two seeds are drawn. The skill-mapping id is used as the new mapping's key and
				// is also stored on the new resource through setResourceskillmapid, which links
				// the two rows.
				int nextResID = this.getConfigSeedID(sid,"NextResourceID");
				int nextRSMID = this.getConfigSeedID(sid,"NextResourceSkillMapID");				
				// The mapping is created inactive, with -1 as the middle key part and competence
				// level 1.
				ResourceSkillMappingEntity resSkillMapping = new ResourceSkillMappingEntity(
						new ResourceSkillMappingEntityPK(
								nextRSMID,
								-1,
								profileID
						)
				);
				resSkillMapping.setActive(false);
				resSkillMapping.setCompetencelevel((short)1);
				getPrimaryEm(sid).persist(resSkillMapping);
				// The same instance is persisted into both managers, so both stores receive
				// identical key values.
				if (getSecondaryEm(sid) != null) {
					getSecondaryEm(sid).persist(resSkillMapping);
				}
				// The new resource uses fixed defaults: group -1, type 1, order -1, team 1, active
				// and auto-available. The name joins first and last with a space, so "Ann" and
				// "Lee" give "Ann Lee".
				ResourceEntity resource = new ResourceEntity(
						new ResourceEntityPK(
								nextResID,
								profileID
						)
				);
				resource.setResourceloginid(entity.getResourceLoginID());
				resource.setResourcename(entity.getResourceFirstName() + ' ' + entity.getResourceLastName());
				resource.setResourcegroupid(-1);
				resource.setResourcetype((short)1);
				resource.setActive(true);
				resource.setAutoavail(true);
				resource.setExtension(entity.getExtension());
				resource.setOrderinrg(-1);
				resource.setResourceskillmapid(nextRSMID);
				resource.setAssignedteamid(1);
				resource.setResourcefirstname(entity.getResourceFirstName());
				resource.setResourcelastname(entity.getResourceLastName());					
				getPrimaryEm(sid).persist(resource);
				if (getSecondaryEm(sid) != null) {
					getSecondaryEm(sid).persist(resource);
				}				
			}
			else if (oldAgentCapFlag && newAgentCapFlag) {
				//agent cap is modified. check for resource record.
				log.debug("Agent cap modified");
				// Only active resources for this login in the current profile are considered. An
				// empty result leaves the resource rows untouched.
				List<ResourceEntity> resourceList = 
					getPrimaryEm(sid).createQuery("select r from ResourceEntity" +
							" as r where r.active = :active and r.resourceloginid = :resourceLoginID" +
							" and r.resourceEntityPK.profileid = :profileID")
					.setParameter("active", true)
					.setParameter("resourceLoginID", entity.getResourceLoginID())
					.setParameter("profileID", profileID)
					.getResultList();
				if (resourceList != null && resourceList.size() > 0) {
					ResourceEntity resource = null;
					for (ResourceEntity res: resourceList) {
						// Names are compared after trimming and the extension exactly. A stored
						// "Ann " against a new "Ann" counts as unchanged, while any difference in
						// the three fields produces a new resource row.
						if (!((res.getResourcefirstname().trim().equals(entity.getResourceFirstName().trim())) &&
							 (res.getResourcelastname().trim().equals(entity.getResourceLastName().trim())) &&
							 (res.getExtension().equals(entity.getExtension())))) {
							//name or extension changed
							resource = res;
							// Everything except the login, name and extension is copied from the
							// old row, including its skill map id, so the existing mapping stays
							// attached.
							int nextResID = this.getConfigSeedID(sid,"NextResourceID");
							ResourceEntity newResource = new ResourceEntity(
									new ResourceEntityPK(
											nextResID,
											profileID
									)
							);
							newResource.setResourceloginid(entity.getResourceLoginID());
							newResource.setResourcename(entity.getResourceFirstName() + ' ' + entity.getResourceLastName());
							newResource.setResourcegroupid(resource.getResourcegroupid());
							newResource.setResourcetype(resource.getResourcetype());
							newResource.setActive(true);
							newResource.setAutoavail(resource.getAutoavail());
							newResource.setExtension(entity.getExtension());
							newResource.setOrderinrg(resource.getOrderinrg());
							newResource.setResourceskillmapid(resource.getResourceskillmapid());
							newResource.setAssignedteamid(resource.getAssignedteamid());
							newResource.setResourcefirstname(entity.getResourceFirstName());
							newResource.setResourcelastname(entity.getResourceLastName());					
							// The bulk deactivation runs before the persist, so its update cannot
							// match newResource, which is only persisted afterwards.
							this.deactivateResource(sid,entity.getResourceLoginID(), date,profileID);
							getPrimaryEm(sid).persist(newResource);
							if (getSecondaryEm(sid) != null) {
								getSecondaryEm(sid).persist(newResource);
							}
						}
					}
				}
			}
			else if (oldAgentCapFlag && !newAgentCapFlag) {
				//agent cap exists in old role and removed in new role
				log.debug("Agent cap removed");
				// The skill mapping goes first, for the same reason as in txDelete: its lookup
				// needs the resource row to still be active.
				this.deactivateResourceSkillMapping(sid,entity.getResourceLoginID(),profileID);
				this.deactivateResource(sid,entity.getResourceLoginID(), date,profileID);
				this.deactivateSupervisor(sid,entity.getResourceLoginID(), date, profileID);
			}
		}
		finally {
			destroyEntityManagers(sid);
		}	
	}
	
	
	/**
	 * Deactivate the CRS Users matching the given condition.
	 * @param sqlQueryCondition The SQL condition appended to the update statement
	 */
	@Override
	public void txDeleteCrsUserGroup(String sqlQueryCondition) {	 	 	
		int sid =  createEntityManagers();		
		try {
			// The time is formatted as text with millisecond precision, because it is spliced into
			// a native SQL string rather than bound as a parameter.
			String date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")).format(getCurrentCalendar().getTime());
			// The trailing space lets the caller's condition be appended directly, so the
			// condition must carry its own WHERE. An empty condition leaves the update without
			// one, so every CrsUser row is deactivated.
			String query = "UPDATE CrsUser SET active = 'f', dateInactive = '" + date + "' ";
			
			// The same SQL text is run on the secondary store when present, so both stores receive
			// the same time value.
			getPrimaryEm(sid).createNativeQuery(query + sqlQueryCondition).executeUpdate();
			if(getSecondaryEm(sid) != null){
				getSecondaryEm(sid).createNativeQuery(query + sqlQueryCondition).executeUpdate();}
		}
		finally {
			destroyEntityManagers(sid);
		}
		log.debug("Deleted CrsUserGroup using condition " + sqlQueryCondition);
	}

	
	/**
	 * Gets the CrsUsers matching the given condition.
	 * @param sqlQueryCondition The SQL condition appended to the select statement
	 * @return Selected users; a failed query is rethrown
	 */
	@Override
	public List<CrsUserEntity> readCrsUser(String sqlQueryCondition) {
	 	// 20 is only an initial capacity. The list grows as rows are added.
	 	List<CrsUserEntity> result = new ArrayList<CrsUserEntity>(20);		
		try {
			// Opening the managers inside the outer try means a failure there is also logged
			// before it propagates.
			int sid =  createEntityManagers();		
			try {
				String query = "SELECT * FROM CrsUser ";
				
				if(log.isDebugEnabled())
					log.debug("CrsUserDAOImpl.readCrsUser query = "+query+sqlQueryCondition);
					
				// This native query is mapped to CrsUserEntity, with the caller's condition
				// appended after "SELECT * FROM CrsUser ".
				Query q = getPrimaryEm(sid).createNativeQuery(query + sqlQueryCondition, CrsUserEntity.class);
				List list = q.getResultList();
				
				// traverse through the resulting list and cast into CrsUserEntity for adding to result.
				for (Object obj : list) {
					CrsUserEntity entity = (CrsUserEntity) obj;
					result.add(entity);
				} 

				if (log.isDebugEnabled()) {
					log.debug("Found " + result.size() + " CrsUserEntities for " 
							+ sqlQueryCondition);
				}
			}
			finally {	    
				destroyEntityManagers(sid);
			}
		} catch (Exception e) {
			// The failure is logged at debug level only and then rethrown unchanged, so on error
			// no partial result is returned.
			log.debug("CrsUserDAOImpl.readCrsUser failed with exeption : " + e.getMessage());
			throw e;
		} 
		
		// If no rows match, an empty list is returned, not null.
		return result;
	}	


	/**
	 * Deactivate the associated resource.
	 */
	private void deactivateResource(int sid,String resourceLoginID, Calendar date, int profileID) {
		log.debug("Deactivating resource " + resourceLoginID);
		// Only rows still active for this login and profile are changed, so rows deactivated
		// earlier keep their original dateinactive.
		getPrimaryEm(sid)
			.createQuery("update ResourceEntity set active = :active, " +
					"dateinactive = :date where active = :oldactive " +
					"and resourceloginid = :loginid and profileid = :profileid")
			.setParameter("active", false)
			.setParameter("date", date)
			.setParameter("oldactive", true)
			.setParameter("loginid", resourceLoginID)
			.setParameter("profileid", profileID)
			.executeUpdate();
		// The same update is applied to the secondary store when one is configured.
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid)
				.createQuery("update ResourceEntity set active = :active, " +
						"dateinactive = :date where active = :oldactive " +
						"and resourceloginid = :loginid and profileid = :profileid")
				.setParameter("active", false)
				.setParameter("date", date)
				.setParameter("oldactive", true)
				.setParameter("loginid", resourceLoginID)
				.setParameter("profileid", profileID)
				.executeUpdate();
		}
	}
	
	/**
	 * Deactivate the associated resource.
	 */	
	private void deactivateResource(int sid,String resourceLoginID, Calendar date) {
		// This overload supplies the current profile from getProfileID.
		deactivateResource(sid, resourceLoginID, date, getProfileID());
	}

	/**
	 * Deactivate resource skill mapping.
	 */
	private void deactivateResourceSkillMapping(int sid,String resourceLoginID) {
		// This overload supplies the current profile from getProfileID.
		deactivateResourceSkillMapping(sid,resourceLoginID,getProfileID());
	}
	
	
	/**
	 * Deactivate resource skill mapping.
	 */
	private void deactivateResourceSkillMapping(int sid,String resourceLoginID, int profileID) {
		log.debug("Deactivating resourceSkillMapping for resLogin " + resourceLoginID);
		
		// This lookup filters on login and active flag only. The profile is applied only to the
		// mapping update that follows.
		List list = getPrimaryEm(sid)
			.createQuery("Select r.resourceskillmapid from ResourceEntity R where" +
					" r.active = :active and r.resourceloginid = :resourceLoginID")
			.setParameter("active", true)
			.setParameter("resourceLoginID", resourceLoginID)			
			.getResultList();
		
		// No active resource means there is no mapping id to look up, so nothing is updated in
		// either store.
		if (list == null || list.size() == 0) {
			//no resourceskillmapid found
			return;
		}
		// Only the first returned id is used, so with several active resources only that one's
		// mapping is deactivated.
		int resourceSkillMapID = ((Integer)list.get(0)).intValue();
		
		// execute data manipulation query
		getPrimaryEm(sid)
			.createQuery("update ResourceSkillMappingEntity set active = :active" +
					" where resourceSkillMappingEntityPK.resourceskillmapid = :resourceSkillMapID" +
					" and resourceSkillMappingEntityPK.profileid = :profileID")
			.setParameter("active", false)
			.setParameter("resourceSkillMapID", resourceSkillMapID)
			.setParameter("profileID", profileID)
			.executeUpdate();
		
		// The same deactivation is repeated on the secondary store when one is configured.
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid)
				.createQuery("update ResourceSkillMappingEntity set active = :active" +
						" where resourceSkillMappingEntityPK.resourceskillmapid = :resourceSkillMapID" +
						" and resourceSkillMappingEntityPK.profileid = :profileID")
				.setParameter("active", false)
				.setParameter("resourceSkillMapID", resourceSkillMapID)
				.setParameter("profileID", profileID)				
				.executeUpdate();
		}
	}
		
	/**
	 * Deactivate associated supervisor.
	 */
	private void deactivateSupervisor(int sid,String resourceLoginID, Calendar date, int profileID) {
		log.debug("Deactivate supervisor " + resourceLoginID);
		// As with resources, only active supervisor rows for this login and profile are changed
		// and stamped with the given date.
		getPrimaryEm(sid)
			.createQuery("update SupervisorEntity set active = :newActive, " +
					"dateinactive = :date where resourceloginid = :loginID " +
					"and active = :oldActive " +
					"and supervisorEntityPK.profileid = :profileID")
			.setParameter("newActive", false)
			.setParameter("oldActive", true)
			.setParameter("loginID", resourceLoginID)
			.setParameter("date", date)
			.setParameter("profileID", profileID)
			.executeUpdate();
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid)
				.createQuery("update SupervisorEntity set active = :newActive, " +
						"dateinactive = :date where resourceloginid = :loginID " +
						"and active = :oldActive " +
						"and supervisorEntityPK.profileid = :profileID")
				.setParameter("newActive", false)
				.setParameter("oldActive", true)
				.setParameter("loginID", resourceLoginID)
				.setParameter("date", date)
				.setParameter("profileID", profileID)
				.executeUpdate();
		}
	}

	/**
	 * Deactivate associated supervisor.
	 */
	private void deactivateSupervisor(int sid,String resourceLoginID, Calendar date) {
		// This overload supplies the current profile from getProfileID.
		deactivateSupervisor(sid, resourceLoginID, date, getProfileID());
	}
	
	/**
	 * Deactivate the CRS User.
	 * @param sid
	 * @param resourceLoginID
	 * @param date
	 */
	private void deactivateUser(int sid,String resourceLoginID, Calendar date) {
		log.debug("deactivateUser " + resourceLoginID);
		// Every active row for the login is deactivated, in any profile. Rows that are already
		// inactive keep their earlier dateInactive.
		getPrimaryEm(sid)
			.createQuery("update CrsUserEntity as e set " +
					"e.active = :pActive, e.dateInactive = :date " +
					"where e.resourceLoginID = :resourceLoginID and e.active = :cActive")
			.setParameter("resourceLoginID", resourceLoginID)
			.setParameter("date", date)
			.setParameter("cActive", true)
			.setParameter("pActive", false)
			.executeUpdate();
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid)
				.createQuery("update CrsUserEntity as e set " +
						"e.active = :pActive, e.dateInactive = :date " +
						"where e.resourceLoginID = :resourceLoginID and e.active = :cActive")
				.setParameter("resourceLoginID", resourceLoginID)
				.setParameter("date", date)
				.setParameter("cActive", true)
				.setParameter("pActive", false)
				.executeUpdate();
		}
	}	
	
	/**
	 * Do the creation of the crs user without creating an entity manager.
	 * @param sid
	 * @param entity
	 */
	private void doCreate(int sid,CrsUserEntity entity) {
		// Only active rows count as duplicates, so a login whose rows were all deactivated can be
		// created again.
		List list = getPrimaryEm(sid).createQuery("Select e from CrsUserEntity as e where e.resourceLoginID = :loginID and e.active = :active")
			.setParameter("loginID", entity.getResourceLoginID())
			.setParameter("active", true)
			.getResultList();
		if (list.size()>0) {
			throw new IllegalArgumentException("User ID " + entity.getResourceLoginID() + " already exists.");
		}
		int profileID = this.getProfileID();
		// The seed is fetched even when the entity already carries a key, in which case the value
		// is not used.
		int seedId = getConfigSeedID(sid,"Crsuser");
		entity.setActive(true);
		entity.setCreateDateTime(getCurrentDate());
		// A key set by the caller is kept; txReplace clears it to force a new one.
		if (entity.getCrsUserPK() == null) {
			entity.setCrsUserPK(new CrsUserEntityPK(seedId,profileID));
		}
		getPrimaryEm(sid).persist(entity);
		// Flushing makes the insert run now, so database errors surface inside this call rather
		// than later.
		getPrimaryEm(sid).flush();
	    if (getSecondaryEm(sid) != null) {
	    	// The secondary store receives the same instance, with the key already assigned for
	    	// the primary.
	    	getSecondaryEm(sid).persist(entity);
	    	getSecondaryEm(sid).flush();
	    }		
	}


	/**
	 * Case Sensitive resource id of caseInSensitiveUserID.
	 *
	 * @param caseInSensitiveUserID
	 * @return case sensitive id string.
	 */
	@Override
	public String getCaseSensitiveID(String caseInSensitiveUserID) {
		log.debug("CrsUserDAOImpl.getCaseSensitiveID for : "+caseInSensitiveUserID);			
		
		String result = null;
		
		int sid =  createEntityManagers();	
		try {
			// Both sides are lowercased, so input "JSmith" becomes "jsmith", matches a stored
			// "JSmith", and returns "JSmith" in its stored form.
			List list = 
				getPrimaryEm(sid).createQuery("Select e.resourceLoginID from CrsUserEntity as e where lower(e.resourceLoginID) = :loginID and e.active = :active")
					.setParameter("loginID", caseInSensitiveUserID.toLowerCase())
					.setParameter("active", true)
					.getResultList();
			
			// The result is null when there is no active match, and the first row when several
			// match.
			if (list != null && list.size() > 0)
				result = (String)list.get(0);
		}
		finally {
			destroyEntityManagers(sid);		
		}

		if(log.isDebugEnabled())
			log.debug("CrsUserDAOImpl.getCaseSensitiveID result = "+result);			
		
		return result;
	}
 	
}
