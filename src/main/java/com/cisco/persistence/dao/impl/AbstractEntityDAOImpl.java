package com.cisco.persistence.dao.impl;

import com.cisco.persistence.ConfigSeedRetryTimeoutException;
import com.cisco.persistence.Provider;
import com.cisco.persistence.dao.AbstractEntityDAO;
import com.cisco.persistence.dao.ConfigSeedInitValueGenerator;
import com.cisco.persistence.entities.ConfigSeedEntity;
import com.cisco.persistence.entities.ProfileIDMappingEntity;
import com.cisco.persistence.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.StatelessSession;
import org.hibernate.ejb.EntityManagerFactoryImpl;
import org.springframework.orm.jpa.EntityManagerFactoryInfo;
import org.springframework.transaction.annotation.Transactional;

/**
 * The implementation of AbstractEntityDAO.
 * @see com.cisco.persistence.dao.AbstractEntityDAO
 */
@Transactional
public abstract class AbstractEntityDAOImpl  implements AbstractEntityDAO
{

    // Variable used when EntityManagers
    // are injected by Spring
    private EntityManager simpleEntityManager;
    public EntityManager getSimpleEntityManager() {
        return simpleEntityManager;
    }

    public void setSimpleEntityManager(EntityManager em) {
        this.simpleEntityManager = em;
    }

    /**
     * The generator always returns 0, whatever the sid or table.
     */
    private final static class DefaultConfigSeedInitValGenerator implements ConfigSeedInitValueGenerator
    {
        @Override
        public int getCSInitValue(int sid, String tableName)
        {
            return 0;
        }
    }

    private static final Logger log = Logger.getLogger("com.cisco.peristence.dao.impl.AbstractEntityDAOImpl");

    // Each active session will be mapped to a sid
    private static AtomicInteger sessionId = new AtomicInteger(0);

    // EntityManagers mapped by session IDs
    private static final Map<Integer, EntityManager> primaryEmMap = new ConcurrentHashMap<Integer, EntityManager>(10);
    private static final Map<Integer, StatelessSession> primarySSMap = new ConcurrentHashMap<Integer, StatelessSession>(10);
    private static final Map<Integer, EntityManager> secondaryEmMap = new ConcurrentHashMap<Integer, EntityManager>(10);
    private static final Map<Integer, StatelessSession> secondarySSMap = new ConcurrentHashMap<Integer, StatelessSession>(10);

    // Destroyed EntityManagers and stateless sessions waiting to be closed by the cleanup thread
    private static List<EntityManager> emScrubList = new ArrayList<EntityManager>(100);
    private static List<StatelessSession> ssScrubList = new ArrayList<StatelessSession>(10);

    // Factories used to create EntityManagers
    private EntityManagerFactory primaryEmf = null;
    private EntityManagerFactory secondaryEmf = null;

    private static int profileID = 0;
    private static String profileName = null;

    private volatile boolean secondaryEnabled = false;
    private volatile boolean isLocalThePrimaryDS = true;

    protected static final int INIT_SEED_VALUE = 1;

    /**
     * This is used by every overload that takes no generator.
     */
    private static ConfigSeedInitValueGenerator defConfInitValGen = new DefaultConfigSeedInitValGenerator();

    private static final int MAX_THREAD_SLEEP_TIME_IN_MS = 1000;
    private static final int MAX_CONFIG_SEED_RETRY_COUNT = 3;

    /**
     * Initializes {@link com.cisco.persistence.dao.impl.AbstractEntityDAOImpl} at
     * startup. Should be called in a blocking thread only.
     * @param profileName The profile name
     */
    public static void init(String profileName) {
        AbstractEntityDAOImpl.profileName = profileName;
        log.debug("Initialized AbstractEntityDAOImpl.profileName = " + profileName);

        // Each call starts another cleanup thread.
        startCleanUpThread();
    }

    @Override
    public EntityManagerFactory getPrimaryEmf() {
        return primaryEmf;
    }

    @Override
    public void setPrimaryEmf(EntityManagerFactory emf) {
        this.primaryEmf = emf;
        log.debug("setPrimaryEmf = " + primaryEmf);
    }

    @Override
    public EntityManagerFactory getSecondaryEmf() {
        return secondaryEmf;
    }

    @Override
    public void setSecondaryEmf(EntityManagerFactory emf) {
        this.secondaryEmf = emf;
        log.debug("setSecondaryEmf = " + secondaryEmf);
    }

