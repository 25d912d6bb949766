/*
 * Extends Hibernate's Informix dialect so that JDBC LONGVARCHAR maps to "string" and BOOLEAN to
 * "boolean", both as column types and as Hibernate types.
 */
package com.cisco.persistence;

import java.sql.Types;

import org.hibernate.dialect.InformixDialect;

/**
 * To override Boolean type
 */
public class CustomInformixDialect extends InformixDialect {
    public CustomInformixDialect() {
        super();
        registerColumnType(Types.LONGVARCHAR, "string");
        registerHibernateType(Types.LONGVARCHAR, "string");
        registerColumnType(Types.BOOLEAN, "boolean");
        registerHibernateType(Types.BOOLEAN, "boolean");
    }
}
