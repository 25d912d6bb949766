/*
 * Maps one row of the ChatProblemStatement table: a problem statement text and a tag, keyed by a
 * composite of widget id and display order. The wdID and psOrder accessors read and write straight
 * through to the embedded ChatProblemStatementEntityPK, so an instance from the no-arg constructor
 * has no key and those accessors throw NullPointerException. Equality and hashing cover the key
 * and both text fields, not the key alone.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "ChatProblemStatement")
public class ChatProblemStatementEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected ChatProblemStatementEntityPK chatProblemStatementEntityPK = null;

	@Column(name = "problemStmt", nullable = false)
	private String problemStmt = null;

	@Column(name = "tagID", nullable = false)
	private String tagID = null;

	public ChatProblemStatementEntity() {
	}

	/**
	 * The tag comes before the statement in the parameters, the reverse of the field order, so two
	 * String arguments swapped at a call site compile without error.
	 */
	public ChatProblemStatementEntity(int wdID, int psOrder, String tagID, String problemStmt) {
		this.chatProblemStatementEntityPK = new ChatProblemStatementEntityPK(wdID, psOrder);
		this.problemStmt = problemStmt;
		this.tagID = tagID;
	}

	public String getProblemStmt() {
		return problemStmt;
	}

	public void setProblemStmt(String problemStmt) {
		this.problemStmt = problemStmt;
	}

	public int getWdID() {
		return this.chatProblemStatementEntityPK.getWdID();
	}

	/**
	 * Writes into the key object that is already held rather than replacing it, so any other
	 * reference to that key sees the change.
	 */
	public void setWdID(int wdID) {
		this.chatProblemStatementEntityPK.setWdID(wdID);
	}

	public String getTagID() {
		return this.tagID;
	}

	public void setTagID(String tagId) {
		this.tagID = tagId;
	}

	public int getPsOrder() {
		return this.chatProblemStatementEntityPK.getPsOrder();
	}

	public void setPsOrder(int psOrder) {
		this.chatProblemStatementEntityPK.setPsOrder(psOrder);
	}

	/**
	 * Sums the Util.getHash values of the key, the statement and the tag, the same three fields
	 * that equals compares.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (Util.getHash(chatProblemStatementEntityPK));
		hash += (Util.getHash(problemStmt));
		hash += (Util.getHash(tagID));
		return hash;
	}

	/**
	 * Compares the keys through Util.compare and the two Strings through Objects.equals, which
	 * counts two nulls as equal, so two entities with the same key but different text are unequal.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ChatProblemStatementEntity)) {
			return false;
		}
		ChatProblemStatementEntity other = (ChatProblemStatementEntity) object;
		return (Util.compare(other.chatProblemStatementEntityPK, this.chatProblemStatementEntityPK)
				&& Objects.equals(other.problemStmt, this.problemStmt) && Objects.equals(other.tagID, this.tagID));
	}

	@Override
	public String toString() {
		return "com.cisco.wf.admin.iaq.ChatProblemStatementEntity[Widget Id=" + chatProblemStatementEntityPK.getWdID()
				+ ", psOrder = " + chatProblemStatementEntityPK.getPsOrder() + ",TagID = " + this.tagID
				+ ", problem statement = " + this.problemStmt + ']';
	}
}
