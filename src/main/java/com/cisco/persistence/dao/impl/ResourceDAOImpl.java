package com.cisco.persistence.dao.impl;

import com.cisco.persistence.Provider;
import com.cisco.persistence.dao.AuditReSkillDAO;
import com.cisco.persistence.dao.ResourceDAO;
import com.cisco.persistence.dto.ResourceAssociation;
import com.cisco.persistence.entities.AgentStateDetailPK;
import com.cisco.persistence.entities.AgentStateDetailRecord;
import com.cisco.persistence.entities.ResourceEntity;
import com.cisco.persistence.entities.ResourceGroupEntity;
import com.cisco.persistence.entities.ResourceSkillMappingEntity;
import com.cisco.persistence.entities.SkillCompetenceMap;
import com.cisco.persistence.entities.SupervisorEntity;
import com.cisco.persistence.entities.TeamEntity;
import com.cisco.persistence.entities.TextAgentStateDetailRecord;
import com.cisco.persistence.entities.TextAgentStateDetailRecordPK;
import com.cisco.persistence.util.ConfigSeedService;
import com.cisco.persistence.util.ResourceType;
import com.cisco.persistence.util.Util;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.hibernate.StatelessSession;

/**
 *  This class encapsulates data access for Resource.
 *  
 */
public class ResourceDAOImpl extends AbstractEntityDAOImpl implements ResourceDAO {

	/**
	 * Resource rows are never deleted here. Changes and deletes set active false and stamp
	 * dateinactive. Public methods open entity managers with createEntityManagers and release them
	 * in finally. Every write is made on the primary and repeated on the secondary when
	 * getSecondaryEm returns non-null.
	 */
	private static final String NOT_OF_TYPE_RSCR = "Given resource <{0}> is not of type <{1}>";
	private static final String RSCR_DOES_NOT_EXIST = "<{0}> resource doesn't exist";

	private static final Logger log = Logger
			.getLogger(ResourceDAOImpl.class.getName());

	/**
	 * These are the supervisor types. readResourcesForSupervisor passes the same 0 and 1 to
	 * getteaminfo for its primary and secondary team lists.
	 */
	protected static final int PRIMARY_SUPERVISOR = 0;
	protected static final int SECONDARY_SUPERVISOR = 1;
	/**
	 * These are the changeType values accepted by readChangedAgentsSinceLastCheck.
	 */
	public static final int MODIFIED_AGENTS = 1;
	public static final int DELETED_AGENTS = 2;
	public static final int NEW_AGENTS = 3;
	
	/**
	 *  This method returns a List of all active Resource records with SkillMapID for a given profile.
	 *  The Profileid is read through the profileid property. 
	 *  @return List of ResourceEntity objects.
	 */
	private List getAllResources()
	{
		List<ResourceEntity> result = null;
		int profileId = this.getProfileID();
		int sid = createEntityManagers();
		try
		{					
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r WHERE r.active = :active and r.resourceEntityPK.profileid = :profileid");
			query.setParameter("profileid", profileId);
			query.setParameter("active", true);
			result = Util.fetchAll(query.getResultList());		
		} finally {
			destroyEntityManagers(sid);
		}
				
		return result;
	}

	/**
	 * Read all active Resource records from the database for a given profileid
	 * The ProfileID is retrieved through the profileID property setter
	 * @param readSkill this property is no longer used
	 */
	@Override
	public List<ResourceEntity> readAll(boolean readSkill) 
	{
		// these are currently defaulted to true, however in essence have no affect on whether Skill info is read back since
		// this is mapped in the ResourceEntity in a One-to-One fashion, so if we don't want Skill info to be returned, then
		// we have to populate the property to null.
		return getAllResources();
	}	
	
	/**
	 *  This method returns the skill and competency information of all agents.
	 *  @return List of Object[] objects.
	 */
	@Override
	public List<Object[]> getAllResourcesWithSkillInfo() {
		log.debug("Get all agents associated skills and competency information");
		int sid = createEntityManagers();
		try
		{
			Query query = getPrimaryEm(sid).createNamedQuery("Resource.getResourceSkillInfo");		
			return query.getResultList();			
		}
		finally
		{
			destroyEntityManagers(sid);
		}
	}
	
	@Override
	public List<ResourceEntity> readByExtension(String extension)
	{		
		int profileId = this.getProfileID();
		List<ResourceEntity> result = null;
		int sid = createEntityManagers();
		try
		{
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r WHERE r.extension = :extension and r.active = :active and r.resourceEntityPK.profileid = :profileid");
			query.setParameter("extension", extension);
			query.setParameter("profileid", profileId);
			query.setParameter("active", true);
			result = Util.fetchAll(query.getResultList());
		} finally {
			destroyEntityManagers(sid);
		}
		
		return result;

	}

	@Override
	public List<String> readAllExtensions()
	{
		int profileId = this.getProfileID();
		List<String> result = null;
		int sid = createEntityManagers();
		try 
		{				
			Query query = getPrimaryEm(sid).createQuery("SELECT DISTINCT extension FROM ResourceEntity r WHERE r.active = :active and r.resourceEntityPK.profileid = :profileid");
			query.setParameter("profileid", profileId);
			query.setParameter("active", true);
			result = Util.fetchAll(query.getResultList());
		} finally  
		{			
			destroyEntityManagers(sid);
		}
		
		return result;
	}
	
	@Override
	public ResourceEntity readById(String resourceLoginID, boolean readSkill)
	{
		// these are currently defaulted to true, however in essence have no affect on whether Skill info is read back since
		// this is mapped in the ResourceEntity in a One-to-One fashion, so if we don't want Skill info to be returned, then
		// we have to populate the property to null.
		int profileId = this.getProfileID();
		ResourceEntity entity = null;
		int sid = createEntityManagers();
		try 
		{	
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r WHERE r.resourceloginid = :resourceloginid and r.active = :active and r.resourceEntityPK.profileid = :profileid");
			query.setParameter("resourceloginid",resourceLoginID);
			query.setParameter("profileid", profileId);			
			query.setParameter("active", true);
			// getSingleResult throws NoResultException when no active row matches. txAdd relies on
			// this to detect a new login id.
			entity = (ResourceEntity) query.getSingleResult();
		}
		finally 
		{
			destroyEntityManagers(sid);
		}
				
		return entity;
	}
	
	@Override
	public ResourceEntity readById(int resourceID, boolean readSkill)
	{
		// these are currently defaulted to true, however in essence have no affect on whether Skill info is read back since
		// this is mapped in the ResourceEntity in a One-to-One fashion, so if we don't want Skill info to be returned, then
		// we have to populate the property to null.
		ResourceEntity entity = null;
		int profileId = this.getProfileID();
		int sid = createEntityManagers();
		try 
		{				
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r WHERE r.resourceEntityPK.resourceid = :resourceid and r.active = :active and r.resourceEntityPK.profileid = :profileid");			
			query.setParameter("resourceid", resourceID);
			query.setParameter("active", true);		
			query.setParameter("profileid", profileId);	
			// Throws NoResultException when no active row has this id in the profile.
			entity = (ResourceEntity) query.getSingleResult();
		} finally 
		{			
			destroyEntityManagers(sid);
		}
		
		return entity;
	}

