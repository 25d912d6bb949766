/*
 * Holds the two integer columns, wdId and recordId, that ChatBubbleEntity and
 * ChatBubbleMessageEntity both embed as their identifier, and that their named queries reach
 * through chatBubbleEntityPK.wdId.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;

public class ChatBubbleEntityPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "wdId", nullable = false)
	private int wdId = -1;

	@Column(name = "recordId", nullable = false)
	private int recordId = -1;

	public ChatBubbleEntityPK(int wdId, int recordId) {
		super();
		this.wdId = wdId;
		this.recordId = recordId;
	}

	public ChatBubbleEntityPK() {
	}

	public int getWdId() {
		return this.wdId;
	}

	public void setWdId(int wdId) {
		this.wdId = wdId;
	}

	public int getRecordId() {
		return this.recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	@Override
	public String toString() {
		return "com.cisco.wf.admin.iaq.ChatBubbleEntityPK [wdId=" + wdId + ", recordId=" + recordId + "]";
	}
}
