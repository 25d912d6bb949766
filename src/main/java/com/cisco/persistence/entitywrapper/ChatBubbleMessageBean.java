/*
 * Holds a title and value pair for one chat bubble message.
 */
package com.cisco.persistence.entitywrapper;

public class ChatBubbleMessageBean {
	/**
	 * The empty-string defaults hold only for the no-argument constructor; the two-argument
	 * constructor stores whatever it is given, null included.
	 */
	private String messageTitle = "";
	private String messageValue = "";
	
	public ChatBubbleMessageBean(String messageTitle, String messageValue) {
		this.messageTitle = messageTitle;
		this.messageValue = messageValue;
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
	
	public ChatBubbleMessageBean() {}
}
