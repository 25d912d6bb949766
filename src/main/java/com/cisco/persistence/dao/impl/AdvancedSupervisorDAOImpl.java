/*
 * Reads supervisor, team, CSQ, campaign, application and calendar data and shapes some of it into
 * beans or a map; nothing here writes. Each public method gets a session id from
 * createEntityManagers, runs one query on getPrimaryEm(sid) and releases the managers with
 * destroyEntityManagers(sid) in a finally block, so a failing query still frees them and its
 * exception reaches the caller. getSupervisors joins two query results into one list,
 * team-managing supervisors first. getSupervisorCampaignData folds one row per campaign and
 * supervisor into a map keyed by campaign name through updateSupervisorCampaignList.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.AdvancedSupervisorDAO;
import com.cisco.persistence.entitywrapper.AdvancedSupervisorBean;
import com.cisco.persistence.entitywrapper.SupervisorCampaignDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

import org.apache.log4j.Logger;

public class AdvancedSupervisorDAOImpl extends AbstractEntityDAOImpl
		implements AdvancedSupervisorDAO {

	private static final Logger log = Logger
			.getLogger("com.cisco.persistence.dao.impl.AdvancedSupervisorDAOImpl");
	private static final String SINGLE_SPACE = " ";

	@Override
	public List<AdvancedSupervisorBean> getSupervisors() {
		log.debug("Fetching list of supervisors with Advanced Supervisor Capability");
		int sid = this.createEntityManagers();
		// These defaults only make the variables definitely assigned after the try; if a query
		// throws, the exception propagates and they are never read.
		List<Object[]> supervisorsManagingTeamList = Collections.emptyList();
		List<Object[]> supervisorsList = Collections.emptyList();
		try {
			Query query = this.getPrimaryEm(sid).createNamedQuery(
					"AdvancedSupervisor.findSupervisorList");
			supervisorsManagingTeamList = query.getResultList();
			// getAllSupervisors opens its own entity managers with a separate sid while this
			// method's sid is still open.
			supervisorsList = getAllSupervisors();

		} finally {
			this.destroyEntityManagers(sid);
		}
		// Converting the object list to SupervisorBean List

		List<AdvancedSupervisorBean> supervisorList = new ArrayList<AdvancedSupervisorBean>(
				supervisorsManagingTeamList.size() + supervisorsList.size());

		// Rows from findSupervisorList give first name, last name, login id, team name, supervisor
		// type, team id, capabilities mask and a Boolean flag in columns 0 to 7. Numbers are
		// parsed from toString, so any numeric column type works, but a null in columns 0 to 6
		// throws NullPointerException.
		for (Object[] obj : supervisorsManagingTeamList) {
			AdvancedSupervisorBean bean = new AdvancedSupervisorBean();
			bean.setSupervisorFirstName(obj[0].toString());
			bean.setSupervisorLastName(obj[1].toString());
			bean.setSupervisorLoginId(obj[2].toString());
			bean.setTeamName(obj[3].toString());
			bean.setSupervisorType(Short.valueOf(obj[4].toString()));
			bean.setTeamId(Integer.valueOf(obj[5].toString()));
			bean.setCapabilitiesMask(Short.valueOf(obj[6].toString()));
			// A direct cast, so column 7 must be a Boolean or null.
			bean.setAcdBusyOnNonAcdBusy((Boolean) obj[7]);
			supervisorList.add(bean);

		}

		// These rows have only four columns, so team fields stay unset. Nothing removes duplicates
		// between the two lists: a login id found by both queries yields two beans.
		for (Object[] obj : supervisorsList) {
			AdvancedSupervisorBean bean = new AdvancedSupervisorBean();
			bean.setSupervisorFirstName(obj[0].toString());
			bean.setSupervisorLastName(obj[1].toString());
			bean.setSupervisorLoginId(obj[2].toString());
			bean.setCapabilitiesMask(Short.valueOf(obj[3].toString()));
			supervisorList.add(bean);

		}
		return supervisorList;
	}

	/**
	 * Returns rows of first name, last name, login id and capabilities mask, in the layout read by
	 * the second loop of getSupervisors.
	 */
	private List<Object[]> getAllSupervisors() {
		List<Object[]> supervisorList = Collections.emptyList();
		int sid = this.createEntityManagers();
		try {
			Query query = this.getPrimaryEm(sid).createNamedQuery(
					"AdvancedSupervisor.findAllSupervisor");
			supervisorList = query.getResultList();
		} finally {
			this.destroyEntityManagers(sid);
		}
		return supervisorList;
	}

	/**
	 * get all the csqName mapped with particular teamId in teamcsqmapping table
	 */
	@Override
	public List<String> getCsqsAssignedToTeam(int teamId) {
		log.debug("Fetching list of csq Names managed by team ID " + teamId);
		List<String> csqList = Collections.emptyList();
		int sid = this.createEntityManagers();
		try {
			// DISTINCT collapses a CSQ mapped to the team more than once into one name, and only
			// rows where both the queue and the mapping have active 't' are kept; the single
			// csqname column comes back as the list of strings.
			Query query = this.getPrimaryEm(sid)
					.createNativeQuery(
							"select distinct contactservicequeue.csqname from contactservicequeue "
									+ "join teamcsqmapping "
									+ "ON teamcsqmapping.teamid=:teamid AND contactservicequeue.contactservicequeueid=teamcsqmapping.csqid "
									+ "where contactservicequeue.active='t' and teamcsqmapping.active='t'");
			query.setParameter("teamid", Integer.valueOf(teamId));
			csqList = query.getResultList();
		} finally {
			this.destroyEntityManagers(sid);
		}

		return csqList;
	}

	/**
	 * get the list of team and supervisor Type for a supervisor id
	 * 
	 * @param supervisorId
	 *            supervisor id
	 */
	@Override
	public List<Object[]> getSupervisorTeamData(String supervisorId) {
		log.debug("get the list of supervisor Team data TeamName, SupervisorType with assigned CSQs for supervisorId "
				+ supervisorId);
		int sid = this.createEntityManagers();
		List<Object[]> supervisorTeamDataList = Collections.emptyList();
		try {
			Query query = this.getPrimaryEm(sid).createNamedQuery(
					"AdvancedSupervisor.findSupervisorTeamData");
			query.setParameter("supervisorid", supervisorId);
			supervisorTeamDataList = query.getResultList();
		} finally {
			this.destroyEntityManagers(sid);
		}
		return supervisorTeamDataList;
	}

	/**
	 * get the advanced Supervisor Capabilities
	 * 
	 * @param supervisorId
	 *            supervisor id
	 */
	@Override
	public short getSupervisorCapabilities(String supervisorId) {
		int sid = this.createEntityManagers();
		short capabilities;
		try {
			Query query = getPrimaryEm(sid).createNamedQuery(
					"AdvancedSupervisor.findSupervisorCapabilities");
			query.setParameter("supervisorid", supervisorId);
			// getSingleResult throws if the supervisor has no row or several rows, and a null mask
			// would throw when unboxed to short.
			capabilities = (Short) query.getSingleResult();
		} finally {
			this.destroyEntityManagers(sid);
		}
		return capabilities;
	}

	/**
	 * get list and data for all the campaign which is managed by particular
	 * supervisor
	 * 
	 * @return list of all the campaign name and record
	 */
	@Override
	public Map<String, SupervisorCampaignDataBean> getSupervisorCampaignData() {
		log.debug("getSupervisorCampaignData: Fetching list of campaigns managed by supervisor");
		List<Object[]> supervisorCampaignsDataList = Collections.emptyList();
		int sid = this.createEntityManagers();
		try {
			Query query = this.getPrimaryEm(sid).createNamedQuery(
					"AdvancedSupervisor.getSupervisorCampaignData");
			supervisorCampaignsDataList = query.getResultList();
		} finally {
			this.destroyEntityManagers(sid);
		}
		// LinkedHashMap keeps campaigns in the order their first row arrives from the query.
		Map<String, SupervisorCampaignDataBean> supervisorCampaignmap = new LinkedHashMap<>();

		for (Object[] obj : supervisorCampaignsDataList) {

			// Every null column becomes "" (or -1 for the campaign id), so no bean field or map
			// key is null.
			String campaignName = obj[0] != null ? obj[0].toString() : "";
			int campaignId = obj[1] != null ? Integer.parseInt(obj[1]
					.toString()) : -1;
			String campaignType = obj[2] != null ? obj[2].toString() : "";
			String dialerType = obj[3] != null ? obj[3].toString() : "";
			String firstName = obj[4] != null ? obj[4].toString() : "";
			String lastName = obj[5] != null ? obj[5].toString() : "";
			// First "Ann" and last "Lee" give "Ann Lee"; an empty first name gives just "Lee";
			// both empty give "", meaning the row carries no supervisor.
			String fullName = (!(firstName.isEmpty())) ? (firstName
					+ SINGLE_SPACE + lastName) : lastName;
			String loginId = obj[6] != null ? obj[6].toString() : "";

			SupervisorCampaignDataBean newBean = new SupervisorCampaignDataBean();
			newBean.setCampaignName(campaignName);
			newBean.setCampaignId(campaignId);
			newBean.setCampaignType(campaignType);
			newBean.setDialerType(dialerType);

			// When fullName is empty, the campaign is still added to the map, but no supervisor is
			// added to its bean.
			if (!fullName.isEmpty()) {
				newBean.addToSupervisorNames(fullName);
				newBean.addToSupervisorLoginIds(loginId);
			}
			updateSupervisorCampaignList(newBean, fullName, loginId,
					supervisorCampaignmap);
		}
		log.debug("getSupervisorCampaignData: map of campaign names and supervisor campaign details: "
				+ supervisorCampaignmap);
		return supervisorCampaignmap;
	}

	private void updateSupervisorCampaignList(
			SupervisorCampaignDataBean newBean, String fullName,
			String loginId,
			Map<String, SupervisorCampaignDataBean> supervisorCampaignmap) {
		// Campaigns are matched by name only, so two campaign ids sharing a name merge into one
		// entry. On a repeat name the new bean is dropped, and fullName and loginId are added to
		// the existing bean even when fullName is empty.
		if (supervisorCampaignmap.containsKey(newBean.getCampaignName())) {
			log.debug("updateSupervisorCampaignList: updating map campaignName: "
					+ newBean.getCampaignName() + " fullName: " + fullName);
			SupervisorCampaignDataBean existingBean = supervisorCampaignmap
					.get(newBean.getCampaignName());
			existingBean.addToSupervisorNames(fullName);
			existingBean.addToSupervisorLoginIds(loginId);
		} else {
			supervisorCampaignmap.put(newBean.getCampaignName(), newBean);
		}

	}

	/**
	 *
	 * Returns the supervisor application details list by fetching from the
	 * database.
	 *
	 * @return application details for supervisors
	 */

	@Override
	public List<Object[]> getSupervisorApplicationDetails() {
		log.debug("Get all the list of application details of Supervisor");

		int sid = this.createEntityManagers();
		List<Object[]> supervisorApplicationDetails = Collections.emptyList();
		try {
			Query query = this.getPrimaryEm(sid).createNamedQuery(
					"AdvancedSupervisor.findSupervisorApplicationDetails");

			// The rows are returned unchanged; their column layout is set by the named query.
			supervisorApplicationDetails = query.getResultList();
		} finally {
			this.destroyEntityManagers(sid);
		}

		return supervisorApplicationDetails;
	}

	@Override
	public List<Object[]> getSupervisorCalendarDetails() {
		log.debug("Get all the list of calendar details of Supervisor");

		int sid = this.createEntityManagers();
		List<Object[]> supervisorCalendarDetails = Collections.emptyList();
		try {
			Query query = this.getPrimaryEm(sid).createNamedQuery(
					"AdvancedSupervisor.findSupervisorCalendarDetails");

			// The rows are returned unchanged, as for the application details.
			supervisorCalendarDetails = query.getResultList();
		} finally {
			this.destroyEntityManagers(sid);
		}

		return supervisorCalendarDetails;
	}

}
