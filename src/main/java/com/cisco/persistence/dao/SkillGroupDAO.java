/*
 * Declares one query that returns skill groups as untyped Object arrays.
 */
package com.cisco.persistence.dao;

import java.util.List;

/**
 * SkillGroup DAO
 */
public interface SkillGroupDAO extends AbstractEntityDAO {

    public List<Object[]> getAllSkillGroups();
}
