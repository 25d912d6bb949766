package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One agent connection row, keyed by AgentConnectionDetailPK. Columns are bound on fields, except
 * enddatetime, which is bound on its getter. The transient fields carry per-session tracking state
 * and are neither persisted nor serialized.
 */
@Entity
@Table(name = "agentconnectiondetail")
@Access(AccessType.FIELD)
public class AgentConnectionDetailRecord extends AbstractHistoricalRecord implements java.io.Serializable {

    /**
     * Serialized form is defined by writeObject and readObject, not by default field
     * serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Composite Primary Key
     */
    @EmbeddedId
    protected AgentConnectionDetailPK agentConnectionDetailPK = null;

    /**
     * End Date Time of session
     */
    @Transient
    private Calendar endDateTime = null;

    /**
     * Current GMT offset This field will contain 0 if all the data is stored & retrieved in GMT <br>
     * If this flag is set to a non-zero value, then it indicates that the time information available in the bean can be
     * converted to GMT using this gmtOffset
     */
    @Column(name = "gmtoffset", nullable = false)
    private short gmtOffset = 0;

    /**
     * Ring Time for the call
     */
    @Column(name = "ringtime")
    private Short ringTime = (short) 0;

    /**
     * Amount of talk time
     */
    @Column(name = "talktime")
    private Integer talkTime = 0;

    /**
     * Amount of hold time
     */
    @Column(name = "holdtime")
    private Integer holdTime = 0;

    /**
     * Amount of work time
     */
    @Column(name = "worktime")
    private Short workTime = (short) 0;

    /**
     * flag to indicate a no answer
     */
    @Column(name = "rna")
    private Boolean rna = false;

    /**
     * Original contact id of the entire call
     */
    @Column(name = "contactid")
    private String stitchingContactID;

    /**
     * Skillgroup contact id
     */
    @Column(name = "csqrecordid")
    private int csqrecordid = -1;

    /**
     * login session Id
     */
    @Column(name = "loginsessionid")
    private String loginSessionId;

    /**
     * Consult session id, null if not set
     */
    @Column(name = "consultsessionid")
    private Long consultSessionId = null;

    public Boolean getRna() {
        return rna;
    }

    public void setRna(Boolean rna) {
        this.rna = rna;
    }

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
     * New records start in RINGING. Valid values are the TALKING, HELD and RINGING constants
     * below.
     */
    private transient int state = AgentConnectionDetailRecord.RINGING;
    public static final transient int TALKING = 1;
    public static final transient int HELD = 2;
    public static final transient int RINGING = 3;
    private transient boolean mismatch = false;
    private transient int contactID = 0;
    private transient String contactIDStr = "";
    private transient List<String> callWrapupData = null;

    /**
     * Bit fields to contain Call classification and Agent-Customer connection status
     */
    @Column(name = "callResult")
    private Short callResult = (short) 0;

    // These 3 fields are transient flags, set temporarily
    // just for a single session.
    private transient boolean obConnectedToCustomer = false;
    /**
     * Same value as getObReclassified and isOBReclassified. Setting it through either path changes
     * both.
     */
    private transient boolean obReclassified = false;
    private transient boolean obFailure = false;

    /**
     * Dialing List id
     */
    @Column(name = "dialinglistid")
    private Integer dialingListID = -1;

    /**
     * Default Constructor
     */
    public AgentConnectionDetailRecord() {
        // Ensures the key is never null, so the key setters and writeObject can use it directly.
        this.agentConnectionDetailPK = new AgentConnectionDetailPK();
    }

    /**
     * Constructor to be used when there is no end date time
     * 
     * @param sessionID
     * @param sessionSeqNum
     * @param nodeID
     * @param contactID
     * @param resourceID
     */
    public AgentConnectionDetailRecord(long sessionID, short sessionSeqNum, short nodeID, int contactID, int resourceID,
            int profileID, String contactIDStr, String loginSessionId, String stitchingContactID) {
        // Neither the start date time nor QIndex of the key is set here. The start date time must
        // be set before serializing.
        this.agentConnectionDetailPK = new AgentConnectionDetailPK();
        this.agentConnectionDetailPK.setSessionID(sessionID);
        this.agentConnectionDetailPK.setSessionSeqNum(sessionSeqNum);
        this.agentConnectionDetailPK.setNodeID(nodeID);
        this.agentConnectionDetailPK.setProfileID(profileID);
        this.agentConnectionDetailPK.setResourceID(resourceID);
        this.contactID = contactID;
        this.contactIDStr = contactIDStr;
        this.loginSessionId = loginSessionId;
        this.stitchingContactID = stitchingContactID;
    }

