/*
 * Reads and writes outbound contact import status rows, keyed by campaign ID and import type,
 * through named JPA queries on the primary entity manager. Each method except readAll opens a
 * session with createEntityManagers and uses the returned sid to reach the primary manager. It
 * then releases that session in a finally block through destroyEntityManagers. readAll builds on
 * read, calling it once for AUTO and once for MANUAL. The update methods ignore the row count that
 * executeUpdate returns, so an update that matches no row goes unreported.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.OutboundImportStatusDAO;
import com.cisco.persistence.entities.OutboundImportStatusEntity;
import com.cisco.persistence.util.OutboundContactsImportStatus;
import com.cisco.persistence.util.OutboundContactsImportType;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class OutboundImportStatusDAOImpl extends AbstractEntityDAOImpl implements OutboundImportStatusDAO {
    private static final Logger log = Logger.getLogger("com.cisco.persistence.dao.impl.ImportStatusDAOImpl");

    @Override
    public void txCreate(int campaignID, OutboundContactsImportType importType, OutboundContactsImportStatus importStatus,
        long importStartTime, int importresult, int contactsImportedCount) {

        OutboundImportStatusEntity entity = new OutboundImportStatusEntity(campaignID, importType, importStatus,
            importStartTime, importresult, contactsImportedCount);
        log.debug("Creating OutboundImportStatusEntity with campaign id : " + entity.getCampaignID());

        // The sid ties the persist to the session opened here. It must also reach
        // destroyEntityManagers, which the finally block guarantees even when persist throws.
        int sid = createEntityManagers();

        try {
            getPrimaryEm(sid).persist(entity);
        } finally {
            destroyEntityManagers(sid);
        }

        log.debug("Created OutboundImportStatusEntity with campaignID : " + entity.getCampaignID());
    }

    @Override
    public void txReplace(int campaignID, OutboundContactsImportType importType, OutboundContactsImportStatus importStatus,
        long importStartTime, int importResult, int contactsImportedCount) {

        int sid = createEntityManagers();
        try {

            log.debug("Replacing OutboundImportStatusEntity for campaign id : " + campaignID);

            // This is a bulk update bound to all six values, not a merge of an entity. If the
            // named query matches no row, executeUpdate returns 0, that count is ignored, and
            // nothing is inserted.
            getPrimaryEm(sid).createNamedQuery("OutboundImportStatusEntity.updateOutboundImportStatus").setParameter(
                "campaignID", campaignID).setParameter("importType",
                importType).setParameter("importStatus", importStatus).setParameter(
                "importStartTime", importStartTime).setParameter(
                    "importResult", importResult).setParameter(
                        "contactsImportedCount", contactsImportedCount).executeUpdate();

            // This line runs only after executeUpdate returns, so a failed update skips this log
            // and goes straight to the finally block.
            log.debug(String
                    .format(
                        "Successfully updated OutboundImportStatusEntity in database: campaignID:[%s],importType:[%s], importStatus:[%s] importStartTime:[%s], importResult:[%s], contactsImportedCount:[%s]",
                        campaignID, importType, importStatus, importStartTime, importResult, contactsImportedCount));

        } finally {
            destroyEntityManagers(sid);
        }

    }

    @Override
    public Optional<OutboundImportStatusEntity> read(int campaignId, OutboundContactsImportType importType) {
        log.debug(String.format("Reading status of campaign id:[%s] and importType:[%s] ", campaignId, importType));
        int sid = createEntityManagers();
        Query query = getPrimaryEm(sid).createNamedQuery("OutboundImportStatusEntity.readByCampaignIDAndType");
        query.setParameter("campaignID", campaignId);
        query.setParameter("importType", importType);

        try {
            // getSingleResult throws NoResultException when no row matches, and the empty catch
            // turns that into Optional.absent below. Several matching rows would raise
            // NonUniqueResultException instead, which is not caught and reaches the caller.
            Optional<OutboundImportStatusEntity> outboundImportStatusEntity =
                Optional.of((OutboundImportStatusEntity) query.getSingleResult());

            if (log.isDebugEnabled())
                log.debug("Query is.." + query + " Found Result " + outboundImportStatusEntity);

            return outboundImportStatusEntity;
        } catch (NoResultException ex) {

        } finally {
            // This runs on the found path, on the no-result path and on an exception, so the
            // session is released before either Optional is returned.
            destroyEntityManagers(sid);
        }

        return Optional.absent();
    }

    @Override
    public List<OutboundImportStatusEntity> readAll(int campaignId) {
        log.debug("Reading all the status of campaign id:" + campaignId);
        try {
            List<OutboundImportStatusEntity> outboundImportStatusEntityList = new ArrayList<OutboundImportStatusEntity>();

            // AUTO is read before MANUAL, each in its own session, so the list has at most two
            // entries in that order. For example, a campaign with only a MANUAL row gives a
            // one-element list, and a campaign with neither gives an empty list.
            Optional<OutboundImportStatusEntity> maybeEntity = read(campaignId, OutboundContactsImportType.AUTO);
            if (maybeEntity.isPresent()) {
                log.debug("Found OutboundImportStatusEntity of type AUTO: " + maybeEntity.get());
                outboundImportStatusEntityList.add(maybeEntity.get());
            }

            maybeEntity = read(campaignId, OutboundContactsImportType.MANUAL);
            if (maybeEntity.isPresent()) {
                log.debug("Found OutboundImportStatusEntity of type MANUAL: " + maybeEntity.get());
                outboundImportStatusEntityList.add(maybeEntity.get());
            }

            log.debug("readAll returning: " + outboundImportStatusEntityList);
            return outboundImportStatusEntityList;
        } catch (NoResultException ex) {

        }
        return null;
    }

    @Override
    public void tx_updateInProgressImportsAsAborted(int resultErrorCode) {
        log.debug(String.format("Updating in progress imports result as aborted errorCode: %d", resultErrorCode));
        int sid = createEntityManagers();
        try {
            // Both bulk updates share one session and run in this order, binding the same
            // resultErrorCode. The first is paired with INPROGRESS and the second with COMPLETED,
            // and neither row count is checked.
            getPrimaryEm(sid).createNamedQuery("OutboundImportStatusEntity.updateImportResultAsFailed").setParameter(
                "importResult", resultErrorCode).setParameter(
                    "importStatus", OutboundContactsImportStatus.INPROGRESS).executeUpdate();

            getPrimaryEm(sid).createNamedQuery("OutboundImportStatusEntity.updateFailedImportsAsStatusComplete")
                .setParameter("importStatus", OutboundContactsImportStatus.COMPLETED).setParameter(
                    "importResult", resultErrorCode).executeUpdate();

        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public void txUpdateContactsImportedCount(int importCount, int campaignId, OutboundContactsImportType importType) {
        log.debug(String.format("Updating contactsImportedCount to %d for %s", importCount, campaignId));
        int sid = createEntityManagers();
        try {
            // Binds the new count with campaignId and importType for the named update. A campaign
            // and type pair that has no row leaves the table unchanged, without an error.
            getPrimaryEm(sid).createNamedQuery("OutboundImportStatusEntity.updateContactsImportedCount").setParameter(
                "contactsImportedCount", importCount).setParameter(
                    "campaignID", campaignId).setParameter(
                        "importType", importType).executeUpdate();
        } finally {
            destroyEntityManagers(sid);
        }
    }
}
