package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ChatBubbleEntity;

import java.util.List;

/**
 * Only txCreate returns a value. The messages of a bubble are kept separately by
 * ChatBubbleMessageDAO under the bubble id.
 */
public interface ChatBubbleDAO extends AbstractEntityDAO
{
    /**
     * Returns the list of all available bubble.
     * 
     * @return The list of chat bubble.
     */
    List<ChatBubbleEntity> readAll();

    /**
     * Returns the Chat Bubble model for the given id.
     * 
     * @param id
     *            The id of the entity to read.
     * @return The ChatBubbleEntity
     */
    ChatBubbleEntity readById(int id);

    /**
     * Adds the ChatBubbleEntity.
     * 
     * @param chatBubbleEntity
     *            The entity to add.
     */
    int txCreate(ChatBubbleEntity chatBubbleEntity);

    /**
     * Updates the ChatBubbleEntity.
     * 
     * @param chatBubbleEntity
     *            The entity to update.
     */
    void txUpdate(ChatBubbleEntity chatBubbleEntity);

    /**
     * Deletes the ChatBubbleEntity for the given id.
     * 
     * @param id
     *            The id of ChatBubbleEntity to delete.
     */
    void txDelete(int id);
}
