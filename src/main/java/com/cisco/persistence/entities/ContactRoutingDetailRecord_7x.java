/*
 * Holds one contact-routing-detail row keyed by ContactRoutingDetailPK. Its persisted columns are
 * the start time, the original and final priority and the accumulated queue time, and they sit
 * beside transient state used while the contact is queued. setTarget records each target once and
 * tracks Integer targets as currently queued; isDequeuedFromAll removes those one by one until
 * none remain. Java serialization goes through writeObject and readObject, which stream the key
 * fields, the three shorts and the start time in one fixed order. convertTimeToGMT rewrites the
 * start time through Util.convertToGmt.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "contactroutingdetail")
public class ContactRoutingDetailRecord_7x implements
		com.cisco.persistence.entities.HistoricalRecord, Serializable {

	private static final long serialVersionUID = 1L;
	@EmbeddedId
	protected ContactRoutingDetailPK contactRoutingDetailPK = null;

	@Column(name = "startdatetime", nullable = false)
	private Timestamp startDateTime = null;
	@Column(name = "origpriority")
	private Short origPriority = 0;
	@Column(name = "finalpriority")
	private Short finalPriority = 0;
	@Column(name = "queuetime")
	private Short queueTime = 0;

	private transient boolean disconnected = false;
	private transient long startQueueTime = 0;
	private transient int presentedRsrcID = 0;
	/**
	 * Every target ever passed to setTarget, each kept once; any non-null object type is accepted.
	 */
	private final transient Vector everQueuedTargets = new Vector(10);
	/**
	 * Only the Integer targets still queued; isDequeuedFromAll shrinks it.
	 */
	private final transient Vector currentlyQueuedESDIDs = new Vector(10);
	/**
	 * Helps match dequeue event with enqueue event
	 */
	private transient boolean isDequeuedFromStep = false;
	/**
	 * Helps uniquely identify contact
	 */
	private transient int contactID = -1;
	/**
	 * Helps uniquely identify contact
	 */
	private transient String contactIDStr = "";
	/**
	 * Indicates mismatch event
	 */
	private transient boolean mismatch = false;
	/**
	 * Indicates record numbering for multiple queuing records
	 */
	private transient byte queueOrder = 0;

	public ContactRoutingDetailRecord_7x() {
	}

	/**
	 * Builds the key from the session, sequence, node and profile values; the queue index is not
	 * set here.
	 */
	public ContactRoutingDetailRecord_7x(long sessionID, short sessionSeqNum,
			short nodeID, int profileID, int contactID, String contactIDStr) {
		super();

		// set PK
		contactRoutingDetailPK = new ContactRoutingDetailPK();
		contactRoutingDetailPK.setSessionID(sessionID);
		contactRoutingDetailPK.setSessionSeqNum(sessionSeqNum);
		contactRoutingDetailPK.setNodeID(nodeID);
		contactRoutingDetailPK.setProfileID(profileID);

		this.contactID = contactID;
		this.contactIDStr = contactIDStr;
	}

	public ContactRoutingDetailPK getContactRoutingDetailPK() {
		return contactRoutingDetailPK;
	}

	public void setQueueOrder(byte queueOrder) {
		this.queueOrder = queueOrder;
	}

	public byte getQueueOrder() {
		return queueOrder;
	}

	/**
	 * There is no bound check: queueOrder is a byte, so after 127 the next increment wraps to
	 * -128.
	 */
	public void incrementQueueOrder() {
		queueOrder++;
	}

	/**
	 * Null is rejected. An Integer target is added to currentlyQueuedESDIDs only once, so queuing
	 * the same ID twice needs just one dequeue to clear it.
	 */
	public void setTarget(Object target) {
		if (target == null)
			throw new IllegalArgumentException("target can't be null.");
		if (!everQueuedTargets.contains(target))
			everQueuedTargets.addElement(target);

		if (target instanceof Integer
				&& !currentlyQueuedESDIDs.contains(target))
			currentlyQueuedESDIDs.addElement(target);
	}

	/**
	 * Removes csdID if present and reports whether no Integer target is left. With 5 and 7 queued,
	 * a call with 5 returns false and a later call with 7 returns true. An ID never queued changes
	 * nothing, and the result is true when no Integer target was ever set.
	 */
	public boolean isDequeuedFromAll(int csdID) {
		// remove element
		final Integer i = csdID;
		if (currentlyQueuedESDIDs.contains(i)) {
			currentlyQueuedESDIDs.removeElement(i);
			currentlyQueuedESDIDs.trimToSize();
		}

		return currentlyQueuedESDIDs.isEmpty();
	}

	public void setOrigPriority(Short origPriority) {
		this.origPriority = origPriority;
	}

	public void setFinalPriority(Short finalPriority) {
		this.finalPriority = finalPriority;
	}

	public void setStartQueueTime(long startQueueTime) {
		this.startQueueTime = startQueueTime;
	}

	public long getStartQueueTime() {
		return startQueueTime;
	}

	/**
	 * Adds in int and casts back to short, so a sum past 32767 wraps: 32760 plus 10 gives -32766.
	 * Throws if queueTime was set to null.
	 */
	public void addQueueTime(short qt) {
		this.queueTime = (short) (queueTime.shortValue() + qt);
	}

	public void setQueueTime(Short queueTime) {
		this.queueTime = queueTime;
	}

	public void setPresentedRsrcID(int presentedRsrcID) {
		this.presentedRsrcID = presentedRsrcID;
	}

	public int getPresentedRsrcID() {
		return presentedRsrcID;
	}

	public void setDisconnected() {
		this.disconnected = true;
	}

	public boolean getDisconnected() {
		return disconnected;
	}

	public void setStartDateTime(Timestamp startDateTime) {
		this.startDateTime = startDateTime;
	}

	public Timestamp getStartDateTime() {
		return startDateTime;
	}

	public void setIsDequeuedFromStep(boolean stepDequeued) {
		this.isDequeuedFromStep = stepDequeued;
	}

	public boolean getIsDequeuedFromStep() {
		return this.isDequeuedFromStep;
	}

	public int getContactID() {
		return contactID;
	}

	public void setContactID(int contactID) {
		this.contactID = contactID;
	}

	public String getContactIDStr() {
		return contactIDStr;
	}

	public void setContactIDStr(String contactIDStr) {
		this.contactIDStr = contactIDStr;
	}

	public void setMismatch() {
		this.mismatch = true;
	}

	public boolean getMismatch() {
		return this.mismatch;
	}

	@Override
	public String toString() {

		final StringBuffer buf = new StringBuffer(10);
		buf.append("CRDR: ");
		buf.append("sessionID=").append(contactRoutingDetailPK.getSessionID())
				.append(", sessionSeqNum=")
				.append(contactRoutingDetailPK.getSessionSeqNum())
				.append(", nodeID=").append(contactRoutingDetailPK.getNodeID())
				.append(", contactID=").append(contactID)
				.append(" ,startDateTime=").append(startDateTime)
				.append(", profileID=")
				.append(contactRoutingDetailPK.getProfileID())
				.append(", qIndex=").append(contactRoutingDetailPK.getQIndex());
		buf.append(", origPriority=").append(origPriority)
				.append(", finalPriority=").append(finalPriority)
				.append(", queueTime=").append(queueTime);

		return buf.toString();
	}

	public Short getOrigPriority() {
		return origPriority;
	}

	public Short getFinalPriority() {
		return finalPriority;
	}

	public Short getQueueTime() {
		return queueTime;
	}

	/**
	 * The stream layout is fixed here and must match readObject field by field: node ID, profile
	 * ID, queue index, sequence number, session ID, final priority, original priority, queue time,
	 * then start time as epoch milliseconds. Null priorities and a null queue time are written as
	 * 0, but startDateTime and the key must be set.
	 */
	private void writeObject(java.io.ObjectOutputStream out)
			throws IOException {
		out.writeShort(contactRoutingDetailPK.getNodeID());
		out.writeInt(contactRoutingDetailPK.getProfileID());
		out.writeShort(contactRoutingDetailPK.getQIndex());
		out.writeShort(contactRoutingDetailPK.getSessionSeqNum());
		out.writeLong(contactRoutingDetailPK.getSessionID());

		if (null == finalPriority) {
			out.writeShort(0);
		} else {
			out.writeShort(finalPriority.shortValue());
		}

		if (null == origPriority) {
			out.writeShort(0);
		} else {
			out.writeShort(origPriority.shortValue());
		}

		if (null == queueTime) {
			out.writeShort(0);
		} else {
			out.writeShort(queueTime.shortValue());
		}

		out.writeLong(startDateTime.getTime());
	}

	/**
	 * Reads the fields back in the order writeObject wrote them, so a null priority or queue time
	 * comes back as 0, and the start time goes through Util.convertToGmt before it is stored.
	 * Transient fields are not restored: field initializers do not run on deserialization, so the
	 * vectors come back null, contactID 0 and contactIDStr null.
	 */
	private void readObject(java.io.ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		contactRoutingDetailPK = new ContactRoutingDetailPK();
		contactRoutingDetailPK.setNodeID(in.readShort());
		contactRoutingDetailPK.setProfileID(in.readInt());
		contactRoutingDetailPK.setQIndex(in.readShort());
		contactRoutingDetailPK.setSessionSeqNum(in.readShort());
		contactRoutingDetailPK.setSessionID(in.readLong());
		finalPriority = in.readShort();
		origPriority = in.readShort();
		queueTime = in.readShort();

		Date dateTime = Util.convertToGmt(new Date(in.readLong()));
		startDateTime = new Timestamp(dateTime.getTime());
	}

	/**
	 * The Timestamp is rebuilt from getTime, so only millisecond precision survives.
	 */
	@Override
	public void convertTimeToGMT() {
		final Date startDateTime = Util.convertToGmt(getStartDateTime());
		setStartDateTime(new Timestamp(startDateTime.getTime()));
	}
}
