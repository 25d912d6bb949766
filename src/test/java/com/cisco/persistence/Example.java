/*
 * Builds one factory per name and keeps it for the JVM in a static map. The first construction
 * configures a single Bitronix transaction manager that every later factory shares. Each factory
 * then gets in-memory H2 URLs, one EntityManagerFactory per database and a Spring transaction
 * interceptor. Callers pass the factory to Provider.init and then obtain DAOs by name. getDAO
 * loads the matching Impl class by reflection, gives it both entity manager factories and hands it
 * out behind the interceptor. The public down flags are plain fields that the DAOFactory getters
 * report, and main runs this flow once.
 */
package com.cisco.persistence;

import com.cisco.persistence.dao.AbstractEntityDAO;
import com.cisco.persistence.dao.DAOFactory;
import com.cisco.persistence.dao.ResourceGroupDAO;
import com.cisco.persistence.dao.SkillDAO;
import com.cisco.persistence.dao.TeamDAO;
import com.cisco.persistence.dao.impl.AbstractEntityDAOImpl;
import com.cisco.persistence.entities.ResourceGroupEntity;
import com.cisco.persistence.entities.SkillEntity;
import com.cisco.persistence.standin.InformixSqlDataSource;
import com.cisco.persistence.util.ConfigSeedService;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.EntityManagerFactory;

import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.SharedEntityManagerCreator;
import org.springframework.orm.jpa.persistenceunit.MutablePersistenceUnitInfo;
import org.springframework.orm.jpa.persistenceunit.PersistenceUnitPostProcessor;
import org.springframework.transaction.annotation.AnnotationTransactionAttributeSource;
import org.springframework.transaction.interceptor.TransactionInterceptor;
import org.springframework.transaction.jta.JtaTransactionManager;

import bitronix.tm.BitronixTransactionManager;
import bitronix.tm.TransactionManagerServices;
import bitronix.tm.resource.jdbc.PoolingDataSource;

/**
 * The caller's part: builds the H2 stand-in databases (a primary and, in HA, a secondary), one
 * EntityManagerFactory over the library's persistence unit for each, and a DAOFactory whose DAOs
 * run every call in a JTA transaction; then runs a few jobs through Provider.
 */
public class Example implements DAOFactory
{
    /**
     * The system property under this key is overwritten with the primary URL by every factory
     * built, so it names the primary of the most recently built factory.
     */
    private static final String HISTORICAL_DATASTORE = "com.cisco.database.url.CRS Historical Datastore";

    /**
     * Shared by all factories; it is created only once because the constructor runs only from the
     * synchronized get.
     */
    private static BitronixTransactionManager tm;
    /**
     * Keyed by name alone: a second get with the same name returns the first factory even if ha
     * differs.
     */
    private static final Map<String, Example> factories = new HashMap<String, Example>();

    private final EntityManagerFactory primaryEmf;
    private final EntityManagerFactory secondaryEmf;
    private final String[] urls;
    private final TransactionInterceptor txInterceptor;
    private final Map<String, AbstractEntityDAO> daos = new HashMap<String, AbstractEntityDAO>();

    /**
     * volatile so that a value set from one thread is seen when another thread calls
     * getIsDBPublisherDown or getIsDBSubscriberDown.
     */
    public volatile boolean publisherDown = false;
    public volatile boolean subscriberDown = false;

    /**
     * The factory named name, built once per JVM: with a secondary database when ha is set.
     */
    public static synchronized Example get(String name, boolean ha)
    {
        Example example = factories.get(name);
        if (example == null) {
            example = new Example(name, ha);
            factories.put(name, example);
        }
        return example;
    }

