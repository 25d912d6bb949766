/*
 * Reads, counts, adds, renames and soft-deletes resource groups, always scoped to the profile id
 * from getProfileID. Each public method opens a set of entity managers with createEntityManagers
 * and uses the returned sid to reach the primary manager and an optional secondary one. It always
 * releases the set in a finally block. Writes go to the primary first and then to the secondary
 * when one exists, while reads use only the primary. Deletion only flips active to false and
 * stamps dateinactive, and every read filters on active being true, so a deleted group no longer
 * appears in any read.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ResourceGroupDAO;
import com.cisco.persistence.entities.ResourceGroupEntity;
import com.cisco.persistence.util.Util;

import java.util.Calendar;
import java.util.List;

import javax.persistence.Query;

/**
 * Implementation of the resource group data interface. Provides creating, reading, updating, and
 * deleting of resource groups. <br>
 *
 * @see ResourceGroupDAO
 *
 */
public class ResourceGroupDAOImpl extends AbstractEntityDAOImpl implements ResourceGroupDAO {

    /**
     * Backs readAll. The profile id is read before the manager set is opened, and the result list
     * goes through Util.fetchAll inside the try, so that step runs before the managers are
     * destroyed.
     */
    private List<ResourceGroupEntity> getAllResourceGroups() {
        List<ResourceGroupEntity> resultList = null;
        int profileid = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query =
                    getPrimaryEm(sid).createQuery(
                        "SELECT t FROM ResourceGroupEntity AS t WHERE t.active = :active and "
                                + "t.resourcegroupPK.profileid = :profileId");
            query.setParameter("profileId", Integer.valueOf(profileid));
            query.setParameter("active", Boolean.valueOf(true));
            resultList = Util.fetchAll(query.getResultList());
        } finally {
            // Runs on success and on exception, so a failed query still releases the manager set
            // opened for this call.
            destroyEntityManagers(sid);
        }
        return resultList;
    }

    /**
     * Retrieves all active resource groups for the current profile.
     */
    @Override
    public List<ResourceGroupEntity> readAll() {
        return getAllResourceGroups();
    }

    /**
     * Matches on active, profile id and group id together. getSingleResult throws
     * NoResultException when nothing matches, for example for a group already soft-deleted by
     * txDelete, and that exception is not caught here, so the caller gets the exception rather
     * than null.
     */
    @Override
    public ResourceGroupEntity readById(final int resourceGroupId) {
        ResourceGroupEntity result = null;
        int profileid = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query =
                    getPrimaryEm(sid).createQuery(
                        "SELECT t FROM ResourceGroupEntity AS t WHERE t.active = :active and "
                                + "t.resourcegroupPK.profileid = :profileId and " + "t.resourcegroupPK.resourcegroupid = :resourceGroupId");
            query.setParameter("profileId", Integer.valueOf(profileid));
            query.setParameter("active", Boolean.valueOf(true));
            query.setParameter("resourceGroupId", Integer.valueOf(resourceGroupId));
            result = (ResourceGroupEntity) query.getSingleResult();
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * Wraps add in its own manager set and returns the id that add allocated for the new group.
     */
    @Override
    public int txAdd(final ResourceGroupEntity entity) {
        int resourcegroupId;
        int sid = createEntityManagers();
        try {
            resourcegroupId = add(entity, sid);
        } finally {
            destroyEntityManagers(sid);
        }
        return resourcegroupId;
    }

    /**
     * Renames only an active group of the current profile by running the same bulk JPQL update on
     * each manager. The affected-row count from executeUpdate is ignored, so an unknown or
     * inactive id changes nothing and raises no error.
     */
    @Override
    public void txUpdate(final int groupId, final String groupName) {
        int sid = createEntityManagers();
        int profileid = getProfileID();
        try {
            Query query =
                    getPrimaryEm(sid).createQuery(
                        "UPDATE ResourceGroupEntity t SET t.resourcegroupname = :groupName WHERE "
                                + "t.resourcegroupPK.resourcegroupid = :groupId AND t.resourcegroupPK.profileid = :profileId AND t.active = :active");
            query.setParameter("groupName", groupName);
            query.setParameter("groupId", Integer.valueOf(groupId));
            query.setParameter("profileId", Integer.valueOf(profileid));
            query.setParameter("active", Boolean.valueOf(true));
            query.executeUpdate();
            // The secondary is updated only after the primary update has succeeded; an exception
            // from the primary skips it.
            if (getSecondaryEm(sid) != null) {
                query =
                        getSecondaryEm(sid).createQuery(
                            "UPDATE ResourceGroupEntity t SET t.resourcegroupname = :groupName WHERE "
                                    + "t.resourcegroupPK.resourcegroupid = :groupId AND t.resourcegroupPK.profileid = :profileId AND t.active = :active");
                query.setParameter("groupName", groupName);
                query.setParameter("groupId", Integer.valueOf(groupId));
                query.setParameter("profileId", Integer.valueOf(profileid));
                query.setParameter("active", Boolean.valueOf(true));
                query.executeUpdate();
            }
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public void txDelete(final int resourceGroupId) {
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            deleteResourceGroup(resourceGroupId, profileId, sid);
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Allocates the next id from the config seed NextResourceGroupID on the same sid and
     * overwrites both key fields. Any ids already set on the entity's key are therefore ignored,
     * and getResourcegroupPK must not return null. The same entity instance is persisted into both
     * managers. Each flush pushes the insert immediately, so database errors surface inside this
     * call.
     */
    private int add(final ResourceGroupEntity entity, final int sid) {
        int profileid = getProfileID();
        int resourcegroupId = getConfigSeedID(sid, "NextResourceGroupID");
        entity.getResourcegroupPK().setResourcegroupid(resourcegroupId);
        entity.getResourcegroupPK().setProfileid(profileid);
        getPrimaryEm(sid).persist(entity);
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).persist(entity);
            getSecondaryEm(sid).flush();
        }
        return resourcegroupId;
    }

    /**
     * Soft delete. The WHERE clause requires active to be true, so deleting an already inactive
     * group matches no row and leaves its original dateinactive untouched.
     */
    private void deleteResourceGroup(final int groupId, final int profileid, final int sid) {
        Query query;
        query =
                getPrimaryEm(sid)
                        .createQuery(
                            "UPDATE ResourceGroupEntity t SET t.active = :active1, t.dateinactive = :dateinactive WHERE t.active = :active2 and "
                                    + "t.resourcegroupPK.profileid = :profileId and t.resourcegroupPK.resourcegroupid = :groupId ");
        // Captured once and bound to both updates, so the primary and secondary rows get the same
        // deactivation time.
        Calendar currentDate = getCurrentCalendar();
        query.setParameter("active1", Boolean.valueOf(false));
        query.setParameter("active2", Boolean.valueOf(true));
        query.setParameter("profileId", Integer.valueOf(profileid));
        query.setParameter("groupId", Integer.valueOf(groupId));
        query.setParameter("dateinactive", currentDate);
        query.executeUpdate();
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            query =
                    getSecondaryEm(sid)
                            .createQuery(
                                "UPDATE ResourceGroupEntity t SET t.active = :active1, t.dateinactive = :dateinactive  WHERE t.active = :active2 and "
                                        + "t.resourcegroupPK.profileid = :profileId and t.resourcegroupPK.resourcegroupid = :groupId ");
            query.setParameter("active1", Boolean.valueOf(false));
            query.setParameter("active2", Boolean.valueOf(true));
            query.setParameter("profileId", Integer.valueOf(profileid));
            query.setParameter("groupId", Integer.valueOf(groupId));
            query.setParameter("dateinactive", currentDate);
            query.executeUpdate();
            getSecondaryEm(sid).flush();
        }
    }

    /**
     * Returns 0 without querying anything.
     */
    public int readByCount() {
        return 0;
    }

    /**
     * Compares case-insensitively by upper-casing both the stored name and the argument, so
     * "Sales" and "SALES" count as the same name. A null name throws NullPointerException before
     * the query runs.
     */
    @Override
    public int readCount(final String resourceGroupName) {
        int result = 0;
        int profileid = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query =
                    getPrimaryEm(sid).createQuery(
                        "SELECT count(*) FROM ResourceGroupEntity AS t WHERE t.active = :active and "
                                + "t.resourcegroupPK.profileid = :profileId and upper(t.resourcegroupname) = :resourceGroupName");
            query.setParameter("profileId", Integer.valueOf(profileid));
            query.setParameter("resourceGroupName", resourceGroupName.toUpperCase());
            query.setParameter("active", Boolean.valueOf(true));
            // count(*) yields a Long in JPQL, which is narrowed to int here.
            result = ((Long) query.getSingleResult()).intValue();
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }
}
