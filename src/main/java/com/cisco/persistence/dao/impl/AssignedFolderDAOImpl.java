/*
 * Creates, lists, replaces and deactivates assigned folder rows, writing each change to a primary
 * store and, when present, to a secondary one. Bulk creation uses stateless sessions and reserves
 * record and folder ids in blocks from ConfigSeedService. The other operations use per-call entity
 * managers keyed by an int session id. An update never overwrites a row: each entity is persisted
 * again under a new record id, and its old record ids are then deactivated with the current time.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.AssignedFolderDAO;
import com.cisco.persistence.entities.AssignedFolderEntity;
import com.cisco.persistence.entities.AssignedFolderEntityPK;
import com.cisco.persistence.util.ConfigSeedService;
import com.cisco.persistence.util.Util;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.StatelessSession;

public class AssignedFolderDAOImpl extends AbstractEntityDAOImpl implements AssignedFolderDAO {

    private static final Logger log = Logger
            .getLogger("com.cisco.persistence.dao.impl.AssignedFoldersDAOImpl");

    @Override
    public Map<String, Integer> txCreate(final List<AssignedFolderEntity> assignedFolderEntities) {
        final int profileId = getProfileID();
        final int sid = createStatelessSession();
        final Map<String, Integer> assignedFolderMap =
                new HashMap<String, Integer>(assignedFolderEntities.size());
        try {
            StatelessSession pSession = getPrimaryStatelessSession(sid);
            StatelessSession sSession = getSecondaryStatelessSession(sid);
            // The input is sliced into consecutive chunks of at most 200, so 450 entities become
            // chunks of 200, 200 and 50, and each chunk reserves its own id blocks. An empty list
            // makes no chunks, draws no seeds and returns an empty map.
            List<List<AssignedFolderEntity>> slicedAssignedFoldersEntityList =
                    Lists.partition(assignedFolderEntities, 200);
            for (List<AssignedFolderEntity> assignedFolderEntityList : slicedAssignedFoldersEntityList) {
                int batchSize = assignedFolderEntityList.size();
                // Subtracting batchSize from the returned seed gives the first id this chunk uses.
                // For example, a return of 1203 for a chunk of 3 yields record ids 1200, 1201 and
                // 1202 through the post-increment below.
                int recordId =
                        ConfigSeedService.getInstance().getMultipleConfigSeedIDs(
                                "AssignedFolderRecordId", batchSize)
                                - batchSize;
                int folderId =
                        ConfigSeedService.getInstance().getMultipleConfigSeedIDs(
                                "AssignedFolderId", batchSize)
                                - batchSize;
                for (AssignedFolderEntity assignedFolderEntity : assignedFolderEntityList) {
                    assignedFolderEntity.setAssignedFoldersEntityPK(new AssignedFolderEntityPK(
                            recordId++, profileId));
                    assignedFolderEntity.setFolderId(folderId);
                    assignedFolderEntity.setActive(true);
                    pSession.insert(assignedFolderEntity);
                    // The same entity instance is inserted into both sessions, so both stores get
                    // identical keys and ids.
                    if (sSession != null) sSession.insert(assignedFolderEntity);
                    // The map value is the folder id just set on this entity, and the
                    // post-increment moves on to the next one. If two entities share a folder
                    // path, the later one overwrites the earlier one, so the map keeps the id of
                    // the last entity with that path.
                    assignedFolderMap.put(assignedFolderEntity.getFolderPath(), folderId++);
                }
            }
            log.debug("AssignedFoldersDAO:txCreate - Number of AssignedfoldersEntities created: "
                    + assignedFolderEntities.size());
        } catch (final Exception e) {
            log.debug("Failed to create AssignedFoldersEntities", e);
            // The exception is rethrown after logging, and the finally block still closes the
            // stateless sessions.
            throw e;
        } finally {
            destroyStatelessSession(sid);
        }
        return assignedFolderMap;
    }

    @Override
    public List<AssignedFolderEntity> getAllAssignedFolderPaths() {
        int sid = createEntityManagers();
        List<AssignedFolderEntity> assignedFoldersEntity = null;
        try {
            assignedFoldersEntity =
                    Util.fetchAll(getPrimaryEm(sid)
                            .createNamedQuery("AssignedFolderEntity.getAllAssignedFolders")
                            .setParameter("active", true)
                            .getResultList());
        } catch (final Exception e) {
            log.debug("An exception occurred while reading all the assigned folder paths", e);
            // When the read fails the list is still null, so callers receive null instead of an
            // exception. The finally block still closes the managers.
            return assignedFoldersEntity;
        } finally {
            destroyEntityManagers(sid);
        }
        return assignedFoldersEntity;
    }

    @Override
    public void txUpdateAssignedFolders(List<AssignedFolderEntity> assignedFolderEntityList) {
        final int sid = createEntityManagers();
        try {
            // The old record ids are saved before each key is overwritten, so they can be
            // deactivated after the new rows exist.
            List<Integer> assignedFolderRecordIdList =
                    new ArrayList<Integer>(assignedFolderEntityList.size());
            int batchSize = assignedFolderEntityList.size();
            // The whole list reserves one block without partitioning, using the same
            // seed-minus-batchSize rule as txCreate.
            int recordId =
                    ConfigSeedService.getInstance().getMultipleConfigSeedIDs(
                            "AssignedFolderRecordId", batchSize)
                            - batchSize;
            for (AssignedFolderEntity assignedFolderEntity : assignedFolderEntityList) {
                assignedFolderRecordIdList.add(assignedFolderEntity.getAssignedFoldersEntityPK()
                        .getRecordid());
                // The key object is changed in place, so the caller's entity ends up carrying the
                // new record id.
                assignedFolderEntity.getAssignedFoldersEntityPK().setRecordid(recordId++);
                getPrimaryEm(sid).persist(assignedFolderEntity);
                if (getSecondaryEm(sid) != null) {
                    getSecondaryEm(sid).persist(assignedFolderEntity);
                }
            }
            // Deactivation runs after the persists and targets only the saved old ids, so the
            // newly written rows stay active.
            deactivateAssignedFolderEntities(assignedFolderRecordIdList, sid);
        } catch (Exception e) {
            log.debug("Failed to update AssignedFolderEntities", e);
            throw e;
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public void txDeactivateAssignedFolderEntities(List<Integer> assignedFolderRecordIdList) {
        final int sid = createEntityManagers();
        try {
            deactivateAssignedFolderEntities(assignedFolderRecordIdList, sid);
        } catch (Exception e) {
            // Failures are logged and rethrown, so the caller can tell that deactivation failed.
            log.debug("Failed to deactivate AssignedFolderEntities", e);
            throw e;
        } finally {
            destroyEntityManagers(sid);
        }
    }

    /**
     * Deactivate assigned folder Entities
     * 
     * @param assignedFolderRecordIdList
     * @param sid
     */
    private void deactivateAssignedFolderEntities(List<Integer> assignedFolderRecordIdList, int sid) {
        // An empty list returns at once, without reading the clock or running either update.
        if (assignedFolderRecordIdList.isEmpty()) return;
        final Calendar currentDate = getCurrentCalendar();
        getPrimaryEm(sid)
                .createNamedQuery("AssignedFolderEntity.deActivateAssignedFolder")
                .setParameter("dateinactive", currentDate)
                .setParameter("active", false)
                .setParameter("tactive", true)
                .setParameter("recordIdList", assignedFolderRecordIdList).executeUpdate();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid)
                    .createNamedQuery("AssignedFolderEntity.deActivateAssignedFolder")
                    .setParameter("dateinactive", currentDate)
                    .setParameter("active", false)
                    .setParameter("tactive", true)
                    .setParameter("recordIdList", assignedFolderRecordIdList).executeUpdate();
        }
    }

}