    private Example(String name, boolean ha)
    {
        if (tm == null) {
            // A "null" journal means Bitronix writes no transaction log to disk, and JMX
            // registration is switched off.
            TransactionManagerServices.getConfiguration().setJournal("null");
            TransactionManagerServices.getConfiguration().setDisableJmx(true);
            TransactionManagerServices.getConfiguration().setServerId("example");
            tm = TransactionManagerServices.getTransactionManager();
        }
        // BitronixTransactionManager serves as both the UserTransaction and the TransactionManager
        // Spring needs.
        JtaTransactionManager jtaTm = new JtaTransactionManager(tm, tm);
        // Transaction settings come from @Transactional annotations on the DAO classes and
        // methods; a call with no attribute is passed through without a transaction being started
        // here.
        txInterceptor = new TransactionInterceptor(jtaTm, new AnnotationTransactionAttributeSource());
        // For example, name "historical" with ha set gives jdbc:h2:mem:historical-primary;... and
        // jdbc:h2:mem:historical-secondary;...
        urls = ha ? new String[] { url(name + "-primary"), url(name + "-secondary") }
                  : new String[] { url(name + "-primary") };
        primaryEmf = createEmf(name + "-primary", urls[0]);
        secondaryEmf = ha ? createEmf(name + "-secondary", urls[1]) : null;
        System.setProperty(HISTORICAL_DATASTORE, urls[0]);
    }

    private static String url(String db)
    {
        // DB_CLOSE_DELAY=-1 keeps each in-memory database alive after its last connection closes,
        // so plain DriverManager connections elsewhere see the same data as the pool.
        return "jdbc:h2:mem:" + db + ";MODE=LEGACY;DB_CLOSE_DELAY=-1";
    }

    private static EntityManagerFactory createEmf(String db, String url)
    {
        PoolingDataSource ds = new PoolingDataSource();
        // Bitronix requires unique names, and name plus role ("-primary" or "-secondary") makes
        // each one distinct.
        ds.setUniqueName(db);
        ds.setClassName("org.h2.jdbcx.JdbcDataSource");
        ds.getDriverProperties().setProperty("URL", url);
        ds.setMaxPoolSize(20);
        // Local transactions let the pool hand out connections outside a JTA transaction; shared
        // transaction connections let repeated requests within one transaction reuse the same
        // connection.
        ds.setAllowLocalTransactions(true);
        ds.setShareTransactionConnections(true);
        ds.init();

        Map<String, Object> props = new HashMap<String, Object>();
        props.put("hibernate.dialect", "com.cisco.persistence.standin.H2StandInDialect");
        // "create" makes Hibernate build the schema when the factory is built; batch size 0 turns
        // off JDBC batching, so each write runs as its own statement.
        props.put("hibernate.hbm2ddl.auto", "create");
        props.put("hibernate.jdbc.batch_size", "0");
        props.put("hibernate.transaction.manager_lookup_class", "org.hibernate.transaction.BTMTransactionManagerLookup");
        LocalContainerEntityManagerFactoryBean bean = new LocalContainerEntityManagerFactoryBean();
        bean.setPersistenceUnitName("persistence");
        bean.setJtaDataSource(new InformixSqlDataSource(ds));
        bean.setJpaPropertyMap(props);
        bean.setPersistenceUnitPostProcessors(new PersistenceUnitPostProcessor() {
            @Override
            public void postProcessPersistenceUnitInfo(MutablePersistenceUnitInfo pui) {
                // PurgeConfig and PurgeConfig_7x, ABRSEntity and AgentRoutingSetting map one table
                // each, and the first one created wins: list the scanned entities without the
                // twins that nothing uses, so the tables follow the entities the DAOs use.
                ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
                scanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
                for (BeanDefinition entity : scanner.findCandidateComponents("com.cisco.persistence")) {
                    // matches() needs the whole name to fit, so only classes whose simple name is
                    // exactly PurgeConfig_7x or AgentRoutingSetting are left out; PurgeConfig and
                    // ABRSEntity stay.
                    if (!entity.getBeanClassName().matches(".*\\.(PurgeConfig_7x|AgentRoutingSetting)")) {
                        pui.addManagedClassName(entity.getBeanClassName());
                    }
                }
                // Only the names added above are managed, whatever else the persistence unit would
                // pick up.
                pui.setExcludeUnlistedClasses(true);
            }
        });
        // The factory is built here and Hibernate creates the tables, so standin.sql runs only
        // after that schema exists.
        bean.afterPropertiesSet();
        execute(url, "RUNSCRIPT FROM 'classpath:/standin.sql'");
        return bean.getObject();
    }

    private static void execute(String url, String sql)
    {
        try {
            Connection conn = DriverManager.getConnection(url);
            try {
                conn.createStatement().execute(sql);
            } finally {
                conn.close();
            }
        } catch (Exception e) {
            // Any failure, including a bad script, stops setup with the SQL text as the message.
            throw new IllegalStateException(sql, e);
        }
    }

