/*
 * Maps the DialingListHistory table as an entity that takes all its mapped fields from its
 * superclass DialingList and adds two named queries over them.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name="DialingListHistory")
@NamedQueries({ 
	// The first query filters on campaignID, bound as :icampID. The second filters on the key's
	// dialingListID, bound as :idialinglistID, and can return many rows that share that list id.
	@NamedQuery(name="DialingListHistoryEntity.getDialingListHistoryForCampaign",query="SELECT d FROM DialingListHistoryEntity AS d WHERE d.campaignID = :icampID"),
	@NamedQuery(name="DialingListHistoryEntity.getDialingListHistoryByID",query="SELECT d FROM DialingListHistoryEntity AS d WHERE d.dialingListPK.dialingListID = :idialinglistID")
	})
public class DialingListHistoryEntity extends DialingList implements Serializable  {
	private static final long serialVersionUID = 8827228255048806044L;
}
