package com.cisco.persistence.dao.impl;

import com.cisco.persistence.entities.ReportingUserEntity;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import javax.persistence.Query;

/**
 * Data Access Object for querying ReportingUserEntity
 */
public class ReportingUserDAOImpl extends com.cisco.persistence.dao.impl.AbstractEntityDAOImpl implements com.cisco.persistence.dao.ReportingUserDAO {


    /**
     * Gets a List of all ReportingUserEntity instances for given profile in the database.
     * @return list of ReportingUserEntity instances
     * @throws SQLException
     */
    @Override
    public List<com.cisco.persistence.entities.ReportingUserEntity> readAll() throws SQLException
    {
        List<ReportingUserEntity> result = null;
        // Every query here is restricted to the profile id from getProfileID.
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            //fetch all records for given profileId.
            Query query =   getPrimaryEm(sid).createQuery("SELECT r FROM ReportingUserEntity r WHERE r.reportingUserEntityPK.profileid = :profileid");
            query.setParameter("profileid",profileId);
            // Reads come from the primary entity manager only.
            result = com.cisco.persistence.util.Util.fetchAll(query.getResultList());
        } finally {
            destroyEntityManagers(sid);
        }
        return  result;
    }

    /**
     * Gets a particular ReportingUserEntity instance by the resourceloginid for the current user's profile from the database.
     * @param resourceloginid the resourceloginid representing the user to be retrieved
     * @return ReportingUserEntity
     * @throws SQLException
     */
    @Override
    public com.cisco.persistence.entities.ReportingUserEntity read(String resourceloginid) throws SQLException
    {
        ReportingUserEntity result = null;
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query =   getPrimaryEm(sid).createQuery("SELECT r FROM ReportingUserEntity r" +
                                           " WHERE r.reportingUserEntityPK.resourceloginid = :resourceloginid" +
                                           " and r.reportingUserEntityPK.profileid = :profileid");
            query.setParameter("profileid", profileId);
            query.setParameter("resourceloginid", resourceloginid);
            // Under standard JPA, getSingleResult throws when no row or more than one row matches,
            // so this method does not return null for a missing user.
            result = (ReportingUserEntity) query.getSingleResult();
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * Deletes a collection of specified ReportingUserEntity from database for a given profile.
     * @param reportingUsers the collection of reporting users to delete.
     * @throws SQLException
     */
    @Override
    public void txDelete(Collection<com.cisco.persistence.entities.ReportingUserEntity> reportingUsers) throws SQLException
    {
        // The profile id comes from getProfileID, not from each entity's key. Only resourceloginid
        // is taken from the entity.
        String deleteQueryString = "DELETE FROM ReportingUserEntity r " +
    			     "WHERE r.reportingUserEntityPK.resourceloginid = :resourceloginid " +
    			     "and r.reportingUserEntityPK.profileid = :profileid";
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            for (ReportingUserEntity reportingUser : reportingUsers) {

                // Primary DB
                javax.persistence.Query query = getPrimaryEm(sid).createQuery(deleteQueryString);
                query.setParameter("profileid", profileId);
                query.setParameter("resourceloginid", reportingUser.getReportingUserEntityPK().getResourceloginid());
                // The primary statement runs before the secondary one for each user. If the
                // secondary fails, the loop stops after the primary delete for that user has
                // already run.
                query.executeUpdate();

                // Secondary DB
                if (getSecondaryEm(sid) != null) {
                    query = getSecondaryEm(sid).createQuery(deleteQueryString);
                    query.setParameter("profileid", profileId);
                    query.setParameter("resourceloginid", reportingUser.getReportingUserEntityPK().getResourceloginid());
                    query.executeUpdate();
                }
            }
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Updates a collection of specified ReportingUserEntity instances in the database for a given profile.
     * Only the resourcetype and the emailaddress fields will be modified.
     * @param reportingUsers the collection of reportingUserEntity updates.
     * @throws SQLException
     */
    @Override
    public void txUpdate(Collection<com.cisco.persistence.entities.ReportingUserEntity> reportingUsers) throws SQLException
    {
        // Only resourcetype and resourceemailid change. The query is rebuilt for every user, first
        // against the primary and then against the secondary.
        String updateQueryString = "UPDATE ReportingUserEntity as r " +
                  "SET r.resourcetype=:resourcetype, " +
                   "r.resourceemailid=:resourceemailid " +
                   "where r.reportingUserEntityPK.profileid=:profileid " +
                   "AND r.reportingUserEntityPK.resourceloginid=:resourceloginid";
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            // An empty collection issues no statements.
            for (ReportingUserEntity reportingUser : reportingUsers) {
                javax.persistence.Query query = getPrimaryEm(sid).createQuery(updateQueryString);
                query.setParameter("profileid", profileId);
                query.setParameter("resourceloginid", reportingUser.getReportingUserEntityPK().getResourceloginid());
                query.setParameter("resourcetype", reportingUser.getResourcetype());
                query.setParameter("resourceemailid",reportingUser.getResourceemailid());
                query.executeUpdate();

                // Secondary DB
                if (getSecondaryEm(sid) != null) {
                    query = getSecondaryEm(sid).createQuery(updateQueryString);
                    query.setParameter("profileid", profileId);
                    query.setParameter("resourceloginid", reportingUser.getReportingUserEntityPK().getResourceloginid());
                    query.setParameter("resourcetype", reportingUser.getResourcetype());
                    query.setParameter("resourceemailid",reportingUser.getResourceemailid());
                    query.executeUpdate();
                }
            }
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Adds a list of specified ReportingUserEntity instances to the database for the given profile.
     * @param reportingUsers the List of ReportingUserEntity objects to add.
     * @throws SQLException
     */
    @Override
    public void txAdd(Collection<com.cisco.persistence.entities.ReportingUserEntity> reportingUsers) throws SQLException
    {
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            for (ReportingUserEntity reportingUser : reportingUsers) {
                // set the ProfileId to the current users
                reportingUser.getReportingUserEntityPK().setProfileid(profileId);
                getPrimaryEm(sid).persist(reportingUser);

                // Secondary DB
                if (getSecondaryEm(sid) != null) {
                    // The same object is passed to both entity managers.
                    getSecondaryEm(sid).persist(reportingUser);
                }
            }
            // One flush after the loop sends all pending inserts before the managers are
            // destroyed. Errors from any of those inserts can surface here rather than at persist.
            getPrimaryEm(sid).flush();
            if (getSecondaryEm(sid) != null) {
                getSecondaryEm(sid).flush();
            }
        } finally {
            destroyEntityManagers(sid);
        }
    }
}
