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
 * Folder assignment row. It is deactivated by clearing active and recording dateinactive, rather
 * than by deleting the row.
 */
@Entity
@Table(name = "assignedfolder")
@NamedQueries({
        // getAllAssignedFolders binds :active. deActivateAssignedFolder selects by :tactive, all
        // lower case, and matches the key's recordid against :recordIdList. The bulk update
        // bypasses setDateInactive, so :dateinactive is written as bound.
        @NamedQuery(name = "AssignedFolderEntity.getAllAssignedFolders", query = "SELECT afe FROM AssignedFolderEntity AS afe WHERE afe.active = :active"),

        @NamedQuery(name = "AssignedFolderEntity.deActivateAssignedFolder", query = "UPDATE AssignedFolderEntity afe SET afe.dateinactive = :dateinactive, afe.active = :active "
                + " WHERE afe.active = :tactive AND afe.assignedFoldersEntityPK.recordid IN (:recordIdList)") })
public class AssignedFolderEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected AssignedFolderEntityPK assignedFoldersEntityPK = null;

    @Column(nullable = false)
    private int folderId;

    @Column(nullable = false)
    private String folderPath;

    // New rows start active unless told otherwise.
    @Column(nullable = false)
    private boolean active = true;

    private Calendar dateinactive = null;

    public AssignedFolderEntity() {

    }

    /**
     * Constructor
     * 
     * @param assignedFoldersEntityPK
     *            Embedded Id of the row storing the information.
     * @param folderId
     *            The Id of the folder being assigned.
     * @param folderPath
     *            The path of the folder.
     * @param active
     *            If the status of the row has to be set to de-active then this parameter will be set to false.True
     *            indicates that the row is in active status.
     * @param dateinactive
     *            If the status of row is set to de-active then the date will be stored in this field.
     */

    public AssignedFolderEntity(AssignedFolderEntityPK assignedFoldersEntityPK, int folderId, String folderPath,
            boolean active, Calendar dateinactive) {
        // dateinactive is stored as given. Unlike setDateInactive, this constructor does not
        // convert it to GMT.
        this.assignedFoldersEntityPK = assignedFoldersEntityPK;
        this.folderPath = folderPath;
        this.folderId = folderId;
        this.active = active;
        this.dateinactive = dateinactive;
    }

    public AssignedFolderEntityPK getAssignedFoldersEntityPK() {
        return assignedFoldersEntityPK;
    }

    public void setAssignedFoldersEntityPK(AssignedFolderEntityPK assignedFoldersEntityPK) {
        this.assignedFoldersEntityPK = assignedFoldersEntityPK;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "dateInactive")
    public Date getDateInactive() {
        // Returns the Calendar's time as a Date, or null when no inactive date has been set.
        return dateinactive != null ? dateinactive.getTime() : null;
    }

    public void setDateInactive(Calendar dateInactive) {
        // Every value set here goes through the GMT conversion before the getter sees it.
        this.dateinactive = Util.convertToGMTCalendar(dateInactive);
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public int getFolderid() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        // Reflection-based, so the output lists every field, including the key and dateinactive.
        return ReflectionToStringBuilder.toString(this);
    }
}
