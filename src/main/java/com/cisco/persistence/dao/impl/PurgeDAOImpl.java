/*
 * Deletes inactive configuration rows from the CDS database in key-range batches, optionally
 * shrinks some of the affected tables with an external script, and purges HDS data through a
 * stored procedure. purgeCDS converts the cutoff date and runs every child DELETE in
 * relatedEntityQueryMap. It then runs a generated DELETE for each name in entities and calls
 * shrinkTables afterwards when asked. For each entity, getMaxAndMinForBatch finds the lowest and
 * highest matching key, and executeQueryInBatch splits that span into windows. purgeEntity runs
 * each window's DELETE in its own stateless session, first on the secondary session when one is
 * returned and then on the primary. The static maps are filled once at class loading and shared by
 * all instances, while batchSize is the only per-instance setting.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.PurgeDAO;
import com.cisco.persistence.entities.DialingListEntity;
import com.cisco.persistence.entities.ResourceEntity;
import com.cisco.persistence.entities.ResourceSkillMappingEntity;
import com.cisco.persistence.entities.SkillGroupEntity;
import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.StatelessSession;

/**
 * Purges inactive CDS entities in batches and HDS data through a stored procedure.
 * Progress is written both to the console and to the log.
 */
public class PurgeDAOImpl extends AbstractEntityDAOImpl implements PurgeDAO {
    // temp output file name that shrinktables script emits.
    private static final String TMP_SHRINKTABLES_OUT = "shrinkcdstables.out";

    private static final Logger log = Logger
            .getLogger("com.cisco.persistence.dao.impl.PurgeDAOImpl");
    /**
     * Window width for the main entity deletes; related-entity deletes use a tenth of it, so the
     * default gives 5000 and 500.
     */
    private int batchSize = 5000;

    /**
     * Maps an entity's HQL name to the path of its integer key, which is the column the min/max
     * range and the batch windows are built on; an entity missing here is skipped with a console
     * message.
     */
    private static final Map<String, String> entityKeycolumnMap = new HashMap<String, String>(1);
    /**
     * Keyed by the DELETE statement, with the parent entity whose key range drives the batches as
     * the value; the query is the key because several queries share one parent, such as the three
     * chat widget queries.
     */
    private static final Map<String, String> relatedEntityQueryMap = new HashMap<String, String>(1);

    //This is need for certain tables to make an explicit criteria check
    private static final String CAMPAIGNCSQMAPENTITY = "CampaignCSQMapEntity";
    /**
     * For this entity and the next, the range and delete queries filter on lastModifiedDate
     * instead of dateInActive.
     */
    private static final String CHATWIDGETENTITY = "ChatWidgetEntity";
    private static final String CHATUSERFORMENTITY = "ChatUserFormEntity";

    //tracks table names that needs to be shrinked after the purge. 
    //This map to be populated with table's entity's simple name and table name
    private static final Map<String, String> tableToShrinkEntityMap = new HashMap<String, String>(
            3);
    static {
        // Initialize tracked table shrink map...
        tableToShrinkEntityMap.put(DialingListEntity.class.getSimpleName(), "dialinglist");
        tableToShrinkEntityMap.put(ResourceEntity.class.getSimpleName(), "resource");
        tableToShrinkEntityMap.put(SkillGroupEntity.class.getSimpleName(), "skillgroup");
        tableToShrinkEntityMap.put(ResourceSkillMappingEntity.class.getSimpleName(),
                "resourceskillmapping");
    }

