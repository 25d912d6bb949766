/*
 * Maps one row of the ChatBubbleMessage table, a title and value pair stored under the same
 * wdId/recordId key type as ChatBubbleEntity. The named queries work on every message of one wdId
 * at a time: they read them, rewrite the value of the message whose title matches, or delete them
 * all. Reading every row is the only query not tied to a wdId.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "ChatBubbleMessage")
@NamedQueries({
		// The update query names :messageTitle in both SET and WHERE, so in effect it changes only
		// messageValue on rows whose title already matches. Delete removes every message of the
		// wdId whatever its recordId.
		@NamedQuery(name = "ChatBubbleMessageEntity.readById", query = "SELECT bm FROM ChatBubbleMessageEntity AS bm WHERE bm.chatBubbleEntityPK.wdId=:wdId"),
		@NamedQuery(name = "ChatBubbleMessageEntity.readAll", query = "SELECT bm FROM ChatBubbleMessageEntity AS bm"),
		@NamedQuery(name = "ChatBubbleMessageEntity.update", query = "UPDATE ChatBubbleMessageEntity bm SET bm.messageTitle = :messageTitle, bm.messageValue = :messageValue WHERE bm.chatBubbleEntityPK.wdId = :wdId and bm.messageTitle = :messageTitle"),
		@NamedQuery(name = "ChatBubbleMessageEntity.delete", query = "DELETE from ChatBubbleMessageEntity bm WHERE bm.chatBubbleEntityPK.wdId = :wdId") })
public class ChatBubbleMessageEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public ChatBubbleMessageEntity() {
	}

	@EmbeddedId
	private ChatBubbleEntityPK chatBubbleEntityPK = null;

	@Column(name = "messageTitle", nullable = false)
	private String messageTitle;

	@Column(name = "messageValue", nullable = false)
	private String messageValue;

	// The key is built here from wdId and recordId, so several messages under one wdId need
	// distinct recordIds to stay distinct rows.
	public ChatBubbleMessageEntity(int wdId, int recordId, String messageTitle, String messageValue) {
		super();
		this.chatBubbleEntityPK = new ChatBubbleEntityPK(wdId, recordId);
		this.messageTitle = messageTitle;
		this.messageValue = messageValue;
	}

	public ChatBubbleEntityPK getChatBubbleEntityPK() {
		return this.chatBubbleEntityPK;
	}

	public void setChatBubblePK(ChatBubbleEntityPK pk) {
		this.chatBubbleEntityPK = pk;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getMessageValue() {
		return messageValue;
	}

	public void setMessageValue(String messageValue) {
		this.messageValue = messageValue;
	}

	// Dereferences the embedded key, so it throws NullPointerException on an instance from the
	// no-arg constructor until setChatBubblePK is called.
	public int getWdID() {
		return this.chatBubbleEntityPK.getWdId();
	}

	@Override
	public String toString() {
		return "ChatBubbleMessagesEntity [chatBubblePK=" + chatBubbleEntityPK + ", messageTitle=" + messageTitle
				+ ", messageValue=" + messageValue + "]";
	}
}