	/**
	 * This API shall return the Active Resource Entity for the provided resource login id.
	 * @param resourceLoginId
	 * @return <code>ResourceEntity</code>
	 * @throws <code>NoResultException</code>
	 */
	@Override
	public ResourceEntity readByResourceLoginId(String resourceLoginId) throws NoResultException
	{
		ResourceEntity entity = null;
		int profileId = this.getProfileID();
		int sid = createEntityManagers();
		try 
		{
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r WHERE r.resourceloginid = :resourceloginid and r.active = :active and r.resourceEntityPK.profileid = :profileid");
			query.setParameter("resourceloginid", resourceLoginId);
			query.setParameter("active", true);
			query.setParameter("profileid", profileId);
			entity = (ResourceEntity) query.getSingleResult();
		}
		catch(NoResultException e)
		{
			// The miss is logged at debug level and then rethrown, so the caller still sees it.
			log.debug(MessageFormat.format(RSCR_DOES_NOT_EXIST, resourceLoginId));
			throw e;
		}
		finally {
			destroyEntityManagers(sid);
		}

		return entity;
	}
	
		
	/**
	 * This service returns a list of either Deleted, New or Modified agents based on the changeType and the last sync up time
	 * @param lastSyncTime Time of the last Sync up
	 * @param changeType one of the following ints : MODIFIED_AGENTS, DELETED_AGENTS, NEW_AGENTS defined in this class
	 * @return List<ResourceEntity>
	 */
	@Override
	public List<ResourceEntity> readChangedAgentsSinceLastCheck(Timestamp lastSyncTime, int changeType)
	{
		List<ResourceEntity> result = null;
		int profileId = this.getProfileID();
		Query query = null;

		int sid = createEntityManagers();
		try
		{
			// Any changeType other than the three constants leaves query null, and the method then
			// returns null.
			if (changeType == DELETED_AGENTS)
			{
				// Get all Agents who were changed since last sync time, we deem them to be DELETED if there is no other agent for same agentId(loginId), instead finds exact same active agent
				// do this by:
				// all agents who have their dateInactive set to a time greater than their last sync time and who also do not have a corresponding active record with same loginId 
				StringBuffer queryStr = new StringBuffer(500);
				queryStr.append("SELECT r FROM ResourceEntity r WHERE r.dateinactive > :lastSyncTime and r.resourceEntityPK.profileid = :profileid ");
				queryStr.append(" AND (r.resourceloginid NOT IN (SELECT r2.resourceloginid FROM ResourceEntity r2 WHERE (r2.resourceEntityPK.profileid = :profileid) AND (r2.active = :active)))");
				query = getPrimaryEm(sid).createQuery(queryStr.toString());
				query.setParameter("lastSyncTime", Util.convertToGMTCalendar(lastSyncTime));			
				query.setParameter("profileid", profileId);
				query.setParameter("active",true);
			}
			else if (changeType == MODIFIED_AGENTS)
			{
				// Get all Agents who were changed since last sync time, we deem them to be MODIFIED if there is atleast one corresponding active agent for same agentId(loginId)
				// do this by:
				// all agents who have their dateInactive set to a time greater than their last sync time and who also have a corresponding active record with same loginId
				StringBuffer queryStr = new StringBuffer(500);
				queryStr.append("SELECT r FROM ResourceEntity r WHERE r.dateinactive > :lastSyncTime and r.resourceEntityPK.profileid = :profileid ");
				queryStr.append(" AND (r.resourceloginid IN (SELECT r2.resourceloginid FROM ResourceEntity r2 WHERE (r2.resourceEntityPK.profileid = :profileid) AND (r2.active = :active)))");				
				query = getPrimaryEm(sid).createQuery(queryStr.toString()); 
				query.setParameter("lastSyncTime", Util.convertToGMTCalendar(lastSyncTime));			
				query.setParameter("profileid", profileId);
				query.setParameter("active",true);
			} 
			else if (changeType == NEW_AGENTS)
			{
				// Get all Agents who were changed since last sync time, we deem them to be NEW if there is only one record in the database for same agentId(loginId) and that is active
				// do this by:
				// all agents who have their active=true and whose loginId is NOT IN (..) the loginId of all inactive agents
				StringBuffer queryStr = new StringBuffer(500);
				// NEW means an active row whose login id has no inactive row in the profile. This
				// query has no time condition.
				queryStr.append("SELECT r FROM ResourceEntity r WHERE r.active = :active1 and r.resourceEntityPK.profileid = :profileid ");
				queryStr.append(" AND (r.resourceloginid NOT IN (SELECT r2.resourceloginid FROM ResourceEntity r2 WHERE (r2.resourceEntityPK.profileid = :profileid) AND (r2.active = :active2)))");				
				query = getPrimaryEm(sid).createQuery(queryStr.toString()); 
				query.setParameter("profileid", profileId);
				query.setParameter("active1",true);
				query.setParameter("active2",false);
			}
			
			if (query != null)
			{
				result = Util.fetchAll(query.getResultList()); 
			}
		} finally 
		{
			destroyEntityManagers(sid);
		}
		
		return result;					
	}

	/**
	 * Fetch all ResourceGroupEntities based on the criteria of active and the Resource Group ID
	 * @param isActive is the resource group Active
	 * @param resGrpId is resource group id to be fetched
	 * @return a List of matching ResourceGroupEntities
	 */
	@Override
	public List<ResourceGroupEntity> readResGrp(boolean isActive, int resGrpId) 
	{		
		int profileId = this.getProfileID();
		List<ResourceGroupEntity> rgEntityList = null; 		
		int sid = createEntityManagers();
		try
		{
			Query query = getPrimaryEm(sid).createQuery("SELECT t FROM ResourceGroupEntity AS t WHERE t.active = :active and t.resourcegroupPK.profileid = :profileId and t.resourcegroupPK.resourcegroupid = :resourceGroupId");
			query.setParameter("profileId",profileId);
			query.setParameter("active", isActive);
			query.setParameter("resourceGroupId", resGrpId);
			rgEntityList = Util.fetchAll(query.getResultList());
		}finally
		{
			destroyEntityManagers(sid);
		}
		
		return rgEntityList;		
	}


	/**
	 * Read the active team records for a team id
	 * @param teamId the team Id to be fetched 
	 * @return a list of active TeamEntity records with the teamId.
	 */	
	@Override
	public List<TeamEntity> readTeam(int teamId, boolean isActive)
	{
		int profileId = getProfileID();
		List<TeamEntity> teamList = null;
		int sid = createEntityManagers();
		try {
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM TeamEntity r WHERE r.teamPK.profileid = :profileid and r.teamPK.teamid= :teamid and r.active = :active");
			query.setParameter("teamid", teamId);
			query.setParameter("active", true);
			query.setParameter("profileid", profileId);
			teamList = Util.fetchAll(query.getResultList());
		} finally 
		{
			destroyEntityManagers(sid);
		}
		
		return teamList;
	}
	
	/**
	 * Read the supervisor according to the userid
	 * @param userid the user id of supervisor
	 * @return a list of the team IDs that are being supervised
	 */
	@Override
	public List<Integer> readSupervisor(String userid, int teamType, boolean isActive){
		int profileId = getProfileID();
		int sid = createEntityManagers();
		// teamType is narrowed to short, so values outside the short range wrap around.
		Short sTeamType = Short.valueOf((short) teamType);
		List<Integer> result;		
		try
		{
			Query query = getPrimaryEm(sid).createQuery("SELECT s.managedteamid FROM SupervisorEntity s WHERE s.resourceloginid = :resourceloginid AND s.supervisorEntityPK.profileid = :profileid AND s.active = :active AND s.supervisortype = :supervisortype");
			query.setParameter("resourceloginid", userid);
			query.setParameter("profileid", profileId);
			query.setParameter("active", isActive);
			query.setParameter("supervisortype", sTeamType);
			result = Util.fetchAll(query.getResultList());		
		} finally 
		{
			destroyEntityManagers(sid);
		}
				
		return result;
	}

	
	@Override
	public boolean isResourceOfType(final String resourceId, final ResourceType resourceType) {

		ResourceEntity resourceEntity = null;
		int sid = createEntityManagers();
		try
		{
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r WHERE r.resourceloginid = :resourceloginid and r.resourcetype = :resourcetype and r.active = :active and r.resourceEntityPK.profileid = :profileid");
			query.setParameter("resourceloginid", resourceId);
			query.setParameter("resourcetype", resourceType.getType());
			query.setParameter("active", true);
			query.setParameter("profileid", this.getProfileID());
			// No match, a different type and an inactive row all end in NoResultException and give
			// false. Other exceptions propagate.
			resourceEntity = (ResourceEntity) query.getSingleResult();
		}
		catch(NoResultException exception){
			log.debug(MessageFormat.format(NOT_OF_TYPE_RSCR, resourceId, resourceType.name()));
		}
		finally{
			destroyEntityManagers(sid);
		}
		return (null != resourceEntity);
	}
	
	/**
	 * This service returns a list of skills belonging to a skill resume. The profileID property on the ResourceDAO should be populated before calling this method.
	 * <br> It is required that the ResourceDAO property <code>profileID</code> be populated before calling any methods on this api.
	 * @param rsmId resource skill mapping id
	 * @param isActive whether the skill resume is active or not
	 * @return a <code>List</code> of <code>ResourceSkillMappingEntity</code> objects.
	 */
	@Override
	public List<ResourceSkillMappingEntity> readSkill(int rsmId,boolean isActive){
		int profileid = getProfileID();
		int sid = createEntityManagers();
		List<ResourceSkillMappingEntity> result;
		try
		{	
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceSkillMappingEntity r WHERE r.resourceSkillMappingEntityPK.resourceskillmapid = :resourceskillmapid AND r.resourceSkillMappingEntityPK.profileid = :profileid AND r.active = :active ");
			query.setParameter("resourceskillmapid", rsmId);
			query.setParameter("profileid", profileid);
			query.setParameter("active", true);		//IMportant: Sometimes we are fetching disabled skillmaps, i need only those which are active.
			result = Util.fetchAll(query.getResultList());
		} finally 
		{	
			destroyEntityManagers(sid);
		}
		
		return result;
	}
	
