package com.cisco.persistence.entities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

@Entity
@Table(name = "SysGrammarsFileTbl")
public class SysGrammarsFileTblEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    protected SysGrammarsFileTblEntityPK sysGrammarsFileTblPK = null;

    @Lob
    @Column(name = "payload", nullable = false)
    private Blob payload = null;

    @Column(name = "lastModifyStamp", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastModifyStamp = null;

    @Column(name = "lastModifyUser", nullable = false)
    private String lastModifyUser = "";

    @Column(name = "length", nullable = false)
    private int length = 0;

    /**
     * The only nullable column here; writeObject turns a null into -1 in the stream.
     */
    @Column(name = "checksum")
    private Integer checksum = 0;

    /**
     * A read-only view of the parent folder: with insertable and updatable false, the
     * parentFolderID column is written only through the embedded key, and this association just
     * loads the folder row whose folderID matches.
     */
    @JoinColumn(name = "parentFolderID", referencedColumnName = "folderID", insertable = false, updatable = false)
    @ManyToOne()
    private SysGrammarsFolderTblEntity sysGrammarsFolderTbl = null;

    private static final Logger log = Logger.getLogger("com.cisco.persistence.entities.SysGrammarsFileTblEntity");

    public SysGrammarsFileTblEntity() {
    }

    public SysGrammarsFileTblEntity(SysGrammarsFileTblEntityPK sysGrammarsFileTblPK) {
        this.sysGrammarsFileTblPK = sysGrammarsFileTblPK;
    }

    /**
     * Leaves checksum at its default 0 and the folder association null.
     */
    public SysGrammarsFileTblEntity(SysGrammarsFileTblEntityPK sysGrammarsFileTblPK, Blob payload, Date lastModifyStamp, String lastModifyUser, int length) {
        this.sysGrammarsFileTblPK = sysGrammarsFileTblPK;
        this.payload = payload;
        this.lastModifyStamp = lastModifyStamp;
        this.lastModifyUser = lastModifyUser;
        this.length = length;
    }

    public SysGrammarsFileTblEntity(String fileName, String parentFolderID) {
        this.sysGrammarsFileTblPK = new SysGrammarsFileTblEntityPK(fileName, parentFolderID);
    }

    public SysGrammarsFileTblEntityPK getSysGrammarsFileTblPK() {
        return sysGrammarsFileTblPK;
    }

    public void setSysGrammarsFileTblPK(SysGrammarsFileTblEntityPK sysGrammarsFileTblPK) {
        this.sysGrammarsFileTblPK = sysGrammarsFileTblPK;
    }

    public Blob getPayload() {
        return payload;
    }

    /*
     * Gets the payload from the BLOB
     */
    public InputStream getPayLoadContent() throws SQLException {
        // Returns null when no Blob is held, otherwise a new binary stream from the Blob;
        // writePayloadContent closes the stream it gets here.
        if (payload == null) {
            return null;
        }
        return payload.getBinaryStream();
    }

    public void setPayload(Blob payload) {
        this.payload = payload;
    }

    public void setPayload(InputStream inputStream) throws IOException {
        // Wraps the stream in a Blob through Hibernate.createBlob; readObject uses this to attach
        // the file read back from disk.
        this.payload = Hibernate.createBlob(inputStream);
    }

    public Date getLastModifyStamp() {
        return lastModifyStamp;
    }

    public void setLastModifyStamp(Date lastModifyStamp) {
        this.lastModifyStamp = lastModifyStamp;
    }

    public String getLastModifyUser() {
        return lastModifyUser;
    }

    public void setLastModifyUser(String lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public Integer getChecksum() {
        return checksum;
    }

    public void setChecksum(Integer checksum) {
        this.checksum = checksum;
    }

    public SysGrammarsFolderTblEntity getSysGrammarsFolderTbl() {
        return sysGrammarsFolderTbl;
    }

    public void setSysGrammarsFolderTbl(SysGrammarsFolderTblEntity sysGrammarsFolderTbl) {
        this.sysGrammarsFolderTbl = sysGrammarsFolderTbl;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (sysGrammarsFileTblPK != null ? sysGrammarsFileTblPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SysGrammarsFileTblEntity)) {
            return false;
        }
        SysGrammarsFileTblEntity other = (SysGrammarsFileTblEntity) object;
        if ((this.sysGrammarsFileTblPK == null && other.sysGrammarsFileTblPK != null) || (this.sysGrammarsFileTblPK != null && !this.sysGrammarsFileTblPK.equals(other.sysGrammarsFileTblPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.cisco.uccx.w1upgrade.entities.SysGrammarsFileTbl[sysGrammarsFileTblPK=" + sysGrammarsFileTblPK + ']';
    }

    /**
     * The key, stamp and user must be non-null, since they are dereferenced or passed to writeUTF,
     * which throws on null. The payload file is written between the key and the stamp, but none of
     * it enters the stream, so readObject reads the stamp straight after the two key strings.
     */
    private void writeObject(ObjectOutputStream out) throws IOException, FileNotFoundException, SQLException {
        out.writeUTF(this.sysGrammarsFileTblPK.getFileName());
        out.writeUTF(this.sysGrammarsFileTblPK.getParentFolderID());
        writePayloadContent();
        out.writeLong(this.lastModifyStamp.getTime());
        out.writeUTF(this.lastModifyUser);
        out.writeInt(this.length);
        // A null checksum is written as -1, and readObject reads it back as the Integer -1, not
        // null, so a round trip turns a missing checksum into -1.
        if (null != this.checksum)
            out.writeInt(this.checksum);
        else
            out.writeInt(-1);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        this.sysGrammarsFileTblPK = new SysGrammarsFileTblEntityPK();
        this.sysGrammarsFileTblPK.setFileName(in.readUTF());
        this.sysGrammarsFileTblPK.setParentFolderID(in.readUTF());
        // Rebuilds the path that writePayloadContent wrote to, using the folder id just read into
        // the key.
        String file = System.getProperty("dataLocation");
        String baseDir = file + File.separator + "SysGrammars";
        file = baseDir + File.separator + this.sysGrammarsFileTblPK.getParentFolderID() + File.separator + this.sysGrammarsFileTblPK.getFileName();
        // Opens the file only after resolveInsideBase confirms it lies under SysGrammars; a
        // missing file ends deserialization with FileNotFoundException.
        setPayload(new FileInputStream(resolveInsideBase(baseDir, file)));
        // The remaining fields follow in the exact order writeObject used; changing one method's
        // order without the other would misread every later value.
        this.lastModifyStamp = new Date(in.readLong());
        this.lastModifyUser = in.readUTF();
        this.length = in.readInt();
        this.checksum = in.readInt();
    }

    private void writePayloadContent() throws FileNotFoundException, SQLException, IOException {
        String file = System.getProperty("dataLocation");
        StringBuffer fileBuf = new StringBuffer(file);
        fileBuf.append(File.separator);
        fileBuf.append("SysGrammars");
        String baseDir = fileBuf.toString();
        fileBuf.append(File.separator);
        fileBuf.append(this.sysGrammarsFileTblPK.getParentFolderID());
        String folderPath = fileBuf.toString();
        fileBuf.append(File.separator);
        fileBuf.append(this.sysGrammarsFileTblPK.getFileName());
        // The file and its folder are both checked against the base before the folder is created,
        // so a folder id or file name that climbs out with .. fails with IOException and nothing
        // is created.
        File sysGrammarFile = resolveInsideBase(baseDir, fileBuf.toString());
        resolveInsideBase(baseDir, folderPath);
        new File(folderPath).mkdirs();
        OutputStream out = null;
        InputStream in = null;

        try {
            // Opens by the canonical path that resolveInsideBase checked; an existing file there
            // is overwritten.
            out = new FileOutputStream(sysGrammarFile.getCanonicalPath());
            in = getPayLoadContent();
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns no bytes; with no Blob the stream is null,
            // the loop is skipped and an empty file is left.
            while (null != in && (len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            // Runs whether or not the copy throws; the output is closed before the Blob stream.
            if (null != out) {
                out.close();
            }
            if (null != in) {
                in.close();
            }
        }
    }

    /**
     * Canonicalizes both paths, resolving .. and symbolic links, and requires the target to start
     * with the base plus a separator. For a base of /data/SysGrammars, /data/SysGrammars/7/a
     * passes, while /data/SysGrammars/../x resolves to /data/x and throws; the base itself also
     * throws, as it lacks the trailing separator.
     */
    private static File resolveInsideBase(String baseDir, String path) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        File target = new File(path).getCanonicalFile();
        // Appending the separator keeps a sibling such as /data/SysGrammarsOld from passing a
        // plain prefix test against /data/SysGrammars.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!target.getPath().startsWith(prefix)) {
            throw new IOException("Grammar file path is outside of " + basePath + ": " + path);
        }
        return target;
    }

}
