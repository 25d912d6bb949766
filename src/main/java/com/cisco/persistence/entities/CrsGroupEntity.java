/*
 * Maps one row of the CrsGroup table to a JPA entity keyed by an embedded recordID/profileID pair
 * (CrsGroupEntityPK). Besides the column accessors, the named queries do several jobs: deactivate
 * rows by record ID or by group class and ID, find the highest active group ID in a class, and
 * look rows up by description. dateInactive is kept as a Calendar and surfaced as a Date. hashCode
 * and equals cover the key and every column, with privateData compared by content.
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
 * getmaxGroupIDByClass looks only at rows whose active flag equals :cActive; JPQL max over no
 * matching rows returns null, which a caller unboxing the result must handle. findByDescription
 * binds its value under the parameter name pDescrition exactly as spelled and matches by equality,
 * so a null description matches no row.
 */
@Entity
@Table(name = "CrsGroup")
@NamedQueries({
    // Both deactivation updates change only rows whose active flag equals :pActive, so a repeated
    // run with a different :cActive matches nothing and keeps the earlier dateInactive.
    // deactivateByRecordID reaches into the embedded key and hits every profileID sharing that
    // recordID.
    @NamedQuery(name = "CrsGroupEntity.deactivateByRecordID",
        query = "UPDATE CrsGroupEntity c SET c.active = :cActive, c.dateInactive = :date "
                    + "WHERE c.crsGroupPK.recordID = :recordID and c.active = :pActive"),
    @NamedQuery(name = "CrsGroupEntity.deactivateByClassAndID",
        query = "UPDATE CrsGroupEntity c SET c.active = :cActive, c.dateInactive = :date "
                    + "WHERE c.groupClass = :groupClass and c.groupID = :groupID and c.active = :pActive"),
    @NamedQuery(name = "CrsGroupEntity.getmaxGroupIDByClass",
        query = "SELECT max(c.groupID) from CrsGroupEntity c "
                    + "WHERE c.groupClass = :groupClass  and c.active = :cActive")})
@NamedQuery(name = "CrsGroupEntity.findByDescription",
    query = "SELECT c " + "FROM CrsGroupEntity c " + "WHERE c.description = :pDescrition")
