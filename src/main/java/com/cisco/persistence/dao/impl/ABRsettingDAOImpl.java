package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ABRsettingDAO;
import com.cisco.persistence.entities.ABRSEntity;
import com.cisco.persistence.util.Util;

import java.util.List;

import javax.persistence.Query;

/**
 * DAO Implementation for AgentRoutingSetting Domain Object under Agent Based
 * Routing feature
 * 
 */
public class ABRsettingDAOImpl extends AbstractEntityDAOImpl implements ABRsettingDAO {


	/**
	 * Reads the agent routing settings of the current profile; the passed
	 * profileID is replaced by the current profile ID.
	 * 
	 * @param profileID
	 * @return List of ABRSEntity
	 */
	@Override
	public List<ABRSEntity> read(int profileID) {

		int sid = createEntityManagers();

		try {

			// The result is the full list of the current profile's settings. Any query or
			// conversion failure propagates after the entity managers are released.
			profileID = getProfileID();
			Query query = getPrimaryEm(sid)
					.createNamedQuery("Agentroutingsetting.findByProfileid")
					.setParameter("profileid", profileID);

			List<ABRSEntity> qyresults = query.getResultList();
			return Util.fetchAll(qyresults);

		} finally {
			this.destroyEntityManagers(sid);
		}
		
	}

	/**
	 * To check whether the entry present for agentroutingsetting table for
	 * the current profileID or not
	 */

	@Override
	public boolean exist(int profileID) {
		boolean result = false;
		int sid = createEntityManagers();
		try {

			// The argument is overwritten, as in read, so existence is checked only for the
			// current profile's rows.
			profileID = getProfileID();
			Query query = getPrimaryEm(sid)
					.createNamedQuery("Agentroutingsetting.selectAutoByProf")
					.setParameter("profileid", profileID);

			List<ABRSEntity> qyresults = query.getResultList();

			// A null or empty result counts as no entry.
			if ((qyresults != null) && (qyresults.size() != 0)) {

				result = true;
			} else {
				result = false;
			}
		} finally {
			this.destroyEntityManagers(sid);
		}
		return result;
	}

	@Override
	public void txAdd(ABRSEntity entity) {

		int sid = createEntityManagers();

		try {

			// Any profile id already on the entity is replaced by the current profile's id before
			// it is written.
			entity.setProfileid(getProfileID());
			// Persist on primary datasource
			this.getPrimaryEm(sid).persist(entity);
			// The primary is flushed before the secondary is touched. A failure here leaves the
			// secondary unwritten, and the exception propagates.
			this.getPrimaryEm(sid).flush(); // flush the entire persistence
											// context and all its managed
											// entities.

			// Persist on secondary datasource if it is present
			if (this.getSecondaryEm(sid) != null) {
				// The same entity instance is persisted on the secondary, carrying the profile id
				// set above.
				this.getSecondaryEm(sid).persist(entity);
				this.getSecondaryEm(sid).flush();
			}
		} finally {
			this.destroyEntityManagers(sid);
		}

	}

	@Override
	public void txUpdate(ABRSEntity entity) {

		int sid = createEntityManagers();

		try {
			entity.setProfileid(getProfileID());

			this.getPrimaryEm(sid).merge(entity);
			this.getPrimaryEm(sid).flush(); // flush the entire persistence
											// context and all its managed
											// entities.
			if (this.getSecondaryEm(sid) != null) {
				this.getSecondaryEm(sid).merge(entity);
				this.getSecondaryEm(sid).flush();
			}

		} finally {
			this.destroyEntityManagers(sid);
		}

	}

}