    /**
     * Get the primary key information
     * 
     * @return the AgentConnectionDetailPK instance
     */
    public AgentConnectionDetailPK getAgentConnectionDetailPK() {
        return this.agentConnectionDetailPK;
    }

    /**
     * Set the contact ID for the connection details
     * 
     * @param contactID
     */
    public void setContactID(int contactID) {
        this.contactID = contactID;
    }

    /**
     * get the contact ID for the connection details
     * 
     * @return contactID
     */
    public int getContactID() {
        return this.contactID;
    }

    /**
     * get the string contact ID for the connection details.
     * 
     * @return contactIDStr
     */
    public String getContactIDStr() {
        return this.contactIDStr;
    }

    /**
     * set the string contact ID for the connection details.
     * 
     * @param contactIDStr
     */
    public void setContactIDStr(String contactIDStr) {
        this.contactIDStr = contactIDStr;
    }

    /**
     * get the string contact ID for the connection details. This is the call leg's contact id. This is used for
     * stitching.
     *
     * @return stitchingContactID
     */
    public String getStitchingContactID() {
        return this.stitchingContactID;
    }

    /**
     * set the string contact ID for the connection details. This is the call leg's contact id, if available. This is
     * used for stitching.
     * 
     * @param stitchingContactID
     */
    public void setStitchingContactID(String stitchingContactID) {
        this.stitchingContactID = stitchingContactID;
    }

    /**
     * Takes a primitive, so this setter cannot clear the id back to null.
     */
    public void setConsultSessionId(long consultSessionId) {
        this.consultSessionId = consultSessionId;
    }

