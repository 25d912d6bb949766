/*
 * Reads media-to-customer-data mapping entities through JPQL, either all of them or those whose
 * mediaType key field equals the given value. Each method opens entity managers, runs one query
 * through getPrimaryEm(sid), and releases them in finally before returning the list.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.MediaCustomerDataMappingDAO;
import com.cisco.persistence.entities.MediaCustomerDataMappingEntity;

import java.util.List;

import javax.persistence.Query;

public class MediaCustomerDataMappingDAOImpl extends AbstractEntityDAOImpl implements MediaCustomerDataMappingDAO {
	private static final String READ_ALL_QUERY = "SELECT t FROM MediaCustomerDataMappingEntity AS t";
	private static final String READ_BY_TYPE_QUERY = "SELECT t FROM MediaCustomerDataMappingEntity AS t "
	+ "WHERE t.mediaCustomerDataMappingEntityPK.mediaType= :mediaType";
	
	@Override
	public List<MediaCustomerDataMappingEntity> readAll() {
		List<MediaCustomerDataMappingEntity> resultList = null;
        int sid = createEntityManagers();
        try
        {
            Query query = getPrimaryEm(sid).createQuery(READ_ALL_QUERY);
            resultList = query.getResultList();
            
        }
        finally
        {
            destroyEntityManagers(sid);
        }
        return resultList;	
	}

	/**
	 * Matches mediaType exactly. The list comes from getResultList, so it is empty when no row
	 * matches.
	 */
	@Override
	public List<MediaCustomerDataMappingEntity> readByMediaType(String mediaType) {
		List<MediaCustomerDataMappingEntity> resultList = null;
		
		int sid = createEntityManagers();
        try
        {
            Query query = getPrimaryEm(sid).createQuery(READ_BY_TYPE_QUERY);
            query.setParameter("mediaType", mediaType);        
            resultList = query.getResultList();
        }
        finally
        {
            destroyEntityManagers(sid);
        }
        return resultList;	
	}

}
