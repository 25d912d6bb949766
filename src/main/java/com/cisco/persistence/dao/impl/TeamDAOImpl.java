/*
 * Reads and maintains teams for the current profile, along with their supervisor rows, their
 * team-to-CSQ mapping rows and the resources assigned to them. Each public method opens a set of
 * entity managers identified by an int handle, runs its queries through the primary manager and
 * releases the handle in a finally block. Every write is repeated on the secondary manager when
 * one exists. Deletion is logical: rows get active set to false and a dateinactive timestamp
 * instead of being removed. The tx-prefixed methods combine the private do-helpers, and most
 * methods replace the profile id they are passed with getProfileID().
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.TeamDAO;
import com.cisco.persistence.entities.ResourceEntity;
import com.cisco.persistence.entities.SupervisorEntity;
import com.cisco.persistence.entities.TeamCsqMappingEntity;
import com.cisco.persistence.entities.TeamEntity;
import com.cisco.persistence.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.persistence.PersistenceException;
import javax.persistence.Query;

/**
 * Reads go only to the primary entity manager, so the secondary manager is written to but never
 * queried in this class.
 */
public class TeamDAOImpl extends AbstractEntityDAOImpl implements TeamDAO {

	@Override
	public List<TeamEntity> readAll(int profileID) {

		// The handle returned here selects the primary and secondary entity managers for this
		// call. It must reach destroyEntityManagers in the finally block so it is released even
		// when a query throws.
		int sid = createEntityManagers();
		try {
			// The profileID argument is overwritten here, so whatever value the caller passes has
			// no effect on the query.
			profileID = this.getProfileID();
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM TeamEntity r WHERE r.teamPK.profileid = :profileid "
					+ "and r.active = :active ORDER BY r.teamPK.teamid");
			query.setParameter("profileid", profileID);
			query.setParameter("active", true);

			List<TeamEntity> qyresults = query.getResultList();

			return Util.fetchAll(qyresults);
		} finally {
			destroyEntityManagers(sid);
		}

	}

	@Override
	public List<TeamEntity> readById(int teamid, int profileID) {

		int sid = createEntityManagers();
		try {
			profileID = this.getProfileID();
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM TeamEntity r "
					+ "WHERE r.teamPK.profileid = :profileid and r.teamPK.teamid= :teamid and r.active = :active");
			query.setParameter("teamid", teamid);
			query.setParameter("active", true);
			query.setParameter("profileid", profileID);

			List<TeamEntity> qyresults = query.getResultList();

			return Util.fetchAll(qyresults);
		} finally {
			destroyEntityManagers(sid);
		}

	}

	@Override
	public List<TeamEntity> readByName(String teamname, int profileID) {

		int sid = createEntityManagers();
		try {
			profileID = this.getProfileID();
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM TeamEntity r "
					+ "WHERE r.teamPK.profileid = :profileid and r.teamname= :teamname and r.active = :active ORDER BY r.teamPK.teamid");
			query.setParameter("teamname", teamname);
			query.setParameter("active", true);
			query.setParameter("profileid", profileID);

			List<TeamEntity> qyresults = query.getResultList();

			return Util.fetchAll(qyresults);
		} finally {
			destroyEntityManagers(sid);
		}
	}

	@Override
	public int txCreateDefaultTeam(int xprofileID, String xteamName, int xteamID) {
		int sid = createEntityManagers();
		try {
			xprofileID = this.getProfileID();
			return this.doCreateDefaultTeam(sid, xprofileID, xteamName, xteamID, (short) 0, false, false);
		} finally {
			destroyEntityManagers(sid);
		}
	}

	@Override
	public int txAddExt(int teamId, String teamDesc, String supervisor, String[] supervisorList, String[] csqList,
      int profileID, short autoAnswer, boolean acdBusyOnNonAcdBusy, boolean nonAcdBusyOverride) {

		int id;
		int sid = createEntityManagers();
		try {
			profileID = this.getProfileID();
			id = doCreateDefaultTeam(sid, profileID, teamDesc, teamId, autoAnswer, acdBusyOnNonAcdBusy, nonAcdBusyOverride);
			// A null or empty supervisor means no type 0 supervisor row is written.
			if (supervisor != null && supervisor.length() > 0) {
				doModifySupervisorForTeam(sid, id, supervisor, profileID, 0);
			}

			// Each list entry becomes a type 1 supervisor row. Entries are not checked for
			// emptiness or duplicates here, so a repeated login id yields two rows.
			if (supervisorList != null) {

				for (int i = 0; i < supervisorList.length; i++) {
					doModifySupervisorForTeam(sid, id, supervisorList[i], profileID, 1);
				}
			}

			if (csqList != null) {

				for (int i = 0; i < csqList.length; i++) {
					// CSQ ids arrive as strings. A non-numeric entry throws NumberFormatException
					// after the team and the supervisors have already been persisted and flushed.
					int csqID = Integer.parseInt(csqList[i]);
					doModifyTeamCsqMpForTeam(sid, id, csqID, profileID);
				}
			}

			return id;
		} finally {
			destroyEntityManagers(sid);
		}

	}

	/**
	 * Adds one active team-to-CSQ mapping row under a fresh id from the NextTeamCSQMapID seed and
	 * returns that mapping id. It does not check whether the team and CSQ pair is already mapped.
	 */
	private int doModifyTeamCsqMpForTeam(int sid, int teamid, int csqid, int profileID) {

		int xnextTeamCSQMapID = getConfigSeedID(sid, "NextTeamCSQMapID");

		TeamCsqMappingEntity teamcsqEtty = new TeamCsqMappingEntity(xnextTeamCSQMapID, profileID);
		teamcsqEtty.setCsqid(csqid);
		teamcsqEtty.setTeamid(teamid);
		teamcsqEtty.setActive(true);
		teamcsqEtty.setDateinactive(null);

		// The same entity instance is persisted into both managers. Each manager is flushed right
		// away so the insert is sent before the next step runs.
		getPrimaryEm(sid).persist(teamcsqEtty);
		getPrimaryEm(sid).flush();
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).persist(teamcsqEtty);
			getSecondaryEm(sid).flush();
		}

		return xnextTeamCSQMapID;

	}

	/**
	 * Adds one active supervisor row for the team under a fresh id from the NextSupervisorID seed
	 * and returns that id. The callers here pass type 0 for the single supervisor argument and
	 * type 1 for entries from a supervisor list.
	 */
	private int doModifySupervisorForTeam(int sid, int teamid, String resourceLoginID, int profileID, int type) {

		int xnextSupervisorID = getConfigSeedID(sid, "NextSupervisorID");

		SupervisorEntity supEtty = new SupervisorEntity(xnextSupervisorID, profileID);
		supEtty.setResourceloginid(resourceLoginID);
		supEtty.setManagedteamid(teamid);
		supEtty.setSupervisortype((short) type);
		supEtty.setActive(true);
		supEtty.setDateinactive(null);

		getPrimaryEm(sid).persist(supEtty);
		getPrimaryEm(sid).flush();
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).persist(supEtty);
			getSecondaryEm(sid).flush();
		}

		return xnextSupervisorID;
	}

	/**
	 * Persists a new active team row. It then deactivates any active supervisors and CSQ mappings
	 * that already point at the same team id, so a reused id starts with none.
	 */
	private int doCreateDefaultTeam(int sid, int xprofileID, String xteamName, int xteamID, short autoAnswer,
      boolean acdBusyOnNonAcdBusy, boolean nonAcdBusyOverride) {
		// Any negative id, such as -1, requests a new id from the seed. Zero and positive values
		// are stored as given.
		if (xteamID < 0) {
			xteamID = getConfigSeedID(sid, "NextTeamID");
		}

		TeamEntity teamEtty = new TeamEntity(xteamID, xprofileID);
		teamEtty.setTeamname(xteamName);
		teamEtty.setActive(true);
		teamEtty.setDateinactive(null);
		teamEtty.setAutoAnswer(autoAnswer);
		teamEtty.setAcdBusyOnNonAcdBusy(acdBusyOnNonAcdBusy);
		teamEtty.setNonAcdBusyOverride(nonAcdBusyOverride);
		getPrimaryEm(sid).persist(teamEtty);
		getPrimaryEm(sid).flush();
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).persist(teamEtty);
			getSecondaryEm(sid).flush();
		}

		// These updates run after the team insert and match only rows that already exist. Callers
		// must add supervisors and CSQs after this method returns.
		doSupervisorUpdateSetInActive(sid, xteamID, xprofileID);
		doTmCsqMpUpdateSetInActive(sid, xteamID, xprofileID);

		return xteamID;
	}

	/**
	 * Deactivates any active TeamCSQMapping records left over for this team id,
	 * so that a newly created team starts without CSQ mappings.
	 */
	private void doTmCsqMpUpdateSetInActive(int sid, int teamid, int profileID) {
		Query query = getPrimaryEm(sid).createQuery("UPDATE TeamCsqMappingEntity t SET t.active=:active1, t.dateinactive= :dateinactive "
				+ "WHERE t.teamid = :teamid AND t.teamCsqMappingEntityPK.profileid = :profileid AND t.active = :active2");
		// One timestamp is taken and reused for the secondary update, so both stores record the
		// same deactivation time.
		Calendar d = getCurrentCalendar();
		query.setParameter("dateinactive", d);
		query.setParameter("active1", false);
		query.setParameter("active2", true);
		query.setParameter("teamid", teamid);
		query.setParameter("profileid", profileID);
		query.executeUpdate();

		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createQuery("UPDATE TeamCsqMappingEntity t SET t.active=:active1, t.dateinactive= :dateinactive "
					+ "WHERE t.teamid = :teamid AND t.teamCsqMappingEntityPK.profileid = :profileid AND t.active = :active2");
			query.setParameter("dateinactive", d);
			query.setParameter("teamid", teamid);
			query.setParameter("active1", false);
			query.setParameter("active2", true);
			query.setParameter("profileid", profileID);
			query.executeUpdate();
		}
	}

	/**
	 * Deactivates every active supervisor row that manages this team, whatever its type, and
	 * stamps the current time. Rows that are already inactive keep their original dateinactive
	 * because of the active = true condition.
	 */
	private void doSupervisorUpdateSetInActive(int sid, int xteamID, int xprofileID) {
		Query query = getPrimaryEm(sid)
				.createQuery("UPDATE SupervisorEntity s SET s.active=:active1, s.dateinactive= :dateInactive "
						+ "WHERE s.managedteamid = :managedteamid AND s.supervisorEntityPK.profileid = :profileid AND s.active = :active2");
		Calendar d = getCurrentCalendar();
		query.setParameter("dateInactive", d);
		query.setParameter("managedteamid", xteamID);
		query.setParameter("profileid", xprofileID);
		query.setParameter("active1", false);
		query.setParameter("active2", true);
		query.executeUpdate();

		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createQuery(
					"UPDATE SupervisorEntity s SET s.active=:active1, s.dateinactive= :dateInactive "
							+ "WHERE s.managedteamid = :managedteamid AND s.supervisorEntityPK.profileid = :profileid AND s.active = :active2");
			query.setParameter("dateInactive", d);
			query.setParameter("managedteamid", xteamID);
			query.setParameter("profileid", xprofileID);
			query.setParameter("active1", false);
			query.setParameter("active2", true);
			query.executeUpdate();
		}
	}

	/**
	 * Updates the team's name and flags, then compares the supervisors and CSQs with the caller's
	 * copy of the current state and writes only the differences. newSupervisor and the four arrays
	 * must not be null, because equals, length and Arrays.sort are called on them. All four arrays
	 * are sorted in place, so the caller sees them reordered.
	 */
	@Override
	public void txUpdateTeam(int teamid, String teamdesc, String newSupervisor, String[] supervisorList, String[] csqList,
      int profileID, String currentSupervisor, String[] currentSupervisorList, String[] currentCSQList,
                           short autoAnswer, boolean acdBusyOnNonAcdBusy, boolean nonAcdBusyOverride) {

		int sid = createEntityManagers();
		try {
			profileID = this.getProfileID();
			// Only an active team row is changed. If the team is inactive nothing is renamed, yet
			// the supervisor and CSQ changes below still run. When newSupervisor differs from
			// currentSupervisor, the old type 0 row is deactivated and a new one is added unless
			// newSupervisor is empty, which leaves the team with no type 0 supervisor.
			doModifyTeam(sid, teamid, profileID, teamdesc, autoAnswer, acdBusyOnNonAcdBusy, nonAcdBusyOverride);

			// diff between newSupervisor and currentSupervisor
			if (!newSupervisor.equals(currentSupervisor)) {

				// deactivate the current primary supervisor in db
				doDeleteSupervisorForTeam(sid, teamid, profileID, currentSupervisor, 0);

				// add new supervisor to db
				if (newSupervisor.length() > 0)
					doModifySupervisorForTeam(sid, teamid, newSupervisor, profileID, 0);

			}

			// diff between supervisorList and currentSupervisorList
			Arrays.sort(supervisorList);
			// Both lists are sorted only so that Arrays.equals can detect an unchanged set
			// quickly. The diff loops below do not depend on order.
			Arrays.sort(currentSupervisorList);
			if (!(Arrays.equals(currentSupervisorList, supervisorList))) {

				// Example: current [a, b] and new [b, c, ""] give deletedSupervisors [a] and
				// addedSupervisors [c]. b is left untouched and the empty entry is dropped. Each
				// list is scanned against the other, so the cost grows with the product of the two
				// lengths.
				ArrayList deletedSupervisors = new ArrayList();
				ArrayList addedSupervisors = new ArrayList();
				int i;
				for (i = 0; i < currentSupervisorList.length; i++) {
					boolean idExists = false;
					for (int j = 0; j < supervisorList.length; j++) {
						if (currentSupervisorList[i].equals(supervisorList[j])) {
							// supervisor exists in list
							idExists = true;
							break;
						}
					}
					if (!idExists) {
						deletedSupervisors.add(currentSupervisorList[i]);
					}
				}

				for (i = 0; i < supervisorList.length; i++) {
					boolean idExists = false;
					for (int j = 0; j < currentSupervisorList.length; j++) {
						if (supervisorList[i].equals(currentSupervisorList[j])) {
							// supervisor exists in list
							idExists = true;
							break;
						}
					}
					if (!idExists) {
						// Empty entries are never added as supervisors. An empty entry that is in
						// currentSupervisorList but not in the new list still goes to the deletion
						// pass.
						if (supervisorList[i].length() > 0)
							addedSupervisors.add(supervisorList[i]);
					}
				}

				// deactivate removed supervisors in db
				for (i = 0; i < deletedSupervisors.size(); i++) {
					String loginID = (String) deletedSupervisors.get(i);
					// Only type 1 rows for this login are deactivated, so a type 0 row held by the
					// same login is not affected.
					doDeleteSupervisorForTeam(sid, teamid, profileID, loginID, 1);
				}

				// add new supervisors to db
				for (i = 0; i < addedSupervisors.size(); i++) {
					String loginID = (String) addedSupervisors.get(i);
					doModifySupervisorForTeam(sid, teamid, loginID, profileID, 1);
				}
			}

			// diff between csqList and currentCSQList
			Arrays.sort(csqList);
			// CSQ ids are compared as strings. For example, current ["07"] and new ["7"] differ,
			// so the call deactivates CSQ 7 and then inserts a fresh mapping for 7.
			Arrays.sort(currentCSQList);

			if (!(Arrays.equals(currentCSQList, csqList))) {

				ArrayList deletedCSQs = new ArrayList();
				ArrayList addedCSQs = new ArrayList();
				int i;
				for (i = 0; i < currentCSQList.length; i++) {
					boolean idExists = false;
					for (int j = 0; j < csqList.length; j++) {
						if (currentCSQList[i].equals(csqList[j])) {
							// csq exists in list
							idExists = true;
							break;
						}
					}
					if (!idExists)
						deletedCSQs.add(currentCSQList[i]);
				}

				for (i = 0; i < csqList.length; i++) {
					boolean idExists = false;
					for (int j = 0; j < currentCSQList.length; j++) {
						if (csqList[i].equals(currentCSQList[j])) {
							// csq exists in list
							idExists = true;
							break;
						}
					}
					if (!idExists) {
						addedCSQs.add(csqList[i]);
					}
				}

				// deactivate removed csqs in db
				for (i = 0; i < deletedCSQs.size(); i++) {
					// Unlike supervisors, CSQ entries are not filtered for empty strings. An empty
					// or non-numeric id throws NumberFormatException here or in the insert loop
					// below.
					int csqID = Integer.parseInt((String) deletedCSQs.get(i));
					doDeleteTeamCsqMpForTeam(sid, teamid, profileID, csqID);
				}

				// add new csqs to db
				for (i = 0; i < addedCSQs.size(); i++) {
					int csqID = Integer.parseInt((String) addedCSQs.get(i));
					doModifyTeamCsqMpForTeam(sid, teamid, csqID, profileID);
				}

			}

		} finally {
			destroyEntityManagers(sid);
		}

	}

	/**
	 * A bulk JPQL update of the name and the three flags on the active row with this id. Bulk
	 * updates bypass the persistence context, so TeamEntity instances already managed by these
	 * entity managers are not refreshed.
	 */
	private void doModifyTeam(int sid, int teamid, int profileid, String teamname, short autoAnswer,
      boolean acdBusyOnNonAcdBusy, boolean nonAcdBusyOverride) {
		Query query = getPrimaryEm(sid).createQuery("UPDATE TeamEntity t SET t.teamname = :teamname, "
				+ "t.autoAnswer = :autoAnswer, t.acdBusyOnNonAcdBusy = :acdBusyOnNonAcdBusy, "
        + "t.nonAcdBusyOverride = :nonAcdBusyOverride "
				+ "WHERE t.teamPK.teamid = :teamid AND t.teamPK.profileid = :profileid AND t.active = :active");
		query.setParameter("teamname", teamname);
		query.setParameter("teamid", teamid);
		query.setParameter("profileid", profileid);
		query.setParameter("autoAnswer", autoAnswer);
		query.setParameter("active", true);
	    query.setParameter("acdBusyOnNonAcdBusy", acdBusyOnNonAcdBusy);
	    query.setParameter("nonAcdBusyOverride", nonAcdBusyOverride);

		query.executeUpdate();

		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createQuery("UPDATE TeamEntity t SET t.teamname = :teamname, "
					+ "t.autoAnswer = :autoAnswer, t.acdBusyOnNonAcdBusy = :acdBusyOnNonAcdBusy, "
	        + "t.nonAcdBusyOverride = :nonAcdBusyOverride "
					+ "WHERE t.teamPK.teamid = :teamid AND t.teamPK.profileid = :profileid AND t.active = :active");
			query.setParameter("teamid", teamid);
			query.setParameter("teamname", teamname);
			query.setParameter("profileid", profileid);
			query.setParameter("autoAnswer", autoAnswer);
			query.setParameter("active", true);
	        query.setParameter("acdBusyOnNonAcdBusy", acdBusyOnNonAcdBusy);
	        query.setParameter("nonAcdBusyOverride", nonAcdBusyOverride);
			query.executeUpdate();
		}

	}

	@Override
	public void txDeleteSupervisorForTeam(int teamid, int profileid, String resourceloginid, int type) {

		int sid = createEntityManagers();
		try {
			profileid = this.getProfileID();
			doDeleteSupervisorForTeam(sid, teamid, profileid, resourceloginid, type);
		} finally {
			destroyEntityManagers(sid);
		}

	}

	/**
	 * Matches on team, profile, login id and type but not on active. Rows for the same login that
	 * are already inactive therefore get a new dateinactive, and a login with no row updates
	 * nothing.
	 */
	private void doDeleteSupervisorForTeam(int sid, int teamid, int profileid, String resourceloginid, int type) {
		Query query = getPrimaryEm(sid)
				.createQuery("UPDATE SupervisorEntity s SET s.active=:active, s.dateinactive= :dateInactive "
						+ "WHERE s.managedteamid = :managedteamid AND s.supervisorEntityPK.profileid = :profileid AND "
						+ " s.resourceloginid= :resourceloginid AND s.supervisortype = :type");
		Calendar d = getCurrentCalendar();
		query.setParameter("dateInactive", d);
		query.setParameter("active", false);
		query.setParameter("managedteamid", teamid);
		query.setParameter("profileid", profileid);
		query.setParameter("resourceloginid", resourceloginid);
		query.setParameter("type", (short) type);

		query.executeUpdate();

		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createQuery(
					"UPDATE SupervisorEntity s SET s.active=:active, s.dateinactive= :dateInactive "
							+ "WHERE s.managedteamid = :managedteamid AND s.supervisorEntityPK.profileid = :profileid AND "
							+ " s.resourceloginid= :resourceloginid AND s.supervisortype = :type");
			query.setParameter("dateInactive", d);
			query.setParameter("active", false);
			query.setParameter("managedteamid", teamid);
			query.setParameter("profileid", profileid);
			query.setParameter("resourceloginid", resourceloginid);
			query.setParameter("type", (short) type);

			query.executeUpdate();
		}

	}

	/**
	 * Deactivates every mapping of this CSQ to the team. There is no active condition, so mappings
	 * that were deactivated earlier are stamped again.
	 */
	private void doDeleteTeamCsqMpForTeam(int sid, int teamid, int profileID, int csqid) {
		Query query = getPrimaryEm(sid).createQuery("UPDATE TeamCsqMappingEntity t SET t.active=:active, t.dateinactive= :dateinactive "
				+ "WHERE t.teamid = :teamid AND t.teamCsqMappingEntityPK.profileid = :profileid AND t.csqid = :csqid");
		Calendar d = getCurrentCalendar();
		query.setParameter("active", false);
		query.setParameter("dateinactive", d);
		query.setParameter("teamid", teamid);
		query.setParameter("profileid", profileID);
		query.setParameter("csqid", csqid);
		query.executeUpdate();

		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createQuery("UPDATE TeamCsqMappingEntity t SET t.active=:active, t.dateinactive= :dateinactive "
					+ "WHERE t.teamid = :teamid AND t.teamCsqMappingEntityPK.profileid = :profileid AND t.csqid = :csqid");
			query.setParameter("active", false);
			query.setParameter("dateinactive", d);
			query.setParameter("teamid", teamid);
			query.setParameter("profileid", profileID);
			query.setParameter("csqid", csqid);
			query.executeUpdate();
		}

	}

	@Override
	public List<TeamCsqMappingEntity> readCsqForTeam(int teamid, int profileID) {

		int sid = createEntityManagers();
		try {
			profileID = this.getProfileID();
			Query query = getPrimaryEm(sid).createQuery("SELECT t from TeamCsqMappingEntity t "
					+ "WHERE t.teamCsqMappingEntityPK.profileid = :profileid AND t.teamid = :teamid AND t.active=:active");
			query.setParameter("teamid", teamid);
			query.setParameter("profileid", profileID);
			query.setParameter("active", true);

			List<TeamCsqMappingEntity> qyresult = query.getResultList();

			return Util.fetchAll(qyresult);
		} finally {
			destroyEntityManagers(sid);
		}

	}

	@Override
	public List<SupervisorEntity> readSupervisorByTeam(int managedTeamID, int profileID) {

		int sid = createEntityManagers();
		try {
			profileID = this.getProfileID();
			Query query = getPrimaryEm(sid).createQuery("SELECT s from SupervisorEntity s WHERE "
					+ "s.supervisorEntityPK.profileid = :profileid AND s.managedteamid = :managedteamid AND s.active = :active");
			query.setParameter("managedteamid", managedTeamID);
			query.setParameter("profileid", profileID);
			query.setParameter("active", true);

			List<SupervisorEntity> qyresult = query.getResultList();

			return Util.fetchAll(qyresult);
		} finally {
			destroyEntityManagers(sid);
		}

	}

	@Override
	public List<SupervisorEntity> readPrimSecSupervisor(int managedTeamID, int profileID, int supervisortype) {

		int sid = createEntityManagers();
		try {
			profileID = this.getProfileID();
			Query query = getPrimaryEm(sid).createQuery("SELECT s from SupervisorEntity s WHERE "
					+ "s.supervisorEntityPK.profileid = :profileid AND s.managedteamid = :managedteamid "
					+ "AND s.supervisortype = :supervisortype AND s.active = :active");
			query.setParameter("managedteamid", managedTeamID);
			query.setParameter("profileid", profileID);
			query.setParameter("active", true);
			query.setParameter("supervisortype", (short) supervisortype);

			List<SupervisorEntity> qyresult = query.getResultList();

			return Util.fetchAll(qyresult);
		} finally {
			destroyEntityManagers(sid);
		}

	}

	@Override
	public List<ResourceEntity> readResIdForTeam(int teamid, int profileid) {

		int sid = createEntityManagers();
		try {
			profileid = this.getProfileID();
			Query query = getPrimaryEm(sid).createQuery("SELECT r FROM ResourceEntity r "
					+ "WHERE r.resourceEntityPK.profileid = :profileid AND r.assignedteamid = :teamid AND r.active=:active");
			query.setParameter("teamid", teamid);
			query.setParameter("profileid", profileid);
			query.setParameter("active", true);

			List<ResourceEntity> qyresult = query.getResultList();
			return Util.fetchAll(qyresult);
		} finally {
			destroyEntityManagers(sid);
		}

	}

	@Override
	public void txDeleteTeam(int teamid, int profileID, int defaultTeamID) {

		int sid = createEntityManagers();
		try {
			profileID = this.getProfileID();
			doTeamSetInActive(sid, teamid, profileID);

			doSupSetInActive(sid, teamid, profileID);

			doTeamCsqSetInAct(sid, teamid, profileID);

			doUpdateResource(sid, teamid, defaultTeamID, profileID);

		} finally {
			destroyEntityManagers(sid);
		}

	}

	/**
	 * Only an active team row is updated, so deleting an already inactive team keeps its first
	 * dateinactive.
	 */
	private void doTeamSetInActive(int sid, int teamid, int profileID) {

		Query query = getPrimaryEm(sid).createQuery("UPDATE TeamEntity t SET t.active=:active1, t.dateinactive= :dateinactive "
				+ "WHERE t.teamPK.teamid = :teamid AND t.teamPK.profileid = :profileid AND t.active = :active2");
		Calendar d = getCurrentCalendar();
		query.setParameter("dateinactive", d);
		query.setParameter("active1", false);
		query.setParameter("active2", true);
		query.setParameter("teamid", teamid);
		query.setParameter("profileid", profileID);
		query.executeUpdate();

		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createQuery("UPDATE TeamEntity t SET t.active=:active1, t.dateinactive= :dateinactive "
					+ "WHERE t.teamPK.teamid = :teamid AND t.teamPK.profileid = :profileid AND t.active = :active2");
			query.setParameter("dateinactive", d);
			query.setParameter("teamid", teamid);
			query.setParameter("active1", false);
			query.setParameter("active2", true);
			query.setParameter("profileid", profileID);
			query.executeUpdate();
		}

	}

	/**
	 * Runs the same update as doSupervisorUpdateSetInActive, here as part of team deletion.
	 */
	private void doSupSetInActive(int sid, int teamid, int profileID) {

		Query query = getPrimaryEm(sid)
				.createQuery("UPDATE SupervisorEntity s SET s.active=:active1, s.dateinactive= :dateInactive "
						+ "WHERE s.managedteamid = :managedteamid AND s.supervisorEntityPK.profileid = :profileid AND s.active = :active2");
		Calendar d = getCurrentCalendar();
		query.setParameter("dateInactive", d);
		query.setParameter("active1", false);
		query.setParameter("active2", true);
		query.setParameter("managedteamid", teamid);
		query.setParameter("profileid", profileID);
		query.executeUpdate();

		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createQuery(
					"UPDATE SupervisorEntity s SET s.active=:active1, s.dateinactive= :dateInactive "
							+ "WHERE s.managedteamid = :managedteamid AND s.supervisorEntityPK.profileid = :profileid AND s.active = :active2");

			query.setParameter("dateInactive", d);
			query.setParameter("active1", false);
			query.setParameter("active2", true);
			query.setParameter("managedteamid", teamid);
			query.setParameter("profileid", profileID);
			query.executeUpdate();
		}

	}

	/**
	 * Unlike doTmCsqMpUpdateSetInActive, this update has no active condition. Every mapping row of
	 * the team, including rows deactivated earlier, gets the new dateinactive.
	 */
	private void doTeamCsqSetInAct(int sid, int teamid, int profileID) {

		Query query = getPrimaryEm(sid).createQuery("UPDATE TeamCsqMappingEntity t SET t.active=:active, t.dateinactive= :dateinactive "
				+ "WHERE t.teamid = :teamid AND t.teamCsqMappingEntityPK.profileid = :profileid");
		Calendar d = getCurrentCalendar();
		query.setParameter("dateinactive", d);
		query.setParameter("active", false);
		query.setParameter("teamid", teamid);
		query.setParameter("profileid", profileID);
		query.executeUpdate();

		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createQuery("UPDATE TeamCsqMappingEntity t SET t.active=:active, t.dateinactive= :dateinactive "
					+ "WHERE t.teamid = :teamid AND t.teamCsqMappingEntityPK.profileid = :profileid");
			query.setParameter("dateinactive", d);
			query.setParameter("active", false);
			query.setParameter("teamid", teamid);
			query.setParameter("profileid", profileID);
			query.executeUpdate();
		}

	}

	/*
	 * moves the active resources of the team to the default team
	 */
	private void doUpdateResource(int sid, int teamid, int defaultTeamID, int profileID) {
		// Only the team id changes. Each moved resource stays active and gets no dateinactive.
		Query query = getPrimaryEm(sid).createQuery("UPDATE ResourceEntity r SET r.assignedteamid = :defaultTeamID "
				+ "WHERE r.resourceEntityPK.profileid = :profileid AND r.active=:active "
				+ "AND r.assignedteamid = :teamid");
		query.setParameter("teamid", teamid);
		query.setParameter("active", true);
		query.setParameter("profileid", profileID);
		query.setParameter("defaultTeamID", defaultTeamID);
		query.executeUpdate();

		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createQuery("UPDATE ResourceEntity r SET r.assignedteamid = :defaultTeamID "
					+ "WHERE r.resourceEntityPK.profileid = :profileid AND r.active=:active "
					+ "AND r.assignedteamid = :teamid");
			query.setParameter("teamid", teamid);
			query.setParameter("active", true);
			query.setParameter("profileid", profileID);
			query.setParameter("defaultTeamID", defaultTeamID);
			query.executeUpdate();
		}

	}

	@Override
	public int readCount(String teamName) throws PersistenceException {
		int result = 0;
		int sid = createEntityManagers();
		try {
			int profileID = this.getProfileID();
			Query query = getPrimaryEm(sid).createQuery(
					"SELECT count(*) FROM TeamEntity AS t WHERE t.active = :active and t.teamPK.profileid = :profileId and upper(t.teamname) = :teamName");

			query.setParameter("profileId", profileID);
			query.setParameter("teamName", teamName.toUpperCase());
			query.setParameter("active", true);
			// count(*) comes back as a Long and is narrowed to int.
			result = ((Long) query.getSingleResult()).intValue();
		} finally {
			this.destroyEntityManagers(sid);
		}
		return result;

	}

	/*
	 * Names of the active teams that the user supervised or was assigned to
	 * through inactive supervisor or resource records (union of both).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getAllTeamNamesManagedByAndAssignedForAUserIDInPast(String userID, int profileID) {
		int sid = createEntityManagers();
		try {
			// Native SQL that uses the profileID argument as given, with no getProfileID()
			// override. Because the union sits inside an IN, each team row appears at most once,
			// even when the user matches through both tables. A user still active on a team who
			// also has an older inactive row for it is included as well.
			Query query = getPrimaryEm(sid).createNativeQuery("SELECT teamname from team t where t.teamid "
					+ "in (SELECT managedteamid from Supervisor s where s.resourceloginid=:userID and s.active = :active1 and s.profileid = :profileid "
					+ " union "
					+ " SELECT assignedteamid from Resource r where r.resourceloginid=:userID and r.active = :active1 and r.profileid = :profileid) "
					+ "and t.active = :teamActive "
					+ "and t.profileid = :profileid");
			query.setParameter("userID", userID);
			query.setParameter("active1", false);
			query.setParameter("teamActive", true);
			query.setParameter("profileid", profileID);
			return (List<String>) query.getResultList();
		} finally {
			destroyEntityManagers(sid);
		}
	}

	/**
	 * Names of the active teams that the user currently supervises or is
	 * assigned to (union of active supervisor and resource records).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getAllTeamNamesManagedByAndAssignedForAUserID(String userID, int profileID) {
		int sid = createEntityManagers();
		try {
			// One parameter, active1 = true, is reused for supervisor, resource and team activity,
			// so all three must be active. profileID is used as passed.
			Query query = getPrimaryEm(sid).createNativeQuery("SELECT teamname from Team t where t.teamid "
					+ "in (SELECT managedteamid from Supervisor s where s.resourceloginid=:userID and s.active = :active1 and s.profileid = :profileid "
					+ "union "
					+ "SELECT assignedteamid from Resource r where r.resourceloginid=:userID and r.active = :active1 and r.profileid = :profileid) "
					+ "and t.active = :active1 "
					+ "and t.profileid = :profileid");
			query.setParameter("userID", userID);
			query.setParameter("active1", true);
			query.setParameter("profileid", profileID);
			return (List<String>) query.getResultList();
		} finally {
			destroyEntityManagers(sid);
		}
	}

  @SuppressWarnings("unchecked")
  @Override
  public List<Object[]> getAllTeamsAssociatedCsqs(final int profileId) {
    int sid = createEntityManagers();
    try {
      // Returns one Object[] of [team name, CSQ name] for each active team and active mapping. The
      // activity filters for mappings and CSQs sit in the ON clauses, so a team with no active
      // mappings still yields one row with a null CSQ name instead of disappearing. An active
      // mapping to an inactive CSQ also yields a row with a null CSQ name. profileId is used as
      // passed.
      Query query = getPrimaryEm(sid).createNativeQuery("SELECT T.teamname, c.csqname from team T "
          + "LEFT JOIN teamcsqmapping TCSQ ON(T.teamid=TCSQ.teamid and TCSQ.active='t') "
          + "LEFT JOIN contactservicequeue c ON (TCSQ.csqid=c.contactservicequeueid and c.active='t') "
          + "where T.profileid=:profileid and T.active='t'");
      query.setParameter("profileid", profileId);
      return query.getResultList();
    } finally {
      destroyEntityManagers(sid);
    }
  }
}
