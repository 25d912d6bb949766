/*
 * Holds one process-wide DAOFactory, set through init, and hands out DAOs by name from it. getDAO
 * blocks until a factory is present. The two-argument init also records the profile name and
 * passes it on to AbstractEntityDAOImpl.
 */
package com.cisco.persistence;

import com.cisco.persistence.dao.AbstractEntityDAO;
import com.cisco.persistence.dao.DAOFactory;
import com.cisco.persistence.dao.impl.AbstractEntityDAOImpl;

/**
 * Public access to the DAOFactory registry
 */
public final class Provider
{

    private Provider()
    {
    }

    private static String profileName = "default";
    /**
     * Volatile so that a factory set by init on one thread is seen by threads polling in
     * waitUntilInitialized.
     */
    private static volatile DAOFactory factory = null;

    public static void init(DAOFactory fac) {
	factory = fac;
    }

    public static void init(String profileName, DAOFactory fac) {
	Provider.profileName = profileName;
	factory = fac;
	AbstractEntityDAOImpl.init(profileName);
    }

    public static AbstractEntityDAO getDAO(String name) {
	waitUntilInitialized();
    	return factory.getDAO(name);
    }
    
    /**
     * Sleeps 30 seconds per try for at most five tries, so it waits up to 150 seconds before
     * throwing. An interrupt restores the thread's interrupt flag and throws at once.
     */
    private static void waitUntilInitialized() {
    	for (int i = 0; i < 5; i++) {
    		if (factory == null) {
        		try {
    				Thread.sleep(30000);
    			} catch (InterruptedException e) {
    				Thread.currentThread().interrupt();
    				break;
    			}
        	}
        	
        	if (factory != null) {
        		return;
        	}
    	}
    	throw new IllegalStateException("Database Manager is not initialized");
    }

    /**
     * Does not wait, so it returns null if called before init.
     */
    public static DAOFactory getDAOFactory()
    {
        return factory;
    }
}
