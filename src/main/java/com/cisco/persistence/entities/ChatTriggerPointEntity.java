/*
 * Maps one row of the chattriggerpoint table: a named trigger point with an active flag and an
 * inactive timestamp, keyed by a single csqid. Identity comes from the key alone: hashCode and
 * equals look only at the embedded ChatTriggerPointEntityPK, so entities with the same csqid but
 * different names or flags count as equal in sets and maps. The named query loads the row for one
 * csqid.
 */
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

@Entity
@Table(name = "chattriggerpoint")
@NamedQueries({
		// Because csqID is the whole primary key, this query returns at most one row.
		@NamedQuery(name = "ChatTriggerPoint.findByCSQId", query = "SELECT s FROM ChatTriggerPointEntity s WHERE s.chatTriggerPointEntityPK.csqID= :csqID"), })
public class ChatTriggerPointEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@EmbeddedId
	protected ChatTriggerPointEntityPK chatTriggerPointEntityPK;

	@Column(name = "chattriggerpointname", nullable = false)
	private String chatTriggerPointName;

	@Column(name = "active", nullable = false)
	private boolean active;

	// Kept as a Calendar and exposed as a Date through getDateinactive and setDateinactive.
	private Calendar dateinactive;
	
	public ChatTriggerPointEntity() {
	}

	public ChatTriggerPointEntity(ChatTriggerPointEntityPK chatTriggerPointEntityPK) {
		this.chatTriggerPointEntityPK = chatTriggerPointEntityPK;
	}

	// Leaves dateinactive null, so getDateinactive returns null until setDateinactive is called.
	public ChatTriggerPointEntity(ChatTriggerPointEntityPK chatTriggerPointEntityPK, String chatTriggerPointName,
			boolean active) {
		this.chatTriggerPointEntityPK = chatTriggerPointEntityPK;
		this.chatTriggerPointName = chatTriggerPointName;
		this.active = active;
	}
	
	public ChatTriggerPointEntityPK getChatTriggerPointEntityPK() {
		return chatTriggerPointEntityPK;
	}

	public void setChatTriggerPointEntityPK(ChatTriggerPointEntityPK chatTriggerPointEntityPK) {
		this.chatTriggerPointEntityPK = chatTriggerPointEntityPK;
	}

	public String getChatTriggerPointName() {
		return chatTriggerPointName;
	}

	public void setChatTriggerPointName(String chatTriggerPointName) {
		this.chatTriggerPointName = chatTriggerPointName;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	
	// Returns null while no inactive date is set, otherwise the Calendar's time as a new Date.
	@Column(name = "dateinactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateinactive() {
        Date objRet = null;
        if (dateinactive != null) {
            objRet = dateinactive.getTime();
        }
        return objRet;
    }

    // Passes the Date through Util.convertToGMTCalendar before storing it, so what is kept is the
    // converted Calendar, not the Date itself.
    public void setDateinactive(final Date dtTime) {
    	dateinactive = Util.convertToGMTCalendar(dtTime);
    }

	
	// A null key gives 0. Otherwise the result is the key's hash, which is its csqID, so an entity
	// with csqID 7 hashes to 7.
	@Override
	public int hashCode() {
		int hash = 0;
		if (chatTriggerPointEntityPK != null) {
			hash += chatTriggerPointEntityPK.hashCode();
		}
		return hash;
	}

	// Two entities with null keys are equal. If this key is null and the other's is not, the
	// result is false. If this key is non-null, the result comes from the key's equals, so the
	// name, active flag and date never affect the result.
	@Override
	public boolean equals(Object object) {
		
		if (!(object instanceof ChatTriggerPointEntity)) {
			return false;
		}
		ChatTriggerPointEntity other = (ChatTriggerPointEntity) object;
		if ((this.chatTriggerPointEntityPK == null && other.getChatTriggerPointEntityPK() != null)
				|| (this.chatTriggerPointEntityPK != null
						&& !this.chatTriggerPointEntityPK.equals(other.getChatTriggerPointEntityPK()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.cisco.wf.admin.iaq.ChatTriggerPointEntity[chatwidgetEntityPK=" + chatTriggerPointEntityPK
				+ ']';
	}
}
