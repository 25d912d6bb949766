/*
 * Maps the single row of purge settings to a JPA entity. The id is fixed at 1, and the named
 * queries fetch or delete all rows. The scheduled time is kept in 24-hour "H:mm" form in the
 * column but given to callers in 12-hour "hh:mm a" form. store converts incoming text in the
 * constructor and in both setters, and retrieve converts outgoing text in getScheduledTime, while
 * getSchTime returns the stored form unchanged. Two transient purge-time strings travel with the
 * object but are not persisted.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * 
 * The persistent class for the purgeconfig database table.
 * 
 */

@Entity
@Table(name="purgeconfig")
@NamedQueries({
    @NamedQuery(name="PurgeConfig.findAll", query="SELECT p FROM PurgeConfig p"),
    @NamedQuery(name="PurgeConfig.deleteAll", query="DELETE FROM PurgeConfig")})

public class PurgeConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    // Display form with a zero-padded 12-hour hour and the default locale's AM/PM marker, for
    // example "02:30 PM".
    private static final DateFormat vFormat = new SimpleDateFormat("hh:mm a");
    // Storage form with an unpadded 24-hour hour, for example "14:30" or "9:05".
    private static final DateFormat pFormat = new SimpleDateFormat("H:mm");
    
    // Set to 1 and never reassigned in this class, so every instance targets the same row and
    // equals treats all of them alike.
    @Id
    @Column(name="id",nullable=false)
	private final Short id =  Short.valueOf("1");
    
    @Column(name="hrdbsize",nullable=false)             
    private int hrdbsize;
    
    @Column(name="hrdbmaxsize",nullable=false)
    private int hrdbmaxsize;
    
    @Column(name="hrdbemail")
    private String hrdbemail;
    
    @Column(name="hrdbdays",nullable=false)
    private int hrdbdays;
    
    @Column(name="retaininterval",nullable=false)
    private int retaininterval;
    
    @Column(name="scheduledTime",nullable=false)
    private String schTime;
    
    @Column(name="runDurationInHours",nullable=false)
    private int runDurationInHours;
    
    @Column(name="maxExtentsPercentage",nullable=false)
    private int maxExtentsPercentage;


    // Transient, so neither JPA nor Java serialization stores these. They start empty and change
    // only through their setters.
    transient String ptzPurgeTime="";
	transient String stzPurgeTime="";
    
    public PurgeConfig() {
    	
    }

    /**
     * @param hrdbmaxsize
     * @param hrdbdays
     * @param retaininterval
     * @param scheduledTime
     */
    public PurgeConfig(int hrdbmaxsize, int hrdbdays, int retaininterval, String scheduledTime,
    		 int runDurationInHours, int maxExtentsPercentage) {
        super();
        this.hrdbmaxsize = hrdbmaxsize;
        this.hrdbdays = hrdbdays;
        this.retaininterval = retaininterval;
        // store throws IllegalArgumentException unless scheduledTime parses as "hh:mm a", so the
        // constructor fails on a bad time. hrdbsize is left at 0 and hrdbemail at null.
        this.schTime = store(scheduledTime);
        this.runDurationInHours = runDurationInHours;
        this.maxExtentsPercentage = maxExtentsPercentage;
    }

    public Short getId() {
        return this.id;
    }

    public int getHrdbsize() {
        return this.hrdbsize;
    }

    public void setHrdbsize(int hrdbsize) {
        this.hrdbsize = hrdbsize;
    }
    
    public int getHrdbmaxsize() {
        return this.hrdbmaxsize;
    }

    public void setHrdbmaxsize(int hrdbmaxsize) {
        this.hrdbmaxsize = hrdbmaxsize;
    }
    
    public String getHrdbemail() {
        return this.hrdbemail;
    }

    public void setHrdbemail(String hrdbemail) {
        this.hrdbemail = hrdbemail;
    }
    
    public int getHrdbdays() {
        return this.hrdbdays;
    }

    public void setHrdbdays(int hrdbdays) {
        this.hrdbdays = hrdbdays;
    }
    
    public int getRetaininterval() {
        return this.retaininterval;
    }

    public void setRetaininterval(int retaininterval) {
        this.retaininterval = retaininterval;
    }

    public String getSchTime() {
        return this.schTime;
    }
    
    // Converts the stored 24-hour value back to display form, for example "14:30" becomes "02:30
    // PM". It throws IllegalArgumentException if the stored text does not parse as "H:mm".
    public String getScheduledTime() {
        return retrieve(schTime);
    }
    
    // Like setScheduledTime, this expects the 12-hour display form, not the stored form that
    // getSchTime returns.
    public void setSchTime(String sTime) {
        this.schTime = store(sTime);
    }

    public void setScheduledTime(String scheduledTime) {
        this.schTime = store(scheduledTime);
    }
    
	public void setRunDurationInHours(int runDurationInHours) {
		this.runDurationInHours = runDurationInHours;
	}   

	public int getRunDurationInHours() {
		return runDurationInHours;
	}   

	public void setMaxExtentsPercentage(int maxExtentsPercentage) {
		this.maxExtentsPercentage = maxExtentsPercentage;
	}   

	public int getMaxExtentsPercentage() {
		return maxExtentsPercentage;
	}   	
	
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PurgeConfig)) {
            return false;
        }
        PurgeConfig other = (PurgeConfig) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.persistence.entities.PurgeConfig[id= " + id + "]";
    }
    
    // Synchronized because both SimpleDateFormat instances are shared static fields, and that
    // class is not safe for concurrent use. Locking on the class serializes store and retrieve
    // together.
    private static synchronized String retrieve(String time) {
        try {
            return vFormat.format(pFormat.parse(time));
        } catch (ParseException pe) {
        	throw new IllegalArgumentException("Error while retrieving scheduled time values. Time is not in hh:mm pattern");
        }     
    }

    // Parses with the display format and then formats with the storage format, so "02:30 PM"
    // becomes "14:30". DateFormat.parse reads from the start of the string and ignores any
    // trailing text after a valid time.
    private static synchronized String store(String time) {
        try {
            return pFormat.format(vFormat.parse(time));
        } catch (ParseException pe) {
            throw new IllegalArgumentException("Invalid Time. Time should be specified as hh:mm AM/PM");
        }
    }


	public String getPtzPurgeTime() {
		return ptzPurgeTime;
	}


	public void setPtzPurgeTime(String ptzPurgeTime) {
		this.ptzPurgeTime = ptzPurgeTime;
	}


	public String getStzPurgeTime() {
		return stzPurgeTime;
	}


	public void setStzPurgeTime(String stzPurgeTime) {
		this.stzPurgeTime = stzPurgeTime;
	}
    
    
}
