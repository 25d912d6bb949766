package com.cisco.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for the platform database manager, which lives in another module that can't be had
 * here. It hands out JDBC connections to named datastores: the JDBC URL of a datastore is read
 * from the system property "com.cisco.database.url." followed by the datastore's name.
 */
public class Database {

    private static final String URL_PROPERTY = "com.cisco.database.url.";

    private static final Database manager = new Database();

    private Database() {
    }

    public static Database getManager() {
        return manager;
    }

    /**
     * Returns an open connection to the database the datastore is configured to; the caller
     * closes it.
     */
    public Connection getConnection(String datastore) throws DBException {
        String url = System.getProperty(URL_PROPERTY + datastore);
        try {
            if (url == null) {
                throw new SQLException("No URL configured for datastore " + datastore);
            }
            return DriverManager.getConnection(url);
        } catch (SQLException e) {
            throw new DBException("Cannot connect to datastore " + datastore, e);
        }
    }
}
