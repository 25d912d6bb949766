/*
 * Maps one row of the DialingList table: a composite key, campaign and contact details, up to
 * three phone numbers each with a GMT zone and DST flag, callback details, call status and result
 * counters, an opaque byte blob and an active flag. Instances are filled through one of the
 * constructors or through the setters, and none of them checks values. equals and hashCode both
 * cover every persisted column, using Util.compare and Util.getHash for most fields and Arrays for
 * the byte array. Because every mutable column takes part, changing a field after the entity is
 * placed in a hash-based collection moves it to a different hash.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the DialingList database table.
 * 
 */
@Entity
@Table(name="DialingList")
public class DialingListEntity_7x implements Serializable{
	//default serial version id, required for serializable classes.
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null when built with the no-argument constructor until setDialingListPK is called.
	 */
	@EmbeddedId
	protected DialingListEntityPK dialingListPK = null;

	/**
	 * This and the other primitive fields start at -1 or false rather than 0, so an entity built
	 * without the full constructor carries these values into the non-null columns.
	 */
	@Column(name="campaignID", nullable=false)
	private int campaignID = -1;

	@Column(name="createDateTime", nullable=false)
	@Temporal( TemporalType.TIMESTAMP)
	private Date createDateTime = null;

	@Column(name="accountNumber")
	private String accountNumber = null;

	@Column(name="firstName")
	private String firstName = null;

	@Column(name="lastName")
	private String lastName = null;

	/**
	 * Only the first phone number is a required column. The zone and DST columns for all three
	 * phones are required, so they need values even when phone02 or phone03 is null.
	 */
	@Column(name="phone01", nullable=false)
	private String phone01 = null;

	@Column(name="phone02")
	private String phone02 = null;

	@Column(name="phone03")
	private String phone03 = null;

	@Column(name="gmtZonePhone01", nullable=false)
	private short gmtZonePhone01 = -1;

	@Column(name="dstPhone01", nullable=false)
	private boolean dstPhone01 = false;

	@Column(name="gmtZonePhone02", nullable=false)
	private short gmtZonePhone02 = -1;

	@Column(name="dstPhone02", nullable=false)
	private boolean dstPhone02 = false;

	@Column(name="gmtZonePhone03", nullable=false)
	private short gmtZonePhone03 = -1;

	@Column(name="dstPhone03", nullable=false)
	private boolean dstPhone03 = false;

	@Column(name="callbackNumber")
	private String callbackNumber = null;

	@Column(name="callbackDateTime")
	@Temporal( TemporalType.TIMESTAMP)
	private Date callbackDateTime = null;

	@Column(name="callStatus", nullable=false)
	private short callStatus = -1;

	/**
	 * callResult and callResult01 start at -1 while the other Short columns start null. A fresh
	 * entity therefore writes -1 to those two columns unless a setter clears them.
	 */
	@Column(name="callResult")
	private Short callResult = -1;

	@Column(name="callResult01")
	private Short callResult01 = -1;

	@Column(name="callResult02")
	private Short callResult02 = null;

	@Column(name="callResult03")
	private Short callResult03 = null;

	@Column(name="lastNumberDialed")
	private Short lastNumberDialed = null;

	@Column(name="callsMadeToPhone01")
	private Short callsMadeToPhone01 = null;

	@Column(name="callsMadeToPhone02")
	private Short callsMadeToPhone02 = null;

	@Column(name="callsMadeToPhone03")
	private Short callsMadeToPhone03 = null;

	/**
	 * The blob is compared and hashed by content through Arrays, not by reference.
	 */
	@Lob
	@Column(name="privateData")
	private byte[] privateData = null;

	@Column(name="active", nullable=false)
	private boolean active = false;

	@Column(name="dateInactive")
	@Temporal( TemporalType.TIMESTAMP)
	private Date dateInactive = null;


	/**
	 * No-argument constructor for JPA; the key stays null.
	 */
	public DialingListEntity_7x() {
	}

	public DialingListEntity_7x(DialingListEntityPK dialingListPK) {
		this.dialingListPK = dialingListPK;
	}

	/**
	 * Sets exactly the columns declared nullable=false, apart from those inside the key itself.
	 * That makes it the smallest constructor whose result can satisfy every non-null column.
	 */
	public DialingListEntity_7x(DialingListEntityPK dialingListPK, 
			int campaignID, 
			Date createDateTime, 
			String phone01, 
			short gmtZonePhone01, 
			boolean dstPhone01, 
			short gmtZonePhone02, 
			boolean dstPhone02, 
			short gmtZonePhone03, 
			boolean dstPhone03, 
			short callStatus, 
			boolean active) {

		this.dialingListPK = dialingListPK;
		this.campaignID = campaignID;
		this.createDateTime = createDateTime;
		this.phone01 = phone01;
		this.gmtZonePhone01 = gmtZonePhone01;
		this.dstPhone01 = dstPhone01;
		this.gmtZonePhone02 = gmtZonePhone02;
		this.dstPhone02 = dstPhone02;
		this.gmtZonePhone03 = gmtZonePhone03;
		this.dstPhone03 = dstPhone03;
		this.callStatus = callStatus;
		this.active = active;
	}

