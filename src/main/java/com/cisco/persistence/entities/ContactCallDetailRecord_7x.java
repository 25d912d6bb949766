/*
 * Holds one row of the contactcalldetail table as a JPA entity keyed by an embedded
 * ContactCallDetailPK, together with transient per-call tracking state that is never persisted.
 * Callers fill the row through setters, several of which cap string length: 40 characters are kept
 * from the front, and the disposition reason keeps its last 100. Agents are tracked with
 * setConnectedAgent, removeConnectedAgent and setAgentDisconnected. Java serialization is
 * hand-written: writeObject emits 41 values in a fixed order, using sentinels for nulls, and
 * readObject must consume them in exactly that order. convertTimeToGMT, equals and hashCode
 * delegate time conversion, field comparison and hashing to Util helpers.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Two kinds of state live here. Persisted columns are written through JPA and through the custom
 * stream, while transient fields only steer per-call processing in memory.
 */
@Entity
@Table(name = "contactcalldetail")
public class ContactCallDetailRecord_7x implements HistoricalRecord, Serializable {
    /**
     * The stream body comes from writeObject and readObject rather than default field
     * serialization, so this id does not describe that layout. Any change to the written sequence
     * has to be mirrored by hand in readObject.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until the six-argument constructor or readObject assigns it. toString, writeObject and
     * the key part of equals and hashCode all read it, so a record made with the no-arg
     * constructor needs its key set before those are used.
     */
    @EmbeddedId
    protected ContactCallDetailPK contactCallDetailPK = null;

    /**
     * Disposition value 1; contactDisposition starts at this same number.
     */
    public static final transient byte ABANDONED = 1;

    /**
    * Destination type used when the destination is unknown.
    */
    public static final transient byte UNKNOWN_TYPE = 3;

    /**
     * Persisted columns use -1 as the "not set" value for ids and counts, "" for strings, 'N' for
     * badCallTag and false for the flags. writeObject reuses the same sentinels when a wrapper
     * field is null.
     */
    @Column(name = "contacttype", nullable = false)
    private short contactType = 0;

    @Column(name = "contactdisposition", nullable = false)
    private short contactDisposition = 1;

    @Column(name = "dispositionreason")
    private String dispositionReason = "";

    @Column(name = "originatortype", nullable = false)
    private short originatorType = 0;

    @Column(name = "originatorid")
    private Integer originatorID = -1;

    @Column(name = "originatordn")
    private String originatorDN = "";

    /**
     * Starts at UNKNOWN_TYPE; writeObject also writes UNKNOWN_TYPE when this field is null.
     */
    @Column(name = "destinationtype")
    private Short destinationType = (short) UNKNOWN_TYPE;

    @Column(name = "destinationid")
    private Integer destinationID = -1;

    @Column(name = "destinationdn")
    private String destinationDN = "";

    @Column(name = "startdatetime", nullable = false)
    private Timestamp startDateTime = null;

    @Column(name = "enddatetime", nullable = false)
    private Timestamp endDateTime = null;

    @Column(name = "gmtoffset", nullable = false)
    private short gmtOffset = 0;

    /**
     * Declared as a Short, so its range is -32768 to 32767; -1 marks "no connect time".
     */
    @Column(name = "connecttime")
    private Short connectTime = (short) -1;

    @Column(name = "callednumber")
    private String calledNumber = "";

    @Column(name = "origcallednumber")
    private String origCalledNumber = "";

    @Column(name = "applicationtaskid")
    private Long applicationTaskID = -1L;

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

    /**
     * The Java transient keyword keeps these fields out of the JPA mapping and out of the stream.
     * A deserialized record skips these initializers. contactID is 0, the flags are false, and
     * contactIDStr is null until assigned again, while readObject recreates connectedAgents and
     * agentStates empty.
     */
    private transient boolean outbound = false;

    /**
     * Cap for the ten custom variables, accountNumber and callerEnteredDigits; longer inputs keep
     * their first 40 characters.
     */
    private static final transient int CUSTOM_VAR_LENGTH = 40;

    /**
     * Cap for dispositionReason; unlike CUSTOM_VAR_LENGTH, longer inputs keep their last 100
     * characters.
     */
    private static final transient int EXCEPTION_LENGTH = 100;

    /**
     * Identifiers supplied alongside the key but not part of it. They are not compared in equals
     * or summed in hashCode, and contactIDStr is not written to the stream either.
     */
    private transient int contactID = -1;

    private transient String contactIDStr = "";

    /**
     * Independent of startDateTime: setting one never updates the other, and only startDateTime is
     * persisted.
     */
    private transient long startDateTimeMilliSec = 0L;

    private transient boolean destinationPresent = false;

    /**
     * Separate from the persisted conference column; setIsConference does not touch conference,
     * and neither setter touches the other.
     */
    private transient boolean isConference = false;

    // To store the connected agents
    private transient Vector connectedAgents = new Vector(10);

