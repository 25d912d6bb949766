/*
 * Fetches status records for a list of schedule ids through a named query on the primary manager.
 * The manager set opened for the call is released in finally.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ScheduleReskillStatusDAO;
import com.cisco.persistence.entities.ScheduleReskillStatusRecord;

import java.util.List;

import javax.persistence.Query;

public class ScheduleReskillStatusDAOImpl extends AbstractEntityDAOImpl implements ScheduleReskillStatusDAO {

    @Override
    public List<ScheduleReskillStatusRecord> fetchReskillStatus(List<Integer> scheduledIdList) {
        int sid = createEntityManagers();
        try {
            Query query =
                    getPrimaryEm(sid).createNamedQuery(
                        "ScheduleReskillStatusRecord.fetchSchedulesStatus");
            query.setParameter("pScheduledIdCollection", scheduledIdList);
            // The raw result list is returned without a cast check.
            return query.getResultList();
        } finally {
            destroyEntityManagers(sid);
        }
    }

}
