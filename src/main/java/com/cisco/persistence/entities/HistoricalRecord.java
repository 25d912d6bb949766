package com.cisco.persistence.entities;

/**
 * Interface for entities of the historical database.
 *
 */
public interface HistoricalRecord {
	/**
	 * Converts all time members to GMT.
	 */
	public void convertTimeToGMT();
}
