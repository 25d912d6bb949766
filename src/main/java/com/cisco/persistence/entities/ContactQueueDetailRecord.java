package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This entity corresponds to and persists to the <b>contactqueuedetail</b>
 * table in the database.
 *
 */
@Entity
@Table (name = "contactqueuedetail")
public class ContactQueueDetailRecord extends AbstractHistoricalRecord implements 
		Serializable {
	
	/** Default for serialization. */
	private static final long serialVersionUID = 1L;

	
	/** Primary Key.  Embed the CompositePK class. */
	@EmbeddedId
	protected ContactQueueDetailPK contactQueueDetailPK = null;
	

	/** Maps to the "disposition" database column. */
	@Column (name = "disposition")
	private Short disposition = 0;
	
	/** Maps to the "metservicelevel" database column.
	 *  In order to support a null meaning "don't know", this field is 
	 *  represented by a Boolean object instead of the boolean primitive type.
	 */
	@Column (name = "metservicelevel")
	private Boolean metServiceLevel = false;
	
	/** Maps to the "queuetime" database column. */
	@Column (name = "queuetime")
	private Integer queueTime = 0;
	
	/** Maps to the "startdatetime" database column. */
	@Column (name = "startdatetime")
	private Calendar startDateTime = null;
	
	/** Maps to the "enddatetime" database column. */
	@Column (name = "enddatetime")
	private Calendar endDateTime = null;
	
	/** Maps to the "contactid" database column, which holds the stitching contact ID. */
	@Column(name = "contactid")
	private String stitchingContactID;
	
	/** This is just a convenience, and is not persisted directly. */
	private transient int contactID = -1;

	/** This is just a convenience, and is not persisted directly. */
	private transient String contactIDStr = "";
	
	/** Set once a contact ID mismatch has been detected. */
	private transient boolean mismatch = false;
	
	/** This is just a convenience, and is not persisted directly. */
	private transient long startQueueTime = 0;
	
	/** This is just a convenience, and is not persisted directly. */
	private transient Object target = null;
	
	/** This is just a convenience, and is not persisted directly. */
	private transient boolean isDequeuedFromStep = false;
	
	
	
		
	/** Constructs a ContactQueueDetailRecord. */
	public ContactQueueDetailRecord() {
	}
	
	
	/**
	 * Constructs a ContactQueueDetailRecord instance, which is used for
	 * when targets (queues or CSD IDs) are presented to the agent/customer.
	 * This version is used when the target (queue or CSD ID) is known.
	 * 
	 * @param sessionID The session ID that this record is related to.
	 * @param sessionSeqNum The current session sequence number.
	 * @param nodeID The ID of the node that established the current session.
	 * @param profileID The ID of the VRU Script 
	 * 			associated with the current session.
	 * @param contactID The (numeric) contact ID if available, or (-1).
	 * @param contactIDStr The contact ID string.
	 * @param targetID The target ID if known, or -1 otherwise.
	 * @param targetType The target type.
	 * @param qIndex The index in the queue at which the agent was queued.
	 * @param queueOrder The queue order.
	 * @param target Could be course object or queue.
	 * @param startQueueTime When the agent was queued.  This
	 * 	may be the arrival time if it has not yet been persisted.
	 * @param isDequeuedFromStep Whether the agent has been dequeued from
	 * a Step.
	 * @param stitchingContactID The enterprise contact ID if available, or null.
	 * @param ssqsPresentationTime The presentation time that we use for startDateTime.
	 */
	public ContactQueueDetailRecord(long sessionID, short sessionSeqNum, 
			short nodeID, int profileID, int contactID, String contactIDStr, 
			int targetID, byte targetType, byte qIndex, short queueOrder, Object target, 
			long startQueueTime, boolean isDequeuedFromStep, String stitchingContactID, Timestamp ssqsPresentationTime) {
		
		// Instantiate and populate the Composite Primary Key.
		this.contactQueueDetailPK 
				= new ContactQueueDetailPK(sessionID, sessionSeqNum, 
						profileID, nodeID, targetID, (short)targetType, (short)qIndex, queueOrder);
		
		// targetType and qIndex arrive as bytes and are widened above with sign extension, so
		// (byte)-1 becomes (short)-1 in the key, not 255. endDateTime stays null here and must be
		// set through setEndDateTime before writeObject runs.
		this.startDateTime = Util.convertToGMTCalendar(ssqsPresentationTime);
		
		this.contactID = contactID;
		this.contactIDStr = contactIDStr;
		// A new record always starts with disposition 0, while metServiceLevel and queueTime keep
		// their initial false and 0.
		this.disposition = (short)0;
		this.target = target;
		this.startQueueTime = startQueueTime;
		this.isDequeuedFromStep = isDequeuedFromStep;
		this.stitchingContactID = stitchingContactID;
	}
	
	

	/**
	 * Accessor for the ContactQueueDetailPK class that maps
	 * the proper relations on the primary key.
	 * 
	 * This returned object can be used to set an ID
	 * when setting the primary key.
	 * 
	 * @return the Primary Key
	 */
	public ContactQueueDetailPK getContactQueueDetailPK() {
		
		return this.contactQueueDetailPK;
		
	}

	
	/**
	 * Adds to the queueTime.  This is persisted.
	 * 
	 * @param qt The queue time to add.
	 */
	public void addQueueTime(int qt) {
		// This unboxes queueTime, so it throws NullPointerException after setQueueTime(null). The
		// int sum wraps on overflow. Example: adding 30 and then 45 leaves 75.
		this.queueTime += qt;
	}

	/**
	 * Sets the queueTime.
	 * 
	 * @param qt The queue time.
	 */
	public void setQueueTime(Integer qt) {
		// Null is accepted here. writeObject sends it as 0, and a later addQueueTime would fail on
		// it.
		this.queueTime = qt;
	}

	/**
	 * Sets the startQueueTime.  This is not persisted, and used
	 * internally to calculate the amount of queue time. This is
	 * the start time of the current interval, not necessarily the
	 * start time of the queue time.
	 * 
	 * @param sqt The start queue time.
	 */
	public void setStartQueueTime(long sqt) {
		this.startQueueTime = sqt;
	}

	  
	/**
	 * Getter for startQueueTime, used just internally.
	 *
	 * @return The start queue time.
	 */
	   public long getStartQueueTime() {
	      return this.startQueueTime;
	   }



	/**
	    * Setter for disposition.
	    *
	    * @param sdisposition The disposition.
	    */
	   public void setDisposition(Short sdisposition) {
	      this.disposition = sdisposition;
	   }

	
	
	  /**
	    * Getter for disposition.
	    *
	    * @return The disposition.
	    */
	   public Short getDisposition() {
	      return this.disposition;
	   }


	   /**
	    * Setter for target
	    *
	    * @param target The target to be set.
	    */
	   public void setTarget(Object target) {
	      this.target = target;
	   }



	   /**
	    * Getter for target
	    *
	    * @return The target.
	    */
	   public Object getTarget() {
	      return this.target;
	   }
	   
	   
	   /**
	    * Getter for contactID
	    * 
	    * @return The contact ID
	    */
	   public int getContactID() {
		   return this.contactID;
	   }
	   
	   
	   /**
	    * Setter for contactID
	    * 
	    * @param contactID The contact ID
	    */
	   public void setContactID(int contactID) {
		   this.contactID = contactID;
	   }
	   
	   
	   /**
	    * Getter for string contactID
	    * 
	    * @return The string contact ID
	    */
	   public String getContactIDStr() {
		   return this.contactIDStr;
	   }
	   
	   
	   /**
	    * Setter for string contactID
	    * 
	    * @param contactIDStr The contact ID string
	    */
	   public void setContactIDStr(String contactIDStr) {
		   this.contactIDStr = contactIDStr;
	   }
	  
	  
	  /**
	   * Getter for stitchingContactID
	   * 
	   * @return The stitching contact ID
	   */
	  public String getStitchingContactID() {
		  return this.stitchingContactID;
	  }
	  
	  
	  /**
	   * Setter for stitchingContactID
	   * 
	   * @param stitchingContactID The stitching contactID
	   */
	  public void setStitchingContactID(String stitchingContactID) {
		  this.stitchingContactID = stitchingContactID;
	  }
	  
	  
	  /**
	    * Setter for mismatch
	    *
	    * This setter is called when a mismatch occurs, and clearing is
	    * not supported.
	    */
	   public void setMismatch() {
	      // The flag only goes one way and is transient, so a deserialized copy always reports
	      // false.
	      this.mismatch = true;
	   }



	   /**
	    * Getter for mismatch
	    *
	    * @return The mismatch.
	    */
	   public boolean getMismatch() {
	      return this.mismatch;
	   }
	   
	   
	   /**
	    * Setter for isDequeuedFromStep
	    * 
	    * @param isDequeuedFromStep True if dequeued from step.
	    */
	   public void setIsDequeuedFromStep(boolean isDequeuedFromStep) {
		   this.isDequeuedFromStep = isDequeuedFromStep;
	   }
	   
	   
	   /**
	    * Getter for isDequeuedFromStep
	    * 
	    * @return True if dequeued from step
	    */
	   public boolean isDequeuedFromStep() {
		   return this.isDequeuedFromStep;
	   }
	
	
	/**
	 * Gets a string representation of this object.
	 * 
	 * This string is constructed via reflection. For more information on this
	 * functionality, see {@link ToStringBuilder#reflectionToString(Object)}
	 * 
	 * @return The string representation of this object.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
	
	
	/**
	 * Getter for metServiceLevel
	 * 
	 * @return The value as nullable Boolean
	 */
	public Boolean getMetServiceLevel() {
		return this.metServiceLevel;
	}
	
	
	/**
	 * Setter for metServiceLevel
	 * 
	 * @param metServiceLevelValue The new boolean, not the primitive, but
	 * 		the object that allows null or "don't know".
	 */
	public void setMetServiceLevel(Boolean metServiceLevelValue) {
		// A null "don't know" survives in the database but not through Java serialization, because
		// writeObject sends false in its place.
		this.metServiceLevel = metServiceLevelValue;
	}
	
	
	/**
	 * Getter for queueTime
	 * 
	 * @return The queue time as Integer
	 */
	public Integer getQueueTime() {
		return this.queueTime;
	}
	
	
	/**
	 * Setter for startDateTime, stored as a GMT calendar.
	 * 
	 * @param timestamp The sql.Timestamp representing the start time.
	 */
	public void setStartDateTime(Timestamp timestamp) {
		
		this.startDateTime = Util.convertToGMTCalendar(timestamp);
		
	}
	
	
	
	/**
	 * Getter for startDateTime
	 * 
	 * @return The start time
	 */
	public Calendar getStartDateTime() {
		
		return this.startDateTime;
	}
	
	
	/**
	 * Setter for endDateTime, stored as a GMT calendar.
	 * 
	 * @param timestamp The sql.Timestamp representing the end time.
	 */
	public void setEndDateTime(Timestamp timestamp) {
		
		this.endDateTime = Util.convertToGMTCalendar(timestamp);
		
	}	
	
	
	/**
	 * Getter for endDateTime
	 * 
	 * @return The end time
	 */
	public Calendar getEndDateTime() {
		return this.endDateTime;
	}
	
	/**
	 * Does nothing; times are already converted to GMT when they are set.
	 */
	@Override
	public void convertTimeToGMT() {
	}
	
	
	
    // This class's fields are written by hand without defaultWriteObject, so only what is written
    // here comes back. In a deserialized copy the transient fields get Java defaults, not their
    // initializers: contactID is 0 rather than -1, and contactIDStr and target are null.
    private void writeObject(java.io.ObjectOutputStream out)
        throws IOException {
    	// Null wrapper values are written as zero or false, so readObject can never restore a
    	// null.
    	if (null==disposition) {
    		out.writeShort(0);
    	} else {
    		out.writeShort(disposition);
    	}
    	
    	if (null==metServiceLevel) {
    		out.writeBoolean(false);
    	} else {
    		out.writeBoolean(metServiceLevel);
    	}
    	
    	if (null==queueTime) {
    		out.writeInt(0);
    	} else {
    		out.writeInt(queueTime);
    	}
    	
    	// Key fields go out in this fixed order, not in declaration order. readObject reads them
    	// back in exactly the same sequence, so any change must be made in both methods.
    	out.writeShort(contactQueueDetailPK.getQueueOrder());
    	out.writeShort(contactQueueDetailPK.getNodeID());
    	out.writeInt(contactQueueDetailPK.getProfileID());
    	out.writeShort(contactQueueDetailPK.getQIndex());
    	out.writeShort(contactQueueDetailPK.getSessionSeqNum());
    	out.writeLong(contactQueueDetailPK.getSessionID());
    	out.writeInt(contactQueueDetailPK.getTargetID());
    	out.writeShort(contactQueueDetailPK.getTargetType());

    	// Both calendars are dereferenced, so startDateTime and endDateTime must be non-null by
    	// this point.
    	out.writeLong(startDateTime.getTimeInMillis());
    	out.writeLong(endDateTime.getTimeInMillis());
    	
    	// stitchingContactID is written last through write and read last through read.
    	write(out, stitchingContactID);
    }
    
    
    private void readObject(java.io.ObjectInputStream in)
        throws IOException, ClassNotFoundException {
    	disposition= in.readShort();
    	metServiceLevel= in.readBoolean();
    	queueTime= in.readInt();
    	// A new key object is needed because default serialization does not restore this field,
    	// and the setters below fill it.
    	contactQueueDetailPK = new ContactQueueDetailPK();
    	contactQueueDetailPK.setQueueOrder(in.readShort());
    	contactQueueDetailPK.setNodeID(in.readShort());
    	contactQueueDetailPK.setProfileID(in.readInt());
    	contactQueueDetailPK.setQIndex(in.readShort());
    	contactQueueDetailPK.setSessionSeqNum(in.readShort());
    	contactQueueDetailPK.setSessionID(in.readLong());
    	contactQueueDetailPK.setTargetID(in.readInt());
    	contactQueueDetailPK.setTargetType(in.readShort());	
    	// Times travel as epoch milliseconds and are rebuilt here as GMT calendars, matching what
    	// the setters store.
    	startDateTime = Util.convertToGMTCalendar(in.readLong());
    	endDateTime = Util.convertToGMTCalendar(in.readLong());

    	stitchingContactID = read(in);
    }
    
}
