package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ChatBubbleMessageEntity;
import com.cisco.persistence.entitywrapper.ChatBubbleMessageBean;

import java.util.List;

/**
 * Messages are written per bubble: txCreate and txUpdate take a bubble id with the whole bean list
 * for it. readById returns beans, while readAll returns raw entities.
 */
public interface ChatBubbleMessageDAO extends AbstractEntityDAO
{
    /**
     * Adds the ChatBubbleMessageEntity.
     * 
     * @param list
     *            of the entity to add.
     */
    void txCreate(final int bubbleId, final List<ChatBubbleMessageBean> beans);

    /**
     * Returns the Chat Bubble messages for the given id.
     * 
     * @param id
     *            The id of the entity to read.
     * @return The list of ChatBubbleMessageBean
     */
    List<ChatBubbleMessageBean> readById(int id);

    /**
     * Returns the list of all available bubble messages.
     * 
     * @return The list of chat bubble messages.
     */
    List<ChatBubbleMessageEntity> readAll();

    /**
     * Updates the ChatBubbleEntity.
     * 
     * @param list
     *            of the entity to add.
     */
    void txUpdate(final int bubbleId, final List<ChatBubbleMessageBean> beans);

    /**
     * Deletes the ChatBubbleEntity for the given id.
     * 
     * @param id
     *            The id of ChatBubbleEntity to delete.
     */
    void txDelete(int id);
}
