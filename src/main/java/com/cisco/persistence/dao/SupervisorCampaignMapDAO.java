/*
 * Declares reading, creation and list-based replacement of supervisor-to-campaign mappings, plus a
 * boolean check for one login ID and campaign id pair.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.SupervisorCampaignMapEntity;

import java.util.List;

/**
 * Supervisor Campaign Association DAO
 */
public interface SupervisorCampaignMapDAO extends AbstractEntityDAO {

    public List<SupervisorCampaignMapEntity> getSupervisorCampaignList(String supervisorId);

    public void txCreate(String supervisorId, int campaignId);

    public void txReplace(String supervisorId, List<Integer> campaignIdList);

    public boolean isAssociationExists(String loginId, int campaignId);
}
