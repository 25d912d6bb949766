/*
 * Maps one row of the CrsUser table to a JPA entity keyed by the embedded CrsUserEntityPK, which
 * holds resourceID and profileID. The row carries a resource's login id, names, extensions,
 * capabilities, key pad mapping, group, type, skill map, team, a binary blob and its activity
 * state. Callers populate it through the constructors and setters, and the provider reads and
 * writes the annotated fields. The named query deactivates rows in bulk by login id. The inactive
 * time is kept as a Calendar, converted through Util when set and returned as a Date. equals and
 * hashCode cover most fields beyond the key.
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

@Entity
@Table(name = "CrsUser")
@NamedQueries({
    // Bulk JPQL update that sets active to :pActive and dateInactive to :date where active equals
    // :cActive and resourceLoginID matches. Here :pActive is the value written and :cActive the
    // value matched, the reverse of the CrsTrigger query. It runs directly in the database and
    // does not update entity instances already loaded in the persistence context.
    @NamedQuery(name = "CrsUserEntity.deactivateByResourceLoginID", query = "UPDATE CrsUserEntity c SET c.active = :pActive, c.dateInactive = :date WHERE c.active = :cActive and c.resourceLoginID = :resourceLoginID")})
public class CrsUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected CrsUserEntityPK crsUserPK = null;
    @Column(name = "resourceLoginID", nullable = false)
    private String resourceLoginID = null;
    @Column(name = "resourceFirstName", nullable = false)
    private String resourceFirstName = null;
    @Column(name = "resourceLastName", nullable = false)
    private String resourceLastName = null;
    @Column(name = "extension")
    private String extension = null;
    // capabilities and resourceGroupID are Integer so their nullable columns can hold null, while
    // the non-nullable int columns below default to -1.
    @Column(name = "capabilities")
    private Integer capabilities = null;
    @Column(name = "primaryExtension", nullable = false)
    private String primaryExtension = null;
    @Column(name = "keyPadMapping")
    private String keyPadMapping = null;
    @Column(name = "resourceName", nullable = false)
    private String resourceName = null;
    @Column(name = "resourceGroupID")
    private Integer resourceGroupID = null;
    @Column(name = "resourceType", nullable = false)
    private int resourceType = -1;
    @Column(name = "resourceSkillMapID", nullable = false)
    private int resourceSkillMapID = -1;
    @Column(name = "assignedTeamID", nullable = false)
    private int assignedTeamID = -1;
    // Stored as a large object; equals and hashCode use its contents through Arrays.
    @Lob
    @Column(name = "privateData")
    private byte [] privateData = null;
    @Column(name = "createDateTime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDateTime = null;
    @Column(name = "active", nullable = false)
    private boolean active = false;
    // Held as a Calendar with no annotations of its own; the column mapping is declared on
    // getDateInactive.
    private Calendar dateInactive = null;

    public CrsUserEntity() {
    }

    public CrsUserEntity(CrsUserEntityPK crsUserPK) {
        this.crsUserPK = crsUserPK;
    }

    // Sets every non-nullable column, while extension, capabilities, keyPadMapping,
    // resourceGroupID, privateData and dateInactive stay null until set separately.
    public CrsUserEntity(CrsUserEntityPK crsUserPK, String resourceLoginID, String resourceFirstName, String resourceLastName, String primaryExtension, String resourceName, int resourceType, int resourceSkillMapID, int assignedTeamID, Date createDateTime, boolean active) {
        this.crsUserPK = crsUserPK;
        this.resourceLoginID = resourceLoginID;
        this.resourceFirstName = resourceFirstName;
        this.resourceLastName = resourceLastName;
        this.primaryExtension = primaryExtension;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.resourceSkillMapID = resourceSkillMapID;
        this.assignedTeamID = assignedTeamID;
        this.createDateTime = createDateTime;
        this.active = active;
    }

    // Builds the key from the two ids and leaves every other field at its default.
    public CrsUserEntity(int resourceID, int profileID) {
        this.crsUserPK = new CrsUserEntityPK(resourceID, profileID);
    }

    public CrsUserEntityPK getCrsUserPK() {
        return crsUserPK;
    }

    public void setCrsUserPK(CrsUserEntityPK crsUserPK) {
        this.crsUserPK = crsUserPK;
    }

    public String getResourceLoginID() {
        return resourceLoginID;
    }

    public void setResourceLoginID(String resourceLoginID) {
        this.resourceLoginID = resourceLoginID;
    }

    public String getResourceFirstName() {
        return resourceFirstName;
    }

    public void setResourceFirstName(String resourceFirstName) {
        this.resourceFirstName = resourceFirstName;
    }

    public String getResourceLastName() {
        return resourceLastName;
    }

    public void setResourceLastName(String resourceLastName) {
        this.resourceLastName = resourceLastName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Integer getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(Integer capabilities) {
        this.capabilities = capabilities;
    }

    public String getPrimaryExtension() {
        return primaryExtension;
    }

    public void setPrimaryExtension(String primaryExtension) {
        this.primaryExtension = primaryExtension;
    }

    public String getKeyPadMapping() {
        return keyPadMapping;
    }

    public void setKeyPadMapping(String keyPadMapping) {
        this.keyPadMapping = keyPadMapping;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public Integer getResourceGroupID() {
        return resourceGroupID;
    }

    public void setResourceGroupID(Integer resourceGroupID) {
        this.resourceGroupID = resourceGroupID;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getResourceSkillMapID() {
        return resourceSkillMapID;
    }

    public void setResourceSkillMapID(int resourceSkillMapID) {
        this.resourceSkillMapID = resourceSkillMapID;
    }

    public int getAssignedTeamID() {
        return assignedTeamID;
    }

    public void setAssignedTeamID(int assignedTeamID) {
        this.assignedTeamID = assignedTeamID;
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


    @Column(name = "dateInactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateInactive() {
        Date objRet = null;
        // Unwraps the stored Calendar to its instant, or returns null when no inactive time has
        // been set.
        if (dateInactive != null) objRet = dateInactive.getTime();
        return objRet;
    }

    public void setDateInactive(Date dateInactive) {
        // Keeps the result of Util.convertToGMTCalendar for the given Date, which the getter later
        // turns back into a Date.
        this.dateInactive = Util.convertToGMTCalendar(dateInactive);
    }

    @Override
    public int hashCode() {
        // Sums per-field hashes, so order is irrelevant and overflow wraps around. resourceName is
        // part of neither this sum nor equals, so two instances that differ only in resourceName
        // compare equal and hash alike.
        int hash = 0;
        hash += Util.getHash(crsUserPK);
        hash += Util.getHash(active);
        hash += Util.getHash(assignedTeamID);
        hash += Util.getHash(capabilities);
        hash += Util.getHash(createDateTime);
        hash += Util.getHash(dateInactive);
        hash += Util.getHash(extension);
        hash += Util.getHash(keyPadMapping);
        hash += Util.getHash(primaryExtension);
        hash += Arrays.hashCode(privateData);
        hash += Util.getHash(resourceFirstName);
        hash += Util.getHash(resourceGroupID);
        hash += Util.getHash(resourceLastName);
        hash += Util.getHash(resourceLoginID);
        // These two ints are added as raw values rather than through Util.getHash.
        hash += resourceSkillMapID;
        hash += resourceType;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(object instanceof CrsUserEntity)) {
            return false;
        }
        CrsUserEntity other = (CrsUserEntity)object;
        // Object fields go through Util.compare, primitives use ==, and the blob is compared by
        // content with Arrays.equals.
        return Util.compare(other.crsUserPK, crsUserPK) &&
                other.active == active &&
                other.assignedTeamID == assignedTeamID &&
                Util.compare(other.capabilities, capabilities) &&
                Util.compare(other.createDateTime, createDateTime) &&
                Util.compare(other.dateInactive, dateInactive) &&
                Util.compare(other.extension, extension) &&
                Util.compare(other.keyPadMapping, keyPadMapping) &&
                Util.compare(other.primaryExtension, primaryExtension) &&
                Arrays.equals(other.privateData, privateData) &&
                Util.compare(other.resourceFirstName, resourceFirstName) &&
                Util.compare(other.resourceGroupID, resourceGroupID) &&
                Util.compare(other.resourceLastName, resourceLastName) &&
                Util.compare(other.resourceLoginID, resourceLoginID) &&
                other.resourceSkillMapID == resourceSkillMapID &&
                other.resourceType == resourceType;
    }
    
    @Override
    public String toString() {
        // Only the key appears in the text, through CrsUserEntityPK.toString.
        return "com.cisco.config.impl.dbaccessor.CrsUser[crsUserPK=" + crsUserPK + "] ";
    }
    
}
