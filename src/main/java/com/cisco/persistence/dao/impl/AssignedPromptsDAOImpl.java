/*
 * Manages assigned prompt rows: bulk creation with reserved prompt and record ids, lookup by
 * prompt id, folder or name, replacement of a prompt's record, and deactivation by prompt id.
 * Writes go to the primary store and are repeated on a secondary one when it is present, while
 * reads use only the primary. Bulk inserts go through stateless sessions in chunks of 200. The
 * other calls open entity managers identified by an int session id and close them in a finally
 * block. Failures are logged at debug level and rethrown.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.AssignedPromptsDAO;
import com.cisco.persistence.entities.AssignedPromptsEntity;
import com.cisco.persistence.entities.AssignedPromptsEntityPK;
import com.cisco.persistence.entitywrapper.AssignedPromptsBean;
import com.cisco.persistence.util.ConfigSeedService;
import com.cisco.persistence.util.Util;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.hibernate.StatelessSession;

public class AssignedPromptsDAOImpl extends AbstractEntityDAOImpl implements AssignedPromptsDAO {
    private static final Logger log =
            Logger.getLogger("com.cisco.persistence.dao.impl.AssignedPromptsDAOImpl");
    /**
     * This is the named parameter that readAll binds the set of prompt names to.
     */
    private static final String NAMELIST = "nameList";

    @Override
    public List<Integer> txCreate(final List<AssignedPromptsEntity> assignedPromptsEntities) {
        final int profileId = getProfileID();
        final int sid = createStatelessSession();
        // The prompt ids are collected in input order, across chunks, so the result lines up with
        // the entity list passed in.
        List<Integer> promptIds = new ArrayList<>();
        try {
            StatelessSession pSession = getPrimaryStatelessSession(sid);
            StatelessSession sSession = getSecondaryStatelessSession(sid);
            List<List<AssignedPromptsEntity>> slicedAssignedPromptsEntityList =
                    Lists.partition(assignedPromptsEntities, 200);
            for (List<AssignedPromptsEntity> assignedPromptsList : slicedAssignedPromptsEntityList) {
                int batchSize = assignedPromptsList.size();
                // Subtracting batchSize from the returned seed gives the first id of the chunk. A
                // return of 503 for a chunk of 3 gives prompt ids 500, 501 and 502.
                int promptId =
                        ConfigSeedService.getInstance().getMultipleConfigSeedIDs(
                                "AssignedPromptsPromptId", batchSize)
                                - batchSize;
                // Record ids come from a separate seed counter, so a row's record id and prompt id
                // advance independently.
                int recordId =
                        ConfigSeedService.getInstance().getMultipleConfigSeedIDs(
                                "AssignedPromptsRecordId", batchSize)
                                - batchSize;
                for (AssignedPromptsEntity assignedPromptsEntity : assignedPromptsList) {
                    assignedPromptsEntity.setAssignedPromptsEntityPK(new AssignedPromptsEntityPK(
                            recordId++, profileId));
                    assignedPromptsEntity.setPromptid(promptId);
                    assignedPromptsEntity.setActive(true);
                    pSession.insert(assignedPromptsEntity);
                    if (sSession != null) {
                        sSession.insert(assignedPromptsEntity);
                    }
                    // The id set on this entity is recorded before the post-increment moves on to
                    // the next one.
                    promptIds.add(promptId++);
                }
            }
            log.debug("AssignedPromptsDAO:txCreate - Number of AssignedpromptsEntities created: "
                    + assignedPromptsEntities.size());
        } catch (final Exception e) {
            log.debug("Failed to create AssignedPromptsEntities", e);
            throw e;
        } finally {
            destroyStatelessSession(sid);
        }
        return promptIds;
    }

    @Override
    public AssignedPromptsEntity readAssignedPromptEntity(int promptId) {
        int sid = createEntityManagers();
        try {
            final Query query =
                    getPrimaryEm(sid).createNamedQuery(
                            "AssignedPromptsEntity.findEntitiesByPromptId");
            query.setParameter("active", true);
            query.setParameter("promptId", promptId);
            // getSingleResult throws NoResultException when no active record has this prompt id,
            // and NonUniqueResultException when several do. Either exception is logged and
            // rethrown.
            return (AssignedPromptsEntity) query.getSingleResult();
        } catch (Exception exe) {
            log.debug("An exception occurred while reading the assigned prompt with id: "
                    + promptId);
            throw exe;
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public void txUpdateAssignedPrompt(AssignedPromptsEntity assignedPromptsEntity) {
        final int sid = createEntityManagers();
        try {
            // The prompt's current records are deactivated before the replacement is persisted.
            // The entity keeps its prompt id and only gets a new record id.
            deActivateAssignedPrompt(Arrays.asList(assignedPromptsEntity.getPromptid()), sid);
            // Only one id is reserved, so the returned seed minus 1 is the record id used; a
            // return of 88 gives 87.
            assignedPromptsEntity.getAssignedPromptsEntityPK().setRecordId(
                    ConfigSeedService.getInstance().getMultipleConfigSeedIDs(
                            "AssignedPromptsRecordId", 1) - 1);
            getPrimaryEm(sid).persist(assignedPromptsEntity);
            if (getSecondaryEm(sid) != null) {
                getSecondaryEm(sid).persist(assignedPromptsEntity);
            }
        } catch (final Exception exe) {
            log.debug("An exception occurred while updating the prompt name - "
                    + assignedPromptsEntity.getName());
            throw exe;
        } finally {
            destroyEntityManagers(sid);
        }
    }


    @Override
    public void txDeactivateAssignedPrompt(List<Integer> promptIdList) {
        final int sid = createEntityManagers();
        try {
            deActivateAssignedPrompt(promptIdList, sid);
        } catch (final Exception exe) {
            log.debug("An exception occurred while deactivating the assigned prompts - "
                    + promptIdList);
            throw exe;
        } finally {
            destroyEntityManagers(sid);
        }
    }

    private void deActivateAssignedPrompt(List<Integer> promptIdList, int sid) {
        // An empty list skips the clock read and both updates.
        if (promptIdList.isEmpty()) return;
        // One Calendar is shared by both stores, so their dateInactive values agree.
        final Calendar currentDate = getCurrentCalendar();
        Query query =
                getPrimaryEm(sid).createNamedQuery("AssignedPromptsEntity.deactivatePromptRecords");
        query.setParameter("dateinactive", currentDate);
        query.setParameter("active", false);
        query.setParameter("tActive", true);
        query.setParameter("promptidList", promptIdList);
        query.executeUpdate();
        if (getSecondaryEm(sid) != null) {
            query =
                    getSecondaryEm(sid).createNamedQuery(
                            "AssignedPromptsEntity.deactivatePromptRecords");
            query.setParameter("dateinactive", currentDate);
            query.setParameter("active", false);
            query.setParameter("tActive", true);
            query.setParameter("promptidList", promptIdList);
            query.executeUpdate();
        }
    }

    @Override
    public Set<AssignedPromptsBean> readAll(final Set<String> names) {
        final int sid = createEntityManagers();
        try {
            final Query query =
                    getPrimaryEm(sid).createNamedQuery("AssignedPrompts.findPromptByName");
            // The whole names set is bound to one collection parameter of the named query.
            query.setParameter(NAMELIST, names);
            final Set<AssignedPromptsBean> assignedPromptsBeanSet = new HashSet<>();
            // The rows are converted by Util and collected into a HashSet, so beans that compare
            // equal collapse into one.
            assignedPromptsBeanSet.addAll(Util.convertQueryResultSetToPromptsBeanList(query
                    .getResultList()));
            return assignedPromptsBeanSet;
        } catch (final Exception exe) {
            log.debug("An exception occurred while reading all the assigned prompt details", exe);
            throw exe;
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public List<AssignedPromptsEntity> getAssignedPromptsList(final List<Integer> parentFolderIdList) {
        final int sid = createEntityManagers();
        try {
            final Query query =
                    getPrimaryEm(sid).createNamedQuery(
                            "AssignedPromptsEntity.findEntitiesByFolderId");
            // Only active prompts are returned, and the whole folder id list is bound as one
            // collection parameter.
            query.setParameter("active", true).setParameter("parentFolderIdList",
                    parentFolderIdList);
            return Util.fetchAll(query.getResultList());
        } catch (final Exception exe) {
            log.debug("An exception occurred while reading all the assigned prompt details", exe);
            throw exe;
        } finally {
            destroyEntityManagers(sid);
        }
    }

}
