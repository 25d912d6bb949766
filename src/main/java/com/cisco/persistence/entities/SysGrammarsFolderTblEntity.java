/*
 * Maps one row of the SysGrammarsFolderTbl table to an object identified by folderID, recording a
 * folder's name, its parent folder ID, and who last changed it and when. The folder owns its file
 * entities through a one-to-many relation mapped by the sysGrammarsFolderTbl property of
 * SysGrammarsFileTblEntity, and every persistence operation cascades from folder to files.
 * Identity in equals and hashCode rests on folderID alone. Java serialization is customized to
 * write the five scalar fields in a fixed order.
 */
package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;

@Entity
@Table(name = "SysGrammarsFolderTbl")
public class SysGrammarsFolderTblEntity implements Serializable
{
    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "folderID", nullable = false)
    private String folderID = "";
    @Column(name = "folderName", nullable = false)
    private String folderName = "";
    @Column(name = "parentFolderID", nullable = false)
    private String parentFolderID = "";
    @Column(name = "lastModifyStamp", nullable = false)
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date lastModifyStamp = null;
    @Column(name = "lastModifyUser", nullable = false)
    private String lastModifyUser = "";
    /**
     * The file side owns the foreign key, and cascade ALL means persisting, merging or removing a
     * folder does the same to every file in this collection.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "sysGrammarsFolderTbl")
    private Collection<SysGrammarsFileTblEntity> sysGrammarsFileTblCollection = null;

    public SysGrammarsFolderTblEntity()
    {
    }

    public SysGrammarsFolderTblEntity(String folderID)
    {
        this.folderID = folderID;
    }

    public SysGrammarsFolderTblEntity(String folderID, String folderName, String parentFolderID, Date lastModifyStamp, String lastModifyUser)
    {
        this.folderID = folderID;
        this.folderName = folderName;
        this.parentFolderID = parentFolderID;
        this.lastModifyStamp = lastModifyStamp;
        this.lastModifyUser = lastModifyUser;
    }

    public String getFolderID()
    {
        return folderID;
    }

    public void setFolderID(String folderID)
    {
        this.folderID = folderID;
    }

    public String getFolderName()
    {
        return folderName;
    }

    public void setFolderName(String folderName)
    {
        this.folderName = folderName;
    }

    public String getParentFolderID()
    {
        return parentFolderID;
    }

    public void setParentFolderID(String parentFolderID)
    {
        this.parentFolderID = parentFolderID;
    }

    public Date getLastModifyStamp()
    {
        return lastModifyStamp;
    }

    public void setLastModifyStamp(Date lastModifyStamp)
    {
        this.lastModifyStamp = lastModifyStamp;
    }

    public String getLastModifyUser()
    {
        return lastModifyUser;
    }

    public void setLastModifyUser(String lastModifyUser)
    {
        this.lastModifyUser = lastModifyUser;
    }

    public Collection<SysGrammarsFileTblEntity> getSysGrammarsFileTblCollection()
    {
        return sysGrammarsFileTblCollection;
    }

    public void setSysGrammarsFileTblCollection(Collection<SysGrammarsFileTblEntity> sysGrammarsFileTblCollection)
    {
        this.sysGrammarsFileTblCollection = sysGrammarsFileTblCollection;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // Only folderID is hashed, which keeps the hash consistent with equals; a null id hashes
        // to 0.
        hash += (folderID != null ? folderID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if(!(object instanceof SysGrammarsFolderTblEntity))
        {
            return false;
        }
        SysGrammarsFolderTblEntity other = (SysGrammarsFolderTblEntity)object;
        // Equal when both ids are null or both are equal strings; name, parent, stamp, user and
        // the file collection are ignored.
        if((this.folderID == null && other.folderID != null) || (this.folderID != null && !this.folderID.equals(other.folderID)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "com.cisco.uccx.w1upgrade.entities.SysGrammarsFolderTbl[folderID=" + folderID + ']';
    }

    private void writeObject(java.io.ObjectOutputStream out) throws IOException
    {
        // Fields are written in a fixed order that readObject must read back in the same order;
        // writeUTF throws on a null string, so every string field must be non-null here.
        out.writeUTF(folderID);
        out.writeUTF(folderName);
        out.writeUTF(parentFolderID);
        out.writeLong(lastModifyStamp.getTime());
        out.writeUTF(lastModifyUser);
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Restores the five scalar fields in the order writeObject wrote them; the file collection
        // is not in the stream, so it is null after deserialization.
        folderID = in.readUTF();
        folderName = in.readUTF();
        parentFolderID = in.readUTF();
        lastModifyStamp = new Date(in.readLong());
        lastModifyUser = in.readUTF();
    }
}