    @Override
    public boolean getSecondaryEnabled() {
        return secondaryEnabled;
    }

    @Override
    public void setSecondaryEnabled(boolean b) {
        this.secondaryEnabled = b;
        log.debug("setSecondaryEnabled = " + secondaryEnabled);
    }

    @Override
    public void setIsLocalThePrimaryDS(boolean b) {
        isLocalThePrimaryDS = b;
    }

    @Override
    public boolean getIsLocalThePrimaryDS() {
        return isLocalThePrimaryDS;
    }

    /**
     * Creates a pair of EntityManagers. Each pair has a unique session ID
     * assigned to it and it needs to be passed to getPrimaryEm
     * or getSecondaryEm methods as a first argument.
     * Should be called before any access to EntityManagers begins and must be paired with
     * {@link #destroyEntityManagers(int)} call at the end of the session.
     *
     * @return Returns the session ID which identifies a pair of EntityManagers
     * @see #destroyEntityManagers(int)
     */
    protected int createEntityManagers() {
        // Ids come from one static counter, so sids are unique across all DAO instances and both
        // session kinds.
        int sid = sessionId.incrementAndGet();
        primaryEmMap.put(sid, primaryEmf.createEntityManager());
        if (secondaryEmf != null) {
           secondaryEmMap.put(sid, secondaryEmf.createEntityManager());
        }
        log.debug("Created EntityManagers with session ID = " + sid);
        log.debug("Create EntityManager, total active primary = " + primaryEmMap.size() +
                          " secondary = " + secondaryEmMap.size());
        return sid;
    }

    /**
     * Destroys a pair of EntityManagers with the sid, should be called at the end of every session.
     * The physical destruction of the objects does not take place immediately, but it rather
     * sent to the cleanup thread that will close it later.
     *
     * @param sid Session ID as retrieved from the {@link #createEntityManagers()} call.
     * @see #createEntityManagers()
     */
    protected void destroyEntityManagers(int sid) {
        destroyEntityManagers(sid, false);
    }

    protected void destroyEntityManagers(int sid, boolean clear) {
    	// The entries are removed from the maps first, so the sid no longer resolves to these
    	// EntityManagers.
    	EntityManager pEm = primaryEmMap.remove(sid);
        EntityManager sEm = secondaryEmMap.remove(sid);
        if(pEm != null) {
            // Make sure that hibernate does not hold unflushed objects
            try {
                pEm.flush();
                if (clear) {
                	pEm.clear();
                }
            } catch (Exception e) {
                 log.debug("Exception when flushing the Primary EntityManager", e);
            } finally {
            	// The EntityManager is queued for the cleanup thread to close, whether or not
            	// the flush succeeded.
            	synchronized (AbstractEntityDAOImpl.class) {
            	    emScrubList.add(pEm);
            	}
            }
        }
        if(sEm != null) {
            // Make sure that hibernate does not hold unflushed objects
            try {
                sEm.flush();
                if (clear) {
                	sEm.clear();
                }
            } catch (Exception e) {
                 log.debug("Exception when flushing the Secondary EntityManager", e);
            } finally {
                synchronized (AbstractEntityDAOImpl.class) {
                    emScrubList.add(sEm);
                }
            }
        }

        log.debug("Destroyed EntityManagers with session ID = " + sid);
    }

    public EntityManager getPrimaryEm(int sid) {
        // If the simpleEm is set, use it
        if (simpleEntityManager != null) {
            log.debug("Returning Entity Manager injected by Spring");
            return simpleEntityManager;
        }
        else {
             log.debug("Returning Entity manager obtained from factory");
             EntityManager m =  primaryEmMap.get(sid);
             // If the sid is unknown (never created, or already destroyed), a new EntityManager is
             // created and registered. It is queued for closing only when destroyEntityManagers is
             // later called for that sid.
             if(m == null) {
                 log.error("Cannot find primary entity manager for session id = " + sid);
                 m = primaryEmf.createEntityManager();
                 primaryEmMap.put(sid, m);
             }
             return m;
        }

    }

