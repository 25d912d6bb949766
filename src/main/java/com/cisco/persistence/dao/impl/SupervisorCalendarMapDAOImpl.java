/*
 * Maintains supervisor-to-calendar mapping rows: inserting one row, replacing a supervisor's whole
 * calendar set, listing active rows and deactivating rows for a deleted calendar. Every public
 * method opens a session with createEntityManagers, passes the returned sid to the private helpers
 * and to getPrimaryEm/getSecondaryEm, and releases it in a finally block with
 * destroyEntityManagers. Writes go to the primary entity manager and are repeated on the secondary
 * one only when getSecondaryEm returns non-null, while reads use the primary alone. Rows are not
 * deleted here; they are marked inactive with a date, and the reads bind active=true.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.SupervisorCalendarMapDAO;
import com.cisco.persistence.entities.SupervisorCalendarMapEntity;
import com.cisco.persistence.entities.SupervisorCalendarMapEntityPK;
import com.cisco.persistence.util.ConfigSeedService;

import java.util.Calendar;
import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;

public class SupervisorCalendarMapDAOImpl extends AbstractEntityDAOImpl implements SupervisorCalendarMapDAO {

	private static final Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.SupervisorCalendarMapDAOImpl");

	@Override
	public void txCreate(String resourceloginid, int calendarid) {
		// The sid names this call's entity managers; it is handed to doCreate and released in the
		// finally block even when the insert throws.
		int sid = createEntityManagers();
		try {
			doCreate(resourceloginid, calendarid, sid);
			log.debug(String.format("Successfully created SupervisorCalendarMapEntity with resourceloginid %s and calendarid %s in database", 
					resourceloginid, calendarid));
		} finally {
			destroyEntityManagers(sid);
		}
	}

	@Override
	public void txReplace(String resourceLoginId, List<Integer> calendarList) {
		int sid = createEntityManagers();
		try {
			// Order matters: every active row for the login is deactivated first, then one new
			// active row is inserted per calendar, so afterwards only the listed calendars are
			// active. An empty list leaves the supervisor with no active calendars, and a null
			// element fails on unboxing below after the deactivation has already run.
			deactiveExistingSupervisorCalendarMapEntry(sid, resourceLoginId);
			for (Integer integer : calendarList) {
				int calendarid = integer;
				doCreate(resourceLoginId, calendarid, sid);
				log.debug(String.format("Successfully updated SupervisorCalendarMapEntity with resourceloginid %s and calendarid %s in database", resourceLoginId, calendarid));
			}
		} finally {
			destroyEntityManagers(sid);
		}		
	}

	@Override
	public List<SupervisorCalendarMapEntity> getSupervisorCalendarList(String resourceloginid) {
		int sid = createEntityManagers();
		try {
			// Binding active=true keeps deactivated rows left behind by txReplace or calendar
			// deletion out of the result.
			Query query = getPrimaryEm(sid).createNamedQuery("SupervisorCalendarMapEntity.getCalendarsManagedBySupervisor");
			query.setParameter("active", true);
			query.setParameter("resourceloginid", resourceloginid);
			List<SupervisorCalendarMapEntity> list = query.getResultList();
			return list;
		} finally {
			destroyEntityManagers(sid);
		}
	}

	@Override
	public List<SupervisorCalendarMapEntity> getAllSupervisorCalendarMapEntities() {
		int sid = createEntityManagers();
		try {
			// Same active filter without a login, giving every active mapping across all
			// supervisors.
			Query query = getPrimaryEm(sid).createNamedQuery("SupervisorCalendarMapEntity.getAllSupervisorCalendarMapEntities");
			query.setParameter("active", true);
			List<SupervisorCalendarMapEntity> list = query.getResultList();
			return list;
		} finally {
			destroyEntityManagers(sid);
		}
	}
	
	@Override
	public void txdeactiveSupervisorCalendarMapEntryOnCalendarDelete(int calendarid) {
		int sid = createEntityManagers();
		try {
			// One timestamp is taken once and bound to both updates, so the primary and secondary
			// record the same inactive date.
			Calendar date = getCurrentCalendar();
			Query query = getPrimaryEm(sid).createNamedQuery("SupervisorCalendarMapEntity.deactivateSupervisorCalendarsMapOnCalendarDelete");
			// executeUpdate runs a bulk update in the database with calendarid, fActive=false, the
			// date and tActive=true, without loading the entities first.
			query.setParameter("calendarid", calendarid).setParameter("fActive", false).setParameter("dateinactive", date)
				.setParameter("tActive", true).executeUpdate();
			
			if(getSecondaryEm(sid)!=null)
			{
				query = getSecondaryEm(sid).createNamedQuery("SupervisorCalendarMapEntity.deactivateSupervisorCalendarsMapOnCalendarDelete");
				query.setParameter("calendarid", calendarid).setParameter("fActive", false).setParameter("dateinactive", date)
					.setParameter("tActive", true).executeUpdate();	
			}
			log.debug(String.format("Successfully made active=false for SupervisorCalendarMapEntity with calendarid %s in database", calendarid));
		} finally {			
			destroyEntityManagers(sid);
		}
	}
	
	/**
	 * Helper for txReplace; it uses the caller's open sid and does not release it, so it may only
	 * run inside a session opened by a public method.
	 */
	private void deactiveExistingSupervisorCalendarMapEntry(int sid, String resourceLoginId){		
			Calendar date = getCurrentCalendar();
			Query query = getPrimaryEm(sid).createNamedQuery("SupervisorCalendarMapEntity.deactivateCalendarsManagedBySupervisor");
			query.setParameter("resourceloginid", resourceLoginId).setParameter("fActive", false).setParameter("dateinactive", date)
				.setParameter("tActive", true).executeUpdate();
				
			if(getSecondaryEm(sid)!=null)
			{
				query = getSecondaryEm(sid).createNamedQuery("SupervisorCalendarMapEntity.deactivateCalendarsManagedBySupervisor");
				query.setParameter("resourceloginid", resourceLoginId).setParameter("fActive", false).setParameter("dateinactive", date)
					.setParameter("tActive", true).executeUpdate();	
			}
			
			log.debug(String.format("Successfully made active=false for SupervisorCalendarMapEntity with resourceloginid %s in database", resourceLoginId));
	}
	
	private void doCreate(String resourceloginid, int calendarid, int sid) {
		// Each call draws a seed from ConfigSeedService under the SupervisorCalendarMap key and
		// pairs it with the profile ID as the composite key, e.g. seed 41 and profile 1 give key
		// (41, 1).
		int configSeedId = ConfigSeedService.getInstance().getConfigSeedID("SupervisorCalendarMap");
		int recordId = configSeedId;
		int profileID = getProfileID();
		SupervisorCalendarMapEntity supervisorCalendarMapEntity = new SupervisorCalendarMapEntity();
		SupervisorCalendarMapEntityPK supervisorCalendarMapEntityPK = new SupervisorCalendarMapEntityPK(recordId, profileID);
		supervisorCalendarMapEntity.setSupervisorCalendarMapEntityPK(supervisorCalendarMapEntityPK);
		supervisorCalendarMapEntity.setResourceLoginID(resourceloginid);
		supervisorCalendarMapEntity.setCalendarID(calendarid);
		supervisorCalendarMapEntity.setActive(true);
		// The same entity instance is persisted into both entity managers, so both databases
		// receive identical key and field values.
		getPrimaryEm(sid).persist(supervisorCalendarMapEntity);
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).persist(supervisorCalendarMapEntity);
		}
		log.debug(String.format("Successfully created SupervisorCalendarMapEntity with resourceloginid %s and calendarid %s in database",
				resourceloginid, calendarid));
	}
}
