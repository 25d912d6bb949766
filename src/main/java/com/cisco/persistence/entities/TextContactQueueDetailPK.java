package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The Class TextContactQueueDetailPK.
 */
@Embeddable
public class TextContactQueueDetailPK implements Serializable {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The contactid. */
    @Column(name = "contactid", nullable = false)
    private String contactid = null;

    /** The contactseqnum. */
    @Column(name = "contactseqnum", nullable = false)
    private short contactseqnum = 0;

    /** The csqrecordid. */
    @Column(name = "csqrecordid", nullable = false)
    private int csqrecordid = 0;

    /**
     * Instantiates a new text contact queue detail pk.
     */
    public TextContactQueueDetailPK() {
    }

    /**
     * Instantiates a new text contact queue detail pk.
     *
     * @param contactid the contactid
     * @param contactseqnum the contactseqnum
     * @param csqrecordid the csqrecordid
     */
    public TextContactQueueDetailPK(String contactid, short contactseqnum, int csqrecordid) {        
        // The triple (contactid, contactseqnum, csqrecordid) is the key of textcontactqueuedetail.
        // contactid defaults to null although its column is non-nullable, so a key built with the
        // no-arg constructor needs setContactid before it is stored.
        this.contactid = contactid;
        this.contactseqnum = contactseqnum;
        this.csqrecordid = csqrecordid;
    }    

    /**
     * Gets the contactid.
     *
     * @return the contactid
     */
    public String getContactid() {
        return contactid;
    }

    /**
     * Gets the contactseqnum.
     *
     * @return the contactseqnum
     */
    public short getContactseqnum() {
        return contactseqnum;
    }

    /**
     * Gets the csqrecordid.
     *
     * @return the csqrecordid
     */
    public int getCsqrecordid() {
        return csqrecordid;
    }

    /**
     * Sets the contactid.
     *
     * @param contactid new contactid
     */
    public void setContactid(String contactid) {
        this.contactid = contactid;
    }

    /**
     * Sets the contactseqnum.
     *
     * @param contactseqnum new contactseqnum
     */
    public void setContactseqnum(short contactseqnum) {
        this.contactseqnum = contactseqnum;
    }

    /**
     * Sets the csqrecordid.
     *
     * @param csqrecordid new csqrecordid
     */
    public void setCsqrecordid(int csqrecordid) {
        this.csqrecordid = csqrecordid;
    }

    /**
     * Gets the serialversionuid.
     *
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        // This is a static accessor for the serialization constant and reads no instance state.
        return serialVersionUID;
    }

    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        // All three key parts are printed, so two keys that differ in any part give different
        // strings.
        return "TextContactQueueDetailPK[contactid=" + contactid + ", contactseqnum=" + contactseqnum + ", csqrecordid=" + csqrecordid+ ']';
    }

    /**
     * Equals.
     *
     * @param o the object to compare
     * @return true if all three key parts are equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextContactQueueDetailPK)) {
            return false;
        }
        TextContactQueueDetailPK other = (TextContactQueueDetailPK) o;
        return (contactid == null ? other.contactid == null : contactid.equals(other.contactid))
                && contactseqnum == other.contactseqnum && csqrecordid == other.csqrecordid;
    }

    /**
     * Hash code.
     *
     * @return the hash code
     */
    @Override
    public int hashCode() {
        int hash = contactid == null ? 0 : contactid.hashCode();
        hash = 31 * hash + contactseqnum;
        hash = 31 * hash + csqrecordid;
        return hash;
    }
    

}
