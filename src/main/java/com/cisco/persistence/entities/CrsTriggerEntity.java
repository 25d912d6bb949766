/*
 * Maps one row of the CrsTrigger table to a JPA entity keyed by the embedded CrsTriggerEntityPK,
 * which holds recordID and profileID. The row carries the trigger's config classes, version, name,
 * type, application, session and idle settings, locale, free text, a binary blob and its activity
 * state. Callers fill an instance through the constructors and setters, and the provider reads and
 * writes the annotated fields. The named query deactivates rows in bulk by trigger name. The
 * inactive time is kept as a Calendar, converted through Util on the way in and unwrapped to a
 * Date on the way out. equals compares every persistent field, not only the key.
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
@Table(name = "CrsTrigger")
@NamedQueries({
    // Bulk JPQL update that sets active to :cActive and dateInactive to :date on each row with the
    // given triggerName whose active flag currently equals :pActive. Binding pActive=true and
    // cActive=false, for example, flips only the rows that are still active. As a JPA bulk update
    // it runs directly in the database and does not change entity instances already loaded in the
    // persistence context.
    @NamedQuery(name = "CrsTriggerEntity.deactivateByTriggerName", query = "UPDATE CrsTriggerEntity c SET c.active = :cActive, c.dateInactive = :date WHERE c.triggerName = :triggerName and c.active = :pActive")})
public class CrsTriggerEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // Composite primary key: both key columns come from the embedded class, so the entity has no
    // separate id field.
    @EmbeddedId
    protected CrsTriggerEntityPK crsTriggerPK = null;
    @Column(name = "configClass", nullable = false)
    private String configClass = null;
    // Non-nullable int columns start at -1, so an instance built by the no-arg or key-only
    // constructor holds -1 until a setter or the provider fills it.
    @Column(name = "version", nullable = false)
    private int version = -1;
    @Column(name = "configImplClass", nullable = false)
    private String configImplClass = null;
    @Column(name = "triggerName", nullable = false)
    private String triggerName = null;
    @Column(name = "triggerType", nullable = false)
    private String triggerType = null;
    @Column(name = "applicationName", nullable = false)
    private String applicationName = null;
    @Column(name = "triggerEnabled", nullable = false)
    private boolean triggerEnabled = false;
    @Column(name = "numOfSessions", nullable = false)
    private int numOfSessions = -1;
    @Column(name = "idleTimeout", nullable = false)
    private int idleTimeout = -1;
    @Column(name = "triggerLocale", nullable = false)
    private String triggerLocale = null;
    @Column(name = "description")
    private String description = null;
    @Column(name = "misc1")
    private String misc1 = null;
    @Column(name = "misc2")
    private String misc2 = null;
    // Stored as a large object; equals and hashCode use the array contents through Arrays, not the
    // array reference.
    @Lob
    @Column(name = "privateData")
    private byte [] privateData = null;
    @Column(name = "createDateTime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDateTime = null;
    @Column(name = "active", nullable = false)
    private boolean active = false;
    // Held as a Calendar with no annotations of its own; the column mapping sits on
    // getDateInactive, which hands the value back as a Date.
    private Calendar dateInactive = null;

    public CrsTriggerEntity() {
    }

    public CrsTriggerEntity(CrsTriggerEntityPK crsTriggerPK) {
        this.crsTriggerPK = crsTriggerPK;
    }

    // Sets every non-nullable column, while the nullable description, misc1, misc2, privateData
    // and dateInactive stay null until set separately.
    public CrsTriggerEntity(CrsTriggerEntityPK crsTriggerPK, String configClass, int version, String configImplClass, String triggerName, String triggerType, String applicationName, boolean triggerEnabled, int numOfSessions, int idleTimeout, String triggerLocale, Date createDateTime, boolean active) {
        this.crsTriggerPK = crsTriggerPK;
        this.configClass = configClass;
        this.version = version;
        this.configImplClass = configImplClass;
        this.triggerName = triggerName;
        this.triggerType = triggerType;
        this.applicationName = applicationName;
        this.triggerEnabled = triggerEnabled;
        this.numOfSessions = numOfSessions;
        this.idleTimeout = idleTimeout;
        this.triggerLocale = triggerLocale;
        this.createDateTime = createDateTime;
        this.active = active;
    }

    // Builds the key from the two ids and leaves every other field at its default.
    public CrsTriggerEntity(int recordID, int profileID) {
        this.crsTriggerPK = new CrsTriggerEntityPK(recordID, profileID);
    }

    public CrsTriggerEntityPK getCrsTriggerPK() {
        return crsTriggerPK;
    }

    public void setCrsTriggerPK(CrsTriggerEntityPK crsTriggerPK) {
        this.crsTriggerPK = crsTriggerPK;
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

    public String getTriggerName() {
        return triggerName;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public boolean getTriggerEnabled() {
        return triggerEnabled;
    }

    public void setTriggerEnabled(boolean triggerEnabled) {
        this.triggerEnabled = triggerEnabled;
    }

    public int getNumOfSessions() {
        return numOfSessions;
    }

    public void setNumOfSessions(int numOfSessions) {
        this.numOfSessions = numOfSessions;
    }

    public int getIdleTimeout() {
        return idleTimeout;
    }

    public void setIdleTimeout(int idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public String getTriggerLocale() {
        return triggerLocale;
    }

    public void setTriggerLocale(String triggerLocale) {
        this.triggerLocale = triggerLocale;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMisc1() {
        return misc1;
    }

    public void setMisc1(String misc1) {
        this.misc1 = misc1;
    }

    public String getMisc2() {
        return misc2;
    }

    public void setMisc2(String misc2) {
        this.misc2 = misc2;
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
        // Returns the stored instant as a Date, or null when no inactive time has been set.
        if (dateInactive != null) objRet = dateInactive.getTime();
        return objRet;
    }

    public void setDateInactive(Date dateInactive) {
        // Keeps whatever Util.convertToGMTCalendar returns for the given Date; the getter later
        // returns that Calendar's instant through getTime.
        this.dateInactive = Util.convertToGMTCalendar(dateInactive);
    }

    @Override
    public int hashCode() {
        // Sums per-field hashes, so field order does not matter and int overflow simply wraps
        // around. triggerName is left out of the sum, but every summed field is also compared in
        // equals, so equal entities still get equal hashes.
        int hash = 0;
        hash += Util.getHash(crsTriggerPK);
        hash += Util.getHash(active);
        hash += Util.getHash(triggerEnabled);
        hash += Util.getHash(applicationName);
        hash += Util.getHash(configClass);
        hash += Util.getHash(configImplClass);
        hash += Util.getHash(createDateTime);
        hash += Util.getHash(dateInactive);
        hash += Util.getHash(description);
        hash += Util.getHash(idleTimeout);
        hash += Util.getHash(misc1);
        hash += Util.getHash(misc2);
        hash += Util.getHash(numOfSessions);
        // Content hash of the blob; Arrays.hashCode gives 0 for a null array.
        hash += Arrays.hashCode(privateData);
        hash += Util.getHash(triggerEnabled);
        hash += Util.getHash(triggerLocale);
        hash += Util.getHash(triggerType);
        hash += version;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(object instanceof CrsTriggerEntity)) {
            return false;
        }
        CrsTriggerEntity other = (CrsTriggerEntity)object;
        // Nullable object fields go through Util.compare, primitives use ==, and the blob is
        // compared element by element with Arrays.equals.
        return Util.compare(other.crsTriggerPK, crsTriggerPK) && 
                other.active == active &&
               ( other.triggerEnabled == triggerEnabled) &&
               (Util.compare(other.applicationName, applicationName)) &&
               (Util.compare(other.configClass, configClass)) &&
               (Util.compare(other.configImplClass, configImplClass)) &&
               (Util.compare(other.createDateTime, createDateTime)) &&
               (Util.compare(other.dateInactive, dateInactive)) &&
               (Util.compare(other.description, description)) &&
               (other.idleTimeout == idleTimeout) &&
               (Util.compare(other.misc1, misc1)) &&
               (Util.compare(other.misc2, misc2)) &&
               (other.numOfSessions == numOfSessions) &&
               (Arrays.equals(other.privateData, privateData)) &&
               (other.triggerEnabled == triggerEnabled) &&
               (Util.compare(other.triggerLocale, triggerLocale)) &&
               (Util.compare(other.triggerName, triggerName)) &&
               (Util.compare(other.triggerType, triggerType)) &&
               (other.version == version);
    }

    @Override
    public String toString() {
        // Only the key appears in the text, through CrsTriggerEntityPK.toString.
        return "com.cisco.config.impl.dbaccessor.CrsTrigger[crsTriggerPK=" + crsTriggerPK + "] ";
    }
    
}
