/*
 * Maps one row of DocumentsFileTbl: a file's bytes held as a Blob, keyed by file name and parent
 * folder id, with modify stamp, user, length, an optional checksum and a read-only link to its
 * folder entity. Java serialization is custom. writeObject copies the payload to a file under the
 * Documents folder of the dataLocation system property and streams only the key and metadata.
 * readObject rebuilds the payload by opening that same file, so it succeeds only where the file
 * exists at the resolved path. Equality and hashing use the key alone.
 */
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
@Table(name="DocumentsFileTbl")
public class DocumentsFileTblEntity implements Serializable {
	//default serial version id, required for serializable classes.
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected DocumentsFileTblEntityPK documentsFileTblPK = null;

	@Lob
	@Column(name="payload", nullable=false)
	private Blob payload = null;

	@Column(name="lastModifyStamp", nullable=false)
	@Temporal( TemporalType.TIMESTAMP)
	private Date lastModifyStamp = null;

	@Column(name="lastModifyUser", nullable=false)
	private String lastModifyUser = "";

	@Column(name="length", nullable=false)
	private int length = 0;

	/**
	 * After a serialization round trip, a null checksum comes back as -1, because writeObject
	 * writes -1 in its place.
	 */
	@Column(name="checksum")
	private Integer checksum = -1;

	//many-to-one association to DocumentsFolderTbl
	@JoinColumn(name="parentFolderID", referencedColumnName="folderID", insertable=false, updatable=false)
	@ManyToOne
	private DocumentsFolderTblEntity documentsFolderTbl = null;
	
	private static final Logger log = Logger.getLogger(DocumentsFileTblEntity.class.getCanonicalName());

	public DocumentsFileTblEntity() {
	}

	public DocumentsFileTblEntity(DocumentsFileTblEntityPK documentsFileTblPK) {
		this.documentsFileTblPK = documentsFileTblPK;
	}

	public DocumentsFileTblEntity(DocumentsFileTblEntityPK documentsFileTblPK, 
			Blob payload, 
			Date lastModifyStamp, 
			String lastModifyUser, 
			int length) {
		this.documentsFileTblPK = documentsFileTblPK;
		this.payload = payload;
		this.lastModifyStamp = lastModifyStamp;
		this.lastModifyUser = lastModifyUser;
		this.length = length;
	}

	public DocumentsFileTblEntity(String fileName, String parentFolderID) {
		this.documentsFileTblPK = new DocumentsFileTblEntityPK( fileName, parentFolderID);
	}

	public DocumentsFileTblEntityPK getDocumentsFileTblPK() {
		return this.documentsFileTblPK;
	}

	public void setDocumentsFileTblPK(DocumentsFileTblEntityPK documentsFileTblPK) {
		this.documentsFileTblPK = documentsFileTblPK;
	}

	public Blob getPayload() {
		return this.payload;
	}

	/**
	 * Returns null when there is no payload. writePayloadContent relies on this to write an empty
	 * file.
	 */
	public InputStream getPayLoadContent() throws SQLException {
		if(payload == null){
			return null;
		}
		return this.payload.getBinaryStream();
	}
	
	public void setPayload(Blob payload) {
		this.payload = payload;
	}

	//We set the blob properly with the Hibernate Helper function. 
	//This is a convenience so that we can set it from input stream.
	public void setPayload(InputStream is) throws IOException{
		this.payload = Hibernate.createBlob(is);
	}
	
	public Date getLastModifyStamp() {
		return this.lastModifyStamp;
	}

	public void setLastModifyStamp(Date lastModifyStamp) {
		this.lastModifyStamp = lastModifyStamp;
	}

	public String getLastModifyUser() {
		return this.lastModifyUser;
	}

	public void setLastModifyUser(String lastModifyUser) {
		this.lastModifyUser = lastModifyUser;
	}

	public int getLength() {
		return this.length;
	}

	public void setLength(int length) {
		this.length = length;
	}
	
	public Integer getChecksum() {
		return this.checksum;
	}

	public void setChecksum(Integer checksum) {
		this.checksum = checksum;
	}

	public DocumentsFolderTblEntity getDocumentsFolderTbl() {
		return this.documentsFolderTbl;
	}

