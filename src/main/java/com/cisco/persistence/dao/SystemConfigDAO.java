package com.cisco.persistence.dao;

import com.cisco.persistence.entities.SystemConfigEntity;

import java.util.Date;
import java.util.List;

/**
 * System Configuration Table DAO
 */
public interface SystemConfigDAO extends AbstractEntityDAO{

	/**
	 * Passes the configuration entity to be created in system configuration table
	 * @param config
	 */
	public void txCreate(SystemConfigEntity config);

	/**
	 * Passes the configuration entity to be updated in system configuration table
	 * @param config
	 */
	public void txReplace(SystemConfigEntity config);

	/**
	 * Deletes the system configuration corresponding to the passed entity
	 * @param config
	 */
	public Date txDelete(SystemConfigEntity config);

    /**
     * Deletes all the system configuration of type Auto that are not in use.
     * @param configs
     */
    public Date txDelete(List<SystemConfigEntity> configs);
    /**
     * Navigates to SystemConfigurataion table
     * @param id
     * @param name
     * @param category
     */
    public List txReadSystemConfig(Integer id, String name, String category);
     /**
     * Method to delete System Config change
     */
    public void txDeleteSystemConfig(int id, String name, String category);

    /**
     * Method to delete SystemConfig entries which are deactivated.
     */
    public void txDeleteDeactivatedAutoConfigEntries();

	/**
	 * Returns typed SystemConfigEntity objects, unlike txReadSystemConfig, whose raw List needs a
	 * cast per element. Both txDelete overloads return a Date, while txDeleteSystemConfig returns
	 * nothing.
	 */
	public List<SystemConfigEntity> txGetInactiveRecords();
}
