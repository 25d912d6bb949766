/*
 * Reads, creates, replaces and deactivates area code rows through a pair of entity managers that
 * are opened per call and identified by an int session id. Each public method opens them with
 * createEntityManagers and closes them in a finally block. Writes go to the primary manager and
 * are repeated on the secondary one whenever it exists. Rows are never removed: delete and replace
 * set active to false and stamp dateInactive, and reads filter on active = true. The filtered read
 * and the bulk delete share createQuery to build their WHERE clause.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.AreaCodeDAO;
import com.cisco.persistence.entities.AreaCodeEntity;
import com.cisco.persistence.entities.AreaCodeEntityPK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.Parameter;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class AreaCodeDAOImpl extends AbstractEntityDAOImpl implements AreaCodeDAO {

	private static final Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.AreaCodeDAOIml");

	public void txCreate(AreaCodeEntity entity, String areaCodeID) {
		final int sid = createEntityManagers();
		try {
			doCreate(sid, areaCodeID, entity);
		} finally {
			destroyEntityManagers(sid);
		}
		log.debug("Created AreaCodeEntity with ID " + areaCodeID);
	}

	public void txReplace(AreaCodeEntity entity, String areaCodeID) {
		final int sid = createEntityManagers();
		try {
			Calendar date = getCurrentCalendar();
			// The current rows for this area code are deactivated first. The key is then cleared
			// so that doCreate builds a fresh key with a new seed id instead of reusing the
			// caller's key.
			deactivate(sid, date, areaCodeID);
			entity.setAreaCodePK(null);
			doCreate(sid, areaCodeID, entity);
		} finally {
			destroyEntityManagers(sid);
		}
		log.debug("Replaced AreadCodeEntity with ID:" + areaCodeID);
	}

	public Date txDelete(String areaCode) {
		// The time is taken once and passed to deactivate, so the returned Date is the same
		// instant written as dateInactive.
		final Calendar date = getCurrentCalendar();
		final int sid = createEntityManagers();
		try {
			deactivate(sid, date, areaCode);
		} finally {
			destroyEntityManagers(sid);
		}
		log.debug("Deleted AreaCode: " + areaCode);
		return date.getTime();
	}

	/**
	 * A null criterion adds no filter. With all four null, every active area code is deactivated.
	 * The update also runs on the secondary entity manager when one exists.
	 */
	public void txDelete(String areaCode, String regionCode, String dstEnabled, String gmtZone) {
		final int sid = createEntityManagers();
		try {
			StringBuffer queryStr =
					new StringBuffer(200)
						.append("UPDATE AreaCodeEntity a SET " +
								"a.active = :cActive, " +
								"a.dateInactive = :date " +
									"WHERE a.active = :active ");
			
			final Query query = createQuery(sid, queryStr, regionCode, dstEnabled, gmtZone, areaCode);
			query.setParameter("cActive", false);
			query.setParameter("date", getCurrentCalendar());
			query.executeUpdate();
			if (getSecondaryEm(sid) != null) {
				// queryStr already holds the filters that createQuery appended. The loop copies
				// every bound value, including cActive and date, so the secondary update runs with
				// the same conditions as the primary one.
				final Query mirror = getSecondaryEm(sid).createQuery(queryStr.toString());
				for (Parameter<?> param : query.getParameters()) {
					mirror.setParameter(param.getName(), query.getParameterValue(param.getName()));
				}
				mirror.executeUpdate();
			}
		} finally {
			destroyEntityManagers(sid);
		}
		log.debug("Deleted AreaCode with areaCode=" + areaCode + ", regionCode=" + regionCode + ", dst=" + dstEnabled + ", zone=" + gmtZone);
	}

	public List<AreaCodeEntity> readAreaCode(String areaCode, String regionCode, String dstEnabled, String gmtZone) {
		final List<AreaCodeEntity> result = new ArrayList<AreaCodeEntity>(20);
		final int sid = createEntityManagers();
		try {
			StringBuffer queryStr =
					new StringBuffer(200)
						.append("SELECT a FROM AreaCodeEntity AS a " +
									"WHERE a.active = :active ");
			
				
			final Query query = createQuery(sid, queryStr, regionCode, dstEnabled, gmtZone, areaCode);

			// The query is untyped, so each result is cast to AreaCodeEntity one by one.
			final List list = query.getResultList();
			for (Object obj : list) {
				result.add((AreaCodeEntity) obj);
			}
			log.debug("Found " + result.size() + " AreaCodes");
			
		} finally {
			destroyEntityManagers(sid);
		}
		return result;
	}

	// Appends a filter for each non-null criterion and binds the matching parameters.
	private Query createQuery(final int sid, StringBuffer queryStr,
			String regionCode, String dstEnabled, String gmtZone, String areaCode) {

		// With areaCode "408" and gmtZone "-8" and the others null, the SELECT becomes "... WHERE
		// a.active = :active AND a.areaCodePK.areaCode = :areaCode AND a.gmtZone = :gmtZone ", and
		// gmtZone is bound as -8. Each fragment ends with a space so the next one can be appended
		// directly.
		if (areaCode != null) queryStr.append("AND a.areaCodePK.areaCode = :areaCode ");
		if (regionCode != null) queryStr.append("AND a.regionCode = :regionCode ");
		if (dstEnabled != null) queryStr.append("AND a.daylightSavingsEnabled = :daylightSavingsEnabled ");
		if (gmtZone != null) queryStr.append("AND a.gmtZone = :gmtZone ");

		// The caller's StringBuffer is changed in place; txDelete relies on this to rebuild the
		// same text for the secondary manager.
		final Query query = getPrimaryEm(sid).createQuery(queryStr.toString());
		query.setParameter("active", true);
		if (areaCode != null) query.setParameter("areaCode", areaCode);
		if (regionCode != null) query.setParameter("regionCode", regionCode);
		if (dstEnabled != null) query.setParameter("daylightSavingsEnabled", dstEnabled.charAt(0));
		// gmtZone is bound as an int, so non-numeric text throws NumberFormatException before the
		// query runs. dstEnabled is bound as its first character, the char the column holds.
		if (gmtZone != null) query.setParameter("gmtZone", Integer.parseInt(gmtZone));
			
		return query;
	}

	private void deactivate(final int sid, final Calendar date, final String areaCode) {
		// Both managers get the same named update with the same date object, so their dateInactive
		// stamps agree.
		getPrimaryEm(sid).createNamedQuery("AreaCodeEntity.deactivateByAreaCode")
			.setParameter("areaCode", areaCode)
			.setParameter("date", date)
			.setParameter("cActive", false)
			.setParameter("pActive", true)
			.executeUpdate();

		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).createNamedQuery("AreaCodeEntity.deactivateByAreaCode")
			.setParameter("areaCode", areaCode)
			.setParameter("date", date)
			.setParameter("cActive", false)
			.setParameter("pActive", true)
			.executeUpdate();
		}
	}

	private void doCreate(final int sid, final String areaCodeID, AreaCodeEntity entity) {
		final int profileID = getProfileID();
		// The seed id is fetched before the key check, so one is drawn on every call. It is only
		// used in the key when the entity has none.
		final int seedId = getConfigSeedID(sid, "AreaCode");
		entity.setActive(true);
		entity.setCreateDateTime(getCurrentDate());

		if (entity.getAreaCodePK() == null) {
			entity.setAreaCodePK(new AreaCodeEntityPK(profileID, seedId, areaCodeID));
		}
		getPrimaryEm(sid).persist(entity);
		// Flushing right after the persist sends the insert now, so a failure surfaces inside this
		// call before the secondary copy is written.
		getPrimaryEm(sid).flush();
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).persist(entity);
			getSecondaryEm(sid).flush();
		}
	}
}
