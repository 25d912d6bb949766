/*
 * JPA entity for the consultlegdetail table, keyed by an embedded ConsultLegDetailPK. It stores
 * start and end times, source and destination resource ids, a string contact id and a csq record
 * id. Java serialization is handled by writeObject and readObject, which write and read these
 * values in one fixed order, with the string going through the inherited write and read helpers.
 * The int contactID is transient: it is neither persisted nor serialized.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "consultlegdetail")
public class ConsultLegDetailRecord extends AbstractHistoricalRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected ConsultLegDetailPK consultLegDetailPK = null;

    @Column(name = "startdatetime", nullable = false)
    private Calendar startDateTime = null;

    @Column(name = "enddatetime", nullable = false)
    private Calendar endDateTime = null;

    @Column(name = "sourceresourceid", nullable = false)
    private int sourceResourceId = -1;

    @Column(name = "destinationresourceid", nullable = false)
    private int destinationResourceId = -1;    

    /**
     * Maps the string stitching id to the contactid column; do not confuse it with the int
     * contactID field below, which has no column.
     */
    @Column(name = "contactid")
    private String stitchingContactID;

    /**
     * -1 stands for no CSQ record until setCsqrecordid is called.
     */
    @Column(name = "csqrecordid")
    private int csqrecordid = -1;

    /**
     * transient keeps it out of JPA mapping and out of the custom stream. A deserialized record
     * therefore has 0 here, not -1, because field initializers do not run during deserialization.
     */
    private transient int contactID = -1;
    
    /**
     * Writes the key as long, short, short; then start and end as epoch milliseconds; then the two
     * resource ints, the stitching id and the csq record id. The key and both calendars must be
     * non-null, or a NullPointerException is thrown. Since defaultWriteObject is not called, only
     * these values are in the stream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
    	out.writeLong(this.consultLegDetailPK.getSessionID());
    	out.writeShort(this.consultLegDetailPK.getSessionSeqNum());
    	out.writeShort(this.consultLegDetailPK.getNodeID());
		out.writeLong(this.startDateTime.getTimeInMillis());
		out.writeLong(this.endDateTime.getTimeInMillis());
		out.writeInt(this.sourceResourceId);
		out.writeInt(this.destinationResourceId);
		write(out, this.stitchingContactID);
		out.writeInt(this.csqrecordid);
	}

	/**
	 * Must read the same types in exactly the order writeObject wrote them; swapping two reads
	 * would silently assign values to the wrong fields. Times are rebuilt as GMT calendars, so the
	 * instant is kept but the original time zone is not.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		this.consultLegDetailPK = new ConsultLegDetailPK();
		this.consultLegDetailPK.setSessionID(in.readLong());
		this.consultLegDetailPK.setSessionSeqNum(in.readShort());
		this.consultLegDetailPK.setNodeID(in.readShort());
		this.startDateTime =  Util.convertToGMTCalendar(in.readLong());
		this.endDateTime =  Util.convertToGMTCalendar(in.readLong());
		this.sourceResourceId =in.readInt();
		this.destinationResourceId =in.readInt();
		this.stitchingContactID = read(in);
		this.csqrecordid =in.readInt();
	}

    /**
     * Sets only the key, contactID, source resource and stitching id; both dates stay null and the
     * destination and csq fields stay -1. Both dates must be set before serialization.
     */
    public ConsultLegDetailRecord(long sessionID, short sessionSeqNum, short nodeID, int contactID, int sourceResourceId, String stitchingContactID) {
        this.consultLegDetailPK = new ConsultLegDetailPK(sessionID, sessionSeqNum, nodeID);
        this.contactID = contactID;
        this.sourceResourceId = sourceResourceId;
        this.stitchingContactID = stitchingContactID;
    }
    
    public ConsultLegDetailPK getConsultLegDetailPK() {
        return consultLegDetailPK;
    }

    public Calendar getStartDateTime() {
        return startDateTime;
    }

    public Calendar getEndDateTime() {
        return endDateTime;
    }

    public int getSourceResourceId() {
        return sourceResourceId;
    }

    public int getDestinationResourceId() {
        return destinationResourceId;
    }

    public String getStitchingContactID() {
        return stitchingContactID;
    }

    public int getCsqrecordid() {
        return csqrecordid;
    }

    public int getContactID() {
        return contactID;
    }

    public void setConsultLegDetailPK(ConsultLegDetailPK consultLegDetailPK) {
        this.consultLegDetailPK = consultLegDetailPK;
    }

    public void setStartDateTime(Calendar startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setEndDateTime(Calendar endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setSourceResourceId(int sourceResourceId) {
        this.sourceResourceId = sourceResourceId;
    }

    public void setDestinationResourceId(int destinationResourceId) {
        this.destinationResourceId = destinationResourceId;
    }

    public void setStitchingContactID(String stitchingContactID) {
        this.stitchingContactID = stitchingContactID;
    }

    public void setCsqrecordid(int csqrecordid) {
        this.csqrecordid = csqrecordid;
    }

    public void setContactID(int contactID) {
        this.contactID = contactID;
    }

    /**
     * Includes the transient contactID, which no stored or serialized form keeps.
     */
    public String toString() {
        return "ConsultLegDetailRecord(consultLegDetailPK=" + this.getConsultLegDetailPK() + ", startDateTime=" + this.getStartDateTime() + ", endDateTime=" + this.getEndDateTime() + ", sourceResourceId=" + this.getSourceResourceId() + ", destinationResourceId=" + this.getDestinationResourceId() + ", stitchingContactID=" + this.getStitchingContactID() + ", csqrecordid=" + this.getCsqrecordid() + ", contactID=" + this.getContactID() + ")";
    }

    /**
     * No-arg constructor needed by JPA; every field keeps its initializer default.
     */
    public ConsultLegDetailRecord() {
    }
}
