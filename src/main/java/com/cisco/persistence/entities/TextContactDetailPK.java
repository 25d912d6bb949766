package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The Class TextContactDetailPK.
 */
@Embeddable
public class TextContactDetailPK implements Serializable {
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The contact id. */
    @Column(name = "contactid", nullable = false)
    private String contactID = "";
    
    /** The contact seq num. */
    @Column(name = "contactseqnum", nullable = false)
    private short contactSeqNum = 0;

    /**
     * Instantiates a new text contact detail pk.
     */
    public TextContactDetailPK() {
    }
    
    /**
     * Instantiates a new text contact detail pk.
     *
     * @param contactID the contact id
     * @param contactSeqNum the contact seq num
     */
    public TextContactDetailPK(String contactID, short contactSeqNum) {        
        // The pair (contactID, contactSeqNum) is the composite key of textcontactdetail. Both
        // columns are declared non-nullable, yet this constructor stores whatever contactID it is
        // given, null included.
        this.contactID = contactID;
        this.contactSeqNum = contactSeqNum;
    }

    /**
     * Gets the contact id.
     *
     * @return the contactID
     */
    public String getContactID() {
        return contactID;
    }

    /**
     * Sets the contact id.
     *
     * @param contactID the contactID to set
     */
    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    /**
     * Gets the contact seq num.
     *
     * @return the contactSeqNum
     */
    public short getContactSeqNum() {
        // contactSeqNum is a short, so the sequence number is limited to the range -32768 to
        // 32767.
        return contactSeqNum;
    }

    /**
     * Sets the contact seq num.
     *
     * @param contactSeqNum the contactSeqNum to set
     */
    public void setContactSeqNum(short contactSeqNum) {
        this.contactSeqNum = contactSeqNum;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextContactDetailPK)) {
            return false;
        }
        TextContactDetailPK other = (TextContactDetailPK) obj;
        return contactSeqNum == other.contactSeqNum
                && (contactID == null ? other.contactID == null : contactID.equals(other.contactID));
    }

    @Override
    public int hashCode() {
        int result = contactID == null ? 0 : contactID.hashCode();
        return 31 * result + contactSeqNum;
    }

    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return "TextContactDetailPK [ contactID=" + contactID
                + ", contactSeqNum=" + contactSeqNum + ']';
    }    
    
}
