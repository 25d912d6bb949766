/*
 * Maps one row of the contactservicequeue table, identified by recordid, and declares the JPQL
 * queries callers run against it. Each findBy query selects whole entities by one field bound to a
 * parameter of the same name. The three skill queries join to SkillGroupEntity and SkillEntity and
 * return object-array rows instead of entities. Most members are plain accessors; the exception is
 * the inactive date, held as a Calendar, passed through Util.convertToGMTCalendar on both set and
 * get, and mapped through its getter. Identity for equals and hashCode rests on recordid alone.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "contactservicequeue")
@NamedQueries({
		// Each query is looked up by its name string, so renaming one means updating every caller.
		// A findBy query binds one parameter named like the field it filters, such as csqname for
		// findByCsqname, and only recordid is the mapped key, so results of the others are read as
		// lists. The skill queries bind their own names: getCSQSkillInfo needs :skillgroupdid
		// exactly as spelled, not skillgroupid.
		@NamedQuery(name = "ContactServiceQueueEntity.findByContactservicequeueid", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.contactservicequeueid = :contactservicequeueid"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByProfileid", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.profileid = :profileid"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByCsqname", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.csqname = :csqname"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByResourcepooltype", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.resourcepooltype = :resourcepooltype"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByResourcegroupid", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.resourcegroupid = :resourcegroupid"),
		@NamedQuery(name = "ContactServiceQueueEntity.findBySelectioncriteria", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.selectioncriteria = :selectioncriteria"),
		@NamedQuery(name = "ContactServiceQueueEntity.findBySkillgroupid", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.skillgroupid = :skillgroupid"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByServicelevel", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.servicelevel = :servicelevel"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByServicelevelpercentage", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.servicelevelpercentage = :servicelevelpercentage"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByActive", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.active = :active"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByAutowork", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.autowork = :autowork"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByDateinactive", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.dateinactive = :dateinactive"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByQueuealgorithm", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.queuealgorithm = :queuealgorithm"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByRecordid", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.recordid = :recordid"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByOrderlist", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.orderlist = :orderlist"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByWrapuptime", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.wrapuptime = :wrapuptime"),
		@NamedQuery(name = "ContactServiceQueueEntity.findByQueuetype", query = "SELECT c FROM ContactServiceQueueEntity c WHERE c.queuetype = :queuetype"),
		// Rows [skill id, competence level] of the active skill group :skillgroupdid.
		@NamedQuery(name = "ContactServiceQueue.getCSQSkillInfo", query = "SELECT sg.skillGroupEntityPK.skillid, sg.competencelevel FROM SkillGroupEntity sg "
				+ "WHERE sg.skillGroupEntityPK.skillgroupid = :skillgroupdid AND sg.active = 't'"),
		// Rows [CSQ id, CSQ name, skill id, competence level] of the active CSQs and their active
		// skill group rows.
		@NamedQuery(name = "ContactServiceQueue.getCsqSkillMapping", query = "SELECT c.contactservicequeueid, c.csqname, sg.skillGroupEntityPK.skillid, sg.competencelevel "
				+ "FROM ContactServiceQueueEntity c, SkillGroupEntity sg WHERE c.active = 't' AND sg.skillGroupEntityPK.skillgroupid = c.skillgroupid AND sg.active = 't' "
				+ "ORDER BY c.contactservicequeueid"),
		// Rows [CSQ id, CSQ name, skill id, skill name, competence level] of the active CSQs and
		// their active skill group rows.
		@NamedQuery(name = "ContactServiceQueue.getAllCSQWithSkillCompetency", query = "SELECT c.contactservicequeueid, c.csqname, sg.skillGroupEntityPK.skillid, sk.skillname, sg.competencelevel "
				+ "FROM ContactServiceQueueEntity c, SkillGroupEntity sg, SkillEntity sk WHERE c.active = 't' AND sg.skillGroupEntityPK.skillgroupid = c.skillgroupid AND sg.active = 't' "
				+ "AND sk.skillEntityPK.skillid = sg.skillGroupEntityPK.skillid AND sk.skillEntityPK.profileid = sg.skillGroupEntityPK.profileid "
				+ "ORDER BY c.contactservicequeueid") })
public class ContactServiceQueueEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	// This column is not the entity key; the skill mapping queries sort their rows by it.
	@Column(name = "contactservicequeueid", nullable = false)
	private int contactservicequeueid;
	@Column(name = "profileid", nullable = false)
	private int profileid;
	@Column(name = "csqname", nullable = false)
	private String csqname;
	@Column(name = "resourcepooltype", nullable = false)
	private short resourcepooltype;
	// Wrapper type so the nullable column can hold null; skillgroupid, orderlist and wrapuptime
	// follow the same rule.
	@Column(name = "resourcegroupid")
	private Integer resourcegroupid;
	@Column(name = "selectioncriteria", nullable = false)
	private String selectioncriteria;
	// Join key into SkillGroupEntity for the skill queries. A queue with a null skillgroupid
	// matches no skill group row there, because the join condition compares it with equality.
	@Column(name = "skillgroupid")
	private Integer skillgroupid;
	@Column(name = "servicelevel", nullable = false)
	private int servicelevel;
	@Column(name = "servicelevelpercentage", nullable = false)
	private short servicelevelpercentage;
	// The skill queries filter on this field with the literal 't'.
	@Column(name = "active", nullable = false)
	private boolean active;
	@Column(name = "autowork", nullable = false)
	private boolean autowork;
	// Carries no field annotation: its column mapping and TIMESTAMP type sit on getDateinactive.
	// It is kept as a Calendar while the accessors exchange Date.
	private Calendar dateinactive;
	@Column(name = "queuealgorithm", nullable = false)
	private String queuealgorithm;
	// Sole identity of the entity: the key for persistence and the only field equals and hashCode
	// read.
	@Id
	@Column(name = "recordid", nullable = false)
	private Integer recordid;
	@Column(name = "orderlist")
	private Integer orderlist;
	@Column(name = "wrapuptime")
	private Short wrapuptime;
	@Lob
	@Column(name = "prompt", nullable = false)
	private String prompt;
	// The array is held by reference: setPrivatedata keeps the caller's array and getPrivatedata
	// returns it, so changes made on either side show in the entity.
	@Lob
	@Column(name = "privatedata")
	private byte[] privatedata;
	// No constructor sets this; it stays null until setQueuetype is called.
	@Column(name = "queuetype", nullable = false)
	private Short queuetype;
	// Primitive fields from here on read as 0 when never set, and the String ones read as null.
	@Column(name = "emailAuthType")
	private short emailAuthType;
	@Column(name = "emailOAuthDetails")
	private String emailOAuthDetails;
	@Column(name = "accountuserid")
	private String accountuserid;
	@Column(name = "accountpassword")
	private String accountpassword;
	@Column(name = "channelproviderid")
	private int channelproviderid;
	@Column(name = "reviewqueueid")
	private int reviewqueueid;
	@Column(name = "routingtype")
	private String routingtype;
	@Column(name = "queuetypename")
	private String queuetypename;
	@Column(name = "pollinginterval")
	private int pollinginterval;
	@Column(name = "foldername")
	private String foldername;
	@Column(name = "snapshotAge")
	private int snapshotage;
	@Column(name = "feedId")
	private String feedId;

	// No-argument constructor for the persistence provider and for building an entity field by
	// field.
	public ContactServiceQueueEntity() {
	}

	// Sets only the key and leaves every other field at its Java default. That is enough for
	// equals and hashCode, which read only recordid.
	public ContactServiceQueueEntity(final Integer recordid) {
		this.recordid = recordid;
	}

	// Fills the key and the columns listed. resourcegroupid, skillgroupid, orderlist, wrapuptime,
	// queuetype, dateinactive and the email, account and channel fields stay null or zero until
	// set.
	public ContactServiceQueueEntity(final Integer recordid,
			final int contactservicequeueid,
			final int profileid, final String csqname,
			final short resourcepooltype, final String selectioncriteria, final int servicelevel,
			final short servicelevelpercentage, final boolean active,
			final boolean autowork, final String queuealgorithm,
			final String prompt) {
		this.recordid = recordid;
		this.contactservicequeueid = contactservicequeueid;
		this.profileid = profileid;
		this.csqname = csqname;
		this.resourcepooltype = resourcepooltype;
		this.selectioncriteria = selectioncriteria;
		this.servicelevel = servicelevel;
		this.servicelevelpercentage = servicelevelpercentage;
		this.active = active;
		this.autowork = autowork;
		this.queuealgorithm = queuealgorithm;
		this.prompt = prompt;
	}

	public int getContactservicequeueid() {
		return contactservicequeueid;
	}

	public void setContactservicequeueid(final int contactservicequeueid) {
		this.contactservicequeueid = contactservicequeueid;
	}

	public int getProfileid() {
		return profileid;
	}

	public void setProfileid(final int profileid) {
		this.profileid = profileid;
	}

	public String getCsqname() {
		return csqname;
	}

	public void setCsqname(final String csqname) {
		this.csqname = csqname;
	}

	public short getResourcepooltype() {
		return resourcepooltype;
	}

	public void setResourcepooltype(final short resourcepooltype) {
		this.resourcepooltype = resourcepooltype;
	}

	public Integer getResourcegroupid() {
		return resourcegroupid;
	}

	public void setResourcegroupid(final Integer resourcegroupid) {
		this.resourcegroupid = resourcegroupid;
	}

	public String getSelectioncriteria() {
		return selectioncriteria;
	}

	public void setSelectioncriteria(final String selectioncriteria) {
		this.selectioncriteria = selectioncriteria;
	}

	public Integer getSkillgroupid() {
		return skillgroupid;
	}

	public void setSkillgroupid(final Integer skillgroupid) {
		this.skillgroupid = skillgroupid;
	}

	public int getServicelevel() {
		return servicelevel;
	}

	public void setServicelevel(final int servicelevel) {
		this.servicelevel = servicelevel;
	}

	public short getServicelevelpercentage() {
		return servicelevelpercentage;
	}

	public void setServicelevelpercentage(final short servicelevelpercentage) {
		this.servicelevelpercentage = servicelevelpercentage;
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(final boolean active) {
		this.active = active;
	}

	public boolean getAutowork() {
		return autowork;
	}

	public void setAutowork(final boolean autowork) {
		this.autowork = autowork;
	}

	// Each call passes the stored Calendar through Util.convertToGMTCalendar again and keeps that
	// result in the field before returning its Date, so a get also rewrites the field. Null is
	// returned whenever the converted Calendar is null.
	@Column(name = "dateinactive")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateinactive() {
		dateinactive = com.cisco.persistence.util.Util
				.convertToGMTCalendar(dateinactive);
		return dateinactive != null ? dateinactive.getTime() : null;
	}

	// Stores the Date as the Calendar produced by Util.convertToGMTCalendar. A value read back
	// through getDateinactive has therefore gone through that conversion at least twice.
	public void setDateinactive(final Date dateinactive) {
		this.dateinactive = com.cisco.persistence.util.Util
				.convertToGMTCalendar(dateinactive);
	}

	public String getQueuealgorithm() {
		return queuealgorithm;
	}

	public void setQueuealgorithm(final String queuealgorithm) {
		this.queuealgorithm = queuealgorithm;
	}

	public Integer getRecordid() {
		return recordid;
	}

	public void setRecordid(final Integer recordid) {
		this.recordid = recordid;
	}

	public Integer getOrderlist() {
		return orderlist;
	}

	public void setOrderlist(final Integer orderlist) {
		this.orderlist = orderlist;
	}

	public Short getWrapuptime() {
		return wrapuptime;
	}

	public void setWrapuptime(final Short wrapuptime) {
		this.wrapuptime = wrapuptime;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(final String prompt) {
		this.prompt = prompt;
	}

	public byte[] getPrivatedata() {
		return privatedata;
	}

	public void setPrivatedata(final byte[] privatedata) {
		this.privatedata = privatedata;
	}

	public Short getQueuetype() {
		return queuetype;
	}

	public void setQueuetype(final Short queuetype) {
		this.queuetype = queuetype;
	}

	// A plain short, so an auth type that was never set reads as 0 rather than null.
	public short getEmailAuthType() {
		return emailAuthType;
	}

	public void setEmailAuthType(final short emailAuthType) {
		this.emailAuthType = emailAuthType;
	}

	public String getEmailOAuthDetails() {
		return emailOAuthDetails;
	}

	public void setEmailOAuthDetails(final String emailOAuthDetails) {
		this.emailOAuthDetails = emailOAuthDetails;
	}

	public String getAccountUserId() {
		return accountuserid;
	}

	public void setAccountUserId(final String accountuserid) {
		this.accountuserid = accountuserid;
	}

	public String getAccountPassword() {
		return accountpassword;
	}

	public void setAccountPassword(final String accountpassword) {
		this.accountpassword = accountpassword;
	}

	public int getChannelProviderId() {
		return channelproviderid;
	}

	public void setChannelProviderId(final int channelproviderid) {
		this.channelproviderid = channelproviderid;
	}

	public int getReviewQueueId() {
		return reviewqueueid;
	}

	public void setReviewQueueId(final int reviewqueueid) {
		this.reviewqueueid = reviewqueueid;
	}

	public String getRoutingType() {
		return routingtype;
	}

	public void setRoutingType(final String routingtype) {
		this.routingtype = routingtype;
	}

	public String getQueueTypeName() {
		return queuetypename;
	}

	public void setQueueTypeName(final String queuetypename) {
		this.queuetypename = queuetypename;
	}

	public int getPollingInterval() {
		return pollinginterval;
	}

	public void setPollingInterval(final int pollinginterval) {
		this.pollinginterval = pollinginterval;
	}

	public String getFolderName() {
		return foldername;
	}

	public void setFolderName(final String foldername) {
		this.foldername = foldername;
	}

	public int getSnapshotAge() {
		return snapshotage;
	}

	public void setSnapshotAge(final int snapshotage) {
		this.snapshotage = snapshotage;
	}

	public String getFeedId() {
		return feedId;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	// Uses recordid's hash, or 0 when it is null, matching equals so that equal entities hash
	// alike. Two entities with recordid 42 both hash to 42, whatever else differs.
	@Override
	public int hashCode() {
		int hash = 0;
		hash += recordid != null ? recordid.hashCode() : 0;
		return hash;
	}

	// Compares recordid only: entities with recordid 42 are equal even if every other field
	// differs. Two entities whose recordid is null are also equal, since both checks fail and the
	// method reaches true. A null argument or any other type gives false.
	@Override
	public boolean equals(final Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof ContactServiceQueueEntity)) {
			return false;
		}
		final ContactServiceQueueEntity other = (ContactServiceQueueEntity) object;
		if ((this.recordid == null && other.recordid != null)
				|| (this.recordid != null && !this.recordid
						.equals(other.recordid))) {
			return false;
		}
		return true;
	}

	// Shows only recordid after a fixed prefix string.
	@Override
	public String toString() {
		return "com.cisco.wf.admin.iaq.ContactServiceQueueEntity[recordid="
				+ recordid + ']';
	}

}
