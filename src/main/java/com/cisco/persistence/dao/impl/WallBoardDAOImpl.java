/*
 * Maintains wallboard aggregate tables through one injected EntityManager, which
 * setSimpleEntityManager must supply before any other call. CSQ summaries are rewritten as a full
 * snapshot, while ICD statistics rows are counted, inserted or merged one at a time, each flushed
 * immediately.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.WallBoardDAO;
import com.cisco.persistence.entities.RtcsqssummaryEntity;
import com.cisco.persistence.entities.RticdstatisticsEntity;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**============================================
 * Wallboard WallBoard aggregation DAO Implementation.<br>
 * ============================================
 */
public class WallBoardDAOImpl extends AbstractEntityDAOImpl implements WallBoardDAO {

	private EntityManager simpleEntityManager;

	public EntityManager getSimpleEntityManager() {
		return simpleEntityManager;
	}

	public void setSimpleEntityManager(EntityManager em) {
		simpleEntityManager = em;
	}

	/**
	 * Deletes every summary row first, then persists each entry with its own flush. An empty array
	 * leaves the table empty.
	 */
	public void txWriteCSQSummary(RtcsqssummaryEntity[] csqSum) {
		deleteCSQSummary();
		for (int i = 0; i < csqSum.length; i++) {
			insertCSQSummary(csqSum[i]);
		}
	}

	public void txDeleteCSQSummary() {
		deleteCSQSummary();
	}

	private void insertCSQSummary(RtcsqssummaryEntity csqSum) {
		simpleEntityManager.persist(csqSum);
		simpleEntityManager.flush();
	}

	private void deleteCSQSummary() {
		// The bulk delete has no WHERE clause, so it removes every RtcsqssummaryEntity row.
		Query query = simpleEntityManager.createQuery("DELETE RtcsqssummaryEntity r");
		query.executeUpdate();
	}
	/**
	 * method used for counting the rows in RticdstatisticsEntity
	 * 
	 */
	public int selectICDStats() {
		Long qyresults;
		Query query = simpleEntityManager.createQuery("SELECT count(r) FROM RticdstatisticsEntity r");
		// JPQL count returns a Long, which is narrowed to int here.
		qyresults = (Long) query.getSingleResult();
		return qyresults.intValue();
	}
	/**
	 * method used for updating statistics in RticdstatisticsEntity
	 * 
	 */
	public void txUpdateIcdStats(RticdstatisticsEntity icdStatEntty) {
		// merge copies the given state onto a managed instance rather than making the argument
		// itself managed.
		simpleEntityManager.merge(icdStatEntty);
		simpleEntityManager.flush();

	}
	/**
	 * method used for inserting statistics in RticdstatisticsEntity
	 * 
	 */
	public void txInsertIcdStats(RticdstatisticsEntity icdStatEntty) {
		simpleEntityManager.persist(icdStatEntty);
		simpleEntityManager.flush();

	}

}
