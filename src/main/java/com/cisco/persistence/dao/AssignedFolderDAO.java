package com.cisco.persistence.dao;

import com.cisco.persistence.entities.AssignedFolderEntity;

import java.util.List;
import java.util.Map;

/**
 * Data Access Object interface for managing objects of type AssignedFolderEntity
 * stored in com.cisco.persistence.entities.AssignedFolderEntity.
 * 
 */
public interface AssignedFolderDAO extends AbstractEntityDAO
{
    /**
     * This method inserts assigned folder records.
     * 
     * @return Map<String, Integer> of the created assigned folders.
     * @param folder the folders to create
     */
    public Map<String, Integer> txCreate(List<AssignedFolderEntity> folder);
    
    /** 
     * This method returns a list of all currently associated folders
     * @return List<AssignedFolderEntity> list of folders.
     */
    @SuppressWarnings("unchecked")
    public List<AssignedFolderEntity> getAllAssignedFolderPaths();
    
    /**
     * Update the assigned folders on the data base for every row in the assignedFolders list
     * @param assignedFolders
     */
    public void txUpdateAssignedFolders(List<AssignedFolderEntity> assignedFolders);
    
    /**
     * Deactivate the assigned folders on the data base for every id in the ids list
     * @param ids
     */
    public void txDeactivateAssignedFolderEntities(List<Integer> ids);
}