    /**
     * Used to set the gmtoffset
     * 
     * @param gmtOffset
     */
    public void setGmtOffset(short gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    /**
     * Used to get the gmtoffset
     * 
     * @return gmtOffset
     */
    public short getGmtOffset() {
        return this.gmtOffset;
    }

    /**
     * Set the end date and time
     * 
     * @param endDateTime
     *            - End date and time
     */
    public void setEndDateTime(Timestamp endDateTime) {

        // Stored as a GMT Calendar, which getEndDateTime converts back to a Timestamp.
        this.endDateTime = Util.convertToGMTCalendar(endDateTime);
    }

    public void setStartRingTime(long startRingTime) {
        this.startRingTime = startRingTime;
    }

    public long getStartRingTime() {
        return this.startRingTime;
    }

    /**
     * Set the duration of agent's Ringing time
     * 
     * @param ringTime
     *            - Ringing time in seconds
     */
    public void setRingTime(Short ringTime) {

        this.ringTime = ringTime;
    }

    public void setLastTalkTime(long lastTalkTime) {
        this.lastTalkTime = lastTalkTime;
    }

    public long getLastTalkTime() {
        return this.lastTalkTime;
    }

    /**
     * Set the duration of agent's talking time
     * 
     * @param talkTime
     *            - Talking time in seconds
     */
    public void setTalkTime(Integer talkTime) {

        this.talkTime = talkTime;
    }

    /**
     * Increase the agent talk time
     */
    public void increaseTalkTime(int iTalkTime) {
        // A talk of under one second still counts as one second, but only when nothing has been
        // counted yet. For example, 0 plus 0 gives 1, 0 plus 5 gives 5, and 3 plus 0 stays 3.
        // talkTime must not be null here, since the comparison and += unbox it.
        if (iTalkTime == 0 && this.talkTime == 0) {
            // Talking for less than a second
            this.talkTime = 1;
        } else {
            this.talkTime += iTalkTime;
        }
    }

    public void setLastHoldTime(long lastHoldTime) {
        this.lastHoldTime = lastHoldTime;
    }

    public long getLastHoldTime() {
        return this.lastHoldTime;
    }

    /**
     * Set the total duration of agent's Hold time
     * 
     * @param holdTime
     *            - Hold time in seconds
     */
    public void setHoldTime(Integer holdTime) {

        this.holdTime = holdTime;
    }

    /**
     * Increase the agent hold time
     */
    public void increaseHoldTime(int iHoldTime) {
        // holdTime must not be null here, since += unboxes it. Unlike talk time, a zero increment
        // leaves it at 0.
        this.holdTime += iHoldTime;
    }

    public void setStartWorkTime(long startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public long getStartWorkTime() {
        return this.startWorkTime;
    }

    /**
     * Set the duration of agent's Work time
     * 
     * @param workTime
     *            - Work time in seconds
     */
    public void setWorkTime(Short workTime) {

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

    /**
     * One-way flag. Nothing in this class resets it.
     */
    public void setMismatch() {
        this.mismatch = true;
    }

    public boolean getMismatch() {
        return this.mismatch;
    }

    /**
     * Set the wrap-up data for this session
     * 
     * @param callWrapupData
     */
    public void setCallWrapupData(List<String> callWrapupData) {

        this.callWrapupData = callWrapupData;
    }

    /**
     * Get the wrap-up data for this session
     */
    public List<String> getCallWrapupData() {
        return this.callWrapupData;
    }

    /**
     * Set the Call Result type (IC / OB) & classification
     * 
     * @param callResult
     */
    public void setCallResult(Short callResult) {

        this.callResult = callResult;
    }

    /**
     * Get the Call Result type (IC / OB) & classification
     * 
     * @return callResult
     */
    public Short getCallResult() {

        return this.callResult;
    }

    /**
     * Set to indicate that Outbound was connected to Customer
     */
    public void setOBConnectedToCustomer() {
        // One-way flag. Only setObConnectedToCustomer(boolean) can clear it.
        this.obConnectedToCustomer = true;
    }

    /**
     * Get to indicate whether Outbound was connected to Customer
     * 
     * @return obConnectedToCustomer
     */
    public boolean isOBConnectedToCustomer() {
        return this.obConnectedToCustomer;
    }

    /**
     * Set to indicate that Outbound call was reclassified
     */
    public void setOBReclassified() {
        // One-way flag. Only setObReclassified(boolean) can clear it.
        this.obReclassified = true;
    }

    /**
     * Get to indicate whether Outbound call was reclassified
     * 
     * @return obReclassified
     */
    public boolean isOBReclassified() {
        return this.obReclassified;
    }

    /**
     * Set to indicate that Outbound call failed
     */
    public void setOBFailure() {
        // One-way flag. Only setObFailure(boolean) can clear it.
        this.obFailure = true;
    }

    /**
     * Get to indicate whether Outbound call failed
     * 
     * @return obFailure
     */
    public boolean isOBFailure() {
        return this.obFailure;
    }

    /**
     * Set the dialing list id for Outbound call, if available.
     * 
     * @param dialingListID
     *            - id for dialing list of outbound call.
     */
    public void setDialingListID(Integer dialingListID) {

        this.dialingListID = dialingListID;
    }

    /**
     * Get the dialing list id for Outbound call, if available.
     * 
     * @return dialingListID - id for dialing list of outbound call.
     */
    public Integer getDialingListID() {

        return this.dialingListID;
    }

    /**
     * Method to get string representation of this bean
     */
    @Override
    public String toString() {
        // Reflection-based output. Transient fields are left out by default, so session tracking
        // state does not appear.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Get End Date Time of the session
     * 
     * @return endDateTime
     */

    @Access(AccessType.PROPERTY)
    @Column(name = "enddatetime", nullable = false)
    public Timestamp getEndDateTime() {
        // endDateTime is reassigned through the GMT conversion on every read. Each call returns a
        // new Timestamp, so changing the result does not change this record. The value is null if
        // no end time was ever set.
        endDateTime = Util.convertToGMTCalendar(endDateTime);
        return (null != endDateTime) ? new Timestamp(endDateTime.getTimeInMillis()) : null;
    }

    public Short getRingTime() {
        return ringTime;
    }

    public Integer getTalkTime() {
        return talkTime;
    }

    public int getCsqrecordid() {
        return csqrecordid;
    }

    public void setCsqrecordid(int csqrecordid) {
        this.csqrecordid = csqrecordid;
    }

    public Integer getHoldTime() {
        return holdTime;
    }

    public Short getWorkTime() {
        return workTime;
    }

    public long getStartDateTimeMilliSec() {
        return startDateTimeMilliSec;
    }

    public void setStartDateTimeMilliSec(long startDateTimeMilliSec) {
        this.startDateTimeMilliSec = startDateTimeMilliSec;
    }

    public long getTalkDuration() {
        return talkDuration;
    }

    public void setTalkDuration(long talkDuration) {
        this.talkDuration = talkDuration;
    }

    public long getHoldDuration() {
        return holdDuration;
    }

    public void setHoldDuration(long holdDuration) {
        this.holdDuration = holdDuration;
    }

    public boolean getObFailure() {
        return obFailure;
    }

    public void setObFailure(boolean obFailure) {
        this.obFailure = obFailure;
    }

    public boolean getObReclassified() {
        return obReclassified;
    }

    public void setObReclassified(boolean obReclassified) {
        this.obReclassified = obReclassified;
    }

    public boolean getObConnectedToCustomer() {
        return obConnectedToCustomer;
    }

    public void setObConnectedToCustomer(boolean obConnectedToCustomer) {
        this.obConnectedToCustomer = obConnectedToCustomer;
    }

    public String getLoginSessionId() {
        return loginSessionId;
    }

    /**
     * Writes the record field by field in a fixed order that readObject must mirror exactly.
     * Reordering, adding or removing a write changes the stream layout without changing
     * serialVersionUID. Null wrappers are written as defaults: 0 for counts and callResult, -1 for
     * dialingListID and consultSessionId, false for rna. Transient fields are not written.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {

        out.writeShort(agentConnectionDetailPK.getNodeID());
        out.writeInt(agentConnectionDetailPK.getProfileID());
        out.writeShort(agentConnectionDetailPK.getQIndex());
        out.writeInt(agentConnectionDetailPK.getResourceID());
        out.writeShort(agentConnectionDetailPK.getSessionSeqNum());
        out.writeLong(agentConnectionDetailPK.getSessionID());
        // The primary key's start date time must be set before serializing, or this call fails
        // with a NullPointerException.
        out.writeLong(agentConnectionDetailPK.getStartDateTime().getTime());
        if (null == callResult)
            out.writeShort(0);
        else
            out.writeShort(callResult);
        if (null == dialingListID)
            out.writeInt(-1);
        else
            out.writeInt(dialingListID);
        // endDateTime must be non-null here. A record built with the second constructor has none
        // until setEndDateTime is called.
        out.writeLong(endDateTime.getTimeInMillis());
        // The offset is always written as 0, whatever gmtOffset holds, so a deserialized record
        // always reports gmtOffset 0.
        out.writeShort(0); // GMTOffset
        if (null == holdTime)
            out.writeInt(0);
        else
            out.writeInt(holdTime);
        if (null == ringTime)
            out.writeShort(0);
        else
            out.writeShort(ringTime);
        if (null == talkTime)
            out.writeInt(0);
        else
            out.writeInt(talkTime);
        if (null == workTime)
            out.writeShort(0);
        else
            out.writeShort(workTime);
        if (null == rna)
            out.writeBoolean(false);
        else
            out.writeBoolean(rna);
        write(out, stitchingContactID);
        write(out, loginSessionId);
        out.writeInt(csqrecordid);
        // -1 marks "no consult session" in the stream. A real consultSessionId of -1 therefore
        // comes back as null.
        if (null == consultSessionId)
            out.writeLong(-1);
        else
            out.writeLong(consultSessionId);
    }

    /**
     * Reads in exactly the order writeObject wrote. Fields that were null before writing come back
     * as their written defaults, for example callResult 0 and dialingListID -1, not null.
     * Transient fields are not restored and hold Java defaults after this, not their initializers:
     * state is 0 rather than RINGING, and contactIDStr is null rather than "".
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {

        // A fresh key is needed because field initializers and the constructor do not run when
        // deserializing.
        agentConnectionDetailPK = new AgentConnectionDetailPK();

        agentConnectionDetailPK.setNodeID(in.readShort());
        agentConnectionDetailPK.setProfileID(in.readInt());
        agentConnectionDetailPK.setQIndex(in.readShort());
        agentConnectionDetailPK.setResourceID(in.readInt());
        agentConnectionDetailPK.setSessionSeqNum(in.readShort());
        agentConnectionDetailPK.setSessionID(in.readLong());
        agentConnectionDetailPK.setStartDateTime(Util.convertToGMTCalendar(in.readLong()).getTime());
        callResult = in.readShort();
        dialingListID = in.readInt();
        endDateTime = Util.convertToGMTCalendar(in.readLong());
        gmtOffset = in.readShort(); // GMTOffset
        holdTime = in.readInt();
        ringTime = in.readShort();
        talkTime = in.readInt();
        workTime = in.readShort();
        rna = in.readBoolean();
        stitchingContactID = read(in);
        loginSessionId = read(in);
        csqrecordid = in.readInt();
        long val = in.readLong();
        // Reverses the -1 sentinel written for a null consultSessionId.
        consultSessionId = (val == -1) ? null : val;
    }

    @Override
    public void convertTimeToGMT() {
        // Only clears the offset to 0. No stored time is shifted here.
        this.setGmtOffset((short) 0);
    }
}
