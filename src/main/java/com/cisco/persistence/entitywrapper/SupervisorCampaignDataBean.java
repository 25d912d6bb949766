/*
 * Collects one campaign's id, name, type and dialer type together with the names and login ids of
 * its supervisors. Supervisors are appended one at a time through the two add methods, and the
 * getters hand back the live lists, so changes made through them alter the bean.
 */
package com.cisco.persistence.entitywrapper;

import java.util.ArrayList;
import java.util.List;

public class SupervisorCampaignDataBean {

	/**
	 * The two lists are filled independently, so pairing a name with a login id by position holds
	 * only if callers add both in the same order.
	 */
	private List<String> supervisorNames = new ArrayList<String>();
	private List<String> supervisorLoginIds = new ArrayList<String>();
	private String campaignName;
	private int campaignId;
	private String campaignType;
	private String dialerType;
	
	public String getCampaignName() {
		return campaignName;
	}

	public void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}

	public int getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(int campaignId) {
		this.campaignId = campaignId;
	}

	public String getCampaignType() {
		return campaignType;
	}

	public void setCampaignType(String type) {
		this.campaignType = type;
	}

	public String getDialerType() {
		return dialerType;
	}

	public void setDialerType(String type) {
		this.dialerType = type;
	}

	public List<String> getSupervisorNames() {
		return supervisorNames;
	}

	public void addToSupervisorNames(String name) {
		this.supervisorNames.add(name);
	}

	public List<String> getSupervisorLoginIds() {
		return supervisorLoginIds;
	}

	public void addToSupervisorLoginIds(String resourceLoginId) {
		this.supervisorLoginIds.add(resourceLoginId);
	}

	@Override
	public String toString() {
		// campaignId is left out of this text.
		return "SupervisorCampaignData [campaignName=" + campaignName + ", campaignType=" + campaignType + ", supervisorNames=" + supervisorNames + ", dialerType="
				+ dialerType + ", supervisorLoginIds=" + supervisorLoginIds + "]";
	}

}