    static {
        // Every value is a dotted path used directly in "e.<path>" and in the generated WHERE
        // clauses, so it has to match the entity's mapped property, including its composite-key
        // holder.
        entityKeycolumnMap.put(CAMPAIGNCSQMAPENTITY, "campaignCSQMapEntityPK.recordID");
        entityKeycolumnMap.put("ContactServiceQueueEntity", "recordid");
        entityKeycolumnMap.put("ResourceEntity", "resourceEntityPK.resourceid");
        entityKeycolumnMap.put("ResourceGroupEntity", "resourcegroupPK.resourcegroupid");
        entityKeycolumnMap.put("SkillEntity", "skillEntityPK.skillid");
        entityKeycolumnMap.put("TeamEntity", "teamPK.teamid");
        entityKeycolumnMap.put("TeamCsqMappingEntity", "teamCsqMappingEntityPK.recordid");
        entityKeycolumnMap.put("SupervisorEntity", "supervisorEntityPK.recordid");
        entityKeycolumnMap.put("CrsApplicationEntity", "crsApplicationPK.recordID");
        entityKeycolumnMap.put("CrsTriggerEntity", "crsTriggerPK.recordID");
        entityKeycolumnMap.put("CrsGroupEntity", "crsGroupPK.recordID");
        entityKeycolumnMap.put("SystemConfigColumnEntity", "systemConfigColumnEntityPK.recordID");
        entityKeycolumnMap.put("SystemConfigEntity", "recordID");
        entityKeycolumnMap.put("CrsUserEntity", "crsUserPK.resourceID");
        entityKeycolumnMap.put("SpokenNameEntity", "spokenNamePK.recordID");
        entityKeycolumnMap.put("CampaignEntity", "campaignPK.recordID");
        entityKeycolumnMap.put("DialingListEntity", "dialingListPK.recordID");
        entityKeycolumnMap.put("AreaCodeEntity", "areaCodePK.recordID");
        entityKeycolumnMap.put("SkillGroupEntity", "skillGroupEntityPK.skillgroupid");
        entityKeycolumnMap.put("ResourceSkillMappingEntity",
                "resourceSkillMappingEntityPK.resourceskillmapid");
        entityKeycolumnMap.put("CampaignDataEntity", "campaignDataEntityPK.recordid");
        entityKeycolumnMap.put("ChatWidgetEntity", "chatWidgetPK.wdID");
        entityKeycolumnMap.put("ChatTriggerPointEntity", "chatTriggerPointEntityPK.csqID");
        entityKeycolumnMap.put("ChatUserFormEntity", "chatUserFormEntityPK.wdID");
        entityKeycolumnMap.put("ChannelProviderEntity", "id");
        entityKeycolumnMap.put("CampaignSupervisorMap", "campaignSupervisorMapPk.recordID");
        entityKeycolumnMap.put("ScheduleReskillEntity", "recordId");
        entityKeycolumnMap.put("WrapupCategoryEntity", "wrapupCategoryEntityPK.recordId");
        entityKeycolumnMap.put("WrapupReasonsEntity", "reasonId");
        entityKeycolumnMap.put("WrapupCsqMapEntity", "recordId");
        entityKeycolumnMap.put("CCCalendarEntity", "calId");
        entityKeycolumnMap.put("CCHolidaysEntity", "recordId");
        entityKeycolumnMap.put("SupervisorApplicationMapEntity",
                "supervisorApplicationMapEntityPK.recordId");
        entityKeycolumnMap.put("SupervisorCampaignMapEntity",
                "supervisorCampaignMapEntityPK.recordid");
        entityKeycolumnMap.put("SupervisorCalendarMapEntity",
                "supervisorCalendarMapEntityPK.recordid");
        entityKeycolumnMap.put("CCCalendarAssociationEntity", "recordId");
        entityKeycolumnMap.put("DayShiftMapEntity", "recordId");
        entityKeycolumnMap.put("DateShiftMapEntity", "recordId");
        entityKeycolumnMap.put("AssignedPromptsEntity", "assignedPromptsEntityPK.recordId");
        entityKeycolumnMap.put("AssignedFolderEntity", "assignedFoldersEntityPK.recordid");
        entityKeycolumnMap.put("ApplicationPromptMapEntity",
                "applicationPromptMapEntityPK.recordid");

        // Removes column rows whose system config parent is inactive, older than the cutoff and
        // inside the current window of parent record IDs.
        relatedEntityQueryMap
                .put("DELETE FROM SystemConfigColumnEntity AS scc WHERE scc.systemConfigColumnEntityPK.recordID "
                        + "IN (SELECT sc.recordID FROM SystemConfigEntity AS sc WHERE sc.dateInactive < :purgedate "
                        + "AND sc.recordID >= :minid AND sc.recordID <= :maxid AND sc.active = 'f')",
                        "SystemConfigEntity");
        // Deletes skill groups referenced by inactive contact service queues in the window, using
        // the queue's recordid range as the batch key.
        relatedEntityQueryMap.put("DELETE FROM SkillGroupEntity WHERE skillgroupid  IN  "
                + "(SELECT skillgroupid FROM ContactServiceQueueEntity "
                + "where active = 'f' and recordid >= :minid "
                + "and recordid <= :maxid and dateinactive < :purgedate)",
                "ContactServiceQueueEntity");
        // A mapping is removed only when an inactive resource in range references it and no active
        // resource still does, so shared mappings survive.
        relatedEntityQueryMap.put("DELETE FROM ResourceSkillMappingEntity "
                + "WHERE resourceskillmapid  IN  "
                + "(SELECT resourceskillmapid FROM ResourceEntity WHERE active = 'f' "
                + "AND resourceEntityPK.resourceid >= :minid "
                + "AND resourceEntityPK.resourceid <= :maxid AND dateinactive < :purgedate) "
                + "AND resourceskillmapid NOT IN  (SELECT resourceskillmapid FROM ResourceEntity "
                + "WHERE active='t')", "ResourceEntity");
        // Besides the queue filter, the trigger point row itself must also be inactive.
        relatedEntityQueryMap
                .put("DELETE FROM ChatTriggerPointEntity AS ctpe WHERE ctpe.active = 'f' AND ctpe.chatTriggerPointEntityPK.csqID "
                        + " IN  (SELECT contactservicequeueid FROM ContactServiceQueueEntity "
                        + "WHERE active = 'f' AND recordid >= :minid AND recordid <= :maxid "
                        + "AND dateinactive < :purgedate)", "ContactServiceQueueEntity");
        // This query and the next two remove child rows of inactive chat widgets, with the
        // widget's wdID range and lastModifiedDate deciding what qualifies.
        relatedEntityQueryMap
                .put("DELETE FROM ChatUserFormEntity AS cufe WHERE cufe.chatUserFormEntityPK.wdID "
                        + "IN (SELECT cwe.chatWidgetPK.wdID FROM ChatWidgetEntity AS cwe  "
                        + "WHERE cwe.active = 'f' AND cwe.chatWidgetPK.wdID >= :minid "
                        + "AND cwe.chatWidgetPK.wdID <= :maxid AND cwe.lastModifiedDate < :purgedate)",
                        CHATWIDGETENTITY);
        relatedEntityQueryMap
                .put("DELETE FROM ChatProblemStatementEntity AS cpse WHERE cpse.chatProblemStatementEntityPK.wdID "
                        + "IN (SELECT cwe.chatWidgetPK.wdID FROM ChatWidgetEntity AS cwe  "
                        + "WHERE cwe.active = 'f' AND cwe.chatWidgetPK.wdID >= :minid "
                        + "AND cwe.chatWidgetPK.wdID <= :maxid AND cwe.lastModifiedDate < :purgedate)",
                        CHATWIDGETENTITY);
        relatedEntityQueryMap
                .put("DELETE FROM ChatBubbleEntity AS cbe WHERE cbe.chatBubbleEntityPK.wdId "
                        + "IN (SELECT cwe.chatWidgetPK.wdID FROM ChatWidgetEntity AS cwe  "
                        + "WHERE cwe.active = 'f' AND cwe.chatWidgetPK.wdID >= :minid "
                        + "AND cwe.chatWidgetPK.wdID <= :maxid AND cwe.lastModifiedDate < :purgedate)",
                        CHATWIDGETENTITY);
    }

