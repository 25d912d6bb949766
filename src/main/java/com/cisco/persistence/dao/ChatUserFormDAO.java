package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ChatUserFormEntity;

import java.util.List;

/**
 * readById takes a widget id and returns a list, since a widget can have several forms. txAdd
 * returns an int.
 */
public interface ChatUserFormDAO extends AbstractEntityDAO
{
    /**
     * Returns the list of all available forms.
     * 
     * @return The list of chat form.
     */
    List<ChatUserFormEntity> readAll();

    /**
     * Returns the Chat Form Model for the given Widgetid.
     * 
     * @param id
     *            The id of the entity to read.
     * @return The ChatUserFormEntity
     */
    List<ChatUserFormEntity> readById(int id);

    /**
     * Adds the ChatUserFormEntity.
     * 
     * @param chatBubbleEntity
     *            The entity to add.
     */
    int txAdd(ChatUserFormEntity chatBubbleEntity);

    /**
     * Deletes the ChatUserFormEntity for the given id.
     * 
     * @param id
     *            The id of ChatUserFormEntity to delete.
     */
    void txDelete(int id);
}
