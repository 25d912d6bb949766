/*
 * Writes configuration property rows to a primary store, and repeats each write on a secondary
 * store when the session has one; reads use only the primary. Each public method opens a session
 * with createEntityManagers, gets its EntityManagers by the returned id, and releases them in
 * finally, even when a query fails. Writes go to the primary first, so an exception there skips
 * the secondary. Replace works as an upsert: it updates by class name and key, and persists a new
 * row when no row matched.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ConfigPropertiesDAO;
import com.cisco.persistence.entities.ConfigPropertiesEntity;
import com.cisco.persistence.util.ConfigSeedService;
import com.google.common.base.Optional;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ConfigPropertiesDAOImpl extends
		AbstractEntityDAOImpl implements ConfigPropertiesDAO {

	private static final Logger log = Logger.getLogger( ConfigPropertiesDAOImpl.class.getName() );

	private static final String DELETE_CONFIG_QUERY = "ConfigPropertiesEntity.deleteConfigByClassName";

	private static final String UPDATE_CONFIG_PROPERTY_QUERY = "ConfigPropertiesEntity.updateConfigProperty";

	private static final String GET_CONFIG_PROPERTY_QUERY = "ConfigPropertiesEntity.getConfigProperty";


	@Override
	public void txCreate(ConfigPropertiesEntity configEntity) {
		int sid = createEntityManagers();

		try {
			EntityManager primaryEm = getPrimaryEm(sid);
			// getSecondaryEm may return null; wrapping it lets the secondary write be skipped when
			// this session has no secondary store.
			Optional<EntityManager> maybeSecondaryEm = Optional.fromNullable(getSecondaryEm(sid));

			// The same entity instance, carrying any record id assigned here, is then persisted to
			// the secondary, so both stores get the same id.
			persistConfig(primaryEm, configEntity);

			if (maybeSecondaryEm.isPresent()) {
				persistConfig(maybeSecondaryEm.get(), configEntity);
			}
		} finally {

			destroyEntityManagers(sid);
		}
	}

	@Override
	public void txCreate(List<ConfigPropertiesEntity> configEntities) {
		int sid = createEntityManagers();

		try {
			EntityManager primaryEm = getPrimaryEm(sid);
			Optional<EntityManager> maybeSecondaryEm = Optional.fromNullable(getSecondaryEm(sid));

			persistConfig(primaryEm, configEntities);

			if (maybeSecondaryEm.isPresent()) {
				persistConfig(maybeSecondaryEm.get(), configEntities);
			}
		} finally {
			destroyEntityManagers(sid);
		}
	}


	@Override
	public void txDelete(String configClassName) {
		int sid = createEntityManagers();

		try {
			EntityManager primaryEm = getPrimaryEm(sid);
			Optional<EntityManager> maybeSecondaryEm = Optional.fromNullable(getSecondaryEm(sid));
			// Removes every property row with that class name in each store, without checking how
			// many rows matched.
			deleteConfig(primaryEm, configClassName);

			if (maybeSecondaryEm.isPresent()) {
				deleteConfig(maybeSecondaryEm.get(), configClassName);
			}
		} finally {
			destroyEntityManagers(sid);
		}
	}

	@Override
	public void txReplace(List<ConfigPropertiesEntity> configEntities) {
		int sid = createEntityManagers();

		try {
			EntityManager primaryEm = getPrimaryEm(sid);
			Optional<EntityManager> maybeSecondaryEm = Optional.fromNullable(getSecondaryEm(sid));

			// Each entity is upserted in list order on the primary before any of them reaches the
			// secondary.
			updateConfig(primaryEm, configEntities);

			if (maybeSecondaryEm.isPresent()) {
				updateConfig(maybeSecondaryEm.get(), configEntities);
			}
		} finally {
			destroyEntityManagers(sid);
		}
	}

	private void updateConfig(EntityManager em, List<ConfigPropertiesEntity> configEntities) {

		for (ConfigPropertiesEntity configEntity : configEntities) {
			updateConfigProperty(em, configEntity);
		}
	}

	private void deleteConfig(EntityManager em, String configClassName) {
		Query query = em.createNamedQuery(DELETE_CONFIG_QUERY);
		query.setParameter("classname", configClassName);
		query.executeUpdate();
	}

	private void persistConfig(EntityManager em, List<ConfigPropertiesEntity> configEntities) {

		for (ConfigPropertiesEntity configEntity : configEntities) {
			persistConfig(em, configEntity);
		}
	}

	private void persistConfig(EntityManager em, ConfigPropertiesEntity configEntity) {
		// A record id of -1 marks an entity with no id yet; a new one is drawn from the seed
		// service under the ConfigPropertiesRecordId key, and an entity that already carries an id
		// keeps it.
		if (configEntity.getRecordId() == -1) {
			configEntity.setRecordId(ConfigSeedService.getInstance().getConfigSeedID(
					"ConfigPropertiesRecordId"));
		}
		em.persist(configEntity);
		log.debug("Persisted Config data: " + configEntity);
	}

	private void updateConfigProperty(EntityManager em, ConfigPropertiesEntity configEntity) {

		Query query = em.createNamedQuery(UPDATE_CONFIG_PROPERTY_QUERY);
		query.setParameter("classname", configEntity.getClassName());
		query.setParameter("configkey", configEntity.getConfigKey());
		query.setParameter("configvalue", configEntity.getConfigValue());
		// The count of changed rows decides the path: one or more means the class name and key
		// already existed, and zero means the row is new.
		int updatedRows = query.executeUpdate();
		if (updatedRows > 0) {
			log.debug("Updated Config data: " + configEntity);
		} else {
			log.debug("No record found to update the Config data: " + configEntity);
			// Falling back to persist makes replace an upsert; the new row gets a record id here
			// if it still has -1.
			persistConfig(em, configEntity);
		}
	}

	@Override
	public String txGet(String className, String key) {

		int sid = createEntityManagers();
		try {
			// Reads only the primary store; the query must match exactly one row, since
			// getSingleResult throws on none or several, and that row's value is cast to String.
			Query query = getPrimaryEm(sid).createNamedQuery(GET_CONFIG_PROPERTY_QUERY);
			query.setParameter("classname", className);
			query.setParameter("key", key);
			return (String) query.getSingleResult();
		} finally {
			destroyEntityManagers(sid);
		}

	}

	@Override
	public void txReplace(ConfigPropertiesEntity configEntity) {
		int sid = createEntityManagers();
		try {
			EntityManager primaryEm = getPrimaryEm(sid);
			Optional<EntityManager> maybeSecondaryEm = Optional.fromNullable(getSecondaryEm(sid));
			updateConfigProperty(primaryEm, configEntity);



			if (maybeSecondaryEm.isPresent()) {
				updateConfigProperty(maybeSecondaryEm.get(), configEntity);
			}

		} finally {
			destroyEntityManagers(sid);
		}
	}

}
