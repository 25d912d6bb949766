package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The Class DialingList holds the columns shared by the dialing list entities.
 */
@MappedSuperclass
public abstract class DialingList implements Serializable {
	/** The Constant serialVersionUID. */
	protected static final long serialVersionUID = -68252666563780437L;
	/** The dialing list pk. */
	@EmbeddedId
	protected DialingListEntityPK dialingListPK = null;
	/** The campaign id. */
	@Column(name = "campaignID", nullable = false)
	protected int campaignID = -1;
	/** The create date time. */
	@Column(name = "createDateTime", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	protected Date createDateTime = null;
	/** The account number. */
	@Column(name = "accountNumber")
	protected String accountNumber = null;
	/** The first name. */
	@Column(name = "firstName")
	protected String firstName = null;
	/** The last name. */
	@Column(name = "lastName")
	protected String lastName = null;
	/** The phone01. */
	@Column(name = "phone01", nullable = false)
	protected String phone01 = null;
	/** The phone02. */
	@Column(name = "phone02")
	protected String phone02 = null;
	/** The phone03. */
	@Column(name = "phone03")
	protected String phone03 = null;
	/** The gmt zone phone01. */
	@Column(name = "gmtZonePhone01", nullable = false)
	protected short gmtZonePhone01 = -1;
	/** The dst phone01. */
	@Column(name = "dstPhone01", nullable = false)
	protected boolean dstPhone01 = false;
	/** The gmt zone phone02. */
	@Column(name = "gmtZonePhone02", nullable = false)
	protected short gmtZonePhone02 = -1;
	/** The dst phone02. */
	@Column(name = "dstPhone02", nullable = false)
	protected boolean dstPhone02 = false;
	/** The gmt zone phone03. */
	@Column(name = "gmtZonePhone03", nullable = false)
	protected short gmtZonePhone03 = -1;
	/** The dst phone03. */
	@Column(name = "dstPhone03", nullable = false)
	protected boolean dstPhone03 = false;
	/** The callback number. */
	@Column(name = "callbackNumber")
	protected String callbackNumber = null;
	/** The callback date time. */
	@Column(name = "callbackDateTime")
	@Temporal(TemporalType.TIMESTAMP)
	protected Date callbackDateTime = null;
	/** The call status. */
	@Column(name = "callStatus", nullable = false)
	protected short callStatus = -1;
	/** The call result. */
	@Column(name = "callResult")
	protected Short callResult = (short) -1;
	/** The call result01. */
	@Column(name = "callResult01")
	protected Short callResult01 = (short) -1;
	/** The call result02. */
	@Column(name = "callResult02")
	protected Short callResult02 = null;
	/** The call result03. */
	@Column(name = "callResult03")
	protected Short callResult03 = null;
	/** The last number dialed. */
	@Column(name = "lastNumberDialed")
	protected Short lastNumberDialed = null;
	/** The calls made to phone01. */
	@Column(name = "callsMadeToPhone01")
	protected Short callsMadeToPhone01 = null;
	/** The calls made to phone02. */
	@Column(name = "callsMadeToPhone02")
	protected Short callsMadeToPhone02 = null;
	/** The calls made to phone03. */
	@Column(name = "callsMadeToPhone03")
	protected Short callsMadeToPhone03 = null;
	/** The active. */
	@Column(name = "active", nullable = false)
	protected boolean active = false;
	/** The date inactive. */
	protected Calendar dateInactive = null;
	/**
	 * Nullable with no default. It takes part in equals and hashCode like every other mapped
	 * field.
	 */
	@Column(name = "numMissedCallback")
	protected Short numMissedCallback = null;
	/**
	 * Starts at false, but the setter accepts null. getRetry reads null as false, while equals and
	 * hashCode see the null itself.
	 */
	@Column(name = "retry")
	protected Boolean retry = false;
	/**
	 * Nullable with no default. It is counted in equals and hashCode.
	 */
	@Column(name = "callsMadeToCallbackNum")
	protected Short callsMadeToCallbackNum = null;

	/**
	 * Instantiates a new dialing list.
	 */
	public DialingList() {
	}

	/**
	 * Instantiates a new dialing list.
	 * 
	 * @param dialingListPK
	 *            the dialing list pk
	 */
	public DialingList(DialingListEntityPK dialingListPK) {
		// The key is kept as the same instance, not copied. All other fields keep their declared
		// defaults: campaignID, callStatus, callResult and callResult01 are -1, and the remaining
		// Short fields are null.
		this.dialingListPK = dialingListPK;
	}

	/**
	 * Gets the dialing list pk.
	 * 
	 * @return the dialing list pk
	 */
	public DialingListEntityPK getDialingListPK() {
		// Returns the stored key itself. Changing it changes this entity's identity and its equals
		// and hashCode result.
		return this.dialingListPK;
	}

	/**
	 * Sets the dialing list pk.
	 * 
	 * @param dialingListPK
	 *            the new dialing list pk
	 */
	public void setDialingListPK(DialingListEntityPK dialingListPK) {
		this.dialingListPK = dialingListPK;
	}

	/**
	 * Gets the campaign id.
	 * 
	 * @return the campaign id
	 */
	public int getCampaignID() {
		return this.campaignID;
	}

	/**
	 * Sets the campaign id.
	 * 
	 * @param campaignID
	 *            the new campaign id
	 */
	public void setCampaignID(int campaignID) {
		this.campaignID = campaignID;
	}

	/**
	 * Gets the creates the date time.
	 * 
	 * @return the creates the date time
	 */
	public Date getCreateDateTime() {
		// Returns the stored Date itself, so changes made by the caller alter this entity and its
		// hashCode.
		return this.createDateTime;
	}

	/**
	 * Sets the creates the date time.
	 * 
	 * @param createDateTime
	 *            the new creates the date time
	 */
	public void setCreateDateTime(Date createDateTime) {
		// Stored as given, without a copy. The column is not nullable, so null must be replaced
		// before the row is written.
		this.createDateTime = createDateTime;
	}

	/**
	 * Gets the account number.
	 * 
	 * @return the account number
	 */
	public String getAccountNumber() {
		return this.accountNumber;
	}

	/**
	 * Sets the account number.
	 * 
	 * @param accountNumber
	 *            the new account number
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * Gets the first name.
	 * 
	 * @return the first name
	 */
	public String getFirstName() {
		return this.firstName;
	}

	/**
	 * Sets the first name.
	 * 
	 * @param firstName
	 *            the new first name
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * Gets the last name.
	 * 
	 * @return the last name
	 */
	public String getLastName() {
		return this.lastName;
	}

	/**
	 * Sets the last name.
	 * 
	 * @param lastName
	 *            the new last name
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Gets the phone01.
	 * 
	 * @return the phone01
	 */
	public String getPhone01() {
		return this.phone01;
	}

	/**
	 * Sets the phone01.
	 * 
	 * @param phone01
	 *            the new phone01
	 */
	public void setPhone01(String phone01) {
		this.phone01 = phone01;
	}

	/**
	 * Gets the phone02.
	 * 
	 * @return the phone02
	 */
	public String getPhone02() {
		return this.phone02;
	}

	/**
	 * Sets the phone02.
	 * 
	 * @param phone02
	 *            the new phone02
	 */
	public void setPhone02(String phone02) {
		this.phone02 = phone02;
	}

	/**
	 * Gets the phone03.
	 * 
	 * @return the phone03
	 */
	public String getPhone03() {
		return this.phone03;
	}

	/**
	 * Sets the phone03.
	 * 
	 * @param phone03
	 *            the new phone03
	 */
	public void setPhone03(String phone03) {
		this.phone03 = phone03;
	}

	/**
	 * Gets the gmt zone phone01.
	 * 
	 * @return the gmt zone phone01
	 */
	public short getGmtZonePhone01() {
		// Holds -1 until set, both here and in the other two zone fields.
		return this.gmtZonePhone01;
	}

	/**
	 * Sets the gmt zone phone01.
	 * 
	 * @param gmtZonePhone01
	 *            the new gmt zone phone01
	 */
	public void setGmtZonePhone01(short gmtZonePhone01) {
		this.gmtZonePhone01 = gmtZonePhone01;
	}

	/**
	 * Gets the dst phone01.
	 * 
	 * @return the dst phone01
	 */
	public boolean getDstPhone01() {
		return this.dstPhone01;
	}

	/**
	 * Sets the dst phone01.
	 * 
	 * @param dstPhone01
	 *            the new dst phone01
	 */
	public void setDstPhone01(boolean dstPhone01) {
		this.dstPhone01 = dstPhone01;
	}

	/**
	 * Gets the gmt zone phone02.
	 * 
	 * @return the gmt zone phone02
	 */
	public short getGmtZonePhone02() {
		return this.gmtZonePhone02;
	}

	/**
	 * Sets the gmt zone phone02.
	 * 
	 * @param gmtZonePhone02
	 *            the new gmt zone phone02
	 */
	public void setGmtZonePhone02(short gmtZonePhone02) {
		this.gmtZonePhone02 = gmtZonePhone02;
	}

	/**
	 * Gets the dst phone02.
	 * 
	 * @return the dst phone02
	 */
	public boolean getDstPhone02() {
		return this.dstPhone02;
	}

	/**
	 * Sets the dst phone02.
	 * 
	 * @param dstPhone02
	 *            the new dst phone02
	 */
	public void setDstPhone02(boolean dstPhone02) {
		this.dstPhone02 = dstPhone02;
	}

	/**
	 * Gets the gmt zone phone03.
	 * 
	 * @return the gmt zone phone03
	 */
	public short getGmtZonePhone03() {
		return this.gmtZonePhone03;
	}

	/**
	 * Sets the gmt zone phone03.
	 * 
	 * @param gmtZonePhone03
	 *            the new gmt zone phone03
	 */
	public void setGmtZonePhone03(short gmtZonePhone03) {
		this.gmtZonePhone03 = gmtZonePhone03;
	}

	/**
	 * Gets the dst phone03.
	 * 
	 * @return the dst phone03
	 */
	public boolean getDstPhone03() {
		return this.dstPhone03;
	}

	/**
	 * Sets the dst phone03.
	 * 
	 * @param dstPhone03
	 *            the new dst phone03
	 */
	public void setDstPhone03(boolean dstPhone03) {
		this.dstPhone03 = dstPhone03;
	}

	/**
	 * Gets the callback number.
	 * 
	 * @return the callback number
	 */
	public String getCallbackNumber() {
		return this.callbackNumber;
	}

	/**
	 * Sets the callback number.
	 * 
	 * @param callbackNumber
	 *            the new callback number
	 */
	public void setCallbackNumber(String callbackNumber) {
		this.callbackNumber = callbackNumber;
	}

	/**
	 * Gets the callback date time.
	 * 
	 * @return the callback date time
	 */
	public Date getCallbackDateTime() {
		// Returns the stored Date itself, not a copy.
		return this.callbackDateTime;
	}

	/**
	 * Sets the callback date time.
	 * 
	 * @param callbackDateTime
	 *            the new callback date time
	 */
	public void setCallbackDateTime(Date callbackDateTime) {
		this.callbackDateTime = callbackDateTime;
	}

	/**
	 * Gets the call status.
	 * 
	 * @return the call status
	 */
	public short getCallStatus() {
		// Defaults to -1. DialingListEntity.deActivateByCallStatusAndResult selects rows by this
		// value.
		return this.callStatus;
	}

	/**
	 * Sets the call status.
	 * 
	 * @param callStatus
	 *            the new call status
	 */
	public void setCallStatus(short callStatus) {
		this.callStatus = callStatus;
	}

	/**
	 * Gets the call result.
	 * 
	 * @return the call result
	 */
	public Short getCallResult() {
		// Boxed, so null is allowed even though the field starts at -1.
		return this.callResult;
	}

	/**
	 * Sets the call result.
	 * 
	 * @param callResult
	 *            the new call result
	 */
	public void setCallResult(Short callResult) {
		this.callResult = callResult;
	}

	/**
	 * Gets the call result01.
	 * 
	 * @return the call result01
	 */
	public Short getCallResult01() {
		return this.callResult01;
	}

	/**
	 * Sets the call result01.
	 * 
	 * @param callResult01
	 *            the new call result01
	 */
	public void setCallResult01(Short callResult01) {
		this.callResult01 = callResult01;
	}

	/**
	 * Gets the call result02.
	 * 
	 * @return the call result02
	 */
	public Short getCallResult02() {
		return this.callResult02;
	}

	/**
	 * Sets the call result02.
	 * 
	 * @param callResult02
	 *            the new call result02
	 */
	public void setCallResult02(Short callResult02) {
		this.callResult02 = callResult02;
	}

	/**
	 * Gets the call result03.
	 * 
	 * @return the call result03
	 */
	public Short getCallResult03() {
		return this.callResult03;
	}

	/**
	 * Sets the call result03.
	 * 
	 * @param callResult03
	 *            the new call result03
	 */
	public void setCallResult03(Short callResult03) {
		this.callResult03 = callResult03;
	}

	/**
	 * Gets the last number dialed.
	 * 
	 * @return the last number dialed
	 */
	public Short getLastNumberDialed() {
		return this.lastNumberDialed;
	}

	/**
	 * Sets the last number dialed.
	 * 
	 * @param lastNumberDialed
	 *            the new last number dialed
	 */
	public void setLastNumberDialed(Short lastNumberDialed) {
		this.lastNumberDialed = lastNumberDialed;
	}

	/**
	 * Gets the calls made to phone01.
	 * 
	 * @return the calls made to phone01
	 */
	public Short getCallsMadeToPhone01() {
		return this.callsMadeToPhone01;
	}

	/**
	 * Sets the calls made to phone01.
	 * 
	 * @param callsMadeToPhone01
	 *            the new calls made to phone01
	 */
	public void setCallsMadeToPhone01(Short callsMadeToPhone01) {
		this.callsMadeToPhone01 = callsMadeToPhone01;
	}

	/**
	 * Gets the calls made to phone02.
	 * 
	 * @return the calls made to phone02
	 */
	public Short getCallsMadeToPhone02() {
		return this.callsMadeToPhone02;
	}

	/**
	 * Sets the calls made to phone02.
	 * 
	 * @param callsMadeToPhone02
	 *            the new calls made to phone02
	 */
	public void setCallsMadeToPhone02(Short callsMadeToPhone02) {
		this.callsMadeToPhone02 = callsMadeToPhone02;
	}

	/**
	 * Gets the calls made to phone03.
	 * 
	 * @return the calls made to phone03
	 */
	public Short getCallsMadeToPhone03() {
		return this.callsMadeToPhone03;
	}

	
	/**
	 * Sets the calls made to phone03.
	 * 
	 * @param callsMadeToPhone03
	 *            the new calls made to phone03
	 */
	public void setCallsMadeToPhone03(Short callsMadeToPhone03) {
		this.callsMadeToPhone03 = callsMadeToPhone03;
	}
	
	/**
	 * Gets the calls made to Callback Number.
	 * 
	 * @return the calls made to Callback number
	 */
	public Short getCallsMadeToCallbackNum() {
		return callsMadeToCallbackNum;
	}

	/**
	 * Sets the calls made to Callback Number.
	 * 
	 * @param callsMadeToCallbackNum
	 *            the new calls made to Callback number
	 */
	public void setCallsMadeToCallbackNum(Short callsMadeToCallbackNum) {
		this.callsMadeToCallbackNum = callsMadeToCallbackNum;
	}	
	/**
	 * Gets the active.
	 * 
	 * @return the active
	 */
	public boolean getActive() {
		// The getter is named getActive rather than isActive; anything that looks up the property
		// by accessor name has to use this form.
		return this.active;
	}

	/**
	 * Sets the active.
	 * 
	 * @param active
	 *            the new active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Gets the GMT date inactive.
	 * 
	 * @return the GMT date inactive
	 */
	@Column(name = "dateInactive")
	@Temporal(value = TemporalType.TIMESTAMP)
	public Date getDateInactive() {
		// Null means no deactivation time has been set; otherwise this returns the Calendar's
		// instant.
		Date objRet = null;
		if (this.dateInactive != null) {
			objRet = this.dateInactive.getTime();
		}
		return objRet;
	}

	/**
	 * Sets the date inactive.
	 * 
	 * @param dateInactive
	 *            the new date inactive
	 */
	public void setDateInactive(Date dateInactive) {
		// Stores the Calendar built by Util.convertToGMTCalendar, and getDateInactive returns its
		// instant.
		this.dateInactive = Util.convertToGMTCalendar(dateInactive);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The hash is a plain sum over the same fields that equals compares, so changing any field
		// changes it. An instance must not be modified while it sits in a hash-based collection.
		// The sum may overflow, and int addition wraps without error.
		int hash = 0;

		hash += hash += Util.getHash(this.dialingListPK);

		hash += hash += Util.getHash(this.active);

		hash += Util.getHash(this.callbackDateTime);

		hash += Util.getHash(this.callbackNumber);

		hash += Util.getHash(this.callResult);

		hash += Util.getHash(this.callResult01);

		hash += Util.getHash(this.callResult02);

		hash += Util.getHash(this.callResult03);

		hash += Util.getHash(this.callsMadeToPhone01);

		hash += Util.getHash(this.callsMadeToPhone02);

		hash += Util.getHash(this.callsMadeToPhone03);

		// The primitive is added as its raw value, e.g. the default callStatus of -1 adds -1.
		hash += this.callStatus;

		hash += this.campaignID;

		hash += Util.getHash(this.createDateTime);

		hash += Util.getHash(this.dateInactive);

		hash += Util.getHash(this.dstPhone01);

		hash += Util.getHash(this.dstPhone02);

		hash += Util.getHash(this.dstPhone03);

		hash += Util.getHash(this.firstName);

		hash += Util.getHash(this.gmtZonePhone01);

		hash += Util.getHash(this.gmtZonePhone02);

		hash += Util.getHash(this.gmtZonePhone03);

		hash += Util.getHash(this.lastName);

		hash += Util.getHash(this.lastNumberDialed);

		hash += Util.getHash(this.phone01);

		hash += Util.getHash(this.phone02);

		hash += Util.getHash(this.phone03);

		hash += Util.getHash(this.numMissedCallback);

		hash += Util.getHash(this.retry);

		hash += Util.getHash(this.callsMadeToCallbackNum);
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		// The test accepts any subclass, so instances of two different subclasses can be equal
		// when every field matches.
		if (!(object instanceof DialingList)) {
			return false;
		}
		DialingList other = (DialingList) object;
		// Every mapped field must match, not only the key. Two instances with the same
		// dialingListPK but different call results are unequal.
		return (Util.compare(other.dialingListPK, this.dialingListPK)
				&& other.active == this.active
				&& Util.compare(other.callbackDateTime, this.callbackDateTime)
				&& Util.compare(other.callbackNumber, this.callbackNumber)
				&& Util.compare(other.callResult, this.callResult)
				&& Util.compare(other.callResult01, this.callResult01)
				&& Util.compare(other.callResult02, this.callResult02)
				&& Util.compare(other.callResult03, this.callResult03)
				&& Util.compare(other.callsMadeToPhone01, this.callsMadeToPhone01)
				&& Util.compare(other.callsMadeToPhone02, this.callsMadeToPhone02)
				&& Util.compare(other.callsMadeToPhone03, this.callsMadeToPhone03)
				&& other.callStatus == this.callStatus
				&& other.campaignID == this.campaignID
				&& Util.compare(other.createDateTime, this.createDateTime)
				&& Util.compare(other.dateInactive, this.dateInactive)
				&& Util.compare(other.dstPhone01, this.dstPhone01)
				&& Util.compare(other.dstPhone02, this.dstPhone02)
				&& Util.compare(other.dstPhone03, this.dstPhone03)
				&& Util.compare(other.firstName, this.firstName)
				&& Util.compare(other.gmtZonePhone01, this.gmtZonePhone01)
				&& Util.compare(other.gmtZonePhone02, this.gmtZonePhone02)
				&& Util.compare(other.gmtZonePhone03, this.gmtZonePhone03)
				&& Util.compare(other.lastName, this.lastName)
				&& Util.compare(other.lastNumberDialed, this.lastNumberDialed)
				&& Util.compare(other.phone01, this.phone01)
				&& Util.compare(other.phone02, this.phone02)
				&& Util.compare(other.phone03, this.phone03)
				&& Util.compare(other.numMissedCallback, this.numMissedCallback)
				&& Util.compare(other.retry, this.retry)
				&& Util.compare(other.callsMadeToCallbackNum, this.callsMadeToCallbackNum));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints only the key, under a fixed class-name prefix, so subclass instances show the
		// same prefix. Names and phone numbers never appear in this output.
		return "com.cisco.config.impl.dbaccessor.DialingList[dialingListPK="
				+ this.dialingListPK + "] ";
	}
	
	public Short getNumMissedCallback() {
		return numMissedCallback;
	}

	public void setNumMissedCallback(Short numMissedCallback) {
		this.numMissedCallback = numMissedCallback;
	}

	public boolean getRetry() {
		// A null retry reads as false.
		return this.retry == null?false:this.retry;
	}

	public void setRetry(Boolean retry) {
		// Accepts null; see getRetry for how null is read.
		this.retry = retry;
	}
	
}
