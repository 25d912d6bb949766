package com.cisco.persistence.standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stand-in for the production database's stored procedure getagentsforcsq and its functions
 * getskillinfo and getteaminfo, which the ResourceDAO calls. standin.sql makes each an H2 alias of
 * a method here; each computes its result from the tables.
 */
public final class ResourceProcedures {

    private ResourceProcedures() {
    }

    /**
     * getagentsforcsq(csqId): the active agents of the active CSQ, those in its resource group and
     * those that have every active skill of its skill group at or above the group's competence
     * level, with the columns ResourceAssociation maps.
     */
    public static ResultSet getAgentsForCsq(Connection conn, int csqId) throws SQLException {
        PreparedStatement st = conn.prepareStatement("SELECT r.*, getskillinfo(r.resourceid) AS skilllist,"
                + " getteaminfo(r.resourceloginid, 0) AS primaryteamlist, getteaminfo(r.resourceloginid, 1) AS secondaryteamlist,"
                + " (SELECT t.teamname FROM team t WHERE t.teamid = r.assignedteamid AND t.profileid = r.profileid AND t.active) AS teamname,"
                + " (SELECT rg.resourcegroupname FROM resourcegroup rg WHERE rg.resourcegroupid = r.resourcegroupid"
                + " AND rg.profileid = r.profileid AND rg.active) AS resourcegroupname"
                + " FROM resource r, contactservicequeue q"
                + " WHERE q.contactservicequeueid = ? AND q.active AND r.active AND r.profileid = q.profileid"
                + " AND ((q.resourcegroupid <> -1 AND r.resourcegroupid = q.resourcegroupid)"
                + " OR (EXISTS (SELECT 1 FROM skillgroup sg WHERE sg.skillgroupid = q.skillgroupid AND sg.profileid = q.profileid AND sg.active)"
                + " AND NOT EXISTS (SELECT 1 FROM skillgroup sg WHERE sg.skillgroupid = q.skillgroupid AND sg.profileid = q.profileid AND sg.active"
                + " AND NOT EXISTS (SELECT 1 FROM resourceskillmapping m WHERE m.resourceskillmapid = r.resourceskillmapid"
                + " AND m.profileid = r.profileid AND m.skillid = sg.skillid AND m.active AND m.competencelevel >= sg.competencelevel))))"
                + " ORDER BY r.resourceloginid");
        st.setInt(1, csqId);
        return st.executeQuery();
    }

    /**
     * getskillinfo(resourceid): "skillid,skillname,competencelevel;..." of the resource's active
     * skills, or null when it has none.
     */
    public static String getSkillInfo(Connection conn, int resourceId) throws SQLException {
        return single(conn, "SELECT LISTAGG(m.skillid || ',' || s.skillname || ',' || m.competencelevel, ';')"
                + " WITHIN GROUP (ORDER BY m.skillid) FROM resource r, resourceskillmapping m, skill s"
                + " WHERE r.resourceid = ? AND m.resourceskillmapid = r.resourceskillmapid AND m.profileid = r.profileid"
                + " AND m.active AND s.skillid = m.skillid AND s.profileid = m.profileid AND s.active", resourceId);
    }

    /**
     * getteaminfo(loginid, type): "teamid,teamname;..." of the active teams that the login
     * supervises as primary (type 0) or secondary (type 1) supervisor, or null when there are none.
     */
    public static String getTeamInfo(Connection conn, String loginId, int type) throws SQLException {
        return single(conn, "SELECT LISTAGG(t.teamid || ',' || t.teamname, ';') WITHIN GROUP (ORDER BY t.teamid)"
                + " FROM supervisor s, team t WHERE s.resourceloginid = ? AND s.supervisortype = ? AND s.active"
                + " AND t.teamid = s.managedteamid AND t.profileid = s.profileid AND t.active", loginId, type);
    }

    private static String single(Connection conn, String sql, Object... params) throws SQLException {
        PreparedStatement st = conn.prepareStatement(sql);
        try {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            ResultSet rs = st.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            st.close();
        }
    }
}
