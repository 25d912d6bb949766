/*
 * Maps rows of ApplicationPromptMap, each tying one prompt id to an application name under a key
 * of record id and profile id, with an active flag and a deactivation time. Rows are switched off
 * rather than deleted. The named UPDATE queries deactivate matching rows in bulk by application
 * name, by a prompt id list, or by both, and stamp dateinactive. The SELECT queries read the
 * active rows for one application. The Calendar field reaches persistence through the annotated
 * getDateInactive, and setDateInactive passes its input through Util.convertToGMTCalendar before
 * storing it.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * This class represents the table structure for the table storing information of prompts associated to an
 * application.
 * 
 */
@Entity
@Table(name = "ApplicationPromptMap")
@NamedQueries({
        // Each UPDATE binds the current flag as :tActive and the new one as :active, so only rows
        // whose flag equals :tActive change. The two SELECT queries differ only in the spelling of
        // their parameter, :applicationName versus :applicationname, so callers must bind the
        // exact name for the query they run.
        @NamedQuery(name = "ApplicationPromptMapEntity.deActivateRecordsUsingAppName", query = "UPDATE ApplicationPromptMapEntity apme SET apme.dateinactive = :dateinactive, apme.active = :active WHERE apme.active = :tActive AND apme.applicationName = :appName"),
        @NamedQuery(name = "ApplicationPromptMapEntity.deActivateRecordUsingPromptIdList", query = "UPDATE ApplicationPromptMapEntity apme SET apme.dateinactive = :dateinactive, apme.active = :active WHERE apme.active = :tActive AND apme.applicationName = :appName AND apme.promptid IN (:promptIdList)"),
        @NamedQuery(name = "ApplicationPromptMapEntity.findPromptIdsMappedToAppName", query = "SELECT apme FROM ApplicationPromptMapEntity AS apme WHERE apme.active = :active AND apme.applicationName = :applicationName"),
        @NamedQuery(name = "ApplicationPromptMapEntity.deActivateRecordsUsingPromptsList", query = "UPDATE ApplicationPromptMapEntity apme SET apme.dateinactive = :dateinactive, apme.active = :active WHERE apme.active = :tActive AND apme.promptid IN (:promptIdList)"),
        @NamedQuery(name = "ApplicationPromptMapEntity.getPromptsAssociatedWithApplication", query = "SELECT apme FROM ApplicationPromptMapEntity AS apme WHERE apme.active = :active AND apme.applicationName = :applicationname") })
public class ApplicationPromptMapEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected ApplicationPromptMapEntityPK applicationPromptMapEntityPK = null;

    @Column(nullable = false)
    private String applicationName;

    @Column(nullable = false)
    private int promptid;

    // New rows start active; dateinactive stays null until something sets it.
    @Column(nullable = false)
    private boolean active = true;

    // The field has no mapping annotation of its own; its column mapping sits on getDateInactive.
    private Calendar dateinactive = null;

    public ApplicationPromptMapEntity() {

    }

    /**
     * Constructor
     * 
     * @param applicationPromptMapEntityPK
     *            Embedded Id of the row storing the information.
     * @param applicationName
     *            The name of the application to which the prompts are being mapped.
     * @param promptid
     *            The unique Id of the prompt.
     * @param active
     *            Whether the row is active.
     * @param dateinactive
     *            If the status of one or more row is set to de-active then the date will be stored in this field.
     */

    public ApplicationPromptMapEntity(ApplicationPromptMapEntityPK applicationPromptMapEntityPK, String applicationName,
            int promptid, boolean active, Calendar dateinactive) {
        // The constructor stores dateinactive as given and skips the Util.convertToGMTCalendar
        // step that setDateInactive applies. The two paths can therefore store different values
        // for the same input.
        this.applicationPromptMapEntityPK = applicationPromptMapEntityPK;
        this.applicationName = applicationName;
        this.promptid = promptid;
        this.active = active;
        this.dateinactive = dateinactive;
    }

    public ApplicationPromptMapEntityPK getApplicationPromptMapEntityPK() {
        return applicationPromptMapEntityPK;
    }

    public void setApplicationPromptMapEntityPK(ApplicationPromptMapEntityPK applicationPromptMapEntityPK) {
        this.applicationPromptMapEntityPK = applicationPromptMapEntityPK;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "dateInactive")
    public Date getDateInactive() {
        // Returns null when no deactivation time is set, otherwise the Calendar's instant as a
        // Date.
        return this.dateinactive != null ? this.dateinactive.getTime() : null;
    }

    public void setDateInactive(Calendar dateInactive) {
        this.dateinactive = Util.convertToGMTCalendar(dateInactive);
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public int getPromptid() {
        return promptid;
    }

    public void setPromptid(int promptid) {
        this.promptid = promptid;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        // The reflection-built string lists every field, including the embedded key and the
        // Calendar.
        return ReflectionToStringBuilder.toString(this);
    }
}
