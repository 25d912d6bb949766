-- Stand-in for what the production database holds and no entity mapping creates; run on each
-- H2 database of the stand-in after the schema is generated from the entities.
CREATE TABLE IF NOT EXISTS EngineStatus(engineStartTime TIMESTAMP);

-- System configuration: the production SystemConfigColumn table lets SystemConfig rows be deleted
-- while their column rows stay (SystemConfigDAOImpl.txDeleteDeactivatedAutoConfigEntries deletes
-- only the SystemConfig rows). Drop the foreign key that Hibernate generates for
-- SystemConfigColumnEntity's @ManyToOne (its name is derived from the table and column names).
ALTER TABLE SystemConfigColumn DROP CONSTRAINT FK8BEEFD27C797E2BC;

-- Wrapup categories: the production WrapupCategory table keeps each category's old versions, which
-- share its name (WrapupCategoryDAOImpl.txReplace inserts a new version under the same name and
-- isCategoryExists counts only active rows). Drop the unique constraint that Hibernate generates for
-- WrapupCategoryEntity's unique name (H2 names it itself, so it is looked up).
EXECUTE IMMEDIATE 'ALTER TABLE WrapupCategory DROP CONSTRAINT ' || (SELECT CONSTRAINT_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE TABLE_NAME = 'WRAPUPCATEGORY' AND CONSTRAINT_TYPE = 'UNIQUE');

-- Outbound import status: the production table holds one row per campaign and import type
-- (OutboundImportStatusDAOImpl reads, replaces and counts by both). Key it by both, not by the
-- campaign id alone that OutboundImportStatusEntity's @Id gives.
ALTER TABLE OutboundImportStatus DROP PRIMARY KEY;
ALTER TABLE OutboundImportStatus ADD PRIMARY KEY (campaignid, importtype);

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
