/*
 * Declares listing, lookup by id, adding, renaming by id, deletion and a name-based count for
 * ResourceGroupEntity records.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ResourceGroupEntity;

import java.util.List;

/**
 * Rsource Group DAO
 */
public interface ResourceGroupDAO extends AbstractEntityDAO {

    public List<ResourceGroupEntity> readAll();

    public ResourceGroupEntity readById(int id);

    public int txAdd(ResourceGroupEntity resourceGroup);

    /**
     * The update takes only the id and a new name, not a full entity.
     */
    public void txUpdate(int id, String name);

    public void txDelete(int id);

    public int readCount(String name);

}
