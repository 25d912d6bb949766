/*
 * JPA entity for the contactfeedbackdetail table, keyed by a ContactFeedbackDetailRecordPK made of
 * a stitching contact id and a timestamp. It holds three optional short scores: csat, nps and ces.
 * Custom serialization writes the key fields, then the three scores, using -1 for a null score,
 * and readObject reverses the mapping.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Entity
@Table(name = "contactfeedbackdetail")
public class ContactFeedbackDetailRecord extends AbstractHistoricalRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected ContactFeedbackDetailRecordPK contactFeedbackDetailRecordPK = null;
    
    @Column(name = "csat")
    private Short csat;
    
    @Column(name = "nps")
	private Short nps;
    
    @Column(name = "ces")
	private Short ces;
    
    public ContactFeedbackDetailRecord() {
    	
    }
    
    public ContactFeedbackDetailRecord(String stitchingContactID, Timestamp timestamp, Short csat, Short nps, Short ces) {
    	// The key converts the Timestamp to a GMT Calendar, so only the instant is kept.
    	this.contactFeedbackDetailRecordPK = new ContactFeedbackDetailRecordPK(stitchingContactID, timestamp);
    	this.csat = csat;
    	this.nps = nps;
    	this.ces = ces;
    }
    
    public ContactFeedbackDetailRecordPK getContactFeedbackDetailRecordPK() {
        return contactFeedbackDetailRecordPK;
    }
    
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
    
    // a missing score is written as -1
    private void writeObject(ObjectOutputStream out) throws IOException {
		// The key and its timestamp must be non-null here, or a NullPointerException is thrown.
		write(out, this.contactFeedbackDetailRecordPK.getStitchingContactID());
		out.writeLong(contactFeedbackDetailRecordPK.getTimestamp().getTimeInMillis());
		if(null == csat) {
			out.writeShort(-1);
		} else {
			out.writeShort(csat);
		}
		
		if(null == nps) {
			out.writeShort(-1);
		} else {
			out.writeShort(nps);
		}
		
		if(null == ces) {
			out.writeShort(-1);
		} else {
			out.writeShort(ces);
		}
	}

	/**
	 * Reads the string id, the millisecond timestamp and then the three scores, in the same order
	 * writeObject wrote them.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		contactFeedbackDetailRecordPK = new ContactFeedbackDetailRecordPK();
		contactFeedbackDetailRecordPK.setStitchingContactID(read(in));
		contactFeedbackDetailRecordPK.setTimestamp(Util.convertToGMTCalendar(in.readLong()));
		short val = in.readShort();
		// Reverses the -1 mapping: a stored 4 reads back as 4, and a null written as -1 reads back
		// as null. A real score of -1 would also come back as null.
		this.csat = val == -1 ? null : val;
		val = in.readShort();
		this.nps = val == -1 ? null : val;
		val = in.readShort();
		this.ces = val == -1 ? null : val;
	}

}
