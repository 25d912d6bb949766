-- Stand-in for what the production database holds and no entity mapping creates; run on each
-- H2 database of the stand-in after the schema is generated from the entities.
CREATE TABLE IF NOT EXISTS EngineStatus(engineStartTime TIMESTAMP);