    /**
     * Order in which purgeEntities deletes the main entities; each name must also appear in
     * entityKeycolumnMap or it is skipped.
     */
    private final String[] entities = {
            CAMPAIGNCSQMAPENTITY,
            "ContactServiceQueueEntity",
            "ResourceEntity",
            "ResourceGroupEntity",
            "SkillEntity",
            "TeamEntity",
            "TeamCsqMappingEntity",
            "SupervisorEntity",
            "CrsApplicationEntity",
            "CrsTriggerEntity",
            "CrsGroupEntity",
            "SystemConfigEntity",
            "CrsUserEntity",
            "SpokenNameEntity",
            "CampaignEntity",
            "DialingListEntity",
            "AreaCodeEntity",
            "CampaignDataEntity",
            "ChatWidgetEntity",
            "ChatUserFormEntity",
            "ChatTriggerPointEntity",
            "ChannelProviderEntity",

            "CampaignSupervisorMap",

            "WrapupCategoryEntity",

            "WrapupReasonsEntity",

            "WrapupCsqMapEntity",

            "ScheduleReskillEntity",

            "CCCalendarEntity",

            "CCHolidaysEntity",

            "SupervisorApplicationMapEntity",

            "SupervisorCampaignMapEntity",

            "SupervisorCalendarMapEntity",

            "CCCalendarAssociationEntity",

            "DayShiftMapEntity",

            "DateShiftMapEntity",

            "ApplicationPromptMapEntity",

            "AssignedPromptsEntity",

            "AssignedFolderEntity" };

