/*
 * Maintains the associations between an application and its prompts: inserts active rows, marks
 * rows inactive with a date instead of deleting them, and reads the active associations. txUpdate
 * works through a stateless session and Hibernate queries, while the delete methods and
 * getAssociatedPrompts use entity managers and JPA named queries. Every write runs on the primary
 * store and is repeated on the secondary one when it exists. Each public method gets a session id
 * and releases it in finally; failures are logged at debug level and rethrown.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ApplicationPromptMapDAO;
import com.cisco.persistence.entities.ApplicationPromptMapEntity;
import com.cisco.persistence.entities.ApplicationPromptMapEntityPK;
import com.cisco.persistence.entitywrapper.AssignedPromptsBean;
import com.cisco.persistence.util.ConfigSeedService;
import com.cisco.persistence.util.Util;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Query;

public class ApplicationPromptMapDAOImpl extends AbstractEntityDAOImpl implements ApplicationPromptMapDAO{

	private static final Logger log = Logger.getLogger("com.cisco.persistence.dao.impl."
			+ "ApplicationPromptMapDAOImpl");
	/**
	 * Parameter names shared by the deactivation named queries.
	 */
	private static final String T_ACTIVE = "tActive";
	private static final String APP_NAME = "appName";
	private static final String PROMPT_ID_LIST = "promptIdList";
	private static final String DATE_INACTIVE = "dateinactive";

	/**
	 * The entity is built active and unsaved; txUpdate assigns its primary key just before
	 * insertion.
	 */
	private ApplicationPromptMapEntity doCreate(String applicationName,
			int promptid) {
		
		ApplicationPromptMapEntity applicationPromptMapEntity = new ApplicationPromptMapEntity();
		applicationPromptMapEntity.setApplicationName(applicationName);
		applicationPromptMapEntity.setPromptid(promptid);
		applicationPromptMapEntity.setActive(true);
		return applicationPromptMapEntity;

	}

	/**
	 * This DAO API will perform the following operations.
	 * 
	 * 1. It deactivates the active records of the specified application for
	 * the newly unassigned prompts. 2. It creates and persists active entries
	 * for the newly assigned prompts, in batches of at most 200, using record
	 * ids taken from the config seed.
	 * 
	 */

	@Override
	public void txUpdate(String applicationName, Set<Integer> newlyAssignedPrompts,
	        List<Integer> newlyUnAssignedPrompts) {

		/* it will be used to hold master data */
		List<ApplicationPromptMapEntity> applicationPromptMapEntityList = new ArrayList<ApplicationPromptMapEntity>();

		/*
		 * populate newly assigned prompts. Note : It doesn't check whether it
		 * already exists in the db or not.
		 */

		for (Integer integer : newlyAssignedPrompts) {
			// Unboxing, so a null element in the set throws NullPointerException before any
			// session is opened.
			int promptid = integer;
			applicationPromptMapEntityList.add(doCreate(applicationName,
					promptid));
		}

		// Read once, so every inserted key carries the same profile id.
		int profileId = getProfileID();
		int sid = createStatelessSession();
		try {
			// Deactivation runs before the inserts in the same stateless session. A prompt in both
			// lists ends up with its old rows inactive and one new active row.
			deActivateApplicationPromptAssociation(applicationName, newlyUnAssignedPrompts, sid);
			
			/**
             * Now seed each element of the list based on the maximum limit. Here, it is 200.
             */
            List<List<ApplicationPromptMapEntity>> slicedApplicationPromptMapEntityList = Lists.partition(applicationPromptMapEntityList,200);
			// Lists.partition gives consecutive sublists of at most 200; 450 entities make batches
			// of 200, 200 and 50, and an empty set makes no batch and no seed request.
			for (List<ApplicationPromptMapEntity>  applicationPromptMapList : slicedApplicationPromptMapEntityList){
			    int batchSize = applicationPromptMapList.size();
			    // The ids used run from the returned value minus batchSize up to the returned
			    // value minus one: a batch of 3 with a returned value of 50 gets ids 47, 48 and
			    // 49.
			    int recordId = ConfigSeedService.getInstance().getMultipleConfigSeedIDs("ApplicationPromptMapRecordId", batchSize) - batchSize ;
				for (ApplicationPromptMapEntity applicationPromptMapEntity : applicationPromptMapList) {
					applicationPromptMapEntity
							.setApplicationPromptMapEntityPK(new ApplicationPromptMapEntityPK(
									recordId++, profileId));
					// The same entity with the same key is inserted on the secondary store, so
					// both stores hold identical record ids.
					getPrimaryStatelessSession(sid).insert(
							applicationPromptMapEntity);

					if (getSecondaryStatelessSession(sid) != null) {
						getSecondaryStatelessSession(sid).insert(
								applicationPromptMapEntity);
					}
				}
				log.debug("ApplicationPromptMap:txUpdate - Number of ApplicationPromptMap entities created: "
						+ applicationPromptMapList.size());
			}
		} catch(Exception e){
		    // The original exception is rethrown after logging, and the finally block still
		    // destroys the stateless session.
		    log.debug(String.format("Failed to create association between application %s and promptIds %s",applicationName
					, newlyAssignedPrompts), e);
		    throw e;
		}finally{
		    destroyStatelessSession(sid);
		}
	}

	private void deActivateExistingRecordByApplicationName(String applicationName, int sid){
		
		// One timestamp is shared, so primary and secondary rows get the same inactive date.
		Calendar date = getCurrentCalendar();		
		
		getPrimaryEm(
				sid)
				.createNamedQuery(
						"ApplicationPromptMapEntity.deActivateRecordsUsingAppName")
				.setParameter("active", false).setParameter(T_ACTIVE, true)
				.setParameter(APP_NAME, applicationName).setParameter(DATE_INACTIVE, date).executeUpdate();
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid)
					.createNamedQuery(
							"ApplicationPromptMapEntity.deActivateRecordsUsingAppName")
					.setParameter("active", false)
					.setParameter(T_ACTIVE, true)
					.setParameter(APP_NAME, applicationName).setParameter(DATE_INACTIVE, date)
					.executeUpdate();
		}
        log.debug(String.format("Successfully deactivated ApplicationPromptMapEntities with application name %s ",
				applicationName));
		
	}
	
	private void deActivateApplicationPromptAssociation(String applicationName, List<Integer> unAssignedPromptIds,int sid){
		
		// An empty list means nothing to deactivate, so no query runs and no timestamp is taken.
		if (unAssignedPromptIds.isEmpty()){
			return;
		}
		
		Calendar date = getCurrentCalendar();
		Query query = getPrimaryStatelessSession(sid).
				getNamedQuery("ApplicationPromptMapEntity.deActivateRecordUsingPromptIdList");
		
		// setParameterList binds the whole id list to one named list parameter.
		query.setBoolean("active",false)
		.setBoolean(T_ACTIVE,true)
		.setString(APP_NAME,applicationName)
		.setParameterList(PROMPT_ID_LIST,unAssignedPromptIds)
		.setCalendar(DATE_INACTIVE, date).executeUpdate();

		if (getSecondaryStatelessSession(sid) != null){
			query = getSecondaryStatelessSession(sid).
					getNamedQuery("ApplicationPromptMapEntity.deActivateRecordUsingPromptIdList");
			
			// Binds the same values as the primary update, with a fresh query taken from the
			// secondary session.
			query.setParameter("active",false)
			.setBoolean(T_ACTIVE,true)
			.setString(APP_NAME,applicationName)
			.setParameterList(PROMPT_ID_LIST,unAssignedPromptIds)
			.setCalendar(DATE_INACTIVE, date).executeUpdate();
		}
		
		log.debug(String.format("Successfully deactivated ApplicationPromptMapEntities with application name %s ",
				applicationName));		
	}

	private void deActivateExistingRecordsByPromptId(int sid, List<Integer> promptIdList){
		
		// An empty list returns before any query runs.
		if(promptIdList.isEmpty()) return;

		Calendar date = getCurrentCalendar();
		
		getPrimaryEm(sid).
		createNamedQuery("ApplicationPromptMapEntity.deActivateRecordsUsingPromptsList")
				.setParameter("active", false).setParameter(
						T_ACTIVE, true).
						setParameter(PROMPT_ID_LIST, promptIdList)
						.setParameter(DATE_INACTIVE, date).executeUpdate();
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).createNamedQuery("ApplicationPromptMapEntity.deActivateRecordsUsingPromptsList").
			setParameter("active",false)
					.setParameter(T_ACTIVE, true)
					.setParameter(PROMPT_ID_LIST, promptIdList).setParameter(DATE_INACTIVE, date).executeUpdate();
		}
        log.debug(String.format("Successfully deactivated ApplicationPromptMapEntities with promptids %s ",
				promptIdList));		
	}

	/**
	 * Nothing is removed: the application's rows are only marked inactive with the current date.
	 */
	@Override
	public void txDeleteByApplicationName(String applicationName) {
		int sid = createEntityManagers();
		try {
			deActivateExistingRecordByApplicationName(applicationName, sid);
			log.debug(String.format(
					"Successfully deleted application prompt association for application named %s ",
					applicationName));
		}catch (Exception e) {
			log.debug(String.format(
					"Failed to delete application prompt association for application named %s ",
					applicationName),e);
			throw e;
		} finally {
			destroyEntityManagers(sid);
		}
	}

	/**
	 * Deactivates rows for these prompt ids whatever application they belong to.
	 */
	@Override
	public void txDeleteByPromptId(List<Integer> promptIdList) {
		int sid = createEntityManagers();
		try {
			deActivateExistingRecordsByPromptId(sid, promptIdList);
			log.debug(String.format(
					"Successfully deleted application prompt associations with prompt Ids %s ",
					promptIdList));
		} catch (Exception e) {
			log.debug(String.format(
					"Failed to delete application prompt associations with prompt Ids %s ",
					promptIdList),e);
			throw e;
		} finally {
			destroyEntityManagers(sid);
		}		
	}

    /**
     * This DAO API will return the list of application to prompt association that are active. It will use the named query
     * AssignedPrompts.getPromptsAssignedtoApplication.
     */
	@Override
	public List<AssignedPromptsBean> getAssociatedPrompts(
			String applicationName) {
		int sid = createEntityManagers();
		try {
			javax.persistence.Query query = getPrimaryEm(sid).
					createNamedQuery("AssignedPrompts.getPromptsAssignedtoApplication");
			
			query.setParameter(APP_NAME, applicationName);
			// Util converts the raw result rows into AssignedPromptsBean objects before the entity
			// managers are released in finally.
			return Util.convertQueryResultSetToPromptsBeanList(query.getResultList());
		}catch(Exception e){
			log.debug(String.format("An exception occurred while reading all the prompts associated with an application %s",
					applicationName),e);
			throw e;
		}finally{
			destroyEntityManagers(sid);
		} 
	}
}
