package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ContactServiceQueueEntity;
import com.cisco.persistence.entities.CsqNameIdMap;
import com.cisco.persistence.entities.SkillCompetenceMap;
import com.cisco.persistence.entities.SkillGroupEntity;
import com.cisco.persistence.entities.TeamCsqMappingEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data Access Object interface for managing objects of type ContactServiceQueueEntity 
 * stored in com.cisco.persistence.entities.ContactServiceQueueEntity.
 * 
 */
public interface ContactServiceQueueDAO extends AbstractEntityDAO
{
    /**
     * API to get campaign IDs associated with a CSQ
     * 
     * @param csqID
     * @return List<Integer> list of campaignIDs
     */
    public List<Integer> getCampaignIDs(int csqID);

    /**
     * This method reads the CSQs objects according to the inparas passed If a
     * particular parameter's value is null, then the filter will not be applied
     * for that particular column.
     * 
     * @return the list of CSQs.
     */
    public List<ContactServiceQueueEntity> readContactServiceQueue(String mediaType, String reportingType);
    
    /**
     * This method reads all the CSQs objects 
     * 
     * @return the list of CSQs.
     */
    public List<ContactServiceQueueEntity> readAll();

    /**
     * This method reads the CSQ entities according to the csq queue type 
     */    
    public List<ContactServiceQueueEntity> readByType(int type);

    /**
     * This method reads the CSQ entities according to the csq queue type and routing type
     */    
    public List<ContactServiceQueueEntity> readByQueueTypeRoutingType(int queueType, String routingType);

    /**
     * Reads the CSQ for the given id.
     * 
     * @param id
     *            The id to read the CSQ.
     * @return ContactServiceQueueEntity The entity to read the csq for id.
     */
    public ContactServiceQueueEntity readById(final int id);

    /**
     * The method to add the CSQ in to the Database.
     * 
     * @param entity
     *            The csq entity to be added.
     * @return The id of the created csq entity.
     */
    public int txAdd(ContactServiceQueueEntity entity, ArrayList<SkillGroupEntity> bSkillSkillGroupEntities,
            int profileId, final String changeContext, final Integer limit);

    /**
     * Deletes the CSQ for the given id.
     * 
     * @param id
     *            The id of CSQ to be deleted.
     */
    public void txDelete(int id);

    /**
     * This method reads all CSQ list according to the supervisor Id
     */
    @SuppressWarnings("unchecked")
    public List<ContactServiceQueueEntity> readAllCSQsforSupervisor(String supervisorId);

    /**
     * This method read all the attribute of skill group.
     * 
     * @param skillGroupNumber
     *            The skill group number of a csq.
     * @param instanceId
     *            The instance id of a csq.
     * @param routerNodeNumber
     *            The router node number of a csq.
     * @return List<Object[]> The skill group attributes.
     */
    @SuppressWarnings("unchecked")
    public List<Object[]> getSkillGrpEntityList(int skillGroupNumber, int instanceId, int routerNodeNumber);

    /**
     * This API returns count of csq entity table
     * 
     * @return int - count
     */
    public int readByCount();
    
    
    /**
     * This method loads all CSQ which has a specific skill
     * 
     * @param skillId
     *            The skill id.
     * @return the list of CSQEntity associated with skill.
     */
    public List<ContactServiceQueueEntity> loadCSQsWithSkill(int skillId);

    /**
     * This method reads the CSQs associated with a resource group
     * 
     * @return the list of ContactServiceQueueEntity.
     */
    @SuppressWarnings("unchecked")
    public List<ContactServiceQueueEntity> readByResourceGroup(int resourceGroupId);

    /**
     * This method return the teams assingned to a CSQ
     * 
     * @param csqId
     *            The csq that request teams.
     * @return List<TeamCsqMappingEntity> the list of teams.
     */
    @SuppressWarnings("unchecked")
    public List<TeamCsqMappingEntity> readTeamsForCsq(int csqId);

    /**
     * This method reads the CSQs objects according to the input paras passed If a
     * particular parameter's value is null, then the filter will not be applied
     * for that particular column.
     * 
     * @return the list of CSQs.
     */
    @SuppressWarnings("unchecked")
    public List<ContactServiceQueueEntity> readByCsqCategory(List<Integer> csqTagNumbers, List<String> csqTagNames);
    
	/**
	 * This method loads all CSQ based on the channelProviderId
	 * @param channelProviderId
	 *            The channel Provider Id for which we need to find CSQs.
	 * @return the list of CSQEntity retrieved.
	 */
	List<ContactServiceQueueEntity> readAllCSQByChannelProviderId(final int channelProviderId);    
	
    /**
     * This method returns the number of active CSQ entities
     * 
     * @param type csq type
     * @param routingType csq routing type
     * @return int number of active CSQ entities for the type and routing type.
     */
    public int getNumberOfActiveCSQsByType(int type, final String routingType);
    
    /**
     * This method returns the IDs of the CSQ entities corresponding to the Set of Competencies provided to it.
     * 
     * @param setSkillCompetencies set of competencies
     * @return Set of CSQ IDs.
     */
    public Set<Integer> readCSQIdsBySkillCompetenceMaps(Set<SkillCompetenceMap> setSkillCompetencies);

    /**
     * This method returns the list of CSQ IDs and CSQ Names together with Mutually exclusive flag 
     * for team type resource group by resGroupId
     * 
     * @param resGroupId resource group id
     * @return List<CsqNameIdMap>
     */
    public List<CsqNameIdMap> readAvailableCSQs(int resGroupId);
    
    /**
     * This method returns the CSQ Ids and Auto Calculated requirement flag
     * 
     * @return Map<Integer,Short>
     */
    public Map<Integer, Short> getCSQSkillInfo(int type);
    
    /**
     * This method loads  skill information 
     * 
     * @return List<Object[]>
     */
    public List<Object[]> getCsqSkillsList();
    
    /**
     * This method read the CSQ details of a associated campaign
     * 
     * @return CSQ details of mentioned supervisor , null if not available.
     */
    public ContactServiceQueueEntity readCsqOfSupervisor(final String supervisorId, final int csqID);
    
    /**
     * This method loads skills and competencies associated with CSQ
     * 
     * @return List<Object[]>
     */
    public List<Object[]> getAllCSQSkillCompetencyList();
}