    @Override
    public void purgeCDS(final Date olderThan) {
        // Delegates with shrinking turned off.
        purgeCDS(olderThan, false);
    }

    @Override
    public void purgeCDS(final Date olderThan, final boolean isShrink) {
        log.debug("PurgeDAOImpl.purgeCDS() - start");
        System.out.println("PurgeDAOImpl.purgeCDS() - start");
        // Filled by purgeEntities with the table names of shrink-tracked entities whose purge ran;
        // read only by the shrink step below.
        List<String> tablesToShrink = new ArrayList<String>(0);

        // The session id returned here is passed to every helper, and is also used to look up the
        // entity manager that reads the min/max ranges.
        final int sid = createEntityManagers();
        // Child deletes run before the parent deletes because their subselects read the inactive
        // parent rows; if the parents were removed first, those subselects would match nothing and
        // the child rows would remain.
        try {
            final Calendar purgeDate = Util.convertToGMTCalendar(olderThan);
            log.debug("PurgeDAOImpl.purgeCDS() - timeStamp: " + purgeDate);
            System.out.println("PurgeDAOImpl.purgeCDS() - timeStamp: " + purgeDate);

            // first purge related entities
            purgeRelatedEntities(sid, purgeDate);
            // Purge actual entities
            purgeEntities(sid, purgeDate, tablesToShrink);
        } finally {
            // Sessions are released before shrinking so the external script runs with no session
            // from this call still open.
            destroyEntityManagers(sid);
            // Being in finally, shrinking also runs when a purge step has thrown, using whatever
            // tables were recorded up to that point.
            if (isShrink) {
                try {
                    shrinkTables(tablesToShrink);
                } catch (IOException e) {
                    log.error("Error while shrinking tables. ", e);
                    // Wraps the IOException from starting the script; if a purge exception is
                    // already propagating, this one replaces it.
                    throw new RuntimeException("Failed to shrink CDS tables. ", e);
                }
            }
        }
    }

    @Override
    public void setBatchSize(int batchSize) {
        // The value is read each time a purge runs, so a change takes effect on the next purgeCDS
        // call.
        this.batchSize = batchSize;
    }

    @Override
    public int getBatchSize() {
        return batchSize;
    }

