/*
 * Maps rows of AreaCode, each an area code under a composite key of profile, record and code. Each
 * row also holds a region, GMT zone, daylight-savings flag, creation time, a private-data blob, an
 * active flag and a deactivation time. A static block fills one shared byte array from a hex
 * constant, and getPrivateData hands that array out whenever no blob has been set. The named query
 * deactivates rows in bulk by area code. equals and hashCode cover every mapped field, comparing
 * the blob by content.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * deactivateByAreaCode filters only on the area code and the current flag :pActive. Rows with that
 * code under every profile therefore change together, taking :cActive and :date.
 */
@Entity
@Table(name = "AreaCode")
@NamedQueries({ @NamedQuery(name = "AreaCodeEntity.deactivateByAreaCode", query = "UPDATE AreaCodeEntity a SET a.active = :cActive, a.dateInactive = :date WHERE a.areaCodePK.areaCode = :areaCode and a.active = :pActive") })
public class AreaCodeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected AreaCodeEntityPK areaCodePK = null;

    // The column is not nullable, yet the field starts null and the shorter constructors leave it
    // null, so createDateTime must be set before such an entity is persisted.
    @Column(name = "createDateTime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDateTime = null;

    @Column(name = "regionCode")
    private String regionCode = null;

    @Column(name = "daylightSavingsEnabled", nullable = false)
    private char daylightSavingsEnabled = 'f';

    @Column(name = "gmtZone", nullable = false)
    private int gmtZone = -1;

    @Lob
    @Column(name = "privateData")
    private byte[] privateData = null;

    // Defaults to false here, unlike the prompt map entity, where new rows start active.
    @Column(name = "active", nullable = false)
    private boolean active = false;

    private Calendar dateInactive = null;
    private final static String PRIVATEDATA_STRING = "ACED0005770400000001";
    // Holds one byte per pair of hex digits, so its length is half the string's length.
    private final static byte[] dataBytes = new byte[PRIVATEDATA_STRING.length() / 2];

    static {
        // Initializing the byte array static for all row entries.Hence single memory location shall be accessed
        // for all.
        for (int i = 0; i < dataBytes.length; i++) {
            // Each two-character slice is parsed in base 16 and narrowed to a byte; values above
            // 127 wrap to negative bytes.
            dataBytes[i] = (byte) Integer.parseInt(PRIVATEDATA_STRING.substring(2 * i, (2 * i) + 2), 16);
        }
    }

    public AreaCodeEntity() {
    }

    public AreaCodeEntity(AreaCodeEntityPK areaCodePK) {
        this.areaCodePK = areaCodePK;
    }

    public AreaCodeEntity(AreaCodeEntityPK areaCodePK, Date createDateTime, char daylightSavingsEnabled, int gmtZone,
            boolean active) {
        this.areaCodePK = areaCodePK;
        this.createDateTime = createDateTime;
        this.daylightSavingsEnabled = daylightSavingsEnabled;
        this.gmtZone = gmtZone;
        this.active = active;
    }

    /**
     * Constructor.
     * 
     * @param profileID
     *            The profile id of the party in which the area codes are entered.
     * @param recordID
     *            The record identifier of a particular entry.
     * @param areaCode
     *            The actual area code string value.
     */
    public AreaCodeEntity(int profileID, int recordID, String areaCode) {
        this.areaCodePK = new AreaCodeEntityPK(profileID, recordID, areaCode);
    }

    public AreaCodeEntityPK getAreaCodePK() {
        return areaCodePK;
    }

    public void setAreaCodePK(AreaCodeEntityPK areaCodePK) {
        this.areaCodePK = areaCodePK;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public char getDaylightSavingsEnabled() {
        return daylightSavingsEnabled;
    }

    public void setDaylightSavingsEnabled(char daylightSavingsEnabled) {
        this.daylightSavingsEnabled = daylightSavingsEnabled;
    }

    public int getGmtZone() {
        return gmtZone;
    }

    public void setGmtZone(int gmtZone) {
        this.gmtZone = gmtZone;
    }

    /**
     * It will return a byte of array stored for each entry.
     * 
     * @return byte[]
     */
    public byte[] getPrivateData() {
        // An unset blob is replaced by the shared static array. Every such entity then returns the
        // same array instance, so a write into it shows up in all of them. After the first call
        // the field is no longer null, which changes what equals and hashCode see.
        if (privateData == null) {
            privateData = dataBytes;
        }
        return this.privateData;
    }

    public void setPrivateData(byte[] privateData) {
        this.privateData = privateData;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "dateInactive")
    public Date getDateInactive() {
        Date objRet = null;
        if (this.dateInactive != null) {
            objRet =  this.dateInactive.getTime();
        }
        return objRet;
    }

    public void setDateInactive(Date dateInactive) {
        // Takes a Date here, while the prompt map entity's setter takes a Calendar; either way the
        // stored value comes from Util.convertToGMTCalendar.
        this.dateInactive = Util.convertToGMTCalendar(dateInactive);
    }

    @Override
    public int hashCode() {
        // Sums hashes of the same fields that equals compares, so equal entities hash alike.
        // Arrays.hashCode gives 0 for a null blob, and the sum may overflow and wrap.
        int hash = 0;
        hash += Util.getHash(this.areaCodePK);
        hash += Util.getHash(this.active);
        hash += Util.getHash(this.createDateTime);
        hash += Util.getHash(this.dateInactive);
        hash += Util.getHash(this.daylightSavingsEnabled);
        hash += Util.getHash(this.gmtZone);
        hash += Arrays.hashCode(this.privateData);
        hash += Util.getHash(this.regionCode);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false. Arrays.equals below treats
        // two null blobs as equal.
        if (!(object instanceof AreaCodeEntity)) {
            return false;
        }
        AreaCodeEntity other = (AreaCodeEntity) object;
        return Util.compare(other.areaCodePK, this.areaCodePK) && other.active == this.active
                && Util.compare(other.createDateTime, this.createDateTime)
                && Util.compare(other.dateInactive, this.dateInactive)
                && other.daylightSavingsEnabled == this.daylightSavingsEnabled && other.gmtZone == this.gmtZone
                && Arrays.equals(other.privateData, this.privateData)
                && Util.compare(other.regionCode, this.regionCode);
    }

    @Override
    public String toString() {
        // Shows only the key and the region code and leaves the other fields out.
        return "com.cisco.config.impl.dbaccessor.AreaCode[areaCodePK=" + areaCodePK + ", regionCode="
                + regionCode + "] ";
    }
}