	public void setDocumentsFolderTbl(DocumentsFolderTblEntity documentsFolderTbl) {
		this.documentsFolderTbl = documentsFolderTbl;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Uses the key alone, giving 0 for a null key, which matches equals.
		hash += (this.documentsFileTblPK != null ? this.documentsFileTblPK.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof DocumentsFileTblEntity)) {
			return false;
		}
		DocumentsFileTblEntity other = (DocumentsFileTblEntity) object;
		// A null key equals only another null key; otherwise the comparison is delegated to the
		// key's equals.
		if ( (this.documentsFileTblPK == null && other.documentsFileTblPK != null) 
				|| (this.documentsFileTblPK != null && !this.documentsFileTblPK.equals(other.documentsFileTblPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.uccx.w1upgrade.entities.DocumentsFileTbl[documentsFileTblPK=" + this.documentsFileTblPK + ']';
	}
	
	/**
	 * The write order is fixed: name, folder id, stamp millis, user, length, then checksum, and
	 * readObject must read in the same order. The key, lastModifyStamp and lastModifyUser must be
	 * non-null, or writeUTF or getTime throws NullPointerException.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException,
		FileNotFoundException, SQLException	{
		out.writeUTF(documentsFileTblPK.getFileName());
		// getParentFolderID trims padding, so the trimmed id is what gets written and read back.
		out.writeUTF(documentsFileTblPK.getParentFolderID());
		// The payload goes to disk, not into the stream. A failure here aborts serialization after
		// the two key strings have already been written.
		writePayloadContent();
		out.writeLong(lastModifyStamp.getTime());
		out.writeUTF(lastModifyUser);
		out.writeInt(length);
		
		// Add checksum to serialized form
		if(null != checksum){
			// The checksum is always written as an int so that readObject can always read one.
			out.writeInt(checksum);
		}
		else{
			out.writeInt(-1);
		}
	}
	
	/**
	 * Does not call defaultReadObject, so the fields are rebuilt only from the values read here.
	 * documentsFolderTbl is never written, so it is null after deserialization.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
		ClassNotFoundException	{
		documentsFileTblPK = new DocumentsFileTblEntityPK();
		documentsFileTblPK.setFileName(in.readUTF());
		documentsFileTblPK.setParentFolderID(in.readUTF());
		File file = resolveDocumentFile( documentsFileTblPK.getParentFolderID(), documentsFileTblPK.getFileName());
		// Opening the file throws FileNotFoundException if no file exists at the resolved path.
		setPayload(new FileInputStream( file));
		lastModifyStamp = new Date(in.readLong());
		lastModifyUser = in.readUTF();
		length = in.readInt();
		
		//read checksum
		checksum =  in.readInt();
	}
	
	/**
	 * Creates any missing parent folders, then copies the payload into the file in 1024-byte
	 * chunks. With no payload the loop never runs and the file is left empty.
	 */
	private void writePayloadContent() throws FileNotFoundException, SQLException,
		IOException {
		File documentFile = resolveDocumentFile( documentsFileTblPK.getParentFolderID(), documentsFileTblPK.getFileName());
		documentFile.getParentFile().mkdirs();
		OutputStream out = null;
		InputStream in = null;
		try	{
			out = new FileOutputStream( documentFile.getCanonicalPath());
			in = getPayLoadContent();
			byte[] buf = new byte[1024];
			int len = 0;
			// The loop stops when read returns 0 or -1, or at once when there is no input stream.
			while( null != in && (len = in.read( buf)) > 0){
				out.write( buf, 0, len);
			}
		}
		finally	{
			if( null != out){
				out.close();
			}
			if( null != in){
				in.close();
			}
		}
	}

	/**
	 * Both paths are made canonical before the prefix check, so ".." segments are resolved first.
	 * For example, with dataLocation /data, folder "7" and file "a.txt" give
	 * /data/Documents/7/a.txt, while folder ".." and file "x" give /data/x and throw. The trailing
	 * separator in the check also rejects a target equal to the Documents folder itself.
	 */
	private static File resolveDocumentFile(String parentFolderID, String fileName) throws IOException {
		File base = new File( System.getProperty("dataLocation") + File.separator + "Documents").getCanonicalFile();
		File target = new File( base, parentFolderID + File.separator + fileName).getCanonicalFile();
		if( !target.getPath().startsWith( base.getPath() + File.separator)){
			throw new IOException( "Document path is outside the Documents folder: " + parentFolderID + File.separator + fileName);
		}
		return target;
	}
}
