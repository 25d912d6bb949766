/*
 * Declares read-only access to MediaCustomerDataMappingEntity lists, either unfiltered or filtered
 * by a media type.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.MediaCustomerDataMappingEntity;

import java.util.List;

/**
 * DAO to Media Customer Data Mapping Table
 */
public interface MediaCustomerDataMappingDAO extends AbstractEntityDAO {
    
	public List<MediaCustomerDataMappingEntity> readAll();
	
	/**
	 * The media type filter is a plain String, not an enum.
	 */
	public List<MediaCustomerDataMappingEntity> readByMediaType(String mediaType) ;

}
