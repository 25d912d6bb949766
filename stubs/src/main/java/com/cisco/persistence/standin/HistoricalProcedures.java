package com.cisco.persistence.standin;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Stand-in for the historical database's stored procedures, which live in the database server
 * (it can't be had here): standin.sql CREATE ALIASes sp_agent_state_log_detail_snapshot,
 * sp_agent_call_detail_snapshot, sp_purge_agent_snapshot_records and sp_row_purge_until to these
 * methods, and each computes its result from the tables. H2 calls the two reading ones once with
 * null arguments when it prepares the call; their queries then simply find no rows.
 */
public final class HistoricalProcedures {

    /** The historical tables sp_row_purge_until purges, each with its time column. */
    private static final String[][] HISTORICAL_TABLES = {
            { "contactcalldetail", "startdatetime" }, { "agentconnectiondetail", "startdatetime" },
            { "agentstatedetail", "eventdatetime" }, { "contactqueuedetail", "startdatetime" },
            { "contactroutingdetail", "startdatetime" }, { "consultlegdetail", "startdatetime" },
            { "contactholddetail", "startdatetime" }, { "contactfeedbackdetail", "timestamp" },
            { "contactwrapupdata", "startdatetime" }, { "licenseutilizationdetail", "timestamp" },
            { "textcontactdetail", "startdatetime" }, { "textagentconnectiondetail", "startdatetime" },
            { "textagentstatedetail", "statechangedatetime" }, { "textagentwrapupdetail", "wrapuptime" },
            { "textratingdetail", "ratingtime" }, { "textcustomerdetails", "insertiondate" } };

    private HistoricalProcedures() {
    }

    /**
     * sp_agent_state_log_detail_snapshot(from, to, agentID): the agent's state intervals that
     * overlap the period, from agentstatedetailsnapshot. Each state lasts until the agent's next
     * event; start and end are cut to the period, so the last state ends at to.
     */
    public static ResultSet agentStateLogDetailSnapshot(Connection conn, Long from, Long to, String agentID)
            throws SQLException {
        PreparedStatement ps = conn.prepareStatement("SELECT GREATEST(eventdatetime, ?1) AS start_time,"
                + " eventtype AS agent_state, reasoncode AS ReasonCode, wrapupdata AS call_wrapupdata,"
                + " LEAST(COALESCE(nextevent, ?2), ?2) AS end_time, CAST(agentid AS VARCHAR) AS agent_ID"
                + " FROM (SELECT s.*, LEAD(eventdatetime) OVER (ORDER BY eventdatetime) AS nextevent"
                + " FROM agentstatedetailsnapshot s WHERE CAST(agentid AS VARCHAR) = ?3)"
                + " WHERE eventdatetime < ?2 AND COALESCE(nextevent, ?2) > ?1 ORDER BY eventdatetime");
        ps.setObject(1, from);
        ps.setObject(2, to);
        ps.setString(3, agentID);
        return ps.executeQuery();
    }

    /**
     * sp_agent_call_detail_snapshot(from, to, agentID): the agent's agentcalldetailsnapshot rows
     * that start within the period.
     */
    public static ResultSet agentCallDetailSnapshot(Connection conn, Long from, Long to, String agentID)
            throws SQLException {
        PreparedStatement ps = conn.prepareStatement("SELECT contactid, sessionseqnum, agentid, startdatetime,"
                + " calltype, phonenumber, disposition, wrapupdata, csqname, enddatetime FROM agentcalldetailsnapshot"
                + " WHERE CAST(agentid AS VARCHAR) = ?3 AND startdatetime >= ?1 AND startdatetime <= ?2"
                + " ORDER BY startdatetime");
        ps.setObject(1, from);
        ps.setObject(2, to);
        ps.setString(3, agentID);
        return ps.executeQuery();
    }

    /**
     * sp_purge_agent_snapshot_records(table, column, cutoff): deletes the table's rows whose time
     * column (epoch ms) is before the cutoff; returns their count.
     */
    public static int purgeAgentSnapshotRecords(Connection conn, String table, String column, Long cutoff)
            throws SQLException {
        PreparedStatement ps = conn.prepareStatement("DELETE FROM " + table + " WHERE " + column + " < ?");
        ps.setObject(1, cutoff);
        return ps.executeUpdate();
    }

    /**
     * sp_row_purge_until(date, offset): deletes the historical rows older than the date; returns
     * their count. The production procedure uses the local offset to meet its GMT-kept times;
     * here the time columns hold the JVM's local times (Hibernate binds them without a zone), so
     * the date's local midnight is the cutoff as it is.
     */
    public static int rowPurgeUntil(Connection conn, Date until, Integer offset) throws SQLException {
        int count = 0;
        for (String[] table : HISTORICAL_TABLES) {
            PreparedStatement ps = conn.prepareStatement("DELETE FROM " + table[0] + " WHERE " + table[1] + " < ?");
            ps.setTimestamp(1, new Timestamp(until.getTime()));
            count += ps.executeUpdate();
        }
        return count;
    }
}
