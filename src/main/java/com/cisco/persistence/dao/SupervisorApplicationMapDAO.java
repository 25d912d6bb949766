/*
 * Declares mappings from supervisor login IDs to CSQ ids as SupervisorApplicationMapEntity
 * records: create, read all, bulk update from a list, and delete; every write declares a broad
 * Exception.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.SupervisorApplicationMapEntity;

import java.util.List;

/**
 * Supervisor Application DAO
 */
public interface SupervisorApplicationMapDAO extends AbstractEntityDAO {

    public void txCreate(String supervisorLoginId, int csqId) throws Exception;

    public List<SupervisorApplicationMapEntity> readAll(String supervisorLoginId);

    public void txUpdate(String supervisorLoginId, List<Integer> csqIdList) throws Exception;

    public void txDelete(String supervisorLoginId, int csqId) throws Exception;

    /**
     * This overload takes only a CSQ id, with no supervisor login ID.
     */
    public void txDelete(int csqId) throws Exception;
}
