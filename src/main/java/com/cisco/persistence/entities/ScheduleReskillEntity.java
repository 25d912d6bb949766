/*
 * Maps rows of the schedule_reskill table, each keyed by an integer recordId and linking a
 * resource login id and a csqId to a schedule id, a scheduled time, an operation code and an
 * active flag. Every named query filters on the active flag. The select queries find rows by
 * resource, csqId, schedule id or time, and the two update queries deactivate rows. Those updates
 * set active and the inactive timestamp in the same statement and touch only rows still matching
 * active='t', so running one again leaves rows that are already inactive unchanged. The inactive
 * date is read back as a Guava Optional and stored after passing through
 * Util.convertToGMTCalendar.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;
import com.google.common.base.Optional;

import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * @description : Entity class for the schedule_reskill table, which holds the scheduled reskill entries.
 */

@Entity
@Table(name = "schedule_reskill")
@NamedQueries({
    // Returns every row matching the given active flag and csqId, with no ordering and no limit,
    // so the caller receives all matches rather than a single row.
    @NamedQuery(name = "ScheduleReskillEntity.findLatestRecordForCsq",
    		 query = "SELECT a FROM ScheduleReskillEntity a WHERE a.active= :active and a.csqId = :csqId"),
    
    @NamedQuery(name = "ScheduleReskillEntity.findActiveRecordsForResource",
	 		 query = "SELECT a FROM ScheduleReskillEntity a WHERE a.active= :active and a.resourceloginid = :resourceloginid"),
    
    @NamedQuery(name = "ScheduleReskillEntity.findActiveSchedules",
   		 query = "SELECT a FROM ScheduleReskillEntity a WHERE a.active= :active and a.scheduleId IN (:scheduleIds)"),
   
    @NamedQuery(name = "ScheduleReskillEntity.findActiveSchedulesForCsqAndResources",
  		 query = "SELECT a FROM ScheduleReskillEntity a WHERE a.active= :active and a.csqId= :csqId and a.resourceloginid IN (:resourceLoginIds)"),
  		 
    @NamedQuery(name = "ScheduleReskillEntity.findRecordsLessThanScheduledTime",
	 		 query = "SELECT a FROM ScheduleReskillEntity a WHERE a.active= :active and a.resourceloginid = :resourceloginid and a.scheduleTime < :scheduletime"),
    
    @NamedQuery(name = "ScheduleReskillEntity.getAllActiveScheduleReskillEntiries",
    		 query = "select a from ScheduleReskillEntity a WHERE a.active= :active"),
    
    @NamedQuery(name = "ScheduleReskillEntity.findScheduleIdForResourceCsq",
    		 query = "SELECT a.scheduleId FROM ScheduleReskillEntity a WHERE a.active= :active and a.resourceloginid = :resourceloginid and a.csqId = :csqId and a.operation = :operation and a.scheduleTime = :scheduletime"),

    @NamedQuery(name = "ScheduleReskillEntity.findActiveScheduleIdForResourceCsq",
    		 query = "SELECT a.scheduleId FROM ScheduleReskillEntity a WHERE a.active= :active and a.resourceloginid = :resourceloginid and a.csqId = :csqId and a.operation = :operation"),
       
    @NamedQuery(name = "ScheduleReskillEntity.deActivateScheduleReskillEntry",
    		 query = "UPDATE ScheduleReskillEntity r SET r.active=:pActive, r.dateinactive=:pDateInactive WHERE r.resourceloginid=:pResourceloginId " 
                     + " AND r.csqId=:pCsqId AND r.active='t' AND r.operation=:pOperation"),
                     
    @NamedQuery(name = "ScheduleReskillEntity.deActivateSchedule",
        	     query = "UPDATE ScheduleReskillEntity r SET r.active=:pActive, r.dateinactive=:pDateInactive WHERE r.scheduleId=:pScheduleId AND r.active='t' AND r.operation=:pOperation")                     

} )
public class ScheduleReskillEntity implements Serializable {

    // Marks the version of the default serial form built from the fields below.
    private static final long serialVersionUID = 3848092170660856794L;

