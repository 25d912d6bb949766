package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The Class ChatUserFormEntity.
 * 
 */
@Entity
@Table(name = "ChatUserForm")
public class ChatUserFormEntity implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The chat user form entity PK. */
	@EmbeddedId
	protected ChatUserFormEntityPK chatUserFormEntityPK = null;

	/** The field order. */
	@Column(name = "fieldOrder", nullable = false)
	private short order = 0;

	/**
	 * instantiates a new chat user form entity.
	 */
	public ChatUserFormEntity() {
	}

	/**
	 * Instantiates a new chat user form entity.
	 * 
	 * @param wdID
	 *            the wd id
	 * @param fieldName
	 *            the field name
	 * @param fieldId
	 *            the field id
	 */
	public ChatUserFormEntity(int wdID, String fieldName, int fieldId) {
		super();
		// The key built here is marked active and stamped with the current time converted to GMT.
		// The order stays 0.
		this.chatUserFormEntityPK = new ChatUserFormEntityPK(wdID, fieldName, fieldId);
	}

	/**
	 * Instantiates a new chat user form entity.
	 * 
	 * @param wdID
	 *            the wd id
	 * @param fieldName
	 *            the field name
	 * @param fieldId
	 *            the field id
	 * @param order
	 *            the order
	 */
	public ChatUserFormEntity(int wdID, String fieldName, int fieldId, short order) {
		super();
		// Same key as the three-argument constructor, so the row starts active with the current
		// time, but order is taken from the caller.
		this.chatUserFormEntityPK = new ChatUserFormEntityPK(wdID, fieldName, fieldId);
		this.order = order;
	}

	/**
	 * Gets the chat user form entity pk.
	 * 
	 * @return the chat user form entity pk
	 */
	public ChatUserFormEntityPK getChatUserFormEntityPK() {
		return chatUserFormEntityPK;
	}

	/**
	 * Sets the chat user form entity pk.
	 * 
	 * @param chatUserFormEntityPK
	 *            the new chat user form entity pk
	 */
	public void setChatUserFormEntityPK(ChatUserFormEntityPK chatUserFormEntityPK) {
		this.chatUserFormEntityPK = chatUserFormEntityPK;
	}

	/**
	 * gets the widget id.
	 * 
	 * @return the widget id
	 */
	public int getWdID() {
		// This and the other key-delegating accessors throw NullPointerException after the
		// no-argument constructor until a key has been set.
		return chatUserFormEntityPK.getWdID();
	}

	/**
	 * Sets the widget id.
	 * 
	 * @param wdID
	 *            the new widget id
	 */
	public void setWdID(int wdID) {
		chatUserFormEntityPK.setWdID(wdID);
	}

	/**
	 * gets the field id.
	 * 
	 * @return the field id
	 */
	public int getFieldId() {
		return chatUserFormEntityPK.getFieldId();
	}

	/**
	 * Sets the field id.
	 * 
	 * @param fieldId
	 *            the new field id
	 */
	public void setFieldId(int fieldId) {
		chatUserFormEntityPK.setFieldId(fieldId);
	}

	/**
	 * gets the order.
	 * 
	 * @return the order
	 */
	public short getOrder() {
		return order;
	}

	/**
	 * Sets the order.
	 * 
	 * @param order
	 *            the new order
	 */
	public void setOrder(short order) {
		this.order = order;
	}

	/**
	 * gets the field name.
	 * 
	 * @return the field name
	 */
	public String getFieldName() {
		return chatUserFormEntityPK.getFieldName();
	}

	/**
	 * Sets the field name.
	 * 
	 * @param fieldName
	 *            the new field name
	 */
	public void setFieldName(String fieldName) {
		chatUserFormEntityPK.setFieldName(fieldName);
	}

	/**
	 * Gets the last modified date.
	 * 
	 * @return the last modified date
	 */
	public Date getLastModifiedDate() {
		return chatUserFormEntityPK.getLastModifiedDate();
	}

	/**
	 * Sets the last modified date.
	 * 
	 * @param lastModifiedDate
	 *            the new last modified date
	 */
	public void setLastModifiedDate(Date lastModifiedDate) {
		chatUserFormEntityPK.setLastModifiedDate(lastModifiedDate);
	}

	/**
	 * checks whether the form field is active.
	 * 
	 * @return true, if is active
	 */
	public boolean isActive() {
		return chatUserFormEntityPK.isActive();
	}

	/**
	 * Sets the active.
	 * 
	 * @param active
	 *            the new active
	 */
	public void setActive(boolean active) {
		chatUserFormEntityPK.setActive(active);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The sum of the key hash and the order hash. Equal entities give equal hashes because
		// equals compares the same two parts. Changing either part changes the hash, so do not
		// change them while the entity sits in a hash set or map.
		int hash = 0;
		hash += Util.getHash(chatUserFormEntityPK);
		hash += Util.getHash(order);
		return hash;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (!(object instanceof ChatUserFormEntity)) {
			return false;
		}
		ChatUserFormEntity other = (ChatUserFormEntity) object;
		// Two rows with equal keys but different order values are not equal. Whether keys match
		// follows the key's own equals, which ignores fieldId and the date.
		return Util.compare(other.chatUserFormEntityPK, this.chatUserFormEntityPK) && other.order == this.order;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// This dereferences the key directly, so it throws while the key is null.
		return "com.cisco.wf.admin.iaq.ChatUserFormEntity[Widget Id=" + chatUserFormEntityPK.getWdID() + ",Field Name = " + chatUserFormEntityPK.getFieldName()
				+ ",Field Id = " + chatUserFormEntityPK.getFieldId() + ",active = " + chatUserFormEntityPK.isActive() + ",lastModifiedDate = "
				+ chatUserFormEntityPK.getLastModifiedDate() + ", order = " + this.order + "]";
	}

}
