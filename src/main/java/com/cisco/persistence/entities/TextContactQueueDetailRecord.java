package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The Class TextContactQueueDetailRecord.
 */
@Entity
@Table(name = "textcontactqueuedetail")
public class TextContactQueueDetailRecord extends AbstractHistoricalRecord implements Serializable {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The contactqueuedetailpk. */
    @EmbeddedId
    protected TextContactQueueDetailPK textcontactQueueDetailPK = null;

    /** The nodeid. */
    @Column(name = "nodeid", nullable = false)
    private short nodeid = 1;

    /** The qindex. */
    @Column(name = "qindex", nullable = false)
    private short qindex = 0;

    /** The disposition. */
    @Column(name = "disposition")
    private short disposition = 0;

    /** The metservicelevel. */
    @Column(name = "metservicelevel")
    private boolean metservicelevel = false;

    /** The queuetime. */
    @Column(name = "queuetime")
    private long queuetime = 0;

    /**
     * Instantiates a new text contact queue detail record.
     */
    public TextContactQueueDetailRecord() {
    }

    /**
     * Instantiates a new text contact queue detail record.
     *
     * @param contactid the contactid
     * @param contactseqnum the contactseqnum
     * @param nodeid the nodeid
     * @param csqrecordid the csqrecordid
     * @param qindex the qindex
     * @param disposition the disposition
     * @param metservicelevel the metservicelevel
     * @param queuetime the queuetime
     */
    public TextContactQueueDetailRecord(String contactid, short contactseqnum, short nodeid, int csqrecordid, short qindex, short disposition, boolean metservicelevel, long queuetime) {
        // Three arguments go into the key and the rest into plain columns. The parameter order,
        // with nodeid before csqrecordid, differs from the key's own order. Several parameters are
        // short, so swapped arguments still compile.
        textcontactQueueDetailPK = new TextContactQueueDetailPK(contactid, contactseqnum, csqrecordid);
        this.disposition = disposition;
        this.metservicelevel = metservicelevel;
        this.nodeid = nodeid;
        this.queuetime = queuetime;
        this.qindex = qindex;
    }

    /**
     * Gets the contact queue detail pk.
     * @return the contactQueueDetailPK
     */
    public TextContactQueueDetailPK getTextContactQueueDetailPK() {
        // Returns the live key object, which stays null after the no-arg constructor until
        // readObject or the persistence provider fills it.
        return textcontactQueueDetailPK;
    }

    /**
     * Gets the nodeid.
     * @return the nodeid
     */
    public short getNodeid() {
        return nodeid;
    }

    /**
     * Sets the nodeid.
     * @param nodeid new nodeid
     */
    public void setNodeid(short nodeid) {
        this.nodeid = nodeid;
    }

    /**
     * Gets the qindex.
     * @return the qindex
     */
    public short getQindex() {
        return qindex;
    }

    /**
     * Sets the qindex.
     * @param qindex new qindex
     */
    public void setQindex(short qindex) {
        this.qindex = qindex;
    }

    /**
     * Gets the disposition.
     * @return the disposition
     */
    public short getDisposition() {
        return disposition;
    }

    /**
     * Sets the disposition.
     * @param disposition new disposition
     */
    public void setDisposition(short disposition) {
        this.disposition = disposition;
    }

    /**
     * Checks if is metservicelevel.
     * @return the metservicelevel
     */
    public boolean isMetservicelevel() {
        return metservicelevel;
    }

    /**
     * Sets the metservicelevel.
     * @param metservicelevel the new metservicelevel
     */
    public void setMetservicelevel(boolean metservicelevel) {
        this.metservicelevel = metservicelevel;
    }

    /**
     * Gets the queuetime.
     * @return the queuetime
     */
    public long getQueuetime() {
        return queuetime;
    }

    /**
     * Sets the queuetime.
     * @param queuetime new queuetime
     */
    public void setQueuetime(long queuetime) {
        this.queuetime = queuetime;
    }

    /**
     * Gets the serialversionuid.
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {
    	// This dereferences the key, so a record left with a null key throws NullPointerException
    	// here.
    	return "TCQDR: contactID="+textcontactQueueDetailPK.getContactid()+
                ", contactSeqNum="+textcontactQueueDetailPK.getContactseqnum()+
                ", csqRecordID="+textcontactQueueDetailPK.getCsqrecordid()+
                ", nodeID="+nodeid+
                ", qIndex="+qindex+
                ", disposition"+disposition+
                ", metServiceLevel"+metservicelevel+
                ", queueTime"+queuetime;
    }        
    
    /**
     * Write object.
     *
     * @param out the out
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Stream order is contactid, contactseqnum, nodeid, csqrecordid, qindex, disposition,
        // metservicelevel, queuetime. Key and non-key fields are interleaved, so readObject must
        // follow this sequence rather than reading the whole key first.
        write(out, textcontactQueueDetailPK.getContactid());
        out.writeShort(textcontactQueueDetailPK.getContactseqnum());
        out.writeShort(nodeid);
        // csqrecordid is an int of four bytes, written between two-byte shorts. Changing its type
        // on one side only shifts every field read after it.
        out.writeInt(textcontactQueueDetailPK.getCsqrecordid());
        out.writeShort(qindex);
        out.writeShort(disposition);
        out.writeBoolean(metservicelevel);
        out.writeLong(queuetime);
    }

    /**
     * Read object.
     *
     * @param in the in
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws ClassNotFoundException the class not found exception
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    	// A new key is created before any read, because its fields are filled one at a time as the
    	// stream is read.
    	textcontactQueueDetailPK = new TextContactQueueDetailPK();
        textcontactQueueDetailPK.setContactid(read(in));
        textcontactQueueDetailPK.setContactseqnum(in.readShort());
        // nodeid belongs to the record, not the key, but in the stream it sits between the key's
        // fields.
        nodeid = in.readShort();
        textcontactQueueDetailPK.setCsqrecordid(in.readInt());
        qindex = in.readShort();
        disposition = in.readShort();
        metservicelevel = in.readBoolean();
        // queuetime is read as a full eight-byte long and is the last value in the record's
        // stream.
        queuetime = in.readLong();
    }
    
}
