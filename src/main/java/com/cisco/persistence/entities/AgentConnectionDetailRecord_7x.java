/*
 * Holds one agent connection row for both JPA and Java serialization. The persisted part is an
 * embedded composite key plus the end time, GMT offset, ring, talk, hold and work totals, wrap-up
 * data, call result and dialing list ID. Fields marked transient hold per-call working state that
 * callers set while a call is in progress: start and segment times, durations, a
 * RINGING/TALKING/HELD state and outbound flags. Neither JPA nor the custom writeObject/readObject
 * keeps that working state. writeObject and readObject encode the persisted fields in one fixed
 * order, so a change to one must be made in the other.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "agentconnectiondetail")
public class AgentConnectionDetailRecord_7x implements HistoricalRecord, Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected AgentConnectionDetailPK_7x agentConnectionDetailPK = null;

	@Column(name = "enddatetime", nullable = false)
	private java.sql.Timestamp endDateTime = null;

	@Column(name = "gmtoffset", nullable = false)
	private short gmtOffset = 0;

	/**
	 * This total and the three below it are boxed Shorts, so they can be null. writeObject writes
	 * 0 for each null total.
	 */
	@Column(name = "ringtime")
	// single total ringtime
	private java.lang.Short ringTime = (short) 0;

	/**
	 * increaseTalkTime unboxes this field. Setting it to null through setTalkTime makes that
	 * method throw NullPointerException.
	 */
	@Column(name = "talktime")
	// single total talktime
	private java.lang.Short talkTime = (short) 0;

	/**
	 * increaseHoldTime unboxes this field in the same way, so it must be non-null before that
	 * call.
	 */
	@Column(name = "holdtime")
	private java.lang.Short holdTime = (short) 0;

	@Column(name = "worktime")
	private java.lang.Short workTime = (short) 0;

	/**
	 * This and the following transient fields are excluded from the table and from writeObject.
	 * readObject does not set them, and field initializers of a Serializable class do not run on
	 * deserialization. After deserialization they therefore hold Java defaults (0, false or null)
	 * rather than the values written here.
	 */
	private transient long startDateTimeMilliSec = 0;

	private transient long talkDuration = 0;

	private transient long lastTalkTime = 0;

	private transient long holdDuration = 0;

	private transient long lastHoldTime = 0;

	private transient long startRingTime = 0;

	private transient long startWorkTime = 0;

	private transient boolean stateEvent = false;

	private transient boolean disconnected = false;

	/**
	 * Starts at RINGING (3) for a newly constructed record. After deserialization it reads 0,
	 * which matches none of the three state constants.
	 */
	private transient int state = RINGING; // initial state will always be ringing

	/**
	 * Codes for the transient state field. In this class only setState and getState use them, with
	 * RINGING as the starting value.
	 */
	public static final transient int TALKING = 1;

	public static final transient int HELD = 2;

	public static final transient int RINGING = 3;

	/**
	 * Set only by setMismatch, which can only set it to true. No method in this class clears it.
	 */
	private transient boolean mismatch = false;

	private transient int contactID = 0;

	private transient String contactIDStr = "";

	@Column(name = "callwrapupdata")
	/* wrap up data is up to 40 characters */
	private String callWrapupData = "";

	/**
	 * The upper bound that setCallWrapupData enforces by truncation.
	 */
	private static final transient int WRAPUP_VAR_LENGTH = 40;

	@Column(name = "callResult")
	private java.lang.Short callResult = (short) 0;

	/**
	 * Each outbound flag has two setters. setOBConnectedToCustomer, setOBReclassified and
	 * setOBFailure can only set their flag to true. setObConnectedToCustomer, setObReclassified
	 * and setObFailure take a boolean, so they can also clear it.
	 */
	private transient boolean obConnectedToCustomer = false;

	private transient boolean obReclassified = false;

	private transient boolean obFailure = false;

	@Column(name = "dialinglistid")
	private Integer dialingListID = -1;

	/**
	 * No-argument form, which JPA requires. It still allocates an empty key so that the key's
	 * fields can be filled in later.
	 */
	public AgentConnectionDetailRecord_7x() {
		agentConnectionDetailPK = new AgentConnectionDetailPK_7x();
	}

	/**
	 * Fills five of the key's fields; queue index and start time keep the key's own defaults.
	 * contactID and contactIDStr are stored only in transient fields, so neither is persisted or
	 * serialized.
	 */
	public AgentConnectionDetailRecord_7x(long sessionID, short sessionSeqNum,
			short nodeID, int contactID, int resourceID, int profileID,
			String contactIDStr) {
		agentConnectionDetailPK = new AgentConnectionDetailPK_7x();
		agentConnectionDetailPK.setSessionID(sessionID);
		agentConnectionDetailPK.setSessionSeqNum(sessionSeqNum);
		agentConnectionDetailPK.setNodeID(nodeID);
		agentConnectionDetailPK.setProfileID(profileID);
		agentConnectionDetailPK.setResourceID(resourceID);
		this.contactID = contactID;
		this.contactIDStr = contactIDStr;
	}

	public AgentConnectionDetailPK_7x getAgentConnectionDetailPK() {
		return agentConnectionDetailPK;
	}

	public void setContactID(int contactID) {
		this.contactID = contactID;
	}

	public int getContactID() {
		return contactID;
	}

	public String getContactIDStr() {
		return this.contactIDStr;
	}

	public void setContactIDStr(String contactIDStr) {
		this.contactIDStr = contactIDStr;
	}

	public void setGmtOffset(short gmtOffset) {
		this.gmtOffset = gmtOffset;
	}

	public short getGmtOffset() {
		return gmtOffset;
	}

	public void setEndDateTime(java.sql.Timestamp endDateTime) {
		this.endDateTime = endDateTime;
	}

	public void setStartRingTime(long startRingTime) {
		this.startRingTime = startRingTime;
	}

	public long getStartRingTime() {
		return this.startRingTime;
	}

	public void setRingTime(java.lang.Short ringTime) {
		this.ringTime = ringTime;
	}

	public void setLastTalkTime(long lastTalkTime) {
		this.lastTalkTime = lastTalkTime;
	}

	public long getLastTalkTime() {
		return this.lastTalkTime;
	}

	public void setTalkTime(java.lang.Short talkTime) {
		this.talkTime = talkTime;
	}

	/**
	 * Adds one talk segment to the running total. A zero-length segment on a zero total records 1
	 * so that the call still shows talk time: 0+0 gives 1, while 5+0 stays 5 and 5+3 gives 8. The
	 * sum is cast to short, so a total past 32767 wraps to a negative value.
	 */
	public void increaseTalkTime(short iTalkTime) {
		// if talktime is 0 from state event, 1 sec is recorded
		if (iTalkTime == 0 && talkTime == 0) {
			talkTime = 1;
		} else {
			talkTime = (short) (talkTime + iTalkTime);
		}
	}

	public void setLastHoldTime(long lastHoldTime) {
		this.lastHoldTime = lastHoldTime;
	}

	public long getLastHoldTime() {
		return this.lastHoldTime;
	}

	public void setHoldTime(java.lang.Short holdTime) {
		this.holdTime = holdTime;
	}

	/**
	 * Plain addition without the zero-segment rule of increaseTalkTime, so a 0-second hold on a
	 * zero total leaves it at 0. The short cast wraps past 32767.
	 */
	public void increaseHoldTime(short iHoldTime) {
		this.holdTime = (short) (holdTime + iHoldTime);
	}

	public void setStartWorkTime(long startWorkTime) {
		this.startWorkTime = startWorkTime;
	}

	public long getStartWorkTime() {
		return this.startWorkTime;
	}

	public void setWorkTime(java.lang.Short workTime) {
		this.workTime = workTime;
	}

	public void setStateEvent(boolean stateEvent) {
		this.stateEvent = stateEvent;
	}

	public boolean getStateEvent() {
		return this.stateEvent;
	}

	public void setDisconnected(boolean disconnected) {
		this.disconnected = disconnected;
	}

	public boolean getDisconnected() {
		return this.disconnected;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return this.state;
	}

	public void setMismatch() {
		this.mismatch = true;
	}

	public boolean getMismatch() {
		return this.mismatch;
	}

	/**
	 * A null argument is ignored and the previous value is kept. Longer text is cut to
	 * WRAPUP_VAR_LENGTH: a 45-character string keeps its first 40 characters, and an empty string
	 * is stored as it is.
	 */
	public void setCallWrapupData(String callWrapupData) {
		if (callWrapupData != null) {
			if (callWrapupData.length() > WRAPUP_VAR_LENGTH) {
				callWrapupData = callWrapupData.substring(0, WRAPUP_VAR_LENGTH);
			}

			this.callWrapupData = callWrapupData;
		}
	}

	public String getCallWrapupData() {
		return this.callWrapupData;
	}

	public void setCallResult(java.lang.Short callResult) {
		this.callResult = callResult;
	}

	public java.lang.Short getCallResult() {
		return this.callResult;
	}

	public void setOBConnectedToCustomer() {
		this.obConnectedToCustomer = true;
	}

	public boolean isOBConnectedToCustomer() {
		return this.obConnectedToCustomer;
	}

	public void setOBReclassified() {
		this.obReclassified = true;
	}

	public boolean isOBReclassified() {
		return this.obReclassified;
	}

	public void setOBFailure() {
		this.obFailure = true;
	}

	public boolean isOBFailure() {
		return this.obFailure;
	}

	public void setDialingListID(Integer dialingListID) {
		this.dialingListID = dialingListID;
	}

	public Integer getDialingListID() {
		return this.dialingListID;
	}

	@Override
	public String toString() {
		// Shows the key and the persisted fields plus contactID. The rest of the transient
		// tracking state is left out.
		return ("ACDR: " + "sessionID=" + agentConnectionDetailPK.getSessionID() + ", sessionSeqNum="
				+ agentConnectionDetailPK.getSessionSeqNum() + ", nodeID="
				+ agentConnectionDetailPK.getNodeID() + ", contactID="
				+ contactID + ", profileID="
				+ agentConnectionDetailPK.getProfileID() + ", resourceID="
				+ agentConnectionDetailPK.getResourceID() + ", qIndex="
				+ agentConnectionDetailPK.getQIndex() + ", startDateTime="
				+ agentConnectionDetailPK.getStartDateTime() + ", endDateTime="
				+ endDateTime + ", gmtOffset=" + gmtOffset + ", ringTime="
				+ ringTime + ", talkTime=" + talkTime
				+ ", holdTime=" + holdTime + ", workTime=" + workTime
				+ ", callWrapupData=" + callWrapupData
				+ ", callResult=" + callResult + ", dialingListID="
				+ dialingListID);
	}

	public java.sql.Timestamp getEndDateTime() {
		return this.endDateTime;
	}

	public java.lang.Short getRingTime() {
		return this.ringTime;
	}

	public java.lang.Short getTalkTime() {
		return this.talkTime;
	}

	public java.lang.Short getHoldTime() {
		return this.holdTime;
	}

	public java.lang.Short getWorkTime() {
		return this.workTime;
	}

	public long getStartDateTimeMilliSec() {
		return this.startDateTimeMilliSec;
	}

	public void setStartDateTimeMilliSec(long startDateTimeMilliSec) {
		this.startDateTimeMilliSec = startDateTimeMilliSec;
	}

	public long getTalkDuration() {
		return this.talkDuration;
	}

	public void setTalkDuration(long talkDuration) {
		this.talkDuration = talkDuration;
	}

	public long getHoldDuration() {
		return this.holdDuration;
	}

	public void setHoldDuration(long holdDuration) {
		this.holdDuration = holdDuration;
	}

	/**
	 * @return the obFailure
	 */
	public boolean getObFailure() {
		return this.obFailure;
	}

	/**
	 * @param obFailure
	 *            the obFailure to set
	 */
	public void setObFailure(boolean obFailure) {
		this.obFailure = obFailure;
	}

	/**
	 * @return the obReclassified
	 */
	public boolean getObReclassified() {
		return this.obReclassified;
	}

	/**
	 * @param obReclassified
	 *            the obReclassified to set
	 */
	public void setObReclassified(boolean obReclassified) {
		this.obReclassified = obReclassified;
	}

	/**
	 * @return the obConnectedToCustomer
	 */
	public boolean getObConnectedToCustomer() {
		return this.obConnectedToCustomer;
	}

	/**
	 * @param obConnectedToCustomer
	 *            the obConnectedToCustomer to set
	 */
	public void setObConnectedToCustomer(boolean obConnectedToCustomer) {
		this.obConnectedToCustomer = obConnectedToCustomer;
	}

	/**
	 * Writes only the persisted fields, in a fixed order that readObject reads back field by
	 * field. The key's start time and endDateTime must be non-null, because getTime() is called on
	 * both. Null Shorts are written as 0 and a null dialing list ID as -1.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeShort(agentConnectionDetailPK.getNodeID());
		out.writeInt(agentConnectionDetailPK.getProfileID());
		out.writeShort(agentConnectionDetailPK.getQIndex());
		out.writeInt(agentConnectionDetailPK.getResourceID());
		out.writeShort(agentConnectionDetailPK.getSessionSeqNum());
		out.writeLong(agentConnectionDetailPK.getSessionID());
		out.writeLong(agentConnectionDetailPK.getStartDateTime().getTime());

		if (null == callResult) {
			out.writeShort(0);
		} else {
			out.writeShort(callResult.shortValue());
		}

		// Goes through the length-prefixed encoding of write, so a null wrap-up value survives as
		// null and an empty one as "".
		write(out, callWrapupData);

		if (null == dialingListID) {
			out.writeInt(-1);
		} else {
			out.writeInt(dialingListID.intValue());
		}

		// Written as epoch milliseconds. readObject passes this value through Util.convertToGmt
		// before rebuilding the Timestamp.
		out.writeLong(endDateTime.getTime());

		// gmtOffset is set to 0
		out.writeShort(0);

		if (null == holdTime) {
			out.writeShort(0);
		} else {
			out.writeShort(holdTime.shortValue());
		}

		if (null == ringTime) {
			out.writeShort(0);
		} else {
			out.writeShort(ringTime.shortValue());
		}

		if (null == talkTime) {
			out.writeShort(0);
		} else {
			out.writeShort(talkTime.shortValue());
		}

		if (null == workTime) {
			out.writeShort(0);
		} else {
			out.writeShort(workTime.shortValue());
		}
	}

	/**
	 * Mirror of writeObject: it reads the same fields in the same order and passes both the start
	 * and end times through Util.convertToGmt. Every boxed field comes back non-null, and
	 * gmtOffset comes back as the 0 that writeObject wrote.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		// The key must be rebuilt here, because default deserialization is bypassed and the field
		// initializer does not run.
		agentConnectionDetailPK = new AgentConnectionDetailPK_7x();
		agentConnectionDetailPK.setNodeID((short) in.readShort());
		agentConnectionDetailPK.setProfileID(in.readInt());
		agentConnectionDetailPK.setQIndex((short) in.readShort());
		agentConnectionDetailPK.setResourceID(in.readInt());
		agentConnectionDetailPK.setSessionSeqNum((short) in.readShort());
		agentConnectionDetailPK.setSessionID(in.readLong());
		Date dateTime = Util.convertToGmt(new Date(in.readLong()));
		agentConnectionDetailPK.setStartDateTime(dateTime);

		callResult = in.readShort();

		callWrapupData = read(in);

		dialingListID = Integer.valueOf(in.readInt());

		dateTime = Util.convertToGmt(new Date(in.readLong()));
		endDateTime = new Timestamp(dateTime.getTime());

		gmtOffset = (short) in.readShort();

		holdTime = in.readShort();
		ringTime = in.readShort();
		talkTime = in.readShort();
		workTime = in.readShort();
	}

	/**
	 * Encodes -1 for null and 0 for an empty string, with no text following either. Any other
	 * length is followed by writeUTF. For example, "abc" writes 3 and then its UTF form. The
	 * length only selects the case; read takes the text itself from readUTF.
	 */
	private void write(java.io.ObjectOutputStream out, String str)
			throws IOException {
		if (str == null) {
			out.writeInt(-1);
		} else {
			int strLen = str.length();
			out.writeInt(strLen);
			if (strLen > 0) {
				out.writeUTF(str);
			}
		}
	}

	/**
	 * Inverse of write: -1 gives null, and 0 gives "" without reading further. Any other value
	 * reads exactly one UTF string.
	 */
	private String read(java.io.ObjectInputStream in) throws IOException {
		int strLen = in.readInt();
		if (strLen == -1) {
			return null;
		} else if (strLen == 0) {
			return "";
		} else {
			return in.readUTF();
		}
	}

	/**
	 * Sets the offset to 0 and replaces the key's start time and the end time with the results of
	 * Util.convertToGmt. The end value is wrapped back into a Timestamp to match the field's type.
	 */
	@Override
	public void convertTimeToGMT() {
		// convert time local to gmt
		setGmtOffset((short) 0);

		Date startDateTime = Util.convertToGmt(this
				.getAgentConnectionDetailPK().getStartDateTime());
		this.getAgentConnectionDetailPK().setStartDateTime(startDateTime);

		Date endDateTime = Util.convertToGmt(this.getEndDateTime());
		this.setEndDateTime(new java.sql.Timestamp(endDateTime.getTime()));
	}
}