    @Override
    public void purgeHDS(final Date olderThan) {
        // Only the primary session's JDBC connection is used; the stored procedure does all the
        // deleting.
        final int sid = createEntityManagers();
        Connection conn = null;
        CallableStatement cstmt = null;
        try {
            conn = getPrimaryStatelessSession(sid).connection();
            // With auto-commit on, the procedure's work is committed when the call completes, with
            // no explicit commit here.
            conn.setAutoCommit(true);
            log.debug("Initiating HDS purge");
            // The first parameter is the cutoff date and the second is the offset set below.
            cstmt = conn.prepareCall("call sp_row_purge_until(?, ?)");

            // Only the millisecond value of the given Date is carried over into the SQL date.
            final java.sql.Date olderThanSQL = new java.sql.Date(olderThan.getTime());
            cstmt.setDate(1, olderThanSQL);
            // second argument is the local time zone offset in milliseconds
            cstmt.setInt(2, TimeZone.getDefault().getOffset(System.currentTimeMillis()));
            // Any SQLException from preparing or running the call is logged and rethrown
            // unchecked, after the finally block has cleaned up.
            cstmt.executeUpdate();
            log.debug("HDS purge complete");
        } catch (SQLException sqle) {
            log.error("HDS purge exception ", sqle);
            throw new RuntimeException("Failed to purge HDS data. ", sqle);
        } finally {
            try {
                if (null != cstmt) {
                    cstmt.close();
                }
                if (null != conn) {
                    conn.close();
                }
            } catch (SQLException sqle) {
                // Close failures are only logged at debug level so they never hide the result of
                // the purge.
                log.debug("Unable to clean-up on HDS Purge", sqle);
            }
            destroyEntityManagers(sid);
        }

    }

    /**
     * Each child DELETE is batched over the key range of its parent entity, not over its own
     * table's keys.
     */
    private void purgeRelatedEntities(int sid, Calendar olderThan) {
        // HashMap iteration order is unspecified, so the child queries run in no fixed order
        // relative to each other.
        for (Map.Entry<String, String> entry : relatedEntityQueryMap.entrySet()) {
            String sql = entry.getKey();
            String entity = entry.getValue();
            String keyColumn = entityKeycolumnMap.get(entity);
            if (keyColumn == null) {
                System.out.println("KeyColumn mapping missing for table " + entity
                        + ".  Table will not be purged");
                continue;
            }
            // The range comes from the parent's inactive rows before the cutoff; for example,
            // inactive queues with recordid 10 to 900 give windows over 10..900 for both
            // queue-based child queries.
            List<Integer> minAndMaxForBatch = getMaxAndMinForBatch(sid, entity, keyColumn, olderThan);
            System.out.println("purgeRelatedEntities() :: Staring purging for entity: " + entity);
            // for related entities use a tenth of batch size.
            executeQueryInBatch(sid, sql, batchSize / 10, minAndMaxForBatch, olderThan, entity,
                    null);
            System.out.println("purgeRelatedEntities() :: Purging is complete for entity: "
                    + entity);
        }
    }

    /**
     * Binds :purgedate, :minid and :maxid, so every query passed in must declare all three names.
     */
    public void purgeEntity(String sql, int minid, int maxid, Calendar olderThan) {
        System.out.println("PurgeDAOImpl.purgeEntity()::sql: " + sql);
        // Opens its own stateless session for each window, separate from the session id held by
        // purgeCDS, and always destroys it in finally.
        int sid = createStatelessSession();
        try {
            StatelessSession pSession = getPrimaryStatelessSession(sid);
            StatelessSession sSession = getSecondaryStatelessSession(sid);
            // When a secondary session exists, the same delete runs there first, then on the
            // primary.
            if (sSession != null) {
                sSession = getSecondaryStatelessSession(sid);
                Query query = sSession.createQuery(sql);
                query.setParameter("purgedate", olderThan);
                query.setParameter("minid", minid);
                query.setParameter("maxid", maxid);
                query.executeUpdate();
            }
            Query query = pSession.createQuery(sql);
            query.setParameter("purgedate", olderThan);
            query.setParameter("minid", minid);
            query.setParameter("maxid", maxid);

            query.executeUpdate();
        } finally {
            destroyStatelessSession(sid);
        }
    }