    /**
     * mismatch, ccdrAfterRedirect, disconnected, transformedEv and outbound are one-way flags:
     * their setters take no argument and only ever set true, and no method here clears them.
     */
    private transient boolean mismatch = false;

    private transient boolean ccdrAfterRedirect = false;

    private transient boolean disconnected = false;

    /**
     * Hashtable keyed by Integer resource ID. Only the presence of keys matters, because
     * getAgentsDisconnected checks for emptiness and never reads the stored Boolean values.
     */
    private transient Map agentStates = new Hashtable(10);

    private transient boolean transformedEv = false;

    /**
     * Leaves the key null and every field at its initializer; a key must be supplied before
     * toString or writeObject is called.
     */
    public ContactCallDetailRecord_7x() {
    }

    /**
    * Constructs a new ContactCallDetailRecord object with the session ID and
    * session sequence number given.
    * 
    * @param sessionID Session ID of the ContactCallDetailPK
    * @param sessionSeqNum Session Sequence number of the ContactCallDetailPK
    * @param nodeID contact node ID
    * @param profileID contact profile ID
    * @param contactID contact ID
    * @param contactIDStr multimedia contact id in String format
    */
    public ContactCallDetailRecord_7x(
        final long sessionID,
        final short sessionSeqNum,
        final short nodeID,
        final int profileID,
        final int contactID,
        final String contactIDStr) {
        // The key is built from session ID, sequence number, node ID and profile ID. readObject
        // later fills the same four parts through setters in a different order: node, profile,
        // sequence, session.
        this.contactCallDetailPK =
            new ContactCallDetailPK(sessionID, sessionSeqNum, nodeID, profileID);
        this.contactID = contactID;
        this.contactIDStr = contactIDStr;
    }

    public ContactCallDetailPK getContactCallDetailPK() {
        return contactCallDetailPK;
    }

    /**
    * Sets the contact type to be saved in the contact_call_detail table.
    * 
    * @param contactType
    *            contact type
    */
    public void setContactType(final short contactType) {
        this.contactType = contactType;
    }

    public short getContactType() {
        return contactType;
    }

    /**
    * Sets the ccdr.setContactDisposition to be saved in the
    * contact_call_detail table.
    * 
    * @param contactDisposition
    *            contact disposition
    */
    public void setContactDisposition(final short contactDisposition) {
        this.contactDisposition = contactDisposition;
    }

    public short getContactDisposition() {
        return contactDisposition;
    }

    /**
    * Set the disposition type to be saved in the contact_call_detail table.
    * Disposition reason column is 100 characters long, if the length of
    * disposition reason exceeds than 100 characters, only the last 100
    * characters of the disposition reason will be stored.
    * 
    * @param dispositionReason type of the disposition.
    */
    public void setDispositionReason(String dispositionReason) {
        // A null reason skips the trim and is stored as null, whereas the custom-variable setters
        // ignore null. Example: a 130-character reason gives substring(30), keeping characters 30
        // to 129, which is the last 100.
        if ((dispositionReason != null) && (dispositionReason.length() > EXCEPTION_LENGTH)) {
            final String temp = dispositionReason.substring(dispositionReason.length()
                - EXCEPTION_LENGTH);
            dispositionReason = temp;
        }
        this.dispositionReason = dispositionReason;
    }

    public String getDispositionReason() {
        return dispositionReason;
    }

    /**
    * Set the originator type to be saved in the contact_call_detail table.
    * 
    * @param originatorType originator type
    */
    public void setOriginatorType(final short originatorType) {
        this.originatorType = originatorType;
    }

    public short getOriginatorType() {
        return originatorType;
    }

    /**
    * Set the originator id to be saved in the contact_call_detail table.
    * 
    * @param originatorID the agent or the remote client id.
    */
    public void setOriginatorID(final Integer originatorID) {
        this.originatorID = originatorID;
    }

    public Integer getOriginatorID() {
        return originatorID;
    }

    /**
    * Set the originator DN to be saved in the contact_call_detail table.
    * 
    * @param originatorDN the agent DN.
    */
    public void setOriginatorDN(final String originatorDN) {
        this.originatorDN = originatorDN;
    }

    public String getOriginatorDN() {
        return originatorDN;
    }

    /**
    * Set the destination type to be saved in the contact_call_detail table.
    * 
    * @param destinationType the destination type on which the contact is ended.
    */
    public void setDestinationType(final short destinationType) {
        // The primitive argument is boxed into the Short field, so this setter can never store
        // null.
        this.destinationType = destinationType;
    }

    /**
     * Unboxes the Short field, so it throws NullPointerException if the field ever holds null.
     */
    public short getDestinationType() {
        return destinationType;
    }

    /**
    * Set the destination ID to be saved in the contact_call_detail table.
    * 
    * @param destinationID the last agent that handled the contact.
    */
    public void setDestinationID(final Integer destinationID) {
        this.destinationID = destinationID;
    }

    public Integer getDestinationID() {
        return destinationID;
    }

