/*
 * Declares listing, id lookup, adding, updating, deleting and counting of SkillEntity records,
 * plus a map of them keyed by Integer.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.SkillEntity;

import java.util.List;
import java.util.Map;

/**
 * Skill DAO
 */
public interface SkillDAO extends AbstractEntityDAO {

    public List<SkillEntity> readAll();

    public SkillEntity readById(int id);

    public int readCount(String name);

    public int txAdd(SkillEntity skill);

    /**
     * The description is passed as an int, not a String.
     */
    public void txUpdate(int id, String name, int description);

    public void txDelete(int id);

    public int readByCount();

    public Map<Integer, SkillEntity> getSkillEntityMap();
}
