package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This class defines a Composite Primary Key class for the ContactQueueDetail entity.
 *
 */
@Embeddable
public class ContactQueueDetailPK implements Serializable {
	
	/** Default for serialization. */
	private static final long serialVersionUID = 1L;

	
	/** Maps to the "sessionid" database column. */
	@Column(name = "sessionid", nullable = false)
	private long sessionID = 0L;
	
	/** Maps to the "sessionseqnum" database column. */
	@Column(name = "sessionseqnum", nullable = false)
	private short sessionSeqNum = 0;
	
	/** Maps to the "profileid" database column. */
	@Column(name = "profileid", nullable = false)
	private int profileID = 0;
	
	/** Maps to the "nodeid" database column. */
	@Column(name = "nodeid", nullable = false)
	private short nodeID = 0;
	
	/** Maps to the "targetid" database column. */
	@Column(name = "targetid", nullable = false)
	private int targetID = 0;
	
	/** Maps to the "targettype" database column. */
	@Column(name = "targettype", nullable = false)
	private short targetType = 0;
	
	/** Maps to the "qindex" database column. */
	@Column(name = "qindex", nullable = false)
	private short qIndex = 0;

	/** Maps to the "queueorder" database column. */
	@Column(name = "queueorder", nullable = false)
	private short queueOrder = 0;
 
	/**
	 * Constructs a ContactQueueDetailPK object.
	 */
	public ContactQueueDetailPK() {
	}
	
	
	/**
	 * Constructs a ContactQueueDetailPK with the specified parameters.
	 * 
	 * @param sessionID The session ID.
	 * @param sessionSeqNum The session sequence number.
	 * @param profileID The profile ID.
	 * @param nodeID The node ID.
	 * @param targetID The target ID.
	 * @param targetType The target type.
	 * @param qIndex The queue index
	 * @param queueOrder The queue order.
	 */
	public ContactQueueDetailPK(long sessionID, short sessionSeqNum, 
			int profileID, short nodeID, int targetID, short targetType, 
			short qIndex, short queueOrder) {
		// Arguments come in field order, with profileID before nodeID. ContactRoutingDetailPK
		// takes them the other way round. A short nodeID passed in the int profileID slot still
		// compiles, so check the order at call sites. Fields left unset stay 0, so every
		// non-nullable column always gets a value.
		this.sessionID = sessionID;
		this.sessionSeqNum = sessionSeqNum;
		this.profileID = profileID;
		this.nodeID = nodeID;
		this.targetID = targetID;
		this.targetType = targetType;
		this.qIndex = qIndex;
		this.queueOrder = queueOrder;
	}
	
	
	/**
	 * Accessor for session ID.
	 * 
	 * @return The session ID.
	 */
	public long getSessionID() {
		return this.sessionID;
	}
	
	
	/**
	 * Mutator for session ID.
	 * 
	 * @param sessionIDVal The session ID.
	 */
	public void setSessionID(long sessionIDVal) {
		// Every field here is part of the composite key. Changing one on a key that is already
		// persisted gives a different row identity, and JPA does not allow a managed entity's
		// primary key to change.
		this.sessionID = sessionIDVal;
	}
	
	
	/**
	 * Accessor for session sequence number.
	 * 
	 * @return The session sequence number.
	 */
	public short getSessionSeqNum() {
		return this.sessionSeqNum;
	}
	
	
	/**
	 * Mutator for session sequence number.
	 * 
	 * @param sessionSeqNumVal The session sequence number.
	 */
	public void setSessionSeqNum(short sessionSeqNumVal) {
		this.sessionSeqNum = sessionSeqNumVal;
	}
	
	
	/**
	 * Accessor for profile ID.
	 * 
	 * @return The profile ID.
	 */
	public int getProfileID() {
		return this.profileID;
	}
	
	
	/**
	 * Mutator for profile ID.
	 * 
	 * @param profileIDVal The profile ID.
	 */
	public void setProfileID(int profileIDVal) {
		this.profileID = profileIDVal;
	}
	
	
	/**
	 * Accessor for node ID.
	 * 
	 * @return The node ID.
	 */
	public short getNodeID() {
		return this.nodeID;
	}
	
	
	/**
	 * Mutator for node ID.
	 * 
	 * @param nodeIDVal The node ID.
	 */
	public void setNodeID(short nodeIDVal) {
		this.nodeID = nodeIDVal;
	}
	
	
	/**
	 * Accessor for target ID.
	 * 
	 * @return The target ID.
	 */
	public int getTargetID() {
		return this.targetID;
	}
	
	
	/**
	 * Mutator for target ID.
	 * 
	 * @param targetIDVal The target ID.
	 */
	public void setTargetID(int targetIDVal) {
		this.targetID = targetIDVal;
	}
	
	
	/**
	 * Accessor for target type.
	 * 
	 * @return The target type.
	 */
	public short getTargetType() {
		return this.targetType;
	}
	
	
	/**
	 * Mutator for target type.
	 * 
	 * @param targetTypeVal The target type.
	 */
	public void setTargetType(short targetTypeVal) {
		this.targetType = targetTypeVal;
	}

	/**
	 * Accessor for queue index.
	 * 
	 * @return The queue index.
	 */
	public short getQIndex() {
		return this.qIndex;
	}
	
	
	/**
	 * Mutator for queue index.
	 * 
	 * @param qIndex The queue index.
	 */
	public void setQIndex(short qIndex) {
		// The parameter has the field's name, so the this. prefix is what makes the assignment
		// reach the field. The same holds in setQueueOrder.
		this.qIndex = qIndex;
	}	
	
	/**
	 * Mutator for queue order.
	 * @param queueOrder The Queue Order
	 */
	public void setQueueOrder(short queueOrder){
		this.queueOrder = queueOrder;
	}

	/**
	 * Accessor for queue order.
	 * @return The queue order
	 */
	public short getQueueOrder(){
		return queueOrder;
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
		// reflectionToString leaves out static fields such as serialVersionUID, so the output
		// lists only the eight key columns.
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Compares this key with another object, field by field.
	 * 
	 * @param obj The object to compare with.
	 * @return True if all eight key columns are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	/**
	 * Gets a hash code built from all eight key columns.
	 * 
	 * @return The hash code.
	 */
	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}
}
