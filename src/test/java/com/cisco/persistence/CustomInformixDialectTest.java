/*
 * Builds a JPA EntityManagerFactory through Spring, with CustomInformixDialect as the Hibernate
 * dialect, over an in-memory H2 database wrapped in InformixSqlDataSource. It then checks that a
 * boolean column read by a native query comes back as Boolean.TRUE.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.standin.InformixSqlDataSource;

import java.util.Collections;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;

/**
 * No Informix server exists here: the factory is built with the production dialect over an H2
 * database of the stand-in, with no schema generation.
 */
public class CustomInformixDialectTest
{
    @Test
    public void aNativeBooleanColumnComesBackAsBoolean() throws Exception
    {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after Db closes its connections, so
        // the table made here is still there when the factory connects.
        String url = "jdbc:h2:mem:dialect;MODE=LEGACY;DB_CLOSE_DELAY=-1";
        Db.exec(url, "create table flags(flag boolean)");
        Db.exec(url, "insert into flags values(true)");
        JdbcDataSource h2 = new JdbcDataSource();
        h2.setURL(url);
        LocalContainerEntityManagerFactoryBean bean = new LocalContainerEntityManagerFactoryBean();
        bean.setPersistenceUnitName("persistence");
        bean.setDataSource(new InformixSqlDataSource(h2));
        bean.setJpaPropertyMap(Collections.singletonMap("hibernate.dialect", CustomInformixDialect.class.getName()));
        // afterPropertiesSet builds the factory from the settings above, and getObject then hands
        // it back.
        bean.afterPropertiesSet();
        EntityManagerFactory emf = bean.getObject();
        try {
            EntityManager em = emf.createEntityManager();
            // The filter compares with 't', and the result must be Boolean.TRUE rather than a
            // string or a number.
            assertEquals(Boolean.TRUE, em.createNativeQuery("select flag from flags where flag = 't'").getSingleResult());
            em.close();
        } finally {
            // Closing in finally means a failed assertion does not leave the factory open.
            emf.close();
        }
    }
}