    public EntityManager getSecondaryEm(int sid) {
    	// With a secondary configured, every access fails while either HA node is flagged down.
    	// The message names the publisher if it is down, otherwise the subscriber.
    	if (secondaryEmf!=null && (Provider.getDAOFactory().getIsDBPublisherDown() || Provider.getDAOFactory().getIsDBSubscriberDown())) {
    		String server = Provider.getDAOFactory().getIsDBPublisherDown() ? "PUBLISHER" : "SUBSCRIBER";
    		throw new RuntimeException("The " + server + " node of the HA is not available");
    	}
    	EntityManager m = secondaryEmMap.get(sid);
        // This returns null when no secondary factory is set, and callers use that null to skip
        // the secondary.
        if(m == null && secondaryEmf != null) {
            log.error("Cannot find secondary entity manager for session id = " + sid);
            m = secondaryEmf.createEntityManager();
            secondaryEmMap.put(sid, m);
        }
        return m;
    }


    /**
     * Get the profileID for the current application context. This
     * is used as part of multi-tenancy support. The ID is an integer
     * retrieved as follows -
     * 1. Check if there is an entry in primary for the current profile name.
     * 2. If yes, use the found ID else store and use the initial seed value.
     *
     * @return Returns the profileID
     */
    @Override
    public int getProfileID() {
        // For default do not do profile ID stuff
        if (profileName == null)  profileName = "default";
        // The id is held in a static field shared by all instances. A value of 0 means it has not
        // been loaded yet.
        if (profileID != 0) return profileID;
        int sid = createEntityManagers();
        try {
            ProfileIDMappingEntity profileIDEntity = null;
            try {
                profileIDEntity = (ProfileIDMappingEntity)
                        getPrimaryEm(sid).
                                createNamedQuery("ProfileIDMappingEntity.findByProfileName").
                                setParameter("profileName", profileName).getSingleResult();
                profileID = profileIDEntity.getProfileID();
            }
            catch (javax.persistence.NoResultException e) {
                // If no mapping exists, the profile gets INIT_SEED_VALUE (1), and that value is
                // stored in both databases.
                profileID = INIT_SEED_VALUE;
                profileIDEntity = new ProfileIDMappingEntity(profileName, profileID);
                getPrimaryEm(sid).persist(profileIDEntity);
                // This may throw if an HA node is flagged down.
                if (getSecondaryEm(sid) != null) {
                    getSecondaryEm(sid).persist(profileIDEntity);
                }
            }
            log.debug("ProfileID :: "+profileID);
        }
        finally {
            destroyEntityManagers(sid);
        }
        return profileID;
    }

    /**
     * Retrieves a configSeed value for the table. The id is retrieved using
     * default ConfigSeedInitValueGenerator i.e. it returns zero as an initial
     * value.
     *
     * If HA is enabled then ConfigSeed values are kept in two databases -
     * primary and secondary. For each table, we keep the larger of their two
     * values to ensure that the IDs are unique to the table.
     * @param sid The session ID, retrieved from createEntityManagers().
     * @param tableName The table the value is required.
     * @return The next available config seed ID for the table.
     */
    protected int getConfigSeedID(int sid, String tableName) {
       return getConfigSeedID(sid, tableName, defConfInitValGen);
    }
 
    /**
     * The secondary database is neither read nor written.
     */
    protected int getConfigSeedIDOnlyOnPrimary(int sid, String tableName) {
        return getConfigSeedID(sid, tableName, defConfInitValGen, true);
     }   