    // recordId is a plain int id with no generation strategy, so the caller assigns it before
    // persisting. scheduleId is a separate column, and nothing here makes it unique, which is why
    // findActiveSchedules and deActivateSchedule can match several rows for one scheduleId.
    @Id
    @Column(name = "recordId", nullable = false)
    private int recordId;
    @Column(name = "scheduleId", nullable = false)
    private int scheduleId;
    @Column(name = "resourceloginid", nullable = false)
    private String resourceloginid;
    @Column(name = "csqId", nullable = false)
    private int csqId;
    @Column(name = "reskiller", nullable = false)
    private String reSkiller;
    @Column(name = "reskiller_type", nullable = false)
    private short reskillerType;
    // scheduleTime is a raw long. findRecordsLessThanScheduledTime compares it with < and
    // findScheduleIdForResourceCsq compares it with =, so the bound :scheduletime must be a long
    // in the same unit as the stored values.
    @Column(name = "scheduletime", nullable = false)
    private long scheduleTime;
    // operation is a short code. Both update queries deactivate only rows whose operation matches,
    // so one resource and csqId can keep active rows for other operations at the same time.
    @Column(name = "operation", nullable = false)
    private short operation;
    // A new instance starts inactive, so a row is saved with active false unless setActive(true)
    // is called first.
    @Column(name ="active", nullable = false)
    private boolean active = false;    
	// Stays null until setDateInactive is called on this object; its column mapping annotations
	// sit on getDateInactive rather than on this field.
	private Calendar dateinactive;    
	
   public short getReskillerType() {
		return reskillerType;
	}

	public void setReskillerType(short reskillerType) {
		this.reskillerType = reskillerType;
	}

   /**
    * @return the recordId
    */
   public int getRecordId() {
      return recordId;
   }

   /**
    * @param recordId
    *           the recordId to set
    */
   public void setRecordId(int recordId) {
      this.recordId = recordId;
   }


   /**
    * @return the scheduleId
    */
   public int getScheduleId() {
      return scheduleId;
   }

   /**
    * @param scheduleId the scheduleId to set
    */
   public void setScheduleId(int scheduleId) {
      this.scheduleId = scheduleId;
   }

   /**
    * @return the resourceloginid
    */
   public String getResourceloginid() {
      return resourceloginid;
   }

   /**
    * @param resourceloginid
    *           the resourceloginid to set
    */
   public void setResourceloginid(String resourceloginid) {
      this.resourceloginid = resourceloginid;
   }

   /**
    * @return the csqId
    */
   public int getCsqId() {
      return csqId;
   }

   /**
    * @param csqId
    *           the csqId to set
    */
   public void setCsqId(int csqId) {
      this.csqId = csqId;
   }

   /**
    * @return the reSkiller
    */
   public String getReSkiller() {
      return reSkiller;
   }

   /**
    * @param reSkiller
    *           the reSkiller to set
    */
   public void setReSkiller(String reSkiller) {
      this.reSkiller = reSkiller;
   }
   
  
   public boolean isActive() {
		return active;
	}
   

	/**
    * @return the scheduleTime
    */
   public long getScheduleTime() {
      return scheduleTime;
   }

   /**
    * @param scheduleTime
    *           the scheduleTime to set
    */
   public void setScheduleTime(long scheduleTime) {
      this.scheduleTime = scheduleTime;
   }
	
	// Setting active to false here does not fill dateinactive; only the two update queries set
	// both values together.
	public void setActive(boolean active) {
		this.active = active;
	}
   
   /**
    * @return the operation
    */
   public Short getOperation() {
      // Returns the primitive field boxed as Short, so the result is never null.
      return operation;
   }

   /**
    * @param operation
    *           the operation to set
    */
   public void setOperation(Short operation) {
      // The argument is unboxed into the primitive field, so passing null throws
      // NullPointerException.
      this.operation = operation;
   }
   
   
   	@Column(name = "dateInactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Optional<Calendar> getDateInactive() {
		// Optional.fromNullable yields an absent Optional when no inactive date is set, so callers
		// test isPresent instead of comparing with null.
		return Optional.fromNullable( dateinactive );
	}

	public void setDateInactive(Calendar dateInactive) {
		// Stores whatever Util.convertToGMTCalendar returns for the given Calendar, which is not
		// necessarily the caller's own instance.
		this.dateinactive = Util.convertToGMTCalendar(dateInactive);
	}      

   @Override
   public String toString() {
      // Built from the getters, so operation prints as a number and dateinactive prints as the
      // Optional's own text, either absent or wrapping the Calendar.
      return new StringBuilder().append("ScheduleReskillEntity(recordId=").append(getRecordId())
              .append(", scheduleId=").append(getScheduleId())
              .append(", resourceloginid=").append(getResourceloginid())
              .append(", csqId=").append(getCsqId())
              .append(", reSkiller=").append(getReSkiller())
              .append(", reskillerType=").append(getReskillerType())
              .append(", scheduleTime=").append(getScheduleTime())
              .append(", operation=").append(getOperation())
              .append(", active=").append(isActive())
              .append(", dateinactive=").append(getDateInactive())
              .append(")").toString();
   }

}
