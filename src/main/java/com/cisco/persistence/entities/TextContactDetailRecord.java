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

/**
 * The Class TextContactDetailRecord.
 *
 * @FileName : TextContactDetailRecord.java
 * @Comments : This class represents TextContactDetailRecord Fact      
 *             textcontactdetail table  records and their attributes.
 */
@Entity
@Table(name = "textcontactdetail")
public class TextContactDetailRecord extends AbstractHistoricalRecord implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The textcontact fact table pk. */
    @EmbeddedId
    protected TextContactDetailPK textcontactDetailPK = null;
    
    /** The contact type. */
    @Column(name = "contacttype", nullable = false)
    private short contactType = 0;
    
    /** The node id. */
    @Column(name = "nodeid", nullable = false)
    private short nodeID = 0;
    
    /** The media type. */
    @Column(name = "mediatype", nullable = false)
    private short mediaType = 0;   

    /** The contact disposition. */
    @Column(name = "contactdisposition", nullable = false)
    private short contactDisposition = 0;
    
    /** The disposition reason. */
    @Column(name = "dispositionreason")
    private String dispositionReason = "";
    
    /** The originator type. */
    @Column(name = "originatortype", nullable = false)
    private short originatorType = 0;
    
    /** The originator. */
    @Column(name = "originator")
    private String originator = "";
    
    /** The destination type. */
    @Column(name = "destinationtype", nullable = false)
    private short destinationType = 0;
    
    /** The destination. */
    @Column(name = "destination")
    private String destination = "";
    
    /** The tag id. */
    @Column(name = "tagid")
    private String tagID = "";
    
    /** The source. */
    @Column(name = "source")
    private Short  source;
      
    /** The start date time. */
    private Calendar startDateTime = Util.convertToGMTCalendar(new Date());
    
    /** The end date time. */
    private Calendar endDateTime = Util.convertToGMTCalendar(new Date());

    /**
     * Instantiates a new text contact detail record.
     */
    public TextContactDetailRecord() {        
    }
    
    /**
     * Instantiates a new text contact detail record.
     *
     * @param contactID the contact id
     * @param contactSeqNum the contact seq num
     */
    public TextContactDetailRecord(String contactID, short contactSeqNum) {
        // Only the key is set here, and every other column keeps its field default. startDateTime
        // and endDateTime both hold this object's creation time until their setters are called.
        textcontactDetailPK = new TextContactDetailPK(contactID, contactSeqNum);        
    }

    /**
     * Gets the textcontact fact table pk.
     *
     * @return the textcontactPK
     */
    public TextContactDetailPK getTextContactDetailPK() {
        // Returns the live key object, not a copy, so changes made through it change this record's
        // identity.
        return textcontactDetailPK;
    }

    
    /**
     * Gets the contact type.
     *
     * @return the contactType
     */
    public short getContactType() {
        return contactType;
    }

    /**
     * Sets the contact type.
     *
     * @param contactType the contactType to set
     */
    public void setContactType(short contactType) {
        this.contactType = contactType;
    }

    /**
     * Gets the node id.
     *
     * @return the nodeID
     */
    public short getNodeID() {
        return nodeID;
    }

    /**
     * Sets the node id.
     *
     * @param nodeID the nodeID to set
     */
    public void setNodeID(short nodeID) {
        this.nodeID = nodeID;
    }

    /**
     * Gets the media type.
     *
     * @return the mediaType
     */
    public short getMediaType() {
        return mediaType;
    }

    /**
     * Sets the media type.
     *
     * @param mediaType the mediaType to set
     */
    public void setMediaType(short mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Gets the contact disposition.
     *
     * @return the contactDisposition
     */
    public short getContactDisposition() {
        return contactDisposition;
    }

    /**
     * Sets the contact disposition.
     *
     * @param contactDisposition the contactDisposition to set
     */
    public void setContactDisposition(short contactDisposition) {
        this.contactDisposition = contactDisposition;
    }

    /**
     * Gets the disposition reason.
     *
     * @return the dispositionReason
     */
    public String getDispositionReason() {
        return dispositionReason;
    }

    /**
     * Sets the disposition reason.
     *
     * @param dispositionReason the dispositionReason to set
     */
    public void setDispositionReason(String dispositionReason) {
        this.dispositionReason = dispositionReason;
    }

    /**
     * Gets the originator type.
     *
     * @return the originatorType
     */
    public short getOriginatorType() {
        return originatorType;
    }

    /**
     * Sets the originator type.
     *
     * @param originatorType the originatorType to set
     */
    public void setOriginatorType(short originatorType) {
        this.originatorType = originatorType;
    }

    /**
     * Gets the originator.
     *
     * @return the originatorID
     */
    public String getOriginator() {
        return originator;
    }

    /**
     * Sets the originator id.
     *
     * @param originatorID the originatorID to set
     */
    public void setOriginatorID(String originatorID) {
        // The setter is named setOriginatorID while the getter is getOriginator. Both work on the
        // originator field.
        this.originator = originatorID;
    }

    /**
     * Gets the destination type.
     *
     * @return the destinationType
     */
    public short getDestinationType() {
        return destinationType;
    }

    /**
     * Sets the destination type.
     *
     * @param destinationType the destinationType to set
     */
    public void setDestinationType(short destinationType) {
        this.destinationType = destinationType;
    }

    /**
     * Gets the destination.
     *
     * @return the destinationID
     */
    public String getDestination() {
        return destination;
    }

    /**
     * Sets the destination id.
     *
     * @param destinationID the destinationID to set
     */
    public void setDestinationID(String destinationID) {
        // The setter is named setDestinationID while the getter is getDestination. Both work on
        // the destination field.
        this.destination = destinationID;
    }

    /**
     * Gets the tag id.
     *
     * @return the tagID
     */
    public String getTagID() {
        return tagID;
    }

    /**
     * Sets the tag id.
     *
     * @param tagID the tagID to set
     */
    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    /**
     * Gets the source.
     *
     * @return the source
     */
    public Short getSource() {
        // source is the only column held as a wrapper type, so it may be null.
        return source;
    }

    /**
     * Sets the source.
     *
     * @param source the source to set
     */
    public void setSource(Short source) {
        this.source = source;
    }

    /**
     * Gets the start date time.
     *
     * @return the startDateTime
     */
    @Column(name = "startdatetime", nullable = false)
    public Timestamp getStartDateTime() {
        // The column mapping sits on this getter. Each call re-converts the Calendar and stores it
        // back in the field, and the result is null only if the conversion returns null.
        startDateTime = Util.convertToGMTCalendar(startDateTime);
        return (startDateTime != null) ? new Timestamp(startDateTime.getTimeInMillis()):null;
    }

    /**
     * Sets the start date time.
     *
     * @param startDateTime the startDateTime to set
     */
    public void setStartDateTime(Timestamp startDateTime) {
        // A null argument is ignored, and the previous start time stays.
        if(startDateTime != null) {
            this.startDateTime = Util.convertToGMTCalendar(startDateTime);
        }
    }

    /**
     * Gets the end date time.
     *
     * @return the endDateTime
     */
    @Column(name = "enddatetime", nullable = false)
    public Timestamp getEndDateTime() {
        // This behaves the same as getStartDateTime: the Calendar is re-converted and stored back
        // on every call, and the mapping sits on the getter.
        endDateTime = Util.convertToGMTCalendar(endDateTime);
        return (endDateTime != null) ? new Timestamp(endDateTime.getTimeInMillis()):null;
    }

    /**
     * Sets the end date time.
     *
     * @param endDateTime the endDateTime to set
     */
    public void setEndDateTime(Timestamp endDateTime) {
        // A null argument is ignored, and the previous end time stays.
        if(endDateTime != null) {
            this.endDateTime = Util.convertToGMTCalendar(endDateTime);
        }
    }
    
    /**
     * Write object.
     *
     * @param out the out
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Hand-written layout: the short columns, then strings through the inherited write helper,
        // source as an object, then the key, then both times as epoch milliseconds. readObject
        // must follow exactly this sequence. Here the key comes after the plain columns, unlike
        // the other records.
        out.writeShort(contactType);
        out.writeShort(nodeID);
        out.writeShort(mediaType);
        out.writeShort(contactDisposition);
        write(out, dispositionReason);
        out.writeShort(originatorType);
        write(out, originator);
        out.writeShort(destinationType);
        write(out, destination);
        write(out, tagID);
        // Written as an object rather than a short so that a null source survives the round trip.
        out.writeObject(source);
        // Requires textcontactDetailPK to be set. The no-arg constructor leaves it null, so
        // serializing such a record throws NullPointerException here.
        write(out, textcontactDetailPK.getContactID());
        out.writeShort(textcontactDetailPK.getContactSeqNum());
        // Both times go out as epoch milliseconds, and readObject rebuilds the Calendars from
        // these longs.
        out.writeLong(startDateTime.getTimeInMillis());
        out.writeLong(endDateTime.getTimeInMillis());
    }

    /**
     * Read object.
     *
     * @param in the in
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws ClassNotFoundException the class not found exception
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads happen in exactly the order writeObject wrote, shorts first and the key near the
        // end.
        contactType = in.readShort();
        nodeID = in.readShort();
        mediaType = in.readShort();
        contactDisposition = in.readShort();
        dispositionReason = read(in);
        originatorType = in.readShort();
        originator = read(in);
        destinationType = in.readShort();
        destination = read(in);
        tagID = read(in);
        // This cast matches the writeObject(source) call, and a null written there comes back as
        // null.
        source = (Short)in.readObject();
        // The key is rebuilt as a new object, because Java serialization does not run the
        // two-argument constructor.
        textcontactDetailPK = new TextContactDetailPK();
        textcontactDetailPK.setContactID(read(in));
        textcontactDetailPK.setContactSeqNum(in.readShort());
        // The long overload of Util.convertToGMTCalendar builds the Calendar directly from the
        // stored milliseconds.
        startDateTime = Util.convertToGMTCalendar(in.readLong());
        endDateTime = Util.convertToGMTCalendar(in.readLong());
    }
        
    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        // The capacity of 50 only sizes the initial buffer, which grows as needed. Start and end
        // times are appended as Calendar objects straight from the fields, so this does not re-run
        // the conversion. The key must be non-null.
        StringBuffer sb = new StringBuffer(50);
        sb.append("TCCDR : [ContactID: ").append(textcontactDetailPK.getContactID());
        sb.append(", ContactSeqNum: ").append(textcontactDetailPK.getContactSeqNum());
        sb.append(", NodeID: ").append(nodeID);
        sb.append(", mediaType: ").append(mediaType);
        sb.append(", contactType: ").append(contactType);
        sb.append(", startDateTime: ").append(startDateTime);
        sb.append(", endDateTime: ").append(endDateTime);
        sb.append(", contactDisposition: ").append(contactDisposition);
        sb.append(", dispositionReason: ").append(dispositionReason);        
        sb.append(", TagID: ").append(tagID);
        sb.append(", source: ").append(source);
        sb.append(", originatorType: ").append(originatorType);
        sb.append(", originator: ").append(originator);
        sb.append(", destinationType: ").append(destinationType);
        sb.append(", destination: ").append(destination);
        sb.append(']');
        return sb.toString();
    }
}