	/**
	 * Method to read all active agents belonging to a particular team
	 *@param teamID the id of the team whose agents need to be fecthed
	 *@return a List of active agents i.e. ResourceEntity instances belonging to a team
	 */
	@Override
	public List<ResourceEntity> readByTeam(int teamId)
	{
		List<ResourceEntity> entityList = null;		
		int profileId = getProfileID();
		int sid = createEntityManagers();
		
		try
		{			
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r WHERE r.assignedteamid = :teamId and r.active = :active and r.resourceEntityPK.profileid = :profileid");			
			query.setParameter("active", true);
			query.setParameter("teamId", teamId);
			query.setParameter("profileid", profileId);
			entityList = Util.fetchAll(query.getResultList());
		} finally  
		{			
			destroyEntityManagers(sid);		
		}
		
		return entityList;
	}

	
	@Override
	public List<ResourceAssociation> readResourcesByCsq(int csqId)
	{
		List<ResourceAssociation> entityList = null;		
		int sid = createEntityManagers();
		try
		{			
			final String AGENTS_CSQ_STORED_PROC = "call getagentsforcsq(:csqId)";
			final String CSQ_ID = "csqId";
			// Stored procedure rows are mapped to ResourceAssociation, and filterList keeps
			// entries of that class.
			Query query = getPrimaryEm(sid).createNativeQuery(AGENTS_CSQ_STORED_PROC, ResourceAssociation.class);
			query.setParameter(CSQ_ID, csqId);
			entityList = Util.filterList(query.getResultList(), ResourceAssociation.class);
		} finally  
		{			
			destroyEntityManagers(sid);		
		}
		return entityList;
	}
	
	/**
	 * Transactional method to persist change in an agent in the DB.
	 * For a given  agent if there is an active entry in the DB we need to mark that record inactive and persist the one passed in as active. 
	 * This functionality is needed so as to allow for the engine to get events about the changed Agents since a given time.
	 * @param newRsrcEntity New ResourceEntity object with the modifications. The profileID on this object is used as the profileID of this resource
	 * @param rsmList List of new skills for the resource. The profile id of the skill map records is ignored, the resource records profileID is used for them
	 */	
	@Override
	public void txAdd(ResourceEntity newRsrcEntity, List<ResourceSkillMappingEntity> rsmList, boolean bSaveSkill)
	{							
		// A resource change is kept as history. The current active row is marked inactive with a
		// dateinactive stamp, and a new row with a fresh resource id is inserted.
		// readChangedAgentsSinceLastCheck classifies changes from these inactive rows.
		int sid = createEntityManagers();
		try
		{
			// get an existing entry for the new updated record, if any persisted in the DB. 
			ResourceEntity existingRsrcEntity = null;
			try
			{
				// readById opens and closes its own entity managers, so this read does not run on
				// sid. It throws NoResultException when no active row exists. That sends control
				// to the catch below with existingRsrcEntity still null.
				existingRsrcEntity = readById(newRsrcEntity.getResourceloginid(), false);
				boolean firstTrySuccess = deactivateResource(existingRsrcEntity.getResourceEntityPK().getResourceid(), sid);
				boolean secondTrySuccess = true;
				if(!firstTrySuccess){ // if update failed then it is possible that the existing entry is changed by another transaction
					// Only one retry is made. The active row is read again, because another
					// transaction may have replaced it with a row under a new resource id, and
					// then deactivated once more. If this re-read finds no active row, the
					// NoResultException is caught below and existingRsrcEntity keeps the value
					// from the first read.
					existingRsrcEntity = readById(newRsrcEntity.getResourceloginid(), false);
					secondTrySuccess = deactivateResource(existingRsrcEntity.getResourceEntityPK().getResourceid(), sid);
				}
				
				// Two zero-row updates abort the change before anything is inserted.
				if(secondTrySuccess == false){
					throw new ConcurrentModificationException("Resource deactivation failed, as it could have been updated by other transaction");
				}
				
				// This runs only when a supervisor is changed to a non-supervisor type. It
				// switches off that login id's supervisor rows and campaign supervisor links.
				if( existingRsrcEntity.getResourcetype() == ResourceType.SUPERVISOR.getType() && newRsrcEntity.getResourcetype() != ResourceType.SUPERVISOR.getType() ){
					updateSupervisor(existingRsrcEntity.getResourceloginid(), sid);
					updateCampaignAssociation(newRsrcEntity, sid);
				}
				deactivateAdvancedSupervisorMapping(existingRsrcEntity, newRsrcEntity, sid);
			}
			catch(NoResultException e)
			{
				// no existing record for this Agent is available in the DB, continue further
				log.debug("ResourceDAOImpl:txAdd- No active entry present for resource: " + newRsrcEntity.getResourceloginid());			
			}
			
			// For a login id with no active row, existingRsrcEntity is null here. saveResource
			// then creates a placeholder skill map instead of reusing an old one.
			saveResource(existingRsrcEntity, newRsrcEntity, rsmList, bSaveSkill, sid);
		} finally 
		{					
			destroyEntityManagers(sid);
		}
	}
	
	/**
	 * set active=false on existing entry 
	 * @param resourceid
	 * @param sid
	 * @return if entry was updated properly
	 */
	private boolean deactivateResource(int resourceid, int sid) {
		// The active = true condition makes this a check-and-set. A row changes only if no other
		// transaction has already deactivated it, so zero rows means that race was lost.
		Query query = getPrimaryEm(sid).createQuery("UPDATE ResourceEntity r SET r.active=:active1, r.dateinactive= :dateInactive WHERE r.resourceEntityPK.resourceid = :resourceid AND r.active = :active2");
		// One timestamp is taken so the primary and the secondary get the same dateinactive.
		Calendar dateInactive = this.getCurrentCalendar();
		query.setParameter("dateInactive", dateInactive);
		query.setParameter("resourceid", resourceid);
		query.setParameter("active1", false);
		query.setParameter("active2", true);
		int rowsUpdated = query.executeUpdate();
		// The secondary is updated only when the primary changed a row. When a secondary exists,
		// the returned result reflects the secondary's row count.
		if(rowsUpdated > 0 && getSecondaryEm(sid) != null){
			query = getSecondaryEm(sid).createQuery("UPDATE ResourceEntity r SET r.active=:active1, r.dateinactive= :dateInactive WHERE r.resourceEntityPK.resourceid = :resourceid AND r.active = :active2");
			query.setParameter("dateInactive", dateInactive);
			query.setParameter("resourceid", resourceid);
			query.setParameter("active1", false);
			query.setParameter("active2", true);
			rowsUpdated = query.executeUpdate();
		}
		return rowsUpdated > 0;
	}

	private void deactivateAdvancedSupervisorMapping(
			ResourceEntity existingRsrcEntity, ResourceEntity newRsrcEntity, int sid) {
		// Capabilities above zero on the old row select it, the same test
		// getSupervisorsWithAdvancedSupervisorCapability uses. Its application, campaign and
		// calendar maps are switched off only when the new row is not a supervisor.
		if( existingRsrcEntity.getCapabilities()>0 &&
				ResourceType.SUPERVISOR.getType()!= newRsrcEntity.getResourcetype() ){
			String resourceLoginID = newRsrcEntity.getResourceloginid();
			log.debug("Deactivating Application Map Calendar Map and Campaign Mapping for resource "+resourceLoginID);
			updateSupervisorApplicationMap( resourceLoginID, sid );
			updateSupervisorCampaignMap(resourceLoginID, sid);
			updateSupervisorCalendarMap(resourceLoginID, sid);
		}
	}

	/*
	 * Update campaign association if resource is not provided with supervisor capability
	 */
	private void updateCampaignAssociation(ResourceEntity resEntity, final int sid) {
		// txAdd calls this only after checking that the new type is not a supervisor, so the
		// condition always holds there.
		if( ResourceType.SUPERVISOR.getType() != resEntity.getResourcetype() ){
			updateCampaignSupervisorMap(resEntity.getResourceloginid(), sid);
		}
	}

