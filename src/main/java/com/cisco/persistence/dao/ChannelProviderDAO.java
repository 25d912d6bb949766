package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ChannelProviderEntity;

import java.util.List;

/**
 * CRUD access to channel providers. readByType returns a list, so more than one provider can match
 * a type, while readById returns one entity. txAdd and txUpdate return nothing.
 */
public interface ChannelProviderDAO extends AbstractEntityDAO
{
    /**
     * Returns the list of all available channel providers.
     * 
     * @return The list of channel providers.
     */
    List<ChannelProviderEntity> readAll();

    /**
     * Returns the Channel Provider model for the given id.
     * 
     * @param id
     *            The id of the entity to read.
     * @return The ChannelProviderEntity
     */
    ChannelProviderEntity readById(int id);

    /**
     * Reads the Channel Provider for the given provider.
     * 
     * @param providerType The provider
     * @return List of ChannelProviderEntity.
     */
    List<ChannelProviderEntity> readByType(String providerType);

    /**
     * Adds the ChannelProviderEntity.
     * 
     * @param channelProviderEntity
     *            The entity to add.
     */
    void txAdd(ChannelProviderEntity channelProviderEntity);

    /**
     * Updates the ChannelProviderEntity.
     * 
     * @param channelProviderEntity
     *            The entity to update.
     */
    void txUpdate(ChannelProviderEntity channelProviderEntity);

    /**
     * Deletes the ChannelProviderEntity for the given id.
     * 
     * @param id
     *            The id of ChannelProviderEntity to delete.
     */
    void txDelete(int id);
}
