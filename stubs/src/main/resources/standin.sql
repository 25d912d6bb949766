-- Stand-in for what the production database holds and no entity mapping creates; run on each
-- H2 database of the stand-in after the schema is generated from the entities.
CREATE TABLE IF NOT EXISTS EngineStatus(engineStartTime TIMESTAMP);

-- System configuration: the production SystemConfigColumn table lets SystemConfig rows be deleted
-- while their column rows stay (SystemConfigDAOImpl.txDeleteDeactivatedAutoConfigEntries deletes
-- only the SystemConfig rows). Drop the foreign key that Hibernate generates for
-- SystemConfigColumnEntity's @ManyToOne (its name is derived from the table and column names).
ALTER TABLE SystemConfigColumn DROP CONSTRAINT FK8BEEFD27C797E2BC;

-- Agents, skills, resource groups (ResourceDAO): the stored procedure and functions it calls.
CREATE ALIAS IF NOT EXISTS getagentsforcsq FOR 'com.cisco.persistence.standin.ResourceProcedures.getAgentsForCsq';
CREATE ALIAS IF NOT EXISTS getskillinfo FOR 'com.cisco.persistence.standin.ResourceProcedures.getSkillInfo';
CREATE ALIAS IF NOT EXISTS getteaminfo FOR 'com.cisco.persistence.standin.ResourceProcedures.getTeamInfo';

-- Historical records and purge: the historical database's stored procedures
-- (com.cisco.persistence.standin.HistoricalProcedures).
CREATE ALIAS IF NOT EXISTS sp_agent_state_log_detail_snapshot FOR 'com.cisco.persistence.standin.HistoricalProcedures.agentStateLogDetailSnapshot';
CREATE ALIAS IF NOT EXISTS sp_agent_call_detail_snapshot FOR 'com.cisco.persistence.standin.HistoricalProcedures.agentCallDetailSnapshot';
CREATE ALIAS IF NOT EXISTS sp_purge_agent_snapshot_records FOR 'com.cisco.persistence.standin.HistoricalProcedures.purgeAgentSnapshotRecords';
CREATE ALIAS IF NOT EXISTS sp_row_purge_until FOR 'com.cisco.persistence.standin.HistoricalProcedures.rowPurgeUntil';
