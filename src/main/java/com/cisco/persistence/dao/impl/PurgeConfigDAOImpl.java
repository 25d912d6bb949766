/*
 * Keeps and reads the single purge configuration row. txUpdatePurgeConfig replaces the table's
 * contents on the primary entity manager, and repeats the same delete, persist and flush on the
 * secondary one when it exists. getPurgeConfig reads from the primary only.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.PurgeConfigDAO;
import com.cisco.persistence.entities.PurgeConfig;

import javax.persistence.Query;

public class PurgeConfigDAOImpl extends AbstractEntityDAOImpl implements PurgeConfigDAO {
	
	final String CCX_TASK = "Unified CCX Space Management";
	
	@Override
	public void txUpdatePurgeConfig(PurgeConfig purgeConfig) {
		int sid = createEntityManagers();
		try {
			// Deleting every row first leaves exactly one row afterwards, which getPurgeConfig
			// relies on because getSingleResult throws on zero or several rows.
			getPrimaryEm(sid).createNamedQuery("PurgeConfig.deleteAll").executeUpdate();
            getPrimaryEm(sid).persist(purgeConfig);
            getPrimaryEm(sid).flush();

            // A null secondary manager means only the primary is written. Otherwise the same
            // purgeConfig instance is persisted into both.
            if (getSecondaryEm(sid) != null) {
            	getSecondaryEm(sid).createNamedQuery("PurgeConfig.deleteAll").executeUpdate();
            	getSecondaryEm(sid).persist(purgeConfig);
            	getSecondaryEm(sid).flush();
            }
		} finally {
			destroyEntityManagers(sid);
		}
	}
	
	private void updateSchedule(int sid, String primaryTime, String secondaryTime) {
		// Calls update_tk_time with a time and the CCX_TASK name: primaryTime goes to the primary,
		// and secondaryTime goes to the secondary if it exists.
		Query query = getPrimaryEm(sid).createNativeQuery("call update_tk_time(?, ?)");
		query.setParameter(1, primaryTime);
		query.setParameter(2, CCX_TASK);
		query.executeUpdate();
		
		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createNativeQuery("call update_tk_time(?, ?)");
			query.setParameter(1, secondaryTime);
			query.setParameter(2, CCX_TASK);
			query.executeUpdate();
		}
	}

	@Override
	public PurgeConfig getPurgeConfig() {
		int sid = createEntityManagers();
		try {
			PurgeConfig purgeConfig = (PurgeConfig) getPrimaryEm(sid).createNamedQuery("PurgeConfig.findAll").getSingleResult();
			return purgeConfig;
		} finally {
			destroyEntityManagers(sid);
		}
	}
 
}
