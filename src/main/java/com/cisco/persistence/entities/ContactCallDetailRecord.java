/*
 * Holds one contact call detail row for the contactcalldetail table, keyed by an embedded
 * four-part key of session ID, session sequence number, node ID and profile ID. Setters cap long
 * text before storing it: custom variables, account number and caller-entered digits keep their
 * first 40 characters, and the disposition reason keeps its last 100. Start and end times are held
 * as Calendar values and reach persistence only through getters that return new Timestamp objects.
 * Transient fields carry in-memory call-tracking state, such as connected agents and outbound
 * type. The custom writeObject and readObject pair must handle the persisted fields in exactly the
 * same order.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.log4j.Logger;

@Entity
@Table(name = "contactcalldetail")
public class ContactCallDetailRecord extends AbstractHistoricalRecord implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Null until the key constructor or readObject sets it; writeObject dereferences it, so a
	 * record made with the no-argument constructor needs a key before it is serialized.
	 */
	@EmbeddedId
	protected ContactCallDetailPK contactCallDetailPK = null;
	public static final transient byte ABANDONED = 1;
	/**
	 * Default destination type, and the value writeObject writes in place of a null
	 * destinationType.
	 */
	public static final transient byte UNKNOWN_TYPE = 3;
	/**
	 * Prefix of the debug message logged when a length-capped setter truncates, e.g.
	 * DB_RECORD_INVALID_FIELD[CCDR, customVariable1, variable exceeded max. length and is
	 * truncated].
	 */
	public static final String DB_RECORD_INVALID_FIELD = "DB_RECORD_INVALID_FIELD";
	
	@Column(name = "contacttype", nullable = false)
	private short contactType =0;
	
	@Column(name = "contactdisposition", nullable = false)
	private short contactDisposition = 1;
	
	@Column(name = "dispositionreason")
	private String dispositionReason = "";
	
	@Column(name = "originatortype", nullable = false)
	private short originatorType = 0;
	
	/**
	 * ID columns start at -1 and string columns at the empty string, so an unset value is stored
	 * as -1 or "" unless a setter explicitly stores null.
	 */
	@Column(name = "originatorid")
	private Integer originatorID = -1;
	
	@Column(name = "originatordn")
	private String originatorDN = "";
	
	/**
	 * Declared as Short while its accessors take and return short, so the setter autoboxes and the
	 * getter unboxes.
	 */
	@Column(name = "destinationtype")
	private Short destinationType = (short) UNKNOWN_TYPE;
	
	@Column(name = "destinationid")
	private Integer destinationID = -1;
	
	
	@Column(name = "destinationdn")
	private String destinationDN = "";
	
	/**
	 * The mapped column for this value is declared on getStartDateTime, which turns the Calendar
	 * into a Timestamp.
	 */
	private Calendar startDateTime = null;
	
	private Calendar endDateTime = null;
	
	/**
	 * convertTimeToGMT sets this to 0, and writeObject writes the constant 0 in its slot, so a
	 * deserialized copy always has offset 0.
	 */
	@Column(name = "gmtoffset", nullable = false)
	private short gmtOffset = 0;
	
	@Column(name = "connecttime")
	private Integer connectTime = -1;
	
	@Column(name = "callednumber")
	private String calledNumber = "";
	
	@Column(name = "origcallednumber")
	private String origCalledNumber = "";
	
	@Column(name = "applicationtaskid")
	private Long applicationTaskID = -1L;
	
	/**
	 * appInfoPresent treats the -1 default as no application.
	 */
	@Column(name = "applicationid")
	private Integer applicationID = -1;
	
	@Column(name = "applicationname")
	private String applicationName = "";
	
	@Column(name = "customvariable1")
	private String customVariable1 = "";
	
	@Column(name = "customvariable2")
	private String customVariable2 = "";
	
	@Column(name = "customvariable3")
	private String customVariable3 = "";
	
	@Column(name = "customvariable4")
	private String customVariable4 = "";
	
	@Column(name = "customvariable5")
	private String customVariable5 = "";
	
	@Column(name = "customvariable6")
	private String customVariable6 = "";
	
	@Column(name = "customvariable7")
	private String customVariable7 = "";
	
	@Column(name = "customvariable8")
	private String customVariable8 = "";
	
	@Column(name = "customvariable9")
	private String customVariable9 = "";
	
	@Column(name = "customvariable10")
	private String customVariable10 = "";
	
	@Column(name = "accountnumber")
	private String accountNumber = "";
	
	@Column(name = "callerentereddigits")
	private String callerEnteredDigits = "";
	
	@Column(name = "badcalltag")
	private Character badCallTag = 'N';
	
	@Column(name = "transfer")
	private Boolean transfer = false;
	
	@Column(name = "conference")
	private Boolean conference = false;
	
	@Column(name = "redirect")
	private Boolean redirect = false;
	
	@Column(name = "flowout")
	private Boolean flowout = false;
	
	@Column(name = "metservicelevel")
	private Boolean metServiceLevel = false;
	
	@Column(name = "campaignid")
	private Integer campaignID = -1;
	
	@Column(name = "OrigProtocolCallRef")
	private String origProtocolCallRef = "";
	
	@Column(name = "DestProtocolCallRef")
	private String destProtocolCallRef = "";
	
	@Column(name = "lastleg")
	private Boolean lastLeg = false;
	
	
	/**
	 * Kind of outbound call; a null outBoundType means the record is not outbound, which is all
	 * isOutbound checks.
	 */
	public static enum OutBoundType
    {
        PREVIEW,  IVR, AGENT;

    }
	
	/**
	 * Same value as the literal 40 used by the custom-variable, account-number and caller-digits
	 * setters.
	 */
	private static final transient int CUSTOM_VAR_LENGTH = 40;
	/**
	 * Same value as the literal 100 that setDispositionReason keeps.
	 */
	private static final transient int EXCEPTION_LENGTH = 100;
	
	/**
	 * The transient fields from here on live only in memory: JPA does not persist transient
	 * fields, and writeObject does not write them.
	 */
	private transient int contactID = -1;
	private transient String contactIDStr = "";
	/**
	 * Independent of startDateTime; setting either one leaves the other unchanged.
	 */
	private transient long startDateTimeMilliSec = 0L;
	private transient boolean destinationPresent = false;
	private transient boolean isConference = false;
	/**
	 * Agent resource IDs in the order setConnectedAgent added them, duplicates included.
	 */
	private transient Vector connectedAgents = new Vector(10);
	private transient boolean mismatch = false;
	private transient boolean ccdrAfterRedirect = false;
	private transient boolean disconnected = false;
	/**
	 * Maps agent resource IDs to false; only the presence of a key matters, since
	 * getAgentsDisconnected checks whether the map is empty.
	 */
	private transient Map agentStates = new Hashtable(10);
	private transient boolean transformedEv = false;
	private transient OutBoundType outBoundType;
	
	/**
	 * Passing null makes the record non-outbound again.
	 */
	public void setOutboundType(OutBoundType type)
	{
		outBoundType = type;
	}
	
	/**
	 * Changed only by toggleOrignatorAndDestinationSwapFlag.
	 */
	private transient boolean originatorAndDestinationSwapped = false;
	
	/**
	 * Not written by writeObject, so it is null after deserialization; getDialingListID reports
	 * that case as -1.
	 */
	@Column(name = "dialinglistid")
	private Integer dlcID = -1;
	
	@Column(name = "callresult")
	private short callResult = 0;

	/**
	 * contactId used during stitching
	 */
	@Column(name = "contactid")
	private String stitchingContactID;
	
	
	/**
	 * The setters use this logger for debug traces of values and truncations.
	 */
	private static final Logger hrdmLog = Logger.getLogger("com.cisco.persistence.entities.ContactCallDetailRecord");
	
	
	

	/**
	 * No-argument constructor that JPA requires; it leaves contactCallDetailPK null.
	 */
	public ContactCallDetailRecord() {
	}
	
	
	
	/**
	 * The four session values form the embedded key. contactID and contactIDStr are transient,
	 * while stitchingContactID is stored in the contactid column.
	 */
	public ContactCallDetailRecord(long sessionID, short sessionSeqNum,short nodeID, int profileID,
		    int contactID, String contactIDStr, String stitchingContactID) 
	{
		contactCallDetailPK = new ContactCallDetailPK(sessionID, sessionSeqNum, nodeID, profileID);
		this.contactID = contactID;
		this.contactIDStr = contactIDStr;
		this.stitchingContactID = stitchingContactID;
		
	}
	
	public ContactCallDetailPK getContactCallDetailPK() {
		return contactCallDetailPK;
	}
	
	
	public void setContactType(short contactType) {
		this.contactType = contactType;
		
	}
	
	
	public short getContactType() {
		return contactType;
	}
	
	
	public void setContactDisposition(short contactDisposition) {
		hrdmLog.debug("contactDisposition : " + contactDisposition);
		this.contactDisposition = contactDisposition;
	}
	
	
	public short getContactDisposition() {
		return contactDisposition;
	}
	
	
	/**
	 * Keeps the tail, not the head, of a long reason: a 130-character value becomes substring(30),
	 * its last 100 characters. Values of 100 characters or fewer are stored as given, and unlike
	 * the custom-variable setters a null does replace the current value. The debug trace reads the
	 * primary key, so with debug logging on it expects a record that already has its key.
	 */
	public void setDispositionReason(String dispositionReason) {
		String traceStr;
		if(dispositionReason != null && dispositionReason.length() > 100)
		{
			if(hrdmLog.isDebugEnabled())
			{
				traceStr = (new StringBuffer("CCDR - dispositionReason for record with sessionID: ")).append(getContactCallDetailPK().getSessionID()).append(" and sessionSequenceNumber: ").append(getContactCallDetailPK().getSessionSeqNum()).append(" truncated to maximum DB field length: ").append(100).append(" from original value: ").append(dispositionReason).toString();
				hrdmLog.debug(traceStr);
			}
			// keep the last 100 characters
			String temp = dispositionReason.substring(dispositionReason.length() - 100);
			dispositionReason = temp;
		}
		if(hrdmLog.isDebugEnabled())
			hrdmLog.debug((new StringBuffer("dispositionReason : <")).append(dispositionReason).append(">").toString());
		this.dispositionReason = dispositionReason;
	}


	
	public String getDispositionReason() {
		return dispositionReason;
	}
	
	
	
	public void setOriginatorType(short originatorType) {
		this.originatorType = originatorType;
	}
	
	
	
	public short getOriginatorType() {
		return originatorType;
	}
	
	
	
	/**
	 * Accepts null; writeObject then writes -1 in its place.
	 */
	public void setOriginatorID(Integer originatorID) {
		this.originatorID = originatorID;
	}
	
	
	
	public Integer getOriginatorID() {
		return originatorID;
	}
	
	
	
	public void setOriginatorDN(String originatorDN) {
		this.originatorDN = originatorDN;
	}
	
	
	
	public String getOriginatorDN() {
		return originatorDN;
	}
	
	
	
	public void setDestinationType(short destinationType) {
		this.destinationType = destinationType;
	}
	
	
	
	public short getDestinationType() {
		return destinationType;
	}
	
	
	
	/**
	 * Accepts null; writeObject then writes -1 in its place.
	 */
	public void setDestinationID(Integer destinationID) {
		this.destinationID = destinationID;
	}
	
	
	
	public Integer getDestinationID() {
		return destinationID;
	}
	
	
	
	public void setDestinationDN(String destinationDN) {
		this.destinationDN = destinationDN;
	}
	
	
	
	public String getDestinationDN() {
		return destinationDN;
	}
	
	
	
	/**
	 * Stores the Calendar that Util.convertToGMTCalendar returns, not the Timestamp itself.
	 */
	public void setStartDateTime(Timestamp startDateTime) {
		this.startDateTime = Util.convertToGMTCalendar(startDateTime);
	}
	
	
	
	/**
	 * Passes the stored Calendar through Util.convertToGMTCalendar again and keeps that result. It
	 * then builds a new Timestamp from its milliseconds, so callers never hold the internal
	 * Calendar. A null value stays null.
	 */
	@Column(name = "startdatetime", nullable = false)
	public Timestamp getStartDateTime() {
		startDateTime = Util.convertToGMTCalendar(startDateTime);
		return startDateTime == null ? null : new Timestamp(startDateTime.getTimeInMillis());
	}
	
	
	
	public void setStartDateTimeMilliSec(long startDateTimeMilliSec) {
		this.startDateTimeMilliSec = startDateTimeMilliSec;
	}
	
	
	
	public long getStartDateTimeMilliSec() {
		return startDateTimeMilliSec;
	}
	
	
	
	/**
	 * Stores the Calendar that Util.convertToGMTCalendar returns, like setStartDateTime.
	 */
	public void setEndDateTime(Timestamp endDateTime) {
		this.endDateTime = Util.convertToGMTCalendar(endDateTime);
	}
	
	
	
	public void setGmtOffset(short gmtOffset) {
		this.gmtOffset = gmtOffset;
	}
	
	
	
	public short getGmtOffset() {
		return gmtOffset;
	}
	
	
	
	/**
	 * Accepts null; writeObject then writes -1 in its place.
	 */
	public void setConnectTime(Integer connectTime) {
		this.connectTime = connectTime;
	}
	
	
	
	public void setCalledNumber(String calledNumber) {
		this.calledNumber = calledNumber;
	}
	
	
	
	public String getCalledNumber() {
		return calledNumber;
	}
	
	
	
	public void setOrigCalledNumber(String origCalledNumber) {
		this.origCalledNumber = origCalledNumber;
	}
	
	
	
	public String getOrigCalledNumber() {
		return origCalledNumber;
	}
	
	
	
	public void setApplicationID(Integer applicationID) {
		this.applicationID = applicationID;
	}
	
	
	
	public Integer getApplicationID() {
		return applicationID;
	}
	
	
	
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	
	
	
	public String getApplicationName() {
		return applicationName;
	}
	
	
	
	/**
	 * True once applicationID holds anything other than the -1 default.
	 */
	public boolean appInfoPresent() {
		return applicationID.intValue() != -1;
	}
	
	
	
	/**
	 * Reflects only setDestinationPresent, not whether destinationDN or destinationID have been
	 * filled in.
	 */
	public boolean destinationPresent() {
		return destinationPresent;
	}
	
	
	
	public void setDestinationPresent(boolean destPresent) {
		destinationPresent = destPresent;
	}
	
	
	
	/**
	 * A null argument is ignored and the current value stays. A value longer than 40 characters
	 * keeps its first 40, so a 45-character value loses its last 5, and a debug line is logged.
	 * The other nine custom-variable setters follow the same rule.
	 */
	public void setCustomVariable1(String c1) {
		if(c1 != null)
		{
			if(c1.length() > 40)
			{
				c1 = c1.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "customVariable1", "variable exceeded max. length and is truncated"
				})).toString());
			}
			customVariable1 = c1;
		}
	}
	
	
	
	public void setCustomVariable2(String c2) {
		if(c2 != null)
		{
			if(c2.length() > 40)
			{
				c2 = c2.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "customVariable2", "variable exceeded max. length and is truncated"
				})).toString());
			}
			customVariable2 = c2;
		}
	}
	
	
	
	public void setCustomVariable3(String c3) {
		if(c3 != null)
		{
			if(c3.length() > 40)
			{
				c3 = c3.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "customVariable3", "variable exceeded max. length and is truncated"
				})).toString());
			}
			customVariable3 = c3;
		}
	}
	
	
	
	public void setCustomVariable4(String c4) {
		if(c4 != null)
		{
			if(c4.length() > 40)
			{
				c4 = c4.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "customVariable4", "variable exceeded max. length and is truncated"
				})).toString());
			}
			customVariable4 = c4;
		}
	}
	
	
	
	public void setCustomVariable5(String c5) {
		if(c5 != null)
		{
			if(c5.length() > 40)
			{
				c5 = c5.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "customVariable5", "variable exceeded max. length and is truncated"
				})).toString());
			}
			customVariable5 = c5;
		}
	}
	
	
	
	public void setCustomVariable6(String c6) {
		if(c6 != null)
		{
			if(c6.length() > 40)
			{
				c6 = c6.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "customVariable6", "variable exceeded max. length and is truncated"
				})).toString());
			}
			customVariable6 = c6;
		}
	}
	
	
	
	public void setCustomVariable7(String c7) {
		if(c7 != null)
		{
			if(c7.length() > 40)
			{
				c7 = c7.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "customVariable7", "variable exceeded max. length and is truncated"
				})).toString());
			}
			customVariable7 = c7;
		}
	}
	
	
	
	public void setCustomVariable8(String c8) {
		if(c8 != null)
		{
			if(c8.length() > 40)
			{
				c8 = c8.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "customVariable8", "variable exceeded max. length and is truncated"
				})).toString());
			}
			customVariable8 = c8;
		}
	}
	
	
	
	public void setCustomVariable9(String c9) {
		if(c9 != null)
		{
			if(c9.length() > 40)
			{
				c9 = c9.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "customVariable9", "variable exceeded max. length and is truncated"
				})).toString());
			}
			customVariable9 = c9;
		}
	}
	
	
	
	public void setCustomVariable10(String c10) {
		if(c10 != null)
		{
			if(c10.length() > 40)
			{
				c10 = c10.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "customVariable10", "variable exceeded max. length and is truncated"
				})).toString());
			}
			customVariable10 = c10;
		}
	}
	
	
	
	/**
	 * Same null and 40-character rule as the custom-variable setters.
	 */
	public void setAccountNumber(String accountNumber) {
		if(accountNumber != null)
		{
			if(accountNumber.length() > 40)
			{
				accountNumber = accountNumber.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "accountNumber", "variable exceeded max. length and is truncated"
				})).toString());
			}
			this.accountNumber = accountNumber;
		}
	}
	
	
	
	/**
	 * Same null and 40-character rule as the custom-variable setters.
	 */
	public void setCallerEnteredDigits(String callerEnteredDigits) {
		if(callerEnteredDigits != null)
		{
			if(callerEnteredDigits.length() > 40)
			{
				callerEnteredDigits = callerEnteredDigits.substring(0, 40);
				hrdmLog.debug((new StringBuffer()).append(DB_RECORD_INVALID_FIELD).append(Arrays.toString(new Object[] {
				    "CCDR", "callerEnteredDigits", "variable exceeded max. length and is truncated"
				})).toString());
			}
			this.callerEnteredDigits = callerEnteredDigits;
		}
	}
	
	
	
	/**
	 * Records the agent in both collections. Adding the same ID twice leaves two entries in
	 * connectedAgents but one key in agentStates.
	 */
	public void setConnectedAgent(int rsrcID) {
		Integer i = Integer.valueOf(rsrcID);
		connectedAgents.addElement(i);
		agentStates.put(i , Boolean.valueOf(false));
	}
	
	
	
	/**
	 * Removes only the first matching entry and leaves agentStates untouched, so
	 * getAgentsDisconnected is unaffected; that needs setAgentDisconnected. trimToSize shrinks the
	 * vector's capacity to its current size.
	 */
	public void removeConnectedAgent(int rsrcID) {
		Integer i = Integer.valueOf(rsrcID);
		connectedAgents.removeElement(i);
		connectedAgents.trimToSize();
	}
	
	
	
	/**
	 * Copies the vector into a new int array in insertion order, duplicates kept, so changing the
	 * array does not change the record.
	 */
	public int[] getConnectedAgents() {
		int size = connectedAgents.size();
		int list[] = new int[size];
		for(int i = 0; i < size; i++)
		{
			Integer ca = (Integer)connectedAgents.elementAt(i);
			list[i] = ca.intValue();
		}

		return list;
	}

	
	
	
	/**
	 * Removing an ID that was never added does nothing.
	 */
	public void setAgentDisconnected(int rsrcID) {
		agentStates.remove(Integer.valueOf(rsrcID));
	}
	
	
	
	/**
	 * Also true when no agent was ever connected, since the map starts empty. Example: connect 5
	 * and 7 and disconnect 5, and the result is false; disconnect 7 too, and it becomes true.
	 */
	public boolean getAgentsDisconnected() {
		return agentStates.size() == 0;
	}
	
	
	
	/**
	 * One-way flag; nothing in this class clears it.
	 */
	public void setDisconnected() {
		disconnected = true;
	}
	
	
	
	public boolean getDisconnected() {
		return disconnected;
	}
	
	
	
	/**
	 * Transient flag kept apart from the persisted conference column behind getConference; setting
	 * one does not change the other.
	 */
	public boolean getIsConference() {
		return isConference;
	}
	
	
	
	public void setIsConference(boolean isConference) {
		this.isConference = isConference;
	}
	
	
	
	public void setTransfer(Boolean transfer) {
		this.transfer = transfer;
	}
	
	
	
	public void setRedirect(Boolean redirect) {
		this.redirect = redirect;
	}
	
	
	
	public void setConference(Boolean conference) {
		this.conference = conference;
	}
	
	
	
	public void setFlowout(Boolean flowout) {
		this.flowout = flowout;
	}
	
	
	
	/**
	 * Transient and separate from stitchingContactID, which is the persisted contactid column.
	 */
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
	
	
	public String getStitchingContactID() {
		return stitchingContactID;
	}
	
	
	public void setStitchingContactID(String stitchingContactID) {
		this.stitchingContactID = stitchingContactID;
	}
	
	
	
	/**
	 * One-way flag; nothing in this class clears it.
	 */
	public void setMismatch() {
		mismatch = true;
	}
	
	
	
	public boolean getMismatch() {
		return mismatch;
	}
	
	
	
	public String getAccountNumber() {
		return accountNumber;
	}
	
	
	
	public String getCallerEnteredDigits() {
		return callerEnteredDigits;
	}
	
	
	
	public void setBadCallTag(Character badCallTag) {
		this.badCallTag = badCallTag;
	}
	
	
	
	public Character getBadCallTag() {
		return badCallTag;
	}
	
	
	
	/**
	 * Unlike the other one-way flags, this one can be cleared with resetCcdrAfterRedirect.
	 */
	public void setCcdrAfterRedirect() {
		ccdrAfterRedirect = true;
	}
	
	
	
	public void resetCcdrAfterRedirect() {
		ccdrAfterRedirect = false;
	}
	
	
	
	public boolean getCcdrAfterRedirect() {
		return ccdrAfterRedirect;
	}
	
	
	
	/**
	 * One-way flag; nothing in this class clears it.
	 */
	public void setTransformedEv() {
		transformedEv = true;
	}
	
	
	
	public boolean getTransformedEv() {
		return transformedEv;
	}
	
	
	
	public Integer getCampaignID() {
		return campaignID;
	}
	
	
	
	public void setCampaignID(Integer campaignID) {
		this.campaignID = campaignID;
	}
	
	
	
	public boolean isPreviewOutbound()
	{
		boolean previewOutbound = false;
		if(outBoundType == OutBoundType.PREVIEW)
			previewOutbound = true;
		return previewOutbound;
	}
	
	
	
	public boolean isIVROutbound()
	{
		boolean ivrOutbound = false;
		if(outBoundType == OutBoundType.IVR)
			ivrOutbound = true;
		return ivrOutbound;
	}
	
	
	
	public boolean isAgentOutbound()
	{
		boolean agentOutbound = false;
		if(outBoundType == OutBoundType.AGENT)
			agentOutbound = true;
		return agentOutbound;
	}
	
	
	
	/**
	 * True for any non-null type. Example: after setOutboundType(IVR), this and isIVROutbound
	 * return true while isPreviewOutbound and isAgentOutbound return false.
	 */
	public boolean isOutbound()
	{
		boolean outbound = false;
		if(outBoundType != null)
			outbound = true;
		return outbound;
	}
	
	
	
	/**
	 * Flips the flag only, without exchanging any originator or destination fields; two calls
	 * bring it back to false.
	 */
	public void toggleOrignatorAndDestinationSwapFlag()
	{
		originatorAndDestinationSwapped = !originatorAndDestinationSwapped;
	}
	
	
	
	public boolean isOrignatorAndDestinationSwapped() {
		return originatorAndDestinationSwapped;
	}
	
	
	
	/**
	 * reflectionToString lists fields found by reflection, including superclass fields, and by
	 * default skips static and transient ones, so call-tracking state such as connectedAgents does
	 * not appear.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
	
	
	
	/**
	 * Same conversion as getStartDateTime: the Calendar is normalized and kept, and a new
	 * Timestamp is returned, with null staying null.
	 */
	@Column(name = "enddatetime", nullable = false)
	public Timestamp getEndDateTime() {
		endDateTime = Util.convertToGMTCalendar(endDateTime);
		return endDateTime == null ? null : new Timestamp(endDateTime.getTimeInMillis());
	}
	
	
	
	public Integer getConnectTime() {
		return connectTime;
	}
	
	
	
	public String getCustomVariable1() {
		return customVariable1;
	}
	
	
	
	public String getCustomVariable2() {
		return customVariable2;
	}
	
	
	
	public String getCustomVariable3() {
		return customVariable3;
	}
	
	
	
	public String getCustomVariable10() {
		return customVariable10;
	}
	
	
	
	public String getCustomVariable9() {
		return customVariable9;
	}
	
	
	
	public String getCustomVariable8() {
		return customVariable8;
	}
	
	
	
	public String getCustomVariable7() {
		return customVariable7;
	}
	
	
	
	public String getCustomVariable6() {
		return customVariable6;
	}
	
	
	
	public String getCustomVariable5() {
		return customVariable5;
	}
	
	
	
	public String getCustomVariable4() {
		return customVariable4;
	}
	
	
	
	public Boolean getRedirect() {
		return redirect;
	}
	
	
	
	public Boolean getConference() {
		return conference;
	}
	
	
	
	public Boolean getTransfer() {
		return transfer;
	}
	
	
	
	public Boolean getFlowout() {
		return flowout;
	}
	
	
	
	public Boolean getMetServiceLevel() {
		return metServiceLevel;
	}
	
	
	
	/**
	 * Accepts null; writeObject then writes false in its place.
	 */
	public void setMetServiceLevel(Boolean metServiceLevel) {
		this.metServiceLevel = metServiceLevel;
	}
	
	
	
	public Long getApplicationTaskID() {
		return applicationTaskID;
	}
	
	
	
	public void setApplicationTaskID(Long applicationTaskID) {
		this.applicationTaskID = applicationTaskID;
	}
	
	
	
	public String getDestProtocolCallRef() {
		return destProtocolCallRef;
	}
	
	
	
	public String getOrigProtocolCallRef() {
		return origProtocolCallRef;
	}
	
	
	
	public void setDestProtocolCallRef(String destProtocolCallRef) {
		this.destProtocolCallRef = destProtocolCallRef;
	}
	
	
	
	public void setOrigProtocolCallRef(String origProtocolCallRef) {
		this.origProtocolCallRef = origProtocolCallRef;
	}
	
	
	
	public boolean isLastLeg() {
		return lastLeg;
	}
	
	
	
	public void setLastLeg(boolean lastLeg) {
		this.lastLeg = lastLeg;
	}
	
	
	
	/**
	 * Writes each persisted field in a fixed order that readObject reads back position by
	 * position, so any change here needs the same change at the same place in readObject. Null
	 * wrappers are written as defaults: -1 for IDs and connect time, false for flags and
	 * UNKNOWN_TYPE for the destination type. After a round trip, each null therefore becomes that
	 * default. startDateTime, endDateTime and contactCallDetailPK must be non-null here.
	 */
	private void writeObject(ObjectOutputStream out)
	    throws IOException
	{
		write(out, accountNumber);
		if(null == applicationID)
			out.writeInt(-1);
		else
			out.writeInt(applicationID.intValue());
		write(out, applicationName);
		if(null == applicationTaskID)
			out.writeLong(-1L);
		else
			out.writeLong(applicationTaskID.longValue());
		if(null == badCallTag)
			out.writeChar(78);
		else
			out.writeChar(badCallTag.charValue());
		write(out, calledNumber);
		write(out, callerEnteredDigits);
		if(null == campaignID)
			out.writeInt(-1);
		else
			out.writeInt(campaignID.intValue());
		if(null == conference)
			out.writeBoolean(false);
		else
			out.writeBoolean(conference.booleanValue());
		if(null == connectTime)
			out.writeInt(-1);
		else
			out.writeInt(connectTime.intValue());
		// The key parts go in the order nodeID, profileID, sessionSeqNum, sessionID, which differs
		// from the constructor's argument order; readObject follows this stream order.
		out.writeShort(contactCallDetailPK.getNodeID());
		out.writeInt(contactCallDetailPK.getProfileID());
		out.writeShort(contactCallDetailPK.getSessionSeqNum());
		out.writeLong(contactCallDetailPK.getSessionID());
		out.writeShort(contactDisposition);
		out.writeShort(contactType);
		write(out, customVariable1);
		write(out, customVariable2);
		write(out, customVariable3);
		write(out, customVariable4);
		write(out, customVariable5);
		write(out, customVariable6);
		write(out, customVariable7);
		write(out, customVariable8);
		write(out, customVariable9);
		write(out, customVariable10);
		write(out, destinationDN);
		if(null == destinationID)
			out.writeInt(-1);
		else
			out.writeInt(destinationID.intValue());
		if(null == destinationType)
			out.writeShort(UNKNOWN_TYPE);
		else
			out.writeShort(destinationType.shortValue());
		write(out, dispositionReason);
		out.writeLong(endDateTime.getTimeInMillis());
		// The constant 0 fills the gmtOffset slot instead of the field's value.
		out.writeShort(0);
		if(null == flowout)
			out.writeBoolean(false);
		else
			out.writeBoolean(flowout.booleanValue());
		if(null == metServiceLevel)
			out.writeBoolean(false);
		else
			out.writeBoolean(metServiceLevel.booleanValue());
		write(out, origCalledNumber);
		write(out, originatorDN);
		if(null == originatorID)
			out.writeInt(-1);
		else
			out.writeInt(originatorID.intValue());
		out.writeShort(originatorType);
		if(null == redirect)
			out.writeBoolean(false);
		else
			out.writeBoolean(redirect.booleanValue());
		out.writeLong(startDateTime.getTimeInMillis());
		if(null == transfer)
			out.writeBoolean(false);
		else
			out.writeBoolean(transfer.booleanValue());
		write(out, origProtocolCallRef);
		write(out, destProtocolCallRef);
		
		write(out,stitchingContactID);
		
		// lastLeg is a Boolean, so it is checked for null like the other flags.
		if(null == lastLeg)
			out.writeBoolean(false);
		else
			out.writeBoolean(lastLeg.booleanValue());
	}
	
	
	
	/**
	 * Reads fields back in the order writeObject wrote them. Fields not in the stream are not
	 * restored by this method. That covers every transient field, dlcID and callResult. Apart from
	 * connectedAgents and agentStates, which are recreated empty, those fields hold Java defaults
	 * (0, null, false) instead of their declared initializers.
	 */
	private void readObject(ObjectInputStream in)
	    throws IOException, ClassNotFoundException
	{
		accountNumber = read(in);
		// Wrappers are rebuilt with valueOf, so none of them is null after reading, even where the
		// source held null.
		applicationID = Integer.valueOf(in.readInt());
		applicationName = read(in);
		applicationTaskID = Long.valueOf(in.readLong());
		badCallTag = Character.valueOf(in.readChar());
		calledNumber = read(in);
		callerEnteredDigits = read(in);
		campaignID = Integer.valueOf(in.readInt());
		conference = Boolean.valueOf(in.readBoolean());
		connectTime = Integer.valueOf(in.readInt());
		// A fresh key is filled through its setters in the same order writeObject wrote the parts.
		contactCallDetailPK = new ContactCallDetailPK();
		contactCallDetailPK.setNodeID(in.readShort());
		contactCallDetailPK.setProfileID(in.readInt());
		contactCallDetailPK.setSessionSeqNum(in.readShort());
		contactCallDetailPK.setSessionID(in.readLong());
		contactDisposition = in.readShort();
		contactType = in.readShort();
		customVariable1 = read(in);
		customVariable2 = read(in);
		customVariable3 = read(in);
		customVariable4 = read(in);
		customVariable5 = read(in);
		customVariable6 = read(in);
		customVariable7 = read(in);
		customVariable8 = read(in);
		customVariable9 = read(in);
		customVariable10 = read(in);
		destinationDN = read(in);
		destinationID = Integer.valueOf(in.readInt());
		destinationType = Short.valueOf(in.readShort());
		dispositionReason = read(in);
		// Times arrive as epoch milliseconds and become Calendars again through
		// Util.convertToGMTCalendar, here given a long.
		endDateTime = Util.convertToGMTCalendar(in.readLong());
		gmtOffset = in.readShort();
		flowout = Boolean.valueOf(in.readBoolean());
		metServiceLevel = Boolean.valueOf(in.readBoolean());
		origCalledNumber = read(in);
		originatorDN = read(in);
		originatorID = Integer.valueOf(in.readInt());
		originatorType = in.readShort();
		redirect = Boolean.valueOf(in.readBoolean());
		startDateTime = Util.convertToGMTCalendar(in.readLong());
		transfer = Boolean.valueOf(in.readBoolean());
		origProtocolCallRef = read(in);
		destProtocolCallRef = read(in);
		stitchingContactID = read(in);
		lastLeg = Boolean.valueOf(in.readBoolean());
		// Field initializers of this Serializable class do not run during deserialization, so
		// without these lines both collections would be null and setConnectedAgent would throw.
		connectedAgents = new Vector(10);
		agentStates = new Hashtable(10);
	}
	
	
	
	/**
	 * Only sets gmtOffset to 0; the stored start and end times are left unchanged.
	 */
	@Override
	public void convertTimeToGMT() {
		setGmtOffset((short)0);
	}
	public void setDialingListID(int dlcID) {
		this.dlcID = dlcID;
	}
	
	public void setCallResult(short callResult)
	{
		this.callResult = callResult;
	}
	/**
	 * Returns -1 when dlcID is null, as it is after deserialization.
	 */
	public int getDialingListID() {
		return dlcID == null ? -1 : dlcID;
	}
	public short getCallResult() {
		return callResult;
	}
	
	
	
}
