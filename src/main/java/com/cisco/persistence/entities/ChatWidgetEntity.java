package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The Class ChatWidgetEntity.
 * 
 */
@Entity
@Table(name = "ChatWidget")
@NamedQueries({ @NamedQuery(name = "ChatWidgetEntity.findChatWidgetsWithIds", query = "SELECT cw FROM ChatWidgetEntity AS cw WHERE cw.chatWidgetPK.wdID IN (:wdIds) AND cw.active = :active"), })
public class ChatWidgetEntity implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The chat widget PK. */
	@EmbeddedId
	protected ChatWidgetEntityPK chatWidgetPK = null;

	/** The wd name. */
	@Column(name = "wdName", nullable = false)
	private String wdName = null;

	/** The wd description. */
	@Column(name = "wdDescription")
	private String wdDescription = null;

	/** The wd welcome. */
	@Column(name = "wdWelcome")
	private String wdWelcome = null;

	/** The wd logo. */
	@Column(name = "wdLogo")
	private String wdLogo = null;

	/** The wd error. */
	@Column(name = "wdError")
	private String wdError = null;

	/** The wd join timeout. */
	@Column(name = "wdJoinTimeout")
	private String wdJoinTimeout = null;

	/** The off hours Message. */
	@Column(name = "offHoursMessage")
	private String offHoursMessage = null;

	/** The wd type. */
	@Column(name = "wdType")
	private short wdType = 0;

	// Defaults to 0 when never set. It takes part in equals and hashCode.
	public short getWdType() {
		return wdType;
	}

	public void setWdType(short wdType) {
		this.wdType = wdType;
	}

	public String getOffHoursMessage() {
		return offHoursMessage;
	}

	public void setOffHoursMessage(String offHoursMessage) {
		this.offHoursMessage = offHoursMessage;
	}

	/** The active. */
	@Column(name = "active", nullable = false)
	private boolean active = false;

	/** The last modified date. */
	private Calendar lastModifiedDate = null;

	/**
	 * instantiates a new chat widget entity.
	 */
	public ChatWidgetEntity() {
	}

	/**
	 * Instantiates a new chat widget entity.
	 * 
	 * @param wdID
	 *            the wd id
	 * @param wdName
	 *            the wd name
	 * @param wdDescription
	 *            the wd description
	 */
	public ChatWidgetEntity(int wdID, String wdName, String wdDescription) {
		// Only the key, name and description are filled in. active stays false and the date stays
		// null until set, so the widget is excluded from findChatWidgetsWithIds when that query is
		// run with active = true.
		super();
		this.chatWidgetPK = new ChatWidgetEntityPK(wdID);
		this.wdName = wdName;
		this.wdDescription = wdDescription;
	}

	/**
	 * Gets the chat widget PK.
	 * 
	 * @return the chat widget PK
	 */
	public ChatWidgetEntityPK getChatWidgetPK() {
		return chatWidgetPK;
	}

	/**
	 * Sets the chat widget PK.
	 * 
	 * @param chatWidgetPK
	 *            the new chat widget PK
	 */
	public void setChatWidgetPK(ChatWidgetEntityPK chatWidgetPK) {
		this.chatWidgetPK = chatWidgetPK;
	}

	/**
	 * Gets the wd id.
	 * 
	 * @return the wd id
	 */
	public int getWdID() {
		// This throws NullPointerException after the no-argument constructor until a key has been
		// set.
		return chatWidgetPK.getWdID();
	}

	/**
	 * Sets the wd id.
	 * 
	 * @param chatWidgetID
	 *            the new wd id
	 */
	public void setWdID(int chatWidgetID) {
		// This installs a new key object instead of changing the existing one. Anything still
		// holding the old key keeps the old id.
		this.chatWidgetPK = new ChatWidgetEntityPK(chatWidgetID);
	}

	/**
	 * gets the wd name.
	 * 
	 * @return the wd name
	 */
	public String getWdName() {
		return wdName;
	}

	/**
	 * Sets the wd name.
	 * 
	 * @param wdName
	 *            the new wd name
	 */
	public void setWdName(String wdName) {
		this.wdName = wdName;
	}

	/**
	 * gets the wd description.
	 * 
	 * @return the wd description
	 */
	public String getWdDescription() {
		return wdDescription;
	}

	/**
	 * Sets the wd description.
	 * 
	 * @param wdDescription
	 *            the new wd description
	 */
	public void setWdDescription(String wdDescription) {
		this.wdDescription = wdDescription;
	}

	/**
	 * Gets the wd welcome.
	 * 
	 * @return the wd welcome
	 */
	public String getWdWelcome() {
		return wdWelcome;
	}

	/**
	 * Sets the wd welcome.
	 * 
	 * @param wdWelcome
	 *            the new wd welcome
	 */
	public void setWdWelcome(String wdWelcome) {
		this.wdWelcome = wdWelcome;
	}

	/**
	 * Gets the wd logo.
	 * 
	 * @return the wd logo
	 */
	public String getWdLogo() {
		return wdLogo;
	}

	/**
	 * Sets the wd logo.
	 * 
	 * @param wdLogo
	 *            the new wd logo
	 */
	public void setWdLogo(String wdLogo) {
		this.wdLogo = wdLogo;
	}

	/**
	 * Gets the wd error.
	 * 
	 * @return the wd error
	 */
	public String getWdError() {
		return wdError;
	}

	/**
	 * Sets the wd error.
	 * 
	 * @param wdError
	 *            the new wd error
	 */
	public void setWdError(String wdError) {
		this.wdError = wdError;
	}

	/**
	 * gets the wd join timeout.
	 * 
	 * @return the wd join timeout
	 */
	public String getWdJoinTimeout() {
		return wdJoinTimeout;
	}

	/**
	 * Sets the wd join timeout.
	 * 
	 * @param wdJoinTimeout
	 *            the new wd join timeout
	 */
	public void setWdJoinTimeout(String wdJoinTimeout) {
		this.wdJoinTimeout = wdJoinTimeout;
	}

	/**
	 * checks if is active.
	 * 
	 * @return true, if is active
	 */
	public boolean isActive() {
		return active;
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
	 * Gets the last modified date.
	 * 
	 * @return the last modified date
	 */
	@Column(name = "lastModifiedDate")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getLastModifiedDate() {
		Date objRet = null;
		if (lastModifiedDate != null) {
			// Calendar.getTime returns a Date for the same instant. With no date set, null is
			// returned.
			objRet = lastModifiedDate.getTime();
		}
		return objRet;
	}

	/**
	 * Sets the last modified date.
	 * 
	 * @param lastModifiedDate
	 *            the new last modified date
	 */
	public void setLastModifiedDate(Date lastModifiedDate) {
		// The stored value is a GMT calendar built from the Date. Later changes to the caller's
		// Date are not seen here.
		this.lastModifiedDate = Util.convertToGMTCalendar(lastModifiedDate);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The sum of the hashes of the key, name, description, active flag, date, off-hours
		// message and type. The welcome, logo, error and join-timeout texts are left out, matching
		// equals, so widgets that differ only in those count as equal.
		int hash = 0;
		hash += Util.getHash(chatWidgetPK);
		hash += Util.getHash(this.wdName);
		hash += Util.getHash(this.wdDescription);
		hash += Util.getHash(this.active);
		hash += Util.getHash(this.lastModifiedDate);
		hash += Util.getHash(this.offHoursMessage);
		hash += Util.getHash(this.wdType);
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (!(object instanceof ChatWidgetEntity)) {
			return false;
		}
		ChatWidgetEntity other = (ChatWidgetEntity) object;
		// Any difference in the compared fields, including the calendar date, makes two widgets
		// unequal even when they share the same wdID.
		return Util.compare(other.chatWidgetPK, this.chatWidgetPK) && other.active == this.active && Util.compare(other.wdName, this.wdName)
				&& Util.compare(other.lastModifiedDate, this.lastModifiedDate) && Util.compare(other.wdDescription, this.wdDescription)
				&& Util.compare(other.offHoursMessage, this.offHoursMessage) && other.wdType == this.wdType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// This throws NullPointerException while the key is null.
		builder.append("com.cisco.wf.admin.iaq.ChatWidgetEntity[").append("Widget Id =").append(this.chatWidgetPK.getWdID()).append(",Widget Name ")
				.append(this.wdName).append(", Widget Description = ").append(wdDescription).append(", isActive=").append(active).append(",Off Hours Message =")
				.append(offHoursMessage).append(", wdType =").append(wdType).append("]");
		return builder.toString();
	}

}
