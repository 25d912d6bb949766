package com.cisco.persistence.standin;

import java.sql.Types;

import org.hibernate.dialect.H2Dialect;

/**
 * Stand-in for the production dialect on the H2 database stand-in: H2's own dialect, with BOOLEAN
 * and LONGVARCHAR registered for native query results as CustomInformixDialect registers them.
 */
public class H2StandInDialect extends H2Dialect {
    public H2StandInDialect() {
        super();
        registerHibernateType(Types.LONGVARCHAR, "string");
        registerHibernateType(Types.BOOLEAN, "boolean");
    }
}
