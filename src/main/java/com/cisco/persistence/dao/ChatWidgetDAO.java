package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ChatWidgetEntity;

import java.util.List;

public interface ChatWidgetDAO extends AbstractEntityDAO
{
    /**
     * Returns the list of all available widget.
     *
     * @return The list of chat widget.
     */
    List<ChatWidgetEntity> readAll();

    /**
     * Returns the Chat Widget model for the given id.
     *
     * @param id
     *            The id of the entity to read.
     * @return The ChatWidgetEntity
     */
    ChatWidgetEntity readById(int id);

    /**
     * Reads several widgets by id in one call rather than one readById call per id.
     */
    List<ChatWidgetEntity> readAllByIDs(List<Integer> ids);

    /**
     * Returns the Chat Widget model for the given name.
     *
     * @param widgetName
     *            The name of the entity to read.
     * @return The ChatWidgetEntity
     */
    ChatWidgetEntity readByName(String widgetName);

    /**
     * Adds the ChatWidgetEntity.
     *
     * @param widget
     *            The entity to add.
     */
    void txAdd(ChatWidgetEntity widget);

    /**
     * Updates the ChatWidgetEntity.
     *
     * @param widget
     *            The entity to update.
     */
    void txUpdate(ChatWidgetEntity widget);

    /**
     * Deletes the ChatWidgetEntity for the given id.
     *
     * @param id
     *            The id of ChatWidgetEntity to delete.
     */
    void txDelete(int id);

    /**
     * Takes the same id list as readAllByIDs. Both are declared here, so check which one a caller
     * uses before changing either.
     */
    List<ChatWidgetEntity> readForIds(final List<Integer> ids);
}
