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
 * Entity class for Scripts Files
 */
@Entity
@Table(name="ScriptsFileTbl")
public class ScriptsFileTblEntity implements Serializable
{
	/**
	 * Equality and hashing use only the embedded key. Two instances with the same file name and
	 * parent folder are interchangeable in sets and maps, and two instances whose keys are both
	 * null compare equal.
	 */
	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected ScriptsFileTblEntityPK scriptsFileTblPK = null;

	@Lob
	@Column(name="payload", nullable=false)
	private Blob payload = null;

	@Column(name="lastModifyStamp", nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastModifyStamp = null;

	@Column(name="lastModifyUser", nullable=false)
	private String lastModifyUser = "";

	@Column(name="length", nullable=false)
	private int length = 0;

	/**
	 * Nullable column that defaults to 0. A null value is written to the stream as -1 and comes
	 * back as -1, not null.
	 */
	@Column(name="checksum")
	private Integer checksum = 0;

	/**
	 * This join is read-only, because the parentFolderID column is written through the embedded
	 * key. Changing only this reference does not move the file to another folder.
	 */
	@JoinColumn(name="parentFolderID", referencedColumnName="folderID", insertable = false, updatable = false)
	@ManyToOne
	private ScriptsFolderTblEntity scriptsFolderTbl = null;

	private static final Logger log = Logger.getLogger(ScriptsFileTblEntity.class.getName());
	/**
	 * Default constructor
	 */
	public ScriptsFileTblEntity()
	{
		//Default constructor for entity
	}

	/**
	 * Constructor with primary key
	 * 
	 * @param scriptsFileTblPK
	 */
	public ScriptsFileTblEntity(ScriptsFileTblEntityPK scriptsFileTblPK)
	{
		this.scriptsFileTblPK = scriptsFileTblPK;
	}

	/**
	 * Constructor with PK values
	 * 
	 * @param scriptsFileTblPK
	 * @param payload
	 * @param lastModifyStamp
	 * @param lastModifyUser
	 * @param length
	 */
	public ScriptsFileTblEntity(ScriptsFileTblEntityPK scriptsFileTblPK, Blob payload, Date lastModifyStamp, 
			String lastModifyUser, int length)
	{
		this.scriptsFileTblPK = scriptsFileTblPK;
		this.payload = payload;
		this.lastModifyStamp = lastModifyStamp;
		this.lastModifyUser = lastModifyUser;
		this.length = length;
	}

	/**
	 * Constructor with the Primary Key attributes
	 * 
	 * @param fileName
	 * @param parentFolderID
	 */
	public ScriptsFileTblEntity(String fileName, String parentFolderID)
	{
		this.scriptsFileTblPK = new ScriptsFileTblEntityPK(fileName, parentFolderID);
	}

	/**
	 * @return the scriptsFileTblPK
	 */
	public ScriptsFileTblEntityPK getScriptsFileTblPK()
	{
		return scriptsFileTblPK;
	}

	/**
	 * @param scriptsFileTblPK the scriptsFileTblPK to set
	 */
	public void setScriptsFileTblPK(ScriptsFileTblEntityPK scriptsFileTblPK)
	{
		this.scriptsFileTblPK = scriptsFileTblPK;
	}

	/**
	 * @return the payload
	 */
	public Blob getPayload()
	{
		return payload;
	}

	/**
	 * @return the payload content, or null if there is no payload
	 * @throws SQLException
	 */
	public InputStream getPayLoadContent() throws SQLException
	{
		if(payload == null)
			return null;
		else
			return payload.getBinaryStream();
	}

	/**
	 * @param payload the payload to set
	 */
	public void setPayload(Blob payload)
	{
		this.payload = payload;
	}

	/**
	 * @param is the stream holding the payload to set
	 */
	public void setPayload(InputStream is) throws IOException
	{
		this.payload = Hibernate.createBlob(is);
	}

	/**
	 * @return the lastModifyStamp
	 */
	public Date getLastModifyStamp()
	{
		return lastModifyStamp;
	}

	/**
	 * @param lastModifyStamp the lastModifyStamp to set
	 */
	public void setLastModifyStamp(Date lastModifyStamp)
	{
		this.lastModifyStamp = lastModifyStamp;
	}

	/**
	 * @return the lastModifyUser
	 */
	public String getLastModifyUser()
	{
		return lastModifyUser;
	}

	/**
	 * @param lastModifyUser the lastModifyUser to set
	 */
	public void setLastModifyUser(String lastModifyUser)
	{
		this.lastModifyUser = lastModifyUser;
	}

	/**
	 * @return the length
	 */
	public int getLength()
	{
		return length;
	}

	/**
	 * @param length the length to set
	 */
	public void setLength(int length)
	{
		this.length = length;
	}

	/**
	 * @return the checksum
	 */
	public Integer getChecksum()
	{
		return checksum;
	}

	/**
	 * @param checksum the checksum to set
	 */
	public void setChecksum(Integer checksum)
	{
		this.checksum = checksum;
	}

	/**
	 * @return the scriptsFolderTbl
	 */
	public ScriptsFolderTblEntity getScriptsFolderTbl()
	{
		return scriptsFolderTbl;
	}

	/**
	 * @param scriptsFolderTbl the scriptsFolderTbl to set
	 */
	public void setScriptsFolderTbl(ScriptsFolderTblEntity scriptsFolderTbl)
	{
		this.scriptsFolderTbl = scriptsFolderTbl;
	}

	/**
	 * @return the hash code
	 */
	@Override
	public int hashCode()
	{
		int hash = 0;
		hash += (scriptsFileTblPK != null ? scriptsFileTblPK.hashCode() : 0);
		return hash;
	}

	/**
	 * @return true if the primary keys are equal
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof ScriptsFileTblEntity))
			return false;
		ScriptsFileTblEntity other = (ScriptsFileTblEntity)object;

		if ((this.scriptsFileTblPK == null && other.scriptsFileTblPK != null) 
				|| (this.scriptsFileTblPK != null && !this.scriptsFileTblPK.equals(other.scriptsFileTblPK)))
			return false;

		return true;
	}

	/**
	 * @return the string representation of primary key
	 */
	@Override
	public String toString()
	{
		return "com.cisco.uccx.w1upgrade.entities.ScriptsFileTbl[scriptsFileTblPK=" + scriptsFileTblPK + ']';
	}

	/**
	 * The java serialization writeObject implementation for ScriptsFileTblEntity
	 * 
	 * @param out
	 * @throws IOException
	 * @throws FileNotFoundException
	 * @throws SQLException
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException, FileNotFoundException, SQLException
	{
		// Field order here must match readObject exactly. The payload bytes are not put in the
		// stream. They go to a file under dataLocation/Scripts/<parentFolderID>/<fileName>, so the
		// reader needs the same dataLocation and that file.
		out.writeUTF(scriptsFileTblPK.getFileName());
		out.writeUTF(scriptsFileTblPK.getParentFolderID());
		//writing scriptFile to disk
		writePayloadContent();
		// lastModifyStamp must be set here. Every string passed to writeUTF must be non-null and
		// encode to at most 65535 bytes.
		out.writeLong(lastModifyStamp.getTime());
		out.writeUTF(lastModifyUser);
		out.writeInt(length);
		if (null != checksum)
		{
			out.writeInt(checksum);
		}
		else
		{
			// -1 stands for a null checksum in the stream.
			out.writeInt(-1);
		}
	}

	/**
	 * The java serialization readObject implementation for ScriptsFileTblEntity
	 * 
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Deserialization runs neither the constructors nor the field initializers of this class,
		// so the key object is created here before its fields are read.
		this.scriptsFileTblPK = new ScriptsFileTblEntityPK();
		this.scriptsFileTblPK.setFileName(in.readUTF());
		this.scriptsFileTblPK.setParentFolderID(in.readUTF());
		//reading payload from the script file on disk
		String file = System.getProperty("dataLocation");
		// This must build the same path as writePayloadContent. It uses the trimmed parentFolderID
		// from the key getter.
		file += File.separator + "Scripts" + File.separator + scriptsFileTblPK.getParentFolderID() + File.separator + scriptsFileTblPK.getFileName();
		// The path is checked before the file is opened. A missing file raises
		// FileNotFoundException and stops deserialization.
		setPayload(new FileInputStream(checkInsideScriptsFolder(new File(file))));
		lastModifyStamp = new Date(in.readLong());
		lastModifyUser = in.readUTF();
		length = in.readInt();
		// A null checksum that writeObject encoded as -1 is read back as -1.
		checksum = in.readInt();
	}

	/**
	 * Write the payload content into file
	 * @throws SQLException 
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	private void writePayloadContent() throws FileNotFoundException, SQLException, IOException
	{
		String file = System.getProperty("dataLocation");
		StringBuffer fileBuf = new StringBuffer(file);
		fileBuf.append(File.separator);
		fileBuf.append("Scripts");
		fileBuf.append(File.separator);
		fileBuf.append(scriptsFileTblPK.getParentFolderID());
		// The folder is taken before the file name is appended, so mkdirs creates only the parent
		// directory and not a directory named after the file.
		File folder = new File(fileBuf.toString());
		fileBuf.append(File.separator);
		fileBuf.append(scriptsFileTblPK.getFileName());
		// This check runs before mkdirs, so a key that resolves outside the Scripts folder creates
		// no directories and writes nothing.
		File scriptFile = checkInsideScriptsFolder(new File(fileBuf.toString()));
		//create directory
		folder.mkdirs();
		OutputStream out = null;
		InputStream in = null;
		try
		{
			// Any existing file of the same name is overwritten.
			out = new FileOutputStream(scriptFile.getCanonicalPath());
			in = getPayLoadContent();
			byte[] buf = new byte[1024];
			int len;
			// Copies up to 1024 bytes per read until read returns -1 at end of stream.
			while (null != in && (len = in.read(buf)) > 0)
			{
				out.write(buf, 0, len);
			}
		}
		finally
		{
			if(null != out)
				out.close();
			if(null != in)
				in.close();
		}
	}

	/**
	 * Ensures the given script file lies within the Scripts folder under dataLocation
	 * @param file the script file
	 * @return the same file
	 * @throws IOException if the file resolves outside the Scripts folder
	 */
	private static File checkInsideScriptsFolder(File file) throws IOException
	{
		// Both sides are made canonical so that ".." segments and symbolic links are resolved
		// before comparing. The trailing separator rejects the Scripts folder itself and siblings
		// that share its prefix. With base /data/Scripts, /data/ScriptsOld/a is refused and
		// /data/Scripts/f1/a passes.
		String base = new File(System.getProperty("dataLocation") + File.separator + "Scripts").getCanonicalPath();
		String path = file.getCanonicalPath();
		if (!path.startsWith(base + File.separator))
			throw new IOException("Script file path is outside the scripts folder: " + path);
		return file;
	}
}