    protected int getConfigSeedIDStateless(int sid, String tableName, int numOfseeds) {
        ConfigSeedEntity primarySeed = null;
        ConfigSeedEntity secondarySeed = null;
        // With no stored row, the new row gets INIT_SEED_VALUE + numOfseeds; for numOfseeds 3 that
        // is 1 + 2, then 4 after the increment. With a stored id of 10 and numOfseeds 3, the
        // result is 13.
        int seedId = INIT_SEED_VALUE + (numOfseeds - 1);
        StatelessSession pSession = getPrimaryStatelessSession(sid);
        StatelessSession sSession = getSecondaryStatelessSession(sid);
        try {
        	primarySeed = (ConfigSeedEntity)
        	       pSession.
        	              getNamedQuery("ConfigSeedEntity.findByTableName").
        	              setParameter("name", tableName).uniqueResult();
            if (primarySeed == null) throw new NoResultException();
  	        seedId = primarySeed.getId() + numOfseeds;
            primarySeed.setId(seedId);
	        pSession.update(primarySeed);
        }
        catch (NoResultException e) {
            log.warn("getConfigSeedIDStateless: ConfigSeed not found in primary for " + tableName);
            log.debug("getConfigSeedIDStateless: Exception ", e);
            seedId++;
            primarySeed = new ConfigSeedEntity();
            primarySeed.setTableName(tableName);
            primarySeed.setId(seedId);
            pSession.insert(primarySeed);
        }
        if (sSession != null) {
            try {
                secondarySeed =  (ConfigSeedEntity)
                       sSession.getNamedQuery("ConfigSeedEntity.findByTableName").
                                setParameter("name", tableName).uniqueResult();
                 if (secondarySeed == null) throw new NoResultException();
                 // Keeps the larger value. For seedId 13, numOfseeds 3 and a secondary id of 20,
                 // the secondary is set to 23 and 23 is returned.
                 seedId = (seedId > secondarySeed.getId()) ? seedId : secondarySeed.getId() + numOfseeds;
                 secondarySeed.setId(seedId);
                 sSession.update(secondarySeed);
             }
             catch (NoResultException e) {
                 log.warn("getConfigSeedIDStateless : ConfigSeed not found in secondary for " + tableName);
                 log.debug("getConfigSeedIDStateless : Exception ", e);
                 secondarySeed = new ConfigSeedEntity();
                 seedId++;
                 secondarySeed.setId(seedId);
                 secondarySeed.setTableName(tableName);
                 sSession.insert(secondarySeed);
             }
        }
        log.debug("getConfigSeedIDStateless: ConfigSeed for " + tableName + " is :: " + seedId);
        return seedId;
    }

    /**
     * This is a more flexible version of the getConfigSeedID that allows the
     * user to specify a custom generator to calculate the "initVal".
     *
     * @param sid
     * @param tableName
     * @param initGen
     * @return
     */
    protected int getConfigSeedID(int sid, String tableName, ConfigSeedInitValueGenerator initGen) {
        return getConfigSeedID(sid, tableName, initGen, false);
     }

    public int getConfigSeedID(String tableName) throws ConfigSeedRetryTimeoutException {
        return getConfigSeedID(tableName, false, defConfInitValGen, 0, 1);
    }

    public int getConfigSeedIDs(String tableName, int numberOfSeeds) throws ConfigSeedRetryTimeoutException {
        return getConfigSeedID(tableName, false, defConfInitValGen, 0, numberOfSeeds);
    }

    private int getConfigSeedID(final String tableName, final boolean onlyOnPrimary,
            final ConfigSeedInitValueGenerator initGen, int currentIteration, int numberOfSeeds) throws ConfigSeedRetryTimeoutException {
        // Iterations 0, 1 and 2 make attempts; the call that reaches 3 throws, so there are at
        // most three tries.
        if(currentIteration == MAX_CONFIG_SEED_RETRY_COUNT){
            log.debug("The request to update " + tableName + " seed has exceeded maximum retry count");
            throw new ConfigSeedRetryTimeoutException("ConfigSeed retry time out on " + tableName);
        }
        int sid = createStatelessSession();
        int seedId = -1;
        try {
            StatelessSession pSession = getPrimaryStatelessSession(sid);
            StatelessSession sSession = null;
            int pSeed = -1;
            Object result = pSession.createSQLQuery("select id from configseed where tablename=:tableName")
                    .setParameter("tableName", tableName).uniqueResult();
            if (result != null) {
                pSeed = Integer.parseInt(result.toString());
            } else {
                pSeed = initGen.getCSInitValue(sid, tableName);
                log.debug("Creating a new configseed entry for table: " + tableName);
                // The new row holds the value just read into pSeed, so the conditional update
                // below finds it by that same id.
                pSession.createSQLQuery(
                        "insert into configseed(tablename, id) values(:tableName, " + pSeed + " )")
                        .setParameter("tableName", tableName).executeUpdate();
            }

            int sSeed = -1;
            if (configSeedOnSecondaryEmIsRequiredStateless(sid, onlyOnPrimary)) {
                sSession = getSecondaryStatelessSession(sid);
                result = sSession.createSQLQuery("select id from configseed where tablename=:tableName")
                        .setParameter("tableName", tableName).uniqueResult();
                if (result != null) {
                    sSeed = Integer.parseInt(result.toString());
                } else {
                    sSeed = initGen.getCSInitValue(sid, tableName);
                    log.debug("Creating a new configseed entry for table: " + tableName);
                    sSession.createSQLQuery(
                            "insert into configseed(tablename, id) values(:tableName, " + sSeed + " )")
                            .setParameter("tableName", tableName).executeUpdate();
                }
            }
            
            // Takes the larger of the two stored values and adds the batch size; the stored value
            // always holds the last id handed out. With pSeed 40, sSeed 42 and numberOfSeeds 5 the
            // result is 47, reserving 43 to 47. When the secondary is skipped, sSeed stays -1, so
            // with the default generator the result is pSeed + numberOfSeeds.
            seedId = (pSeed > sSeed) ? (pSeed + numberOfSeeds) : (sSeed + numberOfSeeds);   
            // Checking if seedID should be fetched only from primary
            // and if local DB is a publisher, then update the primary first
            if (!configSeedOnSecondaryEmIsRequiredStateless(sid, onlyOnPrimary) ||
                    Provider.getDAOFactory().isLocalDBPublisher()) {
                // A failed conditional update means another writer moved the seed after it was
                // read. The session is released, the thread sleeps 0 to 999 ms and the whole
                // read-update cycle runs again with a fresh session.
                if (!updateConfigSeed(sid, pSession, sSession, pSeed, sSeed, seedId, tableName, onlyOnPrimary)) {
                    destroyStatelessSession(sid);
                    makeSleep();
                    currentIteration++;
                    return getConfigSeedID(tableName, onlyOnPrimary, initGen, currentIteration, numberOfSeeds);
                }
            } else {
                if (!updateConfigSeed(sid, sSession, pSession, sSeed, pSeed, seedId, tableName, onlyOnPrimary)) {
                    destroyStatelessSession(sid);
                    makeSleep();
                    currentIteration++;
                    return getConfigSeedID(tableName, onlyOnPrimary, initGen, currentIteration, numberOfSeeds);
                }
            }

            return seedId;
        } finally {
            destroyStatelessSession(sid);
        }
    }
    
