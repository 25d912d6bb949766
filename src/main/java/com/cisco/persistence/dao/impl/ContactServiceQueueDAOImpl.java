/*
 * Data-access object for contact service queues (CSQs) and the skill-group, team, campaign and
 * resource rows tied to them, run as JPQL and native SQL through JPA entity managers. Each public
 * method opens a session with createEntityManagers, queries the primary manager for that session
 * id, and releases it in a finally block. Each write helper in the creation and deletion paths
 * repeats its write on the secondary manager whenever getSecondaryEm returns non-null. Creating or
 * re-saving a queue runs txAdd → saveCSQ (ids from ConfigSeed, placeholder skill group, new queue
 * record) → skill group rows → activateCSQ → txOrderResource for each agent. Deletion only sets
 * rows inactive, so reads filter on the active flag and, in several methods, on the profile from
 * getProfileID.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ContactServiceQueueDAO;
import com.cisco.persistence.entities.ContactServiceQueueEntity;
import com.cisco.persistence.entities.CsqNameIdMap;
import com.cisco.persistence.entities.SkillCompetenceMap;
import com.cisco.persistence.entities.SkillGroupEntity;
import com.cisco.persistence.entities.TeamCsqMappingEntity;
import com.cisco.persistence.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ContactServiceQueueDAOImpl extends AbstractEntityDAOImpl implements
        ContactServiceQueueDAO {

    private static final Logger log = Logger.getLogger("com.cisco.persistence.dao.impl.ContactServiceQueueDAOImpl");

    /**
     * Queue type value passed to readByType by readCSQIdsBySkillCompetenceMaps; with
     * QUEUE_TYPE_EMAIL it gives the two types that readAvailableCSQs also selects with queuetype
     * IN (1, 2).
     */
    private static final short QUEUE_TYPE_CHAT = 2;

    private static final short QUEUE_TYPE_EMAIL = 1;

    /**
     * Returns the campaign ids from active campaigncsqmap rows for one CSQ, or an empty list when
     * none match. Each value is cast to Integer, so any other value type from the native query
     * throws ClassCastException.
     */
    @Override
    public List<Integer> getCampaignIDs(int csqId) {
        List<Integer> result = new ArrayList<>(20);
        // The session id names the entity managers used below; the finally block releases it even
        // when the query throws.
        int sid = createEntityManagers();
        try {
            Query q = getPrimaryEm(sid).createNativeQuery(
                    "select campaignid from campaigncsqmap where active=:active and csqID = :csqId")
                    .setParameter("active", true)
                    .setParameter("csqId", csqId);
            List list = Util.fetchAll(q.getResultList());
            for (Object obj : list) {
                result.add((Integer) obj);
            }
            if (log.isDebugEnabled()) {
                log.debug("Found " + result.size() + " CampaignIDs for CSQID " + csqId);
            }
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * Returns active CSQs matching whichever of csqID and csqName is non-null; with both null it
     * returns every active CSQ. No profile filter is applied here.
     */
    public List<ContactServiceQueueEntity> readContactServiceQueue(String csqID, String csqName) {
        List<ContactServiceQueueEntity> result = new ArrayList<>(20);
        int sid = createEntityManagers();
        try {
            // Each filter is appended and later bound under the same null check, so a named
            // parameter appears in the query exactly when it is set; for example csqID "12" and
            // csqName "sales" give q.contactservicequeueid = 12 AND upper(q.csqname) = 'SALES'.
            StringBuffer queryStr = new StringBuffer(200);
            queryStr.append("SELECT q FROM ContactServiceQueueEntity AS q WHERE q.active = :active ");
            if (csqID != null) {
                queryStr.append("AND q.contactservicequeueid = :csqID ");
            }

            if (csqName != null) {
                queryStr.append("AND upper(q.csqname) = :CSQName ");
            }
            Query query = getPrimaryEm(sid).createQuery(queryStr.toString());
            query.setParameter("active", true);
            if (csqID != null) {
                // A csqID that is not a decimal integer makes parseInt throw NumberFormatException
                // before the query runs, and the finally block still destroys the managers.
                query.setParameter("csqID", Integer.parseInt(csqID));
            }
            if (csqName != null) {
                // Both sides are upper-cased, so "Sales", "SALES" and "sales" all match the same
                // queue.
                query.setParameter("CSQName", csqName.toUpperCase());
            }
            List list = Util.fetchAll(query.getResultList());
            for (Object obj : list) {
                result.add((ContactServiceQueueEntity) obj);
            }
            if (log.isDebugEnabled()) {
                log.debug("Found " + result.size() + " ContactServiceQueueEntities");
            }
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * This method is used to fetch all the active csq records of the current
     *         profile.
     *
     * @return list returns a list of all the csq's
     *
     */
    private List<ContactServiceQueueEntity> getAllContactServiceQueues() {
        // Stays null only if fetchAll throws; otherwise it holds the fetched list, which may be
        // empty.
        List<ContactServiceQueueEntity> result = null;
        // Only active rows of the current profile are returned, so inactive earlier records of a
        // queue are left out.
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid).createQuery(
                    "SELECT t FROM ContactServiceQueueEntity AS t "
                            + "WHERE t.active = :active and t.profileid = :profileid");
            query.setParameter("profileid", profileId);
            query.setParameter("active", true);
            result = Util.fetchAll(query.getResultList());
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * Counts active CSQ records of the current profile.
     */
    @Override
    public int readByCount() {
        int result = 0;
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid).createQuery(
                    "SELECT count(*) FROM ContactServiceQueueEntity AS t "
                            + "WHERE t.active = :active and t.profileid = :profileid");
            query.setParameter("profileid", profileId);
            query.setParameter("active", true);
            // JPQL count(*) yields a Long, hence the cast before narrowing to int.
            result = ((Long) query.getSingleResult()).intValue();
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.cisco.persistence.dao.ContactServiceQueueDAO#readAll()
     */
    public List<ContactServiceQueueEntity> readAll() {
        // Same result as getAllContactServiceQueues: active CSQs of the current profile.
        List<ContactServiceQueueEntity> csqEntityList = getAllContactServiceQueues();
        return csqEntityList;
    }

    /**
     * Returns rows of the form {SkillGroupEntity, SkillEntity} for the active skill group sgID in
     * the current profile, each skill group row joined to the skill with the same skill id and
     * profile.
     */
    public List<Object[]> getSkillGrpEntityList(int rpType, int rgID,
            int sgID) {
        int profileId = getProfileID();
        List sgSkResultList = null;
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid)
                    .createQuery(
                            "SELECT sg, sk"
                                    + "  FROM "
                                    + " SkillGroupEntity AS sg, "
                                    + " SkillEntity sk WHERE sg.skillGroupEntityPK.profileid = :profileId "
                                    + "AND sg.skillGroupEntityPK.skillgroupid = :skillGroupId AND sg.active = :active "
                                    + "AND sg.skillGroupEntityPK.skillid = sk.skillEntityPK.skillid "
                                    + "AND sg.skillGroupEntityPK.profileid = sk.skillEntityPK.profileid");
            query.setParameter("active", true);
            query.setParameter("profileId", profileId);
            query.setParameter("skillGroupId", sgID);

            sgSkResultList = Util.fetchAll(query.getResultList());
        } finally {
            destroyEntityManagers(sid);
        }
        return sgSkResultList;
    }

    /**
     * The method is used to fetch all the CSQ's along with all the skill
     * competency levels
     *
     * @return list of all the csq's in the form of Object[]
     */
    public List<Object[]> getAllCSQSkillCompetencyList() {
        List csqList = null;
        int sid = createEntityManagers();
        try {
            // Rows come straight from the named query and go through Util.fetchAll while the
            // session is still open.
            Query query = getPrimaryEm(sid).createNamedQuery("ContactServiceQueue.getAllCSQWithSkillCompetency");
            csqList = Util.fetchAll(query.getResultList());
        } finally {
            destroyEntityManagers(sid);
        }

        return csqList;
    }

    /* (non-Javadoc)
     * @see com.cisco.persistence.dao.ContactServiceQueueDAO#readById(int)
     */
    public ContactServiceQueueEntity readById(int csqId) {
        ContactServiceQueueEntity entity = null;
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid).createQuery(
                    "SELECT t FROM ContactServiceQueueEntity AS t "
                            + "WHERE t.active = :active and t.profileid = :profileId and t.contactservicequeueid = :csqId");
            query.setParameter("active", true);
            query.setParameter("profileId", profileId);
            query.setParameter("csqId", csqId);
            entity = (ContactServiceQueueEntity) query.getSingleResult();
        } finally {
            destroyEntityManagers(sid);
        }
        return entity;
    }

    /* (non-Javadoc)
     * @see com.cisco.persistence.dao.ContactServiceQueueDAO#readAllCSQByChannelProviderId(int)
     */
    public List<ContactServiceQueueEntity> readAllCSQByChannelProviderId(int channelProviderId) {
        // Starts as an empty list, so callers get an empty list rather than null when no active
        // CSQ uses the channel provider.
        List<ContactServiceQueueEntity> result = new ArrayList<>();
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid).createQuery(
                    "SELECT t FROM ContactServiceQueueEntity AS t "
                            + "WHERE t.active = :active and t.profileid = :profileId and t.channelproviderid = :channelProviderId");
            query.setParameter("active", true);
            query.setParameter("profileId", profileId);
            query.setParameter("channelProviderId", channelProviderId);
            result.addAll(Util.fetchAll(query.getResultList()));
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * Carries the three ids assigned by saveCSQ: the new record id, the queue id (new or kept) and
     * the new skill group id.
     */
    public static class ResultId {
        public int recId;

        public int csqId;

        public int sgId;

        public ResultId(int recId, int csqId, int sgId) {
            this.recId = recId;
            this.csqId = csqId;
            this.sgId = sgId;
        }
    }

    /**
     * Saves a queue record, attaches its skill groups, makes the new record the active one and
     * orders the pool's agents, all in one session. agentOrder and resourcePoolId must be
     * non-null: the tokenizer rejects a null string and resourcePoolId is unboxed to int for
     * txOrderResource. Returns the queue id, which for a new queue comes from NextCSQID.
     */
    public int txAdd(ContactServiceQueueEntity csqEntity,
            ArrayList<SkillGroupEntity> skillGrpList, int numCds,
            String agentOrder, Integer resourcePoolId) {
        int sid = createEntityManagers();
        try {
            int profileId = getProfileID();
            // The profile is stamped on the entity before saveCSQ persists it, so the stored
            // record belongs to the current profile.
            csqEntity.setProfileid(profileId);
            // saveCSQ replaces the entity's queue, record and skill group ids, so callers must not
            // rely on the ids they set beforehand except a queue id of zero or more, which marks
            // an update.
            ResultId resultId = saveCSQ(csqEntity, sid);

            // A null list adds no skill group rows; the queue then keeps only the inactive
            // placeholder row that saveCSQ created.
            if (skillGrpList != null) {
                for (SkillGroupEntity skillGroupEntity : skillGrpList) {
                    // Each skill group row takes the freshly allocated skill group id, which links
                    // it to the new queue record's skillgroupid.
                    skillGroupEntity.getSkillGroupEntityPK().setSkillgroupid(resultId.sgId);
                    skillGroupEntity.getSkillGroupEntityPK().setProfileid(profileId);
                    getPrimaryEm(sid).persist(skillGroupEntity);
                    // Flushing after each persist sends the insert before the next row is handled.
                    getPrimaryEm(sid).flush();
                    if (getSecondaryEm(sid) != null) {
                        getSecondaryEm(sid).persist(skillGroupEntity);
                        getSecondaryEm(sid).flush();
                    }
                }
            }
            // Runs after the new record and its skill groups are written, so the UPDATE can switch
            // the active flag from the previous record of this queue to the new one.
            activateCSQ(resultId.recId, resultId.csqId, sid);

            int i = 0;
            String agentId = "";

            // agentOrder is a colon-separated list of login ids; StringTokenizer skips empty
            // tokens, so "a::b" yields a with order 0 and b with order 1.
            StringTokenizer strtoken = new StringTokenizer(agentOrder, ":");

            while (strtoken.hasMoreTokens()) {
                agentId = strtoken.nextToken();
                if (log.isDebugEnabled()) {
                    log.debug("DBIAQConfig - saveCSQData, numCds::::" + numCds
                            + "rgid " + resourcePoolId + " agentid " + agentId + " order " + i);
                }
                // The running counter becomes orderInRG, so for "a:b:c" agents a, b and c get
                // orders 0, 1 and 2 in resource pool resourcePoolId.
                txOrderResource(numCds, resourcePoolId, agentId, i, sid);

                i++;
            }
            // The session is released by the finally block after the id is returned, so every
            // write above uses the same session id.
            return resultId.csqId;
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * This method is used to update the resource records with their order in
     * the resource group
     *
     * @param int order
     * @param int rgId
     * @param String userId
     *
     */
    public void txOrderResource(int numCds, int rgId, String userId, int order, int sid) {
        // Sets orderInRG only on active resources in group rgId whose login id is userId; when no
        // row matches, the update changes nothing and raises no error. The caller owns the session
        // sid, as txAdd does.
        Query query = getPrimaryEm(sid).createNativeQuery(
                "UPDATE Resource SET orderInRG = :order WHERE resourceGroupID= :rgId"
                        + " and resourceLoginID = :agentId and active = :active");
        query.setParameter("order", order);
        query.setParameter("rgId", rgId);
        query.setParameter("agentId", userId);
        query.setParameter("active", true);
        query.executeUpdate();
        // Same update on the secondary, with the same order value, so both stores hold the same
        // ordering.
        if (getSecondaryEm(sid) != null) {
            query = getSecondaryEm(sid).createNativeQuery(
                    "UPDATE Resource SET orderInRG = :order WHERE resourceGroupID= :rgId"
                            + " and resourceLoginID = :agentId and active = :active");
            query.setParameter("order", order);
            query.setParameter("rgId", rgId);
            query.setParameter("agentId", userId);
            query.setParameter("active", true);
            query.executeUpdate();
        }
    }

    /**
     * Allocates ids from ConfigSeed and writes a new inactive placeholder skill group and the
     * queue record on both stores; it does not activate the record, which is left to activateCSQ.
     */
    private ResultId saveCSQ(ContactServiceQueueEntity csqEntity, int sid) {
        int csqId = csqEntity.getContactservicequeueid();
        // A negative queue id marks a create; zero or more keeps the queue id and only writes a
        // new record for it.
        int actionCreate = 0;
        int profileId = getProfileID();
        /*
         * If csqId not set then create, else, update.
         */
        if (csqId < 0) {
            actionCreate = 1;
        }

        int nextCsqId = -1;
        log.debug("CSQDAO:saveCSQ:getting next ids from ConfigSeed");
        // Get the three next IDs
        String[] tableNames = new String[]{"NextSkillGroupID",
                "NextCSQRecordID", "NextCSQID"};
        // A name missing from the returned map makes the Integer unboxing below throw
        // NullPointerException.
        Map<String, Integer> idMap = getConfigSeedIDs(sid, tableNames);
        int nextSgId = idMap.get("NextSkillGroupID");
        int nextRecordId = idMap.get("NextCSQRecordID");
        // Worked example for a create with seeds NextSkillGroupID=40, NextCSQRecordID=100,
        // NextCSQID=7: the entity gets queue 7, record 100, skill group 40, and the seeds become
        // 41, 101 and 8.
        if (csqId < 0) {
            csqId = idMap.get("NextCSQID");
        }
        log.debug("CSQDAO:next ids:NextSkillGroupID=" + nextSgId
                + " NextCSQRecordID=" + nextRecordId + " NextCSQID=" + csqId);

        // For an update of queue 7 with seeds 41 and 101, the queue id stays 7 while record 101
        // and skill group 41 are new, so every save yields a fresh record and skill group id.
        nextCsqId = csqId;
        csqEntity.setContactservicequeueid(nextCsqId);
        csqEntity.setRecordid(nextRecordId);
        csqEntity.setSkillgroupid(nextSgId);

        // Record and skill group seeds advance on every save because both ids are consumed each
        // time.
        updateConfigSeed(sid, nextSgId + 1, "NextSkillGroupID");
        updateConfigSeed(sid, nextRecordId + 1, "NextCSQRecordID");
        // NextCSQID advances only on a create; an update reuses the existing queue id and leaves
        // that seed alone.
        if (1 == actionCreate) {
            updateConfigSeed(sid, nextCsqId + 1, "NextCSQID");
        }

        // Inactive placeholder skill group for the new skill group id
        SkillGroupEntity sgEntity = new SkillGroupEntity(nextSgId, -1, profileId);
        // The placeholder uses skill id -1 and inactive state.
        sgEntity.setCompetencelevel((short) 1);
        sgEntity.setActive(false);

        // The placeholder is written before the queue record, and each write is flushed on the
        // primary before the secondary.
        getPrimaryEm(sid).persist(sgEntity);
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).persist(sgEntity);
            getSecondaryEm(sid).flush();
        }

        getPrimaryEm(sid).persist(csqEntity);
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).persist(csqEntity);
            getSecondaryEm(sid).flush();
        }
        // Returned in the order record id, queue id, skill group id, which matches the ResultId
        // constructor.
        return new ResultId(nextRecordId, nextCsqId, nextSgId);
    }

    /**
     * Makes record recId the only active record of queue csqId in the current profile; every other
     * record of that queue that was active is set inactive with the current date.
     */
    private void activateCSQ(int recId, int csqId, int sid) {
        int profileId = getProfileID();
        // The WHERE clause touches only the target record and currently active records, so records
        // that were already inactive keep their original dateInactive. Example: queue 5 with
        // active record 10 and new record 11 leaves 11 active with a null date and 10 inactive
        // dated now.
        Query query = getPrimaryEm(sid).createNativeQuery(
                "UPDATE ContactServiceQueue "
                        + "SET active = ( case recordID when :recordId then 't' else 'f' end), "
                        + "dateInactive = ( case recordID when :recordId then null else "
                        + ":dateinactive end) "
                        + "WHERE profileID = :profileId AND contactServiceQueueID = :csqId "
                        + "AND (recordID=:recordId OR active='t')");

        // One Calendar value is taken before both updates, so primary and secondary record the
        // same dateInactive.
        Calendar currentDate = getCurrentCalendar();
        query.setParameter("recordId", recId);
        query.setParameter("dateinactive", currentDate);
        query.setParameter("profileId", profileId);
        query.setParameter("csqId", csqId);
        query.executeUpdate();
        if (getSecondaryEm(sid) != null) {
            query = getSecondaryEm(sid).createNativeQuery(
                    "UPDATE ContactServiceQueue "
                            + "SET active = ( case recordID when :recordId then 't' else 'f' end), "
                            + "dateInactive = ( case recordID when :recordId then null else "
                            + ":dateinactive end) "
                            + "WHERE profileID = :profileId AND contactServiceQueueID = :csqId "
                            + "AND (recordID=:recordId OR active='t')");
            query.setParameter("recordId", recId);
            query.setParameter("dateinactive", currentDate);
            query.setParameter("profileId", profileId);
            query.setParameter("csqId", csqId);
            query.executeUpdate();
        }
    }

    /* (non-Javadoc)
     * @see com.cisco.persistence.dao.ContactServiceQueueDAO#txDelete(int)
     */
    public void txDelete(int csqId) {
        // The profile is read before the session is opened and handed to deleteCsq.
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            deleteCsq(csqId, profileId, sid);
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Deletes a queue by setting its active skill group rows, its active record and its active
     * team mappings inactive; no rows are removed. The profile used in the queries comes from
     * getProfileID.
     */
    private void deleteCsq(int csqId, int profileId, int sid) {
        profileId = getProfileID();
        Query query1 = getPrimaryEm(sid).createNativeQuery(
                "SELECT skillGroupID FROM ContactServiceQueue "
                        + "WHERE contactServiceQueueID = :csqId AND profileID = :profileId "
                        + "AND active = 't'");
        query1.setParameter("profileId", profileId);
        query1.setParameter("csqId", csqId);
        // The skill group id must be read before the queue record is deactivated, because this
        // query only sees the active record. If the queue has no active record, getSingleResult
        // throws NoResultException before any update runs, so deleting an already deleted queue
        // fails.
        int skillGroupId = (Integer) query1.getSingleResult();

        // Deactivates the queue's skill group rows; rows that were already inactive, such as the
        // placeholder, are untouched.
        Query query3 = getPrimaryEm(sid).createQuery(
                "UPDATE SkillGroupEntity t SET t.active = :active1 WHERE "
                        + "t.active = :active2 and t.skillGroupEntityPK.profileid = :profileId "
                        + "and t.skillGroupEntityPK.skillgroupid = :skillgroupid ");
        query3.setParameter("active1", false);
        query3.setParameter("active2", true);
        query3.setParameter("profileId", profileId);
        query3.setParameter("skillgroupid", skillGroupId);
        query3.executeUpdate();

        query3 = getPrimaryEm(sid).createQuery(
                "UPDATE ContactServiceQueueEntity c SET active = :active1, dateinactive=:dateinactive "
                        + "WHERE c.contactservicequeueid = :contactservicequeueid AND "
                        + "c.profileid = :profileId AND c.active = :active2");
        // One timestamp is shared by the queue record, the team mappings and the secondary
        // updates.
        Calendar currentDate = getCurrentCalendar();
        query3.setParameter("dateinactive", currentDate);
        query3.setParameter("active1", false);
        query3.setParameter("active2", true);
        query3.setParameter("profileId", profileId);
        query3.setParameter("contactservicequeueid", csqId);
        query3.executeUpdate();

        // Team mappings for the queue are deactivated too, so supervisor lookups through
        // TeamCsqMappingEntity stop returning it.
        query3 = getPrimaryEm(sid).createQuery(
                "UPDATE TeamCsqMappingEntity t SET t.active = :active1, dateinactive=:dateinactive "
                        + "WHERE t.csqid = :csqId AND t.teamCsqMappingEntityPK.profileid = :profileId and "
                        + " t.active = :active2");
        query3.setParameter("dateinactive", currentDate);
        query3.setParameter("active1", false);
        query3.setParameter("active2", true);
        query3.setParameter("profileId", profileId);
        query3.setParameter("csqId", csqId);
        query3.executeUpdate();

        // The primary updates are flushed before the secondary is changed.
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            query1 = getSecondaryEm(sid).createNativeQuery(
                    "SELECT skillGroupID FROM ContactServiceQueue "
                            + "WHERE contactServiceQueueID = :csqId AND profileID = :profileId "
                            + "AND active = :active");
            query1.setParameter("profileId", profileId);
            query1.setParameter("csqId", csqId);
            query1.setParameter("active", true);

            // The secondary's own active record supplies its skill group id; like the primary
            // read, it throws NoResultException when the secondary has no active record.
            skillGroupId = (Integer) query1.getSingleResult();

            query3 = getSecondaryEm(sid)
                    .createQuery(
                            "UPDATE SkillGroupEntity t SET t.active = :active1 WHERE "
                                    + "t.active = :active2 and t.skillGroupEntityPK.profileid = :profileId "
                                    + "and t.skillGroupEntityPK.skillgroupid = :skillgroupid ");
            query3.setParameter("active1", false);
            query3.setParameter("active2", true);
            query3.setParameter("profileId", profileId);
            query3.setParameter("skillgroupid", skillGroupId);
            query3.executeUpdate();

            query3 = getSecondaryEm(sid).createQuery(
                    "UPDATE ContactServiceQueueEntity c SET active = :active1, dateinactive=:dateinactive "
                            + "WHERE c.contactservicequeueid = :contactservicequeueid AND "
                            + "c.profileid = :profileId AND c.active = :active2");
            query3.setParameter("dateinactive", currentDate);
            query3.setParameter("active1", false);
            query3.setParameter("active2", true);
            query3.setParameter("profileId", profileId);
            query3.setParameter("contactservicequeueid", csqId);
            query3.executeUpdate();

            query3 = getSecondaryEm(sid).createQuery(
                    "UPDATE TeamCsqMappingEntity t SET t.active = :active1, dateinactive=:dateinactive "
                            + "WHERE t.csqid = :csqId AND t.teamCsqMappingEntityPK.profileid = :profileId and "
                            + " t.active = :active2");
            query3.setParameter("dateinactive", currentDate);
            query3.setParameter("active1", false);
            query3.setParameter("active2", true);
            query3.setParameter("profileId", profileId);
            query3.setParameter("csqId", csqId);
            query3.executeUpdate();

            getSecondaryEm(sid).flush();
        }
    }

    /*
     * The method gets the max skill group id from the primary and the secondary
     * if one is there
     */
    private int getSkillGroupIdForCsqId(int csqId, int profileId, int sid) {
        int nextSkillGroupId1 = ((Integer) getPrimaryEm(sid).createNativeQuery(
                "SELECT skillGroupID FROM ContactServiceQueue "
                        + "WHERE contactServiceQueueID = csqId AND profileID = profileID "
                        + "AND active = 't'").getSingleResult()).intValue();
        int nextSkillGroupId2 = nextSkillGroupId1;

        if (getSecondaryEm(sid) != null) {
            nextSkillGroupId2 = ((Integer) getSecondaryEm(sid).createNativeQuery(
                    "select nextSkillGroupID from NextSkillGroupID")
                    .getSingleResult()).intValue();
        }

        // The larger of the two values is returned; with no secondary manager both equal the
        // primary value.
        int nextSkillGroupId = nextSkillGroupId1 >= nextSkillGroupId2 ? nextSkillGroupId1
                : nextSkillGroupId2;

        return nextSkillGroupId;

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.cisco.persistence.dao.ContactServiceQueueDAO#getCSQSkillInfo(int)
     */
    public Map<Integer, Short> getCSQSkillInfo(int csqId) {
        // Keys are skill ids and values competence levels for the queue's active record.
        Map<Integer, Short> csqSkillCompetencyMap = new HashMap<Integer, Short>();
        // readById runs in its own session and throws NoResultException when the queue has no
        // active record, before this method opens its session.
        ContactServiceQueueEntity csqEntity = readById(csqId);
        int skillGroupdId = csqEntity.getSkillgroupid();
        int sid = createEntityManagers();
        // Starts as an empty list so the loop below runs zero times if no rows are assigned.
        List<Object[]> skillGroupEntityList = Collections.emptyList();
        try {
            Query query = getPrimaryEm(sid).createNamedQuery("ContactServiceQueue.getCSQSkillInfo");
            query.setParameter("skillgroupdid", skillGroupdId);
            skillGroupEntityList = query.getResultList();
        } finally {
            destroyEntityManagers(sid);
        }

        for (Object[] obj : skillGroupEntityList) {
            // Values are parsed from their string form, so any numeric type works; a null column
            // becomes -1, and a repeated skill id keeps the last row's level.
            int skillId = (obj[0] != null) ? Integer.parseInt(obj[0].toString()) : -1;
            short competenceLevel = (obj[1] != null) ? Short.parseShort(obj[1].toString()) : -1;
            csqSkillCompetencyMap.put(skillId, competenceLevel);
        }
        return csqSkillCompetencyMap;

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.cisco.persistence.dao.ContactServiceQueueDAO#readAllCSQsforSupervisor(
     * String supervisorId)
     */
    public List<ContactServiceQueueEntity> readAllCSQsforSupervisor(String supervisorId) {
        // Returns the active CSQs reachable through active team mappings of teams managed by an
        // active supervisor with this login id.
        List<ContactServiceQueueEntity> entityList = null;
        int sid = createEntityManagers();
        try {
            // DISTINCT collapses a queue reached through more than one team into a single result.
            Query query = getPrimaryEm(sid).createQuery(
                    "SELECT DISTINCT csq FROM ContactServiceQueueEntity AS csq, "
                            + "SupervisorEntity AS sup, TeamCsqMappingEntity AS t WHERE "
                            + "csq.active = :active1 and "
                            + "csq.contactservicequeueid = t.csqid and t.active = :active2 and t.teamid = sup.managedteamid "
                            + "and sup.active = :active3 and sup.resourceloginid =:resourceloginid");

            query.setParameter("active1", true);
            query.setParameter("active2", true);
            query.setParameter("active3", true);
            query.setParameter("resourceloginid", supervisorId);

            entityList = Util.fetchAll(query.getResultList());
        } finally {
            destroyEntityManagers(sid);
        }
        return entityList;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.cisco.persistence.dao.ContactServiceQueueDAO#readCsqOfSupervisor(
     * String supervisorId,int csqId)
     */
    public ContactServiceQueueEntity readCsqOfSupervisor(String supervisorId, int csqId) {
        // Returns the active record of csqId only when an active team mapping links it to a team
        // managed by the active supervisor supervisorId.
        ContactServiceQueueEntity entity = null;
        int sid = createEntityManagers();
        try {
            // The active flags are compared to the literal 't' here instead of bound parameters.
            Query query = getPrimaryEm(sid)
                    .createQuery(
                            "SELECT csq FROM ContactServiceQueueEntity AS csq, "
                                    + "SupervisorEntity AS sup, TeamCsqMappingEntity AS t WHERE "
                                    + "csq.active = 't' and "
                                    + "csq.contactservicequeueid = :csqid and t.csqid = :csqid and t.active = 't' and t.teamid = sup.managedteamid "
                                    + "and sup.active = 't' and sup.resourceloginid =:resourceloginid");

            query.setParameter("resourceloginid", supervisorId);
            query.setParameter("csqid", csqId);

            entity = (ContactServiceQueueEntity) query.getSingleResult();
        } catch (NoResultException e) {
            // The miss is logged and the same exception rethrown, so callers can tell "not this
            // supervisor's queue" from other failures.
            log.debug("CSQ with csqid:" + csqId + " is not associated with the Supervisor:" + supervisorId);
            throw e;
        } finally {
            destroyEntityManagers(sid);
        }
        return entity;
    }

    /* (non-Javadoc)
     * @see com.cisco.persistence.dao.ContactServiceQueueDAO#readByType(int)
     */
    public List<ContactServiceQueueEntity> readByType(int type) {
        // A type of -1 returns active CSQs of every type; any other value is cast to short and
        // must equal queuetype.
        List<ContactServiceQueueEntity> result = new ArrayList<ContactServiceQueueEntity>(20);
        int sid = createEntityManagers();
        try {
            StringBuffer queryStr = new StringBuffer(200);
            queryStr.append("SELECT q FROM ContactServiceQueueEntity AS q WHERE q.active = :active ");

            if (type != -1) {
                queryStr.append("AND q.queuetype = :CSQType ");
            }

            Query query = getPrimaryEm(sid).createQuery(queryStr.toString());
            query.setParameter("active", true);

            if (type != -1) {
                query.setParameter("CSQType", (short) type);
            }
            result = Util.fetchAll(query.getResultList());
        } catch (Exception e) {
            // Failures are logged with the type and rethrown unchanged; the finally block still
            // releases the session.
            log.error("readByType failed for type " + type, e);
            throw e;
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.cisco.persistence.dao.ContactServiceQueueDAO#readByQueueTypeRoutingType
     * (int, java.lang.String)
     */
    public List<ContactServiceQueueEntity> readByQueueTypeRoutingType(int queuetype,
            String routingtype) {
        // With queuetype -1 only the active filter applies; otherwise both the queue type and the
        // routing type must match.
        List<ContactServiceQueueEntity> result = new ArrayList<ContactServiceQueueEntity>();
        int sid = createEntityManagers();
        try {
            StringBuffer queryStr = new StringBuffer();
            queryStr.append("SELECT q FROM ContactServiceQueueEntity AS q WHERE q.active = :active ");

            if (queuetype != -1) {
                queryStr.append("AND q.queuetype = :CSQType AND q.routingtype = :routingtype");
            }

            Query query = getPrimaryEm(sid).createQuery(queryStr.toString());
            query.setParameter("active", true);
            // Parameters are bound only when queuetype lies in [0, Short.MAX_VALUE), so the short
            // cast keeps the value; for example 2 binds as 2.
            if (queuetype >= 0 && queuetype < Short.MAX_VALUE) {
                query.setParameter("CSQType", (short) queuetype);
                query.setParameter("routingtype", routingtype);
            }

            List<ContactServiceQueueEntity> list = Util.fetchAll(query.getResultList());
            for (ContactServiceQueueEntity obj : list) {
                result.add(obj);
            }
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * Returns active CSQs whose queue type and routing type fall in the given lists; a null or
     * empty list drops that filter, and both empty return every active CSQ.
     */
    @Override
    public List<ContactServiceQueueEntity> readByCsqCategory(List<Integer> queueTypes, List<String> routeTypes) {
        List<ContactServiceQueueEntity> result = new ArrayList<ContactServiceQueueEntity>();
        int sid = createEntityManagers();
        try {
            // The values are written into the query text, not bound as parameters.
            StringBuffer queryStr = createQueryForCSQCategory(queueTypes, routeTypes);
            if (log.isDebugEnabled()) {
                log.debug("readByCsqCategory :  Query String : " + queryStr.toString());
            }

            Query query = getPrimaryEm(sid).createQuery(queryStr.toString());

            result.addAll(Util.fetchAll(query.getResultList()));
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /**
     * Builds the JPQL text with inline IN lists; for queueTypes [1, 2] and routeTypes ["A", "B'"]
     * it yields AND q.queuetype IN (1,2) AND q.routingtype IN ('A','B''').
     */
    private StringBuffer createQueryForCSQCategory(List<Integer> queueTypes, List<String> routeTypes) {
        StringBuffer queryStr = new StringBuffer();
        queryStr.append("SELECT q FROM ContactServiceQueueEntity AS q WHERE q.active = 't' ");

        // The IN clause is added only for a non-empty list, since IN () is not valid syntax.
        if (null != queueTypes && !queueTypes.isEmpty()) {
            queryStr.append("AND q.queuetype IN (");
            Iterator<Integer> qIt = queueTypes.iterator();
            while (qIt.hasNext()) {
                // Values are appended as ints, so no quoting is needed for queue types.
                queryStr.append(qIt.next().intValue());
                if (qIt.hasNext()) {
                    queryStr.append(',');
                }
            }
            queryStr.append(")");
        }
        // A null element becomes 'null' through String.valueOf.
        if (null != routeTypes && !routeTypes.isEmpty()) {
            queryStr.append(" AND q.routingtype IN (");
            Iterator<String> routeIt = routeTypes.iterator();
            while (routeIt.hasNext()) {
                // Quotes are doubled so the value stays inside the string literal
                queryStr.append("'" + String.valueOf(routeIt.next()).replace("'", "''") + "'");
                if (routeIt.hasNext()) {
                    queryStr.append(',');
                }
            }
            queryStr.append(")");
        }
        return queryStr;
    }

    /*
     * This method reads the Active CSQs which have skill as attached
     */
    public List<ContactServiceQueueEntity> loadCSQsWithSkill(int skillId) {
        // Returns active CSQs of the current profile whose skill group has an active row for
        // skillId, at any competence level.
        List<ContactServiceQueueEntity> result = null;
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            // The join on skillgroupid links each queue record to its own skill group rows; one
            // :active parameter covers both the queue and the skill group flag.
            Query query = getPrimaryEm(sid)
                    .createQuery(
                            "SELECT t FROM ContactServiceQueueEntity t, SkillGroupEntity sg "
                                    + "WHERE t.active = :active and sg.active = :active "
                                    + "and t.profileid = :profileid and sg.skillGroupEntityPK.profileid = :profileid"
                                    + " and t.skillgroupid = sg.skillGroupEntityPK.skillgroupid "
                                    + "and sg.skillGroupEntityPK.skillid = :skillId");
            query.setParameter("skillId", skillId);
            query.setParameter("active", true);
            query.setParameter("profileid", profileId);

            result = Util.fetchAll(query.getResultList());
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /*
     * This method returns a list of CSQs which is associated with the Resource
     * Pool (params)
     */
    public List<ContactServiceQueueEntity> readByResourceGroup(int resGrpId) {
        // Returns active CSQs of the current profile that are bound to resource group resGrpId.
        List<ContactServiceQueueEntity> entityList = null;
        int profileId = getProfileID();
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid)
                    .createQuery(
                            "SELECT q FROM ContactServiceQueueEntity q WHERE q.resourcegroupid = :resourcegroupid "
                                    + "and q.active = :active and q.profileid = :profileid");
            query.setParameter("resourcegroupid", resGrpId);
            query.setParameter("profileid", profileId);
            query.setParameter("active", true);

            entityList = Util.fetchAll(query.getResultList());
        } finally {
            destroyEntityManagers(sid);
        }
        return entityList;
    }

    /*
     * This methods fetches the list of teams associated to this CSQ
     */
    public List<TeamCsqMappingEntity> readTeamsForCsq(int csqId) {
        // Returns the active team mappings of one queue in the current profile.
        int sid = createEntityManagers();
        try {
            int profileID = getProfileID();
            Query query = getPrimaryEm(sid)
                    .createQuery(
                            "SELECT t from TeamCsqMappingEntity t "
                                    + "WHERE t.teamCsqMappingEntityPK.profileid = :profileid AND t.csqid = :csqid AND t.active=:active ");
            query.setParameter("csqid", csqId);
            query.setParameter("profileid", profileID);
            query.setParameter("active", true);
            List<TeamCsqMappingEntity> qyresult = query.getResultList();
            // The return expression, including Util.fetchAll, is evaluated before the finally
            // block destroys the managers.
            return Util.fetchAll(qyresult);
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /*
     * This method is to get the number of active Queues by Type and Routing
     * Type
     */
    public int getNumberOfActiveCSQsByType(int queueType, String routingType) {
        // Counts active CSQs of every profile with the given queue type and routing type.
        int result = 0;
        int sid = createEntityManagers();
        try {
            String dbQuery = "SELECT count(*) FROM ContactServiceQueueEntity "
                    + "AS t WHERE t.active = :active and t.queuetype = :CSQType and "
                    + "t.routingtype = :RoutingType";
            Query query = getPrimaryEm(sid).createQuery(dbQuery);
            query.setParameter("active", true);
            // The cast keeps only the low 16 bits, so for example 65537 is counted as type 1.
            query.setParameter("CSQType", (short) queueType);
            query.setParameter("RoutingType", routingType);
            result = ((Long) query.getSingleResult()).intValue();
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.cisco.persistence.dao.ContactServiceQueueDAO#readCSQIdsBySkillCompetenceMaps
     * (java.util.Set)
     */
    public Set<Integer> readCSQIdsBySkillCompetenceMaps(
            Set<SkillCompetenceMap> skillCompetenceMaps) {
        // An empty input set returns this immutable empty set without touching the database.
        Set<Integer> result = Collections.emptySet();

        // Candidate queues are the active ones of the chat and email types, each list read in its
        // own readByType session.
        if (skillCompetenceMaps.size() > 0) {
            List<ContactServiceQueueEntity> nonvoiceCsqEntityList = readByType(QUEUE_TYPE_CHAT);
            nonvoiceCsqEntityList.addAll(readByType(QUEUE_TYPE_EMAIL));
            int sid = createEntityManagers();
            try {
                // A separate session is opened for the per-queue skill group lookups.
                result = obtainCsqIDs(skillCompetenceMaps, nonvoiceCsqEntityList, sid);
            } finally {
                destroyEntityManagers(sid);
            }

        }
        return result;
    }

    /**
     * Returns ids of candidate queues whose skill requirements are all met by the offered skills
     * and levels.
     */
    private Set<Integer> obtainCsqIDs(Set<SkillCompetenceMap> skillCompetenceMaps,
            List<ContactServiceQueueEntity> nonvoiceCsqEntityList, int sid) {
        // Sized from the input set only as a capacity hint; the result may hold more or fewer ids.
        Set<Integer> result = new HashSet<Integer>(skillCompetenceMaps.size());
        for (ContactServiceQueueEntity csqEntity : nonvoiceCsqEntityList) {
            int skillGroupId = csqEntity.getSkillgroupid();
            // One query runs per candidate queue, so the cost grows with the number of chat and
            // email queues.
            Query query = getPrimaryEm(sid).createQuery(
                    "SELECT t FROM SkillGroupEntity AS t WHERE "
                            + "t.active = :active and t.skillGroupEntityPK.skillgroupid = :skillgroupid");
            query.setParameter("active", true);
            query.setParameter("skillgroupid", skillGroupId);

            List<SkillGroupEntity> skillGroupEntities = Util.fetchAll(query.getResultList());
            // A queue whose skill group has no active rows fails the match and is left out.
            if (areAllSkillGroupEntitiesMatching(skillGroupEntities, skillCompetenceMaps)) {
                result.add(csqEntity.getContactservicequeueid());
            }
        }
        return result;
    }

    /**
     * True only when the list is non-empty and every skill group row finds a matching entry in the
     * map set.
     */
    private boolean areAllSkillGroupEntitiesMatching(List<SkillGroupEntity> skillGroupEntities,
            Set<SkillCompetenceMap> skillCompetenceMaps) {
        boolean allMatching = true;
        if (skillGroupEntities.size() != 0) {
            for (SkillGroupEntity skillGroupEntity : skillGroupEntities) {
                boolean found = matchSkillCompetenceMap(skillCompetenceMaps, skillGroupEntity);
                if (!found) {
                    allMatching = false;
                    break;
                }
            }
        } else {
            // A queue with no required skills counts as not matching.
            allMatching = false;
        }
        return allMatching;
    }

    /**
     * Looks for an entry with the same skill id whose competence level is at least the level the
     * skill group row requires.
     */
    private boolean matchSkillCompetenceMap(Set<SkillCompetenceMap> skillCompetenceMaps,
            SkillGroupEntity skillGroupEntity) {
        boolean found = false;
        for (SkillCompetenceMap skillCompetenceMap : skillCompetenceMaps) {
            // Example: a row needing skill 4 at level 3 matches an entry offering skill 4 at level
            // 5, but not one at level 2 or one for skill 6.
            if ((skillGroupEntity.getSkillGroupEntityPK().getSkillid() == skillCompetenceMap
                    .getSkillid())
                    && (skillGroupEntity.getCompetencelevel() <= skillCompetenceMap
                    .getCompetencelevel())) {
                found = true;
                break;
            }
        }
        return found;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.cisco.persistence.dao.ContactServiceQueueDAO#readAvailableCSQs(int)
     */
    public List<CsqNameIdMap> readAvailableCSQs(int maxCategoryLimit) {
        // Returns name and id of active chat and email CSQs in the current profile that still have
        // room for another wrap-up category.
        int sid = createEntityManagers();
        int profileId = getProfileID();
        List<CsqNameIdMap> result = null;
        try {
            // Both ints are concatenated into the SQL text; a queue with at least maxCategoryLimit
            // active WrapupCsqMap rows is excluded, so with a limit of 3 a queue with 3 rows is
            // dropped and one with 2 is kept.
            String sqlQuery = "select CSQName,contactServiceQueueID from ContactServiceQueue where active='t'"
                    + " and ContactServiceQueue.profileID="
                    + profileId
                    + " and queuetype IN (1, 2) and contactServiceQueueID not in (select csqId from (select csqId, count(csqId) as count from WrapupCsqMap where active='t' group by csqid) as res where count >= "
                    + maxCategoryLimit + ")";

            if (log.isDebugEnabled()) {
                log.debug("readAvailableCSQs :  Query String : " + sqlQuery);
            }
            Query query = getPrimaryEm(sid).createNativeQuery(sqlQuery, CsqNameIdMap.class);

            result = query.getResultList();
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cisco.persistence.dao.ContactServiceQueueDAO#getCsqSkillsList()
     */
    @Override
    public List<Object[]> getCsqSkillsList() {
        // Rows come from the named query and are returned from getResultList as they are.
        int sid = createEntityManagers();
        try {
            Query query = getPrimaryEm(sid).createNamedQuery("ContactServiceQueue.getCsqSkillMapping");
            return query.getResultList();
        } finally {
            destroyEntityManagers(sid);
        }
    }

}
