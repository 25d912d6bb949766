/*
 * JPA entity for one text agent connection detail row, keyed by an embedded
 * TextAgentConnectionDetailPK and carrying queue index, node id, end time, accept, talk and work
 * times, wrap-up data, disposition, session ids and csqRecordId. The end time is held as a
 * Calendar passed through Util.convertToGMTCalendar and mapped through its getter as a Timestamp.
 * Custom writeObject and readObject replace default serialization and handle every value in one
 * fixed order, using the inherited write and read helpers for strings. The two methods must change
 * together: a field added, removed or moved in one must be matched in the other.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Entity
@Table(name = "textagentconnectiondetail")
public class TextAgentConnectionDetailRecord extends AbstractHistoricalRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected TextAgentConnectionDetailPK textagentConnectionDetailPK = null;
    
    @Column(name = "qindex", nullable = false)
    private short  qIndex = 0;
    
    /**
     * New records default to node 1, not 0.
     */
    @Column(name = "nodeID", nullable = false)
    private short nodeID = 1;

    /**
     * Defaults to the construction time; setEndDateTime ignores null, so the setter can replace
     * this value but not clear it.
     */
    private Calendar endDateTime = Util.convertToGMTCalendar(new Date());
    
    @Column(name = "acceptTime")
    private short acceptTime = 0;
    
    @Column(name = "talktime")
    private long talkTime = 0;
    
    @Column(name = "worktime")
    private short workTime = 0;
    
    /**
     * Starts as an empty string, and setWrapupData skips null, so that setter cannot make the
     * field null.
     */
    @Column(name = "wrapupdata")
    private String wrapupData = "";
    
    @Column(name = "contactdisposition")
    private short contactDisposition = 0;
    
    @Column(name = "loginsessionid")
    private String loginSessionId;
    
    @Column(name = "mediasessionid")
    private short mediaSessionId = 0;

    @Column(name = "csqrecordid")
    private int csqRecordId = 0;

    public  TextAgentConnectionDetailRecord(){
    	// Gives the record a key at once, with an empty contact id and a start time of the
    	// construction moment, so writeObject can read key values even from a default-built
    	// record.
    	textagentConnectionDetailPK = new TextAgentConnectionDetailPK();
    }
    
    public TextAgentConnectionDetailRecord(String contactID, short contactSeqNum, int resourceID, Timestamp startDateTime){
        textagentConnectionDetailPK = new TextAgentConnectionDetailPK(contactID, contactSeqNum, resourceID, startDateTime);
    }
    
    public TextAgentConnectionDetailRecord(String contactID, short contactSeqNum, 
    		int resourceID, Timestamp startDateTime, short qIndex, short nodeID, 	Timestamp endDateTime, 
    		short acceptTime, long talkTime, short workTime, String wrapupData, short contactDisposition, 
    		String loginSessionId, short mediaSessionId, int csqRecordId){
        // The key is built from the first four arguments, and the end time goes through the same
        // conversion as the start time.
        textagentConnectionDetailPK = new TextAgentConnectionDetailPK(contactID, contactSeqNum, resourceID, startDateTime);
        this.qIndex = qIndex;
        this.nodeID = nodeID;
        this.endDateTime = Util.convertToGMTCalendar(endDateTime);
        this.acceptTime = acceptTime;
        this.talkTime = talkTime;
        this.workTime = workTime;
        this.wrapupData = wrapupData;
        this.contactDisposition = contactDisposition;
        this.loginSessionId = loginSessionId;
        this.mediaSessionId =mediaSessionId;
        this.csqRecordId = csqRecordId;
    }

    /**
     * Returns the record's own key object, so changes made through it alter this record's key.
     */
    public TextAgentConnectionDetailPK getAgentConnectionDetailPK() {
        return textagentConnectionDetailPK;
    }
    
    public void setQIndex(short qIndex){
        this.qIndex = qIndex;
    }
    public short getQIndex(){
        return qIndex;
    }
    
    /**
     * Takes a boxed Short, so passing null throws a NullPointerException when it is unboxed into
     * the short field; setAcceptTime and setWorkTime behave the same way.
     */
    public void setNodeID(Short nodeID){
        this.nodeID = nodeID;
    }
    public short getNodeID(){
        return nodeID;
    }
    
    public void setEndDateTime(Timestamp endDateTime) {
        if(null != endDateTime){
            this.endDateTime = Util.convertToGMTCalendar(endDateTime);
        }
    }
    @Column(name = "enddatetime", nullable = false)
    public Timestamp getEndDateTime() {
        // As with the key's start time, the stored Calendar is reassigned on each read and a new
        // Timestamp is returned.
        endDateTime = Util.convertToGMTCalendar(endDateTime);
        return (null != endDateTime) ? new Timestamp(endDateTime.getTimeInMillis()) : null;
    }
    
    public void setAcceptTime(Short acceptTime) {
        this.acceptTime = acceptTime;
    }
    public short getAcceptTime() {
        return acceptTime;
    }

    public void setTalkTime(long talkTime) {
        this.talkTime = talkTime;
    }
    public long getTalkTime() {
        return talkTime;
    }
    
    public void setWorkTime(Short workTime) {
        this.workTime = workTime;
    }
    public short getWorkTime() {
        return workTime;
    }
    
    public void setWrapupData(String wrapupData) {
        if(wrapupData!=null){
            this.wrapupData = wrapupData;
        }
    }
    public String getWrapupData() {
        return wrapupData;
    }

    public short getContactDisposition() {
        return contactDisposition;
    }

    public void setContactDisposition(short contactDisposition) {
        this.contactDisposition = contactDisposition;
    }
    
    public void setLoginSessionId(String loginSessionId) {
        this.loginSessionId = loginSessionId;
    }
    
    public String getLoginSessionId() {
        return this.loginSessionId;
    }
    
    public short getMediaSessionId() {
        return mediaSessionId;
    }

    public void setMediaSessionId(short mediaSessionId) {
        this.mediaSessionId = mediaSessionId;
    }

    /**
     * @return the csqRecordId
     */
    public int getCsqRecordId() {
        return csqRecordId;
    }

    /**
     * @param csqRecordId the csqRecordId to set
     */
    public void setCsqRecordId(int csqRecordId) {
        this.csqRecordId = csqRecordId;
    }

	/**
	 * The key and endDateTime must be non-null here. Both times are written as epoch milliseconds.
	 * contactDisposition comes last.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Each numeric field is written with the method that matches its Java type, e.g. talkTime
		// as 8 bytes through writeLong and workTime as 2 bytes through writeShort; readObject must
		// use the same methods in the same order.
		write(out, textagentConnectionDetailPK.getContactID());
        out.writeShort(textagentConnectionDetailPK.getContactSeqNum());
        out.writeInt(textagentConnectionDetailPK.getResourceID());
        out.writeLong(textagentConnectionDetailPK.getStartDateTime().getTime());
        out.writeShort(qIndex);
        out.writeShort(nodeID);
        out.writeLong(endDateTime.getTimeInMillis());
        out.writeShort(acceptTime);
        out.writeLong(talkTime);
        out.writeShort(workTime);
        write(out, wrapupData);
        write(out, loginSessionId);
        out.writeShort(mediaSessionId);
        out.writeInt(csqRecordId);
        out.writeShort(contactDisposition);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// A fresh key is created here because deserializing this class runs none of its
		// constructors or field initializers, so the field is unset until this line.
		textagentConnectionDetailPK = new TextAgentConnectionDetailPK();
		textagentConnectionDetailPK.setContactID(read(in));
		textagentConnectionDetailPK.setContactSeqNum(in.readShort());
		textagentConnectionDetailPK.setResourceID(in.readInt());
		// Rebuilds the start time from the stored milliseconds, and the setter applies the same
		// conversion it applies to a live value.
		textagentConnectionDetailPK.setStartDateTime(new Timestamp(in.readLong()));
		qIndex = in.readShort();
		nodeID = in.readShort();
	    // Goes through setEndDateTime so the end time is converted in the same way as in the
	    // constructor.
	    setEndDateTime(new Timestamp(in.readLong()));
	    acceptTime = in.readShort();
	    talkTime = in.readLong();
		workTime = in.readShort();
		// The strings come back in the order they were written: wrapupData first, then
		// loginSessionId.
		wrapupData = read(in);
		loginSessionId = read(in);
		mediaSessionId = in.readShort();
		csqRecordId = in.readInt();
		contactDisposition = in.readShort();
	}
    
    @Override
    public String toString() {
    	return ToStringBuilder.reflectionToString(this);
    }
}
