/*
 * Maps one grammar file row, keyed by file name and parent folder ID, to its binary payload,
 * modification metadata, length and checksum, and links it to its folder row. Custom serialization
 * keeps the payload bytes out of the stream: writeObject copies the blob to a file under the
 * dataLocation system property's Grammars directory and writes only the scalar fields, and
 * readObject reopens that file as the new blob. Both directions resolve the path through
 * resolveGrammarFile, so a round trip needs the same dataLocation and the file left in place
 * between write and read. Equality and hashing depend only on the composite key.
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

/**
 * The persistent class for the GrammarsFileTbl database table.
 *  
 */
@Entity
@Table(name = "GrammarsFileTbl")
public class GrammarsFileTblEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Composite key; it also supplies the parentFolderID column, because the folder association
	 * below is mapped read-only.
	 */
	@EmbeddedId
	protected GrammarsFileTblEntityPK grammarsFileTblPK = null;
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
	 * Nullable column; writeObject encodes null as -1, and readObject gives back that -1 rather
	 * than null.
	 */
	@Column(name = "checksum")
	private Integer checksum = 0;

	/**
	 * With insertable and updatable false, the parentFolderID column is written from the embedded
	 * key, so setting this association does not change which folder the row belongs to.
	 */
	@JoinColumn(name = "parentFolderID", referencedColumnName = "folderID", insertable = false, updatable = false)
	@ManyToOne
	private GrammarsFolderTblEntity grammarsFolderTbl = null;

	private static final Logger log = org.apache.log4j.Logger.getLogger("com.cisco.persistence.entities.GrammarsFileTblEntity"); 

	public GrammarsFileTblEntity() {
	}

	public GrammarsFileTblEntity(GrammarsFileTblEntityPK grammarsFileTblPK) {
		this.grammarsFileTblPK = grammarsFileTblPK;
	}

	public GrammarsFileTblEntity(GrammarsFileTblEntityPK grammarsFileTblPK,
			Blob payload, Date lastModifyStamp, String lastModifyUser,
			int length) {
		this.grammarsFileTblPK = grammarsFileTblPK;
		this.payload = payload;
		this.lastModifyStamp = lastModifyStamp;
		this.lastModifyUser = lastModifyUser;
		this.length = length;
	}

	/**
	 * The file name comes first and the folder ID second, the same order as
	 * GrammarsFileTblEntityPK's constructor.
	 */
	public GrammarsFileTblEntity(String fileName, String parentFolderID) {
		this.grammarsFileTblPK = new GrammarsFileTblEntityPK(fileName,
				parentFolderID);
	}

	public GrammarsFileTblEntityPK getGrammarsFileTblPK() {
		return grammarsFileTblPK;
	}

	public void setGrammarsFileTblPK(GrammarsFileTblEntityPK grammarsFileTblPK) {
		this.grammarsFileTblPK = grammarsFileTblPK;
	}

	public Blob getPayload() {
		return this.payload;
	}

	/**
	 * Returns null when no payload is set; writePayloadContent relies on that case to write an
	 * empty file.
	 */
	public InputStream getPayLoadContent() throws SQLException {
		if (this.payload == null)
			return null;
		return payload.getBinaryStream();
	}

	public void setPayload(InputStream is) throws IOException {
		this.payload = Hibernate.createBlob(is);
	}

	public void setPayload(Blob payload) {
		this.payload = payload;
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

	public GrammarsFolderTblEntity getGrammarsFolderTbl() {
		return this.grammarsFolderTbl;
	}

	public void setGrammarsFolderTbl(
			GrammarsFolderTblEntity grammarsFolderTbl) {
		this.grammarsFolderTbl = grammarsFolderTbl;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash += (grammarsFileTblPK != null ? grammarsFileTblPK.hashCode() : 0);
		return hash;
	}

	/**
	 * Equal when both keys are null or the keys are equal; instanceof rejects null and other types
	 * but accepts subclasses.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof GrammarsFileTblEntity)) {
			return false;
		}
		GrammarsFileTblEntity other = (GrammarsFileTblEntity) object;
		if ((this.grammarsFileTblPK == null && other.grammarsFileTblPK != null)
				|| (this.grammarsFileTblPK != null && !this.grammarsFileTblPK
						.equals(other.grammarsFileTblPK))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.uccx.w1upgrade.entities.GrammarsFileTbl[grammarsFileTblPK="
				+ grammarsFileTblPK + ']';
	}

	/**
	 * Writes the key parts, then the stamp as epoch milliseconds, the user, length and checksum,
	 * in the order readObject reads them. The key, stamp and user must be non-null. No default
	 * field data is written, so the folder association is not carried.
	 */
	private void writeObject(ObjectOutputStream out)
			throws IOException, FileNotFoundException,
			SQLException {
		out.writeUTF(grammarsFileTblPK.getFileName());
		out.writeUTF(grammarsFileTblPK.getParentFolderID());
		// Copies the blob to disk instead of into the stream.
		writePayloadContent();
		out.writeLong(lastModifyStamp.getTime());
		out.writeUTF(lastModifyUser);
		out.writeInt(length);
		if(null != checksum) {
			out.writeInt(checksum);
		}
		else {
			out.writeInt(-1); 
		}

	}

	/**
	 * Field initializers do not run during deserialization, so grammarsFolderTbl stays null here.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {

		grammarsFileTblPK = new GrammarsFileTblEntityPK();
		grammarsFileTblPK.setFileName(in.readUTF());
		grammarsFileTblPK.setParentFolderID(in.readUTF());

		// Loads the payload from the file writeObject produced at the same resolved path; a
		// missing file throws FileNotFoundException.
		File file = resolveGrammarFile(grammarsFileTblPK.getParentFolderID(),
				grammarsFileTblPK.getFileName());
		this.setPayload(new FileInputStream(file));
		lastModifyStamp = new Date(in.readLong());
		lastModifyUser = in.readUTF();
		length = in.readInt();
		checksum = in.readInt(); 

	}

	/**
	 * Resolves parentFolderID and fileName against dataLocation/Grammars, canonicalizing both so
	 * '..' segments are collapsed first, e.g. dataLocation /data, folder 7 and file menu.grxml
	 * give /data/Grammars/7/menu.grxml. Folder '..' with file x canonicalizes to /data/x, fails
	 * the check and throws IOException.
	 */
	private static File resolveGrammarFile(String parentFolderID,
			String fileName) throws IOException {
		File base = new File(System.getProperty("dataLocation")
				+ File.separator + "Grammars").getCanonicalFile();
		File target = new File(base, parentFolderID + File.separator
				+ fileName).getCanonicalFile();
		// Path.startsWith compares whole name elements, so /data/GrammarsOld does not count as
		// inside /data/Grammars.
		if (!target.toPath().startsWith(base.toPath())) {
			throw new IOException("Grammar file path is outside of "
					+ base.getPath() + ": " + parentFolderID + File.separator
					+ fileName);
		}
		return target;
	}

	private void writePayloadContent() throws FileNotFoundException,
			SQLException, IOException {

		File grammarFile = resolveGrammarFile(
				grammarsFileTblPK.getParentFolderID(),
				grammarsFileTblPK.getFileName());

		// mkdirs must run before the FileOutputStream opens, because opening a file in a missing
		// directory throws FileNotFoundException; its false result for an existing folder is
		// ignored.
		String file = System.getProperty("dataLocation");
		StringBuffer fileBuf = new StringBuffer(file);
		fileBuf.append(File.separator);
		fileBuf.append("Grammars");
		fileBuf.append(File.separator);
		fileBuf.append(grammarsFileTblPK.getParentFolderID());

		// create folder if does not exist
		File grammarFolder = new File(fileBuf.toString());
		grammarFolder.mkdirs();

		OutputStream out = null;
		InputStream in = null;
		try {
			out = new FileOutputStream(grammarFile.getCanonicalPath());

			in = getPayLoadContent();

			// Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop,
			// and a null stream skips the loop so the file is left empty.
			byte[] buf = new byte[1024];
			int len;

			while (null != in && (len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			if (null != in)
				in.close();
			if (null != out)
				out.close();	
		}

	}
}
