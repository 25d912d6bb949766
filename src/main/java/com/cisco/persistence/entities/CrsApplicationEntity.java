/*
 * Maps one row of the CrsApplication table to a JPA entity keyed by an embedded recordID/profileID
 * pair (CrsApplicationEntityPK). The column values travel through plain getters and setters.
 * dateInactive is held as a Calendar and exposed as a Date through its accessor pair. The named
 * query marks rows inactive in bulk by application name. hashCode and equals take in the key and
 * every column, so two instances match only when all values agree, with privateData compared by
 * content.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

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
 * The bulk update touches only rows whose active flag equals :pActive. When :cActive differs from
 * :pActive, a second run finds no matching rows and leaves the first dateInactive in place. As a
 * JPQL bulk update it does not change instances already loaded in the persistence context.
 */
@Entity
@Table(name = "CrsApplication")
@NamedQueries(@NamedQuery(name = "CrsApplicationEntity.deactivateByApplicationName",
    query = "UPDATE CrsApplicationEntity c SET c.active = :cActive, c.dateInactive = :date "
                + "WHERE c.applicationName = :applicationName and c.active = :pActive"))
public class CrsApplicationEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null after the no-argument constructor until setCrsApplicationPK or a key-taking
     * constructor supplies it.
     */
    @EmbeddedId
    protected CrsApplicationEntityPK crsApplicationPK = null;

    /**
     * The int columns start at -1 rather than 0 until a constructor or setter assigns them.
     */
    @Column(name = "applicationID", nullable = false)
    private int applicationID = -1;

    @Column(name = "configClass", nullable = false)
    private String configClass = null;

    @Column(name = "version", nullable = false)
    private int version = -1;

    @Column(name = "configImplClass", nullable = false)
    private String configImplClass = null;

    @Column(name = "applicationName", nullable = false)
    private String applicationName = null;

    @Column(name = "applicationType", nullable = false)
    private String applicationType = null;

    @Column(name = "applicationEnabled", nullable = false)
    private boolean applicationEnabled = false;

    @Column(name = "numOfSessions", nullable = false)
    private int numOfSessions = -1;

    @Column(name = "description")
    private String description = null;

    @Column(name = "surveyname")
    private String surveyName = null;
    @Column(name = "dispatchId")
    private String dispatchId = null;

    /**
     * Mapped as a large object; the getter and setter pass the array reference itself, so later
     * writes to that array show up in this entity.
     */
    @Lob
    @Column(name = "privateData")
    private byte[] privateData = null;

    @Column(name = "createDateTime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDateTime = null;

    @Column(name = "active", nullable = false)
    private boolean active = false;

    /**
     * Holds the deactivation time as a Calendar; its column mapping sits on getDateInactive, which
     * turns it into a Date.
     */
    private Calendar dateInactive = null;

    /**
     * No-argument constructor for JPA; every field keeps its default.
     */
    public CrsApplicationEntity() {
        crsApplicationPK = null;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public CrsApplicationEntity(CrsApplicationEntityPK crsApplicationPK) {
        this.crsApplicationPK = crsApplicationPK;
    }

    /**
     * Sets the key and all non-nullable columns; description, surveyName, dispatchId, privateData
     * and dateInactive stay null.
     */
    public CrsApplicationEntity(CrsApplicationEntityPK crsApplicationPK, int applicationID, String configClass,
            int version, String configImplClass, String applicationName, String applicationType,
            boolean applicationEnabled, int numOfSessions, Date createDateTime, boolean active) {
        this.crsApplicationPK = crsApplicationPK;
        this.applicationID = applicationID;
        this.configClass = configClass;
        this.version = version;
        this.configImplClass = configImplClass;
        this.applicationName = applicationName;
        this.applicationType = applicationType;
        this.applicationEnabled = applicationEnabled;
        this.numOfSessions = numOfSessions;
        this.createDateTime = createDateTime;
        this.active = active;
    }

    /**
     * Builds the key from its parts, e.g. (7, 2) gives recordID 7 and profileID 2; all other
     * fields keep their defaults.
     */
    public CrsApplicationEntity(int recordID, int profileID) {
        this.crsApplicationPK = new CrsApplicationEntityPK(recordID, profileID);
    }

    public CrsApplicationEntityPK getCrsApplicationPK() {
        return crsApplicationPK;
    }

    public void setCrsApplicationPK(CrsApplicationEntityPK crsApplicationPK) {
        this.crsApplicationPK = crsApplicationPK;
    }

    public int getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(int applicationID) {
        this.applicationID = applicationID;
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

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public boolean getApplicationEnabled() {
        return applicationEnabled;
    }

    public void setApplicationEnabled(boolean applicationEnabled) {
        this.applicationEnabled = applicationEnabled;
    }

    public int getNumOfSessions() {
        return numOfSessions;
    }

    public void setNumOfSessions(int numOfSessions) {
        this.numOfSessions = numOfSessions;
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

    /**
     * Returns null when no deactivation time is set; otherwise Calendar.getTime yields a new Date
     * on each call, so changing that Date leaves the entity untouched.
     */
    @Column(name = "dateInactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateInactive() {
        Date objRet = null;
        if (dateInactive != null) {
            objRet = dateInactive.getTime();
        }
        return objRet;
    }

    /**
     * The Date is not kept: the field holds whatever Calendar Util.convertToGMTCalendar returns
     * for it, and getDateInactive reads the instant back from that Calendar.
     */
    public void setDateInactive(Date dateInactive) {
        this.dateInactive = Util.convertToGMTCalendar(dateInactive);
    }


    /**
     * Sums the per-field hashes, with int addition wrapping on overflow; Arrays.hashCode gives 0
     * for a null privateData. Every column takes part, so any setter call changes the hash and an
     * instance must not be changed while it sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += Util.getHash(crsApplicationPK);
        hash += Util.getHash(active);
        hash += Util.getHash(applicationEnabled);
        hash += Util.getHash(applicationID);
        hash += Util.getHash(applicationName);
        hash += Util.getHash(applicationType);
        hash += Util.getHash(configClass);
        hash += Util.getHash(configImplClass);
        hash += Util.getHash(createDateTime);
        hash += Util.getHash(dateInactive);
        hash += Util.getHash(description);
        hash += Util.getHash(surveyName);
        hash += Util.getHash(dispatchId);
        hash += Arrays.hashCode(privateData);
        hash += Util.getHash(numOfSessions);
        hash += Util.getHash(version);
        return hash;
    }

    /**
     * A null or foreign-type argument fails the instanceof test; otherwise the keys must match
     * through Util.compare before the other columns count.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CrsApplicationEntity)) {
            return false;
        }
        CrsApplicationEntity other = (CrsApplicationEntity) object;

        boolean result = Util.compare(other.crsApplicationPK, this.crsApplicationPK);

        // nullable fields are compared null-safely
        Ordering<Comparable> nullSafe = Ordering.<Comparable>natural().nullsFirst();

        // The chain stops at the first non-zero comparison and yields 0 only when all fields
        // match. nullsFirst puts null before any value, so two nulls are equal and null against a
        // value is not. Dates and the Calendar compare by instant through compareTo, so two
        // Calendars for the same moment in different zones count as equal. privateData is checked
        // last by content, and two null arrays are equal.
        return result && (ComparisonChain.start()
                .compare(other.active, this.active)
                .compare(other.applicationEnabled, this.applicationEnabled)
                .compare(other.applicationID, this.applicationID)
                .compare(other.applicationName, this.applicationName, nullSafe)
                .compare(other.applicationType, this.applicationType, nullSafe)
                .compare(other.configClass, this.configClass, nullSafe)
                .compare(other.configImplClass, this.configImplClass, nullSafe)
                .compare(other.createDateTime, this.createDateTime, nullSafe)
                .compare(other.dateInactive, this.dateInactive, nullSafe)
                .compare(other.description, this.description, nullSafe)
                .compare(other.surveyName, this.surveyName, nullSafe)
                .compare(other.dispatchId, this.dispatchId, nullSafe)
                .compare(other.numOfSessions, this.numOfSessions)
                .compare(other.version, this.version)
                .result() == 0
                && Arrays.equals(other.privateData, this.privateData));
    }

    /**
     * Reports only the key behind a fixed prefix string rather than the runtime class name.
     */
    @Override
    public String toString() {
        return "com.cisco.config.impl.dbaccessor.CrsApplication[crsApplicationPK=" + crsApplicationPK + "] ";
    }

}
