package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ABRSEntity;

import java.util.List;

/**
 * Data Access Object interface for managing objects of type ABRSEntity stored in
 * com.cisco.persistence.entities.ABRSEntity.
 * 
 */
public interface ABRsettingDAO extends AbstractEntityDAO
{

    /**
     * This method reads ABR menu settings with subMenu id.
     * 
     * @return List<ABRSEntity> instance List.
     * @param menuId subMenu id.
     */
    @SuppressWarnings("unchecked")
    public List read(int menuId);

    /**
     * This method checks for the existence of a ABR settings with
     * menu id.
     * 
     * @return boolean.
     * @param menuId
     */
    public boolean exist(int menuId);

    /**
     * This method adds a ABR settings parameter.
     * 
     * @param ABRsetting
     */
    public void txAdd(ABRSEntity ABRsetting);

    /**
     * This method updates a ABR settings parameter.
     * 
     * @param ABRsetting
     */
    public void txUpdate(ABRSEntity ABRsetting);

}
