/*
 * Reads and replaces calendar data: the calendar row plus its day-shift maps, date-shift maps and
 * holidays, all keyed by one calendar id. Every public method opens a session id with
 * createEntityManagers, works through getPrimaryEm and, when present, getSecondaryEm, and releases
 * the session in a finally block. Reads bind active=true, or factive=false for the inactive
 * lookup. Writes never remove rows: they run named bulk updates bound to the calendar id, a
 * timestamp and the active flags, and updating then merges fresh active rows into both managers.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.ConfigSeedRetryTimeoutException;
import com.cisco.persistence.dao.CCCalendarDAO;
import com.cisco.persistence.entities.CCCalendarEntity;
import com.cisco.persistence.entities.CCHolidaysEntity;
import com.cisco.persistence.entities.DateShiftMapEntity;
import com.cisco.persistence.entities.DayShiftMapEntity;
import com.cisco.persistence.util.Util;
import com.google.common.base.Optional;

import java.util.Calendar;
import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;

public class CCCalendarDAOImpl extends AbstractEntityDAOImpl implements CCCalendarDAO {
	private static final Logger log = Logger.getLogger("com.cisco.persistence.dao.impl.CCCalendarDAOImpl");
	
	@SuppressWarnings("unchecked")
	@Override
	public List<CCCalendarEntity> readAllCalendars() {
		int sid = createEntityManagers();
		List<CCCalendarEntity> ccCalendars;
		try {
			Query query = getPrimaryEm(sid).createNamedQuery("CCCalendarEntity.findAllCalendars");
			query.setParameter("active", true);
			ccCalendars = Util.filterList(query.getResultList(),CCCalendarEntity.class);
			if(log.isDebugEnabled()) {
				log.debug("Query is.."+query+" Found Result " + ccCalendars.size()+" ccCalendars");
			}
			return ccCalendars;
		} finally {
			destroyEntityManagers(sid, true);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> readAllCalendarNames() {
		int sid = createEntityManagers();
		List<String> calendarNames;
		try {
			// Selects only the name column, so the result list holds Strings, ordered by name.
			Query query = getPrimaryEm(sid).createQuery("SELECT ca.name FROM CCCalendarEntity AS ca WHERE ca.active = :active ORDER BY ca.name");
			query.setParameter("active", true);
			calendarNames = Util.filterList(query.getResultList(),String.class);
			if(log.isDebugEnabled()) {
				log.debug("Query is.."+query+" Found Result " + calendarNames.size()+" ccCalendars");
			}
			return calendarNames;
		} finally {
			destroyEntityManagers(sid, true);
		}
	}

	@Override
	public CCCalendarEntity readCalendarByName(String calName) {
		int sid = createEntityManagers();
		CCCalendarEntity ccCalendar;
		try {
			Query query = getPrimaryEm(sid).createNamedQuery("CCCalendarEntity.findCalendarByName");
			query.setParameter("name", calName.toUpperCase());
			query.setParameter("active", true);
			ccCalendar = (CCCalendarEntity) query.getSingleResult();
			if(log.isDebugEnabled()) {
				log.debug("Query is.."+query+" Found Result " + ccCalendar+" ccCalendar");
			}
			return ccCalendar;
		} finally {
			destroyEntityManagers(sid, true);
		}
	}

	@Override
	public CCCalendarEntity readCalendarById(int calId) {
		int sid = createEntityManagers();
		CCCalendarEntity ccCalendar;
		try {
			Query query = getPrimaryEm(sid).createNamedQuery("CCCalendarEntity.findCalendarById");
			query.setParameter("calid", calId);
			query.setParameter("active", true);
			ccCalendar = (CCCalendarEntity) query.getSingleResult();
			if(log.isDebugEnabled()) {
				log.debug("Query is.."+query+" Found Result " + ccCalendar+" ccCalendar");
			}
			return ccCalendar;
		} finally {
			destroyEntityManagers(sid, true);
		}
	}

	@Override
	public Optional<CCCalendarEntity> readInactiveCalendarById(int calId) {
		int sid = createEntityManagers();
		Optional<CCCalendarEntity> calendarEntityMayBe = Optional.absent();
		try {
			Query query = getPrimaryEm(sid).createNamedQuery("CCCalendarEntity.findInactiveCalendarById");
			query.setParameter("calid", calId);
			query.setParameter("factive", false);
			@SuppressWarnings("unchecked")
			List<CCCalendarEntity> ccCalendarList = query.getResultList();
			if (ccCalendarList.size() > 0){
				calendarEntityMayBe = Optional.of(ccCalendarList.get(0));
				if(log.isDebugEnabled()) {
					log.debug("Query is.."+query+" Found Result " + ccCalendarList.get(0)+" ccCalendar");
				}
			}
			return calendarEntityMayBe;
		} finally {
			destroyEntityManagers(sid, true);
		}
	}
		
	@SuppressWarnings("unchecked")
	@Override
	public List<DayShiftMapEntity> readDayShiftMapByCalId(int calId) {
		int sid = createEntityManagers();
		List<DayShiftMapEntity> dayShiftMapEntities;
		try {
			Query query = getPrimaryEm(sid).createNamedQuery("DayShiftMapEntity.findDayShiftMapById");
			query.setParameter("calid", calId);
			query.setParameter("active", true);
			dayShiftMapEntities = Util.filterList(query.getResultList(),DayShiftMapEntity.class);
			if(log.isDebugEnabled()) {
				log.debug("Query is.."+query+" Found Result " + dayShiftMapEntities.size()+" BusinessDays");
			}
			return dayShiftMapEntities;
		} finally {
			destroyEntityManagers(sid, true);
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<DateShiftMapEntity> readDateShiftMapByCalId(int calId) {
		int sid = createEntityManagers();
		List<DateShiftMapEntity> dateShiftMapEntities;
		try {
			Query query = getPrimaryEm(sid).createNamedQuery("DateShiftMapEntity.findDateShiftMapById");
			query.setParameter("calid", calId);
			query.setParameter("active", true);
			dateShiftMapEntities = Util.filterList(query.getResultList(),DateShiftMapEntity.class);
			if(log.isDebugEnabled()) {
				log.debug("Query is.."+query+" Found Result " + dateShiftMapEntities.size()+" SpecialDays");
			}
			return dateShiftMapEntities;
		} finally {
			destroyEntityManagers(sid, true);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<CCHolidaysEntity> readHolidaysById(int calId) {
		int sid = createEntityManagers();
		List<CCHolidaysEntity> ccHolidaysEntities;
		try {
			Query query = getPrimaryEm(sid).createNamedQuery("CCHolidaysEntity.findCCHolidaysById");
			query.setParameter("calid", calId);
			query.setParameter("active", true);
			ccHolidaysEntities = Util.filterList(query.getResultList(),CCHolidaysEntity.class);
			if(log.isDebugEnabled()) {
				log.debug("Query is.."+query+" Found Result " + ccHolidaysEntities.size()+" Holidays");
			}
			return ccHolidaysEntities;
		} finally {
			destroyEntityManagers(sid, true);
		}
	}
	
	@Override
	public int txCreateCalendar(CCCalendarEntity calendarEntity, List<DayShiftMapEntity> dayShiftMapEntity, 
			List<DateShiftMapEntity> dateShiftMapEntity, List<CCHolidaysEntity> calendarHolidaysEntity){
		int sid = createEntityManagers();
		int calId;
		try {
			calId = createCalendar(sid, calendarEntity);
			createDayShiftMap(sid, calId, dayShiftMapEntity);
			createDateShiftMap(sid, calId, dateShiftMapEntity);
			createCalendarHolidays(sid, calId, calendarHolidaysEntity);
		} finally {
			destroyEntityManagers(sid, true);
		}
		return calId;
	}

	
	@Override
	public void txUpdateCalendarById(CCCalendarEntity ccCalendarEntity, List<DayShiftMapEntity> dayShiftMapEntity, 
			List<DateShiftMapEntity> dateShiftMapEntity, List<CCHolidaysEntity> calendarHolidaysEntity){
		int sid = createEntityManagers();
		int calId = ccCalendarEntity.getCalId();
	    Calendar currdate = getCurrentCalendar();
		try {
			deActivateRecords(calId, sid, currdate, "CCCalendarEntity.deActivateCalendarById");
			ccCalendarEntity.setActive(true);
			persist(sid, ccCalendarEntity);
			deActivateDayShiftMap(calId, sid, currdate);
			deActivateDateShiftMap(calId, sid, currdate);
			deActivateCalendarHolidays(calId, sid, currdate);
			createDayShiftMap(sid, calId, dayShiftMapEntity);
			createDateShiftMap(sid, calId, dateShiftMapEntity);
			createCalendarHolidays(sid, calId, calendarHolidaysEntity);
		} finally {
			destroyEntityManagers(sid, true);
		}
	}

	@Override
	public void txDeActivateCalendarItem(int calId) {
		int sid = createEntityManagers();
		Calendar currdate = getCurrentCalendar();
		try {
			deActivateRecords(calId, sid, currdate, "CCCalendarEntity.deActivateCalendarById");
			deActivateDayShiftMap(calId, sid, currdate);
			deActivateDateShiftMap(calId, sid, currdate);
			deActivateCalendarHolidays(calId, sid, currdate);
			deactivateSupervisorCalendarMap(calId, sid);
			if(log.isDebugEnabled()){ log.debug("Deactivated calendar for calendar ID: " + calId);}
		} finally {
			destroyEntityManagers(sid, true);
		}


	}
	/**
	 * Takes the next id for the "CCCalendar" seed and wraps the checked
	 * ConfigSeedRetryTimeoutException in a RuntimeException, so callers see an unchecked failure
	 * and no entity is written. The id is set on the caller's object before merging, so that
	 * object carries it afterwards.
	 */
	private int createCalendar(int sid, CCCalendarEntity calendarEntity) {
		int calId;
		try {
			calId = getConfigSeedID("CCCalendar");
		} catch (ConfigSeedRetryTimeoutException e) {
			throw new RuntimeException(e);
		}
		calendarEntity.setActive(true);
		calendarEntity.setCalId(calId);
		persist(sid, calendarEntity);	
		if(log.isDebugEnabled()) {
			log.debug("Created calendar with id : "+calendarEntity.getCalId());
		}
		return calId;
	}
	/**
	 * Sets each caller-supplied entity to active and to the given calId before merging, which
	 * overwrites any calId the caller set. The date-shift and holiday creators below follow the
	 * same pattern.
	 */
	private void createDayShiftMap(int sid, int calId, List<DayShiftMapEntity> dayShiftMapEntity) {
		for (DayShiftMapEntity dayShiftEntity: dayShiftMapEntity) {
			dayShiftEntity.setActive(true);
			dayShiftEntity.setCalid(calId);
			persist(sid, dayShiftEntity);
			if(log.isDebugEnabled()) {
				log.debug("Created calendar business hours for calendar id : "+dayShiftEntity.getCalid());
			}
		}
	}	
	private void createDateShiftMap(int sid, int calId, List<DateShiftMapEntity> dateShiftMapEntity) {
		for (DateShiftMapEntity dateShiftEntity: dateShiftMapEntity) {
			dateShiftEntity.setActive(true);
			dateShiftEntity.setCalId(calId);
			persist(sid, dateShiftEntity);
			if(log.isDebugEnabled()) {
				log.debug("Created calendar special days for calendar id : "+dateShiftEntity.getCalId());
			}
		} 
	}
	private void createCalendarHolidays(int sid, int calId, List<CCHolidaysEntity> calendarHolidaysEntity) {
		for (CCHolidaysEntity calendarHolidayEntity: calendarHolidaysEntity) {
			calendarHolidayEntity.setActive(true);
			calendarHolidayEntity.setCalid(calId);
			persist(sid, calendarHolidayEntity);
			if(log.isDebugEnabled()) {
				log.debug("Created calendar holiday days for calendar id : "+calendarHolidayEntity.getCalid());
			}
		}
	}
	private void deActivateDayShiftMap(int calId, int sid, Calendar currdate) {
		deActivateRecords(calId, sid, currdate, "DayShiftMapEntity.deActivateDayShiftMapById");
	}
	private void deActivateDateShiftMap(int calId, int sid, Calendar currdate) {
		deActivateRecords(calId, sid, currdate, "DateShiftMapEntity.deActivateDateShiftMapById");
	}
	private void deActivateCalendarHolidays(int calId, int sid, Calendar currdate) {
		deActivateRecords(calId, sid, currdate, "CCHolidaysEntity.deActivateCCHolidaysById");
	}
	/**
	 * Runs one named bulk update with the same four bindings on the primary manager and then, if
	 * one exists, on the secondary. Every named query passed here must declare the date, calid,
	 * factive and active parameters, because JPA rejects binding a name the query lacks. The flush
	 * after each update pushes that manager's pending changes before later steps in the same
	 * session.
	 */
	private void deActivateRecords(int calId, int sid, Calendar currdate, final String namedQuery) {
		Query query = getPrimaryEm(sid).createNamedQuery(namedQuery);
		query.setParameter("date", currdate);
		query.setParameter("calid", calId);
		query.setParameter("factive", false);
		query.setParameter("active", true);
		query.executeUpdate();
		getPrimaryEm(sid).flush();
		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createNamedQuery(namedQuery);
			query.setParameter("date", currdate);
			query.setParameter("calid", calId);
			query.setParameter("factive", false);
			query.setParameter("active", true);
			query.executeUpdate();
			getSecondaryEm(sid).flush();
		}
	}
	/**
	 * Uses merge, not persist, so an existing key is updated and a new key is inserted. The
	 * caller's object is copied into each manager and does not itself become managed.
	 */
	private void persist(int sid, Object object) {
		getPrimaryEm(sid).merge(object);
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).merge(object);
		}
	}	
	/**
	 * Unlike the other deactivations, this one takes its own timestamp from getCurrentCalendar,
	 * binds the parameters calendarid, fActive, dateinactive and tActive, and does not flush.
	 */
	private void deactivateSupervisorCalendarMap(int calendarID, int sid) {
		Calendar date = getCurrentCalendar();
		getPrimaryEm(sid).createNamedQuery("SupervisorCalendarMapEntity.deactivateSupervisorCalendarsMapOnCalendarDelete").setParameter("calendarid", calendarID).setParameter("fActive", false)
		.setParameter("dateinactive", date).setParameter("tActive",true).executeUpdate();
		if (null != getSecondaryEm(sid)) {
			getSecondaryEm(sid).createNamedQuery("SupervisorCalendarMapEntity.deactivateSupervisorCalendarsMapOnCalendarDelete")
				.setParameter("calendarid", calendarID).setParameter("fActive", false).setParameter("dateinactive", date).setParameter("tActive",true).executeUpdate();
		}
		log.debug(String.format("Successfully made active=false for SupervisorCalendarMapEntity for all resources with Calendarid %s in database", calendarID));
	}
}
