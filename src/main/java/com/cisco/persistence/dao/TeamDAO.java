package com.cisco.persistence.dao;

import java.util.List;

/**
 * Queries from Team Table
 */
public interface TeamDAO extends AbstractEntityDAO {

    /**
     * Queries from Team Table
     * @param resourceGoupId
     * @return	retrieves team names based on resource group
     */
    public List readAll(int resourceGoupId);

    /**
     * Queries from Team Table, based on Team ID
     *
     * @param id			Team ID in question
     * @param resourceGroupId
     * @return				retrieves team names based on Team ID
     */
    public List readById(int id, int resourceGroupId);

    /**
     * Queries from Team Table, based on Team name
     *
     * @param name			Name of the team in question
     * @param resourceGroupId
     * @return				retrieves team names based on team name
     */
    public List readByName(String name, int resourceGroupId);

    /**
     * Creates a new team based on Resource Group ID and Team name with "isDeleted" set to 1
     *
     * @param resourceGroup Resource Group ID
     * @param name			Name of the team in question
     * @return				Auto generated Team ID
     */
    public int txCreateDefaultTeam(int resourceGroup, String name, int csqs);

    /**
     * Creates a new team based on Resource Group ID and Team name
     *
     * @param resourceGroupId	ID of Resource Group in question
     * @param teamName			Team Name in question
     * @param teamDescription	Description of the Team
     * @param associateSupervisorList	List of Supervisors associated with team
     * @param associateCsqList	List of CSQ associated with this team
     * @return					Auto Generated ID of created team
     */
    public int txAddExt(int resourceGroupId, String teamName, String teamDescription,
    		String[] associateSupervisorList, String[] associateCsqList, int isDeleted, short sourceResGroup, boolean isRealTime, boolean isReporting);

    /**
     * Updates the team name and description based on Team ID
     * @param teamId			Team ID in question
     * @param resourceGroupId	ID of Resource Group in question
     * @param teamName			Team Name in question
     * @param teamDescription	Description of the Team
     * @param associateSupervisorList	List of Supervisors associated with team
     * @param associateCsqList	List of CSQ associated with this team
     */
    public void txUpdateTeam(int teamId, String teamName, String teamDescription,
    		String[] deassociateSupervisorList, String[] dessociateCsqList, int resourceGroupId,String changedTeamName,
    		String[] associateSupervisorList, String[] associateCsqList, short sourceResGroup, boolean isRealTime, boolean isreporting);

    /**
     * Deletes Supervisor Team mapping with Supervisor ID and Team Id
     * @param teamId		Team Id in question
     * @param supervisorId	Supervisor Id of Supervisor in question
     */
    public void txDeleteSupervisorForTeam(int teamId, int supervisorId, String loginId, int isPrimaryOrSecondary);

    /**
     * Reads CSQ for a team based on Team Id
     * @param teamId		Team Id in question
     * @return				List Of CSQ
     */
    public List readCsqForTeam(int teamId, int resGrpID);

    /**
     * Reads Supervisor for a team based on Team Id
     * @param teamId		Team Id in question
     * @return				List Of Supervisor
     */
    public List readSupervisorByTeam(int teamId, int resGrpID);

    /**
     * Reads Primary and Secondary Supervisor based on Team Id and Resource Id
     * @param teamId		Team Id in question
     * @param resourceId		Resource Id in question
     * @return				List Of Supervisor
     */
    public List readPrimSecSupervisor(int teamId, int resGrpID,int resourceId);

    /**
     * Reads Resource Id for a team based on Team Id
     * @param teamId		Team Id in question
     * @return				List Of Resource Id
     */
    public List readResIdForTeam(int teamId, int resGrpID);

    /**
     * Deletes Team based on Team Id
     * @param teamId		Team Id in question
     */
    public void txDeleteTeam(int teamId, int resGrpID, int updateVal);

    /**
     * Reads Team Count based on Team Name
     * @return		Count of teams
     */
    public int readCount(String name);
    
    /**
     * This method gives user Id of the supervisor for which we need to display all teams
     * and team name from where we need to return back
     * @param loginId
     * @param resGrpId
     */
    public List<String> getAllTeamNamesManagedByAndAssignedForAUserIDInPast(String loginId, int resGrpId);

    /**
     * This method gives user loginId of the supervisor for which we need to display all teams
     * @param loginId
     * @param resGrpId
     */
    public List<String> getAllTeamNamesManagedByAndAssignedForAUserID(String loginId, int resGrpId);
    
    /**
	 * This method gives details of Team_Name, CSQ_Name associated to team for a
	 * given teamId.
	 * 
	 * Method will return Team_Name (not more than one though, as well as CSQ_Name)
	 * 
	 * @param teamId
	 */
    public List<Object[]> getAllTeamsAssociatedCsqs(int teamId);
}