	/*
	 * Insert new resource record into DB
	 */
	private void saveResource(ResourceEntity existingRsrcEntity,
			ResourceEntity newRsrcEntity, List<ResourceSkillMappingEntity> rsmList, boolean bSaveSkill, int sid) {
		// persist this record with the profileId, resourceId and the resourceSkillMapID
		int profileId = this.getProfileID();
		
		// obtain the next resourceID and resourceSkillMapID
		int nextResID = ConfigSeedService.getInstance().getConfigSeedID("NextResourceID");
		// The new row always gets a fresh NextResourceID value and the DAO's profile id,
		// overriding whatever the caller set.
		newRsrcEntity.getResourceEntityPK().setResourceid(nextResID);
		newRsrcEntity.getResourceEntityPK().setProfileid(profileId);
		newRsrcEntity.setActive(true);
		
		//
		// logic for ResourceSkillMap entity, this entry is to be persisted but be set
		// inactive since it does not reflect the actual skilll list. We have to persist it
		// since we need some value for the ResourceSkillMapID field in the Resource table, 
		// can't have nulls.
		//
		int nextRsmID = ConfigSeedService.getInstance().getConfigSeedID("NextResourceSkillMapID");

		// A NextResourceSkillMapID value is drawn on every call. It goes unused when an existing
		// row's map id is kept.
		ResourceSkillMappingEntity rsmEntity;
		if(existingRsrcEntity==null)
		{
			// Only a brand-new resource gets the placeholder map row, with skill id -1, competence
			// 1 and active false. A changed resource already has a map id from its old row.
			rsmEntity = new ResourceSkillMappingEntity(nextRsmID,-1,profileId);
			rsmEntity.setCompetencelevel((short) 1);
			rsmEntity.setActive(false);
			getPrimaryEm(sid).persist(rsmEntity);
			if(getSecondaryEm(sid) != null)
				getSecondaryEm(sid).persist(rsmEntity);
		}

		// The map id is chosen as follows. With bSaveSkill, the new skills are stored under the
		// new id. Without it, a new resource points at the placeholder and a changed resource
		// keeps its old row's id, so its old skills carry over.
		if (bSaveSkill)
		{			
			saveRsmRecords(nextRsmID,rsmList,sid);			
			newRsrcEntity.setResourceskillmapid(nextRsmID);
		}
		else if(existingRsrcEntity==null)
		{
			newRsrcEntity.setResourceskillmapid(nextRsmID);
		}
		else
		{
			newRsrcEntity.setResourceskillmapid(existingRsrcEntity.getResourceskillmapid());
		}

		// The same instance is persisted to both entity managers.
		getPrimaryEm(sid).persist(newRsrcEntity);			// persist the record to the DB		
		if(getSecondaryEm(sid) != null)
			getSecondaryEm(sid).persist(newRsrcEntity);
	}
	
	/*
	 * Save resource skill mapping record
	 */
	private void saveRsmRecords(int rsmId, List<ResourceSkillMappingEntity> rsmList,int sid)
	{
		int profileId = this.getProfileID();
		
		// Each passed entity is changed in place: its map id and profile id are overwritten, so
		// the caller's values for them are ignored. A null list throws NullPointerException here.
		for(Iterator it = rsmList.iterator(); it.hasNext();)
		{			
			ResourceSkillMappingEntity rsmEntity = (ResourceSkillMappingEntity)it.next();			
			rsmEntity.getResourceSkillMappingEntityPK().setResourceskillmapid(rsmId);
			rsmEntity.getResourceSkillMappingEntityPK().setProfileid(profileId);
			getPrimaryEm(sid).persist(rsmEntity);					
			if(getSecondaryEm(sid) != null)
				getSecondaryEm(sid).persist(rsmEntity);							
		}
		
	}

	/**
	 * Deactivates the active supervisor records of the given resource login id
	 * and sets their date inactive to the current time.
	 */
	private void updateSupervisor(String resourceLoginID, int sid) {
		int profileId = this.getProfileID();
		// Every active supervisor row for the login id in this profile is switched off. The
		// primary and secondary share one timestamp.
		Query query = getPrimaryEm(sid).createQuery("UPDATE SupervisorEntity s SET s.active=:active1, s.dateinactive= :dateInactive " +
				"WHERE s.resourceloginid = :resourceloginid AND s.supervisorEntityPK.profileid = :profileid AND s.active = :active2");
		Calendar dateInactive = this.getCurrentCalendar();
		
		query.setParameter("dateInactive", dateInactive);
		query.setParameter("resourceloginid", resourceLoginID);
		query.setParameter("profileid", profileId);
		query.setParameter("active1", false);
		query.setParameter("active2", true);
		query.executeUpdate();
		if(getSecondaryEm(sid) != null){
			query = getSecondaryEm(sid).createQuery("UPDATE SupervisorEntity s SET s.active=:active1, s.dateinactive= :dateInactive " +
					"WHERE s.resourceloginid = :resourceloginid AND s.supervisorEntityPK.profileid = :profileid AND s.active = :active2");
			query.setParameter("dateInactive", dateInactive);
			query.setParameter("resourceloginid", resourceLoginID);
			query.setParameter("profileid", profileId);
			query.setParameter("active1", false);
			query.setParameter("active2", true);
			query.executeUpdate();
		}
	}

	
	/**
	 * Transactional method for deleting a resource informaiton.
	 * For a given resource, 
	 * 1. Mark the Resource record as inactive.
	 * 2. Mark the Resource skill map records as inactive. 
	 * 3. Deactivate its supervisor records and its campaign, application, calendar and audit reskill associations.
	 * @param resourceId - Resource Id to be deleted.
	 */
	@Override
	public void txDeleteResource(int resourceId){
		int sid = createEntityManagers();
		int profileId = this.getProfileID();
		try{
			deleteResource(resourceId, profileId, sid);
		} finally{
			destroyEntityManagers(sid);
		}
	}

	/*
	 * Execute resource delete operations
	 */
	
	private void deleteResource(int resourceId, int profileId, int sid){
		// Order matters here. getResourceLoginId finds the row only while it is still active, so
		// it runs before updateResource. updateResourceSkillMapping then looks up the same
		// resource id with active = false, so it must run after. Both lookups use getSingleResult.
		// If the resource has no active row, NoResultException is thrown before any update is
		// made.
		String resourceLoginId = getResourceLoginId(resourceId, sid);
		updateResource(resourceId, sid);
		updateResourceSkillMapping(resourceId, sid);
		updateSupervisor(resourceLoginId, sid);
		updateCampaignSupervisorMap(resourceLoginId, sid);
		updateSupervisorApplicationMap(resourceLoginId, sid);
		updateSupervisorCampaignMap(resourceLoginId, sid);
		updateSupervisorCalendarMap(resourceLoginId, sid);
		updateAuditReskill(resourceLoginId, sid);
	}
	
	private void updateAuditReskill(String resourceLoginID, int sid) {
		AuditReSkillDAO auditReskillDao = (AuditReSkillDAO) Provider.getDAO("AuditReSkillDAO");
		auditReskillDao.deactiveAuditRecords(resourceLoginID, sid);
	}

	/**
	 * Make active false for all the records in CampaignSupervisorMap table for the supervisorId
	 * @param resourceloginId
	 */
	private void updateCampaignSupervisorMap(String resourceLoginID, int sid) {
		String queryKey = "CampaignSupervisorMap.deactivateBySupervisorID";
		deactivateCampaignSupervisorAssociation(getPrimaryEm(sid), queryKey, resourceLoginID, sid);
		if(null != getSecondaryEm(sid)){
			deactivateCampaignSupervisorAssociation(getSecondaryEm(sid), queryKey, resourceLoginID, sid);
		}
	}

	private void deactivateCampaignSupervisorAssociation(EntityManager em, String queryKey, String resourceLoginID, int sid){
		em.createNamedQuery(queryKey)
		.setParameter("cActive", false)
		.setParameter("date", this.getCurrentCalendar())
		.setParameter("supervisorID", resourceLoginID)
		.setParameter("pActive",true)
		.executeUpdate();
	}

	private void updateSupervisorApplicationMap(String resourceLoginID, int sid) {
		String queryKey = "SupervisorApplicationMapEntity.deactiveApplicationsManagedBySupervisor";
		deactivateSupervisorAssociation(getPrimaryEm(sid), queryKey, resourceLoginID);
		if(null != getSecondaryEm(sid)){
			deactivateSupervisorAssociation(getSecondaryEm(sid), queryKey, resourceLoginID);
		}
	}

	private void updateSupervisorCampaignMap(String resourceLoginID, int sid) {
		String queryKey = "SupervisorCampaignMapEntity.deactivateSupervisorCampaignsMapOnResourceDelete";
		deactivateSupervisorAssociation(getPrimaryEm(sid), queryKey, resourceLoginID);
		if(null != getSecondaryEm(sid)){
			deactivateSupervisorAssociation(getSecondaryEm(sid), queryKey, resourceLoginID);
		}
		
		log.debug(String.format("Successfully made active=false for SupervisorCampaignMapEntity for the resource %s ",resourceLoginID));
	}

	private void deactivateSupervisorAssociation(EntityManager em, String queryKey, String resourceLoginID){
		em.createNamedQuery(queryKey)
		  .setParameter("resourceloginid", resourceLoginID)
		  .setParameter("fActive", false)
		  .setParameter("dateinactive", this.getCurrentCalendar())
		  .setParameter("tActive",true)
		  .executeUpdate();		
	}
	