    // Conditional update: succeeds only if the stored id still equals the value read before
    private boolean updateConfigSeed(int sid, StatelessSession publisherSession, StatelessSession subscriberSession,
            int pSeed, int sSeed, int updatedConfigSeed, String tableName, boolean onlyOnPrimary) {
        boolean isUpdateSuccessful = true;
        int updatedRowCount = publisherSession.createSQLQuery("update ConfigSeed set id=" + updatedConfigSeed
                + " where tablename = :tableName and id=" + pSeed).setParameter("tableName", tableName)
                .executeUpdate();
        if (updatedRowCount == 0) {
            isUpdateSuccessful = false;
        }
        
        if (isUpdateSuccessful && configSeedOnSecondaryEmIsRequiredStateless(sid, onlyOnPrimary)) {
            updatedRowCount = subscriberSession.createSQLQuery("update ConfigSeed set id=" + updatedConfigSeed
                    + " where tablename = :tableName and id=" + sSeed).setParameter("tableName", tableName)
                    .executeUpdate();
            if (updatedRowCount == 0) {
                isUpdateSuccessful = false;
            }
        }
        return isUpdateSuccessful;
    }

    private void makeSleep() {
        try {
            Thread.sleep((long) (Math.random() * MAX_THREAD_SLEEP_TIME_IN_MS));
        } catch (InterruptedException e) {
            log.debug(String.format("Thread %s sleep is interrupted", Thread.currentThread().getName()));
        }
    }

