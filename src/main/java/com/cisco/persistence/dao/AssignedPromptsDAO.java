package com.cisco.persistence.dao;

import com.cisco.persistence.entities.AssignedPromptsEntity;
import com.cisco.persistence.entitywrapper.AssignedPromptsBean;

import java.util.List;
import java.util.Set;

/**
 * Data Access Object interface for managing objects of type AssignedPromptsEntity
 * stored in com.cisco.persistence.entities.AssignedPromptsEntity.
 * 
 */
public interface AssignedPromptsDAO extends AbstractEntityDAO
{
    /**
     * This method inserts a prompt record.
     * 
     * @return List<Integer> instance of the created assigned prompt's ids.
     * @param prompt the prompts to create
     */
    public List<Integer> txCreate(List<AssignedPromptsEntity> prompt);

    /**
     * This method returns the list of Assigned prompts for a set of folder Ids
     * 
     * @return Set<AssignedPromptsBean> list of assigned prompts.
     */
    public Set<AssignedPromptsBean> readAll(final Set<String> promptDirectories);

    /**
     * This method returns the Assigned prompt entity for a particular assigned
     * prompt id
     * 
     * @param AssignedPromptId - the id for which the entity will be fetched.
     * @return AssignedPromptsEntity the assigned prompt entity.
     */
    public AssignedPromptsEntity readAssignedPromptEntity(final int AssignedPromptId);
    
    /**
     * Deactivate the assigned prompt for the given assignedPromptIds
     * @param assignedPromptIds
     */
    public void txDeactivateAssignedPrompt(List<Integer> assignedPromptIds);
    
    /**
     * For a given Assigned Prompt Id, update the assigned prompt entity.
     * 
     * @param ape
     *            - the assigned prompt entity to update.
     */
    public void txUpdateAssignedPrompt(AssignedPromptsEntity ape);
    
    /**
     * Returns the assigned prompt entities for the given ids.
     * 
     * @param apeList - List of assigned prompt ids
     */
    public List<AssignedPromptsEntity> getAssignedPromptsList(List<Integer> apeList);
}