	/**
	 * Make active false for all the records in SupervisorCalendarMap for the supervisorId
	 * @param resourceloginId
	 */
  private void updateSupervisorCalendarMap(String resourceLoginID, int sid) {
		String queryKey = "SupervisorCalendarMapEntity.deactivateCalendarsManagedBySupervisor";
		deactivateSupervisorAssociation(getPrimaryEm(sid), queryKey, resourceLoginID);
		if(null != getSecondaryEm(sid)){
			deactivateSupervisorAssociation(getSecondaryEm(sid), queryKey, resourceLoginID);
		}
		log.debug(String.format("Successfully made active=false for SupervisorCalendarMapEntity for the resource %s ",resourceLoginID));
  }
	
	/**
	 * Obtain the resource's login id for the given resource id.
	 * @param resourceId
	 * @return resource login id
	 */
  private String getResourceLoginId(int resourceId, int sid){
		int profileId = this.getProfileID();

		// Matches only an active row, so this must run before the resource is deactivated.
		Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r WHERE r.resourceEntityPK.resourceid = :resourceid AND r.active = :active and r.resourceEntityPK.profileid = :profileid");			
		query.setParameter("resourceid", resourceId);
		query.setParameter("profileid", profileId);
		query.setParameter("active", true);	
		ResourceEntity entity = (ResourceEntity) query.getSingleResult();
		return entity.getResourceloginid();
	}
	  
  /**
   * Updates the Resource Information by marking it as inactive.
   * @param resourceId - Resource Id that need to be marked as inactive.
   */
  private void updateResource(int resourceId, int sid){
    int profileId = this.getProfileID();
    // Only the active row of this id in the profile is switched off, with one timestamp shared by
    // both databases.
    Query query = getPrimaryEm(sid).createQuery("UPDATE ResourceEntity t SET t.active = :active1, t.dateinactive = :dateInactive WHERE t.resourceEntityPK.resourceid = :resourceID AND t.resourceEntityPK.profileid = :profileid AND t.active = :active2");
    Calendar dateInactive = this.getCurrentCalendar();
    
    query.setParameter("dateInactive", dateInactive);
    query.setParameter("resourceID", resourceId);
    query.setParameter("profileid", profileId);
    query.setParameter("active1", false);
    query.setParameter("active2", true);
    query.executeUpdate();
    
    if(getSecondaryEm(sid) != null)
    {
      query = getSecondaryEm(sid).createQuery("UPDATE ResourceEntity t SET t.active = :active1, t.dateinactive = :dateInactive WHERE t.resourceEntityPK.resourceid = :resourceID AND t.resourceEntityPK.profileid = :profileid AND t.active = :active2");
      query.setParameter("dateInactive", dateInactive);
      query.setParameter("resourceID", resourceId);
      query.setParameter("profileid", profileId);
      query.setParameter("active1", false);
      query.setParameter("active2", true);
      query.executeUpdate();
    }
  }

	/**
	 * Update the Resource Skill Mapping information by marking the associated
	 *  records with resource id as inactive
	 * @param resourceId
	 */
	private void updateResourceSkillMapping(int resourceId, int sid){
		int resourceSkillMapId = 0;
		int profileId = this.getProfileID();

		// Looks for the now-inactive row, so this must run after updateResource.
		Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r WHERE r.resourceEntityPK.resourceid = :resourceid AND r.active = :active and r.resourceEntityPK.profileid = :profileid");			
		query.setParameter("resourceid", resourceId);
		query.setParameter("profileid", profileId);
		query.setParameter("active", false);	
		ResourceEntity entity = (ResourceEntity) query.getSingleResult();
		resourceSkillMapId = entity.getResourceskillmapid();
		
		// Every map row with this map id in the profile is set inactive, whatever its current
		// state. No dateinactive is written for skill map rows.
		query = getPrimaryEm(sid).createQuery("UPDATE ResourceSkillMappingEntity t SET t.active = :active WHERE t.resourceSkillMappingEntityPK.profileid = :profileid AND t.resourceSkillMappingEntityPK.resourceskillmapid = :resourceskillmapid");
		query.setParameter("resourceskillmapid", resourceSkillMapId);
		query.setParameter("profileid", profileId);
		query.setParameter("active", false);
		query.executeUpdate();
		if(getSecondaryEm(sid) != null){
			query = getSecondaryEm(sid).createQuery("UPDATE ResourceSkillMappingEntity t SET t.active = :active WHERE t.resourceSkillMappingEntityPK.profileid = :profileid AND t.resourceSkillMappingEntityPK.resourceskillmapid = :resourceskillmapid");
			query.setParameter("active", false);
			query.setParameter("resourceskillmapid", resourceSkillMapId);
			query.setParameter("profileid", profileId);
			query.executeUpdate();
		}
	}
	
	@Override
	public List<ResourceEntity> readByResourceGroup(int resGrpId) 
	{
		List<ResourceEntity> entityList = null;
		int profileId = this.getProfileID();
		int sid = createEntityManagers();
		try{
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r WHERE r.resourcegroupid = :resourcegroupid and r.active = :active and r.resourceEntityPK.profileid = :profileid");	
			query.setParameter("resourcegroupid", resGrpId);
			query.setParameter("profileid", profileId);
			query.setParameter("active", true);
			entityList = Util.fetchAll(query.getResultList());
		}finally 
		{	
			destroyEntityManagers(sid);
		}
		
		return entityList;
	}	
	
	@Override
	public synchronized Timestamp readEngineStartTime() 
	{
		Timestamp engineStartTime = null;		
		int sid = createEntityManagers();
		try 
		{
			// max() over an empty table yields null, and that is returned as is.
			Query query = getPrimaryEm(sid).createNativeQuery("select max(engineStartTime) from EngineStatus");
			engineStartTime =  (Timestamp) query.getSingleResult();
		} finally 
		{	
			destroyEntityManagers(sid);
		}		
		
		return engineStartTime;
	}
	
	@Override
	public synchronized void txWriteEngineStartTime(Timestamp engineStartTime)
	{		
		int sid = createEntityManagers();
		try
		{			
			// The delete and insert run as one native statement, so the table holds only the newly
			// written time afterwards. Both engine-time methods are synchronized on this DAO
			// instance.
			Query query = getPrimaryEm(sid).createNativeQuery("delete from enginestatus; INSERT INTO EngineStatus (engineStartTime) values (:engineStartTime)");
			query.setParameter("engineStartTime", engineStartTime);
			query.executeUpdate();
		} finally
		{	
			destroyEntityManagers(sid);
		}		
	}

	@Override
	public void txOrderResource(int numCds, int rgId, String userId, int order) 
	{
		int sid = createEntityManagers();
		try
		{
			Query query = getPrimaryEm(sid).createNativeQuery("UPDATE Resource SET orderInRG = :order WHERE resourceGroupID= :rgId and resourceLoginID = :agentId and active = :active");
			query.setParameter("order", order);
			query.setParameter("rgId", rgId);
			query.setParameter("agentId", userId);
			query.setParameter("active", true);
			query.executeUpdate();
			if(getSecondaryEm(sid) != null){
				query = getSecondaryEm(sid).createNativeQuery("UPDATE Resource SET orderInRG = :order WHERE resourceGroupID= :rgId and resourceLoginID = :agentId and active = :active");
				query.setParameter("order", order);
				query.setParameter("rgId", rgId);
				query.setParameter("agentId", userId);
				query.setParameter("active", true);
				query.executeUpdate();
			}
		} finally 
		{	
			destroyEntityManagers(sid);	
		}		
	}

	@Override
	public List<ResourceEntity> readAllForASupervisor(boolean readSkill, String userIDInRole) {
		List<ResourceEntity> entityList = null;
		int sid = createEntityManagers();
				
		try
		{
			// Agents are matched through the teams that the supervisor's active rows manage.
			Query query = getPrimaryEm(sid).createQuery("SELECT res FROM ResourceEntity AS res, SupervisorEntity AS sup WHERE res.assignedteamid = sup.managedteamid and res.active = 't' and sup.active = 't' and sup.resourceloginid = :resourceloginid");	
			query.setParameter("resourceloginid", userIDInRole);
			entityList = Util.fetchAll(query.getResultList());
		}finally 
		{	
			destroyEntityManagers(sid);
		}
		
		return entityList;
	}
		
