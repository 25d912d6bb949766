/*
 * JPA entity for the contactholddetail table, keyed by a ContactHoldDetailRecordPK made of a
 * stitching contact id, a start time and a resource id. It also stores an end time, a session id,
 * a sequence number and a type. Custom serialization writes and reads these values in one fixed
 * order. The int contactID is transient and is neither persisted nor serialized.
 */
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

@Entity
@Table(name = "contactholddetail")
public class ContactHoldDetailRecord extends AbstractHistoricalRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected ContactHoldDetailRecordPK contactHoldDetailRecordPK = null;

    /**
     * The column allows null, but writeObject reads its milliseconds, so it must be set through
     * setEndDateTime before serialization.
     */
    @Column(name = "enddatetime")
    private Calendar endDateTime = null;
    
    @Column(name = "sessionid", nullable = false)
    private long sessionID = 0;
    
    @Column(name = "sessionseqnum", nullable = false)
    private short sessionSeqNum = 0;
    
    @Column(name = "type", nullable = false)
    private short type = 0;
    
    /**
     * Not mapped and not written to the stream; a deserialized record has 0 here.
     */
    private transient int contactID = 0;

    public ContactHoldDetailRecord(){
    	
    }
    
    /**
     * Builds the key from the contact id, start time and resource; endDateTime stays null until
     * setEndDateTime is called.
     */
    public ContactHoldDetailRecord(long sessionID, short sessionSeqNum, Timestamp startDateTime, String stitchingContactID, short type, int resourceID, int contactID) {
    	this.contactHoldDetailRecordPK = new ContactHoldDetailRecordPK(stitchingContactID, startDateTime, resourceID);
    	this.sessionID = sessionID;
    	this.sessionSeqNum = sessionSeqNum;
    	this.type = type;
    	this.contactID = contactID;
    }
    
    public ContactHoldDetailRecordPK getContactHoldDetailRecordPK() {
        return contactHoldDetailRecordPK;
    }
    
    public int getContactID() {
		return contactID;
	}

	public void setEndDateTime(Timestamp endDateTime) {
		// Converts the Timestamp to a GMT Calendar, the same form readObject produces.
		this.endDateTime = Util.convertToGMTCalendar(endDateTime);
	}

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
    
    /**
     * Order: stitching id, start milliseconds, resource id, end milliseconds, session id, sequence
     * number, type. The key, its start time and endDateTime must all be non-null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
		write(out, this.contactHoldDetailRecordPK.getStitchingContactID());
		out.writeLong(contactHoldDetailRecordPK.getStartDateTime().getTimeInMillis());
		out.writeInt(contactHoldDetailRecordPK.getResourceID());
		out.writeLong((this.endDateTime.getTimeInMillis()));
		out.writeLong(this.sessionID);
		out.writeShort(this.sessionSeqNum);
		out.writeShort(this.type);
	}

	/**
	 * Rebuilds the key through its protected constructor and setters, reading the values in
	 * writeObject's order. Both times come back as GMT calendars.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		contactHoldDetailRecordPK = new ContactHoldDetailRecordPK();
		contactHoldDetailRecordPK.setStitchingContactID(read(in));
		contactHoldDetailRecordPK.setStartDateTime(Util.convertToGMTCalendar(in.readLong()));
		contactHoldDetailRecordPK.setResourceID(in.readInt());
		this.endDateTime = Util.convertToGMTCalendar(in.readLong());
		this.sessionID = in.readLong();
		this.sessionSeqNum = in.readShort();
		this.type = in.readShort();
	}

}
