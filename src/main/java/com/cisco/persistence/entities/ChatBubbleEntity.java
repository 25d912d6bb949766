/*
 * Maps one row of the ChatBubble table: display texts and colours for a chat bubble, keyed by a
 * composite wdId/recordId pair, plus an active flag, a rating flag and the time the row was made
 * inactive. The named queries read rows by their active value, optionally narrowed to one wdId,
 * and bulk-update that value while stamping dateInactive. Instances from the full constructor
 * start with active false and no inactive date, so setActive(true) has to be called before
 * persisting if the row should match a read run with active = true.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;
import com.google.common.base.Optional;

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

@Entity
@Table(name = "ChatBubble")
@NamedQueries({
		// Every query filters on active through a parameter, so one query serves both current and
		// retired rows. deActivate sets active to :fActive only where it currently equals
		// :tActive, so a second run with the same flags matches no rows once the first has flipped
		// them.
		@NamedQuery(name = "ChatBubbleEntity.readAll", query = "SELECT cb FROM ChatBubbleEntity AS cb WHERE cb.active = :active"),
		@NamedQuery(name = "ChatBubbleEntity.readById", query = "SELECT cb FROM ChatBubbleEntity AS cb WHERE cb.active = :active AND cb.chatBubbleEntityPK.wdId=:wdId"),
		@NamedQuery(name = "ChatBubbleEntity.deActivate", query = "UPDATE ChatBubbleEntity cb SET cb.active = :fActive, cb.dateInactive = :date WHERE cb.chatBubbleEntityPK.wdId = :wdId AND cb.active = :tActive") })
public class ChatBubbleEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public ChatBubbleEntity() {
	}

	// Shared with ChatBubbleMessageEntity, which embeds the same key type, so a wdId matches rows
	// in both tables.
	@EmbeddedId
	private ChatBubbleEntityPK chatBubbleEntityPK = null;

	@Column(name = "titleText", nullable = false)
	private String titleText;

	@Column(name = "titleTextColor", nullable = false)
	private String titleTextColor;

	@Column(name = "titleBackgroundColor", nullable = false)
	private String titleBackgroundColor = "#EBEBEC";

	@Column(name = "buttonText", nullable = false)
	private String buttonText;

	@Column(name = "buttonTextColor", nullable = false)
	private String buttonTextColor;

	@Column(name = "buttonBackgroundColor", nullable = false)
	private String buttonBackgroundColor;

	@Column(name = "afterResumeNewChatMsg", nullable = false)
	private String afterResumeNewChatMsg;

	@Column(name = "agentMessageTextColor", nullable = false)
	private String agentMessageTextColor;

	@Column(name = "agentMessageBackgroundColor", nullable = false)
	private String agentMessageBackgroundColor;

	@Column(name = "fontTypeFace", nullable = false)
	private String fontTypeFace;

	@Column(name = "problemStmtCaption", nullable = false)
	private String problemStmtCaption;

	// Stored as a Calendar, but read and written through getDateInactive and setDateInactive as a
	// Date.
	private Calendar dateInactive;

	@Column(name = "active", nullable = false)
	private boolean active = false;
	
	@Column(name = "ratingEnabled", nullable = false)
	private boolean ratingEnabled = false;

	// Builds the key from wdId and recordId. Active and dateInactive are not parameters, so they
	// keep their defaults of false and null.
	public ChatBubbleEntity(int wdId, int recordId, String titleText, String titleTextColor,
			String titleBackgroundColor, String buttonText, String buttonTextColor, String buttonBackgroundColor,
			String afterResumeNewChatMsg, String agentMessageTextColor, String agentMessageBackgroundColor,
			String fontTypeFace, String problemStmtCaption, boolean ratingEnabled) {
		super();
		this.chatBubbleEntityPK = new ChatBubbleEntityPK(wdId, recordId);
		this.titleText = titleText;
		this.titleTextColor = titleTextColor;
		this.titleBackgroundColor = titleBackgroundColor;
		this.buttonText = buttonText;
		this.buttonTextColor = buttonTextColor;
		this.buttonBackgroundColor = buttonBackgroundColor;
		this.afterResumeNewChatMsg = afterResumeNewChatMsg;
		this.agentMessageTextColor = agentMessageTextColor;
		this.agentMessageBackgroundColor = agentMessageBackgroundColor;
		this.fontTypeFace = fontTypeFace;
		this.problemStmtCaption = problemStmtCaption;
		this.ratingEnabled = ratingEnabled;
	}

	public ChatBubbleEntityPK getChatBubbleEntityPK() {
		return this.chatBubbleEntityPK;
	}

	public void setChatBubblePK(ChatBubbleEntityPK pk) {
		this.chatBubbleEntityPK = pk;
	}

	// Reads through the embedded key, so it throws NullPointerException on an instance from the
	// no-arg constructor until setChatBubblePK has supplied a key.
	public int getWdID() {
		return this.chatBubbleEntityPK.getWdId();
	}

	public String getTitleText() {
		return titleText;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public String getProblemStmtCaption() {
		return problemStmtCaption;
	}

	public void setProblemStmtCaption(String problemStmtCaption) {
		this.problemStmtCaption = problemStmtCaption;
	}

	public String getTitleTextColor() {
		return titleTextColor;
	}

	public void setTitleTextColor(String titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

	public String getTitleBackgroundColor() {
		return titleBackgroundColor;
	}

	public void setTitleBackgroundColor(String titleBackgroundColor) {
		this.titleBackgroundColor = titleBackgroundColor;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getButtonTextColor() {
		return buttonTextColor;
	}

	public void setButtonTextColor(String buttonTextColor) {
		this.buttonTextColor = buttonTextColor;
	}

	public String getButtonBackgroundColor() {
		return buttonBackgroundColor;
	}

	public void setButtonBackgroundColor(String buttonBackgroundColor) {
		this.buttonBackgroundColor = buttonBackgroundColor;
	}

	public String getAfterResumeNewChatMsg() {
		return afterResumeNewChatMsg;
	}

	public void setAfterResumeNewChatMsg(String afterResumeNewChatMsg) {
		this.afterResumeNewChatMsg = afterResumeNewChatMsg;
	}

	public String getAgentMessageTextColor() {
		return agentMessageTextColor;
	}

	public void setAgentMessageTextColor(String agentMessageTextColor) {
		this.agentMessageTextColor = agentMessageTextColor;
	}

	public String getAgentMessageBackgroundColor() {
		return agentMessageBackgroundColor;
	}

	public void setAgentMessageBackgroundColor(String agentMessageBackgroundColor) {
		this.agentMessageBackgroundColor = agentMessageBackgroundColor;
	}

	public String getFontTypeFace() {
		return fontTypeFace;
	}

	public void setFontTypeFace(String fontTypeFace) {
		this.fontTypeFace = fontTypeFace;
	}

	// Wraps the stored Calendar's time in a Guava Optional, which is absent while no inactive date
	// has been set, so callers test isPresent rather than checking for null.
	@Column(name = "dateInactive")
	@Temporal(TemporalType.TIMESTAMP)
	public com.google.common.base.Optional<Date> getDateInactive() {
		return Optional.fromNullable(this.dateInactive == null ? null : this.dateInactive.getTime());
	}

	// Converts the incoming Date with Util.convertToGMTCalendar before storing it, and
	// getDateInactive reads the time back from that Calendar.
	public void setDateInactive(Date date) {
		this.dateInactive = Util.convertToGMTCalendar(date);
	}

	public boolean isActive() {
		return active;
	}

	// Sets only the key. Every text and colour column other than titleBackgroundColor stays null,
	// although the columns are declared not nullable.
	public ChatBubbleEntity(ChatBubbleEntityPK pk) {
		this.chatBubbleEntityPK = pk;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	
	

	public boolean isRatingEnabled() {
		return ratingEnabled;
	}

	public void setRatingEnabled(boolean ratingEnabled) {
		this.ratingEnabled = ratingEnabled;
	}

	// Includes the key and dateInactive, but not ratingEnabled.
	@Override
	public String toString() {
		return "ChatBubbleEntity [chatBubblePK=" + chatBubbleEntityPK + ", titleText=" + titleText
				+ ", titleTextColor=" + titleTextColor + ", titleBackgroundColor=" + titleBackgroundColor
				+ ", buttonText=" + buttonText + ", buttonTextColor=" + buttonTextColor + ", buttonBackgroundColor="
				+ buttonBackgroundColor + ",problemStmtCaption=" + problemStmtCaption 
				+ ", afterResumeNewChatMsg=" + afterResumeNewChatMsg + ", agentMessageTextColor="
				+ agentMessageTextColor + ", agentMessageBackgroundColor=" + agentMessageBackgroundColor
				+ ", fontTypeFace=" + fontTypeFace 
				+ ", dateInactive=" + dateInactive + ", active=" + active + "]";
	}

}
