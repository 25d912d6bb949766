/*
 * Reads the active mapping between campaigns and contact service queues through JPA queries on the
 * primary entity manager. One lookup returns the campaign IDs mapped to a CSQ ID, and the other
 * returns active queue entities, optionally filtered by ID and by name. Each method opens entity
 * managers under a session id, runs its query, copies the rows into a new list and releases the
 * managers in a finally block.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.CampaignCSQMapDAO;
import com.cisco.persistence.entities.ContactServiceQueueEntity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 *
 * Implementation to service related requests for mapping between campaign and contact service queue 
 */

public class CampaignCSQMapDAOImpl extends AbstractEntityDAOImpl implements
		CampaignCSQMapDAO {
	private static final Logger log = Logger
			.getLogger("com.cisco.persisdence.dao.impl.CampaignCSQMapDAOImpl");

	/**
	 * This method gets List of campaignIDs(Integer) for the given CSQ ID
	 * */
	@Override
	public List<Integer> getCampaignIDs(int csqId) {
		final List<Integer> result = new ArrayList<Integer>(20);

		// The session id links getPrimaryEm to the managers created here, and
		// destroyEntityManagers in finally releases them even when the query throws.
		final int sid = createEntityManagers();
		try {

			final Query q = getPrimaryEm(sid)
					.createQuery(
							"SELECT campaignCSQMapEntityPK.campaignID FROM CampaignCSQMapEntity WHERE active=:active and campaignCSQMapEntityPK.csqID = :csqId")
					.setParameter("active", true).setParameter("csqId", csqId);

			final List list = q.getResultList();
			for (final Object obj : list) {
				// Each row holds only the campaignID column, so the Integer cast holds, and no
				// match yields an empty list.
				result.add((Integer) obj);
			}
			log.debug("Found " + result.size() + " campaignIDs for CSQID "
					+ csqId);
		} finally {
			destroyEntityManagers(sid);
		}

		return result;

	}

	

	/**
	 * This method reads contact service queue Entities for the given CSQ ID and name
	 * */
	@Override
	public List<ContactServiceQueueEntity> readContactServiceQueue(String csqID, String csqName) {
		final List<ContactServiceQueueEntity> result = new ArrayList<ContactServiceQueueEntity>(20);
		final int sid = createEntityManagers();

		try {
			final StringBuffer queryStr = new StringBuffer(200);
			queryStr.append("SELECT q FROM ContactServiceQueueEntity AS q WHERE q.active = :active ");
			// A null argument drops its filter, so with both null every active queue is returned,
			// while csqName "Q1" alone adds only the name clause.
			if (csqID != null) {
				queryStr.append("AND q.contactservicequeueid = :csqID ");
			}
			if (csqName != null) {
				queryStr.append("AND q.csqname = :CSQName ");
			}

			final Query query = getPrimaryEm(sid).createQuery(
					queryStr.toString());

			query.setParameter("active", true);
			// Parameters are bound under the same null checks that appended their clauses, and a
			// non-numeric csqID throws NumberFormatException before the query runs.
			if (csqID != null) {
				query.setParameter("csqID",
						Integer.parseInt(csqID));
			}
			if (csqName != null) {
				query.setParameter("CSQName", csqName);

			}

			final List list = query.getResultList();
			for (final Object obj : list) {
				result.add((ContactServiceQueueEntity) obj);
			}
			log.debug("Found " + result.size() + " CSQs");
		} finally {
			destroyEntityManagers(sid);
		}

		return result;

	}

}
