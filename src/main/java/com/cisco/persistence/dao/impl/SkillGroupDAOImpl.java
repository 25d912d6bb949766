/*
 * Returns the rows of the named query SkillGroup.getAllSkillGroups as Object arrays, read from the
 * primary entity manager. The session is released in finally once the list has been obtained.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.SkillGroupDAO;

import java.util.List;

import javax.persistence.Query;

public class SkillGroupDAOImpl extends AbstractEntityDAOImpl implements SkillGroupDAO {
    @Override
    public List<Object[]> getAllSkillGroups(){
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid).createNamedQuery("SkillGroup.getAllSkillGroups");
            return query.getResultList();
        } finally {
            destroyEntityManagers(sid);
        }
    }
}
