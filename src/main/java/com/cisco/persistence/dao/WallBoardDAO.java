/*
 * Declares wallboard writes: a settable EntityManager, batch writing and deletion of CSQ summary
 * arrays, and selecting, updating and inserting ICD statistics.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.RtcsqssummaryEntity;
import com.cisco.persistence.entities.RticdstatisticsEntity;

import javax.persistence.EntityManager;

public interface WallBoardDAO  extends AbstractEntityDAO {

    public EntityManager getSimpleEntityManager();
    public void setSimpleEntityManager(EntityManager em);
	void txWriteCSQSummary(RtcsqssummaryEntity[] csq);
	void txDeleteCSQSummary();
	/**
	 * Returns an int, while the update and insert methods each take a RticdstatisticsEntity.
	 */
	public int selectICDStats();
	void txUpdateIcdStats(RticdstatisticsEntity icdobj);
	void txInsertIcdStats(RticdstatisticsEntity icdobj);
}