    protected int getConfigSeedID(int sid, String tableName, ConfigSeedInitValueGenerator initGen,
            boolean onlyOnPrimary) {
        ConfigSeedEntity primarySeed = null;
        ConfigSeedEntity secondarySeed = null;
        int seedId = -1;

        try {
            primarySeed = (ConfigSeedEntity)
                           getPrimaryEm(sid).
                                  createNamedQuery("ConfigSeedEntity.findByTableName").
                                  setParameter("name", tableName).getSingleResult();
            // The stored id is the last one issued, so the next id is one above it.
            seedId = primarySeed.getId() + 1;
        } catch (NoResultException e) {
             log.warn("ConfigSeed not found in primary for " + tableName);
             log.debug("Exception ", e);
             // Table can be New so set the initial value to the previous number used.
             seedId = initGen.getCSInitValue(sid, tableName);
             seedId++;
             primarySeed = new ConfigSeedEntity();
             primarySeed.setTableName(tableName);
        }
        // Checking if seedID should be fetched only from primary
        if (configSeedOnSecondaryEmIsRequired(sid, onlyOnPrimary)) {
            try {
                  secondarySeed =  (ConfigSeedEntity)
                               getSecondaryEm(sid).
                                       createNamedQuery("ConfigSeedEntity.findByTableName").
                                       setParameter("name", tableName).getSingleResult();
             // For seedId 8 and a secondary id of 12, both databases end at 13.
             seedId = (seedId > secondarySeed.getId()) ? seedId : secondarySeed.getId() + 1;
             secondarySeed.setId(seedId);
             getSecondaryEm(sid).merge(secondarySeed);
            }
            catch (NoResultException e) {
                log.warn("ConfigSeed not found in secondary for " + tableName);
                log.debug("Exception ", e);
                secondarySeed = new ConfigSeedEntity();
                seedId++;
                secondarySeed.setId(seedId);
                secondarySeed.setTableName(tableName);
                getSecondaryEm(sid).persist(secondarySeed);
            }
        }
        // The primary is written after the secondary has been checked, so both hold the same final
        // value. A row that was missing is created by this merge.
        primarySeed.setId(seedId);
        getPrimaryEm(sid).merge(primarySeed);
        // Check that the seedID does not clash with the existing records and update
        // if it does
        if ("SystemConfig".equals(tableName)) {
            // Now check it with the existing records
            try {
                // If the seed is not above the largest existing SystemConfig record ID, it jumps
                // past it: seed 5 with max 9 gives 10. An empty table yields a null max, the
                // unboxing throws, the catch logs it and the seed is kept.
                int i =  (Integer)getPrimaryEm(sid).
                        createQuery("select max(c.recordID) from SystemConfigEntity as c").getSingleResult();

                if (seedId <= i) {
                    // update the config seed with a new id
                    seedId = i + 1;
                    primarySeed.setId(seedId);
                    getPrimaryEm(sid).merge(primarySeed);
                    if (configSeedOnSecondaryEmIsRequired(sid, onlyOnPrimary)) {
                        secondarySeed.setId(seedId);
                        getSecondaryEm(sid).merge(secondarySeed);
                    }
                }
            } catch(Exception e){
                log.debug("Error when updating config seed id.", e);
            }
        }
        log.debug("ConfigSeed for " + tableName + " is :: " + seedId);
        return seedId;
    }    
    
    
    private boolean configSeedOnSecondaryEmIsRequired(int sid, boolean onlyOnPrimary) {
        return !onlyOnPrimary && (getSecondaryEm(sid) != null);
    }
    
    /**
     * This calls getSecondaryStatelessSession only when onlyOnPrimary is false, so it may throw
     * while an HA node is down and may open a session.
     */
    private boolean configSeedOnSecondaryEmIsRequiredStateless(int sid, boolean onlyOnPrimary) {
        return !onlyOnPrimary && (getSecondaryStatelessSession(sid) != null);
    }

    /**
     * Retrieves the ConfigSeedIDs(Map) for the list of tables listed in an array.
     * The tables are queried from both Primary and Secondary DBs.
     * @param tableNames
     * @return  nextIDMap
     */

    protected Map<String, Integer> getConfigSeedIDs(int sid, String[] tableNames) {
        Map<String, Integer> idMap = new HashMap<String, Integer>();
        StringBuffer tableBuff = new StringBuffer();
        List<ConfigSeedEntity> cseListA = null;
        List<ConfigSeedEntity> cseListB = null;
        int cnt = 0;

        for (String table : tableNames) {
            if (cnt++ > 0) tableBuff.append(",");
            tableBuff.append("'").append(table).append("'");
            // Every requested table starts at INIT_SEED_VALUE, so tables without a configseed row
            // report 1.
            idMap.put(table, INIT_SEED_VALUE);
        }

       String hql = "from ConfigSeedEntity cse where cse.tableName in ("+tableBuff.toString()+")";
       log.debug("ABSDAOImpl::getConfigSeedIDs - HQL: "+hql);

       cseListA = getConfigSeedEntries(getPrimaryEm(sid), hql);
       if (cseListA != null) {
           for(ConfigSeedEntity configSeedEntity : cseListA) {
               // Names are trimmed before use as keys so they match the requested table names.
               idMap.put(configSeedEntity.getTableName().trim(), configSeedEntity.getId());
           }
       }

       if(getSecondaryEm(sid) != null)
            cseListB = getConfigSeedEntries(getSecondaryEm(sid), hql);

       if(cseListB != null) {

           for (ConfigSeedEntity configSeedEntity : cseListB) {
               // The secondary value wins only when it is strictly larger than the one already in
               // the map.
               if (idMap.get(configSeedEntity.getTableName().trim()) < configSeedEntity.getId()){
                   idMap.put(configSeedEntity.getTableName().trim(), configSeedEntity.getId());
               }
           }
       }

       log.debug("ABSDAOImpl::nextIDs: " +idMap.toString());
       return idMap;

    }

