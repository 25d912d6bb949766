/*
 * Maps one row of the AssignedPrompts table, identified by the embedded AssignedPromptsEntityPK,
 * that ties a prompt id, type and name to a parent folder id. Rows are retired rather than
 * deleted: the two bulk UPDATE queries set active to false and stamp dateinactive, while the
 * lookups select only rows whose active flag matches the bound value. The last two named queries
 * join against AssignedFolderEntity, and also against ApplicationPromptMapEntity for an
 * application name. They return Object[] rows of prompt id, type, folder path and name instead of
 * entities, and keep only rows whose active column is the literal 't'.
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

@Entity
@Table(name = "AssignedPrompts")
@NamedQueries(
        {
                // The UPDATE queries run as JPQL bulk operations, so they need an active
                // transaction and skip entity callbacks, and instances already loaded keep their
                // old active and dateinactive values until refreshed. Binding :tActive to true
                // leaves rows that are already inactive, and their earlier dateinactive,
                // untouched.
                @NamedQuery(
                        name = "AssignedPromptsEntity.deactivatePromptRecords",
                        query = "UPDATE AssignedPromptsEntity ape SET ape.dateinactive = :dateinactive, ape.active = :active  WHERE ape.active = :tActive AND ape.promptid IN (:promptidList)"),
                @NamedQuery(
                        name = "AssignedPromptsEntity.deactivatePromptRecordByPromptId",
                        query = "UPDATE AssignedPromptsEntity ape SET ape.dateinactive = :dateinactive, ape.active = :active  WHERE ape.active = :tActive AND ape.promptid = :promptid"),
                @NamedQuery(
                        name = "AssignedPromptsEntity.findEntitiesByPromptName",
                        query = "SELECT ape from AssignedPromptsEntity AS ape WHERE ape.active = :active AND ape.name= :promptName"),
                @NamedQuery(
                        name = "AssignedPromptsEntity.findEntitiesByPromptId",
                        query = "SELECT ape from AssignedPromptsEntity AS ape WHERE ape.active = :active AND ape.promptid= :promptId"),
                @NamedQuery(
                        name = "AssignedPromptsEntity.findEntitiesByFolderId",
                        query = "SELECT ape from AssignedPromptsEntity AS ape WHERE ape.active = :active AND ape.parentFolderId IN (:parentFolderIdList)"),
                @NamedQuery(
                        name = "AssignedPrompts.findPromptByName",
                        query = "SELECT ape.promptid, ape.type, afe.folderPath, ape.name FROM AssignedPromptsEntity AS ape, AssignedFolderEntity AS afe WHERE ape.active = 't' AND afe.active = 't' AND ape.parentFolderId = afe.folderId AND afe.folderPath IN (:nameList)"),
                @NamedQuery(
                        name = "AssignedPrompts.getPromptsAssignedtoApplication",
                        query = "SELECT ape.promptid, ape.type, afe.folderPath, ape.name FROM AssignedPromptsEntity AS ape, AssignedFolderEntity AS afe, ApplicationPromptMapEntity AS apme WHERE ape.active = 't' AND afe.active = 't' AND apme.active = 't' AND ape.parentFolderId = afe.folderId AND ape.promptid = apme.promptid AND apme.applicationName = :appName") })
public class AssignedPromptsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected AssignedPromptsEntityPK assignedPromptsEntityPK = null;

    @Column(nullable = false)
    private int promptid;

    @Column(nullable = false)
    private short type;

    @Column(nullable = false)
    private int parentFolderId;

    @Column(nullable = false)
    private String name;

    // A prompt built with the no-arg constructor starts active.
    @Column(nullable = false)
    private boolean active = true;

    // Null means no inactivation time has been recorded; the named UPDATE queries write this
    // attribute as dateinactive.
    private Calendar dateinactive = null;

    public AssignedPromptsEntity() {
        super();
    }

    // Stores the key object itself, so later changes made to it through its setters show up in
    // this entity.
    public AssignedPromptsEntity(AssignedPromptsEntityPK assignedPromptsEntityPK, int promptid, int profileid, short type, int parentFolderId, String name,
            boolean active, Calendar dateinactive) {
        this.assignedPromptsEntityPK = assignedPromptsEntityPK;
        this.promptid = promptid;
        this.type = type;
        this.parentFolderId = parentFolderId;
        this.name = name;
        this.active = active;
        this.dateinactive = dateinactive;
    }

    @Column(name = "dateInactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateInactive() {
        // Converts the stored Calendar to a Date through getTime, giving null when none is set.
        return null != dateinactive ? dateinactive.getTime() : null;
    }

    public void setDateInactive(Calendar dateInactive) {
        // Accepts a Calendar but stores the result of Util.convertToGMTCalendar, so the value read
        // back through getDateInactive is a Date taken from that converted Calendar.
        this.dateinactive = Util.convertToGMTCalendar(dateInactive);
    }

    public AssignedPromptsEntityPK getAssignedPromptsEntityPK() {
        return assignedPromptsEntityPK;
    }

    public void setAssignedPromptsEntityPK(AssignedPromptsEntityPK assignedPromptsEntityPK) {
        this.assignedPromptsEntityPK = assignedPromptsEntityPK;
    }

    public int getPromptid() {
        return promptid;
    }

    public void setPromptid(int promptid) {
        this.promptid = promptid;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public int getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(int parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        // Prints every field by reflection; the key appears through its own toString.
        return ReflectionToStringBuilder.toString(this);
    }
}
