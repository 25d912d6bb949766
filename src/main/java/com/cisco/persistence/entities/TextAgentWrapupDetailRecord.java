package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The Class TextAgentWrapupDetailRecord.
 */
@Entity
@Table(name = "textagentwrapupdetail")
public class TextAgentWrapupDetailRecord extends AbstractHistoricalRecord implements Serializable {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The text agent wrapup detail record pk. */
    @EmbeddedId
    protected TextAgentWrapupDetailRecordPK textAgentWrapupDetailRecordPK = null;
    
    /** The media type. */
    @Column(name = "mediatype")
    private short mediaType = 1;

    /**
     * Instantiates a new text agent wrapup detail record for the persistence provider.
     */
    protected TextAgentWrapupDetailRecord() {
    }

    /**
     * Instantiates a new text agent wrapup detail record.
     *
     * @param contactID the contact id
     * @param resourceID the resource id
     * @param reasonID the reason id
     * @param mediaType the media type
     */
    public TextAgentWrapupDetailRecord(String contactID, int resourceID, int reasonID, short mediaType) {
        // The key is built with wrapupTime left at its default, the moment the key object was
        // created. A different time has to be set afterwards through the key's setWrapupTime.
        textAgentWrapupDetailRecordPK = new TextAgentWrapupDetailRecordPK(contactID, resourceID, reasonID);
        this.mediaType = mediaType;
    }

    /**
     * Write object.
     *
     * @param out the out
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // This is a hand-written serialized form, and readObject must read the fields in exactly
        // this order. The key is flattened field by field, and wrapupTime travels as epoch
        // milliseconds.
        write(out, textAgentWrapupDetailRecordPK.getContactID());
        out.writeInt(textAgentWrapupDetailRecordPK.getResourceID());
        out.writeInt(textAgentWrapupDetailRecordPK.getReasonID());
        out.writeLong(textAgentWrapupDetailRecordPK.getWrapupTime().getTime());
        out.writeShort(mediaType);
    }

    /**
     * Read object.
     *
     * @param in the in
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws ClassNotFoundException the class not found exception
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The key is rebuilt as a new object and filled in writeObject's order. A change to either
        // method needs the same change in the other.
        textAgentWrapupDetailRecordPK = new TextAgentWrapupDetailRecordPK();
        textAgentWrapupDetailRecordPK.setContactID(read(in));
        textAgentWrapupDetailRecordPK.setResourceID(in.readInt());
        textAgentWrapupDetailRecordPK.setReasonID(in.readInt());
        // The milliseconds become a Timestamp again, and setWrapupTime then stores them as a
        // converted Calendar.
        textAgentWrapupDetailRecordPK.setWrapupTime(new Timestamp(in.readLong()));
        mediaType = in.readShort();
    }

    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return "TAWDR: ContactID="+textAgentWrapupDetailRecordPK.getContactID()+", "+
                "resourceID="+textAgentWrapupDetailRecordPK.getResourceID()+", "+
                "reasonID="+textAgentWrapupDetailRecordPK.getReasonID()+", "+
                "wrapupTime="+textAgentWrapupDetailRecordPK.getWrapupTime()+", "+
                "mediaType="+mediaType;                
    }
}
