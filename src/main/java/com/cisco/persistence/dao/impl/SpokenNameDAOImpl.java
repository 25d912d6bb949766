/*
 * Keeps spoken-name records per resource login and payload type, writing to the primary and, when
 * present, the secondary entity manager within one session. A record is replaced by soft deletion.
 * deactivate clears the active rows for a login and payload type and stamps a date. doCreate then
 * inserts a fresh active row whose key is built from a seeded id and the profile. The two
 * native-query methods append a caller-supplied SQL condition to a fixed statement on the
 * SpokenName table.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.SpokenNameDAO;
import com.cisco.persistence.entities.SpokenNameEntity;
import com.cisco.persistence.entities.SpokenNameEntityPK;
import com.cisco.persistence.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpokenNameDAOImpl extends AbstractEntityDAOImpl implements SpokenNameDAO {

    @Override
    public void txCreate(SpokenNameEntity entity) {
        int sid = createEntityManagers();
        try {
            doCreate(sid,entity);
        } finally {
            destroyEntityManagers(sid);
        }

    }

    @Override
    public Date txDelete(String resourceLoginID, int payloadType) {
        Calendar date = getCurrentCalendar();
        int sid = createEntityManagers();
        try {
            deactivate(sid, payloadType, resourceLoginID, date);
        } finally {
            destroyEntityManagers(sid);
        }
        return date.getTime();
    }

    @Override
    public void txReplace(SpokenNameEntity entity) {
        int sid = createEntityManagers();
        try {
            Calendar date = getCurrentCalendar();
            deactivate(sid, entity.getPayloadType(), entity.getResourceLoginID(), date);
            doCreate(sid, entity);
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public void txDeleteSpokenNameGroup(String sqlQueryCondition) {
        int sid = createEntityManagers();
        try {
            // The inactive date is written into the SQL as text with millisecond precision.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(getCurrentDate());
            // Besides clearing active and setting dateInactive, this statement also nulls
            // privateData. sqlQueryCondition is appended verbatim after the SET clause, so it must
            // supply its own WHERE clause.
            String query = "UPDATE SpokenName SET active = false, privateData = null, dateInactive = '" + date + "' ";
            getPrimaryEm(sid).createNativeQuery(query + sqlQueryCondition, SpokenNameEntity.class).executeUpdate();
            if (getSecondaryEm(sid) != null) {
                getSecondaryEm(sid).createNativeQuery(query + sqlQueryCondition, SpokenNameEntity.class).executeUpdate();
            }
        } finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public List<SpokenNameEntity> readSpokenName(String sqlQueryCondition) {
        int sid = createEntityManagers();
        try {
            String query = "SELECT * FROM SpokenName ";
            // The caller's condition follows the SELECT * FROM SpokenName text directly. Rows are
            // mapped onto SpokenNameEntity and, like the other reads, passed through Util.fetchAll
            // before the session closes.
            List<SpokenNameEntity> result = getPrimaryEm(sid).createNativeQuery(query + sqlQueryCondition, SpokenNameEntity.class).getResultList();
            return Util.fetchAll(result);
        } finally {
            destroyEntityManagers(sid);
        }
    }

    private void deactivate(int sid, int payloadType, String resourceLoginID, Calendar date) {
        // Runs one named query with the login, payload type, date and two boolean flags, first on
        // the primary. The identical call is then made on the secondary with the same Calendar
        // value, so both stores get the same inactive date.
        getPrimaryEm(sid).createNamedQuery("SpokenNameEntity.deactivateByPayloadTypeandResourceLoginID")
                .setParameter("resourceLoginID", resourceLoginID)
                .setParameter("payloadType", payloadType)
                .setParameter("date", date)
                .setParameter("pActive", false)
                .setParameter("cActive", true)
                .executeUpdate();

        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).createNamedQuery("SpokenNameEntity.deactivateByPayloadTypeandResourceLoginID")
                    .setParameter("resourceLoginID", resourceLoginID)
                    .setParameter("payloadType", payloadType)
                    .setParameter("date", date)
                    .setParameter("pActive", false)
                    .setParameter("cActive", true)
                    .executeUpdate();
        }
    }
    /**
     * Always sets active to true and createDateTime to now. A new key is built from the SpokenName
     * seed and the profile only when the entity has none; a key set by the caller is kept.
     */
    private void doCreate(int sid, SpokenNameEntity entity) {
        int profileID = getProfileID();
        int seedId = getConfigSeedID(sid, "SpokenName");
        entity.setActive(true);
        entity.setCreateDateTime(getCurrentDate());
        if (entity.getSpokenNamePK() == null) {
            entity.setSpokenNamePK(new SpokenNameEntityPK(seedId, profileID));
        }
        getPrimaryEm(sid).persist(entity);
        getPrimaryEm(sid).flush();

        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).persist(entity);
            getSecondaryEm(sid).flush();
        }
    }
}
