/*
 * Stores dialing-list contact records in a primary store and, when the base class supplies one for
 * the same session id, repeats every write on a secondary store. Each public method opens handles
 * with createEntityManagers or createStatelessSession, uses the returned id to reach the primary
 * and secondary handles, and releases them in a finally block. Reads and counts query only the
 * primary. Most deletions are soft: they set active false and stamp dateInactive. Rows are
 * physically removed only when inactive records are moved into the history table and by the
 * remove-all. New keys combine blocks from two ConfigSeedService counters with the profile id, and
 * one shared builder turns the non-null criteria into both the filtered reads and the filtered
 * deactivation.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.Provider;
import com.cisco.persistence.dao.DialingListDAO;
import com.cisco.persistence.dao.DialingListHistoryDAO;
import com.cisco.persistence.entities.DialingListEntity;
import com.cisco.persistence.entities.DialingListEntityPK;
import com.cisco.persistence.entities.DialingListHistoryEntity;
import com.cisco.persistence.util.ConfigSeedService;
import com.google.common.collect.Lists;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Parameter;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.hibernate.StatelessSession;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;

/**
 * Implementation of the DialingListDAO interface.
 */
public class DialingListDAOImpl extends AbstractEntityDAOImpl implements
		DialingListDAO {

	/**
	 * Shared by every thread that calls log, so each format call is made while holding this
	 * instance's lock.
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat(
			"dd-MMM-yyyy HH:mm:ss");

	private static final Logger log = Logger
			.getLogger("com.cisco.persistence.dao.impl.DialingListDAOImpl");

	/**
	 * Used as the phone chunk size for the IN lists in the phone-based deactivation; one fifth of
	 * it (200) is the slice size for bulk inserts.
	 */
	private static final int BATCH_SIZE = 1000;

	/**
	 * @see com.cisco.persistence.dao.DialingListDAO#txCreate(DialingListEntity)
	 */
	@Override
	public synchronized void txCreate(DialingListEntity entity) {
		// The returned id is the handle for this call's entity managers; it must be passed to
		// every getter and to destroyEntityManagers.
		int sid = this.createEntityManagers();
		try {
			// Reserves one value from the NextDialingListID counter, which becomes the second key
			// part. doCreate then reserves the first part from the DialingList counter.
			int dialingListID = ConfigSeedService.getInstance()
					.getMultipleConfigSeedIDs("NextDialingListID", 1);
			doCreate(sid, entity, dialingListID);
			log("DialingListDAOImpl txCreate " + dialingListID);
		} finally {
			// Runs even when seeding or persisting throws, so the managers are released and the
			// exception still reaches the caller.
			destroyEntityManagers(sid);
		}
		log.debug("Creaded DialingListEntity");
	}

	/**
	 * Unlike the single-record create, this is not synchronized. An empty list produces no slices,
	 * reserves no seed ids and inserts nothing.
	 */
	@Override
	public void txCreate(List<DialingListEntity> dialinglistRecords) {
		// Profile id and timestamp are read once, so every record in the call shares the same
		// profile key part and the same create time.
		final int profileID = getProfileID();
		final Date currDate = getCurrentDate();
		// Uses stateless sessions, so each insert goes straight to the database without a
		// persistence context.
		int sid = this.createStatelessSession();
		try {
			StatelessSession pSession = this.getPrimaryStatelessSession(sid);
			StatelessSession sSession = this
					.getSecondaryStatelessSession(sid);
			// Example: 450 records give slices of 200, 200 and 50; each slice reserves its own
			// pair of key blocks.
			List<List<DialingListEntity>> slicedDialingLists = Lists.partition(
					dialinglistRecords, BATCH_SIZE / 5);
			for (List<DialingListEntity> dailingEntityList : slicedDialingLists) {
			    // Partitioned slices never exceed 200, so this equals the slice size: 200 for full
			    // slices and 50 for the last slice in the example above.
			    int batchSize = dailingEntityList.size() < (BATCH_SIZE / 5) ?
			                    dailingEntityList.size() : BATCH_SIZE / 5;
				// Reserve the seed IDs for the whole slice at once.
				int seedID = ConfigSeedService.getInstance()
						.getMultipleConfigSeedIDs(
								"DialingList", batchSize)
						- batchSize + 1;
				// The second seed counter is reserved the same way. The returned value is the last
				// id of the block, so a return of 1200 for 200 records yields keys 1001 to 1200.
				int dialingListSeedID = ConfigSeedService.getInstance()
						.getMultipleConfigSeedIDs(
								"NextDialingListID",
								batchSize)
						- batchSize + 1;
				// Both counters advance by one per record, so each record gets the next id from
				// both reserved blocks and no key repeats within the slice.
				for (DialingListEntity dlEntity : dailingEntityList) {
					dlEntity.setActive(true);
					dlEntity.setCreateDateTime(currDate);
					// A caller-supplied callback time is kept; only a missing one falls back to
					// the creation time.
					if (dlEntity.getCallbackDateTime() == null) {
						dlEntity.setCallbackDateTime(currDate);
					}
					dlEntity.setDialingListPK(new DialingListEntityPK(seedID++,
							dialingListSeedID++, profileID));
					// The same entity instance is inserted into both stores, so both rows carry
					// identical keys and values.
					pSession.insert(dlEntity);
					if (sSession != null) {
						sSession.insert(dlEntity);
					}
				}
			}
		} finally {
			this.destroyStatelessSession(sid);
		}
		log("DialingListDAOImpl txCreate list of "
				+ dialinglistRecords.size());
	}

	/**
	 * @see com.cisco.persistence.dao.DialingListDAO#txReplace(DialingListEntity)
	 */
	@Override
	public void txReplace(DialingListEntity entity) {
		// Updates the row whose key is already on the entity; it does not reserve keys or change
		// the active flag.
		int sid = this.createStatelessSession();
		try {
			StatelessSession pSession = this.getPrimaryStatelessSession(sid);
			StatelessSession sSession = this
					.getSecondaryStatelessSession(sid);
			// The primary is written first; if it throws, the secondary update is skipped and the
			// session is still destroyed.
			pSession.update(entity);
			if (sSession != null) {
				sSession.update(entity);
			}
		} finally {
			this.destroyStatelessSession(sid);
		}
		log("DialingListDAOImpl txReplace , pKey="
				+ entity.getDialingListPK());
	}

	@Override
	public void txReplace(List<DialingListEntity> dialinglistRecords) {
		// All records in the list share one stateless session pair, and each record is updated on
		// the primary and then on the secondary before the next one.
		int sid = this.createStatelessSession();
		try {
			StatelessSession pSession = this.getPrimaryStatelessSession(sid);
			StatelessSession sSession = this
					.getSecondaryStatelessSession(sid);
			for (DialingListEntity e : dialinglistRecords) {
				pSession.update(e);
				if (sSession != null) {
					sSession.update(e);
				}
			}
		} finally {
			this.destroyStatelessSession(sid);
		}
		log.debug("Replaced dialingListRecords count="
				+ dialinglistRecords.size());
	}

	/**
	 * Deactivates the active dialing list records matching the given criteria.
	 */
	@Override
	public synchronized void txDelete(String dialingListID, String campaignID,
			String accNum, String firstName, String lastName, String phone01,
			String phone02, String phone03, String gmtPhone01,
			String dstPhone01, String gmtPhone02, String dstPhone02,
			String gmtPhone03, String dstPhone03, String callBackNum,
			Date callBackStartTime, Date callBackEndTime, String callStatus,
			String callResult, String callResultPh01, String callResultPh02,
			String callResultPh03, String lastNumDialed, String callsToPh01,
			String callsToPh02, String callsToPh03, String callsToCallbacknum,
			String numMissedCallback) {

		// The filter strings follow the parsing rules of createQuery. The deactivation applies
		// only to rows that are still active, because the statement's prefix already filters on
		// active.
		int sid = this.createEntityManagers();
		try {
			StringBuffer queryStr = new StringBuffer(200);
			queryStr.append("UPDATE DialingListEntity AS d  SET d.active = :cActive, d.dateInactive = :date WHERE d.active = :active ");
			// The criteria query is built on the primary entity manager and then run with the same
			// values on the secondary. cActive and date are set after createQuery because the
			// shared builder binds only the filter parameters.
			Query query = createQuery(sid, callBackNum, callStatus,
					callsToPh01, callResultPh01, campaignID, accNum, queryStr,
					phone03, gmtPhone03, dstPhone01, gmtPhone02, phone02,
					callResult, callsToPh02, firstName, dialingListID,
					gmtPhone01, dstPhone03, phone01, lastName, lastNumDialed,
					dstPhone02, callResultPh03, callBackStartTime,
					callBackEndTime, callsToPh03, callResultPh02,
					callsToCallbacknum, numMissedCallback);
			// These two names are not bound by createQuery; without them the update would fail for
			// unbound parameters.
			query.setParameter("cActive", Boolean.FALSE);
			// The calendar is read once and copied to the secondary through the parameter loop, so
			// both stores record the same inactive date.
			query.setParameter("date", getCurrentCalendar());
			query.executeUpdate();
			if (getSecondaryEm(sid) != null) {
				final Query mirror = getSecondaryEm(sid).createQuery(queryStr.toString());
				// Every bound parameter, including the filters set inside createQuery, is copied
				// by name, so the secondary runs the identical filter.
				for (Parameter<?> param : query.getParameters()) {
					mirror.setParameter(param.getName(), query.getParameterValue(param.getName()));
				}
				mirror.executeUpdate();
			}
		} finally {
			destroyEntityManagers(sid);
		}
		log.debug("Deleted DialingListEntity from query");
		log("DialingListDAOImpl txDelete " + dialingListID);
	}

	/**
	 * Calls the named query that deactivates rows matching the status, result and creation date,
	 * binding the same values on both stores. The int arguments are narrowed to short; for example
	 * (short) 70000 becomes 4464.
	 */
	@Override
	public void txDelete(int callStatus, int callResult, Date createDateTime) {
		int sid = this.createEntityManagers();
		try {
			// One calendar is used for both stores, so their dateInactive values match.
			final Calendar date = this.getCurrentCalendar();
			this.getPrimaryEm(sid)
					.createNamedQuery(
							"DialingListEntity.deActivateByCallStatusAndResult")
					.setParameter("pcallStatus", (short) callStatus)
					.setParameter("pcallResult", (short) callResult)
					.setParameter("pActive", true)
					.setParameter("pcreateDateTime", createDateTime)
					.setParameter("cActive", false).setParameter("date", date)
					.executeUpdate();
			if (this.getSecondaryEm(sid) != null) {
				this.getSecondaryEm(sid)
						.createNamedQuery(
								"DialingListEntity.deActivateByCallStatusAndResult")
						.setParameter("pcallStatus", (short) callStatus)
						.setParameter("pcallResult", (short) callResult)
						.setParameter("pActive", true)
						.setParameter("pcreateDateTime", createDateTime)
						.setParameter("cActive", false)
						.setParameter("date", date).executeUpdate();
			}
		} finally {
			this.destroyEntityManagers(sid);
		}
		log.debug("Deleted DialingListEntity by callStatus and result");
		log("DialingListDAOImpl txDelete by call status " + callStatus
				+ " and call result " + callResult);
	}

	/**
	 * Synchronized with the other synchronized writers on this instance. It delegates to
	 * deactivateByCampaignID with a single timestamp taken here.
	 */
	@Override
	public synchronized void txDeleteByCampaignID(int campaignID) {
		int sid = this.createEntityManagers();
		try {
			// Delete all those entities matching given CampaignID
			Calendar date = getCurrentCalendar();
			deactivateByCampaignID(sid, date, campaignID);
		} finally {
			destroyEntityManagers(sid);
		}
		log.debug("Deleted DialingList by campaignID " + campaignID);
		log("DialingListDAOImpl txDelete by campaign id " + campaignID);
	}

	/**
	 * Delete the contacts with matching phones in a batch
	 * 
	 * @param campaignID
	 * @param phones
	 */
	@Override
	public void deleteContactsWithMatchingPhonesInBatch(int campaignID,
			Set<String> phones) {
		// A null or empty set returns early without opening any session.
		if (phones == null || phones.size() <= 0) {
			System.out
					.println("DialingListDao.DeleteContactsWithMatchingPhones - no phones to delete, return");
			return;
		}
		System.out.println("DialingListDao.DeleteContactsWithMatchingPhones - campaignID:"
				+ campaignID);

		// Phones are collected into a quoted, comma-separated literal list. Each time 1000 entries
		// have been appended, the trailing comma is removed and the chunk is sent.
		StringBuffer phoneNumbersStr = new StringBuffer(" ");
		// Counts down from 1000; reaching zero marks a full chunk. Example: 2500 phones send
		// chunks of 1000, 1000 and then 500 after the loop.
		int batchCount = BATCH_SIZE;
		for (String phone : phones) {
			// String.valueOf turns a null phone into the text null, which is then quoted like any
			// other value.
			batchCount--;
			// Quotes are doubled so a phone value cannot end the literal early.
			phoneNumbersStr.append("'")
					.append(String.valueOf(phone).replace("'", "''"))
					.append("',");
			if (batchCount == 0) {
				phoneNumbersStr.deleteCharAt(phoneNumbersStr.length() - 1);
				deleteContactsWithMatchingPhones(campaignID,
						phoneNumbersStr.toString());
				batchCount = BATCH_SIZE;
				phoneNumbersStr = new StringBuffer(" ");
			}
		}
		// The countdown is below 1000 only when a partial chunk is pending. With exactly 2000
		// phones it is back at 1000 after the second send, so nothing extra is sent.
		if (batchCount < BATCH_SIZE) {
			phoneNumbersStr.deleteCharAt(phoneNumbersStr.length() - 1);
			deleteContactsWithMatchingPhones(campaignID,
					phoneNumbersStr.toString());
		}
	}

	/**
	 * Deactivates active rows of the campaign for the current profile when any of their three
	 * phone columns appears in the given literal list. The list is placed in the query text, and
	 * only the other values are bound.
	 */
	private void deleteContactsWithMatchingPhones(int campaignID,
			String phoneNumbersStr) {
		final int profileID = getProfileID();
		// Taken once so the primary and secondary rows get the same inactive date.
		final Calendar date = getCurrentCalendar();
		// The phone list is inserted three times, once for each phone column, so a record matches
		// through any one of its phones.
		String sqlQuery = "UPDATE DialingListEntity t "
				+ "SET t.active = :active1, t.dateInactive = :dateInactive "
				+ "WHERE t.active = :active2 " + "and t.campaignID = :campaignID "
				+ "and t.dialingListPK.profileID = :profileID "
				+ "and (t.phone01 in (" + phoneNumbersStr + ") "
				+ "or t.phone02 in (" + phoneNumbersStr + ") "
				+ "or t.phone03 in (" + phoneNumbersStr + ") )";

		int sid = this.createStatelessSession();
		try {
			org.hibernate.Query query = this
					.getPrimaryStatelessSession(sid).createQuery(sqlQuery);
			query.setParameter("active1", false);
			query.setParameter("active2", true);
			query.setParameter("campaignID", campaignID);
			query.setParameter("profileID", profileID);
			query.setParameter("dateInactive", date);
			query.executeUpdate();
			// The query is rebuilt and rebound on the secondary session because a Hibernate query
			// belongs to the session that created it.
			if (this.getSecondaryStatelessSession(sid) != null) {
				query = this
						.getSecondaryStatelessSession(sid).createQuery(sqlQuery);
				query.setParameter("active1", false);
				query.setParameter("active2", true);
				query.setParameter("campaignID", campaignID);
				query.setParameter("profileID", profileID);
				query.setParameter("dateInactive", date);
				query.executeUpdate();
			}
		} finally {
			this.destroyStatelessSession(sid);
		}
	}

	/**
	 * Reads the active dialing list records matching the given criteria.
	 */
	@Override
	public List<DialingListEntity> readDialingList(String dialingListID,
			String campaignID, String accNum, String firstName,
			String lastName, String phone01, String phone02, String phone03,
			String gmtPhone01, String dstPhone01, String gmtPhone02,
			String dstPhone02, String gmtPhone03, String dstPhone03,
			String callBackNum, Date callBackStartTime, Date callBackEndTime,
			String callStatus, String callResult, String callResultPh01,
			String callResultPh02, String callResultPh03, String lastNumDialed,
			String callsToPh01, String callsToPh02, String callsToPh03,
			String callsToCallbacknum, String numMissedCallback) {
		// Returns an empty list, not null, when nothing matches. Criteria strings that are not
		// numeric make the parse in createQuery throw before any query runs.
		List<DialingListEntity> result = new ArrayList<DialingListEntity>(20);
		int sid = this.createEntityManagers();
		try {
			StringBuffer queryStr = new StringBuffer(200);
			queryStr.append("SELECT d FROM DialingListEntity AS d WHERE d.active = :active ");
			Query query = createQuery(sid, callBackNum, callStatus,
					callsToPh01, callResultPh01, campaignID, accNum, queryStr,
					phone03, gmtPhone03, dstPhone01, gmtPhone02, phone02,
					callResult, callsToPh02, firstName, dialingListID,
					gmtPhone01, dstPhone03, phone01, lastName, lastNumDialed,
					dstPhone02, callResultPh03, callBackStartTime,
					callBackEndTime, callsToPh03, callResultPh02,
					callsToCallbacknum, numMissedCallback);

			// The untyped JPA result is copied into the typed list so callers get
			// DialingListEntity elements.
			List list = query.getResultList();

			for (Object obj : list) {
				result.add((DialingListEntity) obj);
			}
			if (log.isDebugEnabled()) {
				log.debug("Found " + result.size() + " DialingListEntities");
			}
		} finally {
			destroyEntityManagers(sid);

		}
		return result;
	}

	/**
	 * Reads at most <code>top</code> active dialing list records matching the
	 * given criteria.
	 */
	@Override
	public List<DialingListEntity> readDialingList(String dialingListID,
			String campaignID, String accNum, String firstName,
			String lastName, String phone01, String phone02, String phone03,
			String gmtPhone01, String dstPhone01, String gmtPhone02,
			String dstPhone02, String gmtPhone03, String dstPhone03,
			String callBackNum, Date callBackStartTime, Date callBackEndTime,
			String callStatus, String callResult, String callResultPh01,
			String callResultPh02, String callResultPh03, String lastNumDialed,
			String callsToPh01, String callsToPh02, String callsToPh03,
			String callsToCallbacknum, String numMissedCallback, int top) {
		// Same as the overload above, except that top caps the number of rows through
		// setMaxResults. Rows come from the builder's order by dialingListID, so top returns the
		// lowest ids that match.
		List<DialingListEntity> result = new ArrayList<DialingListEntity>(20);
		int sid = this.createEntityManagers();
		try {
			StringBuffer queryStr = new StringBuffer(200);
			queryStr.append("SELECT d FROM DialingListEntity AS d WHERE d.active = :active ");
			Query query = createQuery(sid, callBackNum, callStatus,
					callsToPh01, callResultPh01, campaignID, accNum, queryStr,
					phone03, gmtPhone03, dstPhone01, gmtPhone02, phone02,
					callResult, callsToPh02, firstName, dialingListID,
					gmtPhone01, dstPhone03, phone01, lastName, lastNumDialed,
					dstPhone02, callResultPh03, callBackStartTime,
					callBackEndTime, callsToPh03, callResultPh02,
					callsToCallbacknum, numMissedCallback);
			query.setMaxResults(top);

			List list = query.getResultList();
			for (Object obj : list) {
				result.add((DialingListEntity) obj);
			}
			if (log.isDebugEnabled()) {
				log.debug("Found " + result.size() + " DialingListEntities");
			}
		} finally {
			destroyEntityManagers(sid);
		}
		return result;
	}

	/**
	 * Method to build dynamic query
	 * 
	 * @param sid
	 * @param callBackNum
	 * @param callStatus
	 * @param callsToPh01
	 * @param callResultPh01
	 * @param campaignID
	 * @param queryStr
	 * @param phone03
	 * @param gmtPhone03
	 * @param dstPhone01
	 * @param gmtPhone02
	 * @param phone02
	 * @param callResult
	 * @param callsToPh02
	 * @param firstName
	 * @param dialingListID
	 * @param gmtPhone01
	 * @param dstPhone03
	 * @param phone01
	 * @param lastName
	 * @param lastNumDialed
	 * @param dstPhone02
	 * @param callResultPh03
	 * @param callBackStartTime
	 * @param callBackEndTime
	 * @param callsToPh03
	 * @param callResultPh02
	 * @param callsToCallbacknum
	 * @return Query
	 */
	private Query createQuery(int sid, String callBackNum, String callStatus,
			String callsToPh01, String callResultPh01, String campaignID,
			String accNum, StringBuffer queryStr, String phone03,
			String gmtPhone03, String dstPhone01, String gmtPhone02,
			String phone02, String callResult, String callsToPh02,
			String firstName, String dialingListID, String gmtPhone01,
			String dstPhone03, String phone01, String lastName,
			String lastNumDialed, String dstPhone02, String callResultPh03,
			Date callBackStartTime, Date callBackEndTime, String callsToPh03,
			String callResultPh02, String callsToCallbacknum,
			String numMissedCallback) {
		// Each check here has a twin in the binding block below that uses the same parameter name.
		if (dialingListID != null) {
			queryStr.append("AND d.dialingListPK.dialingListID = :dialingListID ");
		}
		if (campaignID != null) {
			queryStr.append("AND d.campaignID = :campaignID ");
		}
		if (accNum != null) {
			queryStr.append("AND d.accountNumber = :accountNumber ");
		}
		if (firstName != null) {
			queryStr.append("AND d.firstName = :firstName ");
		}
		if (lastName != null) {
			queryStr.append("AND d.lastName = :lastName ");
		}
		if (phone01 != null) {
			queryStr.append("AND d.phone01 = :phone01 ");
		}
		if (phone02 != null) {
			queryStr.append("AND d.phone02 = :phone02 ");
		}
		if (phone03 != null) {
			queryStr.append("AND d.phone03 = :phone03 ");
		}
		if (gmtPhone01 != null) {
			queryStr.append("AND d.gmtZonePhone01 = :gmtZonePhone01 ");
		}
		if (dstPhone01 != null) {
			queryStr.append("AND d.dstPhone01 = :dstPhone01 ");
		}
		if (gmtPhone02 != null) {
			queryStr.append("AND d.gmtZonePhone02 = :gmtZonePhone02 ");
		}
		if (dstPhone02 != null) {
			queryStr.append("AND d.dstPhone02 = :dstPhone02 ");
		}
		if (gmtPhone03 != null) {
			queryStr.append("AND d.gmtZonePhone03 = :gmtZonePhone03 ");
		}
		if (dstPhone03 != null) {
			queryStr.append("AND d.dstPhone03 = :dstPhone03 ");
		}
		if (callBackNum != null) {
			// added for fetching all records with callbacknum not null
			if ("ALL_CALLBACKS".equals(callBackNum)) {
				queryStr.append("AND d.callbackNumber != :callbackNumber ");
			} else {
				queryStr.append("AND d.callbackNumber = :callbackNumber ");
			}
		}

		// Both callback bounds are strict, so a record exactly at either bound is excluded.
		if (callBackStartTime != null) {
			queryStr.append("AND d.callbackDateTime > :callBackStartTime ");
		}

		if (callBackEndTime != null) {
			queryStr.append("AND d.callbackDateTime < :callBackEndTime ");
		}
		// A status of 0 is written as a literal IN list built by the helper, so no callStatus
		// parameter is declared for it.
		if (callStatus != null) {
			if (callStatus.equals(Integer.toString(0))) {
				queryStr.append("AND d.callStatus  IN (");
				fillCallStatusValueForFetchingAllCallbackRecords(queryStr);
				queryStr.append(") ");
			} else {
				queryStr.append("AND d.callStatus = :callStatus ");
			}
		}
		if (callResult != null) {
			queryStr.append("AND d.callResult = :callResult ");
		}
		if (callResultPh01 != null) {
			queryStr.append("AND d.callResult01 = :callResult01 ");
		}
		if (callResultPh02 != null) {
			queryStr.append("AND d.callResult02 = :callResult02 ");
		}
		if (callResultPh03 != null) {
			queryStr.append("AND d.callResult03 = :callResult03 ");
		}
		if (lastNumDialed != null) {
			queryStr.append("AND d.lastNumberDialed = :lastNumberDialed ");
		}
		if (callsToPh01 != null) {
			queryStr.append("AND d.callsMadeToPhone01 = :callsMadeToPhone01 ");
		}
		if (callsToPh02 != null) {
			queryStr.append("AND d.callsMadeToPhone02 = :callsMadeToPhone02 ");
		}
		if (callsToPh03 != null) {
			queryStr.append("AND d.callsMadeToPhone03 = :callsMadeToPhone03 ");
		}
		if (callsToCallbacknum != null) {
			// The uppercase And keyword is still valid in JPQL, because keywords are
			// case-insensitive.
			queryStr.append("And d.callsMadeToCallbackNum = :callsMadeToCallbackNum ");
		}
		if (numMissedCallback != null) {
			queryStr.append("AND d.numMissedCallback = :numMissedCallback ");
		}
		// Always appended, so results come back sorted by dialingListID and callers of this
		// builder cannot choose another order.
		queryStr.append("ORDER BY d.dialingListPK.dialingListID ");
		if (log.isDebugEnabled()) {
			log.debug("QUERY :: " + queryStr);
		}
		// The query text is fixed at this point; all remaining work only binds values for the
		// clauses appended above.
		Query query = this.getPrimaryEm(sid).createQuery(
				queryStr.toString());

		// Set active parameter
		query.setParameter("active", true);

		if (dialingListID != null) {
			// The id strings are parsed to Integer to match the key types. For example, 42 binds
			// 42, and 4.2 throws NumberFormatException.
			query.setParameter("dialingListID",
					Integer.valueOf(Integer.parseInt(dialingListID)));
		}
		if (campaignID != null) {
			query.setParameter("campaignID",
					Integer.valueOf(Integer.parseInt(campaignID)));
		}
		if (accNum != null) {
			query.setParameter("accountNumber", accNum);
		}
		if (firstName != null) {
			query.setParameter("firstName", firstName);
		}
		if (lastName != null) {
			query.setParameter("lastName", lastName);
		}
		if (phone01 != null) {
			query.setParameter("phone01", phone01);
		}
		if (phone02 != null) {
			query.setParameter("phone02", phone02);
		}
		if (phone03 != null) {
			query.setParameter("phone03", phone03);
		}
		if (gmtPhone01 != null) {
			// Time zone offsets bind as Short; for example, -5 parses and 40000 throws.
			query.setParameter("gmtZonePhone01",
					Short.valueOf(Short.parseShort(gmtPhone01)));
		}
		if (dstPhone01 != null) {
			query.setParameter("dstPhone01",
					Boolean.valueOf(Boolean.parseBoolean(dstPhone01)));
		}
		if (gmtPhone02 != null) {
			query.setParameter("gmtZonePhone02",
					Short.valueOf(Short.parseShort(gmtPhone02)));
		}
		if (dstPhone02 != null) {
			query.setParameter("dstPhone02",
					Boolean.valueOf(Boolean.parseBoolean(dstPhone02)));
		}
		if (gmtPhone03 != null) {
			query.setParameter("gmtZonePhone03",
					Short.valueOf(Short.parseShort(gmtPhone03)));
		}
		if (dstPhone03 != null) {
			query.setParameter("dstPhone03",
					Boolean.valueOf(Boolean.parseBoolean(dstPhone03)));
		}
		if (callBackNum != null) {
			// added for fetching all records with callbacknum not null
			if ("ALL_CALLBACKS".equals(callBackNum)) {
				query.setParameter("callbackNumber", "");
			} else {
				query.setParameter("callbackNumber", callBackNum);
			}
		}
		if (callBackStartTime != null) {
			query.setParameter("callBackStartTime", callBackStartTime);
		}

		if (callBackEndTime != null) {
			query.setParameter("callBackEndTime", callBackEndTime);
		}

		if (callStatus != null) {
			// callStatus 0 fetches all callback records
			// (callStatus=1,4,6,7,8), which takes no parameter

			if (!callStatus.equals(Integer.toString(0))) {
				query.setParameter("callStatus",
						Short.valueOf(Short.parseShort(callStatus)));

			}
		}
		if (callResult != null) {
			query.setParameter("callResult",
					Short.valueOf(Short.parseShort(callResult)));
		}

		if (callResultPh01 != null) {
			query.setParameter("callResult01",
					Short.valueOf(Short.parseShort(callResultPh01)));
		}
		if (callResultPh02 != null) {
			query.setParameter("callResult02",
					Short.valueOf(Short.parseShort(callResultPh02)));
		}
		if (callResultPh03 != null) {
			query.setParameter("callResult03",
					Short.valueOf(Short.parseShort(callResultPh03)));
		}

		if (lastNumDialed != null) {
			query.setParameter("lastNumberDialed",
					Short.valueOf(Short.parseShort(lastNumDialed)));
		}

		if (callsToPh01 != null) {
			query.setParameter("callsMadeToPhone01",
					Short.valueOf(Short.parseShort(callsToPh01)));
		}
		if (callsToPh02 != null) {
			query.setParameter("callsMadeToPhone02",
					Short.valueOf(Short.parseShort(callsToPh02)));
		}

		if (callsToPh03 != null) {
			query.setParameter("callsMadeToPhone03",
					Short.valueOf(Short.parseShort(callsToPh03)));
		}
		if (callsToCallbacknum != null) {
			query.setParameter("callsMadeToCallbackNum",
					Short.valueOf(Short.parseShort(callsToCallbacknum)));
		}

		if (numMissedCallback != null) {
			query.setParameter("numMissedCallback",
					Short.valueOf(Short.parseShort(numMissedCallback)));
		}
		return query;
	}

	/**
	 * Writes the five status literals separated by commas, without parentheses; createQuery adds
	 * the brackets around them.
	 */
	private void fillCallStatusValueForFetchingAllCallbackRecords(
			StringBuffer queryStr) {

		queryStr.append(1);
		queryStr.append(",");

		queryStr.append(4);

		queryStr.append(",");
		queryStr.append(6);
		queryStr.append(",");

		queryStr.append(7);
		queryStr.append(",");
		queryStr.append(8);

	}

	/**
	 * Delete all contacts for a given campaignID.
	 * 
	 * @param campaignID
	 */
	private void deactivateByCampaignID(int sid, Calendar date, int campaignID) {
		// Runs the named deactivateByCampaignID query on the primary, then the same query with the
		// same campaign, date and flag values on the secondary.
		log.debug("DialingListEntity.deactivateByCampaignID = "
				+ campaignID);
		this.getPrimaryEm(sid)
				.createNamedQuery("DialingListEntity.deactivateByCampaignID")
				.setParameter("campaignID", campaignID)
				.setParameter("date", date).setParameter("pActive", true)
				.setParameter("cActive", false).executeUpdate();
		if (this.getSecondaryEm(sid) != null) {
			this.getSecondaryEm(sid)
					.createNamedQuery(
							"DialingListEntity.deactivateByCampaignID")
					.setParameter("campaignID", campaignID)
					.setParameter("date", date).setParameter("pActive", true)
					.setParameter("cActive", false).executeUpdate();
		}
	}

	/**
	 * Helper method to create a DialingList Record
	 * 
	 * @param entity
	 */
	private void doCreate(int sid, DialingListEntity entity, int dialingListID) {
		// Get the PK for the new record
		int profileID = getProfileID();
		int seedId = ConfigSeedService.getInstance().getMultipleConfigSeedIDs(
				"DialingList", 1);
		Date currDate = getCurrentDate();
		entity.setActive(true);
		entity.setCreateDateTime(currDate);
		if (entity.getCallbackDateTime() == null) {
			entity.setCallbackDateTime(currDate);
		}
		entity.setDialingListPK(new DialingListEntityPK(seedId, dialingListID,
				profileID));
		// Flushing right after persist writes the row now, so a key conflict surfaces inside this
		// call rather than later.
		this.getPrimaryEm(sid).persist(entity);
		this.getPrimaryEm(sid).flush();

		if (this.getSecondaryEm(sid) != null) {
			// The same instance is persisted on the secondary, so it must still hold the key set
			// above.
			this.getSecondaryEm(sid).persist(entity);
			this.getSecondaryEm(sid).flush();
		}
	}

	/**
	 * Get count of contacts with given callstatus and campaignID specified.
	 * 
	 * @param campaignId
	 *            int : campaignID for which count of contacts to be obtained.
	 * @param callStatus
	 *            int : Call status of the contacts who's count is to be
	 *            obtained.
	 * @return int : number of contacts to of the given callStatus.
	 */
	@Override
	public int getNumContactsByCallStatus(int campaignId, int[] callStatus) {
		// Returns 0 without querying when callStatus is null or empty, and -1 when any step
		// throws. Callers can tell these apart from a real count.
		int count = 0;
		if (null != callStatus && callStatus.length > 0) {
			int sid = createEntityManagers();
			try {
				StringBuffer queryBuf = new StringBuffer(100);
				// Native SQL, so table and column names here are database names, not entity
				// properties. Only int values are concatenated into it.
				queryBuf.append("select {+FULL(dialinglist)} count(*) from dialinglist where (active='t')");

				// Example: campaign 5 with statuses {1,2} produces where (active='t') and
				// (campaignid=5) and callstatus in (1,2).
				queryBuf.append(" and (").append("campaignid").append("=")
						.append(campaignId).append(")");

				queryBuf.append(" and  ").append("callstatus").append(" in (");
				int len = callStatus.length;
				for (int cnt = 0; cnt < len; cnt++) {
					queryBuf.append(callStatus[cnt]);
					if (cnt < len - 1) {
						queryBuf.append(",");
					}
				}
				queryBuf.append(")");
				Query objQuery = this.getPrimaryEm(sid).createNativeQuery(
						queryBuf.toString());
				// A count query returns one row, so its first element is taken as a Number and
				// narrowed to int.
				count = ((Number) objQuery.getResultList().get(0)).intValue();
			} catch (Throwable th) {
				count = -1;
				log.error(
						"Failed to read number of contacts for campaign : "
								+ campaignId, th);
			} finally {
				destroyEntityManagers(sid);
			}
		}
		log.debug("getNumContactsByCallStatus = " + count);
		return count;
	}

	/**
	 * Delegates with useFullScan set to true, so the hinted query form is used.
	 */
	@Override
	public Map getNumContactsByCallStatus(int[] callStatus)
			throws RuntimeException {
		return getNumContactsByCallStatus(callStatus, true);
	}

	@Override
	public Map<Integer, Integer> getNumContactsByCallStatus(int[] callStatus,
			boolean useFullScan) throws RuntimeException {
		// Unlike the single-campaign count, a null or empty status array throws
		// IllegalArgumentException, and database failures are rethrown as RuntimeException instead
		// of being turned into -1.
		Map<Integer, Integer> resultMap = null;
		if (null != callStatus && callStatus.length > 0) {
			int sid = createEntityManagers();
			try {
				StringBuffer queryBuf = new StringBuffer(100);
				// The only difference between the two forms is the braced hint prefix; the rest of
				// the statement is identical.
				if (useFullScan) {
					queryBuf.append("select {+FULL(dialinglist)} distinct campaignid, count(*) from dialinglist where (active='t')");
				} else {
					queryBuf.append("select distinct campaignid, count(*) from dialinglist where (active='t')");
				}
				queryBuf.append(" and  ").append("callstatus").append(" in (");
				int len = callStatus.length;
				for (int cnt = 0; cnt < len; cnt++) {
					queryBuf.append(callStatus[cnt]);
					if (cnt < len - 1) {
						queryBuf.append(",");
					}
				}
				// Grouping by campaign yields one row per campaign that has matching active rows.
				// Campaigns with no such rows do not appear in the map at all.
				queryBuf.append(") group by ");
				queryBuf.append("campaignid");
				log.debug("DialingListDAOImpl::getNumContactsByCallStatus()*******query is : "
						+ queryBuf.toString());
				Query objQuery = this.getPrimaryEm(sid).createNativeQuery(
						queryBuf.toString());
				List<Object[]> resultList = objQuery.getResultList();
				if (null != resultList) {
					resultMap = new HashMap<Integer, Integer>(
							resultList.size());
					for (Object[] objArray : resultList) {
						// Column 0 is cast straight to Integer, so the driver must return the
						// campaign id as Integer, or a ClassCastException surfaces as the rethrown
						// RuntimeException.
						resultMap.put((Integer) objArray[0],
								((Number) objArray[1]).intValue());
					}
				}
			} catch (Throwable th) {
				log.error("Failed to read number of contacts for campaign ", th);
				th.printStackTrace();
				log.debug("Error..." + th.getMessage());
				throw new RuntimeException(th.getMessage(), th);
			} finally {
				destroyEntityManagers(sid);
			}
		} else {
			throw new IllegalArgumentException(
					"callstatus is either null or empty.");
		}
		log.debug("DialingListDAOImpl::getNumContactsByCallStatus() returns map of campaigns and the pending contacts.");
		if (null != resultMap) {
			log.debug("map size is : " + resultMap.size());
		}
		return resultMap;
	}

	/**
	 * Method to get contacts with the given callstatus and campaignId
	 * 
	 * @param campaignId
	 * @param callStatus
	 *            (can pass multiple callstatus)
	 * @return List<DialingListEntity>
	 */
	@Override
	public List<Object> getContactsByCallStatus(int campaignId,
			int[] callStatus, int maxResults) {

		// Returns the empty list when callStatus is null or empty. That guard is needed because
		// the status builder would otherwise leave its opening bracket unclosed.
		List<Object> result = new ArrayList<Object>(20);
		if (null != callStatus && callStatus.length > 0) {
			int sid = createEntityManagers();
			try {
				String sqlQuery = "SELECT d FROM DialingListEntity d WHERE d.active = :active "
						+ "and d.campaignID = :campaignID AND ( ";
				Query query = createQuery(campaignId, callStatus, sid, sqlQuery);
				log.debug("getContactsByCallStatus() - maxResults " + maxResults);
				// A zero or negative maxResults leaves the result size unlimited.
				if (maxResults > 0) {
					query.setMaxResults(maxResults);
				}
				result = query.getResultList();
				log.debug("getContactsByCallStatus() - found " + result.size()
						+ " DialingEntities");
			} finally {
				destroyEntityManagers(sid);
			}
		}
		return result;
	}

	@Override
	public Set<String> getAllPhonesForCampaign(int campaignID) {
		System.out
				.println("DialingListDao.getAllPhonesForCampaign - campaignID:"
						+ campaignID);
		int sid = createEntityManagers();
		// The profile filter limits the result to the current profile's records, matching the
		// filter in the phone-based deactivation.
		final int profileId = getProfileID();
		Set<String> allPhoneNumbers = new HashSet<String>(100);
		try {
			String sqlQuery = "SELECT d.phone01, d.phone02, d.phone03 FROM DialingListEntity d WHERE d.active = :active "
					+ "and d.campaignID = :campaignID and d.dialingListPK.profileID = :profileID ";
			Query query = this.getPrimaryEm(sid).createQuery(sqlQuery);
			query.setParameter("active", true);
			query.setParameter("campaignID", campaignID);
			query.setParameter("profileID", profileId);
			List<Object[]> resultList = query.getResultList();
			for (Object[] obj : resultList) {
				allPhoneNumbers.add((String) obj[0]);
				allPhoneNumbers.add((String) obj[1]);
				allPhoneNumbers.add((String) obj[2]);
			}
			System.out
					.println("DialingListDao.getAllPhonesForCampaign - allPhoneNumbers.size:"
							+ allPhoneNumbers.size());
		} finally {
			destroyEntityManagers(sid);
		}
		return allPhoneNumbers;
	}

	/**
	 * Builds OR-ed equality tests with one numbered parameter per status. For example, {1,4} gives
	 * ( d.callStatus = :callStatus0 OR d.callStatus = :callStatus1 ). The array must have at least
	 * one element, because the closing bracket is written only on the last pass.
	 */
	private Query createQuery(int campaignId, int[] callStatus, int sid,
			String sqlQuery) {
		StringBuffer queryStr = new StringBuffer(200);
		queryStr.append(sqlQuery);
		int index = 0;
		for (; index < callStatus.length; index++) {
			queryStr.append(" d.callStatus = :callStatus");
			queryStr.append(index);
			if (index == callStatus.length - 1) {
				queryStr.append(" )");
				break;
			}
			queryStr.append(" OR ");
		}
		Query query = this.getPrimaryEm(sid).createQuery(
				queryStr.toString());

		// Set active parameter
		query.setParameter("active", true);
		query.setParameter("campaignID", Integer.valueOf(campaignId));
		// Each int passes through String and parseShort, so a status outside the short range, such
		// as 40000, throws NumberFormatException.
		for (index = 0; index < callStatus.length; index++) {
			query.setParameter("callStatus" + index,
					Short.valueOf(Short.parseShort(String
							.valueOf(callStatus[index]))));
		}
		return query;
	}

	/**
	 * This method is used to update call status of a given dialing list ID.
	 * 
	 * @param dialingListId
	 * @param callStatus
	 */
	@Override
	public synchronized void txUpdateCallStatus(int dialingListId,
			int callStatus) {
		// Sets the status on every row with this dialingListID, whatever its active flag or
		// profile. Synchronized with the other synchronized writers on this instance.
		log.debug("DialingListDAOImpl.txUpdateCallStatus(): "
                + ", dialingListId=" + dialingListId + ", reqCallStatus="
                + callStatus);
		int sid = this.createEntityManagers();
        try {
			String queryStr = "update DialingListEntity as d set d.callStatus = :callStatus where d.dialingListPK.dialingListID = :id ";
            Query q = this.getPrimaryEm(sid).createQuery(queryStr);
			// The int is narrowed by cast without a range check, so for example 70000 is stored as
			// 4464.
			q.setParameter("callStatus", Short.valueOf((short) callStatus));
			q.setParameter("id", dialingListId);
            q.executeUpdate();
            if (this.getSecondaryEm(sid) != null) {
                Query q1 = this.getSecondaryEm(sid).createQuery(queryStr);
				q1.setParameter("callStatus", Short.valueOf((short) callStatus));
				q1.setParameter("id", dialingListId);
                q1.executeUpdate();
            }
        } finally {
            this.destroyEntityManagers(sid);
        }
        log("DialingListDAOImpl txUpdateCallStatus dlcid " + dialingListId
                + " callStatus " + callStatus);
    }

	/**
	 * This method is used to bulk update call status of a list of dialing
	 * list ID.
	 *
	 * @param dialingListId
	 * @param callStatus
	 */
	@Override
	public synchronized void txBulkUpdateCallStatus(int[] dialingListId, int callStatus) {
		// Updates the status of the listed ids with one native statement per store. It ignores the
		// active flag, like the single-id update.
		log.debug("update dialinglist set callstatus = " + callStatus +
				" where dialinglist id = " + Arrays.toString(dialingListId));
		StringBuffer buffer = new StringBuffer("");
		for(int i : dialingListId) {
			// Each id is written as a quoted literal. For example, {3,7} with status 2 gives
			// update dialinglist set callstatus=2 where dialinglistid in ('3','7').
			buffer.append("'").append(i).append("',");
		}
		// Removes the trailing comma. The array must be non-empty: with no ids the buffer is
		// empty, and deleteCharAt(-1) throws before any manager is opened.
		buffer.deleteCharAt(buffer.length()-1);
		String query = "update dialinglist set callstatus=" + callStatus +
				" where dialinglistid in (" + buffer + ")";
		log("DialingListDAOImpl txBulkUpdateCallStatus - query - " + query);

		int sid = this.createEntityManagers();
		try {
			// The same SQL text is executed on the primary and then on the secondary, so both
			// stores receive identical changes.
			Query q = this.getPrimaryEm(sid).createNativeQuery(query);
			q.executeUpdate();
			if (this.getSecondaryEm(sid) != null) {
				Query q1 = this.getSecondaryEm(sid).createNativeQuery(query);
				q1.executeUpdate();
			}
		} finally {
			this.destroyEntityManagers(sid);
		}
		log("DialingListDAOImpl txBulkUpdateCallStatus dlcIDs " + Arrays.toString(dialingListId)
				+ " callStatus " + callStatus);
	}

	/**
	 * This method is used to update the call status for all the matching
	 * records whose callstatus is curCallStatus to reqCallStatus
	 * 
	 * @param curCallStatus
	 * @param reqCallStatus
	 */
	@Override
	public void txUpdateCallStatusMatchingRecords(int curCallStatus,
			int reqCallStatus) {
		// Moves every active row from one status to another across all campaigns. Inactive rows
		// keep their status.
		log.debug("DialingListDAOImpl.txUpdateCallStatusMatchingRecords(): "
				+ ", curCallStatus=" + curCallStatus + ", reqCallStatus="
				+ reqCallStatus);

		int sid = this.createEntityManagers();
		try {
			String queryStr = "update DialingListEntity as d set d.callStatus = :reqCallStatus where d.callStatus = :curCallStatus "
					+ " and d.active=:active";
			Query q = this.getPrimaryEm(sid).createQuery(queryStr);
			q.setParameter("reqCallStatus", (short) reqCallStatus);
			q.setParameter("curCallStatus", (short) curCallStatus);
			q.setParameter("active", true);
			q.executeUpdate();
			if (this.getSecondaryEm(sid) != null) {
				Query q1 = this.getSecondaryEm(sid).createQuery(queryStr);
				q1.setParameter("reqCallStatus", (short) reqCallStatus);
				q1.setParameter("curCallStatus", (short) curCallStatus);
				q1.setParameter("active", true);
				q1.executeUpdate();
			}
		} finally {
			this.destroyEntityManagers(sid);
		}
	}

	/**
	 * This method is used to update the call status to reqCallStatus for all
	 * the matching records of the given campaign whose callstatus is
	 * curCallStatus
	 * 
	 * @param campaignId
	 * @param curCallStatus
	 * @param reqCallStatus
	 */
	@Override
	public void txUpdateCallStatusMatchingRecords(int campaignId,
			int curCallStatus, int reqCallStatus) {
		// Same as the overload above, but limited to rows of one campaign.
		log.debug("DialingListDAOImpl.txUpdateCallStatusMatchingRecords(): "
				+ "campaignId=" + campaignId + ", curCallStatus=" + curCallStatus
				+ ", reqCallStatus=" + reqCallStatus);

		int sid = this.createEntityManagers();
		try {
			String queryStr = "update DialingListEntity as d set d.callStatus = :reqCallStatus where d.callStatus = :curCallStatus "
					+ "AND d.campaignID = :campaignId  AND d.active=:active";
			Query q = this.getPrimaryEm(sid).createQuery(queryStr);
			q.setParameter("reqCallStatus", (short) reqCallStatus);
			q.setParameter("curCallStatus", (short) curCallStatus);
			q.setParameter("campaignId", campaignId);
			q.setParameter("active", true);

			q.executeUpdate();
			if (this.getSecondaryEm(sid) != null) {
				Query q1 = this.getSecondaryEm(sid).createQuery(queryStr);
				q1.setParameter("reqCallStatus", (short) reqCallStatus);
				q1.setParameter("curCallStatus", (short) curCallStatus);
				q1.setParameter("campaignId", campaignId);
				q1.setParameter("active", true);
				q1.executeUpdate();
			}
		} finally {
			this.destroyEntityManagers(sid);
		}
	}

	/**
	 * Prints a timestamped line to standard output rather than to log4j. Formatting happens under
	 * the formatter's lock because SimpleDateFormat keeps mutable state.
	 */
	private void log(String msg) {
		String date;
		synchronized (sdf) {
			date = sdf.format(new Date());
		}
		System.out.println(date + " :: " + msg);
	}

	/**
	 * Fetch the disabled (SoftDeleted) entities
	 * 
	 * @param pageSize
	 * @param batchSize
	 * @param recordsData
	 *            INPUT/OUTPUT: Result for call back several times
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void fetchAndMoveDialingList(final int pageSize,
			final int batchSize, List<Integer> recordsData) {
		// Zero sizes, or a batch larger than the page, are rejected before any session opens or
		// recordsData is touched.
		if (batchSize == 0 || pageSize == 0 || batchSize > pageSize) {
			StringBuffer errMsgBuf = new StringBuffer();
			errMsgBuf.append("Invalid  page size  or batch size. Page Size: ");
			errMsgBuf.append(pageSize);
			errMsgBuf.append(" Batch Size: ");
			errMsgBuf.append(batchSize);
			log.error("DialingListDAOImpl::fetchAndMoveDialingList "
					+ errMsgBuf.toString());
			throw new IllegalArgumentException(errMsgBuf.toString());
		}

		// A null result list is rejected here, so the finally block below can always append to it.
		if (recordsData == null) {
			StringBuffer errMsgBuf = new StringBuffer();
			errMsgBuf.append("Null list passed for recordsData move result. ");
			log.error("DialingListDAOImpl::fetchAndMoveDialingList "
					+ errMsgBuf.toString());
			throw new IllegalArgumentException(errMsgBuf.toString());
		}
		// The session and the primary handle are obtained outside the try block, so a failure here
		// skips the finally block and leaves recordsData as the caller passed it.
		int sid = createStatelessSession();
		StatelessSession priSession = this.getPrimaryStatelessSession(sid);
		// Clear the list.
		recordsData.clear();
		if (log.isDebugEnabled()) {
			log.debug("DialingListDAOImpl::fetchAndMoveDialingList Using page size of "
					+ pageSize + " and Batch size of " + batchSize);
		}
		int recordsMissed = 0;
		int totalRecords = 0;
		try {
			org.hibernate.Query dlq = null;
			// Pages through inactive rows by dialingListID. Each batch is moved in its own call,
			// and a failing batch is logged and counted instead of stopping the run.
			dlq = priSession
					.createQuery("Select d from DialingListEntity as d where (d.active = :bactive) "
							+ " order by d.dialingListPK.dialingListID");
			dlq.setParameter("bactive", false);
			int curBatch = 0;
			int curPage = 0;
			int curBatchIdx = 0;
			dlq.setFirstResult(0);
			dlq.setMaxResults(pageSize);
			List<DialingListEntity> listDlq = dlq.list();
			int size = listDlq.size();
			// Batches are moved through the DAO looked up from Provider rather than through this
			// instance directly.
			DialingListDAO thisDAO = (DialingListDAO) Provider
					.getDAO("DialingListDAO");
			while (size > 0) {
				totalRecords += size;
				if (log.isDebugEnabled()) {
					log.debug("Page # " + curPage + " : size is " + size);
				}
				while (curBatchIdx < size) {

					// Example: a page of 100 with batches of 30 gives the ranges 0-30, 30-60,
					// 60-90 and 90-100. The last range is clipped to the page size.
					int toBatchIdx = ((curBatchIdx + batchSize) > size) ? size
							: curBatchIdx + batchSize;
					if (log.isDebugEnabled()) {
						log.debug("Page # " + curPage + " curBatch : "
								+ curBatch + " CurBatchIdx: " + curBatchIdx
								+ " toBatchIdx : " + toBatchIdx);
					}
					List<DialingListEntity> subListDLQ = listDlq.subList(
							curBatchIdx, toBatchIdx);
					try {
						thisDAO.txMoveToHDSTable(subListDLQ);
					} catch (Throwable th) {
						// The clipped width is counted, so a failure in the last range of the
						// example adds 10, not 30.
						int batchSizeInUse = toBatchIdx - curBatchIdx;
						recordsMissed += batchSizeInUse;
						log.error("Error while moving the batch  " + curBatch
								+ " of page  " + curPage + " Batch size: "
								+ batchSizeInUse + " Total Records Missed : "
								+ recordsMissed, th);
					}
					// Advancing by the full batch size can step past the page size, which ends the
					// inner loop after the clipped last range.
					curBatchIdx += batchSize;
					curBatch++;
				}
				curPage++;
				curBatch = 0;
				curBatchIdx = 0;
				// Moved records leave the result set, so only the missed ones are skipped.
				dlq.setFirstResult(recordsMissed);
				dlq.setMaxResults(pageSize);
				listDlq.clear();
				// The loop ends when a page comes back empty. In practice that means every
				// remaining inactive row is one of the missed rows skipped by the offset.
				listDlq = dlq.list();
				size = listDlq.size();
			}

		} catch (Throwable th) {
			log.error(
					"Error while moving the dialinglist records to dialinglist history",
					th);
			throw new RuntimeException(
					"Error while moving the dialinglist records to dialinglist history",
					th);
		} finally {
			// Assumption is that input list has empty entries.
			recordsData.add(Integer.valueOf(totalRecords));
			// The second value is total minus missed. For example, 250 read with one failed batch
			// of 30 reports 250 and 220. It is appended even when a failure is rethrown.
			recordsData.add(Integer.valueOf(totalRecords - recordsMissed));
			destroyStatelessSession(sid);
		}
	}

	/**
	 * Move the disabled dialinglist records to DLH.
	 * 
	 * @param entities
	 *            the dialing list records to move
	 */
	@Override
	public void txMoveToHDSTable(List<DialingListEntity> entities) {
		// A null list is rejected. All records share one stateless session, and an exception on
		// any record stops the loop, so records already moved stay moved.
		if (entities == null) {
			throw new IllegalArgumentException("Entities cannot be null.");
		}
		if (log.isDebugEnabled()) {
			log.debug("DialingListDAOImpl::txMoveToHDSTable Moving "
					+ entities.size() + " entities to DIalingListHistory");
		}
		// History rows are written through the history DAO, using the same session id as this
		// DAO's deletes.
		DialingListHistoryDAO dlhist = (DialingListHistoryDAO) Provider
				.getDAO("DialingListHistoryDAO");
		int sid = this.createStatelessSession();
		try {
			for (DialingListEntity entity : entities) {
				DialingListHistoryEntity histEntity = new DialingListHistoryEntity();
				doMoveToHDS(entity, dlhist, sid, histEntity);
				histEntity = null;
			}
		} finally {
			this.destroyStatelessSession(sid);
		}
	}

	/**
	 * Move the disabled dialinglist record to DLH. Synchronized
	 * 
	 * @param entity
	 *            the dialing list record to move
	 */
	@Override
	public synchronized void txMoveToHDSTable(DialingListEntity entity) {
		// Synchronized variant for a single record; otherwise it performs the same copy, delete
		// and create as the list form.
		DialingListHistoryDAO dlhist = (DialingListHistoryDAO) Provider
				.getDAO("DialingListHistoryDAO");
		DialingListHistoryEntity histEntity = new DialingListHistoryEntity();
		int sid = this.createStatelessSession();
		try {
			doMoveToHDS(entity, dlhist, sid, histEntity);
		} finally {
			this.destroyStatelessSession(sid);
		}
	}

	/**
	 * @param entity
	 * @param dlhist
	 * @param sid
	 * @param histEntity
	 * @throws org.springframework.beans.BeansException
	 */
	private void doMoveToHDS(DialingListEntity entity,
			DialingListHistoryDAO dlhist, int sid,
			DialingListHistoryEntity histEntity) throws BeansException {
		// The id is read only for the debug messages, but reading it requires the entity to carry
		// its key.
		int dlID = entity.getDialingListPK().getDialingListID();
		if (log.isDebugEnabled()) {
			log.debug("DialingListDAOImpl::doMoveToHDS:  Moving dialing list entity with DL ID"
					+ dlID + " to DialingListHistory");
		}
		// Spring copies each readable property to the target's writable property of the same name,
		// so the history entity receives the dialing-list values.
		BeanUtils.copyProperties(entity, histEntity);
		// A record that is still active is marked inactive with the current date; an inactive
		// record keeps its copied dateInactive.
		if (histEntity.getActive()) {
			histEntity.setActive(false);
			histEntity.setDateInactive(getCurrentDate());
		}
		// The record is deleted from both dialing-list stores first, and then the history row is
		// created with the same session id.
		doRemove(sid, entity);
		dlhist.doCreate(sid, histEntity);
	}

	/**
	 * Delete a DLE from the primary and, if present, the secondary store.
	 * 
	 * @param entity
	 *            the dialing list record to delete
	 */

	private void doRemove(int sid, DialingListEntity entity) {
		StatelessSession pSession = this.getPrimaryStatelessSession(sid);
		StatelessSession sSession = this
				.getSecondaryStatelessSession(sid);
		int dlID = entity.getDialingListPK().getDialingListID();
		if (log.isDebugEnabled()) {
			log.debug("DialingListDAOImpl::doRemove:  Remove entity with DL ID"
					+ dlID + " from primary CDS");
		}
		// A stateless delete removes the row by the entity's key right away. The secondary delete
		// uses the same instance.
		pSession.delete(entity);
		if (sSession != null) {
			if (log.isDebugEnabled()) {
				log.debug("DialingListDAOImpl::doRemove:  Remove entity with DL ID"
						+ dlID + " from secondary CDS");
			}
			sSession.delete(entity);
		}
	}

	@Override
	public void txRemoveAll() {
		// A bulk delete that bypasses the active flag and the profile. Only rows with
		// dialingListID above zero are removed, on the primary and then on the secondary.
		String hql = "delete from DialingListEntity as d where d.dialingListPK.dialingListID > 0";
		int sid = this.createStatelessSession();
		try {
			StatelessSession pSession = this.getPrimaryStatelessSession(sid);
			StatelessSession sSession = this
					.getSecondaryStatelessSession(sid);
			org.hibernate.Query delQueryPri = pSession.createQuery(hql);
			delQueryPri.executeUpdate();
			if (sSession != null) {
				org.hibernate.Query delQuerySec = sSession.createQuery(hql);
				delQuerySec.executeUpdate();
			}
		} finally {
			this.destroyStatelessSession(sid);
		}
	}

}
