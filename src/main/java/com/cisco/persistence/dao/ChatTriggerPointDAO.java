package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ChatTriggerPointEntity;

import java.util.List;

/**
 * Same CRUD shape as ChatBubbleDAO, but txAdd returns nothing. A caller that needs the stored
 * trigger point has to read it back.
 */
public interface ChatTriggerPointDAO extends AbstractEntityDAO
{
    /**
     * Returns the list of all available triggerPoint.
     * 
     * @return The list of chat TriggerPoint.
     */
    List<ChatTriggerPointEntity> readAll();

    /**
     * Returns the Chat triggerPoint model for the given id.
     * 
     * @param id
     *            The id of the entity to read.
     * @return The ChatTriggerPointEntity
     */
    ChatTriggerPointEntity readById(int id);

    /**
     * Adds the ChatTriggerPointEntity.
     * 
     * @param chatTriggerPointEntity
     *            The entity to add.
     */
    void txAdd(ChatTriggerPointEntity chatTriggerPointEntity);

    /**
     * Updates the ChatTriggerPointEntity.
     * 
     * @param chatTriggerPointEntity
     *            The entity to update.
     */
    void txUpdate(ChatTriggerPointEntity chatTriggerPointEntity);

    /**
     * Deletes the ChatTriggerPointEntity for the given id.
     * 
     * @param id
     *            The id of ChatTriggerPointEntity to delete.
     */
    void txDelete(int id);
}
