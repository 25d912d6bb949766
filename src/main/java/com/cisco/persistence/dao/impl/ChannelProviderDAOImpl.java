/*
 * Manages channel provider rows with JPQL. Reads return only active rows, and deletion clears the
 * active flag and records the time instead of removing the row. Each method opens entity managers
 * under a session id and releases them in a finally block. Writes are applied to the primary store
 * and repeated on the secondary store when one is present, while reads use only the primary.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ChannelProviderDAO;
import com.cisco.persistence.entities.ChannelProviderEntity;

import java.util.Calendar;
import java.util.List;

import javax.persistence.Query;

public class ChannelProviderDAOImpl extends AbstractEntityDAOImpl implements ChannelProviderDAO {

  /**
   * Every read query filters on active, so inactive providers never appear in any result.
   */
  private static final String READ_ALL_QUERY = "SELECT t FROM ChannelProviderEntity AS t WHERE t.active = :active";
  private static final String READ_BY_ID_QUERY = "SELECT t FROM ChannelProviderEntity AS t WHERE t.active = :active and t.id = :providerID";
  private static final String READ_BY_TYPE_QUERY = "SELECT t FROM ChannelProviderEntity AS t WHERE t.active = :active and t.channelType= :channelType";
  /**
   * Two booleans are bound separately: active1 is the new value, and active2 restricts the update
   * to rows that are currently active.
   */
  private static final String DELETE_QUERY = "UPDATE ChannelProviderEntity t SET t.active = :active1, t.dateInactive = :dateInactive WHERE t.active = :active2 and t.id = :providerID";

  public ChannelProviderDAOImpl() {
    super();
  }

  @Override
  public List<ChannelProviderEntity> readAll() {
    List<ChannelProviderEntity> resultList = null;
    int sid = createEntityManagers();
    try {
      Query query = getPrimaryEm(sid).createQuery(READ_ALL_QUERY);

      query.setParameter("active", true);
      resultList = query.getResultList();
    } finally {
      destroyEntityManagers(sid);
    }
    return resultList;
  }
    
  @Override
  public ChannelProviderEntity readById(int id) {
    ChannelProviderEntity result = null;
    int sid = createEntityManagers();
    try {
      Query query = getPrimaryEm(sid).createQuery(READ_BY_ID_QUERY);
      query.setParameter("providerID", id);
      query.setParameter("active", true);
      // getSingleResult throws NoResultException when no active provider has this id. It is not
      // caught, so callers get the exception rather than null.
      result = (ChannelProviderEntity) query.getSingleResult();
    } finally {
      destroyEntityManagers(sid);
    }
    return result;
  }
  
  @Override
  public List<ChannelProviderEntity> readByType(String channelType) {
    List<ChannelProviderEntity> resultList = null;
    int sid = createEntityManagers();
    try {
      Query query = getPrimaryEm(sid).createQuery(READ_BY_TYPE_QUERY);
      query.setParameter("channelType", channelType);
      query.setParameter("active", true);
      // A type with no active providers gives an empty list, not null.
      resultList = query.getResultList();
    } finally {
      destroyEntityManagers(sid);
    }
    return resultList;
  }   
   
  @Override
  public void txAdd(ChannelProviderEntity channelProviderEntity) {
      int sid = createEntityManagers();
      // The seed id is drawn before the try block and overwrites any id the caller set on the
      // entity.
      int seedID = getConfigSeedID(sid, "ChannelProvider");
      try {
          channelProviderEntity.setId(seedID);          
          channelProviderEntity.setActive(true);

          getPrimaryEm(sid).persist(channelProviderEntity);
          getPrimaryEm(sid).flush();
          if (getSecondaryEm(sid) != null) {
              getSecondaryEm(sid).persist(channelProviderEntity);
              getSecondaryEm(sid).flush();
          }
      } finally {
          destroyEntityManagers(sid);
      }
  }

  @Override
  public void txUpdate(ChannelProviderEntity channelProviderEntity) {
    // Forces the active flag on before merging, so an entity loaded from an inactive row is
    // written back as active. dateInactive is left as the entity carries it.
    channelProviderEntity.setActive(true);
    int sid = createEntityManagers();
    try {
        getPrimaryEm(sid).merge(channelProviderEntity);
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
            getSecondaryEm(sid).merge(channelProviderEntity);
            getSecondaryEm(sid).flush();
        }
    } finally {
        destroyEntityManagers(sid);
    }
  }

  @Override
  public void txDelete(int id) {
    int sid = createEntityManagers();
    // One timestamp is shared by both stores so their dateInactive values match.
    Calendar currentDate = getCurrentCalendar();
    try {
      Query query = getPrimaryEm(sid).createQuery(DELETE_QUERY);
      query.setParameter("dateInactive", currentDate);
      query.setParameter("providerID", id);
      query.setParameter("active1", false);
      query.setParameter("active2", true);
      // Matching zero rows, whether the id is unknown or already inactive, is not an error; the
      // returned count is discarded.
      query.executeUpdate();
      getPrimaryEm(sid).flush();
      if (getSecondaryEm(sid) != null) {
          query = getSecondaryEm(sid).createQuery(DELETE_QUERY);
          query.setParameter("dateInactive", currentDate);
	  query.setParameter("providerID", id);
	  query.setParameter("active1", false);
	  query.setParameter("active2", true);
	  query.executeUpdate();
	  getSecondaryEm(sid).flush();
      }            
    } finally {
      destroyEntityManagers(sid);
    }

  }    
}