    /**
     * Builds one HQL DELETE per entity that repeats the filter used by getMaxAndMinForBatch, so
     * the computed range covers exactly the rows being deleted.
     */
    private void purgeEntities(int sid, Calendar olderThan, List<String> tablesToShrink) {
        for (String table : entities) {
            String keyColumn = entityKeycolumnMap.get(table);
            if (keyColumn == null) {
                System.out.println("KeyColumn mapping missing for table " + table
                        + ".  Table will not be purged");
            } else {
                // A result of -1 in either slot means no inactive row is older than the cutoff,
                // and executeQueryInBatch then does nothing for this table.
                List<Integer> minAndMaxForBatch = getMaxAndMinForBatch(sid, table, keyColumn,
                        olderThan);
                String sql = null;

                // apply special handling for CampaignCSQMapEntity and the chat entities
                if (CAMPAIGNCSQMAPENTITY.equals(table)) {
                    // This table's active column is compared with 0, not 'f', in both the delete
                    // and the range queries.
                    sql = "delete from " + table + " where active = 0" + " and " + keyColumn
                            + " >=  :minid and " + keyColumn + " <= :maxid and dateInActive < :purgedate";
                } else if (CHATWIDGETENTITY.equals(table)) {
                    sql = "delete from " + table + " where active = 'f' and " + keyColumn
                            + " >=  :minid and " + keyColumn + " <= :maxid and lastModifiedDate < :purgedate";
                } else if (CHATUSERFORMENTITY.equals(table)) {
                    sql = "delete from " + table + " where active = 'f' and " + keyColumn
                            + " >=  :minid and " + keyColumn + " <= :maxid and lastModifiedDate < :purgedate";
                } else {
                    sql = "delete from " + table + " where active = 'f'" + " and " + keyColumn
                            + " >=  :minid and " + keyColumn + " <= :maxid and dateInActive < :purgedate";
                }

                System.out.println("purgeEntities() :: Staring purging for entity: " + table);
                executeQueryInBatch(sid, sql, batchSize, minAndMaxForBatch, olderThan, table,
                        tablesToShrink);
                System.out.println("purgeEntities() :: Purging is complete for entity: " + table);
            }
        }

    }

    /**
     * Returns a two-element list [min, max] of the key column over rows that are inactive and
     * older than the cutoff, read through the primary entity manager only.
     */
    public List<Integer> getMaxAndMinForBatch(int sid, String entity, String column,
            Calendar olderThan) {
        System.out.println("PurgeDAOImpl.getMaxAndMinForBatch():: [ Table, Column, PurgeDate] = ["
                + entity + ", " + column + ", " + olderThan + ']');
        List<Integer> minAndMaxForBatch = new ArrayList<Integer>(2);
        String sql = null;
        if (CAMPAIGNCSQMAPENTITY.equals(entity)) {
            sql = "select min(e." + column + ") from " + entity + " as e where active = 0 "
                    + "and dateinactive < :purgedate";
        } else if (CHATWIDGETENTITY.equals(entity)) {
            sql = "select min(e." + column + ") from " + entity + " as e where active = 'f' "
                    + "and lastModifiedDate < :purgedate";
        } else if (CHATUSERFORMENTITY.equals(entity)) {
            sql = "select min(e." + column + ") from " + entity + " as e where active = 'f' "
                    + "and lastModifiedDate < :purgedate";
        } else {
            sql = "select min(e." + column + ") from " + entity + " as e where active = 'f'"
                    + " and dateinactive < :purgedate";

        }

        // The aggregate result is cast to Integer, so the key column has to map to an integer
        // property.
        Object result = getPrimaryEm(sid).createQuery(sql).setParameter("purgedate", olderThan)
                .getSingleResult();
        System.out.println("PurgeDAOImpl.getMaxAndMinForBatch():: minid: " + result);
        // An empty match gives a null aggregate, which is stored as -1 so callers can detect it.
        minAndMaxForBatch.add((result != null ? (Integer) result : -1));
        if (CAMPAIGNCSQMAPENTITY.equals(entity)) {
            sql = "select max(e." + column + ") from " + entity + " as e where active = 0 "
                    + "and dateinactive < :purgedate";
        } else if (CHATWIDGETENTITY.equals(entity)) {
            sql = "select max(e." + column + ") from " + entity + " as e where active = 'f' "
                    + "and lastModifiedDate < :purgedate";
        } else if (CHATUSERFORMENTITY.equals(entity)) {
            sql = "select max(e." + column + ") from " + entity + " as e where active = 'f' "
                    + "and lastModifiedDate < :purgedate";
        } else {
            sql = "select max(e." + column + ") from " + entity + " as e where active = 'f'"
                    + " and dateinactive < :purgedate";

        }

        result = getPrimaryEm(sid).createQuery(sql).setParameter("purgedate", olderThan)
                .getSingleResult();
        System.out.println("PurgeDAOImpl.getMaxAndMinForBatch():: maxid: " + result);
        minAndMaxForBatch.add((result != null ? (Integer) result : -1));
        System.out.println("PurgeDAOImpl.getMaxAndMinForBatch():: minAndMaxForBatch: "
                + minAndMaxForBatch);
        return minAndMaxForBatch;
    }