    private List<ConfigSeedEntity> getConfigSeedEntries(EntityManager em, String hql) {
        List<ConfigSeedEntity> list = null;

        try {
              Query query = em.createQuery(hql);
              list = query.getResultList();
        }
        catch(NoResultException e) {
             log.warn("ConfigSeed not found in secondary");
             log.debug("Exception ", e);
        }

        return list;
    }

    /**
     * Updates the configSeed for tables, used by tables which manage their own IDs
     * @param nextVal seedId to set
     * @param tableName table name for which seedId is set
     */

    protected void updateConfigSeed(int sid, int nextVal, String tableName) {
        ConfigSeedEntity cse = new ConfigSeedEntity();
        cse.setId(nextVal);
        cse.setTableName(tableName);
        getPrimaryEm(sid).merge(cse);
        // The flush sends the change to each database before the method returns.
        getPrimaryEm(sid).flush();
        if (getSecondaryEm(sid) != null) {
        	getSecondaryEm(sid).merge(cse);
            getSecondaryEm(sid).flush();
        }
    }

    /**
     * Persists the seedID map (IDs which are next assigned) to the configSeed both in
     * primary and secondary in a single transaction
     * @param cseMap
     */

    protected void updateConfigSeedMap(int sid, Map<String, Integer> cseMap) {
        Set<String> tblSet = cseMap.keySet();
        for(String tblName : tblSet) {
            // Each map value is stored plus one.
            updateConfigSeed(sid, cseMap.get(tblName)+1, tblName);
        }
    }

    /**
     * Dates in the system must be in GMT including response attributes
     * @return gmtDate
     */
    protected Date getCurrentDate(){
        // This returns null when the GMT conversion yields null.
        Calendar cDate = Util.convertToGMTCalendar(new Date());
        return (cDate != null)? cDate.getTime(): null;
    }

    /**
     * Dates in the system must be in GMT including response attributes
     * @return gmtDate
     */
    protected Calendar getCurrentCalendar() {
        Calendar cDate = Util.convertToGMTCalendar(new Date());
        return (cDate != null)? cDate: null;
    }

    /**
     * Executes a bulk delete, update in both db-1 and db-2. Use this only for operations
     * that don't return a ResultSet.
     * @param query Query with named arguments.
     * @param namedParams Parameter map.
     * @return Number of entities updated or deleted.
     */
    @Override
    public int txExecuteUpdate(String query, Map<String, Object> namedParams) {
        int result = 0;
        // A null query returns 0 without opening any EntityManager.
        if (query == null) {
            return 0; // Nothing to delete
        }

        int sid = createEntityManagers();
        try {
	        result = doExecuteUpdate(getPrimaryEm(sid), query, namedParams);
	        if (secondaryEmf != null) {
	            // When a secondary is configured, the returned count is the secondary's and the
	            // primary's count is discarded.
	            result = doExecuteUpdate(getSecondaryEm(sid), query, namedParams);
	        }
        } finally {
            destroyEntityManagers(sid);
        }
        return result;
    }

    private int doExecuteUpdate(EntityManager em, String query, Map<String, Object> namedParams) {
      Query q = em.createQuery(query);
      if (namedParams != null) {
	      for(String param:namedParams.keySet()) {
	          q.setParameter(param, namedParams.get(param));
	      }
      }
      return q.executeUpdate();
    }

    @Override
    public void txExecute(AbstractEntityDAO.Executor e) {
        int sid = createEntityManagers();
        try {
        	e.execute(getPrimaryEm(sid), getSecondaryEm(sid));
        } finally {
            destroyEntityManagers(sid);
        }
    }
    
