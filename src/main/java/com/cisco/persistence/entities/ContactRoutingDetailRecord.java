package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This entity corresponds to and persists to the <b>contactroutingdetail</b>
 * table in the database.
 *
 */
@Entity
@Table (name = "contactroutingdetail")
public class ContactRoutingDetailRecord extends AbstractHistoricalRecord implements
		Serializable {
	
	/** Default for serialization. */
	private static final long serialVersionUID = 1L;

	
	/** Primary Key.  Embed the ContactRoutingDetailPK class. */
	@EmbeddedId
	protected ContactRoutingDetailPK contactRoutingDetailPK = null;
	
	
	/** Backs the "startdatetime" database column, mapped through its getter. */
	private Calendar startDateTime = null;
	
	
	/** Maps to the "origpriority" database column. */
	@Column(name = "origpriority")
	private Short origPriority = 0;
	
	
	/** Maps to the "finalpriority" database column. */
	@Column(name = "finalpriority")
	private Short finalPriority = 0;
	
	
	/** Maps to the "queuetime" database column. */
	@Column(name = "queuetime")
	private Integer queueTime = 0;

	
	/** Maps to the "contactid" database column, which holds the stitching contact ID. */
	@Column(name = "contactid")
	private String stitchingContactID;
	
	/** This is just a convenience, and is not persisted directly. */
	private transient boolean disconnected = false;

	
	/** This is just a convenience, and is not persisted directly. */
	private transient long startQueueTime = 0;
	
	/**
	 * This is just a convenience, and is not persisted directly.
	 * This is the presented resource ID.
	 */
	private transient int presentedRsrcID = 0;
	
	
	/**
	 * Keeps track of all targets, as
	 * the contact may be queued multiple times.
	 */
	private final transient Vector everQueuedTargets = new Vector(10);
	
	
	/**
	 * Keeps track of all destination CSD IDs that
	 * the contact is currently queued in.
	 */
	private final transient Vector currentlyQueuedESDIDs = new Vector(10);
	
	
	/**
	 * This is just a convenience, and is not persisted directly.
	 */
	private transient boolean isDequeuedFromStep = false;
	
	/** This is just a convenience, and is not persisted directly. */
	private transient int contactID = -1;
	
	
	/** This is just a convenience, and is not persisted directly. */
	private transient String contactIDStr = "";
	
	/** Set once a contact ID mismatch has been detected. */
	private transient boolean mismatch = false;
	
	
	/** This is just a convenience, and is not persisted directly. */
	private transient byte queueOrder = 0;
	
	
	/** Constructs a ContactRoutingDetailRecord. */
	public ContactRoutingDetailRecord() {
	}

	
	/**
	 * Constructs a ContactRoutingDetailRecord instance, which is used during
	 * various routing operations (funnel, queue, offer, agent selected).
	 * 
	 * @param sessionID The sessionID of the contact.
	 * @param sessionSeqNum The session sequence number of the contact.
	 * @param nodeID The node ID of the contact.
	 * @param profileID The current Script executing.
	 * @param contactID The (numeric) contact ID if available, or (-1).
	 * @param contactIDStr The contact ID string.
	 * @param stitchingContactID The enterprise contact ID if available, or null.
	 */
	public ContactRoutingDetailRecord(long sessionID, short sessionSeqNum, 
			short nodeID, int profileID, int contactID, String contactIDStr,
			String stitchingContactID) {
		
		// Instantiate and populate the ContactRoutingDetailPK.  queueOrder
		// is in-memory only and rest of instance set via setters, including
		// startDateTime.
		this.contactRoutingDetailPK = new ContactRoutingDetailPK();
		// The key is filled through setters. qIndex is left at 0 and must be set on the object
		// returned by getContactRoutingDetailPK. startDateTime also stays null until
		// setStartDateTime, even though its column is non-nullable and writeObject reads it.
		this.contactRoutingDetailPK.setSessionID(sessionID);
		this.contactRoutingDetailPK.setSessionSeqNum(sessionSeqNum);
		this.contactRoutingDetailPK.setNodeID(nodeID);
		this.contactRoutingDetailPK.setProfileID(profileID);

		this.contactID = contactID;
		this.contactIDStr = contactIDStr;
		this.stitchingContactID = stitchingContactID;
	}
	
	/**
	 * Accessor for the ContactRoutingDetailPK class that maps
	 * the proper relations on the primary key.
	 * 
	 * This returned object can be used to set an attribute.
	 * 
	 * @return The ContactRoutingDetailPK.
	 */
	public ContactRoutingDetailPK getContactRoutingDetailPK() {
		// This returns the live key, so changes made through it alter this record's key.
		return this.contactRoutingDetailPK;
	}

	
	
	/**
	 * Sets queueOrder.
	 * 
	 * @param qo The queue order.
	 */
	public void setQueueOrder(byte qo) {
		this.queueOrder = qo;
	}
	
	
	
	/**
	 * Getter for queueOrder.
	 * 
	 * @return The queue order.
	 */
	public byte getQueueOrder() {
		return this.queueOrder;
	}
	
	
	/**
	 * Increments queue order.
	 */
	public void incrementQueueOrder() {
		// Byte arithmetic wraps, so the value after 127 is -128.
		this.queueOrder++;
	}
	
	
	/**
	 * Sets the target from which the contact is (possibly)
	 * being selected.
	 * 
	 * @param target The target; Integer targets are tracked
	 * as currently queued CSD IDs.
	 */
	public void setTarget(Object target) {
		
		// Null is rejected before either list is touched.
		if (target==null) {
			throw new IllegalArgumentException("target can't be null.");
		}
		
		// Only add if not already there.
		if (!everQueuedTargets.contains(target)) {
			// contains compares with equals, so an equal target is recorded once however often it
			// is queued.
			everQueuedTargets.addElement(target);
		}
		
		// Only Integer targets count as CSD IDs for isDequeuedFromAll. Other targets are kept only
		// in everQueuedTargets.
		if (target instanceof Integer
				&& !currentlyQueuedESDIDs.contains(target)) {
			
			currentlyQueuedESDIDs.addElement(target);
		}
	}
	
	
	/**
	 * Removes the specified CSD from the currently queued
	 * CSDs and indicates whether none remain.
	 * 
	 * @param esdID The CSD ID that has been dequeued.
	 * @return True if the contact is no longer queued
	 * for any CSD.
	 */
	public boolean isDequeuedFromAll(int esdID) {
		
		// The ID is boxed so that equals matches the Integer stored by setTarget.
		final Integer i = Integer.valueOf(esdID);

		// An ID that is not queued is ignored, but the result still reports emptiness, so a record
		// that never queued an Integer returns true. Example: with 5 and 7 queued, passing 5
		// returns false and then passing 7 returns true.
		if (currentlyQueuedESDIDs.contains(i)) {
			currentlyQueuedESDIDs.removeElement(i);
			// Capacity shrinks to the remaining size after each removal.
			currentlyQueuedESDIDs.trimToSize();
		}

		return currentlyQueuedESDIDs.isEmpty();
	}
	
	
	/**
	 * Sets the original priority.
	 * 
	 * @param op The original priority.
	 */
	public void setOrigPriority(Short op) {
		this.origPriority = op;
	}

	
	/**
	 * Sets the final priority.
	 * 
	 * @param fp The final priority.
	 */
	public void setFinalPriority(Short fp) {
		this.finalPriority = fp;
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
	 * Adds to the queueTime.  This is persisted.
	 * 
	 * @param qt The queue time to add.
	 */
	public void addQueueTime(int qt) {
		// This unboxes queueTime, so it throws NullPointerException after setQueueTime(null). The
		// int sum wraps on overflow.
		this.queueTime += qt;
	}

	
	/**
	 * Sets the queueTime.
	 * 
	 * @param qt The queue time.
	 */
	public void setQueueTime(Integer qt) {
		this.queueTime = qt;
	}

	
	/**
	 * Sets the presentedRsrcID.
	 * 
	 * @param prid the presented resource ID.
	 */
	public void setPresentedRsrcID(int prid) {
		this.presentedRsrcID = prid;
	}
	

	/**
	 * Getter for presentedRsrcID.
	 * 
	 * @return The presented resource ID.
	 */
	public int getPresentedRsrcID() {
		return this.presentedRsrcID;
	}
	   

	/**
	 * Setter for disconnected; clearing is not supported.
	 */
	public void setDisconnected() {
		// The flag only goes one way and is transient, so a deserialized copy always reports
		// false.
		this.disconnected = true;
	}



	/**
	 * Getter for disconnected.
	 *
	 * @return The disconnected.
	 */
	public boolean getDisconnected() {
		return this.disconnected;
	}

	
	/**
	 * Setter for start date time.
	 * 
	 * @param sdt The start date time.
	 */
	public void setStartDateTime(Timestamp sdt) {
		
		this.startDateTime = Util.convertToGMTCalendar(sdt);
	}
	
	
	/**
	 * Getter for start date time
	 * 
	 * @return The start date time
	 */
	@Column (name = "startdatetime", nullable = false)
	public Timestamp getStartDateTime() {
		
		// The startdatetime column is read through this getter. Each call reassigns the field with
		// the result of converting it again and returns a new Timestamp, or null when it was never
		// set.
		startDateTime = Util.convertToGMTCalendar(startDateTime);
		// startDateTime is null if it was never set
		return (startDateTime != null) ? new Timestamp(startDateTime.getTimeInMillis()) : null;
	}
	
	
	
	/**
	 * Sets isDequeuedFromStep, which tells if dequeued from step
	 * 
	 * @param stepDequeued False unless dequeued from Step.
	 */
	public void setIsDequeuedFromStep(boolean stepDequeued) {
		this.isDequeuedFromStep = stepDequeued;
	}
	

	/**
	 * Getter for isDequeuedFromStep
	 * 
	 * @return True if dequeued from step
	 */
	public boolean getIsDequeuedFromStep() {
		return this.isDequeuedFromStep;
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
	 * Getter for OrigPriority
	 * 
	 * @return The origPriority as nullable Short
	 */
	public Short getOrigPriority() {
		return this.origPriority;
	}
	
	
	/**
	 * Getter for FinalPriority
	 * 
	 * @return The finalPriority as nullable Short
	 */
	public Short getFinalPriority() {
		return this.finalPriority;
	}
	
	
	/**
	 * Getter for queueTime
	 * 
	 * @return The queue time as Integer
	 */
	public Integer getQueueTime() {
		return this.queueTime;
	}
	
	
   // Only the fields written here survive, because defaultWriteObject is not called. In a
   // deserialized copy the transient fields get Java defaults, not their initializers: both final
   // Vectors are null, contactID is 0 and contactIDStr is null.
   private void writeObject(java.io.ObjectOutputStream out)
   throws IOException {
	// The order is node, profile, qIndex, sequence, session, final priority, original priority,
	// queue time, start time, then stitching ID. readObject must read in this same order.
	out.writeShort(contactRoutingDetailPK.getNodeID());
	out.writeInt(contactRoutingDetailPK.getProfileID());
	out.writeShort(contactRoutingDetailPK.getQIndex());
	out.writeShort(contactRoutingDetailPK.getSessionSeqNum());
	out.writeLong(contactRoutingDetailPK.getSessionID());
	// Null priorities and a null queueTime go out as 0 and cannot come back as null.
	if (null==finalPriority) {
		out.writeShort(0);
	} else {
		out.writeShort(finalPriority);
	}
	if (null==origPriority) {
		out.writeShort(0);
	} else {
		out.writeShort(origPriority);
	}
	if (null==queueTime) {
		out.writeInt(0);
	} else {
		out.writeInt(queueTime);
	}
	
	// startDateTime is dereferenced, so it must have been set before serializing.
	out.writeLong(startDateTime.getTimeInMillis());
	
	write(out, stitchingContactID);
	   
   }
   
   
   private void readObject(java.io.ObjectInputStream in)
	throws IOException, ClassNotFoundException {
	// A new key object is needed because default serialization does not restore this field.
	contactRoutingDetailPK = new ContactRoutingDetailPK();
	contactRoutingDetailPK.setNodeID(in.readShort());
	contactRoutingDetailPK.setProfileID(in.readInt());
	contactRoutingDetailPK.setQIndex(in.readShort());
	contactRoutingDetailPK.setSessionSeqNum(in.readShort());
	contactRoutingDetailPK.setSessionID(in.readLong());
	finalPriority= in.readShort();
	origPriority= in.readShort();
	queueTime= in.readInt();
	// The start time travels as epoch milliseconds and is rebuilt here as a GMT calendar.
	startDateTime = Util.convertToGMTCalendar(in.readLong());

	stitchingContactID = read(in);
	   
   }

}
