/*
 * Declares what every DAO interface shares: active-flag and batch-size constants, a primary and a
 * secondary EntityManagerFactory with an enable flag, a profile id, and transactional execution
 * helpers.
 */
package com.cisco.persistence.dao;

import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

/**
 * Interface that all DAO interfaces need to extend
 * 
 */
public interface AbstractEntityDAO
{
    static final boolean ACTIVE_IS_TRUE = true;
    static final boolean ACTIVE_IS_FALSE = false;
    static final String ACTIVE = "active";
    static final int CONFIG_SEED_BATCH_SIZE = 200;

    public EntityManagerFactory getPrimaryEmf();

    public void setPrimaryEmf(EntityManagerFactory emf);

    public EntityManagerFactory getSecondaryEmf();

    public void setSecondaryEmf(EntityManagerFactory emf);

    public boolean getSecondaryEnabled();

    public void setSecondaryEnabled(boolean secondaryEnabled);

    public int getProfileID();

    public int txExecuteUpdate(final String ddl, final Map<String, Object> params);

    void setIsLocalThePrimaryDS(boolean isLocalThePrimaryDS);

    boolean getIsLocalThePrimaryDS();

    public void txExecute(Executor executor);

    /**
     * Callback passed to txExecute; the implementation calls it with one EntityManager for the
     * primary data source and one for the secondary.
     */
    public interface Executor
    {
        public void execute(EntityManager txPrimaryEm, EntityManager txSecondaryEm);
    }
}
