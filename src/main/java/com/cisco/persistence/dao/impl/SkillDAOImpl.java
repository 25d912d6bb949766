/*
 * Stores and reads skills that belong to the current profile. Reads use only the primary entity
 * manager; writes go to the primary and, when one exists, to the secondary entity manager. Each
 * public method opens a session with createEntityManagers, reaches both managers through the
 * returned sid, and releases it in a finally block, so the session is closed even when a query
 * throws. Every read filters on active = true. Deleting a skill never removes rows: it clears the
 * active flag on the skill, on its skill-group rows and on its resource-skill mappings. New skill
 * ids come from the NextSkillID config seed.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.SkillDAO;
import com.cisco.persistence.entities.SkillEntity;
import com.cisco.persistence.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

public class SkillDAOImpl extends AbstractEntityDAOImpl implements SkillDAO {

    /**
     * Returns every active skill of the profile given by getProfileID. Both readAll and
     * getSkillEntityMap are built on this method.
     */
    private List<SkillEntity> getAllSkills() {
        List<SkillEntity> result = null;
        int profileId = getProfileID();
        // sid ties this method to the entity managers opened here. Every getPrimaryEm call in this
        // method must pass it, and the finally block must release it exactly once.
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid).
                    createQuery("SELECT t FROM SkillEntity AS t WHERE t.active = :active and t.skillEntityPK.profileid = :profileId");
            query.setParameter("profileId", profileId);
            query.setParameter("active", true);

            // Util.fetchAll runs inside the try, while the session is still open, before
            // destroyEntityManagers closes it.
            result = Util.fetchAll(query.getResultList());
        }
        finally {
            destroyEntityManagers(sid);
        }
        return  result;
    }
    @Override
    public List<SkillEntity> readAll() {
        return getAllSkills();
    }
    /**
     * Keys each skill by its skillid. All rows share one profile id, so skillid alone tells them
     * apart. If two rows had the same skillid, the one later in the list would replace the earlier
     * one. For example, skills 3 and 7 give {3 -> skill3, 7 -> skill7}, and no active skills give
     * an empty map.
     */
    @Override
    public Map<Integer, SkillEntity> getSkillEntityMap() {
        Map<Integer, SkillEntity> skillEntityMap = new HashMap<Integer, SkillEntity>();
        List<SkillEntity> skillEntityList = getAllSkills();
        for (SkillEntity entity : skillEntityList) {
            skillEntityMap.put(entity.getSkillEntityPK().getSkillid(), entity);
        }
        return skillEntityMap;
    }

    /**
     * getSingleResult throws NoResultException when no active skill matches. So an unknown or
     * deactivated skillId raises an exception instead of returning null. It throws
     * NonUniqueResultException if more than one row matches.
     */
    @Override
    public SkillEntity readById(int skillId) {
        SkillEntity result = null;
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid).
                    createQuery("SELECT t FROM SkillEntity AS t WHERE t.active = :active and " +
                            "t.skillEntityPK.profileid = :profileId and " +
                            "t.skillEntityPK.skillid = :skillId");
            query.setParameter("profileId", profileId);
            query.setParameter("skillId", skillId);
            query.setParameter("active", true);

            result = (SkillEntity) query.getSingleResult();
        }
        finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * JPQL count(*) yields a Long, which is narrowed with intValue.
     */
    @Override
    public int readByCount() {
        int result = 0;
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid).
                    createQuery("SELECT count(*) FROM SkillEntity as t WHERE t.active = :active and t.skillEntityPK.profileid = :profileId");
            query.setParameter("profileId", profileId);
            query.setParameter("active", true);

            result = ((Long) query.getSingleResult()).intValue();
        }
        finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * The match ignores case. The stored name is uppercased in the query and the argument is
     * uppercased in Java, so "java" or "JAVA" both count a skill stored as "Java". A null
     * skillName throws NullPointerException before any query runs.
     */
    @Override
    public int readCount(String skillName) {
        int result = 0;
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid).
                    createQuery("SELECT count(*) FROM SkillEntity AS t WHERE t.active = :active and " +
                            "t.skillEntityPK.profileid = :profileId and upper(t.skillname) = :skillName");
            query.setParameter("profileId", profileId);
            query.setParameter("skillName", skillName.toUpperCase());
            query.setParameter("active", true);

            result = ((Long) query.getSingleResult()).intValue();
        }
        finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * Sets active to true and clears dateinactive before storing. An entity object that carried a
     * deactivated state is therefore saved as a live skill. Returns the seeded id chosen by add.
     */
    @Override
    public int txAdd(SkillEntity entity) {
        int sid = createEntityManagers();
        int skillid;
        try {
            entity.setActive(true);
            entity.setDateinactive(null);
            skillid = add(entity, sid);
        }
        finally {
            destroyEntityManagers(sid);
        }
        return skillid;
    }

    @Override
    public void txUpdate(int skillId, String skillName, int profileId) {
        int sid = createEntityManagers();
        try {
            profileId = getProfileID();
            // Renames only the row that is still active and matches both the skill id and the
            // profile. Deactivated rows keep their old name.
            Query query = getPrimaryEm(sid).
                    createQuery("UPDATE SkillEntity t SET t.skillname=:skillName WHERE t.skillEntityPK.skillid = :skillId AND " +
                            "t.skillEntityPK.profileid = :profileId AND t.active = :active");
            query.setParameter("skillId", skillId);
            query.setParameter("skillName", skillName);
            query.setParameter("profileId", profileId);
            query.setParameter("active", true);
            query.executeUpdate();
            // Runs the same update, with the same four parameters, on the secondary manager so
            // both stores keep the same name. It is skipped when there is no secondary.
            if (getSecondaryEm(sid) != null) {
                query = getSecondaryEm(sid).
                        createQuery("UPDATE SkillEntity t SET t.skillname=:skillName WHERE t.skillEntityPK.skillid = :skillId AND " +
                                "t.skillEntityPK.profileid = :profileId AND t.active = :active");
                query.setParameter("skillId", skillId);
                query.setParameter("skillName", skillName);
                query.setParameter("profileId", profileId);
                query.setParameter("active", true);
                query.executeUpdate();
            }
        }
        finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Deactivates the skill in three steps on one sid: the skill row, then its skill-group rows,
     * then its resource-skill mappings. The profile id is read once, so all three steps target the
     * same profile. Each step touches only rows that are still active, so repeating the delete
     * changes nothing more.
     */
    @Override
    public void txDelete(int skillId) {
        int sid = createEntityManagers();
        int profileId = getProfileID();
        try {
            deleteSkill(skillId, profileId, sid);
            deleteSkillGroup(skillId, profileId, sid);
            deleteResourceSkillMapping(skillId, profileId, sid);
        }
        finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Draws the next id from the NextSkillID seed through the same session. It fills both key
     * parts, then persists and flushes on the primary so the insert is sent at once. Afterwards it
     * persists the same entity object on the secondary. Any key the caller set is overwritten.
     */
    private int add(SkillEntity entity, int sid) {
        int skillId = getConfigSeedID(sid, "NextSkillID");
        entity.getSkillEntityPK().setProfileid(getProfileID());
        entity.getSkillEntityPK().setSkillid(skillId);
        getPrimaryEm(sid).persist(entity);
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).persist(entity);
            getSecondaryEm(sid).flush();
        }
        return skillId;
    }

    private void deleteSkill(int skillId, int profileId, int sid) {
        // active1 (false) is the value written and active2 (true) is the filter. Two parameters
        // are needed because the same field is both set and tested. Only rows that are still
        // active get the flag cleared and dateinactive stamped.
        Query query = getPrimaryEm(sid).
                createQuery("UPDATE SkillEntity t SET t.active = :active1, t.dateinactive = :date WHERE t.active = :active2 and " +
                        "t.skillEntityPK.profileid = :profileId and t.skillEntityPK.skillid = :skillId ");
        query.setParameter("date", getCurrentCalendar());
        query.setParameter("skillId", skillId);
        query.setParameter("profileId", profileId);
        query.setParameter("active1", false);
        query.setParameter("active2", true);
        query.executeUpdate();
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            query = getSecondaryEm(sid).
                    createQuery("UPDATE SkillEntity t SET t.active = :active1, t.dateinactive = :date WHERE t.active = :active2 and" +
                            " t.skillEntityPK.profileid = :profileId and t.skillEntityPK.skillid = :skillId ");
            // getCurrentCalendar is called again here, so the secondary's dateinactive can differ
            // slightly from the primary's.
            query.setParameter("date", getCurrentCalendar());
            query.setParameter("skillId", skillId);
            query.setParameter("profileId", profileId);
            query.setParameter("active1", false);
            query.setParameter("active2", true);
            query.executeUpdate();
            getSecondaryEm(sid).flush();
        }
    }
    /**
     * Clears only the active flag on the skill's skill-group rows. Unlike deleteSkill, it writes
     * no inactive date.
     */
    private void deleteSkillGroup(int skillId, int profileId, int sid) {
        Query query = getPrimaryEm(sid).
                createQuery("UPDATE SkillGroupEntity t SET t.active = :active1 WHERE t.active = :active2 and " +
                        "t.skillGroupEntityPK.profileid = :pProfileId and t.skillGroupEntityPK.skillid = :pSkillId ");
        query.setParameter("active1", false);
        query.setParameter("active2", true);
        query.setParameter("pProfileId", profileId);
        query.setParameter("pSkillId", skillId);
        query.executeUpdate();
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            query = getSecondaryEm(sid).
                    createQuery("UPDATE SkillGroupEntity t SET t.active = :active1 WHERE t.active = :active2  and t.skillGroupEntityPK" +
                            ".profileid = :pProfileId and t.skillGroupEntityPK.skillid = :pSkillId ");
            query.setParameter("active1", false);
            query.setParameter("active2", true);
            query.setParameter("pProfileId", profileId);
            query.setParameter("pSkillId", skillId);
            query.executeUpdate();
            getSecondaryEm(sid).flush();
        }
    }
    /**
     * Clears the active flag on every active resource-to-skill mapping of this skill in the
     * profile, first on the primary and then on the secondary.
     */
    private void deleteResourceSkillMapping(int skillId, int profileId, int sid) {
        Query query = getPrimaryEm(sid).
                createQuery("UPDATE ResourceSkillMappingEntity t SET t.active = :active1 WHERE t.active = :active2 and " +
                        "t.resourceSkillMappingEntityPK.profileid = :pProfileId and t.resourceSkillMappingEntityPK.skillid = :pSkillId ");
        query.setParameter("active1", false);
        query.setParameter("active2", true);
        query.setParameter("pProfileId", profileId);
        query.setParameter("pSkillId", skillId);
        query.executeUpdate();
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            query = getSecondaryEm(sid).
                    createQuery("UPDATE ResourceSkillMappingEntity t SET t.active = :active1 " +
                            "WHERE t.active = :active2 and t.resourceSkillMappingEntityPK.profileid = :pProfileId and " +
                            "t.resourceSkillMappingEntityPK.skillid = :pSkillId ");
            query.setParameter("active1", false);
            query.setParameter("active2", true);
            query.setParameter("pProfileId", profileId);
            query.setParameter("pSkillId", skillId);
            query.executeUpdate();
            getSecondaryEm(sid).flush();
        }
    }
}
