/*
 * Maps one row of the ChannelProvider table, keyed by an int id, holding a provider's connection
 * settings: server and channel type, proxy use, and the host, port and protocol for sending and
 * for receiving. The active flag and dateInactive mark a provider as retired; dateInactive is
 * stored as a Calendar and handed out as a Date. equals and hashCode agree on the same eleven
 * fields, and toString prints every field by reflection.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Entity
@Table(name = "ChannelProvider")
public class ChannelProviderEntity implements Serializable
{
	private static final long serialVersionUID = 6680350904494434749L;

	/**
	 * Primary key; it starts at -1 until setId or loading a row assigns it.
	 */
	@Column(name = "id", nullable = false)
	@Id
	private int id = -1;

	@Column(name = "channeltype", nullable = false)
	private String channelType;

	@Column(name = "mailservertype", nullable = false)
	private String mailservertype;

	@Column(name = "proxytype", nullable = false)
	private String proxyType;

	/**
	 * Primitive, so it is never null and reaches the non-null column as false when never set.
	 */
	@Column(name = "usehttpproxy", nullable = false)
	private boolean useHttpProxy;

	@Column(name = "sendserverfqdn", nullable = false)
	private String sendServerFQDN;

	@Column(name = "sendserverport", nullable = false)
	private int sendServerPort;

	@Column(name = "sendprotocol", nullable = false)
	private String sendProtocol;

	@Column(name = "receiveserverfqdn", nullable = false)
	private String receiveServerFQDN;

	@Column(name = "receiveserverport", nullable = false)
	private int receiveServerPort;

	@Column(name = "receiveprotocol", nullable = false)
	private String receiveProtocol;

	@Column(name = "description")
	private String description;

	@Column(name = "active", nullable = false)
	private boolean active;

	public String getMailservertype() {
		return mailservertype;
	}

	public void setMailservertype(String mailservertype) {
		this.mailservertype = mailservertype;
	}	
	/**
	 * Stored as a Calendar, with the column mapping on the field; getDateInactive converts it to a
	 * Date for callers.
	 */
	@Column(name = "dateinactive")
	private Calendar dateInactive = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getProxyType() {
		return proxyType;
	}

	public void setProxyType(String proxyType) {
		this.proxyType = proxyType;
	}

	public String getSendServerFQDN() {
		return sendServerFQDN;
	}

	public void setSendServerFQDN(String sendServerFQDN) {
		this.sendServerFQDN = sendServerFQDN;
	}

	public int getSendServerPort() {
		return sendServerPort;
	}

	public void setSendServerPort(int sendServerPort) {
		this.sendServerPort = sendServerPort;
	}

	public String getSendProtocol() {
		return sendProtocol;
	}

	public void setSendProtocol(String sendProtocol) {
		this.sendProtocol = sendProtocol;
	}

	public String getReceiveServerFQDN() {
		return receiveServerFQDN;
	}

	public void setReceiveServerFQDN(String receiveServerFQDN) {
		this.receiveServerFQDN = receiveServerFQDN;
	}

	public int getReceiveServerPort() {
		return receiveServerPort;
	}

	public void setReceiveServerPort(int receiveServerPort) {
		this.receiveServerPort = receiveServerPort;
	}

	public String getReceiveProtocol() {
		return receiveProtocol;
	}

	public void setReceiveProtocol(String receiveProtocol) {
		this.receiveProtocol = receiveProtocol;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateInactive() {
		// Returns the Calendar's instant as a Date, or null when the provider has no deactivation
		// time.
		return (dateInactive != null) ? dateInactive.getTime() : null;
	}

	/**
	 * Keeps the caller's Calendar by reference, so later changes to that object show up in this
	 * entity.
	 */
	public void setDateInactive(Calendar dateInactive) {
		this.dateInactive = dateInactive;
	}

	public boolean isUseHttpProxy() {
		return useHttpProxy;
	}

	public void setUseHttpProxy(boolean useHttpProxy) {
		this.useHttpProxy = useHttpProxy;
	}

	@Override
	public int hashCode() {
		// Sums Util.getHash per field in int arithmetic. For example, two providers that differ
		// only in description or a protocol get the same hash and also compare equal.
		int hash = 0;

		hash += Util.getHash(id);
		hash += Util.getHash(channelType);
		hash += Util.getHash(mailservertype);
		hash += Util.getHash(proxyType);
		hash += Util.getHash(useHttpProxy);
		hash += Util.getHash(sendServerFQDN);
		hash += Util.getHash(sendServerPort);
		hash += Util.getHash(receiveServerFQDN);
		hash += Util.getHash(receiveServerPort);
		hash += Util.getHash(active);
		hash += Util.getHash(dateInactive);

		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ChannelProviderEntity)) {
			return false;
		}
		ChannelProviderEntity other = (ChannelProviderEntity) object;

		// Compares only id, channelType, sendServerFQDN, sendServerPort, receiveServerFQDN,
		// receiveServerPort, active, dateInactive, proxyType, useHttpProxy and mailservertype.
		// A null argument fails the instanceof test and returns false.
		return Util.compare(other.id, id) && Util.compare(other.channelType, channelType) && Util.compare(other.sendServerFQDN, sendServerFQDN)
				&& Util.compare(other.sendServerPort, sendServerPort) && Util.compare(other.receiveServerFQDN, receiveServerFQDN)
				&& Util.compare(other.receiveServerPort, receiveServerPort)
				&& Util.compare(other.active, active) && Util.compare(other.dateInactive, dateInactive) && Util.compare(other.proxyType, proxyType)
				&& Util.compare(other.useHttpProxy, useHttpProxy) && Util.compare(other.mailservertype, mailservertype);
	}

	@Override
	public String toString() {
		// Uses Apache Commons Lang reflection, so the output lists every field, including those
		// left out of equals, and picks up new fields without edits.
		return ToStringBuilder.reflectionToString(this);
	}
}