	/**
	 * Convenience form that builds the key from its three ids, equivalent to passing a new
	 * DialingListEntityPK.
	 */
	public DialingListEntity_7x(int recordID, int dialingListID, int profileID) {
		this.dialingListPK = new DialingListEntityPK( recordID, dialingListID, profileID);
	}

	public DialingListEntityPK getDialingListPK() {
		return this.dialingListPK;
	}

	public void setDialingListPK(DialingListEntityPK dialingListPK) {
		this.dialingListPK = dialingListPK;
	}

	public int getCampaignID() {
		return this.campaignID;
	}

	public void setCampaignID(int campaignID) {
		this.campaignID = campaignID;
	}

	public Date getCreateDateTime() {
		return this.createDateTime;
	}

	public void setCreateDateTime(Date createDateTime) {
		this.createDateTime = createDateTime;
	}

	public String getAccountNumber() {
		return this.accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPhone01() {
		return this.phone01;
	}

	public void setPhone01(String phone01) {
		this.phone01 = phone01;
	}

	public String getPhone02() {
		return this.phone02;
	}

	public void setPhone02(String phone02) {
		this.phone02 = phone02;
	}

	public String getPhone03() {
		return this.phone03;
	}

	public void setPhone03(String phone03) {
		this.phone03 = phone03;
	}

	public short getGmtZonePhone01() {
		return this.gmtZonePhone01;
	}

	public void setGmtZonePhone01(short gmtZonePhone01) {
		this.gmtZonePhone01 = gmtZonePhone01;
	}

	public boolean getDstPhone01() {
		return this.dstPhone01;
	}

	public void setDstPhone01(boolean dstPhone01) {
		this.dstPhone01 = dstPhone01;
	}

	public short getGmtZonePhone02() {
		return this.gmtZonePhone02;
	}

	public void setGmtZonePhone02(short gmtZonePhone02) {
		this.gmtZonePhone02 = gmtZonePhone02;
	}

	public boolean getDstPhone02() {
		return this.dstPhone02;
	}

	public void setDstPhone02(boolean dstPhone02) {
		this.dstPhone02 = dstPhone02;
	}

	public short getGmtZonePhone03() {
		return this.gmtZonePhone03;
	}

	public void setGmtZonePhone03(short gmtZonePhone03) {
		this.gmtZonePhone03 = gmtZonePhone03;
	}

	public boolean getDstPhone03() {
		return this.dstPhone03;
	}

	public void setDstPhone03(boolean dstPhone03) {
		this.dstPhone03 = dstPhone03;
	}

	public String getCallbackNumber() {
		return this.callbackNumber;
	}

	public void setCallbackNumber(String callbackNumber) {
		this.callbackNumber = callbackNumber;
	}

	public Date getCallbackDateTime() {
		return this.callbackDateTime;
	}

	public void setCallbackDateTime(Date callbackDateTime) {
		this.callbackDateTime = callbackDateTime;
	}

	public short getCallStatus() {
		return this.callStatus;
	}

	public void setCallStatus(short callStatus) {
		this.callStatus = callStatus;
	}

	public Short getCallResult() {
		return this.callResult;
	}

	public void setCallResult(Short callResult) {
		this.callResult = callResult;
	}

	public Short getCallResult01() {
		return this.callResult01;
	}

	public void setCallResult01(Short callResult01) {
		this.callResult01 = callResult01;
	}

	public Short getCallResult02() {
		return this.callResult02;
	}

	public void setCallResult02(Short callResult02) {
		this.callResult02 = callResult02;
	}

	public Short getCallResult03() {
		return this.callResult03;
	}

	public void setCallResult03(Short callResult03) {
		this.callResult03 = callResult03;
	}

	public Short getLastNumberDialed() {
		return this.lastNumberDialed;
	}

	public void setLastNumberDialed(Short lastNumberDialed) {
		this.lastNumberDialed = lastNumberDialed;
	}

	public Short getCallsMadeToPhone01() {
		return this.callsMadeToPhone01;
	}

	public void setCallsMadeToPhone01(Short callsMadeToPhone01) {
		this.callsMadeToPhone01 = callsMadeToPhone01;
	}

	public Short getCallsMadeToPhone02() {
		return this.callsMadeToPhone02;
	}

	public void setCallsMadeToPhone02(Short callsMadeToPhone02) {
		this.callsMadeToPhone02 = callsMadeToPhone02;
	}

	public Short getCallsMadeToPhone03() {
		return this.callsMadeToPhone03;
	}

	public void setCallsMadeToPhone03(Short callsMadeToPhone03) {
		this.callsMadeToPhone03 = callsMadeToPhone03;
	}

	public byte[] getPrivateData() {
		return this.privateData;
	}

	public void setPrivateData(byte[] privateData) {
		this.privateData = privateData;
	}

	public boolean getActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Date getDateInactive() {
		return this.dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}

	@Override
	public int hashCode() {
		// Sums a per-field hash over the same fields that equals compares, so equal entities
		// produce equal sums. Int overflow wraps without error.
		int hash = 0;
		hash += hash += Util.getHash( this.dialingListPK);
		hash += hash += Util.getHash( this.active);
		hash += Util.getHash( this.callbackDateTime);
		hash += Util.getHash( this.callbackNumber);
		hash += Util.getHash( this.callResult);
		hash += Util.getHash( this.callResult01);
		hash += Util.getHash( this.callResult02);
		hash += Util.getHash( this.callResult03);
		hash += Util.getHash( this.callsMadeToPhone01);
		hash += Util.getHash( this.callsMadeToPhone02);
		hash += Util.getHash( this.callsMadeToPhone03);
		// callStatus and campaignID are primitives and are added directly as numbers instead of
		// going through Util.getHash.
		hash += this.callStatus;
		hash += this.campaignID;
		hash += Util.getHash( this.createDateTime);
		hash += Util.getHash( this.dateInactive);
		hash += Util.getHash( this.dstPhone01);
		hash += Util.getHash( this.dstPhone02);
		hash += Util.getHash( this.dstPhone03);
		hash += Util.getHash( this.firstName);
		hash += Util.getHash( this.gmtZonePhone01);
		hash += Util.getHash( this.gmtZonePhone02);
		hash += Util.getHash( this.gmtZonePhone03);
		hash += Util.getHash( this.lastName);
		hash += Util.getHash( this.lastNumberDialed);
		hash += Util.getHash( this.phone01);
		hash += Util.getHash( this.phone02);
		hash += Util.getHash( this.phone03);
		// Arrays.hashCode hashes the blob's contents and gives 0 for a null array.
		hash += Arrays.hashCode( this.privateData);

		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// The instanceof test also accepts subclasses and returns false for null.
		if (!(object instanceof DialingListEntity_7x)) {
			return false;
		}
		DialingListEntity_7x other = (DialingListEntity_7x) object;
		// The chain stops at the first differing field. Primitives are compared with ==, and
		// Arrays.equals treats two null blobs as equal and otherwise compares byte by byte.
		return Util.compare( other.dialingListPK, this.dialingListPK)
				&& other.active == this.active
				&& Util.compare( other.callbackDateTime, this.callbackDateTime)
				&& Util.compare( other.callbackNumber, this.callbackNumber)
				&& Util.compare( other.callResult, this.callResult)
				&& Util.compare( other.callResult01, this.callResult01)
				&& Util.compare( other.callResult02, this.callResult02)
				&& Util.compare( other.callResult03, this.callResult03)
				&& Util.compare( other.callsMadeToPhone01, this.callsMadeToPhone01)
				&& Util.compare( other.callsMadeToPhone02, this.callsMadeToPhone02)
				&& Util.compare( other.callsMadeToPhone03, this.callsMadeToPhone03)
				&& other.callStatus == this.callStatus
				&& other.campaignID == this.campaignID 
				&& Util.compare( other.createDateTime, this.createDateTime)
				&& Util.compare( other.dateInactive, this.dateInactive)
				&& Util.compare( other.dstPhone01, this.dstPhone01)
				&& Util.compare( other.dstPhone02, this.dstPhone02)
				&& Util.compare( other.dstPhone03, this.dstPhone03)
				&& Util.compare( other.firstName, this.firstName)
				&& Util.compare( other.gmtZonePhone01, this.gmtZonePhone01)
				&& Util.compare( other.gmtZonePhone02, this.gmtZonePhone02)
				&& Util.compare( other.gmtZonePhone03, this.gmtZonePhone03)
				&& Util.compare( other.lastName, this.lastName)
				&& Util.compare( other.lastNumberDialed, this.lastNumberDialed)
				&& Util.compare( other.phone01, this.phone01)
				&& Util.compare( other.phone02, this.phone02)
				&& Util.compare( other.phone03, this.phone03)
				&& Arrays.equals( other.privateData, this.privateData);
	}

	@Override
	public String toString() {
		// Only the key is printed, so two unequal entities with the same key print identically.
		return "com.cisco.config.impl.dbaccessor.DialingList[dialingListPK=" + this.dialingListPK + "] ";
	}
}
