/*
 * Declares DAO lookup by name alongside boolean queries about publisher and subscriber database
 * status.
 */
package com.cisco.persistence.dao;

public interface DAOFactory {

	AbstractEntityDAO getDAO(String daoName);
	boolean getIsDBPublisherDown();
	boolean getIsDBSubscriberDown();
	boolean isLocalDBPublisher();
}