	/**
	 * For every active agent, this method looks up the latest agent state detail record between the engine start time
	 * and the logoff time. If that record is not a logoff event, a logoff record with the passed in reason code is added.
	 * @param startTime - start time in milliseconds for the engine start.
	 * @param logoffTime - logoff time for the engine before it stopped in milliseconds.
	 * @param reasonCode - reason code to be set for the added logoff records.
	 */
	@Override
	public void txResolveLogoffASDRs(long startTime, long logoffTime, short reasonCode) 
	{
		if (log.isDebugEnabled()) 
		{
			log.debug("===> txResolveLogoffASDRs IN { ");
		}
		
		List<AgentStateDetailRecord> agentStateDetailList = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
		// 7 is the event type this method writes for the added logoff records. A latest record
		// that already has this type needs nothing added.
		final byte eventType = 7;				
		
		// Both bounds are converted to GMT and inlined as 'yyyy-MM-dd HH:mm:ss' text. The window
		// therefore excludes startTime, includes logoffTime, and has whole-second precision.
		Date formattedStartDate = Util.convertToGmt(startTime);
		String formattedStartDateStr = sdf.format(formattedStartDate);
		
		Date formattedLogoffDate = Util.convertToGmt(logoffTime);
		String formattedLogoffDateStr = sdf.format(formattedLogoffDate);	
		
		Timestamp logoffTimestamp = new Timestamp(logoffTime);
		
		StringBuffer queryBuffer = new StringBuffer(200);										
		
		// The inner query picks the latest eventDateTime in the window for each agent and profile
		// of an active resource. The join back returns the full records at that time. Agents with
		// no event in the window get no record.
		queryBuffer.append("select * from AGENTSTATEDETAIL a1, (");
		queryBuffer.append(" select asd.agentid, asd.profileid, MAX(eventDateTime) as eventDateTime ");
		queryBuffer.append(" from resource r inner join agentstatedetail asd on ");
		queryBuffer.append(" r.active = 't' and r.resourceid = asd.agentid and r.profileid = asd.profileid ");
		queryBuffer.append(" where asd.eventDateTime > '").append(formattedStartDateStr).append("' and ");
		queryBuffer.append(" '").append(formattedLogoffDateStr).append("' >= asd.eventDateTime ");
		queryBuffer.append(" Group By asd.agentid, asd.profileid ");
		queryBuffer.append(" ) a2 ");
		queryBuffer.append(" where a1.agentid = a2.agentid and a1.profileid = a2.profileid ");		
		queryBuffer.append(" and a1.eventDateTime = a2.eventDateTime ");										
		
		if (log.isDebugEnabled()) 
		{
			log.debug("*** ResourceDAO:txResolveLogoffASDRs = " + queryBuffer.toString());
		}	
		
		int sid = createEntityManagers();
		try
		{
			// Primary and secondary each run the query against their own database in separate try
			// blocks. An exception on one is logged, does not stop the other, and is not rethrown
			// to the caller.
			try
			{			
				// Primary DB work					
				Query priSqlQuery = getPrimaryEm(sid).createNativeQuery(queryBuffer.toString(), AgentStateDetailRecord.class);
				agentStateDetailList = Util.fetchAll(priSqlQuery.getResultList());		
												
				for(AgentStateDetailRecord agentStateDetail : agentStateDetailList)
				{												
					//The agentStateDetailPK shall maintain the composite id of an Agent State Detail record.
					AgentStateDetailPK agentStateDetailPK = agentStateDetail.getAgentStateDetailPK();
					if (agentStateDetailPK.getEventType() != eventType)
					{
						// The added record copies the agent id, GMT offset, profile id and login
						// session from the latest record. It is stamped at logoffTime with the
						// given reasonCode.
						AgentStateDetailRecord insAgentStateDetail = new AgentStateDetailRecord(agentStateDetailPK.getAgentID(),
								logoffTimestamp,
								agentStateDetail.getGmtOffset(),
								(byte)eventType,
								reasonCode,
								agentStateDetailPK.getProfileID(),
								agentStateDetail.getLoginSessionId());

						if (log.isDebugEnabled()) 
						{
							log.debug("==> Saving this into PRI: " + insAgentStateDetail.toString());
						}
						getPrimaryEm(sid).persist(insAgentStateDetail);
						// Flushing after each persist sends the insert right away, so a failure
						// surfaces inside this try at the record that caused it.
						getPrimaryEm(sid).flush();
					}
				}				
			}
			catch(Exception exp)
			{
				log.error("Error during txResolveLogoffASDRs operation in primaryEm", exp);
			}
							
			// split it into two operations
			agentStateDetailList = null;
			try
			{
				if (getSecondaryEm(sid) != null)
				{
					// Secondary DB work
					Query secSqlQuery = getSecondaryEm(sid).createNativeQuery(queryBuffer.toString(), AgentStateDetailRecord.class);
					agentStateDetailList = Util.fetchAll(secSqlQuery.getResultList());		
														
					for(AgentStateDetailRecord agentStateDetail : agentStateDetailList)
					{												
						//The agentStateDetailPK shall maintain the composite id of an Agent State Detail record.
						AgentStateDetailPK agentStateDetailPK = agentStateDetail.getAgentStateDetailPK();
						if (agentStateDetailPK.getEventType() != eventType)
						{
							AgentStateDetailRecord insAgentStateDetail = new AgentStateDetailRecord(agentStateDetailPK.getAgentID(),
									logoffTimestamp,
									agentStateDetail.getGmtOffset(),
									(byte)eventType,
									reasonCode,
									agentStateDetailPK.getProfileID(),
									agentStateDetail.getLoginSessionId());	
							
							if (log.isDebugEnabled()) 
							{
								log.debug("==> Saving this into SEC: " + insAgentStateDetail.toString());
							}
							
							getSecondaryEm(sid).persist(insAgentStateDetail);
							getSecondaryEm(sid).flush();
						}
					}	
				}
			}
			catch(Exception exp)
			{
				log.error("Error during txResolveLogoffASDRs operation in secondaryEm", exp); 
			}
		} finally
		{		
			destroyEntityManagers(sid);
		}
		
		if (log.isDebugEnabled()) 
		{
			log.debug("===> txResolveLogoffASDRs OUT } ");
		}
	}

	@Override
	public List<String> loadAgentIDsWithSkill(int skillID, int cLvl){
		List<ResourceEntity> result = null;
		// This collects login ids, not entities, despite its name.
		List aResourceEntityresult = new ArrayList();
		String Id = null;
		int profileId = this.getProfileID();
		int sid = createEntityManagers();
		try
		{
			
			Query query = getPrimaryEm(sid).createQuery("select bigR from com.cisco.persistence.entities.ResourceEntity bigR, com.cisco.persistence.entities.ResourceSkillMappingEntity rsm where bigR.resourceskillmapid=rsm.resourceSkillMappingEntityPK.resourceskillmapid and bigR.resourceEntityPK.profileid=:profileId and bigR.active=:active and bigR.resourceEntityPK.profileid=rsm.resourceSkillMappingEntityPK.profileid and rsm.resourceSkillMappingEntityPK.profileid= :profileId and rsm.active=:active and rsm.resourceSkillMappingEntityPK.skillid=:skillId and rsm.competencelevel >= :level");
			query.setParameter("profileId", profileId);
			query.setParameter("active", true);
			query.setParameter("skillId", skillID);
			// cLvl is narrowed to short. Agents with competence at or above it for the skill are
			// included, and their login ids are returned in query order.
			query.setParameter("level", (short)cLvl);
			result = Util.fetchAll(query.getResultList());
			for (Iterator it = result.iterator(); it.hasNext();) 
			{
				ResourceEntity aResourceEntity = (ResourceEntity)it.next();
				Id= aResourceEntity.getResourceloginid();
				aResourceEntityresult.add(Id);			
			}
		} finally 
		{	
			destroyEntityManagers(sid);
		}
		return aResourceEntityresult;
	}

