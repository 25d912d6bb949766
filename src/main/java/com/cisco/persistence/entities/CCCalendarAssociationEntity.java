package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One row links a calendar to an entity, identified by the entity string plus an entityType code.
 * Deactivating a link keeps the row and sets active to false and dateInactive, so earlier links
 * stay on record.
 */
@Entity
@Table(name = "cccalendarassociation")
@NamedQueries({
		// Each update takes both tActive and fActive and only touches rows whose active flag
		// equals tActive. Bulk JPQL updates skip the persistence context, so loaded instances keep
		// their old active and dateInactive until they are refreshed.
		@NamedQuery(name = "CCCalendarAssociationEntity.deactivateEntitiesAssociatedWithCalendar", query = "UPDATE CCCalendarAssociationEntity a "
				+ "SET a.dateInactive = :dateinactive, a.active = :fActive WHERE a.calendarId = :calendarid AND a.active = :tActive"),

		@NamedQuery(name = "CCCalendarAssociationEntity.deactivateEntityAssociatedWithCalendar", query = "UPDATE CCCalendarAssociationEntity a "
				+ "SET a.dateInactive = :dateinactive, a.active = :fActive WHERE a.calendarId = :calendarid AND a.entity = :entity AND a.active = :tActive"),

		@NamedQuery(name = "CCCalendarAssociationEntity.deactivateCalendarsAssociatedWithEntity", query = "UPDATE CCCalendarAssociationEntity a "
				+ "SET a.dateInactive = :dateinactive, a.active = :fActive WHERE a.entity = :entity AND a.entityType = :entitytype AND a.active = :tActive"),

		@NamedQuery(name = "CCCalendarAssociationEntity.getEntitiesAssociatedWithCalendar", query = "select a from CCCalendarAssociationEntity AS a WHERE a.calendarId = :calendarid AND a.active=:active"),

		@NamedQuery(name = "CCCalendarAssociationEntity.getCalendarsAssociatedWithEntity", query = "select a from CCCalendarAssociationEntity AS a WHERE a.entity = :entity AND a.active=:active AND a.entityType = :entitytype"),

		@NamedQuery(name = "CCCalendarAssociationEntity.getAssociatedEntitiesByType", query = "select a from CCCalendarAssociationEntity AS a WHERE a.active=:active AND a.entityType = :entitytype") })
public class CCCalendarAssociationEntity extends AbstractHistoricalRecord
													implements Serializable {
	private static final long serialVersionUID = 1L;
	
	// The database assigns recordId on insert, so it stays 0 until the row is inserted.
	@javax.persistence.GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(name = "recordid", unique = true, updatable = false, nullable = false)
	private int recordId;

	@Column(name = "entity")
	private String entity;

	@Column(name = "calendarid")
	private int calendarId;

	@Column(name = "entitytype")
	private short entityType;

	@Column(name = "active")
	private boolean active;

	// This is kept as the Calendar returned by Util.convertToGMTCalendar. Callers only ever see a
	// Date built from it.
	private Calendar dateInactive=null;
	
	public CCCalendarAssociationEntity()
	{
		
	}	
	
	// recordId stays 0 and dateInactive stays null until they are set elsewhere.
	public CCCalendarAssociationEntity(int calendarid, String entity, short entityType, boolean active)
	{
		this.active=active;
		this.entity=entity;
		this.calendarId=calendarid;
		this.entityType=entityType;
	}

	/**
	 * @return the dateInactive
	 */
  @Column(name = "dateinactive")
	 @Temporal(TemporalType.TIMESTAMP)
 	public Date getDateInactive() {
		Date objRet = null;
		if (dateInactive != null) {
			objRet = dateInactive.getTime();
		}
		return objRet;
 	}
	/**
	 * @return the entity
	 */
	public String getEntity() {
		return entity;
	}

	/**
	 * @param entity the entity to set
	 */
	public void setEntity(String entity) {
		this.entity = entity;
	}

	/**
	 * @return the entityType
	 */
	public short getEntityType() {
		return entityType;
	}

	/**
	 * @param entityType the entityType to set
	 */
	public void setEntityType(short entityType) {
		this.entityType = entityType;
	}

	/**
	 * @param dateInactive the dateInactive to set
	 */
	public void setDateInactive(Date dateInactive) {
		// Whatever Util.convertToGMTCalendar returns is stored, so getDateInactive reflects that
		// conversion rather than the Date passed in.
		this.dateInactive =  Util.convertToGMTCalendar(dateInactive);
	}

	/**
	 * @return the calendarID
	 */
	public int getCalendarID() {
		return calendarId;
	}

	/**
	 * @param calendarID the calendarID to set
	 */
	public void setCalendarID(int calendarID) {
		this.calendarId = calendarID;
	}

	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	
	/**
	 * Returns String representation of the instance <br>
	 * 
	 * 
	 * @return
	 */
	public String toString() {
		// recordId and dateInactive are not printed.
		StringBuilder rcEntity = new StringBuilder();
		rcEntity.append("CalendarAssociation: entity=").append(getEntity());
		rcEntity.append(", entityType=").append(getEntityType());
		rcEntity.append(", calendarid=").append(getCalendarID());
		rcEntity.append(", active=").append(isActive());		

		return rcEntity.toString();
	}

	/**
	 * Checks two <CODE>CCCalendarAssociationEntity</CODE> objects for equality
	 * <p>
	 * <B> Success Value </B> CCCalendarAssociationEntity objects have the same
	 * calendar id, entity, entity type and active flag.
	 * 
	 * @param obj
	 *            reference object with which to compare
	 * @return true if this object is the same as the obj argument; false
	 *         otherwise.
	 */
	public boolean equals(Object obj) {

		// If we are comparing a null then we can return
		if (obj == null) {
			return false;
		}// if

		if (!(obj instanceof CCCalendarAssociationEntity)) {
			return false;
		}

		boolean result = false;

		// Equality ignores recordId and dateInactive. getEntity() must be non-null on this side,
		// or the comparison throws NullPointerException.
		result = this.getCalendarID() == ((CCCalendarAssociationEntity) obj)
				.getCalendarID()
				&& this.getEntity().equals(((CCCalendarAssociationEntity) obj).getEntity())
				&& this.getEntityType() == ((CCCalendarAssociationEntity) obj)
						.getEntityType()
				&& this.isActive() == ((CCCalendarAssociationEntity) obj)
						.isActive();
		
		return result;
	}

	/**
	 * Sum of the calendar id, entity, entity type and active flag hashes.
	 */
	public int hashCode() {
		// The parts are added as plain ints and overflow wraps. For example, calendarId 5, entity
		// "A" (hash 65) and entityType 2 give 72, plus 1 when active is set.
		int hash = 0;

		hash += (int) calendarId;
		hash += entity != null ? entity.hashCode() : 0;
		hash += entityType;
		hash += active ? 1 : 0;
		
		return hash;
	}

	
	
}
