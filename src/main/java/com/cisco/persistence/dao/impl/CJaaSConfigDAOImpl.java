/*
 * Stores CJaaS settings as one row per id within the current profile, keyed by the caller's id
 * paired with getProfileID(). Each public method opens a session with createEntityManagers and
 * releases it in finally. Reads use only the primary manager; writes go to the primary and, when
 * present, the secondary. A missing single row is returned as null, creation inserts a new row,
 * and updating changes only rows that already exist.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.CJaaSConfigDAO;
import com.cisco.persistence.entities.CJaaSConfigEntity;
import com.cisco.persistence.entities.CJaaSConfigEntityPK;
import com.cisco.persistence.util.Util;

import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CJaaSConfigDAOImpl extends AbstractEntityDAOImpl implements CJaaSConfigDAO {

	@SuppressWarnings("unchecked")
	@Override
	public List<CJaaSConfigEntity> readAll() {
		int sid = createEntityManagers();
		int profileID = getProfileID();
		try{
			Query query = getPrimaryEm(sid).createQuery("SELECT c FROM CJaaSConfigEntity AS c WHERE c.idPK.profileid = :profileid ");
			query.setParameter("profileid", profileID);
			List<CJaaSConfigEntity> qyresults = query.getResultList();
			return Util.fetchAll(qyresults);
		} finally {
			destroyEntityManagers(sid);
		}
	}
	
	@Override
	public CJaaSConfigEntity readById(int id){
		CJaaSConfigEntity result = null;
		int sid = createEntityManagers();
		try {	
			int profileID = getProfileID();
			Query query = getPrimaryEm(sid).createQuery("SELECT c FROM CJaaSConfigEntity AS c WHERE c.idPK.profileid = :profileid AND c.idPK.id= :id");
			query.setParameter("profileid", profileID);
			query.setParameter("id", id);
			result = (CJaaSConfigEntity) query.getSingleResult();
		} catch (NoResultException e) {
			return result;
		} finally {
			destroyEntityManagers(sid);
		} 
		return result;
	}

	@Override
	public void txCreateDefaultCJaaSConfig(int id, boolean enable, String hostname, int port, boolean proxyenable, String proxyhostname, int proxyport, String clientsecret, String organization, String namespace, String service, String permission, String keyname, int tokenvalidityinhours) {
		int sid = createEntityManagers();
		try {
			int profileId = getProfileID();
			doCreateDefaultCJaaSConfig(sid, id, profileId, enable, hostname, port, proxyenable, proxyhostname, proxyport, clientsecret, organization, namespace, service, permission, keyname, tokenvalidityinhours);
		} finally {
			destroyEntityManagers(sid);
		}		
	}

	private void doCreateDefaultCJaaSConfig(int sid, int id, int profileId,
			boolean enable, String hostname, int port, boolean proxyenable,
			String proxyhostname, int proxyport, String clientsecret,
			String organization, String namespace, String service,
			String permission, String keyname, int tokenvalidityinhours) {
		CJaaSConfigEntity configEntity = new CJaaSConfigEntity();
		configEntity.setIdPK(new CJaaSConfigEntityPK(id,profileId));
		configEntity.setEnable(enable);
		configEntity.setHostname(hostname);
		configEntity.setPort(port);
		configEntity.setProxyenable(proxyenable);
		configEntity.setProxyhostname(proxyhostname);
		configEntity.setProxyport(proxyport);
		configEntity.setClientsecret(clientsecret);
		configEntity.setOrganization(organization);
		configEntity.setNamespace(namespace);
		configEntity.setService(service);
		configEntity.setPermission(permission);
		configEntity.setKeyname(keyname);
		configEntity.setTokenvalidityinhours(tokenvalidityinhours);
		getPrimaryEm(sid).persist(configEntity);
		getPrimaryEm(sid).flush();

		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).persist(configEntity);
			getSecondaryEm(sid).flush();
		}
	}

	@Override
	public int txUpdateCJaaSConfig(int id, boolean enable, String hostname,
			int port, String proxyhostname, boolean proxyenable, int proxyport, String clientsecret,
			String organization, String namespace, String service,
			String permission, String keyname, int tokenvalidityinhours) {
		int sid = createEntityManagers();
		int profileID = getProfileID();
		try{
			return doUpdateCJaaSConfig(sid, id, profileID, enable, hostname, port, proxyhostname, proxyenable, proxyport, clientsecret, organization, namespace, service, permission, keyname, tokenvalidityinhours);
		} finally {
			destroyEntityManagers(sid);
		}
	}

	private int doUpdateCJaaSConfig(int sid, int id, int profileID,
			boolean enable, String hostname, int port, String proxyhostname, boolean proxyenable, int proxyport,
			String clientsecret, String organization, String namespace,
			String service, String permission, String keyname,
			int tokenvalidityinhours) {

		Query query = getPrimaryEm(sid).createQuery("UPDATE CJaaSConfigEntity c SET c.enable=:enable, c.hostname= :hostname,c.port=:port,c.proxyenable=:proxyenable, c.proxyhostname= :proxyhostname,c.proxyport=:proxyport,c.clientsecret=:clientsecret,"
				      													+ "c.organization=:organization,c.namespace=:namespace,c.service=:service,c.permission=:permission,c.keyname=:keyname,c.tokenvalidityinhours=:tokenvalidityinhours "
				      													+ "WHERE c.idPK.profileid = :profileid and c.idPK.id= :id");
		query.setParameter("enable", enable);
		query.setParameter("hostname", hostname);
		query.setParameter("port", port);
		query.setParameter("proxyenable", proxyenable);
		query.setParameter("proxyhostname", proxyhostname);
		query.setParameter("proxyport", proxyport);
		query.setParameter("clientsecret", clientsecret);
		query.setParameter("organization", organization);
		query.setParameter("namespace", namespace);
		query.setParameter("service", service);
		query.setParameter("permission", permission);
		query.setParameter("keyname", keyname);
		query.setParameter("tokenvalidityinhours", tokenvalidityinhours);
		query.setParameter("id", id);
		query.setParameter("profileid", profileID);
		// executeUpdate returns the number of rows the bulk update changed, and when a secondary
		// manager exists its count replaces the primary's. For example, 1 row updated on the
		// primary and 0 on the secondary returns 0. An id with no row also returns 0 and creates
		// nothing.
		int updateResult = query.executeUpdate();
		
		if (getSecondaryEm(sid) != null) {
			query = getSecondaryEm(sid).createQuery("UPDATE CJaaSConfigEntity c SET c.enable=:enable, c.hostname= :hostname,c.port=:port,c.proxyenable=:proxyenable, c.proxyhostname= :proxyhostname,c.proxyport=:proxyport,c.clientsecret=:clientsecret,"
					 + "c.organization=:organization,c.namespace=:namespace,c.service=:service,c.permission=:permission,c.keyname=:keyname,c.tokenvalidityinhours=:tokenvalidityinhours "
					 + "WHERE c.idPK.profileid = :profileid and c.idPK.id= :id");
			query.setParameter("enable", enable);
			query.setParameter("hostname", hostname);
			query.setParameter("port", port);
			query.setParameter("proxyenable", proxyenable);
			query.setParameter("proxyhostname", proxyhostname);
			query.setParameter("proxyport", proxyport);
			query.setParameter("clientsecret", clientsecret);
			query.setParameter("organization", organization);
			query.setParameter("namespace", namespace);
			query.setParameter("service", service);
			query.setParameter("permission", permission);
			query.setParameter("keyname", keyname);
			query.setParameter("tokenvalidityinhours", tokenvalidityinhours);
			query.setParameter("id", id);
			query.setParameter("profileid", profileID);
			updateResult = query.executeUpdate();
		}
		return updateResult;
	}

}