	@Override
	public void txUpdateAgentsTeam(List<ResourceEntity> resources) {
		
		// A null list is rejected before any session is opened.
		if(resources==null)
			throw new IllegalArgumentException("Null value passed for resources list.");
		
		if(resources.isEmpty())
			return;
		
		int sid = createStatelessSession();
		
		try
		{
			int profileID = getProfileID();
			StatelessSession pSession = getPrimaryStatelessSession(sid);
			StatelessSession sSession = getSecondaryStatelessSession(sid);

			//Step1: Obtain the next resource ids in a sequential order.
			int maxResID = getConfigSeedIDStateless(sid, "NextResourceID", resources.size());
			// getConfigSeedIDStateless reserves resources.size() ids, and its result is treated as
			// the highest id reserved. nextResID is incremented before each use, so the rows get
			// max-size+1 through max. For example, 3 resources and a returned 110 give ids 108,
			// 109 and 110.
			int nextResID = maxResID - resources.size();
			
			List<String> rsrcLoginIds = new ArrayList<String>();
			StringBuffer newRsrcIds = new StringBuffer(" ");
			for(ResourceEntity resEntity : resources)
			{
				//Step2: Increment and insert the new rows in to the table.
				nextResID += 1;//increment the resource id for the next one.
				rsrcLoginIds.add(resEntity.getResourceloginid());
				
				// New rows are inserted inactive so the login-id deactivation below cannot touch
				// them. They are switched on by resource id only after the old active rows for
				// those login ids are switched off. If they were inserted active, the deactivation
				// query would turn them off too. The passed entities are changed in place: their
				// active flag, resource id and profile id are overwritten.
				resEntity.setActive(false);
				resEntity.getResourceEntityPK().setResourceid(nextResID);
				resEntity.getResourceEntityPK().setProfileid(profileID);
				newRsrcIds.append("'").append(resEntity.getResourceEntityPK().getResourceid()).append("',");
				
				pSession.insert(resEntity);
				
				if(sSession != null)
					sSession.insert(resEntity);
			}
			
			// Drops the trailing comma, so " '108','109'," becomes " '108','109'".
			newRsrcIds.deleteCharAt(newRsrcIds.length()-1);
			
			Date currentDate = getCurrentDate();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String formattedDateStr = sdf.format(currentDate);
			
			String deactivateQueryStr = "UPDATE Resource SET active = 'f', dateInactive = '" + formattedDateStr + "' WHERE active = 't' and profileID = "+ profileID +" and resourceloginid in (:loginIds)";
			String activateQueryStr = "UPDATE Resource SET active = 't'  WHERE active = 'f' and profileID = "+ profileID +" and resourceid in (" + newRsrcIds + ")";
			
			// On each session the deactivation must run before the activation. If the order were
			// reversed, the freshly activated rows would match the login-id condition and be
			// switched off again.
			pSession.createSQLQuery(deactivateQueryStr).setParameterList("loginIds", rsrcLoginIds).executeUpdate();
			pSession.createSQLQuery(activateQueryStr).executeUpdate();
			
			if(sSession!=null)
			{
				sSession.createSQLQuery(deactivateQueryStr).setParameterList("loginIds", rsrcLoginIds).executeUpdate();
				sSession.createSQLQuery(activateQueryStr).executeUpdate();
			}
			
		}finally
		{
			destroyStatelessSession(sid);
		}
	}

	/**
	 * Return all active supervisors ordered by their login id.
	 * @return a <code>List</code> of <code>SupervisorEntity</code> objects.
	 */
	@Override
	public List<SupervisorEntity> getAllSupervisors() {	
		List<SupervisorEntity> supervisors = new ArrayList<SupervisorEntity>(50);
		int sid = createEntityManagers();
		
		try	{ 
			StringBuffer queryStr = new StringBuffer(200);	
			queryStr.append("SELECT supervisor FROM SupervisorEntity AS supervisor ");
			queryStr.append("WHERE supervisor.active = :active");
			queryStr.append(" order by supervisor.resourceloginid");
	
			Query query = getPrimaryEm(sid).createQuery(queryStr.toString());
			query.setParameter("active",true);						
			List retEntities = query.getResultList();
			if(retEntities!=null){
				for(Object obj:retEntities){
					supervisors.add((SupervisorEntity)obj);
				}
			}
			
		} 
		finally{
			destroyEntityManagers(sid);
		}

		return supervisors;
	}

	@Override
	public List<ResourceSkillMappingEntity> getSkillResume(List<Integer> skillMapIds) {
		// Null or empty input returns null, not an empty list.
		if(skillMapIds==null || skillMapIds.size()==0){
			return null;
		}
		
		// Ids are quoted and joined into the query text. For example, [5, 9] becomes " '5','9'"
		// once the trailing comma is removed.
		StringBuffer skillMapIdsStr = new StringBuffer(" ");
		for(Integer id:skillMapIds){ 
			skillMapIdsStr.append("'").append(id).append("',"); 
		} 
		
		skillMapIdsStr.deleteCharAt(skillMapIdsStr.length()-1);
		
		List<ResourceSkillMappingEntity> result = new ArrayList<ResourceSkillMappingEntity>(100);		
		int sid = createEntityManagers();
		try { 
			
			String queryStr = "SELECT r FROM ResourceSkillMappingEntity r WHERE r.resourceSkillMappingEntityPK.resourceskillmapid in (" 																							+ skillMapIdsStr + ") AND r.active = :active order by r.resourceSkillMappingEntityPK.resourceskillmapid";
			Query query = getPrimaryEm(sid).createQuery(queryStr);
			query.setParameter("active", true);						
			List retEntities = query.getResultList();
			if(retEntities!=null){
				for(Object obj:retEntities){
					result.add((ResourceSkillMappingEntity)obj);
				}
			}
		}finally{
			destroyEntityManagers(sid);
		}
		return result;
	}

