-- Stand-in for what the production database holds and no entity mapping creates; run on each
-- H2 database of the stand-in after the schema is generated from the entities.
CREATE TABLE IF NOT EXISTS EngineStatus(engineStartTime TIMESTAMP);

-- Historical records and purge: the historical database's stored procedures
-- (com.cisco.persistence.standin.HistoricalProcedures).
CREATE ALIAS IF NOT EXISTS sp_agent_state_log_detail_snapshot FOR 'com.cisco.persistence.standin.HistoricalProcedures.agentStateLogDetailSnapshot';
CREATE ALIAS IF NOT EXISTS sp_agent_call_detail_snapshot FOR 'com.cisco.persistence.standin.HistoricalProcedures.agentCallDetailSnapshot';
CREATE ALIAS IF NOT EXISTS sp_purge_agent_snapshot_records FOR 'com.cisco.persistence.standin.HistoricalProcedures.purgeAgentSnapshotRecords';
CREATE ALIAS IF NOT EXISTS sp_row_purge_until FOR 'com.cisco.persistence.standin.HistoricalProcedures.rowPurgeUntil';