    /**
     * Deletes the span min..max in consecutive windows, then records the table for shrinking when
     * a list is supplied.
     */
    private void executeQueryInBatch(int sid, String sql, int batch,
            List<Integer> minAndMaxForBatch, Calendar olderThan, String entityName,
            List<String> tablesToShrink) {
        int min = minAndMaxForBatch.get(0);
        int max = minAndMaxForBatch.get(1);
        // Either value being -1 means nothing qualifies, so no delete runs and the table is not
        // recorded for shrinking.
        if (min == -1 || max == -1) {
            return;
        }
        int start = min;
        // Example with min 1, max 12000 and batch 5000: the windows are [1,5001], [5002,10001] and
        // [10002,12000], and the loop stops at start 12001.
        int end = min + batch;

        while (start <= max) {
            if (end > max) {
                end = max;
            }
            System.out.println("purgeDAOImpl::executeQueryInBatch [ Start, End] = [" + start
                    + ", " + end + ']');
            purgeEntity(sql, start, end, olderThan);
            // The next window starts just after the previous end, so no key is deleted twice and
            // no key is skipped.
            start = end + 1;
            end = end + batch;
        }

        // Related-entity calls pass null and are never recorded, so only main entities that are
        // listed in tableToShrinkEntityMap are shrunk.
        if ((tableToShrinkEntityMap.containsKey(entityName)) && (tablesToShrink != null)) {
            tablesToShrink.add(tableToShrinkEntityMap.get(entityName));
        }

    }

    @Override
    public void shrinkTables(List<String> tablesToShrink) throws IOException {
        // Nothing is started when the list is null or empty.
        if ((tablesToShrink == null) || (tablesToShrink.isEmpty())) {
            if (log.isDebugEnabled()) {
                log.debug("PurgeDAOImpl::shrinkTables Nothing to shrink");
            }
            System.out.println("PurgeDAOImpl::shrinkTables Nothing to shrink");
            return;
        }

        // Joins the names with a trailing comma, e.g. "dialinglist,resource,", which is passed to
        // the script as one argument.
        StringBuffer tables = new StringBuffer();
        for (String table : tablesToShrink) {
            tables.append(table);
            tables.append(",");
        }
        if (log.isDebugEnabled()) {
            log.debug("PurgeDAOImpl::shrinkTables Shrinking the following tables : "
                    + tables.toString());
        }
        System.out.println("PurgeDAOImpl::shrinkTables Shrinking the following tables : "
                + tables.toString());
        // Runs the shrink script as the informix user through sudo, with the table list and the
        // output file name as its two arguments.
        ProcessBuilder pb = new ProcessBuilder("/usr/bin/sudo", "-u", "informix",
                "/opt/cisco/uccx/bin/shrinktables.sh", tables.toString(), TMP_SHRINKTABLES_OUT);
        final Process shell = pb.start();
        int statusCode = -1;
        try {
            // An interrupt while waiting leaves statusCode at -1, so it is reported as a shrink
            // failure. The thread's interrupt flag is restored.
            statusCode = shell.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A non-zero exit status, or an interrupt that left the status at -1, raises an unchecked
        // exception that points to the output file.
        if (statusCode != 0) {
            throw new RuntimeException(
                    "Failure in shrinking tables. Refer shrinkcdstables.out for details on "
                            + "latest shrink attempt.");
        }
    }
}
