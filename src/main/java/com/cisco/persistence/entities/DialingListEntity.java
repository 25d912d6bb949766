/*
 * Concrete JPA entity that binds the shared dialing-list columns of DialingList to the DialingList
 * table and adds only constructors and named bulk queries. The queries either retire rows by
 * setting active and dateInactive, matched by campaign, list id, id range or call status, or
 * report the smallest and largest list id among a campaign's rows with a given active flag.
 * Equality, hashing, toString and all accessors come from the superclass.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * In the chunked update both bounds are inclusive, so :pMinValue 100 and :pMaxValue 199 cover 100
 * ids, and the MIN and MAX queries give the outermost bounds for such ranges. In the call-status
 * update a row whose callResult is null never satisfies != in SQL and so is left alone, while a
 * createDateTime equal to the cutoff does match.
 */
@Entity
@Table(name = "DialingList")
@NamedQueries({@NamedQuery(name = "DialingListEntity.deactivateByCampaignID",
    query="Update DialingListEntity d set d.active = :cActive, d.dateInactive = :date WHERE d.campaignID = :campaignID and d.active = :pActive"),
    @NamedQuery(name = "DialingListEntity.deactivateByDialingListID",
        query="Update DialingListEntity d set d.active = :cActive, d.dateInactive = :date WHERE d.dialingListPK.dialingListID = :dialingListID and d.active = :pActive"),
        @NamedQuery(name = "DialingListEntity.deActivateByCallStatusAndResult",
                query = "Update DialingListEntity d set d.active = :cActive, d.dateInactive = :date WHERE d.callStatus = :pcallStatus and d.callResult != :pcallResult and d.active = :pActive and d.createDateTime <= :pcreateDateTime"),
                @NamedQuery(name = "DialingListEntity.getMinDialingListID",
                        query = "Select MIN(d.dialingListPK.dialingListID) FROM DialingListEntity d  WHERE d.campaignID = :pCampaignID and d.active = :pActive"),
                        @NamedQuery(name = "DialingListEntity.getMaxDialingListID",
                                query = "Select MAX(d.dialingListPK.dialingListID) FROM DialingListEntity d  WHERE d.campaignID = :pCampaignID and d.active = :pActive"), 
                                @NamedQuery(name = "DialingListEntity.deactivateByDialingListIDInChunks",
                                        query="Update DialingListEntity d set d.active = :cActive, d.dateInactive = :date WHERE d.campaignID = :pCampaignID and d.active = :pActive and d.dialingListPK.dialingListID >= :pMinValue and d.dialingListPK.dialingListID <= :pMaxValue")

                                })
public class DialingListEntity extends DialingList implements Serializable {
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -4968232884465077532L;

    /**
     * Instantiates a new dialing list.
     */
    public DialingListEntity() {
    }

    /**
     * Instantiates a new dialing list.
     *
     * @param dialingListPK
     *            the dialing list pk
     */
    public DialingListEntity(DialingListEntityPK dialingListPK) {
        super(dialingListPK);
    }

    public DialingListEntity(
            DialingListEntityPK dialingListPK, 
            int campaignID, 
            Date createDateTime, 
            String phone01, 
            short gmtZonePhone01, 
            boolean dstPhone01, 
            short gmtZonePhone02, 
            boolean dstPhone02, 
            short gmtZonePhone03, 
            boolean dstPhone03, 
            short callStatus, 
            boolean active, 
            short numMissedCallback,
            boolean retry
            ) {
        // The implicit superclass no-arg constructor has already run, so fields not assigned here
        // keep their defaults: callResult and callResult01 stay at -1, and names, phone02 and
        // phone03 stay null. The createDateTime reference is kept as given, not copied.
        this.dialingListPK = dialingListPK;
        this.campaignID = campaignID;
        this.createDateTime = createDateTime;
        this.phone01 = phone01;
        this.gmtZonePhone01 = gmtZonePhone01;
        this.dstPhone01 = dstPhone01;
        this.gmtZonePhone02 = gmtZonePhone02;
        this.dstPhone02 = dstPhone02;
        this.gmtZonePhone03 = gmtZonePhone03;
        this.dstPhone03 = dstPhone03;
        this.callStatus = callStatus;
        this.active = active;
        this.numMissedCallback = numMissedCallback;
        this.retry = retry;
    }

    public DialingListEntity(int recordID, int dialingListID, int profileID) {
        // Builds the composite key from the three ids in the order recordID, dialingListID,
        // profileID; every other field keeps its superclass default.
        this.dialingListPK = new DialingListEntityPK(recordID, dialingListID, profileID);
    }
}