    /**
     * Returns dao.impl.NameImpl, built once, with the factories set, behind a transaction proxy.
     */
    @Override
    public synchronized AbstractEntityDAO getDAO(String daoName)
    {
        // One DAO per name per factory, created on first request; synchronized so two threads
        // can't build the same one twice.
        AbstractEntityDAO dao = daos.get(daoName);
        if (dao == null) {
            try {
                // For example, "SkillDAO" loads com.cisco.persistence.dao.impl.SkillDAOImpl
                // through its no-argument constructor; an unknown name surfaces as
                // IllegalArgumentException.
                AbstractEntityDAOImpl impl = (AbstractEntityDAOImpl)
                        Class.forName("com.cisco.persistence.dao.impl." + daoName + "Impl").getDeclaredConstructor().newInstance();
                impl.setPrimaryEmf(primaryEmf);
                impl.setSecondaryEmf(secondaryEmf);
                // The secondary is switched on only when ha built a secondary factory.
                impl.setSecondaryEnabled(secondaryEmf != null);
                if ("WallBoardDAO".equals(daoName)) {
                    ((com.cisco.persistence.dao.impl.WallBoardDAOImpl) impl)
                            .setSimpleEntityManager(SharedEntityManagerCreator.createSharedEntityManager(primaryEmf));
                }
                ProxyFactory proxy = new ProxyFactory(impl);
                proxy.addAdvice(txInterceptor);
                // Callers get the proxy, not impl, so every DAO call passes through txInterceptor
                // first.
                dao = (AbstractEntityDAO) proxy.getProxy();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No DAO named " + daoName, e);
            }
            daos.put(daoName, dao);
        }
        return dao;
    }

    @Override
    public boolean getIsDBPublisherDown()
    {
        return publisherDown;
    }

    @Override
    public boolean getIsDBSubscriberDown()
    {
        return subscriberDown;
    }

    @Override
    public boolean isLocalDBPublisher()
    {
        // Always true: the primary database is reported as the local one.
        return true;
    }

    /**
     * The JDBC URLs of the primary and, in HA, the secondary database.
     */
    public String[] getUrls()
    {
        // The array itself: index 0 is the primary, index 1 the secondary when present.
        return urls;
    }

    public static void main(String[] args) throws Exception
    {
        Example factory = Example.get("example", true);
        Provider.init("default", factory);

        SkillDAO skillDAO = (SkillDAO) Provider.getDAO("SkillDAO");
        SkillEntity skill = new SkillEntity(0, 0);
        skill.setSkillname("Billing");
        skillDAO.txAdd(skill);

        ResourceGroupDAO groupDAO = (ResourceGroupDAO) Provider.getDAO("ResourceGroupDAO");
        ResourceGroupEntity group = new ResourceGroupEntity(0, 0);
        group.setActive(true);
        group.setResourcegroupname("Front desk");
        // The id returned for the new group is passed to txAddExt as the team's first argument.
        int groupId = groupDAO.txAdd(group);

        TeamDAO teamDAO = (TeamDAO) Provider.getDAO("TeamDAO");
        teamDAO.txAddExt(groupId, "Night shift", "", new String[0], new String[0], 0, (short) 0, false, false);

        System.out.println("config seed for NextResourceID: "
                + ConfigSeedService.getInstance().getConfigSeedID("NextResourceID"));
        // Reads each database directly, showing which rows reached the primary and which reached
        // the secondary.
        for (String url : factory.getUrls()) {
            System.out.println("Read back from " + url);
            print(url, "select skillid, skillname, active from skill");
            print(url, "select resourcegroupid, resourcegroupname, active from resourcegroup");
            print(url, "select teamid, teamname, active from team");
            print(url, "select tablename, id from configseed");
        }
        System.exit(0);
    }

    private static void print(String url, String sql) throws Exception
    {
        Connection conn = DriverManager.getConnection(url);
        try {
            Statement st = conn.createStatement();
            ResultSet rs = st.executeQuery(sql);
            // JDBC columns are numbered from 1; each row prints as two spaces, then the values
            // joined by " | ", with a null shown as "null".
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringBuilder row = new StringBuilder("  ");
                for (int i = 1; i <= n; i++) {
                    row.append(i > 1 ? " | " : "").append(rs.getString(i));
                }
                System.out.println(row);
            }
        } finally {
            conn.close();
        }
    }
}