    protected int createStatelessSession() {
        int sid = sessionId.incrementAndGet();
        primarySSMap.put(sid, createSFfromEMF(primaryEmf).openStatelessSession());
        if (secondaryEmf != null) {
           secondarySSMap.put(sid, createSFfromEMF(secondaryEmf).openStatelessSession());
        }
        log.debug("Created StatelessSession with session ID = " + sid);
        log.debug("Create StatelessSession, total active primary = " + primarySSMap.size() +
                          " secondary = " + secondarySSMap.size());
        return sid;
    }

    protected void destroyStatelessSession(int sid) {
        StatelessSession  primarySS = primarySSMap.remove(sid);
        StatelessSession secondarySS = secondarySSMap.remove(sid);
        if(primarySS != null) {
            // Stateless sessions are closed later by the cleanup thread.
            synchronized (AbstractEntityDAOImpl.class) {
                ssScrubList.add(primarySS);
            }
        }
        if(secondarySS != null) {
        	synchronized (AbstractEntityDAOImpl.class) {
        	    ssScrubList.add(secondarySS);
        	}
        }
        log.debug("Destroyed SessionFactorys with session ID = " + sid);
    }

    protected StatelessSession getPrimaryStatelessSession(int sid) {
        StatelessSession ss = primarySSMap.get(sid);
        if(ss == null) {
            ss = createSFfromEMF(primaryEmf).openStatelessSession();
            primarySSMap.put(sid, ss);
        }
        return ss;
    }

    protected StatelessSession getSecondaryStatelessSession(int sid) {
    	// Fail if either node of the HA pair is down
    	if (secondaryEmf!=null && (Provider.getDAOFactory().getIsDBPublisherDown() || Provider.getDAOFactory().getIsDBSubscriberDown())) {
    		String server = Provider.getDAOFactory().getIsDBPublisherDown() ? "PUBLISHER" : "SUBSCRIBER";
    		throw new RuntimeException("The "+server+" node of the HA is not available");
    	}
    	StatelessSession ss = secondarySSMap.get(sid);
    	if(ss == null && secondaryEmf != null) {
            ss = createSFfromEMF(secondaryEmf).openStatelessSession();
            secondarySSMap.put(sid, ss);
    	}
        return ss;
    }
    
    /**
     * This needs a Spring EntityManagerFactoryInfo wrapping Hibernate's EntityManagerFactoryImpl;
     * any other factory type fails the cast. A null factory gives null.
     */
    private SessionFactory createSFfromEMF(EntityManagerFactory emf) {
    	if (emf==null) {
    		return null;
        }
    	EntityManagerFactoryInfo eInfo = (EntityManagerFactoryInfo) emf;
        EntityManagerFactoryImpl eImpl = (EntityManagerFactoryImpl) eInfo.getNativeEntityManagerFactory();
        return eImpl.getSessionFactory();
    }


    /**
     * Start the session cleanup thread. The thread runs in an infinite loop
     * and cleanups database sessions at regular intervals.
     */
    private static void startCleanUpThread() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
            	while(true) {
                    closeAllSessions();
                    try {
                          // The thread runs every 360 seconds; an interrupt only cuts the current
                          // wait short.
                          Thread.sleep(360*1000);
                    }
                    catch(InterruptedException e) {
                         // Do nothing
                    }
            	}
            }
        });
        // As a daemon, this thread does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }
    
  static public void closeAllSessions() {
	    // The lists are swapped before closing, so destroy calls made during the loop land in the
	    // new lists.
	    List<EntityManager> emTmpList;
	    List<StatelessSession> ssTmpList;
	    synchronized (AbstractEntityDAOImpl.class) {
	        emTmpList = emScrubList;
	        ssTmpList = ssScrubList;
	        emScrubList = new ArrayList<EntityManager>(100);
	        ssScrubList = new ArrayList<StatelessSession>(10);
	    }
        if(emTmpList != null) {
            log.debug("Running EntityDataSource.startCleanUpThread: sizeOfEmTrash = " + emTmpList.size());
            for(EntityManager e:emTmpList) {
                try {
                    // Close errors are logged and skipped so the remaining entries still get
                    // closed.
                    e.close();
                }
                catch(Throwable t) {
                    log.debug("Error closing entity manager");
                }
            }
        }
        if(ssTmpList != null) {
       	    log.debug("Running EntityDataSource.startCleanUpThread: size of ssTrashList = " + ssTmpList.size());
       	    for(StatelessSession s:ssTmpList) {
	            try {
	            	s.close();
	            }
	            catch(Throwable t) {
	                log.debug("Error closing stateless session");
	            }
       	    }
        }
    }

}
