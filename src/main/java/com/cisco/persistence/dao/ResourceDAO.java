package com.cisco.persistence.dao;

import com.cisco.persistence.dto.ResourceAssociation;
import com.cisco.persistence.entities.ResourceEntity;
import com.cisco.persistence.entities.ResourceGroupEntity;
import com.cisco.persistence.entities.ResourceSkillMappingEntity;
import com.cisco.persistence.entities.SkillCompetenceMap;
import com.cisco.persistence.entities.SupervisorEntity;
import com.cisco.persistence.entities.TeamEntity;
import com.cisco.persistence.util.ResourceType;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.NoResultException;

/**
 * Resource Table DAO
 */
public interface ResourceDAO extends AbstractEntityDAO {

    /**
     * These codes name which set of changed agents is meant. The values 1, 2 and 3 are plain ints,
     * not an enum, so keep them distinct when adding another.
     */
    public static final int MODIFIED_AGENTS = 1;
    public static final int DELETED_AGENTS = 2;
    public static final int NEW_AGENTS = 3;

    /**
     * Retrieves all the required details of resource from Resource Table.
     * The parameter of this method controls if only active or all records from
     * the table are retrieved.
     *
     * @param includesDeleted	Controls retrieval. If true all records are retrieved.
     * @return		List of Resource Entity. Used in case of filtering active resources
     */
    public List<ResourceEntity> readAll(boolean includesDeleted);

    /**
     * Retrieves the details of the resource associated with passed Extension Number.
     *
     * @param extension	Extension number of the resource
     * @return		List of Resource Entity
     */
    public List<ResourceEntity> readByExtension(String extension);

    /**
     * Retrieves the details of the resource for the given login ID
     *
     * @param id		Login ID of the resource
     * @param includesDeleted	Controls retrieval from Resource Table. If true all records
     * are retrieved.
     * @return		Resource Entity
     */
    public ResourceEntity readById(String id, boolean includesDeleted);

    /**
     * Retrieves the details of resource based on resource ID
     *
     * @param resourceId		resource id of the resource
     * @return		Resource Entity
     */
    public ResourceEntity readById(int resourceId, boolean includesDeleted);
    /**
     * NoResultException is unchecked, so this throws clause does not force callers to catch it;
     * handle it wherever the login ID may not exist.
     */
    public ResourceEntity readByResourceLoginId(String id)
    throws NoResultException;

    /**
     * Retrieves Resource details who are changed after particular time.
     *
     * @param time		time after which resource changes are checked
     * @param argsCount
     * @return		List of Resource Entity
     */
    public List<ResourceEntity> readChangedAgentsSinceLastCheck(
    		Timestamp time, int argsCount);

    /**
     * Retrieves the resources associated with particular team id.
     * @param teamId
     */
    public List<ResourceEntity> readByTeam(int teamId);

    /**
     * @param csqID	CSQ ID to which agents in question are associated.
     * @return		List of Resources
     */
    public List<ResourceAssociation> readResourcesByCsq(int csqID);

    /**
     * @param login	Login ID of supervisor
     * @return		List of Resources managed by particular supervisor
     */
    public List<ResourceAssociation> readResourcesForSupervisor(String login);

    /**
     * Passes a new resource entity, list of its skill with skill competence and a flag to show deleted
     * entities along with their associated records to add,in Resource skill table.
     *
     * @param resource				Resource Entity
     * @param resourceSkillMappings	List of Resource Skill Mapping Entity
     * @param deleteFlag			flag to show deleted entities along with their associated records.
     */
    public void txAdd(ResourceEntity resource, List<ResourceSkillMappingEntity> resourceSkillMappings,  boolean deleteFlag);

    /**
     * Passes the ID to delete the resource from Resource Table.
     *
     * @param id	Resource ID
     */
    public void txDeleteResource(int id);

    /**
     * @param id	Resource group ID
     * @return		List of Resources associated with particular resource group
     */
    public List<ResourceEntity> readByResourceGroup(int id);

    /**
     * @return		Engine Startup time
     */
    public java.sql.Timestamp  readEngineStartTime();
    /**
     * Write the current time to database  as an engine restart time
      */
    public void txWriteEngineStartTime(Timestamp t);