public class CrsGroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    // Stays null after the no-argument constructor until set.
    @EmbeddedId
    protected CrsGroupEntityPK crsGroupPK = null;

    @Column(name = "configClass", nullable = false)
    private String configClass = null;

    @Column(name = "version", nullable = false)
    private int version = -1;

    @Column(name = "configImplClass", nullable = false)
    private String configImplClass = null;

    @Column(name = "groupClass", nullable = false)
    private String groupClass = null;

    // A plain column apart from the key; together with groupClass it is what
    // deactivateByClassAndID and getmaxGroupIDByClass select on.
    @Column(name = "groupID", nullable = false)
    private int groupID = -1;

    @Column(name = "groupType", nullable = false)
    private String groupType = null;

    @Column(name = "groupEnabled", nullable = false)
    private boolean groupEnabled = false;

    @Column(name = "numOfChannels", nullable = false)
    private int numOfChannels = -1;

    @Column(name = "description")
    private String description = null;

    // Mapped as a large object; the accessors pass the array reference itself, so later writes to
    // that array show up in this entity.
    @Lob
    @Column(name = "privateData")
    private byte[] privateData = null;

    @Column(name = "createDateTime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDateTime = null;

    @Column(name = "active", nullable = false)
    private boolean active = false;

    // Mapped on both this field and getDateInactive; the field holds a Calendar while the
    // accessors take and return Date.
    @Column(name = "dateInactive")
    @Temporal(TemporalType.TIMESTAMP)
    private Calendar dateInactive = null;

    // No-argument constructor for JPA; every field keeps its default.
    public CrsGroupEntity() {
    }

    public CrsGroupEntity(CrsGroupEntityPK crsGroupPK) {
        this.crsGroupPK = crsGroupPK;
    }

    // Sets the key and all non-nullable columns; description, privateData and dateInactive stay
    // null.
    public CrsGroupEntity(CrsGroupEntityPK crsGroupPK, String configClass, int version, String configImplClass,
            String groupClass, int groupID, String groupType, boolean groupEnabled, int numOfChannels,
            Date createDateTime, boolean active) {
        this.crsGroupPK = crsGroupPK;
        this.configClass = configClass;
        this.version = version;
        this.configImplClass = configImplClass;
        this.groupClass = groupClass;
        this.groupID = groupID;
        this.groupType = groupType;
        this.groupEnabled = groupEnabled;
        this.numOfChannels = numOfChannels;
        this.createDateTime = createDateTime;
        this.active = active;
    }

    // Builds the key from its parts, e.g. (4, 1) gives recordID 4 and profileID 1.
    public CrsGroupEntity(int recordID, int profileID) {
        this.crsGroupPK = new CrsGroupEntityPK(recordID, profileID);
    }

    public CrsGroupEntityPK getCrsGroupPK() {
        return crsGroupPK;
    }

    public void setCrsGroupPK(CrsGroupEntityPK crsGroupPK) {
        this.crsGroupPK = crsGroupPK;
    }

    public String getConfigClass() {
        return configClass;
    }

    public void setConfigClass(String configClass) {
        this.configClass = configClass;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getConfigImplClass() {
        return configImplClass;
    }

    public void setConfigImplClass(String configImplClass) {
        this.configImplClass = configImplClass;
    }

    public String getGroupClass() {
        return groupClass;
    }

    public void setGroupClass(String groupClass) {
        this.groupClass = groupClass;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public boolean getGroupEnabled() {
        return groupEnabled;
    }

    public void setGroupEnabled(boolean groupEnabled) {
        this.groupEnabled = groupEnabled;
    }

    public int getNumOfChannels() {
        return numOfChannels;
    }

    public void setNumOfChannels(int numOfChannels) {
        this.numOfChannels = numOfChannels;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public byte[] getPrivateData() {
        return privateData;
    }

    public void setPrivateData(byte[] privateData) {
        this.privateData = privateData;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    // Returns null when unset; otherwise a new Date from Calendar.getTime, so changing it leaves
    // the entity untouched.
    @Column(name = "dateInactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateInactive() {
        Date objRet = null;
        if (dateInactive != null) {
            objRet = dateInactive.getTime();
        }
        return objRet;
    }

    // Stores whatever Calendar Util.convertToGMTCalendar returns for the given Date; the getter
    // reads the instant back from it.
    public void setDateInactive(Date dateInactive) {
        this.dateInactive = Util.convertToGMTCalendar(dateInactive);
    }


    // Adds the Util.getHash values of the key and object columns to numOfChannels and version as
    // raw ints, e.g. 10 channels and version 2 add 12. Every column takes part, so any setter call
    // changes the hash.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += Util.getHash(crsGroupPK);
        hash += Util.getHash(active);
        hash += Util.getHash(groupEnabled);
        hash += Util.getHash(configClass);
        hash += Util.getHash(configImplClass);
        hash += Util.getHash(createDateTime);
        hash += Util.getHash(dateInactive);
        hash += Util.getHash(description);
        hash += Util.getHash(groupClass);
        hash += Util.getHash(groupType);
        hash += numOfChannels;
        hash += Arrays.hashCode(privateData);
        hash += version;
        return hash;
    }

    // Short-circuits on the first mismatch, key first; ints and booleans compare with ==, objects
    // through Util.compare, and privateData by content with Arrays.equals, which treats two nulls
    // as equal.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CrsGroupEntity)) {
            return false;
        }
        CrsGroupEntity other = (CrsGroupEntity) object;
        return Util.compare(other.crsGroupPK, this.crsGroupPK)
                && other.active == this.active
                && other.groupEnabled == this.groupEnabled
                && Util.compare(other.configClass, this.configClass)
                && Util.compare(other.configImplClass, this.configImplClass)
                && Util.compare(other.createDateTime, this.createDateTime)
                && Util.compare(other.dateInactive, this.dateInactive)
                && Util.compare(other.description, this.description)
                && Util.compare(other.groupClass, this.groupClass)
                && Util.compare(other.groupType, this.groupType)
                && other.numOfChannels == this.numOfChannels
                && Arrays.equals(other.privateData, this.privateData)
                && other.version == this.version;
    }

    // Reports only the key behind a fixed prefix string.
    @Override
    public String toString() {
        return "com.cisco.config.impl.dbaccessor.CrsGroup[crsGroupPK=" + crsGroupPK + "] ";
    }

}