	@Override
	public final void txResolveLogoffTASDRs(long startTime,
			long logoffTime, short reasonCode) {
		int sid = createEntityManagers();
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			String formattedStartDateStr;		
			Date formattedLogoffDate;
			String formattedLogoffDateStr;		
			
			List<TextAgentStateDetailRecord> agentStateDetailList=null;
			// The window rules match txResolveLogoffASDRs, but here the latest record is found per
			// agent only, with no profile condition.
			formattedStartDateStr = formatter.format(Util.convertToGmt(new Date(startTime)));
			formattedLogoffDate = Util.convertToGmt(new Date(logoffTime));
			formattedLogoffDateStr = formatter.format(formattedLogoffDate);
			
			StringBuffer queryBuffer = new StringBuffer();
			
			queryBuffer.append("select * from TEXTAGENTSTATEDETAIL a1, (");
			queryBuffer.append(" select asd.agentid,MAX(stateChangeDateTime) as stateChangeDateTime ");
			queryBuffer.append(" from resource r inner join textagentstatedetail asd on ");
			queryBuffer.append(" r.active = 't' and r.resourceid = asd.agentid");
			queryBuffer.append(" where asd.stateChangeDateTime  > '").append(formattedStartDateStr).append("' and ");
			queryBuffer.append(" '").append(formattedLogoffDateStr).append("' >= asd.stateChangeDateTime ");
			queryBuffer.append(" Group By asd.agentid");
			queryBuffer.append(" ) a2 ");
			queryBuffer.append(" where a1.agentid = a2.agentid");
			queryBuffer.append(" and a1.stateChangeDateTime  = a2.stateChangeDateTime ");
			

			Query priSqlQuery = getPrimaryEm(sid).createNativeQuery(queryBuffer.toString(), TextAgentStateDetailRecord.class);
			agentStateDetailList = Util.fetchAll(priSqlQuery.getResultList());		
											
			for(TextAgentStateDetailRecord agentStateDetail : agentStateDetailList) {											
				TextAgentStateDetailRecordPK agentStateDetailPK = agentStateDetail.getTextAgentStateDetailRecordPK();
				// A latest record with agent state 1 is left alone. Any other gets a new record
				// with state 1 at logoffTime, keeping its routing type and login session.
				if (agentStateDetailPK.getAgentStateID() != 1) {
					TextAgentStateDetailRecord insAgentStateDetail = new TextAgentStateDetailRecord(agentStateDetailPK.getAgentID(),
							new Timestamp(logoffTime),
							(short)1,
							reasonCode,
							agentStateDetailPK.getRoutingType(),
							agentStateDetail.getLoginSessionId());							
					getPrimaryEm(sid).persist(insAgentStateDetail);
					getPrimaryEm(sid).flush();
				}
			}			
							
			// split it into two operations
			agentStateDetailList = null;
			// There is no catch here. A failure on the primary skips the secondary and reaches the
			// caller.
			if (getSecondaryEm(sid) != null){
				Query secSqlQuery = getSecondaryEm(sid).createNativeQuery(queryBuffer.toString(), TextAgentStateDetailRecord.class);
				agentStateDetailList = Util.fetchAll(secSqlQuery.getResultList());		
				for(TextAgentStateDetailRecord agentStateDetail : agentStateDetailList) {											
					TextAgentStateDetailRecordPK agentStateDetailPK = agentStateDetail.getTextAgentStateDetailRecordPK();
					if (agentStateDetailPK.getAgentStateID() != 1) {
						TextAgentStateDetailRecord insAgentStateDetail = new TextAgentStateDetailRecord(agentStateDetailPK.getAgentID(),
								new Timestamp(logoffTime),
								(short)1,
								reasonCode,
								agentStateDetailPK.getRoutingType(),
								agentStateDetail.getLoginSessionId());							
						getSecondaryEm(sid).persist(insAgentStateDetail);
						getSecondaryEm(sid).flush();
					}
			    }
	     }
	   }finally{
		destroyEntityManagers(sid);
   	   }											
	}

	@Override
	public List<ResourceAssociation> readResourcesForSupervisor(
			String resourceloginid) {
		List<ResourceAssociation> entityList = null;
		int sid = createEntityManagers();
		try
		{		
			// A resource group id of -1 yields a null resourcegroupname. Agents are reached
			// through the teams the given supervisor manages, and only active resource, supervisor
			// and team rows count.
			final String query = "SELECT r.*, getskillinfo(r.resourceid) as skilllist, getteaminfo(r.resourceloginid,0) as primaryteamlist,getteaminfo(r.resourceloginid,1) as secondaryteamlist, t.teamname teamname,(case when r.resourcegroupid == -1 then null else (SELECT resourcegroupname FROM resourcegroup rg WHERE rg.resourcegroupid = r.resourcegroupid) end) as resourcegroupname FROM resource r, supervisor sr, team t WHERE r.active = 't' AND sr.active = 't' AND t.active = 't' AND sr.managedteamid = t.teamid AND r.assignedteamid = sr.managedteamid AND sr.resourceloginid = :resourceloginid";			

			Query q = getPrimaryEm(sid).createNativeQuery(query,ResourceAssociation.class);
			q.setParameter("resourceloginid", resourceloginid);
			
			entityList = Util.filterList(q.getResultList(), ResourceAssociation.class);
		} finally {
			destroyEntityManagers(sid);		
		}
		
		return entityList;
	}
	
	/**
	 * Fetches the skills along with their competence assigned for the resource
	 * @param resourceLoginId
	 * @return
	 */
	@Override
	public Set<SkillCompetenceMap> readSkillCompetenceMapsByResourceLoginId(String resourceLoginId)
	{
		int profileid = getProfileID();
		Set<SkillCompetenceMap> result = new HashSet<SkillCompetenceMap>();
		int sid = createEntityManagers();
		try
		{
			String sqlQuery = "SELECT rsmp.resourceSkillMappingEntityPK.skillid, rsmp.competencelevel FROM com.cisco.persistence.entities.ResourceSkillMappingEntity rsmp, com.cisco.persistence.entities.ResourceEntity r  WHERE r.resourceloginid = :resourceloginid AND rsmp.resourceSkillMappingEntityPK.resourceskillmapid = r.resourceskillmapid  AND rsmp.resourceSkillMappingEntityPK.profileid = :profileid AND r.active = 't' AND rsmp.active = 't'";
			
			Query query = getPrimaryEm(sid).createQuery(sqlQuery).setParameter("resourceloginid",resourceLoginId) .setParameter("profileid", profileid);
			List<Object[]> resultList = query.getResultList();
			List<SkillCompetenceMap> skillCompMapList = new ArrayList<SkillCompetenceMap>();
			for (Object[] obj : resultList)
			{
				SkillCompetenceMap skillCompetenceMap = new SkillCompetenceMap();
				// Null columns map to -1. Values are parsed from toString, so any numeric column
				// type works, but a value outside the int or short range throws
				// NumberFormatException.
				skillCompetenceMap.setSkillid((obj[0] != null) ? Integer.parseInt(obj[0].toString()) : -1);
				skillCompetenceMap.setCompetencelevel((obj[1] != null) ? Short.parseShort(obj[1].toString()) : -1);
				skillCompMapList.add(skillCompetenceMap);
			}
			// Entries go into a HashSet, so maps equal under SkillCompetenceMap's equals collapse
			// into one.
			result.addAll(skillCompMapList);
		} finally 
		{			
			destroyEntityManagers(sid);
		}
		return result;		
	}

	/**
	 * Get CSQ Ids for the supervisor assigned through team
	 * @param resourceId
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Integer> getCSQAssignedForSupervisor(String resourceId) {		
		List<Integer> csqIDs = new ArrayList<Integer>();
		int sid = createEntityManagers();
		try
		{
			String queryStr = "SELECT t.csqid FROM com.cisco.persistence.entities.SupervisorEntity s, com.cisco.persistence.entities.TeamCsqMappingEntity t  WHERE s.managedteamid = t.teamid and s.resourceloginid = :resourceLoginId and s.active = :active  and t.active= :active and s.supervisorEntityPK.profileid = :profileid";
			Query query = getPrimaryEm(sid).createQuery(queryStr.toString());
			query.setParameter("resourceLoginId", resourceId);
			query.setParameter("active", true);
			query.setParameter("profileid", getProfileID());
			// Any exception is logged at debug level, and the empty list created above is
			// returned.
			csqIDs = query.getResultList();
		}
		catch (Exception e) 
		{
			log.debug("An Exception occured while retrieving CSQs assigned for a supervisor", e);
		} 
		finally
		{
			  destroyEntityManagers(sid);
		}
		return csqIDs;
	}
	
	/**
	 * Fetches all supervisors assigned with a particular CSQ 
	 * @param csqId
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getSupervisorsWithAssignedCSQ(int csqId)
	{
		List<String> supervisors = new ArrayList<String>();
		int sid = createEntityManagers();
		try
		{
			// DISTINCT keeps a supervisor to one entry when several of their managed teams map to
			// the CSQ.
			String queryStr = "select DISTINCT s.resourceloginid FROM com.cisco.persistence.entities.SupervisorEntity s, com.cisco.persistence.entities.TeamCsqMappingEntity t WHERE s.managedteamid = t.teamid and s.active=:active and  s.supervisorEntityPK.profileid = :profileid and t.csqid=:csqId";
			Query query = getPrimaryEm(sid).createQuery(queryStr.toString());
			query.setParameter("csqId", csqId);
			query.setParameter("active", true);
			query.setParameter("profileid", getProfileID());
			supervisors.addAll(query.getResultList());
		}
		catch (Exception e) 
		{
			log.debug("An Exception occured while retrieving Supervisors associated with CSQ "+ csqId, e);
		}
		finally
		{
			  destroyEntityManagers(sid);
		}
		return supervisors;
	}

	
	@Override
	public void txUpdateResourceEntity(ResourceEntity resourceEntity) {
		int sid = createEntityManagers();
		
		try {
			// The passed entity must still carry the id of the current active row, because that id
			// is used to deactivate it. createResource then replaces the id with a new
			// NextResourceID value before persisting. The entity's active flag and profile id are
			// persisted as given.
			this.updateResource(resourceEntity.getResourceEntityPK().getResourceid(), sid);
			this.createResource(resourceEntity, sid);
		} finally { 
			destroyEntityManagers(sid);
		}
	}
	private void createResource(ResourceEntity resourceEntity, int sid){
		
		int nextResourceID = ConfigSeedService.getInstance().getConfigSeedID("NextResourceID");
		resourceEntity.getResourceEntityPK().setResourceid(nextResourceID);
		getPrimaryEm(sid).persist(resourceEntity);	
		if (getSecondaryEm(sid) != null){
			getSecondaryEm(sid).persist(resourceEntity);
		}
	}

	@Override
	public List<ResourceEntity> getSupervisorsWithAdvancedSupervisorCapability() {
		int sid = createEntityManagers();
		try
		{			
			Query query = getPrimaryEm(sid).createQuery("select r FROM ResourceEntity r where r.active='t' and r.resourcetype=2 and r.capabilities > 0");
			return query.getResultList();
		} 
		catch (Exception e) {	log.debug("An Exception occured while retrieving Supervisors With Advanced Supervisor Capability", e);	} finally {	destroyEntityManagers(sid);	}
		// Reached only after an exception, which gives an empty list.
		return Collections.emptyList();
	}
	
	/**
	 * Fetch all the CSQs mapped through ResourceGroup
	 * @param resourceLoginId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<Integer, String> getCSQsByResourceGroup(String resourceLoginId) {

		Map<Integer, String> csqIdNameMap = new HashMap<Integer, String>();
		int sid = createEntityManagers();
		try {
			Query query = getPrimaryEm(sid).createNamedQuery("Resource.getCSQSByResourceGroup");
			query.setParameter("resourceloginid",resourceLoginId);

			List<Object[]> csqList = query.getResultList();
			for (Object[] obj : csqList) {
				int csqid = (obj[0] != null) ? Integer.parseInt(obj[0].toString()): -1;
				String csqName = (String) ((obj[1] != null) ? obj[1] : "");
				// Rows with a null id or a null or empty name are logged and left out. A repeated
				// csqid keeps the name from the later row.
				if ((csqid != -1) && (!csqName.isEmpty())) {
					csqIdNameMap.put(csqid, csqName);
				} else {
					log.error("Invalid csqid or name");
				}
			}
		} finally {
			destroyEntityManagers(sid);

		}
		return csqIdNameMap;
	}
}
