package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This class defines a Composite Primary Key class for the ContactRoutingDetail entity.
 *
 */
@Embeddable
public class ContactRoutingDetailPK implements Serializable {

	/** Default for serialization. */
	private static final long serialVersionUID = 1L;

	
	/** Maps to the "sessionid" database column. */
	@Column(name = "sessionid", nullable = false)
	private long sessionID = 0L;
	
	/** Maps to the "sessionseqnum" database column. */
	@Column(name = "sessionseqnum", nullable = false)
	private short sessionSeqNum = 0;
	
	/** Maps to the "nodeid" database column. */
	@Column(name = "nodeid", nullable = false)
	private short nodeID = 0;

	
	/** Maps to the "profileid" database column. */
	@Column(name = "profileid", nullable = false)
	private int profileID = 0;
	
	
	/** Maps to the "qindex" database column. */
	@Column(name = "qindex", nullable = false)
	private short qIndex = 0;
	
	
	/**
	 * Constructs a ContactRoutingDetailPK
	 */
	public ContactRoutingDetailPK() {
		
	}
	
	
	
	/**
	 * Constructs a ContactRoutingDetailPK
	 * 
	 * @param sessionID The session ID.
	 * @param sessionSeqNum The session sequence number.
	 * @param nodeID The node ID.
	 * @param profileID The profile ID.
	 * @param qIndex The queue index.
	 */
	public ContactRoutingDetailPK(long sessionID, short sessionSeqNum, 
			short nodeID, int profileID, short qIndex) {
		
		// Arguments come as nodeID then profileID, the reverse of ContactQueueDetailPK. Fields
		// left unset stay 0, so the no-arg constructor still gives every non-nullable column a
		// value.
		this.sessionID = sessionID;
		this.sessionSeqNum = sessionSeqNum;
		this.nodeID = nodeID;
		this.profileID = profileID;
		this.qIndex = qIndex;
		
	}
	
	
	
	/**
	 * Getter for session ID.
	 * 
	 * @return The session ID.
	 */
	public long getSessionID() {
		return this.sessionID;
	}
	
	
	/** 
	 * Setter for session ID.
	 * 
	 * @param sessionID The session ID.
	 */
	public void setSessionID(long sessionID) {
		// Every field here is part of the composite key. Changing one on a persisted key gives a
		// different row identity, and JPA does not allow a managed entity's primary key to change.
		this.sessionID = sessionID;
	}
	
	
	/**
	 * Getter for session sequence number.
	 * 
	 * @return The session sequence number.
	 */
	public short getSessionSeqNum() {
		return this.sessionSeqNum;
	}
	
	
	/**
	 * Setter for session sequence number.
	 * 
	 * @param sessionSeqNum The session sequence number.
	 */
	public void setSessionSeqNum(short sessionSeqNum) {
		
		this.sessionSeqNum = sessionSeqNum;
	}
	
	
	/**
	 * Getter for node ID.
	 * 
	 * @return The node ID.
	 */
	public short getNodeID() {
		return nodeID;
	}

	
	/**
	 * Setter for node ID.
	 * 
	 * @param nodeID The node ID.
	 */
	public void setNodeID(short nodeID) {
		
		this.nodeID = nodeID;
	}

	
	/**
	 * Getter for profile ID.
	 * 
	 * @return The profile ID.
	 */
	public int getProfileID() {
		return profileID;
	}
	
	
	/**
	 * Setter for profile ID.
	 * 
	 * @param profileID The profile ID.
	 */
	public void setProfileID(int profileID) {
		
		this.profileID = profileID;
	}
	

	
	/**
	 * Getter for queue index.
	 * 
	 * @return The queue index.
	 */
	public short getQIndex() {
		return qIndex;
	}
	
	
	/**
	 * Setter for queue index.
	 * 
	 * @param qIndex The queue index.
	 */
	public void setQIndex(short qIndex) {
		
		// ContactRoutingDetailRecord builds its key without a qIndex, so after that constructor
		// this setter is the only way the key gets a nonzero queue index.
		this.qIndex = qIndex;
	}
	
	
	/**
	 * Gets a string representation of this object.
	 * 
	 * This string is constructed via reflection. For more information on this
	 * functionality, see {@link ToStringBuilder#reflectionToString(Object)}
	 * 
	 * @return The string representation of this object.
	 */
	@Override
	public String toString() {
		// reflectionToString skips static fields, so only the five key columns are listed.
		return ToStringBuilder.reflectionToString(this);
	}
	

	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