    /**
    * Set the destination DN to be saved in the contact_call_detail table.
    * 
    * @param destinationDN the last agent that handled the contact.
    */
    public void setDestinationDN(final String destinationDN) {
        this.destinationDN = destinationDN;
    }

    public String getDestinationDN() {
        return destinationDN;
    }

    /**
    * Set the contact start time to be saved in the contact_call_detail table.
    * 
    * @param startDateTime time the contact was started.
    */
    public void setStartDateTime(final Timestamp startDateTime) {
        this.startDateTime = startDateTime;

    }

    public Timestamp getStartDateTime() {
        return this.startDateTime;
    }

    /**
    * Set the contact start time to be saved in the contact_call_detail table.
    * 
    * @param startDateTimeMillSec time the contact was started in milli seconds.
    */
    public void setStartDateTimeMilliSec(final long startDateTimeMillSec) {
        // Only this transient millisecond value changes; the persisted startDateTime Timestamp is
        // left untouched.
        this.startDateTimeMilliSec = startDateTimeMillSec;
    }

    public long getStartDateTimeMilliSec() {
        return this.startDateTimeMilliSec;
    }

    /**
    * Set the contact end time to be saved in the contact_call_detail table.
    * 
    * @param endDateTime time the contact was ended.
    */
    public void setEndDateTime(final Timestamp endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
    * Set the GmT Offset to be saved in the contact_call_detail table.
    * 
    * @param gmtOffset GMT offset
    */
    public void setGmtOffset(final short gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    public short getGmtOffset() {
        return this.gmtOffset;
    }

    /**
    * Set the connect time to be saved in the contact_call_detail table.
    * 
    * @param connectTime time the contact was connected.
    */
    public void setConnectTime(final Short connectTime) {
        this.connectTime = connectTime;
    }

    /**
    * Set the called number to be saved in the contact_call_detail table.
    * 
    * @param calledNumber number that was dialed
    */
    public void setCalledNumber(final String calledNumber) {
        this.calledNumber = calledNumber;
    }

    public String getCalledNumber() {
        return calledNumber;
    }

    /**
    * Set the original called number to be saved in the contact_call_detail
    * table.
    * 
    * @param origCalledNumber the call was originally called
    */
    public void setOrigCalledNumber(final String origCalledNumber) {
        this.origCalledNumber = origCalledNumber;
    }

    public String getOrigCalledNumber() {
        return origCalledNumber;
    }

    /**
    * Set the application Id to be saved in the contact_call_detail table.
    * 
    * @param applicationID application identification number
    */
    public void setApplicationID(final Integer applicationID) {
        this.applicationID = applicationID;
    }

    public Integer getApplicationID() {
        return applicationID;
    }

    /**
    * Set the application name to be saved in the contact_call_detail table.
    * 
    * @param applicationName application name
    */
    public void setApplicationName(final String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    /**
     * True once applicationID has been set to anything other than the -1 default. Unboxing throws
     * NullPointerException if applicationID is null.
     */
    public boolean appInfoPresent() {
        return applicationID.intValue() != -1;
    }

    /**
     * A flag set only through setDestinationPresent; it is not derived from destinationID or
     * destinationType.
     */
    public boolean destinationPresent() {
        return destinationPresent;
    }

    public void setDestinationPresent(final boolean destPresent) {
        destinationPresent = destPresent;
    }

    /**
     * A null argument leaves the previous value in place. A longer string is cut to its first 40
     * characters; for example, 55 characters keep indexes 0 to 39. setCustomVariable2 through
     * setCustomVariable10 follow the same rule for their own fields.
     */
    public void setCustomVariable1(String cv1) {
        if (cv1 != null) {
            if (cv1.length() > CUSTOM_VAR_LENGTH) {
                cv1 = cv1.substring(0, CUSTOM_VAR_LENGTH);
            }

            this.customVariable1 = cv1;
        }

    }

    public void setCustomVariable2(String cv2) {
        if (cv2 != null) {
            if (cv2.length() > CUSTOM_VAR_LENGTH) {
                cv2 = cv2.substring(0, CUSTOM_VAR_LENGTH);
            }

            this.customVariable2 = cv2;
        }
    }

    public void setCustomVariable3(String cv3) {
        if (cv3 != null) {
            if (cv3.length() > CUSTOM_VAR_LENGTH) {
                cv3 = cv3.substring(0, CUSTOM_VAR_LENGTH);
            }

            this.customVariable3 = cv3;
        }
    }

    public void setCustomVariable4(String cv4) {
        if (cv4 != null) {
            if (cv4.length() > CUSTOM_VAR_LENGTH) {
                cv4 = cv4.substring(0, CUSTOM_VAR_LENGTH);
            }

            this.customVariable4 = cv4;
        }
    }

    public void setCustomVariable5(String cv5) {
        if (cv5 != null) {
            if (cv5.length() > CUSTOM_VAR_LENGTH) {
                cv5 = cv5.substring(0, CUSTOM_VAR_LENGTH);
            }

            this.customVariable5 = cv5;
        }
    }

    public void setCustomVariable6(String cv6) {
        if (cv6 != null) {
            if (cv6.length() > CUSTOM_VAR_LENGTH) {
                cv6 = cv6.substring(0, CUSTOM_VAR_LENGTH);
            }

            this.customVariable6 = cv6;
        }
    }

    public void setCustomVariable7(String cv7) {
        if (cv7 != null) {
            if (cv7.length() > CUSTOM_VAR_LENGTH) {
                cv7 = cv7.substring(0, CUSTOM_VAR_LENGTH);
            }
            this.customVariable7 = cv7;
        }
    }

    public void setCustomVariable8(String cv8) {
        if (cv8 != null) {
            if (cv8.length() > CUSTOM_VAR_LENGTH) {
                cv8 = cv8.substring(0, CUSTOM_VAR_LENGTH);
            }
            this.customVariable8 = cv8;
        }
    }

    public void setCustomVariable9(String cv9) {
        if (cv9 != null) {
            if (cv9.length() > CUSTOM_VAR_LENGTH) {
                cv9 = cv9.substring(0, CUSTOM_VAR_LENGTH);
            }
            this.customVariable9 = cv9;
        }
    }

    public void setCustomVariable10(String cv10) {
        if (cv10 != null) {
            if (cv10.length() > CUSTOM_VAR_LENGTH) {
                cv10 = cv10.substring(0, CUSTOM_VAR_LENGTH);
            }
            this.customVariable10 = cv10;
        }
    }

    /**
    * Set the account number to be saved in the contact_call_detail table.
    * Account number column is 40 characters long, if the length of account
    * number exceeds 40 characters only the first 40 characters of account ID
    * will be stored.
    * 
    * @param accountID an account identifier
    */
    public void setAccountNumber(String accountID) {
        // A null accountID is ignored and the current value is kept.
        if (accountID != null) {
            if (accountID.length() > CUSTOM_VAR_LENGTH) {
                accountID = accountID.substring(0, CUSTOM_VAR_LENGTH);
            }

            this.accountNumber = accountID;
        }

    }

    /**
    * Set the caller entered digits.
    * 
    * @param callerEnteredDigits
    *            CED
    */
    public void setCallerEnteredDigits(String callerEnteredDigits) {
        // A null argument keeps the current value; otherwise the first 40 characters are stored.
        if (callerEnteredDigits != null) {
            if (callerEnteredDigits.length() > CUSTOM_VAR_LENGTH) {
                callerEnteredDigits =
                    callerEnteredDigits.substring(0, CUSTOM_VAR_LENGTH);
            }

            this.callerEnteredDigits = callerEnteredDigits;
        }
    }

    /**
    * Add an agent who may be connected.
    * 
    * @param rsrcID
    *            resource ID of the agent to disconnect
    */
    public void setConnectedAgent(final int rsrcID) {
        // Adds the ID to both collections. The Vector takes duplicates, but the map holds one
        // entry per ID, so adding 7 twice puts two entries in the Vector and one key in the map.
        final Integer i = rsrcID;
        this.connectedAgents.addElement(i);
        agentStates.put(i, Boolean.FALSE); // in progress
    }

    /**
    * Remove an agent who disconnected.
    * 
    * @param rsrcID
    *            resource ID of the agent to disconnect
    */
    public void removeConnectedAgent(final int rsrcID) {
        // Touches only connectedAgents, so a removed agent still counts in getAgentsDisconnected
        // until setAgentDisconnected runs for it.
        final Integer i = rsrcID;
        // removeElement matches by equals and removes only the first occurrence, so an ID added
        // twice needs two removals. trimToSize then shrinks the capacity to the remaining count.
        this.connectedAgents.removeElement(i);
        this.connectedAgents.trimToSize();
    }

    /**
    * Get an array of connected agents.
    * 
    * @return connected agents
    */
    public int[] getConnectedAgents() {
        // Copies the IDs into a new array in insertion order, so writing to the array does not
        // change the record. With no agents the array has length 0.
        final int size = this.connectedAgents.size();
        final int[] list = new int[size];
        for (int i = 0; i < size; i++) {
            final Integer ca = (Integer) this.connectedAgents.elementAt(i);
            list[i] = ca.intValue();
        }
        return list;
    }

    public void setAgentDisconnected(final int rsrcID) {
        final Integer i = rsrcID;
        // Clears the agent from agentStates only; removing an ID that is absent does nothing.
        this.agentStates.remove(i);
    }

    /**
    * Returns true if all the connected agents are removed from the agentStates
    * when get disconnected is true.
    * 
    * @return true or false.
    */
    public boolean getAgentsDisconnected() {
        // Also true when no agent was ever added, because an empty map has size 0.
        return this.agentStates.size() == 0;
    }

    public void setDisconnected() {
        this.disconnected = true;
    }

    public boolean getDisconnected() {
        return this.disconnected;
    }

    public boolean getIsConference() {
        return this.isConference;
    }

    public void setIsConference(final boolean isConference) {
        this.isConference = isConference;
    }

    /**
     * These Boolean setters accept null. writeObject then writes false in its place, so after a
     * round trip the field reads false.
     */
    public void setTransfer(final Boolean transfer) {
        this.transfer = transfer;
    }

    public void setRedirect(final Boolean redirect) {
        this.redirect = redirect;
    }

    public void setConference(final Boolean conference) {
        this.conference = conference;
    }

    public void setFlowout(final Boolean flowout) {
        this.flowout = flowout;
    }

    public int getContactID() {
        return this.contactID;
    }

    public void setContactID(final int contactID) {
        this.contactID = contactID;
    }

    public String getContactIDStr() {
        return this.contactIDStr;
    }

    public void setContactIDStr(final String contactIDStr) {
        this.contactIDStr = contactIDStr;
    }

    public void setMismatch() {
        this.mismatch = true;
    }

    public boolean getMismatch() {
        return this.mismatch;
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public String getCallerEnteredDigits() {
        return callerEnteredDigits;
    }

    /**
     * A null tag is written to the stream as 'N', the same value as the field's initial value.
     */
    public void setBadCallTag(final Character badCallTag) {
        this.badCallTag = badCallTag;
    }

    public Character getBadCallTag() {
        return badCallTag;
    }

    public void setCcdrAfterRedirect() {
        this.ccdrAfterRedirect = true;
    }

    public boolean getCcdrAfterRedirect() {
        return this.ccdrAfterRedirect;
    }

    public void setTransformedEv() {
        this.transformedEv = true;
    }

    public boolean getTransformedEv() {
        return this.transformedEv;
    }

    public Integer getCampaignID() {
        return campaignID;
    }

    public void setCampaignID(final Integer campaignID) {
        this.campaignID = campaignID;
    }

    public boolean isOutbound() {
        return outbound;
    }

    public void setOutbound() {
        this.outbound = true;
    }

    @Override
    public String toString() {
        // Dereferences contactCallDetailPK, so it throws NullPointerException on a record without
        // a key. It prints the persisted fields plus contactID and transformedEv, but leaves out
        // badCallTag, metServiceLevel, contactIDStr and the other transient flags.
        final StringBuffer stb = new StringBuffer();
        stb.append("CCDR: sessionID=");
        stb.append(contactCallDetailPK.getSessionID());
        stb.append(", sessionSeqNum=");
        stb.append(contactCallDetailPK.getSessionSeqNum());
        stb.append(", nodeID=");
        stb.append(contactCallDetailPK.getNodeID());
        stb.append(", contactID=");
        stb.append(contactID);
        stb.append(", contactType=");
        stb.append(contactType);
        stb.append(", contactDisposition=");
        stb.append(contactDisposition);
        stb.append(", dispositionReason=");
        stb.append(dispositionReason);
        stb.append(", profileID=");
        stb.append(contactCallDetailPK.getProfileID());
        stb.append(", originatorType=");
        stb.append(originatorType);
        stb.append(", originatorID=");
        stb.append(originatorID);
        stb.append(", originatorDN=");
        stb.append(originatorDN);
        stb.append(", destinationType=");
        stb.append(destinationType);
        stb.append(", destinationID=");
        stb.append(destinationID);
        stb.append(", destinationDN=");
        stb.append(destinationDN);
        stb.append(", startDateTime=");
        stb.append(startDateTime);
        stb.append(", endDateTime=");
        stb.append(endDateTime);
        stb.append(", gmtOffset=");
        stb.append(gmtOffset);
        stb.append(", connectTime=");
        stb.append(connectTime);
        stb.append(", calledNumber=");
        stb.append(calledNumber);
        stb.append(", origCalledNumber=");
        stb.append(origCalledNumber);
        stb.append(", transfer=");
        stb.append(transfer);
        stb.append(", conference=");
        stb.append(conference);
        stb.append(", redirect=");
        stb.append(redirect);
        stb.append(", flowout=");
        stb.append(flowout);
        stb.append(", transformedEv=");
        stb.append(transformedEv);
        stb.append(", applicationTaskID=");
        stb.append(applicationTaskID);
        stb.append(", applicationID=");
        stb.append(applicationID);
        stb.append(", applicationName=");
        stb.append(applicationName);
        stb.append(", customVariable1=");
        stb.append(customVariable1);
        stb.append(", customVariable2=");
        stb.append(customVariable2);
        stb.append(", customVariable3=");
        stb.append(customVariable3);
        stb.append(", customVariable4=");
        stb.append(customVariable4);
        stb.append(", customVariable5=");
        stb.append(customVariable5);
        stb.append(", customVariable6=");
        stb.append(customVariable6);
        stb.append(", customVariable7=");
        stb.append(customVariable7);
        stb.append(", customVariable8=");
        stb.append(customVariable8);
        stb.append(", customVariable9=");
        stb.append(customVariable9);
        stb.append(", customVariable10=");
        stb.append(customVariable10);
        stb.append(", accountNumber=");
        stb.append(accountNumber);
        stb.append(", callerEnteredDigits=");
        stb.append(callerEnteredDigits);
        stb.append(", campaignID=");
        stb.append(campaignID);
        return stb.toString();
    }

    public Timestamp getEndDateTime() {
        return endDateTime;
    }

    public Short getConnectTime() {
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

    public void setMetServiceLevel(final Boolean metServiceLevel) {
        this.metServiceLevel = metServiceLevel;
    }

    public Long getApplicationTaskID() {
        return applicationTaskID;
    }

    public void setApplicationTaskID(final Long applicationTaskID) {
        this.applicationTaskID = applicationTaskID;
    }

    /**
     * Writes the 41 values in the order readObject expects. contactCallDetailPK, endDateTime and
     * startDateTime are dereferenced without null checks, so all three must be set before
     * serializing. Times go out as epoch milliseconds. Step 32 writes a constant 0 where gmtOffset
     * belongs, so the stored offset never reaches the stream.
     */
    private void writeObject(final ObjectOutputStream out)
        throws IOException {
        // 1
        write(out, this.accountNumber);

        // 2
        if (null == this.applicationID) {
            // A null Integer becomes -1, the field's unset value, because writeInt needs a
            // primitive. Step 37 handles originatorID the same way.
            out.writeInt(-1);
        } else {
            out.writeInt(this.applicationID);
        }

        // 3
        write(out, this.applicationName);

        // 4
        if (null == this.applicationTaskID) {
            out.writeLong(-1);
        } else {
            out.writeLong(this.applicationTaskID);
        }

        // 5
        if (null == this.badCallTag) {
            // writeChar needs a primitive, so a null tag is sent as 'N'.
            out.writeChar('N');
        } else {
            out.writeChar(this.badCallTag);
        }

        // 6
        this.write(out, this.calledNumber);

        // 7
        this.write(out, this.callerEnteredDigits);

        // 8
        if (null == this.campaignID) {
            out.writeInt(-1);
        } else {
            out.writeInt(this.campaignID);
        }

        // 9
        if (null == this.conference) {
            out.writeBoolean(false);
        } else {
            out.writeBoolean(this.conference);
        }

        // 10
        if (null == this.connectTime) {
            // A null connectTime is written as -1, matching the field's initial value.
            out.writeShort(-1);
        } else {
            out.writeShort(this.connectTime);
        }

        // 11
        out.writeShort(this.contactCallDetailPK.getNodeID());

        // 12
        out.writeInt(this.contactCallDetailPK.getProfileID());

        // 13
        out.writeShort(this.contactCallDetailPK.getSessionSeqNum());

        // 14
        out.writeLong(this.contactCallDetailPK.getSessionID());

        // 15
        out.writeShort(this.contactDisposition);

        // 16
        out.writeShort(this.contactType);

        // 17
        this.write(out, this.customVariable1);

        // 18
        this.write(out, this.customVariable2);

        // 19
        this.write(out, this.customVariable3);

        // 20
        this.write(out, this.customVariable4);

        // 21
        this.write(out, this.customVariable5);

        // 22
        this.write(out, this.customVariable6);

        // 23
        this.write(out, this.customVariable7);

        // 24
        this.write(out, this.customVariable8);

        // 25
        this.write(out, this.customVariable9);

        // 26
        this.write(out, this.customVariable10);

        // 27
        this.write(out, this.destinationDN);

        // 28
        if (null == this.destinationID) {
            out.writeInt(-1);
        } else {
            out.writeInt(this.destinationID);
        }

        // 29
        if (null == this.destinationType) {
            // A null destination type is written as UNKNOWN_TYPE, the same value the field starts
            // with.
            out.writeShort(UNKNOWN_TYPE);
        } else {
            out.writeShort(this.destinationType);
        }

        // 30
        this.write(out, this.dispositionReason);

        // 31
        out.writeLong(this.endDateTime.getTime());

        // 32
        out.writeShort(0);

        // 33
        if (null == this.flowout) {
            // Steps 33 and 34 write null flags as false, as steps 9, 39 and 41 do for their flags.
            out.writeBoolean(false);
        } else {
            out.writeBoolean(this.flowout);
        }

        // 34
        if (null == this.metServiceLevel) {
            out.writeBoolean(false);
        } else {
            out.writeBoolean(this.metServiceLevel);
        }

        // 35
        this.write(out, this.origCalledNumber);

        // 36
        this.write(out, this.originatorDN);

        // 37
        if (null == this.originatorID) {
            out.writeInt(-1);
        } else {
            out.writeInt(this.originatorID);
        }

        // 38
        out.writeShort(this.originatorType);

        // 39
        if (null == this.redirect) {
            out.writeBoolean(false);
        } else {
            out.writeBoolean(this.redirect);
        }

        // 40
        out.writeLong(this.startDateTime.getTime());

        // 41
        if (null == this.transfer) {
            out.writeBoolean(false);
        } else {
            out.writeBoolean(this.transfer);
        }
    }

    /**
     * Reads back the layout of writeObject step for step; any change to one method needs the same
     * change to the other. An id or time written as -1 for null comes back as -1, not null.
     * Transient fields other than connectedAgents and agentStates, which are recreated empty,
     * keep JVM defaults.
     */
    private void readObject(final ObjectInputStream in)
        throws IOException, ClassNotFoundException {
        // 1
        this.accountNumber = read(in);

        // 2
        this.applicationID = in.readInt();

        // 3
        this.applicationName = read(in);

        // 4
        this.applicationTaskID = in.readLong();

        // 5
        this.badCallTag = in.readChar();

        // 6
        this.calledNumber = read(in);

        // 7
        this.callerEnteredDigits = read(in);

        // 8
        this.campaignID = in.readInt();

        // 9
        this.conference = in.readBoolean();

        // 10
        this.connectTime = in.readShort();

        // A fresh key object is needed because the key field is not restored by default
        // serialization. Its parts are then filled in stream order: node, profile, sequence
        // number, session.
        this.contactCallDetailPK = new ContactCallDetailPK();
        // 11
        this.contactCallDetailPK.setNodeID(in.readShort());

        // 12
        this.contactCallDetailPK.setProfileID(in.readInt());

        // 13
        this.contactCallDetailPK.setSessionSeqNum(in.readShort());

        // 14
        this.contactCallDetailPK.setSessionID(in.readLong());

        // 15
        this.contactDisposition = in.readShort();

        // 16
        this.contactType = in.readShort();

        // 17
        this.customVariable1 = read(in);

        // 18
        this.customVariable2 = read(in);

        // 19
        this.customVariable3 = read(in);

        // 20
        this.customVariable4 = read(in);

        // 21
        this.customVariable5 = read(in);

        // 22
        this.customVariable6 = read(in);

        // 23
        this.customVariable7 = read(in);

        // 24
        this.customVariable8 = read(in);

        // 25
        this.customVariable9 = read(in);

        // 26
        this.customVariable10 = read(in);

        // 27
        this.destinationDN = read(in);

        // 28
        this.destinationID = in.readInt();

        // 29
        this.destinationType = in.readShort();

        // 30
        this.dispositionReason = read(in);

        // 31
        Date dateTime = Util.convertToGmt(new Date(in.readLong()));
        // The stored end time is whatever Util.convertToGmt returns for the written instant, not
        // the raw written milliseconds. The next value read, step 32, is always the 0 that
        // writeObject emitted, so gmtOffset comes back as 0.
        this.endDateTime = new Timestamp(dateTime.getTime());

        // 32
        this.gmtOffset = in.readShort();

        // 33
        this.flowout = in.readBoolean();

        // 34
        this.metServiceLevel = in.readBoolean();

        // 35
        this.origCalledNumber = read(in);

        // 36
        this.originatorDN = read(in);

        // 37
        this.originatorID = in.readInt();

        // 38
        this.originatorType = in.readShort();

        // 39
        this.redirect = in.readBoolean();

        // 40
        dateTime = Util.convertToGmt(new Date(in.readLong()));
        // The start time goes through the same Util.convertToGmt step as the end time before it is
        // wrapped back into a Timestamp.
        this.startDateTime = new Timestamp(dateTime.getTime());

        // 41
        this.transfer = in.readBoolean();

        // Field initializers do not run during deserialization. Without these two lines both
        // collections would be null, and setConnectedAgent, getConnectedAgents and
        // getAgentsDisconnected would throw NullPointerException.
        this.connectedAgents = new Vector(10);
        this.agentStates = new Hashtable(10);
    }

    /**
     * Each string is written as an int marker followed by an optional UTF payload, and read()
     * reverses it. For example, "abc" writes 3 and then writeUTF("abc"), "" writes only 0, and
     * null writes only -1. The marker counts chars, while writeUTF carries its own byte length and
     * throws UTFDataFormatException above 65535 encoded bytes.
     */
    private void write(final ObjectOutputStream out, final String value)
        throws IOException {
        if (value == null) {
            out.writeInt(-1);
        } else {
            final int size = value.length();
            out.writeInt(size);
            // An empty string writes no UTF payload, so read() must return "" for a marker of 0
            // without reading further.
            if (size > 0) {
                out.writeUTF(value);
            }
        }
    }

    private String read(final ObjectInputStream in)
        throws IOException {
        // The marker only selects a branch: -1 gives null, 0 gives "", and any other value reads
        // one UTF string whose length comes from the UTF data itself.
        final int size = in.readInt();
        if (size == -1) {
            return null;
        }
        if (size == 0) {
            return "";
        }
        return in.readUTF();
    }

    /*
    * (non-Javadoc)
    * 
    * @see
    * com.cisco.persistence.entities.HistoricalRecord#convertTimeToGMT()
    */
    @Override
    public void convertTimeToGMT() {
        // The offset is zeroed first, then each time is passed through Util.convertToGmt and
        // wrapped in a new Timestamp built from its milliseconds. Both times must be set, since
        // each is handed to convertToGmt and then dereferenced.
        setGmtOffset((short) 0);

        Date startDateTime = this.getStartDateTime();
        startDateTime = Util.convertToGmt(startDateTime);
        this.setStartDateTime(new Timestamp(startDateTime.getTime()));

        Date endDateTime = this.getEndDateTime();
        endDateTime = Util.convertToGmt(endDateTime);
        this.setEndDateTime(new Timestamp(endDateTime.getTime()));
    }

    /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#equals(java.lang.Object)
    */
    @Override
    public boolean equals(final Object object) {
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(object instanceof ContactCallDetailRecord_7x)) {
            return false;
        }
        final ContactCallDetailRecord_7x other =
            (ContactCallDetailRecord_7x) object;

        // Compares the key and every persisted column through Util.compare. Transient state such
        // as contactID, the agent collections and the flags is ignored, so two records that differ
        // only there are equal.
        return (Util.compare(other.contactCallDetailPK, contactCallDetailPK))
            && (other.contactType == contactType)
            && (other.contactDisposition == contactDisposition)
            && Util.compare(other.dispositionReason, dispositionReason)
            && (other.originatorType == originatorType)
            && Util.compare(other.originatorID, originatorID)
            && Util.compare(other.originatorDN, originatorDN)
            && Util.compare(other.destinationType, destinationType)
            && Util.compare(other.destinationID, destinationID)
            && Util.compare(other.destinationDN, destinationDN)
            && Util.compare(other.startDateTime, startDateTime)
            && Util.compare(other.endDateTime, endDateTime)
            && Util.compare(other.gmtOffset, gmtOffset)
            && Util.compare(other.connectTime, connectTime)
            && Util.compare(other.calledNumber, calledNumber)
            && Util.compare(other.origCalledNumber, origCalledNumber)
            && Util.compare(other.applicationTaskID, applicationTaskID)
            && Util.compare(other.applicationID, applicationID)
            && Util.compare(other.applicationName, applicationName)
            && Util.compare(other.customVariable1, customVariable1)
            && Util.compare(other.customVariable2, customVariable2)
            && Util.compare(other.customVariable3, customVariable3)
            && Util.compare(other.customVariable4, customVariable4)
            && Util.compare(other.customVariable5, customVariable5)
            && Util.compare(other.customVariable6, customVariable6)
            && Util.compare(other.customVariable7, customVariable7)
            && Util.compare(other.customVariable8, customVariable8)
            && Util.compare(other.customVariable9, customVariable9)
            && Util.compare(other.customVariable10, customVariable10)
            && Util.compare(other.accountNumber, accountNumber)
            && Util.compare(other.callerEnteredDigits, callerEnteredDigits)
            && Util.compare(other.badCallTag, badCallTag)
            && Util.compare(other.transfer, transfer)
            && Util.compare(other.conference, conference)
            && Util.compare(other.redirect, redirect)
            && Util.compare(other.flowout, flowout)
            && Util.compare(other.metServiceLevel, metServiceLevel)
            && Util.compare(other.campaignID, campaignID);
    }

    /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#hashCode()
    */
    @Override
    public int hashCode() {
        // Sums Util.getHash over the key and persisted fields, leaving out callerEnteredDigits,
        // which equals does compare. Because addition is commutative and int overflow wraps, the
        // order of terms does not affect the result.
        int hash = 0;
        hash += Util.getHash(contactCallDetailPK);
        hash += Util.getHash(contactType);
        hash += Util.getHash(contactDisposition);
        hash += Util.getHash(dispositionReason);
        hash += Util.getHash(originatorType);
        hash += Util.getHash(originatorID);
        hash += Util.getHash(originatorDN);
        hash += Util.getHash(destinationType);
        hash += Util.getHash(destinationID);
        hash += Util.getHash(destinationDN);
        hash += Util.getHash(startDateTime);
        hash += Util.getHash(endDateTime);
        hash += Util.getHash(gmtOffset);
        hash += Util.getHash(connectTime);
        hash += Util.getHash(calledNumber);
        hash += Util.getHash(origCalledNumber);
        hash += Util.getHash(applicationTaskID);
        hash += Util.getHash(applicationID);
        hash += Util.getHash(applicationName);
        hash += Util.getHash(customVariable1);
        hash += Util.getHash(customVariable2);
        hash += Util.getHash(customVariable3);
        hash += Util.getHash(customVariable4);
        hash += Util.getHash(customVariable5);
        hash += Util.getHash(customVariable6);
        hash += Util.getHash(customVariable7);
        hash += Util.getHash(customVariable8);
        hash += Util.getHash(customVariable9);
        hash += Util.getHash(customVariable10);
        hash += Util.getHash(accountNumber);
        hash += Util.getHash(badCallTag);
        hash += Util.getHash(transfer);
        hash += Util.getHash(conference);
        hash += Util.getHash(redirect);
        hash += Util.getHash(flowout);
        hash += Util.getHash(metServiceLevel);
        hash += Util.getHash(campaignID);
        return hash;
    }
}
