/*
 * Upserts and reads name/value properties. Writes go to the primary and, when present, the
 * secondary entity manager, and reads use only the primary.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.CRSPropertiesDAO;
import com.cisco.persistence.entities.CRSProperties;

import javax.persistence.NoResultException;

import org.apache.log4j.Logger;

public class CRSPropertiesDAOImpl extends AbstractEntityDAOImpl implements CRSPropertiesDAO {
	private static final Logger log = Logger.getLogger("com.cisco.persistence.dao.impl.CRSPropertiesDAOImpl");

	@Override
	public void txUpsert(String name, String value) {
		int sid = createEntityManagers();
		try {
		CRSProperties property = new CRSProperties(name, value);
		getPrimaryEm(sid).merge(property);
		getPrimaryEm(sid).flush();
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).merge(property);
			getSecondaryEm(sid).flush();
			}
		} finally {
		destroyEntityManagers(sid);
		}
		}

	@Override
	public CRSProperties getProperty(String name) {
		int sid = createEntityManagers();
		CRSProperties property = null; 
		try {
		property = (CRSProperties)getPrimaryEm(sid)
		.createNamedQuery("CRSProperties.findByName")
		.setParameter(1,name)
		.getSingleResult();
			} catch (NoResultException nre) {
			if (log.isDebugEnabled()) { 
				if (null != name) {
					log.debug("CRSPropertyDAOImpl: No results found for property " + name);
				} else {
					log.debug("CRSPropertyDAOImpl: Attempt to query for null property");
				}
			}
		} finally {
			destroyEntityManagers(sid);
		}
		return property;
		}
}
