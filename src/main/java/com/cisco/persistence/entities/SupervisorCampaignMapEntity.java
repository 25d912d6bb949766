package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * This entity manages the Supervisor Campaign association.
 */
@Entity
@Table(name = "supervisorcampaignmap")
@NamedQueries({
        // The bulk UPDATEs below go straight to the database and skip the persistence context, so
        // entities that are already loaded keep their old active and dateinactive values. The
        // caller binds tActive to the current flag and fActive to the new one.
        @NamedQuery(name = "SupervisorCampaignMapEntity.deactivateCampaignsManagedBySupervisor", query = "UPDATE SupervisorCampaignMapEntity a SET a.dateinactive = :dateinactive, a.active = :fActive WHERE a.resourceloginid = :resourceloginid AND a.active = :tActive"),
        @NamedQuery(name = "SupervisorCampaignMapEntity.deactivateSupervisorCampaignsMapOnCampaignDelete", query = "UPDATE SupervisorCampaignMapEntity a SET a.dateinactive = :dateinactive, a.active = :fActive WHERE a.campaignid = :campaignid AND a.active = :tActive"),
        @NamedQuery(name = "SupervisorCampaignMapEntity.deactivateSupervisorCampaignsMapOnResourceDelete", query = "UPDATE SupervisorCampaignMapEntity a SET a.dateinactive = :dateinactive, a.active = :fActive WHERE a.resourceloginid = :resourceloginid AND a.active = :tActive"),
        @NamedQuery(name = "SupervisorCampaignMapEntity.getCampaignsManagedBySupervisor", query = "select a from SupervisorCampaignMapEntity AS a WHERE a.resourceloginid = :resourceloginid AND a.active=:active"),
        @NamedQuery(name = "SupervisorCampaignMapEntity.doesAssociationExists", query = "select a from SupervisorCampaignMapEntity AS a WHERE a.campaignid = :campaignid and a.resourceloginid = :resourceloginid AND a.active=:active") })
// Rows [campaign name, campaign id, campaign type, dialer type, first name, last name, login id]
// of the active campaigns, one per active supervisor mapped to it; the supervisor columns are null
// for a campaign with none. Native, as HQL cannot outer-join unrelated entities.
@NamedNativeQuery(name = "AdvancedSupervisor.getSupervisorCampaignData", query = "SELECT c.campaignName, c.campaignID, c.campaignType, c.dialerType, "
        + "r.resourceFirstName, r.resourceLastName, r.resourceLoginID FROM Campaign c "
        + "LEFT JOIN supervisorcampaignmap m ON (m.campaignid = c.campaignID AND m.active = 't') "
        + "LEFT JOIN Resource r ON (r.resourceLoginID = m.resourceloginid AND r.active = 't') "
        + "WHERE c.active = 't' ORDER BY c.campaignName", resultSetMapping = "AdvancedSupervisor.supervisorCampaignData")
@SqlResultSetMapping(name = "AdvancedSupervisor.supervisorCampaignData", columns = { @ColumnResult(name = "campaignName"),
        @ColumnResult(name = "campaignID"), @ColumnResult(name = "campaignType"), @ColumnResult(name = "dialerType"),
        @ColumnResult(name = "resourceFirstName"), @ColumnResult(name = "resourceLastName"), @ColumnResult(name = "resourceLoginID") })

public class SupervisorCampaignMapEntity extends AbstractHistoricalRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    // Map a single composite ID
    @EmbeddedId
    protected SupervisorCampaignMapEntityPK supervisorCampaignMapEntityPK = null;

    @Column(name = "resourceloginid")
    private String resourceloginid;

    @Column(name = "campaignid")
    private int campaignid;

    @Column(name = "active")
    private boolean active;

    // The column mapping for this field is declared on getDateInactive.
    private Calendar dateinactive = null;

    /**
     * @return the dateinactive
     */
    @Column(name = "dateinactive")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateInactive() {
        // Returns null while no inactive date has been set.
        Date objRet = null;
        if (dateinactive != null) {
            objRet = dateinactive.getTime();
        }
        return objRet;
    }

    /**
     * @param dateInactive
     *            the dateinactive to set
     */
    public void setDateInactive(Date dateInactive) {
        // The Date is stored as the Calendar returned by Util.convertToGMTCalendar.
        this.dateinactive = Util.convertToGMTCalendar(dateInactive);
    }

    /**
     * @return the supervisorCampaignMapEntityPK
     */
    public SupervisorCampaignMapEntityPK getSupervisorCampaignMapEntityPK() {
        return supervisorCampaignMapEntityPK;
    }

    /**
     * @param supervisorCampaignMapEntityPK
     *            the supervisorCampaignMapEntityPK to set
     */
    public void setSupervisorCampaignMapEntityPK(SupervisorCampaignMapEntityPK supervisorCampaignMapEntityPK) {
        this.supervisorCampaignMapEntityPK = supervisorCampaignMapEntityPK;
    }

    /**
     * @return the resourceloginid
     */
    public String getResourceLoginID() {
        return resourceloginid;
    }

    /**
     * @param resourceLoginID
     *            the resourceloginid to set
     */
    public void setResourceLoginID(String resourceLoginID) {
        this.resourceloginid = resourceLoginID;
    }

    /**
     * @return the campaignid
     */
    public int getCampaignID() {
        return campaignid;
    }

    /**
     * @param campaignID
     *            the campaignid to set
     */
    public void setCampaignID(int campaignID) {
        this.campaignid = campaignID;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active
     *            the active to set
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public SupervisorCampaignMapEntity() {
    }

    // The parameters arrive as (profileid, recordid), but the key constructor takes (recordid,
    // profileid), so they are swapped on the way in.
    public SupervisorCampaignMapEntity(String resourceloginid, int profileid, int recordid, int campaignid, boolean active) {
        this.supervisorCampaignMapEntityPK = new SupervisorCampaignMapEntityPK(recordid, profileid);
        this.active = active;
        this.resourceloginid = resourceloginid;
        this.campaignid = campaignid;
    }

    @Override
    public String toString() {
        StringBuilder rcEntity = new StringBuilder();
        rcEntity.append("SupervisorCampaignMap: resourceloginid=").append(getResourceLoginID());
        rcEntity.append(", campaignid=").append(getCampaignID());
        rcEntity.append(", active=").append(isActive());
        return rcEntity.toString();
    }

    /**
     * @see Object#equals
     *
     *      This equals compares campaign id, resource login id and active flag instead of the PK.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof SupervisorCampaignMapEntity))
            return false;
        // The resource login id must be set on this instance. Only the argument's id may be null,
        // and then the result is false.
        boolean result = this.getCampaignID() == ((SupervisorCampaignMapEntity) obj).getCampaignID()
                && this.getResourceLoginID().equals(((SupervisorCampaignMapEntity) obj).getResourceLoginID())
                && this.isActive() == ((SupervisorCampaignMapEntity) obj).isActive();
        return result;
    }

    @Override
    public int hashCode() {
        // The sum includes the campaign id, the login id hash and the active flag, the fields that
        // equals compares. The login id must be non-null here.
        int hash = 0;
        hash += campaignid;
        hash += resourceloginid.hashCode();
        hash += active ? 1 : 0;
        return hash;
    }
}