    /**
     *  Change order of the resource within its team.
     *
     * @param id			Resource ID of the resource in question
     * @param newOrder		New order of the resource within its team
     * @param oldLoginID	Login ID of the resource in question
     * @param teamId		Team ID of the team to which resource is associated
     */
    public void txOrderResource(int id, int newOrder, String oldLoginID, int teamId);

    /**
     * @param includesDeleted	Purmeter to retrieve deleted resources
     * @param loginId	Login ID of the supervisor
     * @return			List of the supervisors associated with passed login id
     */
    public List<ResourceEntity> readAllForASupervisor(
    		boolean includesDeleted, String loginId);

    /**
     * Both resolve methods take the same session block ID, end time and logoff state; they differ
     * only in the ASDR versus TASDR records they work on.
     */
    public void txResolveLogoffASDRs(long sessionBlockID, long sessionBlockEndTime, short logoffState);
    public void txResolveLogoffTASDRs(long sessionBlockID, long sessionBlockEndTime, short logoffState);

    /**
     * @param pipelining	Flag for pipelining
     * @param id			Resource ID of the resource in question
     * @return		List of Resource Group Entity assoaited with passed Resource ID
     */
    public List<ResourceGroupEntity> readResGrp(boolean pipelining, int id);

    /**
     * @param pipelining	Flag for pipelining
     * @param id			Resource ID of the resource in question
     * @return		List of Team Entity assoaited with passed Resource ID
     */
    public List<TeamEntity> readTeam(int id, boolean pipelining);

    /**
     * @param loginId
     * @param flags		Parameter for controlling retrieval. This is supervisor flag.
     * @param pipelining
     * @return		List of Supervisors
     */
    public List<Integer> readSupervisor(String loginId, int flags,boolean pipelining);

    /**
     * @param resourceId
     * @param pipelining
     * @return		List of Resource Skill Mapping Entity
     */
    public List<ResourceSkillMappingEntity> readSkill(int resourceId,boolean pipelining);

    /**
     * @param skillId
     * @param level
     * @return		List of Agent IDs with passed skill
     */
    public List<String> loadAgentIDsWithSkill(int skillId, int level);

    /**
     * @param updateAgentEntity	List of Resource Entity, to be updated
     */
    public void txUpdateAgentsTeam(List<ResourceEntity> updateAgentEntity);
    /**
     * Returns SupervisorEntity objects, while readAllForASupervisor and
     * getSupervisorsWithAdvancedSupervisorCapability return ResourceEntity.
     */
    public List<SupervisorEntity> getAllSupervisors();
    public boolean isResourceOfType(String loginId, ResourceType resourceType);

    /**
     * Takes int resource IDs, not login IDs.
     */
    public List<ResourceSkillMappingEntity> getSkillResume(List<Integer> resIds);

    /**
     * Returns a Set, so competence maps that are equal under equals appear once.
     */
    public Set<SkillCompetenceMap> readSkillCompetenceMapsByResourceLoginId(String login);
    
    /**
     * Inverse lookups: a supervisor ID string gives CSQ int IDs, and a CSQ int ID gives supervisor
     * strings.
     */
    public List<Integer> getCSQAssignedForSupervisor(String supervisorId);

    public List<String> getSupervisorsWithAssignedCSQ(int csqId);
    
	public void txUpdateResourceEntity(ResourceEntity resource) ;

	public List<ResourceEntity> getSupervisorsWithAdvancedSupervisorCapability();
	
	/**
	 * The group is named by a string here, while readByResourceGroup takes an int ID.
	 */
	public Map<Integer,String> getCSQsByResourceGroup(String resourceGroup);

    /**
     * Rows are untyped Object arrays, so callers depend on the column order of the query behind
     * this method.
     */
    public List<Object[]> getAllResourcesWithSkillInfo();
    public List<String> readAllExtensions();

    /**
     * Holder pairing resId with rsmId. Because it is nested in an interface, it is implicitly
     * public and static. Its fields are public and not final, so any holder can be changed after
     * construction.
     */
    class ResultId {
        public int resId,  rsmId;

        public ResultId(int resId,  int rsmId) {
            this.resId = resId;
            this.rsmId = rsmId;
        }
    }
}
