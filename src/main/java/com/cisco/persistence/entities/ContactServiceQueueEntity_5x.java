/*
 * Maps one row of the contactservicequeue table to a JPA entity whose primary key is recordid.
 * Columns declared nullable=false use primitive or required types, and the optional columns use
 * wrapper types so that a SQL NULL can arrive as null. The prompt and privatedata columns are
 * large objects. Identity is based on recordid alone: equals, hashCode and toString all read only
 * that field, so two instances with the same recordid count as the same entity whatever their
 * other columns hold.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * JPA representation mirroring the contactservicequeue table in the system database. 5x version.
 * 
 */
@Entity
@Table(name = "contactservicequeue")
public class ContactServiceQueueEntity_5x implements Serializable {
    private static final long serialVersionUID = 1L;
    @Column(name = "contactservicequeueid", nullable = false)
    private int contactservicequeueid;
    @Column(name = "profileid", nullable = false)
    private int profileid;
    @Column(name = "csqname", nullable = false)
    private String csqname;
    @Column(name = "resourcepooltype", nullable = false)
    private short resourcepooltype;
    /**
     * Integer rather than int because the column accepts NULL. A row without a resource group
     * loads as null here instead of 0.
     */
    @Column(name = "resourcegroupid")
    private Integer resourcegroupid;
    @Column(name = "selectioncriteria", nullable = false)
    private String selectioncriteria;
    @Column(name = "skillgroupid")
    private Integer skillgroupid;
    @Column(name = "servicelevel", nullable = false)
    private int servicelevel;
    @Column(name = "servicelevelpercentage", nullable = false)
    private short servicelevelpercentage;
    @Column(name = "active", nullable = false)
    private boolean active;
    @Column(name = "autowork", nullable = false)
    private boolean autowork;
    @Column(name = "dateinactive")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateinactive;
    @Column(name = "queuealgorithm", nullable = false)
    private String queuealgorithm;
    /**
     * This is the only key field. An entity that has not been given a recordid has a null key, and
     * that affects equals and hashCode below.
     */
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
    /**
     * The getter hands back this same array reference, and the setter stores the caller's array.
     * Changing the array's contents after either call therefore changes this entity's data.
     */
    @Lob
    @Column(name = "privatedata")
    private byte[] privatedata;

    /**
     * No-argument constructor that the JPA provider uses when it builds instances from query
     * results.
     */
    public ContactServiceQueueEntity_5x() {
    }

    /**
     * Sets only the key. Every required column is left at its Java default (0, false or null), so
     * the remaining fields must be filled before a persist can meet the nullable=false
     * constraints.
     */
    public ContactServiceQueueEntity_5x(final Integer recordid) {
        this.recordid = recordid;
    }

    /**
     * Fills the key and every column declared nullable=false. The optional columns
     * (resourcegroupid, skillgroupid, dateinactive, orderlist, wrapuptime, privatedata) stay null
     * until their setters are called.
     */
    public ContactServiceQueueEntity_5x(final Integer recordid, final int contactservicequeueid, final int profileid,
	    final String csqname, final short resourcepooltype, final String selectioncriteria, final int servicelevel,
	    final short servicelevelpercentage, final boolean active, final boolean autowork,
	    final String queuealgorithm, final String prompt) {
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
	return this.contactservicequeueid;
    }

    public void setContactservicequeueid(final int contactservicequeueid) {
	this.contactservicequeueid = contactservicequeueid;
    }

    public int getProfileid() {
	return this.profileid;
    }

    public void setProfileid(final int profileid) {
	this.profileid = profileid;
    }

    public String getCsqname() {
	return this.csqname;
    }

    public void setCsqname(final String csqname) {
	this.csqname = csqname;
    }

    public short getResourcepooltype() {
	return this.resourcepooltype;
    }

    public void setResourcepooltype(final short resourcepooltype) {
	this.resourcepooltype = resourcepooltype;
    }

    public Integer getResourcegroupid() {
	return this.resourcegroupid;
    }

    public void setResourcegroupid(final Integer resourcegroupid) {
	this.resourcegroupid = resourcegroupid;
    }

    public String getSelectioncriteria() {
	return this.selectioncriteria;
    }

    public void setSelectioncriteria(final String selectioncriteria) {
	this.selectioncriteria = selectioncriteria;
    }

    public Integer getSkillgroupid() {
	return this.skillgroupid;
    }

    public void setSkillgroupid(final Integer skillgroupid) {
	this.skillgroupid = skillgroupid;
    }

    public int getServicelevel() {
	return this.servicelevel;
    }

    public void setServicelevel(final int servicelevel) {
	this.servicelevel = servicelevel;
    }

    public short getServicelevelpercentage() {
	return this.servicelevelpercentage;
    }

    public void setServicelevelpercentage(final short servicelevelpercentage) {
	this.servicelevelpercentage = servicelevelpercentage;
    }

    public boolean getActive() {
	return this.active;
    }

    public void setActive(final boolean active) {
	this.active = active;
    }

    public boolean getAutowork() {
	return this.autowork;
    }

    public void setAutowork(final boolean autowork) {
	this.autowork = autowork;
    }

    public Date getDateinactive() {
	return this.dateinactive;
    }

    public void setDateinactive(final Date dateinactive) {
	this.dateinactive = dateinactive;
    }

    public String getQueuealgorithm() {
	return this.queuealgorithm;
    }

    public void setQueuealgorithm(final String queuealgorithm) {
	this.queuealgorithm = queuealgorithm;
    }

    public Integer getRecordid() {
	return this.recordid;
    }

    public void setRecordid(final Integer recordid) {
	this.recordid = recordid;
    }

    public Integer getOrderlist() {
	return this.orderlist;
    }

    public void setOrderlist(final Integer orderlist) {
	this.orderlist = orderlist;
    }

    public Short getWrapuptime() {
	return this.wrapuptime;
    }

    public void setWrapuptime(final Short wrapuptime) {
	this.wrapuptime = wrapuptime;
    }

    public String getPrompt() {
	return this.prompt;
    }

    public void setPrompt(final String prompt) {
	this.prompt = prompt;
    }

    public byte[] getPrivatedata() {
	return this.privatedata;
    }

    public void setPrivatedata(final byte[] privatedata) {
	this.privatedata = privatedata;
    }

    /**
     * The hash is the key's hash, or 0 when the key is null. For example, recordid 42 gives
     * Integer.hashCode(42) = 42.
     */
    @Override
    public int hashCode() {
	int hash = 0;
	hash += recordid != null ? this.recordid.hashCode() : 0;
	return hash;
    }

    /**
     * Uses the same key rule as hashCode, so equal entities always hash alike. Two instances that
     * both have a null recordid compare equal, while null against non-null does not. Because of
     * the instanceof test, an instance of another entity class with the same recordid is never
     * equal to this one.
     */
    @Override
    public boolean equals(final Object object) {
	// TODO: Warning - this method won't work in the case the id fields are not set
	if (!(object instanceof ContactServiceQueueEntity_5x)) {
	    return false;
	}
	final ContactServiceQueueEntity_5x other = (ContactServiceQueueEntity_5x) object;
	if ((this.recordid == null && other.recordid != null)
		|| (this.recordid != null && !this.recordid.equals(other.recordid))) {
	    return false;
	}
	return true;
    }

    @Override
    public String toString() {
	// Produces a fixed class label followed by the key, for example
	// "...ContactServiceQueueEntity_5x[recordid=7]". No other column appears in the output.
	return "com.cisco.wf.admin.iaq.ContactServiceQueueEntity_5x[recordid=" + this.recordid + ']';
    }

}
